package th.co.velravo.rest.client.settings.emails.data

import th.co.velravo.rest.client.settings.emails.data.local.EmailsLocalDataSource
import th.co.velravo.rest.client.settings.emails.data.remote.EmailsRemoteDataSource
import th.co.velravo.rest.model.phoneservice.Email

/**
 * The account's e-mail addresses: a remote read refreshes the stored copy, a local read gives it.
 */
class EmailsRepository private constructor(
    private val remoteDataSource: EmailsRemoteDataSource,
    private val localDataSource: EmailsLocalDataSource
) : EmailsDataSource {

    override fun getEmails(userAccountId: Int, isRemote: Boolean, callback: EmailsDataSource.LoadDataListCallback<Email>) {
        if (isRemote) {
            remoteDataSource.getEmails(userAccountId, object : EmailsDataSource.LoadDataListCallback<Email> {
                override fun onDataListLoaded(result: List<Email>) {
                    localDataSource.saveEmails(userAccountId, result) { callback.onDataListLoaded(it) }
                }

                override fun onError(error: String?) {
                    callback.onError(error)
                }
            })
        } else {
            localDataSource.getEmails(userAccountId) { callback.onDataListLoaded(it) }
        }
    }

    companion object {
        private var instance: EmailsRepository? = null

        @JvmStatic
        fun getInstance(remoteDataSource: EmailsRemoteDataSource, localDataSource: EmailsLocalDataSource): EmailsRepository {
            return instance ?: EmailsRepository(remoteDataSource, localDataSource).also { instance = it }
        }

        @JvmStatic
        fun destroyInstance() {
            instance = null
        }
    }
}

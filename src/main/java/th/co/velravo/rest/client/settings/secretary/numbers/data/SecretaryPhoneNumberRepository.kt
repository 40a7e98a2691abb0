/*
 * Serves secretary phone numbers through one shared repository that combines a remote and a local
 * data source. A successful remote read is saved locally and then read back from the local store
 * before it reaches the caller. Tag changes go straight to the remote source. Linking or unlinking
 * calls the matching remote create or delete.
 */
package th.co.velravo.rest.client.settings.secretary.numbers.data

import okhttp3.ResponseBody
import th.co.velravo.rest.client.settings.secretary.numbers.data.source.local.SecretaryPhoneNumberLocalDataSource
import th.co.velravo.rest.client.settings.secretary.numbers.data.source.remote.SecretaryPhoneNumberRemoteDataSource
import th.co.velravo.rest.model.secretary.PhoneNumberTag
import th.co.velravo.rest.model.secretary.SecretaryPhoneNumber
import th.co.velravo.rest.model.useraccount.UserAccount

class SecretaryPhoneNumberRepository private constructor(private val secretaryRemoteDataSource: SecretaryPhoneNumberRemoteDataSource, private val secretaryLocalDataSource: SecretaryPhoneNumberLocalDataSource) : SecretaryPhoneNumberDataSource {
    override fun getSecretaryPhoneNumbers(userAccount: UserAccount, isRemote: Boolean, callback: SecretaryPhoneNumberDataSource.LoadDataListCallback<SecretaryPhoneNumber>) {
        if (isRemote) {
            secretaryRemoteDataSource.getSecretaryNumbers(userAccount, object : SecretaryPhoneNumberDataSource.LoadDataListCallback<SecretaryPhoneNumber> {
                override fun onError(error: String) {
                    callback.onError(error)
                }

                override fun onDataListLoaded(result: List<SecretaryPhoneNumber>) {
                    // Cache the remote result locally, then deliver it from the local source
                    secretaryLocalDataSource.saveSecretaryNumbers(userAccount.phoneServiceId, result) {
                        // Calling again with isRemote false reads back the list just saved under
                        // phoneServiceId. The second call takes the local branch, so this does not
                        // loop.
                        this@SecretaryPhoneNumberRepository.getSecretaryPhoneNumbers(userAccount, false, callback)
                    }
                }
            })
        } else {
            // Local reads have no error path here, so onError is reached only from remote
            // failures.
            secretaryLocalDataSource.getSecretaryNumbers(userAccount.phoneServiceId) { result ->
                callback.onDataListLoaded(result)
            }
        }
    }

    fun addTagToSecretaryNumber(account: UserAccount, number: String, name: String, callback: (Boolean) -> Unit) {
        secretaryRemoteDataSource.addTagToSecretaryNumber(account, number, name, callback)
    }

    fun removeTagFromSecretaryNumber(account: UserAccount, number: String, tag: PhoneNumberTag, callback: (Boolean) -> Unit) {
        // The remote call takes the tag id as a string, so an id of 42 is sent as "42".
        secretaryRemoteDataSource.removeTagFromSecretaryNumber(account, number, tag.id.toString(), callback)
    }

    override fun updateLinkedSecretaryNumber(account: UserAccount, secretaryPhoneNumber: SecretaryPhoneNumber, isLinked: Boolean, callback: SecretaryPhoneNumberDataSource.GetDataCallback<SecretaryPhoneNumber>) {
        if (isLinked) {
            // A null number is sent as an empty string, and the caller's callback is passed
            // straight to the remote create.
            secretaryRemoteDataSource.createLinkedSecretaryNumber(account.userAccountId, account.phoneServiceId, secretaryPhoneNumber.number ?: "", callback)
        } else {
            // The delete yields only a raw ResponseBody, so success hands back the
            // secretaryPhoneNumber the caller passed in rather than parsed server data.
            secretaryRemoteDataSource.deleteLinkedSecretaryNumber(account.userAccountId, account.phoneServiceId, secretaryPhoneNumber.number
                    ?: "", object : SecretaryPhoneNumberDataSource.GetDataCallback<ResponseBody> {
                override fun onDataLoaded(result: ResponseBody) {
                    callback.onDataLoaded(secretaryPhoneNumber)
                }

                override fun onError(error: String) {
                    callback.onError(error)
                }
            })
        }
    }

    companion object {

        private var instance: SecretaryPhoneNumberRepository? = null

        @JvmStatic
        fun getInstance(secretaryRemoteDataSource: SecretaryPhoneNumberRemoteDataSource, secretaryLocalDataSource: SecretaryPhoneNumberLocalDataSource): SecretaryPhoneNumberRepository {
            // While an instance exists, sources passed to later calls are ignored; destroyInstance
            // must run first to use new ones.
            return instance ?: SecretaryPhoneNumberRepository(secretaryRemoteDataSource, secretaryLocalDataSource).also { instance = it }
        }

        @JvmStatic
        fun destroyInstance() {
            // The next getInstance call then builds a fresh repository from the sources it is
            // given.
            instance = null
        }
    }

}

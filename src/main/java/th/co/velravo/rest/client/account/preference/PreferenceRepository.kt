package th.co.velravo.rest.client.account.preference

import th.co.velravo.rest.client.account.preference.data.PreferenceDataSource
import th.co.velravo.rest.client.account.preference.data.local.PreferenceLocalDataSource
import th.co.velravo.rest.client.account.preference.data.remote.PreferenceRemoteDataSource
import th.co.velravo.rest.model.useraccount.Preference

/**
 * The preferences of a user account kept by the useraccount service, with a copy in the
 * user_preferences table: remote answers replace the copy, the copy answers when asked locally.
 */
class PreferenceRepository private constructor(
    private val remoteDataSource: PreferenceRemoteDataSource,
    private val localDataSource: PreferenceLocalDataSource
) : PreferenceDataSource {

    override fun getPreferences(userAccountId: Int, isRemote: Boolean, callback: PreferenceDataSource.LoadDataListCallback<Preference>) {
        if (!isRemote) {
            localDataSource.getPreferences(userAccountId, isRemote, object : PreferenceDataSource.LoadDataListCallback<Preference> {
                override fun onDataListLoaded(result: List<Preference>?) {
                    if (result.isNullOrEmpty()) getPreferences(userAccountId, true, callback) else callback.onDataListLoaded(result)
                }

                override fun onError(error: String) {
                    getPreferences(userAccountId, true, callback)
                }
            })
            return
        }
        remoteDataSource.getPreferences(userAccountId, isRemote, object : PreferenceDataSource.LoadDataListCallback<Preference> {
            override fun onDataListLoaded(result: List<Preference>?) {
                localDataSource.savePreferences(userAccountId, result.orEmpty())
                callback.onDataListLoaded(result)
            }

            override fun onError(error: String) {
                callback.onError(error)
            }
        })
    }

    override fun createPreference(userAccountId: Int, preference: Preference, callback: PreferenceDataSource.GetDataCallback<Preference>) {
        remoteDataSource.createPreference(userAccountId, preference, saving(userAccountId, callback))
    }

    override fun updatePreference(userAccountId: Int, preference: Preference, callback: PreferenceDataSource.GetDataCallback<Preference>) {
        remoteDataSource.updatePreference(userAccountId, preference, saving(userAccountId, callback))
    }

    private fun saving(userAccountId: Int, callback: PreferenceDataSource.GetDataCallback<Preference>) =
        object : PreferenceDataSource.GetDataCallback<Preference> {
            override fun onDataLoaded(result: Preference) {
                localDataSource.updatePreference(userAccountId, result, callback)
            }

            override fun onError(error: String) {
                callback.onError(error)
            }
        }

    companion object {
        @Volatile
        private var instance: PreferenceRepository? = null

        @JvmStatic
        fun getInstance(remoteDataSource: PreferenceRemoteDataSource, localDataSource: PreferenceLocalDataSource): PreferenceRepository =
            instance ?: synchronized(PreferenceRepository::class.java) {
                instance ?: PreferenceRepository(remoteDataSource, localDataSource).also { instance = it }
            }
    }
}

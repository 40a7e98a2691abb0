package th.co.velravo.rest.client.account.preference.data.local

import th.co.velravo.rest.client.account.preference.data.PreferenceDataSource
import th.co.velravo.rest.client.database.AppDatabase
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.model.useraccount.Preference

/**
 * The stored copy of the user accounts' preferences (user_preferences).
 */
class PreferenceLocalDataSource private constructor(
    private val appExecutors: AppExecutors,
    database: AppDatabase
) : PreferenceDataSource {

    private val preferencesDao: IPreferencesDao = database.preferencesDao()

    override fun getPreferences(userAccountId: Int, isRemote: Boolean, callback: PreferenceDataSource.LoadDataListCallback<Preference>) {
        appExecutors.diskIO.execute {
            val preferences = preferencesDao.getPreferences(userAccountId)
            appExecutors.mainThread.execute { callback.onDataListLoaded(preferences) }
        }
    }

    override fun createPreference(userAccountId: Int, preference: Preference, callback: PreferenceDataSource.GetDataCallback<Preference>) {
        updatePreference(userAccountId, preference, callback)
    }

    override fun updatePreference(userAccountId: Int, preference: Preference, callback: PreferenceDataSource.GetDataCallback<Preference>) {
        appExecutors.diskIO.execute {
            preference.userAccountId = userAccountId
            preferencesDao.insert(listOf(preference))
            appExecutors.mainThread.execute { callback.onDataLoaded(preference) }
        }
    }

    /**
     * Replaces the stored preferences of the account.
     */
    fun savePreferences(userAccountId: Int, preferences: List<Preference>) {
        appExecutors.diskIO.execute {
            preferencesDao.deleteAll(userAccountId)
            preferences.forEach { it.userAccountId = userAccountId }
            preferencesDao.insert(preferences)
        }
    }

    companion object {
        @Volatile
        private var instance: PreferenceLocalDataSource? = null

        @JvmStatic
        fun getInstance(appExecutors: AppExecutors, database: AppDatabase): PreferenceLocalDataSource =
            instance ?: synchronized(PreferenceLocalDataSource::class.java) {
                instance ?: PreferenceLocalDataSource(appExecutors, database).also { instance = it }
            }
    }
}

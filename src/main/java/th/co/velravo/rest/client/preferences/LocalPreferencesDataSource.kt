package th.co.velravo.rest.client.preferences

import android.content.Context
import th.co.velravo.rest.client.database.AppDatabase
import th.co.velravo.rest.client.preferences.data.ILocalPreferences
import th.co.velravo.rest.client.preferences.data.LocalPreference
import th.co.velravo.rest.client.utils.AppExecutors
import java.util.Date

/**
 * Preferences the app keeps on the device, per user account (or for none), in the
 * local_preferences table. Reads and writes run on the disk executor; results arrive on the main
 * thread.
 */
class LocalPreferencesDataSource private constructor(
    private val context: Context,
    private val appExecutors: AppExecutors,
    database: AppDatabase
) {

    private val preferencesDao: ILocalPreferences = database.localPreferenceDao()

    /**
     * The stored preference, or one holding defaultValue (not stored) when there is none.
     */
    fun getPreference(accountId: Int?, key: String, defaultValue: String?, callback: (LocalPreference) -> Unit) {
        appExecutors.diskIO.execute {
            val preference = find(accountId, key) ?: newPreference(accountId, key, defaultValue)
            appExecutors.mainThread.execute { callback(preference) }
        }
    }

    fun savePreference(accountId: Int?, key: String, value: String?, callback: (LocalPreference) -> Unit) {
        appExecutors.diskIO.execute {
            val preference = find(accountId, key)
            val saved = if (preference == null) {
                newPreference(accountId, key, value).also { it.id = preferencesDao.insert(it) }
            } else {
                preference.also {
                    it.value = value
                    it.created = Date()
                    preferencesDao.update(it)
                }
            }
            appExecutors.mainThread.execute { callback(saved) }
        }
    }

    fun updatePreference(preference: LocalPreference, callback: (LocalPreference) -> Unit) {
        appExecutors.diskIO.execute {
            if (preference.id == null) {
                preference.id = preferencesDao.insert(preference)
            } else {
                preferencesDao.update(preference)
            }
            appExecutors.mainThread.execute { callback(preference) }
        }
    }

    fun deletePreferences(key: String, callback: (Boolean) -> Unit) {
        appExecutors.diskIO.execute {
            preferencesDao.delete(key)
            appExecutors.mainThread.execute { callback(true) }
        }
    }

    private fun find(accountId: Int?, key: String): LocalPreference? =
        if (accountId == null) {
            preferencesDao.getPreference(key).firstOrNull { it.userAccountId == null }
        } else {
            preferencesDao.getPreference(accountId, key)
        }

    private fun newPreference(accountId: Int?, key: String, value: String?) = LocalPreference().apply {
        this.userAccountId = accountId
        this.key = key
        this.value = value
        this.created = Date()
    }

    companion object {
        @Volatile
        private var instance: LocalPreferencesDataSource? = null

        @JvmStatic
        fun getInstance(context: Context, appExecutors: AppExecutors, database: AppDatabase): LocalPreferencesDataSource =
            instance ?: synchronized(LocalPreferencesDataSource::class.java) {
                instance ?: LocalPreferencesDataSource(context.applicationContext, appExecutors, database).also { instance = it }
            }
    }
}

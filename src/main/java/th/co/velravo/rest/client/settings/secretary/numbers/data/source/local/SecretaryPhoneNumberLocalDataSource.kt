package th.co.velravo.rest.client.settings.secretary.numbers.data.source.local

import th.co.velravo.rest.client.database.AppDatabase
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.model.secretary.SecretaryPhoneNumber

/**
 * The phone service's secretary numbers (the numbers callers dial), kept for offline use. DAO work
 * runs on diskIO, callbacks on mainThread.
 */
class SecretaryPhoneNumberLocalDataSource private constructor(
    private val database: AppDatabase,
    private val appExecutors: AppExecutors
) {

    private val secretaryPhoneNumberDao by lazy { database.secretaryPhoneNumberDao() }

    fun getSecretaryNumbers(phoneServiceId: Int, callback: (List<SecretaryPhoneNumber>) -> Unit) {
        appExecutors.diskIO.execute {
            val numbers = secretaryPhoneNumberDao.getSecretaryNumbers(phoneServiceId).orEmpty()
            appExecutors.mainThread.execute { callback(numbers) }
        }
    }

    /**
     * Replaces the phone service's numbers.
     */
    fun saveSecretaryNumbers(phoneServiceId: Int, numbers: List<SecretaryPhoneNumber>, callback: () -> Unit) {
        appExecutors.diskIO.execute {
            numbers.forEach { it.phoneServiceId = phoneServiceId }
            secretaryPhoneNumberDao.deleteByPhoneServiceId(phoneServiceId)
            secretaryPhoneNumberDao.insert(numbers)
            appExecutors.mainThread.execute { callback() }
        }
    }

    companion object {
        private var instance: SecretaryPhoneNumberLocalDataSource? = null

        @JvmStatic
        fun getInstance(database: AppDatabase, appExecutors: AppExecutors): SecretaryPhoneNumberLocalDataSource {
            if (instance == null) {
                synchronized(SecretaryPhoneNumberLocalDataSource::class.java) {
                    if (instance == null) {
                        instance = SecretaryPhoneNumberLocalDataSource(database, appExecutors)
                    }
                }
            }
            return instance!!
        }
    }
}

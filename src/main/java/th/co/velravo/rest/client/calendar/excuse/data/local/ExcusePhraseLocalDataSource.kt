package th.co.velravo.rest.client.calendar.excuse.data.local

import th.co.velravo.rest.client.database.AppDatabase
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.model.calendar.Excuse

/**
 * The excuse phrases of each phone service, kept for offline use. DAO work runs on diskIO, the
 * callbacks on mainThread.
 */
class ExcusePhraseLocalDataSource private constructor(
    private val appExecutors: AppExecutors,
    private val database: AppDatabase
) {

    private val excusePhraseDao by lazy { database.excusePhraseDao() }

    fun getExcusePhrase(phoneServiceId: Int, callback: (List<Excuse>) -> Unit) {
        appExecutors.diskIO.execute {
            val excuses = excusePhraseDao.getExcuses(phoneServiceId)
            appExecutors.mainThread.execute { callback(excuses) }
        }
    }

    /**
     * Replaces the phone service's phrases with the given ones and hands back what is stored.
     */
    fun saveExcusePhrase(phoneServiceId: Int, excuses: List<Excuse>, callback: (List<Excuse>) -> Unit) {
        appExecutors.diskIO.execute {
            excuses.forEach { it.phoneServiceId = phoneServiceId }
            excusePhraseDao.delete(phoneServiceId)
            excusePhraseDao.insert(excuses)
            val saved = excusePhraseDao.getExcuses(phoneServiceId)
            appExecutors.mainThread.execute { callback(saved) }
        }
    }

    companion object {
        private var instance: ExcusePhraseLocalDataSource? = null

        @JvmStatic
        fun getInstance(appExecutors: AppExecutors, database: AppDatabase): ExcusePhraseLocalDataSource {
            if (instance == null) {
                synchronized(ExcusePhraseLocalDataSource::class.java) {
                    if (instance == null) {
                        instance = ExcusePhraseLocalDataSource(appExecutors, database)
                    }
                }
            }
            return instance!!
        }
    }
}

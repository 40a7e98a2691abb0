package th.co.velravo.rest.client.logging.data.local

import th.co.velravo.rest.client.database.AppDatabase
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.model.logging.LoggingBody

/**
 * Stored log messages (table logging_body) waiting to be sent. The DAO work runs on diskIO, every
 * callback on mainThread.
 */
class LoggingLocalDataSource private constructor(
    private val appExecutors: AppExecutors,
    private val database: AppDatabase
) {

    private val loggingDao by lazy { database.loggingDao() }

    /**
     * The messages of one account (of all accounts when userAccountId is null), only those with
     * the given status when one is given.
     */
    fun getLogging(
        userAccountId: Int?,
        status: String? = null,
        callback: (List<LoggingBody>) -> Unit
    ) {
        appExecutors.diskIO.execute {
            val messages = if (userAccountId == null) loggingDao.getLogging() else loggingDao.getLogging(userAccountId)
            val result = if (status == null) messages else messages.filter { it.status == status }
            appExecutors.mainThread.execute { callback(result) }
        }
    }

    /**
     * Stores the message and hands it back with its new id, or null when the insert failed.
     */
    fun saveLogging(loggingBody: LoggingBody, callback: (LoggingBody?) -> Unit) {
        appExecutors.diskIO.execute {
            val id = loggingDao.insert(loggingBody)
            val saved = if (id > 0) {
                loggingBody.id = id.toInt()
                loggingBody
            } else null
            appExecutors.mainThread.execute { callback(saved) }
        }
    }

    fun updateLogging(loggingBody: LoggingBody, callback: () -> Unit) {
        appExecutors.diskIO.execute {
            loggingDao.update(loggingBody)
            appExecutors.mainThread.execute { callback() }
        }
    }

    fun deleteLogging(loggingBodies: List<LoggingBody>, callback: () -> Unit) {
        appExecutors.diskIO.execute {
            loggingDao.delete(loggingBodies)
            appExecutors.mainThread.execute { callback() }
        }
    }

    companion object {
        private var instance: LoggingLocalDataSource? = null

        @JvmStatic
        fun getInstance(appExecutors: AppExecutors, database: AppDatabase): LoggingLocalDataSource {
            if (instance == null) {
                synchronized(LoggingLocalDataSource::class.java) {
                    if (instance == null) {
                        instance = LoggingLocalDataSource(appExecutors, database)
                    }
                }
            }
            return instance!!
        }
    }
}

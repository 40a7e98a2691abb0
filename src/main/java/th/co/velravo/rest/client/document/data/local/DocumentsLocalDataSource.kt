package th.co.velravo.rest.client.document.data.local

import th.co.velravo.rest.client.database.AppDatabase
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.model.document.DocumentStatistics

/**
 * Keeps the unread counts of each account's mailbox folders in document_statistics. The DAO work
 * runs on diskIO; callbacks run on mainThread.
 */
class DocumentsLocalDataSource private constructor(
    private val appExecutors: AppExecutors,
    private val database: AppDatabase
) {
    private val documentStatisticsDao by lazy { database.documentStatisticsDao() }

    /**
     * Replaces the stored counts of the account's folder with statistics.
     */
    fun saveDocumentStatistic(userAccountId: Int, folderType: String, statistics: DocumentStatistics, callback: () -> Unit) {
        appExecutors.diskIO.execute {
            documentStatisticsDao.delete(userAccountId, folderType)
            statistics.id = 0
            statistics.userAccountId = userAccountId
            statistics.folderType = folderType
            documentStatisticsDao.insert(statistics)
            appExecutors.mainThread.execute { callback.invoke() }
        }
    }

    /**
     * The stored number of unread documents of the folder, 0 when nothing is stored.
     */
    fun getUnreadDocumentSize(userAccountId: Int, folderType: String, callback: (Int) -> Unit) {
        appExecutors.diskIO.execute {
            val unread = documentStatisticsDao.getDocumentStatistics(userAccountId, folderType)?.unreadTotal ?: 0
            appExecutors.mainThread.execute { callback.invoke(unread) }
        }
    }

    companion object {
        @Volatile
        private var INSTANCE: DocumentsLocalDataSource? = null

        @JvmStatic
        fun getInstance(appExecutors: AppExecutors, database: AppDatabase): DocumentsLocalDataSource {
            return INSTANCE ?: synchronized(DocumentsLocalDataSource::class.java) {
                INSTANCE ?: DocumentsLocalDataSource(appExecutors, database).also { INSTANCE = it }
            }
        }
    }
}

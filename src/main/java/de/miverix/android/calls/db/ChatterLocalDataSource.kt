package de.miverix.android.calls.db

import th.co.velravo.rest.client.database.AppDatabase
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.model.document.Chatter

/**
 * Keeps the chatter of each chat note in call_history_chatter. The DAO work runs on diskIO;
 * results reach the callback on mainThread.
 */
class ChatterLocalDataSource private constructor(
    private val database: AppDatabase,
    private val appExecutors: AppExecutors
) {
    private val chatterDao by lazy { database.chatterDAO() }

    /**
     * Stores the chatter under the id of its chat note.
     */
    fun saveChatter(documentId: String, chatter: Chatter) {
        appExecutors.diskIO.execute {
            chatter.messageEntryId = documentId
            chatterDao.insert(chatter)
        }
    }

    /**
     * Gives the chatter stored for the chat note with the given id, or null when there is none.
     */
    fun getChatterById(id: String, callback: (Chatter?) -> Unit) {
        appExecutors.diskIO.execute {
            val chatter = chatterDao.getByEntryId(id)
            appExecutors.mainThread.execute {
                callback.invoke(chatter)
            }
        }
    }

    companion object {
        @Volatile
        private var INSTANCE: ChatterLocalDataSource? = null

        @JvmStatic
        fun getInstance(database: AppDatabase, appExecutors: AppExecutors): ChatterLocalDataSource {
            return INSTANCE ?: synchronized(ChatterLocalDataSource::class.java) {
                INSTANCE ?: ChatterLocalDataSource(database, appExecutors).also { INSTANCE = it }
            }
        }
    }
}

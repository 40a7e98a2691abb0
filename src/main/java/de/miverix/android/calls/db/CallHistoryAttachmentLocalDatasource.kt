package de.miverix.android.calls.db

import th.co.velravo.rest.client.database.AppDatabase
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.model.document.Attachment

/**
 * Keeps the attachments of the call-history documents in call_history_attachment. The DAO work
 * runs on diskIO; results reach the callback on mainThread.
 */
class CallHistoryAttachmentLocalDatasource private constructor(
    private val database: AppDatabase,
    private val appExecutors: AppExecutors
) {
    private val attachmentDao by lazy { database.callHistoryAttachmentDAO() }

    /**
     * Stores each attachment under the id of the document it belongs to.
     */
    fun saveAttachment(documentId: String, attachments: List<Attachment>) {
        appExecutors.diskIO.execute {
            for (attachment in attachments) {
                attachment.messageEntryId = documentId
                attachmentDao.insert(attachment)
            }
        }
    }

    fun getAttachments(documentId: String, callback: (List<Attachment>) -> Unit) {
        appExecutors.diskIO.execute {
            val attachments = attachmentDao.getByEntryId(documentId)
            appExecutors.mainThread.execute {
                callback.invoke(attachments)
            }
        }
    }

    companion object {
        @Volatile
        private var INSTANCE: CallHistoryAttachmentLocalDatasource? = null

        @JvmStatic
        fun getInstance(database: AppDatabase, appExecutors: AppExecutors): CallHistoryAttachmentLocalDatasource {
            return INSTANCE ?: synchronized(CallHistoryAttachmentLocalDatasource::class.java) {
                INSTANCE ?: CallHistoryAttachmentLocalDatasource(database, appExecutors).also { INSTANCE = it }
            }
        }
    }
}

package th.co.velravo.rest.client.document.data.remote

import android.content.Context
import de.miverix.android.calls.source.FolderType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import th.co.velravo.rest.client.document.data.DocumentsDataSource
import th.co.velravo.rest.client.utils.APIErrorMessageHandler
import th.co.velravo.rest.core.ServiceGenerator
import th.co.velravo.rest.model.document.DocumentStatistics
import th.co.velravo.rest.service.callhistory.DocumentService

/**
 * The unread counts of the mailbox on the server.
 */
class DocumentsRemoteDataSource private constructor(private val context: Context) {

    private val errorMessageHandler by lazy { APIErrorMessageHandler.getInstance(context) }

    /**
     * Asks for the counts of the one folder type given (INBOX, CUSTOM or TRASHBOX).
     */
    fun getDocumentStatistics(userAccountId: Int, phoneServiceId: Int, folderType: String,
                              callback: DocumentsDataSource.GetDataCallback<DocumentStatistics>) {
        val apiService = ServiceGenerator.createService(context, DocumentService::class.java, userAccountId.toString())
        apiService.getStatistics(phoneServiceId,
                inboxType = if (folderType == FolderType.INBOX.name) folderType else null,
                customType = if (folderType == FolderType.CUSTOM.name) folderType else null,
                trashBoxType = if (folderType == FolderType.TRASHBOX.name) folderType else null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback.onDataLoaded(it) },
                        { callback.onError(errorMessageHandler.genericServiceErrorMessageHandler(javaClass.simpleName, it)) })
    }

    companion object {
        @Volatile
        private var INSTANCE: DocumentsRemoteDataSource? = null

        @JvmStatic
        fun getInstance(context: Context): DocumentsRemoteDataSource {
            return INSTANCE ?: synchronized(DocumentsRemoteDataSource::class.java) {
                INSTANCE ?: DocumentsRemoteDataSource(context.applicationContext).also { INSTANCE = it }
            }
        }
    }
}

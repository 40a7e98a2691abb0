/*
 * Declares the document operations a data source offers, each scoped by a user account id and
 * reporting back through a callback rather than a return value. Callers pass a ResponseCallback
 * whose successHandler receives an untyped result, so they must cast it to the type they expect,
 * while failures arrive as a nullable Throwable. The other nested callback interfaces give typed
 * alternatives for a single document, a list of documents or a generic value.
 */
package th.co.velravo.rest.client.callhistory.source

import org.joda.time.DateTime
import th.co.velravo.rest.model.document.Document
import th.co.velravo.rest.model.document.DocumentDataRequest
import th.co.velravo.rest.model.document.QualityFeedbackRequestBody
import th.co.velravo.rest.utils.DownloadProgressInterceptor

interface IDocumentsDataSource {

    /**
     * Most filters are nullable, so a caller can leave any of them unset; size bounds the page,
     * and documentDateForPaging together with documentIdForPaging carry the paging position.
     */
    fun loadMoreDocuments(
        userAccountId: Int,
        includeCallNote: Boolean?,
        includeFax: Boolean?,
        includeVoice: Boolean?,
        includeChatNote: Boolean?,
        createBeforeDate: DateTime?,
        size: Int,
        documentDateForPaging: DateTime?,
        documentIdForPaging: String?,
        inTrash: Boolean?,
        isDeleted: Boolean?,
        callback: ResponseCallback
    )

    /**
     * Takes the same type filters as loadMoreDocuments, but is bounded by updateAfterDate and has
     * only an id cursor, with no date cursor.
     */
    fun findNewerDocuments(
        userAccountId: Int,
        includeCallNote: Boolean?,
        includeFax: Boolean?,
        includeVoice: Boolean?,
        includeChatNote: Boolean?,
        updateAfterDate: DateTime?,
        size: Int,
        documentIdForPaging: String?,
        inTrash:Boolean?,
        isDeleted:Boolean?,
        callback: ResponseCallback
    )

    fun updateDocuments(userAccountId: Int, documentDataRequest: DocumentDataRequest?, callback: ResponseCallback)

    fun deleteDocuments(userAccountId: Int, documentIdList: List<String>?, callback: ResponseCallback)

    /**
     * Takes the ids as one nullable String, whereas deleteDocuments takes a list.
     */
    fun deleteDocument(userAccountId: Int, documentIds: String?, callback: ResponseCallback)

    fun getFax(userAccountId: Int, faxServiceId: Int, faxId: Int, callback: ResponseCallback)

    fun getCallNoteDetail(userAccountId: Int, phoneServiceId: Int, callnoteId: Int, callback: ResponseCallback)

    fun getVoice(userAccountId: Int, voicemailServiceId: Int, voicemailId: Int, callback: ResponseCallback)

    fun getVoiceFile(userAccountId: Int, voicemailServiceId: Int, voicemailId: Int, callback: ResponseCallback)

    fun getFaxAttachment(userAccountId: Int, faxServiceId: Int, faxId: Int, attachmentId: Int, callback: ResponseCallback)

    /**
     * progressListener may be null when the caller does not track download progress.
     */
    fun downLoadAttachments(userAccountId: Int, attachmentId: Int, progressListener: DownloadProgressInterceptor.ProgressListener?, callback: ResponseCallback)

    fun markAllDocumentRead(userAccountId: Int, callback: ResponseCallback)

    fun emptyTrash(userAccountId: Int, callback: ResponseCallback)

    fun getStatistics(userAccountId: Int, phoneServiceId: Int, callback: ResponseCallback)

    fun giveCallNoteFeedback(userAccountId: Int, phoneServiceId: Int, callnoteId: Int, feedback: QualityFeedbackRequestBody?, callback: ResponseCallback)

    fun giveChatNoteFeedback(userAccountId: Int, documentId: Int, feedback: QualityFeedbackRequestBody?, callback: ResponseCallback)

    /**
     * Both handlers take nullable arguments, so implementations must cope with a null result or a
     * null Throwable.
     */
    interface ResponseCallback {
        fun successHandler(successResponse: Any?)
        fun failureHandler(failureResponse: Throwable?)
    }

    interface LoadDocumentCallback {
        fun onDocumentLoaded(documents: Document)
        fun onDataNotAvailable()
    }

    interface LoadAllDocumentsCallback {
        fun onAllDocumentsLoaded(documents: List<Document>)
        fun onDataNotAvailable()
    }

    /**
     * T may itself be nullable, so onSuccess can receive null; onFailed carries no error detail.
     */
    interface GetDataCallBack<T : Any?> {
        fun onSuccess(value: T)
        fun onFailed()
    }
}

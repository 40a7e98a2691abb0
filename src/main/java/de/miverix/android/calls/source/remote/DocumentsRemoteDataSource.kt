package de.miverix.android.calls.source.remote

import android.content.Context
import de.miverix.android.application.model.DateTimeConstants
import de.miverix.android.calls.model.DocumentType
import de.miverix.android.calls.source.FolderType
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import th.co.velravo.rest.client.callhistory.source.IDocumentsDataSource
import th.co.velravo.rest.core.ServiceGenerator
import th.co.velravo.rest.model.document.DocumentDataRequest
import th.co.velravo.rest.model.document.PatchedAttribute
import th.co.velravo.rest.model.document.QualityFeedbackRequestBody
import th.co.velravo.rest.service.callhistory.CallNoteService
import th.co.velravo.rest.service.callhistory.DocumentService
import th.co.velravo.rest.service.callhistory.FaxService
import th.co.velravo.rest.service.callhistory.VoicemailService
import th.co.velravo.rest.service.infodoc.InfoDocService
import th.co.velravo.rest.utils.DownloadProgressInterceptor
import th.co.velravo.rest.utils.ProgressResponseBody

/**
 * The call-history documents on the server. Each call builds its service for the given account,
 * runs on the IO scheduler and answers on the main thread through the ResponseCallback.
 */
class DocumentsRemoteDataSource private constructor(private val context: Context) : IDocumentsDataSource {

    private val dateFormatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS").withZone(DateTimeConstants.TIMEZONE)

    private fun <S> service(userAccountId: Int, serviceClass: Class<S>): S =
        ServiceGenerator.createService(context, serviceClass, userAccountId.toString())

    private fun format(date: DateTime?): String? = date?.let { dateFormatter.print(it) }

    private fun <T : Any> Flowable<T>.deliver(success: (T) -> Unit, failure: (Throwable) -> Unit) {
        subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ success(it) }, { failure(it) })
    }

    private fun <T : Any> Flowable<T>.deliver(callback: IDocumentsDataSource.ResponseCallback) {
        deliver({ callback.successHandler(it) }, { callback.failureHandler(it) })
    }

    /**
     * The older page of the inbox (inTrash false) or of the trash (inTrash true); null asks for
     * every folder.
     */
    override fun loadMoreDocuments(
        userAccountId: Int, includeCallNote: Boolean?, includeFax: Boolean?, includeVoice: Boolean?,
        includeChatNote: Boolean?, createBeforeDate: DateTime?, size: Int, documentDateForPaging: DateTime?,
        documentIdForPaging: String?, inTrash: Boolean?, isDeleted: Boolean?,
        callback: IDocumentsDataSource.ResponseCallback
    ) {
        val inbox = inTrash != true
        val trash = inTrash != false
        service(userAccountId, DocumentService::class.java).getDocuments(
            userAccountId,
            callNoteType = if (includeCallNote == true) DocumentType.GESPRAECH.name else null,
            faxType = if (includeFax == true) DocumentType.FAX.name else null,
            voiceType = if (includeVoice == true) DocumentType.VOICE.name else null,
            chatNoteType = if (includeChatNote == true) DocumentType.CHATNOTE.name else null,
            createdBefore = format(createBeforeDate),
            inboxType = if (inbox) FolderType.INBOX.name else null,
            customType = if (inbox) FolderType.CUSTOM.name else null,
            trashBoxType = if (trash) FolderType.TRASHBOX.name else null,
            deleted = isDeleted,
            documentDateForPaging = format(documentDateForPaging),
            documentIdForPaging = documentIdForPaging,
            size = size
        ).deliver(LoadMoreDocumentsSuccessHandler(callback), LoadMoreDocumentsFailureHandler(callback))
    }

    /**
     * The documents changed after updateAfterDate. inTrash true also takes in the trash, false
     * leaves it out, null asks for every folder.
     */
    override fun findNewerDocuments(
        userAccountId: Int, includeCallNote: Boolean?, includeFax: Boolean?, includeVoice: Boolean?,
        includeChatNote: Boolean?, updateAfterDate: DateTime?, size: Int, documentIdForPaging: String?,
        inTrash: Boolean?, isDeleted: Boolean?, callback: IDocumentsDataSource.ResponseCallback
    ) {
        service(userAccountId, DocumentService::class.java).getDocuments(
            userAccountId,
            callNoteType = if (includeCallNote == true) DocumentType.GESPRAECH.name else null,
            faxType = if (includeFax == true) DocumentType.FAX.name else null,
            voiceType = if (includeVoice == true) DocumentType.VOICE.name else null,
            chatNoteType = if (includeChatNote == true) DocumentType.CHATNOTE.name else null,
            updatedAfter = format(updateAfterDate),
            inboxType = FolderType.INBOX.name,
            customType = FolderType.CUSTOM.name,
            trashBoxType = if (inTrash != false) FolderType.TRASHBOX.name else null,
            deleted = isDeleted,
            documentIdForPaging = documentIdForPaging,
            size = size
        ).deliver(LoadMoreDocumentsSuccessHandler(callback), LoadMoreDocumentsFailureHandler(callback))
    }

    override fun updateDocuments(userAccountId: Int, documentDataRequest: DocumentDataRequest?, callback: IDocumentsDataSource.ResponseCallback) {
        service(userAccountId, DocumentService::class.java)
            .updateDocument(userAccountId, documentDataRequest ?: DocumentDataRequest())
            .deliver(UpdateDocumentsSuccessHandler(callback), UpdateDocumentsFailureHandler(callback))
    }

    override fun deleteDocuments(userAccountId: Int, documentIdList: List<String>?, callback: IDocumentsDataSource.ResponseCallback) {
        deleteDocument(userAccountId, documentIdList.orEmpty().joinToString(","), callback)
    }

    override fun deleteDocument(userAccountId: Int, documentIds: String?, callback: IDocumentsDataSource.ResponseCallback) {
        service(userAccountId, DocumentService::class.java)
            .deleteDocument(userAccountId, documentIds.orEmpty())
            .deliver(callback)
    }

    override fun getFax(userAccountId: Int, faxServiceId: Int, faxId: Int, callback: IDocumentsDataSource.ResponseCallback) {
        service(userAccountId, FaxService::class.java).getFax(faxServiceId, faxId).deliver(callback)
    }

    override fun getCallNoteDetail(userAccountId: Int, phoneServiceId: Int, callnoteId: Int, callback: IDocumentsDataSource.ResponseCallback) {
        service(userAccountId, CallNoteService::class.java).getCallNote(phoneServiceId, callnoteId).deliver(callback)
    }

    override fun getVoice(userAccountId: Int, voicemailServiceId: Int, voicemailId: Int, callback: IDocumentsDataSource.ResponseCallback) {
        service(userAccountId, VoicemailService::class.java).getVoicemail(voicemailServiceId, voicemailId).deliver(callback)
    }

    override fun getVoiceFile(userAccountId: Int, voicemailServiceId: Int, voicemailId: Int, callback: IDocumentsDataSource.ResponseCallback) {
        service(userAccountId, VoicemailService::class.java).getVoicemailFile(voicemailServiceId, voicemailId).deliver(callback)
    }

    override fun getFaxAttachment(userAccountId: Int, faxServiceId: Int, faxId: Int, attachmentId: Int, callback: IDocumentsDataSource.ResponseCallback) {
        service(userAccountId, FaxService::class.java).getFaxAttachment(faxServiceId, faxId, attachmentId).deliver(callback)
    }

    /**
     * The body reaches the callback unread; progressListener hears of each chunk as the caller
     * reads it.
     */
    override fun downLoadAttachments(userAccountId: Int, attachmentId: Int, progressListener: DownloadProgressInterceptor.ProgressListener?, callback: IDocumentsDataSource.ResponseCallback) {
        service(userAccountId, InfoDocService::class.java).downLoadAttachment(attachmentId)
            .map { body -> if (progressListener != null) ProgressResponseBody(body, progressListener) else body }
            .deliver(callback)
    }

    override fun markAllDocumentRead(userAccountId: Int, callback: IDocumentsDataSource.ResponseCallback) {
        val patchedAttribute = PatchedAttribute()
        patchedAttribute.read = true
        service(userAccountId, DocumentService::class.java).markAllRead(userAccountId, patchedAttribute)
            .deliver(MarkAllDocumentReadSuccessHandler(callback), MarkAllDocumentReadFailureHandler(callback))
    }

    override fun emptyTrash(userAccountId: Int, callback: IDocumentsDataSource.ResponseCallback) {
        service(userAccountId, DocumentService::class.java).emptyTrash(userAccountId).deliver(callback)
    }

    override fun getStatistics(userAccountId: Int, phoneServiceId: Int, callback: IDocumentsDataSource.ResponseCallback) {
        service(userAccountId, DocumentService::class.java)
            .getStatistics(phoneServiceId)
            .deliver(callback)
    }

    override fun giveCallNoteFeedback(userAccountId: Int, phoneServiceId: Int, callnoteId: Int, feedback: QualityFeedbackRequestBody?, callback: IDocumentsDataSource.ResponseCallback) {
        service(userAccountId, CallNoteService::class.java).giveQualityFeedback(phoneServiceId, callnoteId, feedback!!)
            .deliver(callback)
    }

    override fun giveChatNoteFeedback(userAccountId: Int, documentId: Int, feedback: QualityFeedbackRequestBody?, callback: IDocumentsDataSource.ResponseCallback) {
        service(userAccountId, CallNoteService::class.java).giveChatQualityFeedback(documentId, userAccountId, feedback!!)
            .deliver({ callback.successHandler(it) }, GiveChatNoteFeedbackFailureHandler(callback))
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

/*
 * Serves call-history documents by forwarding each request to the remote data source given at
 * construction, wrapping the caller's callback in an anonymous ResponseCallback that relays
 * success and failure back. Only loadMoreDocuments changes the payload: it casts the success value
 * to DocumentDataResponse and hands on just its documents list. Every other method passes the
 * response through unchanged. A companion object keeps one shared repository, built on the first
 * getInstance call and kept until destroyInstance clears it, so callers should get the repository
 * through getInstance rather than the constructor.
 */
package de.miverix.android.calls

import de.miverix.android.calls.source.local.DocumentsLocalDataSource
import org.joda.time.DateTime
import th.co.velravo.rest.client.callhistory.source.IDocumentsDataSource
import th.co.velravo.rest.model.document.DocumentDataRequest
import th.co.velravo.rest.model.document.DocumentDataResponse
import th.co.velravo.rest.model.document.QualityFeedbackRequestBody
import th.co.velravo.rest.utils.DownloadProgressInterceptor

/**
 * Implements IDocumentsDataSource itself, so it can stand wherever the remote source is expected.
 * Results never come back as return values, only through the callback passed to each method, and
 * each method calls its callback only when the remote source calls the wrapper.
 */
class CallHistoryRepository(private val documentRemoteDataSource: IDocumentsDataSource, private val documentLocalDataSource: DocumentsLocalDataSource) : IDocumentsDataSource {


    /**
     * Paging arguments such as createBeforeDate, size, documentDateForPaging and
     * documentIdForPaging go to the remote source in the same order and without checks. Nulls
     * among the Boolean filters and dates are forwarded as null, not replaced by defaults.
     */
    override fun loadMoreDocuments(userAccountId: Int, includeCallNote: Boolean?, includeFax: Boolean?, includeVoice: Boolean?, includeChatNote: Boolean?, createBeforeDate: DateTime?, size: Int, documentDateForPaging: DateTime?, documentIdForPaging: String?, inTrash: Boolean?, isDeleted: Boolean?, callback: IDocumentsDataSource.ResponseCallback) {
        documentRemoteDataSource.loadMoreDocuments(userAccountId, includeCallNote, includeFax, includeVoice, includeChatNote, createBeforeDate, size, documentDateForPaging, documentIdForPaging, inTrash, isDeleted, object : IDocumentsDataSource.ResponseCallback {
            // Unwraps the response so callers receive only the document list
            override fun successHandler(successResponse: Any?) {
                // The cast requires a non-null DocumentDataResponse. Any other value throws here
                // instead of reaching callback.failureHandler. Callers of this method receive a
                // list, while callers of every other method receive the raw response object.
                callback.successHandler((successResponse as DocumentDataResponse).documents)
            }

            // The Throwable is relayed as received, so the caller's failureHandler must accept
            // null.
            override fun failureHandler(failureResponse: Throwable?) {
                callback.failureHandler(failureResponse)
            }
        })
    }

    /**
     * Unlike loadMoreDocuments, this method filters by updateAfterDate and takes no document date
     * for paging. Its success value reaches the caller unwrapped, so callers must unpack the
     * response themselves.
     */
    override fun findNewerDocuments(userAccountId: Int, includeCallNote: Boolean?, includeFax: Boolean?, includeVoice: Boolean?, includeChatNote: Boolean?, updateAfterDate: DateTime?, size: Int, documentIdForPaging: String?, inTrash: Boolean?, isDeleted: Boolean?, callback: IDocumentsDataSource.ResponseCallback) {
        documentRemoteDataSource.findNewerDocuments(userAccountId, includeCallNote, includeFax, includeVoice, includeChatNote, updateAfterDate, size, documentIdForPaging, inTrash, isDeleted, object : IDocumentsDataSource.ResponseCallback {
            override fun successHandler(successResponse: Any?) {
                // Passes the remote response as is, with no cast, so a null or unexpected type
                // reaches the caller unchanged.
                callback.successHandler(successResponse)
            }

            override fun failureHandler(failureResponse: Throwable?) {
                callback.failureHandler(failureResponse)
            }
        })
    }

    /**
     * A null documentDataRequest is passed straight to the remote source. Its handling is left
     * entirely to that source.
     */
    override fun updateDocuments(userAccountId: Int, documentDataRequest: DocumentDataRequest?, callback: IDocumentsDataSource.ResponseCallback) {
        documentRemoteDataSource.updateDocuments(userAccountId, documentDataRequest, object : IDocumentsDataSource.ResponseCallback {
            override fun successHandler(successResponse: Any?) {
                callback.successHandler(successResponse)
            }

            override fun failureHandler(failureResponse: Throwable?) {
                callback.failureHandler(failureResponse)
            }
        })
    }


    /**
     * Needs only the account id. Any filtering by document type or trash state happens in the
     * remote source, not here.
     */
    override fun markAllDocumentRead(userAccountId: Int, callback: IDocumentsDataSource.ResponseCallback) {
        documentRemoteDataSource.markAllDocumentRead(userAccountId, object : IDocumentsDataSource.ResponseCallback {
            override fun successHandler(successResponse: Any?) {
                callback.successHandler(successResponse)
            }

            override fun failureHandler(failureResponse: Throwable?) {
                callback.failureHandler(failureResponse)
            }
        })
    }

    /**
     * Forwarded like the others. The repository does not need to see trash contents before the
     * call.
     */
    override fun emptyTrash(userAccountId: Int, callback: IDocumentsDataSource.ResponseCallback) {
        documentRemoteDataSource.emptyTrash(userAccountId, object : IDocumentsDataSource.ResponseCallback {
            override fun successHandler(successResponse: Any?) {
                callback.successHandler(successResponse)
            }

            override fun failureHandler(failureResponse: Throwable?) {
                callback.failureHandler(failureResponse)
            }
        })
    }

    /**
     * Takes the ids as one nullable String, while deleteDocuments takes a List. Neither method
     * checks for empty or null ids before forwarding them.
     */
    override fun deleteDocument(userAccountId: Int, documentIds: String?, callback: IDocumentsDataSource.ResponseCallback) {
        documentRemoteDataSource.deleteDocument(userAccountId, documentIds, object : IDocumentsDataSource.ResponseCallback {
            override fun successHandler(successResponse: Any?) {
                callback.successHandler(successResponse)
            }

            override fun failureHandler(failureResponse: Throwable?) {
                callback.failureHandler(failureResponse)
            }
        })
    }

    /**
     * The list is passed through unchanged, so an empty or null list reaches the remote source as
     * is.
     */
    override fun deleteDocuments(userAccountId: Int, documentIdList: List<String>?, callback: IDocumentsDataSource.ResponseCallback) {
        documentRemoteDataSource.deleteDocuments(userAccountId, documentIdList, object : IDocumentsDataSource.ResponseCallback {
            override fun successHandler(successResponse: Any?) {
                callback.successHandler(successResponse)
            }

            override fun failureHandler(failureResponse: Throwable?) {
                callback.failureHandler(failureResponse)
            }
        })
    }

    /**
     * The progressListener, possibly null, goes to the remote source unchanged. Progress reports
     * therefore come from that source, not through the ResponseCallback.
     */
    override fun downLoadAttachments(userAccountId: Int, attachmentId: Int, progressListener: DownloadProgressInterceptor.ProgressListener?, callback: IDocumentsDataSource.ResponseCallback) {
        documentRemoteDataSource.downLoadAttachments(userAccountId, attachmentId, progressListener, object : IDocumentsDataSource.ResponseCallback {
            override fun successHandler(successResponse: Any?) {
                callback.successHandler(successResponse)
            }

            override fun failureHandler(failureResponse: Throwable?) {
                callback.failureHandler(failureResponse)
            }
        })
    }

    /**
     * Identifies a call note by the pair phoneServiceId and callnoteId. Chat-note feedback below
     * uses a single documentId instead.
     */
    override fun giveCallNoteFeedback(userAccountId: Int, phoneServiceId: Int, callnoteId: Int, feedback: QualityFeedbackRequestBody?, callback: IDocumentsDataSource.ResponseCallback) {
        documentRemoteDataSource.giveCallNoteFeedback(userAccountId, phoneServiceId, callnoteId, feedback, object : IDocumentsDataSource.ResponseCallback {
            override fun successHandler(successResponse: Any?) {
                callback.successHandler(successResponse)
            }

            override fun failureHandler(failureResponse: Throwable?) {
                callback.failureHandler(failureResponse)
            }
        })
    }

    /**
     * Same forwarding as call-note feedback, but the target is keyed only by documentId.
     */
    override fun giveChatNoteFeedback(userAccountId: Int, documentId: Int, feedback: QualityFeedbackRequestBody?, callback: IDocumentsDataSource.ResponseCallback) {
        documentRemoteDataSource.giveChatNoteFeedback(userAccountId, documentId, feedback, object : IDocumentsDataSource.ResponseCallback {
            override fun successHandler(successResponse: Any?) {
                callback.successHandler(successResponse)
            }

            override fun failureHandler(failureResponse: Throwable?) {
                callback.failureHandler(failureResponse)
            }
        })
    }

    /**
     * Call-note details use the same two-id key as giveCallNoteFeedback.
     */
    override fun getCallNoteDetail(userAccountId: Int, phoneServiceId: Int, callnoteId: Int, callback: IDocumentsDataSource.ResponseCallback) {
        documentRemoteDataSource.getCallNoteDetail(userAccountId, phoneServiceId,  callnoteId, object : IDocumentsDataSource.ResponseCallback {
            override fun successHandler(successResponse: Any?) {
                callback.successHandler(successResponse)
            }

            override fun failureHandler(failureResponse: Throwable?) {
                callback.failureHandler(failureResponse)
            }
        })
    }

    /**
     * A fax is addressed by faxServiceId plus faxId. getFaxAttachment adds attachmentId to that
     * same pair.
     */
    override fun getFax(userAccountId: Int, faxServiceId: Int, faxId: Int, callback: IDocumentsDataSource.ResponseCallback) {
        documentRemoteDataSource.getFax(userAccountId, faxServiceId, faxId, object : IDocumentsDataSource.ResponseCallback {
            override fun successHandler(successResponse: Any?) {
                callback.successHandler(successResponse)
            }

            override fun failureHandler(failureResponse: Throwable?) {
                callback.failureHandler(failureResponse)
            }
        })

    }

    /**
     * Needs all three ids. The attachment is fetched within the given fax and fax service.
     */
    override fun getFaxAttachment(userAccountId: Int, faxServiceId: Int, faxId: Int, attachmentId: Int, callback: IDocumentsDataSource.ResponseCallback) {
        documentRemoteDataSource.getFaxAttachment(userAccountId, faxServiceId, faxId, attachmentId, object : IDocumentsDataSource.ResponseCallback {
            override fun successHandler(successResponse: Any?) {
                callback.successHandler(successResponse)
            }

            override fun failureHandler(failureResponse: Throwable?) {
                callback.failureHandler(failureResponse)
            }
        })
    }

    /**
     * getVoice and getVoiceFile take identical arguments and differ only in which remote method
     * they call.
     */
    override fun getVoice(userAccountId: Int, voicemailServiceId: Int, voicemailId: Int, callback: IDocumentsDataSource.ResponseCallback) {
        documentRemoteDataSource.getVoice(userAccountId, voicemailServiceId, voicemailId, object : IDocumentsDataSource.ResponseCallback {
            override fun successHandler(successResponse: Any?) {
                callback.successHandler(successResponse)
            }

            override fun failureHandler(failureResponse: Throwable?) {
                callback.failureHandler(failureResponse)
            }
        })
    }

    /**
     * Forwarded exactly like getVoice, with the same voicemail service and voicemail ids.
     */
    override fun getVoiceFile(userAccountId: Int, voicemailServiceId: Int, voicemailId: Int, callback: IDocumentsDataSource.ResponseCallback) {
        documentRemoteDataSource.getVoiceFile(userAccountId, voicemailServiceId, voicemailId, object : IDocumentsDataSource.ResponseCallback {
            override fun successHandler(successResponse: Any?) {
                callback.successHandler(successResponse)
            }

            override fun failureHandler(failureResponse: Throwable?) {
                callback.failureHandler(failureResponse)
            }
        })
    }

    /**
     * Statistics are requested per phone service. The response passes through unchanged, like
     * every other method after loadMoreDocuments.
     */
    override fun getStatistics(userAccountId: Int, phoneServiceId: Int, callback: IDocumentsDataSource.ResponseCallback) {
        documentRemoteDataSource.getStatistics(userAccountId, phoneServiceId, object : IDocumentsDataSource.ResponseCallback {
            override fun successHandler(successResponse: Any?) {
                callback.successHandler(successResponse)
            }

            override fun failureHandler(failureResponse: Throwable?) {
                callback.failureHandler(failureResponse)
            }
        })
    }

    /**
     * Holds the process-wide repository that getInstance hands out.
     */
    companion object {
        /**
         * Stays null until the first getInstance call, and becomes null again after
         * destroyInstance.
         */
        private var INSTANCE: CallHistoryRepository? = null

        /**
         * Arguments are used only when INSTANCE is null. For example, a first call with remote A
         * and local B builds and stores a repository over A and B. A second call with remote C
         * returns that same repository and ignores C.
         */
        @JvmStatic
        fun getInstance(documentRemoteDataSource: IDocumentsDataSource, documentLocalDataSource: DocumentsLocalDataSource): CallHistoryRepository {
            return INSTANCE ?: CallHistoryRepository(documentRemoteDataSource, documentLocalDataSource)
                        .apply { INSTANCE = this }
        }

        /**
         * After this call, the next getInstance builds a fresh repository from the data sources it
         * receives. Callers still holding the old one keep using it.
         */
        @JvmStatic
        fun destroyInstance() {
            INSTANCE = null
        }


    }
}

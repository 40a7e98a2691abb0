/*
 * Retrofit interface for a user account's document mailbox: paged listing, per-folder statistics,
 * marking all read, updating, deleting and emptying the trash. getDocuments and getStatistics give
 * one nullable parameter to each value of a shared query key. Retrofit omits any parameter that is
 * null and repeats the key once for each non-null value.
 */
package th.co.velravo.rest.service.callhistory

import io.reactivex.Flowable
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query
import th.co.velravo.rest.model.document.Document
import th.co.velravo.rest.model.document.DocumentDataRequest
import th.co.velravo.rest.model.document.DocumentDataResponse
import th.co.velravo.rest.model.document.DocumentStatistics
import th.co.velravo.rest.model.document.PatchedAttribute

interface DocumentService {

  /**
   * For example, if only callNoteType = A and faxType = B are set, the query gets
   * documentType=A&documentType=B. deleted has no default, so callers must pass it, and a null
   * drops it. size is a non-null Int, so elementsPerPage is sent on every call.
   */
  @GET("phoneservice/v3/mailboxes/{userAccountId}/documents")
  fun getDocuments(@Path("userAccountId") userAccountId: Int,
                   @Query("documentType") callNoteType: String?,
                   @Query("documentType") faxType: String?,
                   @Query("documentType") voiceType: String?,
                   @Query("documentType") chatNoteType: String?,
                   @Query("createdBefore") createdBefore: String? = null,
                   @Query("createdAfter") createdAfter: String? = null,
                   @Query("updatedAfter") updatedAfter: String? = null,
                   @Query("folderType") inboxType: String? = null,
                   @Query("folderType") customType: String? = null,
                   @Query("folderType") trashBoxType: String? = null,
                   @Query("deleted") deleted: Boolean?,
                   @Query("documentDateForPaging") documentDateForPaging: String? = null,
                   @Query("documentIdForPaging") documentIdForPaging: String? = null,
                   @Query("elementsPerPage") size: Int): Flowable<DocumentDataResponse>

  @GET("phoneservice/v3/mailboxes/statistics")
  fun getStatistics(@Query("phoneServiceId") phoneServiceId: Int,
      @Query("folderType") inboxType: String? = null,
      @Query("folderType") customType: String? = null, @Query("folderType") trashBoxType: String? = null): Flowable<DocumentStatistics>

  @PATCH("phoneservice/v3/mailboxes/{userAccountId}/documents/unread")
  fun markAllRead(@Path("userAccountId") userAccountId: Int,
      @Body patchedAttributes: PatchedAttribute): Flowable<ResponseBody>

  @PATCH("phoneservice/v3/mailboxes/{userAccountId}/documents")
  fun updateDocument(@Path("userAccountId") userAccountId: Int,
      @Body documentDataRequest: DocumentDataRequest): Flowable<List<Document>>

  /**
   * documentIds fills a single path segment. Retrofit percent-encodes reserved characters in it,
   * so a slash inside the string is encoded and does not split the path.
   */
  @DELETE("phoneservice/v3/mailboxes/{userAccountId}/documents/{documentIds}")
  fun deleteDocument(@Path("userAccountId") userAccountId: Int,
      @Path("documentIds") documentIds: String): Flowable<ResponseBody>

  @DELETE("phoneservice/v3/mailboxes/{userAccountId}/documents/inTrash")
  fun emptyTrash(@Path("userAccountId") userAccountId: Int): Flowable<ResponseBody>
}

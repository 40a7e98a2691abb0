/*
 * Retrofit interface for reading one call note and sending quality feedback on a call note or on a
 * chat document. Each method returns an RxJava Flowable that issues the request when it is
 * subscribed.
 */
package th.co.velravo.rest.service.callhistory

import io.reactivex.Flowable
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import th.co.velravo.rest.model.document.QualityFeedbackRequestBody
import th.co.velravo.rest.model.document.callnote.CallNote

interface CallNoteService {

  @GET("phoneservice/v3/phoneservices/{phoneServiceId}/callnotes/{callnoteId}")
  fun getCallNote(@Path("phoneServiceId") phoneServiceId: Int,
      @Path("callnoteId") callnoteId: Int): Flowable<CallNote>

  @PUT("phoneservice/v3/phoneservices/{phoneServiceId}/callnotes/{callnoteId}/feedback")
  fun giveQualityFeedback(@Path("phoneServiceId") phoneServiceId: Int,
      @Path("callnoteId") callnoteId: Int, @Body requestBody: QualityFeedbackRequestBody): Flowable<ResponseBody>

  /**
   * Unlike giveQualityFeedback, this targets the document/v1 API and passes the user account as a
   * query parameter, not as a path segment.
   */
  @PUT("document/v1/documents/{documentId}/feedback")
  fun giveChatQualityFeedback(@Path("documentId") documentId: Int,
      @Query("userAccountId") userAccountId: Int,
      @Body requestBody: QualityFeedbackRequestBody): Flowable<ResponseBody>

}

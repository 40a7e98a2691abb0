/*
 * Retrofit interface for fax documents and their notifications: a paged fax list, a single fax,
 * the raw content of one attachment, and list, create, update and delete of notifications. The
 * list call takes every filter as a non-null String, plus page and size as Int, so all of them are
 * always sent. The other calls put an Int parameter named userAccountId into the faxServiceId path
 * segment.
 */
package th.co.velravo.rest.service.callhistory

import io.reactivex.Flowable
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import th.co.velravo.rest.model.document.DocumentNotification
import th.co.velravo.rest.model.document.NotificationDataResponse
import th.co.velravo.rest.model.document.fax.Fax

interface FaxService {

  /**
   * The path uses userAccountId as a String, unlike the faxServiceId segment of the other calls,
   * and the response type is a single Fax, not a list.
   */
  @GET("phoneservice/v3/faxservices/{userAccountId}/faxes")
  fun getFaxes(@Path("userAccountId") userAccountId: String,
               @Query("createdBefore") createdBefore: String,
               @Query("inTrash") inTrash: String,
               @Query("deleted") deleted: String,
               @Query("page") page: Int,
               @Query("size") size: Int): Flowable<Fax>

  @GET("phoneservice/v3/faxservices/{faxServiceId}/faxes/{faxId}")
  fun getFax(@Path("faxServiceId") userAccountId: Int,
      @Path("faxId") faxId: Int): Flowable<Fax>

  /**
   * The attachment arrives as a raw OkHttp ResponseBody, which the caller must read and close.
   */
  @GET("phoneservice/v3/faxservices/{faxServiceId}/faxes/{faxId}/attachments/{attachmentId}/content")
  fun getFaxAttachment(@Path("faxServiceId") userAccountId: Int,
      @Path("faxId") faxId: Int, @Path("attachmentId") attachmentId: Int): Flowable<ResponseBody>

  /**
   * Notification calls use the faxes path, not faxservices.
   */
  @GET("phoneservice/v3/faxes/{faxServiceId}/notifications")
  fun getNotifications(@Path("faxServiceId") userAccountId: Int): Flowable<NotificationDataResponse<DocumentNotification>>

  @POST("phoneservice/v3/faxes/{faxServiceId}/notifications")
  fun createNotification(@Path("faxServiceId") userAccountId: Int,
      @Body documentNotification: DocumentNotification): Flowable<DocumentNotification>

  @PATCH("phoneservice/v3/faxes/{faxServiceId}/notifications/{notificationId}")
  fun updateNotification(@Path("faxServiceId") userAccountId: Int,
      @Path("notificationId") notificationId: Int, @Query("updateAll") updateAll: Boolean,
      @Body documentNotification: DocumentNotification): Flowable<DocumentNotification>

  @DELETE("phoneservice/v3/faxes/{faxServiceId}/notifications/{notificationId}")
  fun deleteNotification(@Path("faxServiceId") userAccountId: Int,
      @Path("notificationId") notificationId: Int): Flowable<ResponseBody>
}

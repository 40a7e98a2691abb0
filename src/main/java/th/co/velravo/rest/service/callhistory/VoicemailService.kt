/*
 * Retrofit interface for voicemails and their notifications: a paged voicemail list, a single
 * voicemail, its raw content, and list, create, update and delete of notifications. The list call
 * takes every filter as a non-null String, plus page and size as Int, so each is always sent. The
 * single-item calls put an Int parameter named userAccountId into the voicemailServiceId path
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
import th.co.velravo.rest.model.document.voicemail.VoiceMail

interface VoicemailService {

  /**
   * The path uses userAccountId as a String, and the response type is a single VoiceMail, not a
   * list.
   */
  @GET("phoneservice/v3/voicemailservices/{userAccountId}/voicemails")
  fun getVoicemails(@Path("userAccountId") userAccountId: String,
                    @Query("createdBefore") createdBefore: String,
                    @Query("inTrash") inTrash: String,
                    @Query("deleted") deleted: String,
                    @Query("page") page: Int,
                    @Query("size") size: Int): Flowable<VoiceMail>

  @GET("phoneservice/v3/voicemailservices/{voicemailServiceId}/voicemails/{voicemailId}")
  fun getVoicemail(@Path("voicemailServiceId") userAccountId: Int,
      @Path("voicemailId") voicemailId: Int): Flowable<VoiceMail>

  /**
   * The content arrives as a raw OkHttp ResponseBody, which the caller must read and close.
   */
  @GET("phoneservice/v3/voicemailservices/{voicemailServiceId}/voicemails/{voicemailId}/content")
  fun getVoicemailFile(@Path("voicemailServiceId") userAccountId: Int,
      @Path("voicemailId") voicemailId: Int): Flowable<ResponseBody>

  /**
   * Notification calls go through the voicebox path, not voicemailservices.
   */
  @GET("phoneservice/v3/voicebox/{userAccountId}/notifications")
  fun getNotifications(@Path("userAccountId") userAccountId: Int): Flowable<NotificationDataResponse<DocumentNotification>>

  @POST("phoneservice/v3/voicebox/{userAccountId}/notifications")
  fun createNotification(@Path("userAccountId") userAccountId: Int,
      @Body documentNotification: DocumentNotification): Flowable<DocumentNotification>

  /**
   * updateAll is a non-null Boolean, so the flag is sent as true or false on every update.
   */
  @PATCH("phoneservice/v3/voicebox/{userAccountId}/notifications/{notificationId}")
  fun updateNotification(@Path("userAccountId") userAccountId: Int,
      @Path("notificationId") notificationId: Int, @Query("updateAll") updateAll: Boolean,
      @Body documentNotification: DocumentNotification): Flowable<DocumentNotification>

  @DELETE("phoneservice/v3/voicebox/{userAccountId}/notifications/{notificationId}")
  fun deleteNotification(@Path("userAccountId") userAccountId: Int,
      @Path("notificationId") notificationId: Int): Flowable<ResponseBody>

}

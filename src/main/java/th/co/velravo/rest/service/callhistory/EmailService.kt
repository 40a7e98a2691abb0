/*
 * Retrofit interface for a user account's email addresses and their document notifications, with
 * list, create, update and delete calls. The notification calls carry the account id in the path,
 * while getEmails sends it as a query parameter.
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
import th.co.velravo.rest.model.phoneservice.Email

interface EmailService {
  @GET("phoneservice/v3/emails")
  fun getEmails(@Query("userAccountId") userAccountId: Int): Flowable<List<Email>>

  /**
   * The list comes wrapped in NotificationDataResponse, while create and update return a bare
   * DocumentNotification.
   */
  @GET("phoneservice/v3/emails/{userAccountId}/notifications")
  fun getNotifications(@Path("userAccountId") userAccountId: Int): Flowable<NotificationDataResponse<DocumentNotification>>

  @POST("phoneservice/v3/emails/{userAccountId}/notifications")
  fun createNotification(@Path("userAccountId") userAccountId: Int,
      @Body documentNotification: DocumentNotification): Flowable<DocumentNotification>

  /**
   * updateAll is a non-null Boolean, so the flag is sent as true or false on every update.
   */
  @PATCH("phoneservice/v3/emails/{userAccountId}/notifications/{notificationId}")
  fun updateNotification(@Path("userAccountId") userAccountId: Int,
      @Path("notificationId") notificationId: Int, @Query("updateAll") updateAll: Boolean,
      @Body documentNotification: DocumentNotification): Flowable<DocumentNotification>

  @DELETE("phoneservice/v3/emails/{userAccountId}/notifications/{notificationId}")
  fun deleteNotification(@Path("userAccountId") userAccountId: Int,
      @Path("notificationId") notificationId: Int): Flowable<ResponseBody>
}

/*
 * Declares Retrofit endpoints for push notifications: registering and unregistering a device by
 * its token, fetching a key for it, patching a push message and testing a webhook. The register,
 * key and unregister calls share the device token as their path segment, so they all act on the
 * same device resource. Most of these calls return the raw ResponseBody, which the subscriber must
 * close.
 */
package th.co.velravo.rest.service.notification

import io.reactivex.Flowable

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import th.co.velravo.rest.model.callforwarding.TestWebHookType
import th.co.velravo.rest.model.callforwarding.WebHookTestResponse
import th.co.velravo.rest.model.notification.DeviceData
import th.co.velravo.rest.model.notification.Notification
import th.co.velravo.rest.model.notification.PushMessage

interface NotificationService {

    @PATCH("notification/v1/pushmessages/{pushMessageId}")
    fun pushMessage(
        @Path("pushMessageId") pushMessageId: String,
        @Body pushMessage: PushMessage
    ): Flowable<ResponseBody>

    /**
     * PUT sends the full DeviceData as the body for the resource at this token's path.
     */
    @PUT("notification/v1/device/{deviceToken}")
    fun register(
        @Path("deviceToken") deviceToken: String,
        @Body deviceData: DeviceData
    ): Flowable<ResponseBody>

    @POST("notification/v1/device/{deviceToken}/key")
    fun encryption(
        @Path("deviceToken") deviceToken: String
    ): Flowable<Notification>

    /**
     * Unregistering sends the phoneServiceId as a query parameter alongside the token in the path.
     */
    @DELETE("notification/v1/device/{deviceToken}")
    fun unregister(
        @Path("deviceToken") deviceToken: String,
        @Query("phoneServiceId") phoneServiceId: Int
    ): Flowable<ResponseBody>

    /**
     * The TestWebHookType body selects the test to run, and the outcome is decoded as a
     * WebHookTestResponse.
     */
    @POST("notification/v1/webhooks/{notificationId}/test")
    fun testWebHook(
        @Path("notificationId") notificationId: Int,
        @Body type: TestWebHookType
    ): Flowable<WebHookTestResponse>

}

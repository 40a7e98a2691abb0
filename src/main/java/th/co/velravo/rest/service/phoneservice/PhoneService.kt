/*
 * Declares the phone service HTTP API as a Retrofit interface whose methods each map to one
 * endpoint under phoneservice/v3 and return an RxJava Flowable carrying the decoded response.
 * Retrofit substitutes each @Path argument into the URL template, appends each @Query argument,
 * and serializes each @Body with the converter configured on the Retrofit instance. Most calls are
 * keyed by phoneServiceId. getLanguage is keyed by brandId, and getFaxNumbers by userAccountId.
 * updatePhoneService names the model PhoneService by its full package, because this interface's
 * own name would otherwise refer to itself.
 */
package th.co.velravo.rest.service.phoneservice

import io.reactivex.Flowable
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import th.co.velravo.rest.model.document.DocumentNotification
import th.co.velravo.rest.model.document.NotificationDataResponse
import th.co.velravo.rest.model.phoneservice.AnsweringMachine
import th.co.velravo.rest.model.phoneservice.FaxNumber
import th.co.velravo.rest.model.phoneservice.LandlineNumber
import th.co.velravo.rest.model.phoneservice.Language
import th.co.velravo.rest.model.phoneservice.PhoneServicePatchedAttributes

/**
 * PhoneServiceService
 *
 * It declares API connections with MyO24 API
 */
interface PhoneService
{
    /**
     * Update Phone service
     *
     * @param phoneServiceId
     * @param patchedAttributes
     * @return Flowable<PhoneService>
     */
    @PATCH("phoneservice/v3/phoneservices/{phoneServiceId}")
    fun updatePhoneService(
            @Path("phoneServiceId") phoneServiceId: Int,
            @Body patchedAttributes: PhoneServicePatchedAttributes
    ): Flowable<th.co.velravo.rest.model.phoneservice.PhoneService>

    // region PhoneService API
    @PATCH("phoneservice/v3/phoneservices/{phoneServiceId}/answeringmachine")
    fun updateAnsweringMachine(
        @Path("phoneServiceId") phoneServiceId: Int,
        @Body answeringMachine: AnsweringMachine
    ): Flowable<AnsweringMachine>

    // endregion

    // region Answering Machine API
    @GET("phoneservice/v3/phoneservices/{phoneServiceId}/answeringmachine")
    fun getAnsweringMachine(
            @Path("phoneServiceId") phoneServiceId: Int
    ): Flowable<AnsweringMachine>
    //endregion

    // region Alerts / Notifications API
    @GET("phoneservice/v3/phoneservices/{phoneServiceId}/notifications")
    fun getNotifications(
            @Path("phoneServiceId") phoneServiceId: Int
    ): Flowable<NotificationDataResponse<DocumentNotification>>

    // Addresses one notification with two path segments. updateAll is sent as a query flag, so
    // passing true gives a URL ending in ?updateAll=true.
    @PATCH("phoneservice/v3/phoneservices/{phoneServiceId}/notifications/{notificationId}")
    fun updateNotification(
            @Path("phoneServiceId") phoneServiceId: Int,
            @Path("notificationId") notificationId: Int,
            @Query("updateAll") updateAll: Boolean,
            @Body documentNotification: DocumentNotification
    ): Flowable<DocumentNotification>

    // Posts to the notifications collection without an id. The emitted DocumentNotification is
    // whatever the server returns in its response body.
    @POST("phoneservice/v3/phoneservices/{phoneServiceId}/notifications")
    fun createNotification(
            @Path("phoneServiceId") phoneServiceId: Int,
            @Body documentNotification: DocumentNotification
    ): Flowable<DocumentNotification>
    //endregion

    // region Notification::General API
    @GET("phoneservice/v3/languages")
    fun getLanguage(@Query("brandId") brandId: Int): Flowable<List<Language>>
    //endregion

    // region LandlineNumber API
    @GET("phoneservice/v3/phoneservices/{phoneServiceId}/suppressedclips")
    fun getLandLineNumbers(@Path("phoneServiceId") phoneServiceId: Int): Flowable<List<LandlineNumber>>

    // The landline number calls all use the suppressedclips path. This POST adds an entry to that
    // collection for the given phone service.
    @POST("phoneservice/v3/phoneservices/{phoneServiceId}/suppressedclips")
    fun createLandLineNumber(
            @Path("phoneServiceId") phoneServiceId: Int,
            @Body landlineNumber: LandlineNumber
    ): Flowable<LandlineNumber>

    // Emits the raw ResponseBody, because no model is decoded from a delete.
    @DELETE("phoneservice/v3/phoneservices/{phoneServiceId}/suppressedclips/{landlineId}")
    fun deleteLandLineNumber(
            @Path("phoneServiceId") phoneServiceId: Int,
            @Path("landlineId") landlineId: Int
    ): Flowable<ResponseBody>

    // PUT sends the whole LandlineNumber as the body for the entry selected by landlineId.
    @PUT("phoneservice/v3/phoneservices/{phoneServiceId}/suppressedclips/{landlineId}")
    fun updateLandLineNumber(
            @Path("phoneServiceId") phoneServiceId: Int,
            @Path("landlineId") landlineId: Int,
            @Body landlineNumber: LandlineNumber
    ): Flowable<LandlineNumber>
    //endregion

    // region Virtual Fax
    @GET("phoneservice/v3/faxnumbers")
    fun getFaxNumbers(@Query("userAccountId") userAccountId: Int): Flowable<List<FaxNumber>>

    // The three waiting queue calls share one path and differ only in HTTP method. This GET
    // declares its response as a String.
    @GET("phoneservice/v3/phoneservices/{phoneServiceId}/waitingqueue")
    fun getWaitingQueue(@Path("phoneServiceId") phoneServiceId: Int): Flowable<String>

    // Sends no body: the phone service id in the path is the only input.
    @POST("phoneservice/v3/phoneservices/{phoneServiceId}/waitingqueue")
    fun createWaitingQueue(@Path("phoneServiceId") phoneServiceId: Int): Flowable<String>

    // Uses the same path as the GET and POST above, with the response again declared as String.
    @DELETE("phoneservice/v3/phoneservices/{phoneServiceId}/waitingqueue")
    fun deleteWaitingQueue(@Path("phoneServiceId") phoneServiceId: Int): Flowable<String>
    // endregion

    // region Notifications App

    @DELETE("phoneservice/v3/phoneservices/{phoneServiceId}/notifications/{notificationId}")
    fun deleteNotification(@Path("phoneServiceId") phoneServiceId: Int, @Path("notificationId") notificationId: Int): Flowable<ResponseBody>

    // endregion
}

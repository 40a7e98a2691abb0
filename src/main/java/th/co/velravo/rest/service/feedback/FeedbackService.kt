/*
 * Declares Retrofit endpoints for customer support: brand service information, a user's concerns,
 * tracking records and multipart feedback messages with attachments. Every method returns a
 * Flowable that sends its request when subscribed.
 */
package th.co.velravo.rest.service.feedback

import io.reactivex.Flowable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import th.co.velravo.rest.model.feedback.Concern
import th.co.velravo.rest.model.feedback.ConcernType
import th.co.velravo.rest.model.feedback.ServiceInformation
import th.co.velravo.rest.model.feedback.TrackingData

interface FeedbackService {

    @GET("customersupport/v1/serviceinformation")
    fun serviceinformation(
        @Query("brandId") brandId: String,
    ): Flowable<ServiceInformation>

    @Deprecated("use getConcerns_ instead")
    @GET("customersupport/v1/useraccounts/{userAccountId}/concerns")
    fun getConcerns(
        @Path("userAccountId") userAccountId: Int,
        @Query("forApp") forApp: String
    ): Flowable<ConcernType>

    /**
     * Overload of the deprecated getConcerns. The concern id goes into the path, and no forApp
     * parameter is sent.
     */
    @Deprecated("use getConcerns_ instead")
    @GET("customersupport/v1/useraccounts/{userAccountId}/concerns/{concernId}")
    fun getConcerns(
        @Path("userAccountId") userAccountId: Int,
        @Path("concernId") concernId: Int
    ): Flowable<ConcernType>

    /**
     * Calls the same URL as the first getConcerns but parses the body as a list of Concern instead
     * of one ConcernType.
     */
    @GET("customersupport/v1/useraccounts/{userAccountId}/concerns")
    fun getConcerns_(
        @Path("userAccountId") userAccountId: Int,
        @Query("forApp") forApp: String
    ): Flowable<List<Concern>>

    @POST("customersupport/v1/tracking")
    fun trackingMessage(
        @Body trackingData: TrackingData
    ): Flowable<ResponseBody>

    @GET("customersupport/v1/tracking")
    fun getTrackingMessages(
        @Query("function") function: String,
    ): Flowable<List<TrackingData>>

    /**
     * The message text is sent as a part named message, and each file part carries its own name.
     * An empty list sends the message alone.
     */
    @Multipart
    @POST("customersupport/v1/useraccounts/{userAccountId}/messages")
    fun sendFeedback(
        @Path("userAccountId") userAccountId: Int,
        @Part("message") message: RequestBody,
        @Part files: List<MultipartBody.Part>
    ):  Flowable<ResponseBody>

}

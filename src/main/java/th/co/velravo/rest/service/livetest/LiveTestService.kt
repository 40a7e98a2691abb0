/*
 * Declares Retrofit endpoints for trial signups: username availability, trial customer creation,
 * free-trial requests and SMS sending. Calls that take an accessToken put it unchanged into the
 * Authorization header, so the caller must supply any scheme prefix. The username is inserted into
 * the path without URL encoding. Trial customer creation carries a fixed query parameter written
 * into its path. The two free-trial requests send the same body and expect the same response type,
 * but they go to different paths.
 */
package th.co.velravo.rest.service.livetest

import io.reactivex.Flowable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

import th.co.velravo.rest.model.livetest.FreeTrialRequest
import th.co.velravo.rest.model.livetest.FreeTrialResponse
import th.co.velravo.rest.model.livetest.SMSRequestBody
import th.co.velravo.rest.model.livetest.SMSRequestResponse
import th.co.velravo.rest.model.livetest.TrialCustomer
import th.co.velravo.rest.model.livetest.TrialCustomerResponse

interface LiveTestService {
    /**
     * Unsafe endpoint
     */
    @Deprecated("Unsafe endpoint")
    @GET("useraccount/v1/useraccounts/{username}/available")
    fun checkUsernameAvailability(
        @Path(value = "username", encoded = true) username: String,
        @Header("Authorization") accessToken: String
    ): Flowable<Boolean>

    /**
     * Create the trial customer
     */
    @Deprecated("Unsafe endpoint")
    @POST("bookingmgmt/v2/trialcustomers?includePasswordInWelcomeEmail=true")
    fun createTrialCustomer(
        @Body customer: TrialCustomer,
        @Header("Authorization") accessToken: String
    ): Flowable<TrialCustomerResponse>

    /**
     * Request trial account
     */
    @POST("rest/free-trial")
    fun requestFreeTrialAccount(@Body requestBody: FreeTrialRequest):
            Flowable<FreeTrialResponse>

    /**
     * The leading slash makes this path absolute, so the request goes to the root of the base
     * URL's host and drops any path that the base URL has.
     */
    @POST("/")
    fun requestFreeTrialAccountTest(@Body requestBody: FreeTrialRequest):
            Flowable<FreeTrialResponse>

    /**
     * High risk endpoint
     */
    @Deprecated("High risk endpoint")
    @POST("document/v1/documents/sms")
    fun sendSMS(
        @Header("Authorization") accessToken: String,
        @Body smsRequestBody: SMSRequestBody
    ): Flowable<SMSRequestResponse>

}

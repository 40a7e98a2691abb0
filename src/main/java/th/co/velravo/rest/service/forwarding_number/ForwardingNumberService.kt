/*
 * Declares the Retrofit endpoints for a phone service's manual call forwardings and its
 * reachabilities. Retrofit resolves each relative path against the configured base URL and fills
 * the phoneServiceId and item id segments from the arguments. Each call returns a Flowable that
 * sends the request when subscribed, emits the decoded body once and reports HTTP errors through
 * onError. Listing and updating forwardings decode into CallForwardingNumberDataResponse wrappers,
 * while create and reachability updates decode a single object. The two delete calls return the
 * raw ResponseBody, which the subscriber must close.
 */
package th.co.velravo.rest.service.forwarding_number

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

import th.co.velravo.rest.model.callforwarding.CallForwardingDataRequest
import th.co.velravo.rest.model.callforwarding.CallForwardingNumber
import th.co.velravo.rest.model.callforwarding.CallForwardingNumberDataResponse
import th.co.velravo.rest.model.callforwarding.Reachability
import th.co.velravo.rest.model.callforwarding.ReachabilityDataResponse

interface ForwardingNumberService {

    @GET("phoneservice/v3/phoneservices/{phoneServiceId}/forwardings/manual")
    fun getCallForwardingNumbers(
        @Path("phoneServiceId") phoneServiceId: Int):
            Flowable<CallForwardingNumberDataResponse<CallForwardingNumber>>

    @POST("phoneservice/v3/phoneservices/{phoneServiceId}/forwardings/manual")
    fun createCallForwardingNumber(
        @Path("phoneServiceId") phoneServiceId: Int,
        @Body forwardingNumber: CallForwardingNumber):
            Flowable<CallForwardingNumber>

    /**
     * PATCH sends only what CallForwardingDataRequest serializes, and the reply is decoded as the
     * wrapped response type rather than as a single CallForwardingNumber.
     */
    @PATCH("phoneservice/v3/phoneservices/{phoneServiceId}/forwardings/manual/{forwardingId}")
    fun updateCallForwardingNumber(
        @Path("phoneServiceId") phoneServiceId: Int,
        @Path("forwardingId") forwardingId: Int,
        @Body callForwardingDataRequest: CallForwardingDataRequest):
            Flowable<CallForwardingNumberDataResponse<CallForwardingNumber>>

    @DELETE("phoneservice/v3/phoneservices/{phoneServiceId}/forwardings/manual/{forwardingId}")
    fun deleteCallForwardingNumber(
        @Path("phoneServiceId") phoneServiceId: Int,
        @Path("forwardingId") forwardingId: Int):
            Flowable<ResponseBody>

    /**
     * With the default null type, the type query parameter is left out of the URL entirely, so no
     * type filter is sent.
     */
    @GET("phoneservice/v3/phoneservices/{phoneServiceId}/reachabilities")
    fun getReachabilities(
        @Path("phoneServiceId") phoneServiceId: Int,
        @Query("type") type: String? = null):
            Flowable<ReachabilityDataResponse<Reachability>>

    /**
     * PUT sends the whole Reachability as the body for the item at reachabilityId, and the reply
     * is decoded as one Reachability.
     */
    @PUT("phoneservice/v3/phoneservices/{phoneServiceId}/reachabilities/{reachabilityId}")
    fun updateReachability(
        @Path("phoneServiceId") phoneServiceId: Int,
        @Path("reachabilityId") reachabilityId: Int,
        @Body reachability: Reachability):
            Flowable<Reachability>

    @DELETE("phoneservice/v3/phoneservices/{phoneServiceId}/reachabilities/{reachabilityId}")
    fun deleteReachability(
        @Path("phoneServiceId") phoneServiceId: Int,
        @Path("reachabilityId") reachabilityId: Int):
            Flowable<ResponseBody>
}

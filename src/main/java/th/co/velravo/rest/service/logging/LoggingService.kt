/*
 * Declares two Retrofit POST endpoints that upload log entries. One sends a LoggingBody to a
 * customer support path and the other sends a LogglyBody to an inputs path, and both return the
 * raw body.
 */
package th.co.velravo.rest.service.logging

import io.reactivex.Flowable

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.POST

import th.co.velravo.rest.model.logging.LoggingBody
import th.co.velravo.rest.model.logging.LogglyBody

interface LoggingService {

    @POST("customersupport/v1/logmessage")
    fun logMessage(@Body logBody: LoggingBody):
            Flowable<ResponseBody>

    /**
     * Every request goes to this one fixed path, and nothing from the caller enters the URL.
     */
    @POST("inputs/LOGGLY_CUSTOMER_TOKEN/tag/android/")
    fun loggly(@Body logBody: LogglyBody):
            Flowable<ResponseBody>

}

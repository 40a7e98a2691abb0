/*
 * Defines one Retrofit query for a phone service's ongoing call; each string becomes its own
 * forwardDestinations parameter, so ["a","b"] gives forwardDestinations=a&forwardDestinations=b,
 * and an empty list adds none.
 */
package th.co.velravo.rest.service.incomingcall

import io.reactivex.Flowable

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

import th.co.velravo.rest.model.ForwardDestination

interface IncomingCallService {

    @GET("phoneservice/v3/phoneservices/{phoneServiceId}/callnotes/ongoing")
    fun getOnGoingCall(
        @Path("phoneServiceId") phoneServiceId: Int,
        @Query("forwardDestinations") destinations: List<String>
    ): Flowable<ForwardDestination>

}

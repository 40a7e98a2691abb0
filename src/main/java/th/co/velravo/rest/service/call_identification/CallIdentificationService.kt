/*
 * Retrofit interface with one GET call that fetches the ongoing call note of a phone service.
 */
package th.co.velravo.rest.service.call_identification

import io.reactivex.Flowable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import th.co.velravo.rest.model.ForwardDestination

interface CallIdentificationService {

  /**
   * Retrofit repeats the forwardDestinations key once for each list element.
   */
  @GET("phoneservice/v3/phoneservices/{phoneServiceId}/callnotes/ongoing")
  fun getOnGoingCall(@Path("phoneServiceId") phoneServiceId: Int,
      @Query("forwardDestinations") destinations: List<String>): Flowable<ForwardDestination>

}

/*
 * Retrofit declaration of the statistics request: a GET carrying the phone service id and the
 * start and end date strings as query parameters, with the body decoded into a CallStatistic.
 */
package th.co.velravo.rest.client.callstatistic.service

import retrofit2.http.GET
import retrofit2.http.Query
import th.co.velravo.rest.client.callstatistic.model.CallStatistic

interface CallStatisticService {

   @GET("/phoneservice/v3/statistics")
   suspend fun getCallStatistic(
      @Query("phoneServiceId") phoneServiceId: Int,
      @Query("startDate") startDate: String,
      @Query("endDate") endDate: String
   ): CallStatistic
}

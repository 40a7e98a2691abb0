/*
 * Declares two Retrofit reads of excuses: one by language, returned as an untyped Gson JsonObject,
 * and a frequent list per phone service, parsed into Excuse objects.
 */
package th.co.velravo.rest.service.excuse

import com.google.gson.JsonObject
import io.reactivex.Flowable
import retrofit2.http.GET
import retrofit2.http.Query
import th.co.velravo.rest.model.calendar.Excuse

interface ExcuseService {

    @GET("phoneservice/v3/phoneservices/excuses")
    fun getExcuses(
        @Query("languageId") languageId: Int
    ): Flowable<JsonObject>


    @GET("calendar/v1/callhandlingcalendars/frequentexcuses")
    fun getFrequentExcuses(
        @Query("phoneServiceId") phoneServiceId: Int
    ): Flowable<List<Excuse>>
}

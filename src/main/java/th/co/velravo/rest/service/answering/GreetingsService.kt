/*
 * Reads greeting templates and patches a phone service. Both update calls send a PATCH to the same
 * phone service URL, differ only in their body type, and each emits the updated PhoneService.
 */
package th.co.velravo.rest.service.answering

import io.reactivex.Flowable
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query
import th.co.velravo.rest.model.greetings.GreetingsRequestBody
import th.co.velravo.rest.model.greetings.GreetingsStatusRequestBody
import th.co.velravo.rest.model.phoneservice.PhoneService

interface GreetingsService {

    /**
     * When brandId is null, Retrofit leaves the brandId query parameter out of the request.
     */
    @GET("phoneservice/v3/phoneservices/greetings")
    fun getGreetingsTemplate(
        @Query("languageId") languageId: Int,
        @Query("brandId") brandId: Int?,
    ): Flowable<ResponseBody>

    @PATCH("phoneservice/v3/phoneservices/{phoneServiceId}")
    fun updateGreetingText(
        @Path("phoneServiceId") phoneServiceId: Int,
        @Body patchedAttributes: GreetingsRequestBody,
    ): Flowable<PhoneService>

    @PATCH("phoneservice/v3/phoneservices/{phoneServiceId}")
    fun updateOurSourcingStatus(
        @Path("phoneServiceId") phoneServiceId: Int,
        @Body patchedAttributes: GreetingsStatusRequestBody,
    ): Flowable<PhoneService>
}

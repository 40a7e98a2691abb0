/*
 * Fetches advertisement content in one of two ways: as a raw body through an RxJava Flowable, or
 * as a parsed I18NAdvertisement from a suspend call.
 */
package th.co.velravo.rest.service.advertisement

import io.reactivex.Flowable
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import th.co.velravo.rest.model.advertisement.I18NAdvertisement

interface AdvertisementService {

    /**
     * Because the path starts with a slash, Retrofit resolves it from the host root and ignores
     * any path in the base URL.
     */
    @GET("/document/v1/advertisements/{customerId}")
    fun getAdvertisement(
        @Path("customerId") customerId: Int,
        @Query("type") type: String,
        @Query("languageId") languageId: Int
    ): Flowable<ResponseBody>

    @GET("/localization/v2/i18n")
    suspend fun getAdvertisementFromI18N(
        @Query("language") languageId: Int,
        @Query("brandId") brandId: Int,
        @Query("globalKey") globalKey: String,
        @Query("fallback") fallback: String
    ) : I18NAdvertisement

}

/*
 * Declares Retrofit queries for localization data: a list of company legal forms, and one
 * localized entry that is decoded as an ExternalBaseUrlResponse.
 */
package th.co.velravo.rest.service.localization

import io.reactivex.Flowable

import retrofit2.http.GET
import retrofit2.http.Query

import th.co.velravo.rest.model.localization.ExternalBaseUrlResponse
import th.co.velravo.rest.model.localization.LegalForm

interface LocalizationService {

    /**
     * The argument named userAccountId is sent as brandId and appDeviceId as countryId, and a null
     * countryId drops that parameter from the URL.
     */
    @GET("localization/v2/companyLegalForms")
    fun getLegalForms(
        @Query("brandId") userAccountId: Int,
        @Query("countryId") appDeviceId: Int?):
            Flowable<List<LegalForm>>

    /**
     * All six values are sent as query parameters, and fallback is written as true or false.
     */
    @GET("localization/v2/i18n")
    fun getExternalBaseUrl(
        @Query("language") language: Int,
        @Query("brandId") brandId: Int,
        @Query("globalKey") globalKey: String,
        @Query("category") category: String,
        @Query("localKey") localKey: String,
        @Query("fallback") fallback: Boolean
    ):
        Flowable<ExternalBaseUrlResponse>
}

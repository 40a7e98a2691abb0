/*
 * Declares Retrofit endpoints used during onboarding: the assistant state and module status,
 * cities and industries, company information with its logo file, VAT, TIN and IBAN checks, and map
 * short links. Most calls return a Flowable that sends the request on subscription and emits one
 * decoded value. getCities and getMapShortLink instead return a plain Call, which does nothing
 * until the caller executes or enqueues it. Company information is created with customerId as a
 * query parameter and later updated through customerId in the path. The logo is addressed
 * separately by fileId.
 */
package th.co.velravo.rest.service.onboarding

import io.reactivex.Flowable

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

import th.co.velravo.rest.model.onboarding.CheckFormatVatTinResponse
import th.co.velravo.rest.model.onboarding.CompanyInformation
import th.co.velravo.rest.model.onboarding.Industry
import th.co.velravo.rest.model.onboarding.Logo
import th.co.velravo.rest.model.onboarding.MapURLRequest
import th.co.velravo.rest.model.onboarding.MapURLResponse
import th.co.velravo.rest.model.onboarding.OnboardingAssistant
import th.co.velravo.rest.model.onboarding.OnboardingBICResponse
import th.co.velravo.rest.model.onboarding.OnboardingCities

interface OnboardingAssistantService {
    @GET("useraccount/v1/onboardingassistants")
    fun getOnboardingAssistant(
        @Query("userAccountId") userAccountId: Int,
        @Query("appDeviceId") appDeviceId: String
    ): Flowable<OnboardingAssistant>

    /**
     * The body is a prebuilt RequestBody, so its content type and bytes are sent as given, and the
     * reply is decoded as the whole assistant state.
     */
    @PATCH("useraccount/v1/onboardingassistants/modules")
    fun updateStatusModules(
        @Query("appDeviceId") appDeviceId: String,
        @Body body: RequestBody
    ): Flowable<OnboardingAssistant>

    /**
     * This returns a Call rather than a Flowable, so the caller runs it with execute or enqueue
     * and can cancel it.
     */
    @POST("countries/cities")
    fun getCities(@Body body: RequestBody): Call<OnboardingCities>

    @GET("customer/v2/industries")
    fun getIndustries(): Flowable<List<Industry>>

    @POST("customer/v2/companyinformations")
    fun createCompanyInfo(
        @Query("customerId") customerId: Int,
        @Body company: CompanyInformation
    ): Flowable<CompanyInformation>

    /**
     * This format check and the validation at the next endpoint share one response type, and the
     * vat value is URL-encoded into the path segment.
     */
    @GET("customer/v2/validation/vat/{vat}/checkformat")
    fun checkVatFormat(@Path("vat") vat: String): Flowable<CheckFormatVatTinResponse>

    @GET("customer/v2/validation/vat/{vat}/validate")
    fun checkVatValidate(@Path("vat") vat: String): Flowable<CheckFormatVatTinResponse>

    @PATCH("customer/v2/companyinformations/{customerId}")
    fun updateCompanyInfo(
        @Path("customerId") customerId: Int,
        @Body payload: CompanyInformation
    ): Flowable<CompanyInformation>

    /**
     * Unlike the typed create and update calls, the reply here is a raw ResponseBody that the
     * caller must parse and close.
     */
    @GET("customer/v2/companyinformations")
    fun getCompanyInfo(@Query("customerId") customerId: Int): Flowable<ResponseBody>

    /**
     * The TIN format check is made per country, with the country passed as the countryCode query
     * parameter.
     */
    @GET("customer/v2/validation/tin/{tin}/checkformat")
    fun checkTinFormat(
        @Path("tin") tin: String,
        @Query("countryCode") countryCode: String
    ): Flowable<CheckFormatVatTinResponse>

    @GET("contract/v2/rest/validation/iban/{iban}")
    fun checkIBAN(@Path("iban") iban: String): Flowable<OnboardingBICResponse>

    /**
     * The part carries its own name and content type, and a null file sends the request without
     * any part. The Accept header asks for JSON so the reply can be decoded as a Logo.
     */
    @Multipart
    @PUT("customer/v2/companyinformations/file/{fileId}")
    @Headers("Accept:application/json")
    fun updateLogoFile(
        @Path("fileId") fileId: Int,
        @Part file: MultipartBody.Part?
    ): Flowable<Logo>

    @GET("customer/v2/companyinformations/file/{fileId}")
    fun getLogoFile(@Path("fileId") fileId: Int): Flowable<ResponseBody>

    @DELETE("customer/v2/companyinformations/file/{fileId}")
    fun deleteLogoFile(@Path("fileId") fileId: Int): Flowable<ResponseBody>

    /**
     * The key is sent in the query string and the MapURLRequest as the body, and like getCities
     * this returns a Call that the caller must execute or enqueue.
     */
    @POST(value = "v1/shortLinks")
    fun getMapShortLink(
        @Query("key") key: String,
        @Body body: MapURLRequest
    ): Call<MapURLResponse>
}

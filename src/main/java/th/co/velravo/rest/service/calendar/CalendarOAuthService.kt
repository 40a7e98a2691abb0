/*
 * Lists calendar providers for a brand, requests OAuth info for a provider by posting an
 * OAuthInfoRequestBody, and looks up the result stored under a state token. Each call emits its
 * parsed model through an RxJava Flowable.
 */
package th.co.velravo.rest.service.calendar

import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import th.co.velravo.rest.model.calendar.OAuthInfoRequestBody
import th.co.velravo.rest.model.calendar.Provider
import th.co.velravo.rest.model.calendar.ProviderOAuthInfo
import th.co.velravo.rest.model.calendar.StateTokenResult

interface CalendarOAuthService {

    @GET("calendar/v1/providers")
    fun getProviders(@Query("brandId") brandId: Int): Flowable<List<Provider>>

    @POST("calendar/v1/oauth/url")
    fun createProviderOAuthInfo(@Body requestBody: OAuthInfoRequestBody): Flowable<ProviderOAuthInfo>

    /**
     * Retrofit URL-encodes the token before it places it in the path.
     */
    @GET("calendar/v1/oauth/statetoken/{stateToken}")
    fun getStateTokenResult(@Path("stateToken") stateToken: String): Flowable<StateTokenResult>

}

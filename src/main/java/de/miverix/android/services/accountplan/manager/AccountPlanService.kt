/*
 * Retrofit interface that loads a customer's list of account plan responses, plus a factory that
 * builds a client for it with Gson conversion and 60-second OkHttp connect, read and write
 * timeouts.
 */
package de.miverix.android.services.accountplan.manager

import de.miverix.android.services.accountplan.model.AccountPlanResponse
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Query
import java.util.concurrent.TimeUnit

@Deprecated("Use AccountManager instead")
interface AccountPlanService {

    /**
     * customerId goes into the query string, and the header argument is sent unchanged as
     * Authorization; the returned Call does nothing until it is executed or enqueued.
     */
    @GET("bookingmgmt/v2/services")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    fun getAccontPlan(
        @Query("customerId") customerId: String,
        @Header("Authorization") header: String
    ): Call<List<AccountPlanResponse>>

    companion object {

        // Reassigned on every create call, before Retrofit reads it.
        private var baseUrl = ""

        fun create(): AccountPlanService {

            baseUrl = "https://rest.example/"

            val httpClientBuilder = OkHttpClient().newBuilder().connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS)

            val httpClient = httpClientBuilder.build()

            val retrofit = Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())
                .baseUrl(baseUrl).client(httpClient).build()

            // Each create call builds a new OkHttp client and a new Retrofit instance.
            return retrofit.create(AccountPlanService::class.java)
        }
    }
}

package th.co.velravo.rest.core

import android.content.Context
import android.os.Build
import android.provider.Settings
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import okio.Buffer
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import th.co.velravo.rest.client.account.OAuthManager
import th.co.velravo.rest.model.logging.LoggingBody
import th.co.velravo.rest.service.logging.LoggingService
import java.io.IOException
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Builds the Retrofit services of the app: RxJava2 (Flowable), plain Call and suspend functions,
 * with Gson honouring @Exclude. Every client sends a correlation id and reports failed calls to
 * LoggingBodyLiveData (the app's remote log).
 *
 * createService signs the requests of one user account with its bearer token from the TokenStore;
 * when the server answers 401 the token is refreshed once at the token endpoint and the request
 * repeated.
 */
object ServiceGenerator {

    private const val AUTHORIZATION = "Authorization"
    private const val TIMEOUT_SECONDS = 60L

    @JvmStatic
    val gson: Gson by lazy {
        GsonBuilder()
            .addSerializationExclusionStrategy(GsonSerializationExclusionStrategy())
            .addDeserializationExclusionStrategy(GsonDeserializationExclusionStrategy())
            .create()
    }

    @JvmStatic
    fun <S> createService(context: Context, serviceClass: Class<S>, userAccountId: String, accessToken: String? = null): S {
        val appContext = context.applicationContext
        val client = baseClient(appContext, userAccountId)
            .addInterceptor(BearerTokenInterceptor(appContext, userAccountId, accessToken))
            .authenticator(TokenRefreshAuthenticator(appContext, userAccountId))
            .build()
        return retrofit(APISettings.baseURL, client).create(serviceClass)
    }

    @JvmStatic
    fun createLogService(baseUrl: String): LoggingService {
        val client = OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .addInterceptor(CorrelationIdInterceptor())
            .build()
        return retrofit(baseUrl, client).create(LoggingService::class.java)
    }

    @JvmStatic
    fun <S> createAwsLambdaService(
        context: Context,
        headers: Map<String, String>,
        baseURL: String,
        serviceClass: Class<S>
    ): S {
        val client = baseClient(context.applicationContext, null)
            .addInterceptor(Interceptor { chain ->
                val builder = chain.request().newBuilder()
                headers.forEach { (name, value) -> builder.header(name, value) }
                chain.proceed(builder.build())
            })
            .build()
        return retrofit(baseURL, client).create(serviceClass)
    }

    private fun baseClient(context: Context, userAccountId: String?): OkHttpClient.Builder =
        OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .addInterceptor(CorrelationIdInterceptor())
            .addInterceptor(LoggingBodyInterceptor(context, userAccountId))

    private fun retrofit(baseUrl: String, client: OkHttpClient): Retrofit =
        Retrofit.Builder()
            .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
            .client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

    /**
     * Adds the account's bearer token, unless the call brings its own Authorization header (as
     * UserService.getAccountInfo does right after the password grant); without a stored token, the
     * token the service was made with (read before the account was deleted).
     */
    private class BearerTokenInterceptor(
        private val context: Context,
        private val userAccountId: String,
        private val accessToken: String?
    ) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            if (request.header(AUTHORIZATION) != null) return chain.proceed(request)
            val token = TokenStore.getInstance(context).getAccessToken(userAccountId) ?: accessToken
            if (token.isNullOrEmpty()) return chain.proceed(request)
            return chain.proceed(request.newBuilder().header(AUTHORIZATION, "Bearer $token").build())
        }
    }

    /**
     * On 401 refreshes the account's token at the token endpoint (once per request) and repeats
     * the request with the new token; the new token is stored for the account.
     */
    private class TokenRefreshAuthenticator(
        private val context: Context,
        private val userAccountId: String
    ) : Authenticator {
        override fun authenticate(route: Route?, response: Response): Request? {
            if (response.priorResponse != null) return null
            val tokenStore = TokenStore.getInstance(context)
            val stored = tokenStore.getToken(userAccountId) ?: return null
            val sentToken = response.request.header(AUTHORIZATION)?.removePrefix("Bearer ")
            val current = stored[TokenStore.KEY_ACCESS_TOKEN]
            // another request refreshed the token meanwhile: try again with that one
            if (current != null && current != sentToken) {
                return response.request.newBuilder().header(AUTHORIZATION, "Bearer $current").build()
            }
            val username = stored[TokenStore.KEY_USERNAME] ?: return null
            val password = stored[TokenStore.KEY_PASSWORD] ?: ""
            val refreshToken = stored[TokenStore.KEY_REFRESH_TOKEN] ?: return null
            val accessToken = OAuthManager.getInstance(context)
                .refreshTokenBlocking(username, password, refreshToken) ?: return null
            tokenStore.saveToken(
                userId = userAccountId,
                username = username,
                password = password,
                accessToken = accessToken.accessToken,
                refreshToken = accessToken.refreshToken,
                appDeviceId = accessToken.appDeviceId ?: stored[TokenStore.KEY_APP_DEVICE_ID]
            )
            return response.request.newBuilder()
                .header(AUTHORIZATION, "Bearer ${accessToken.accessToken}")
                .build()
        }
    }

    /**
     * Reports a call that failed (an error status or no answer) to LoggingBodyLiveData with what
     * the logging_body table keeps: url, method, headers, bodies, status and correlation id.
     */
    private class LoggingBodyInterceptor(
        private val context: Context,
        private val userAccountId: String?
    ) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val response = try {
                chain.proceed(request)
            } catch (e: IOException) {
                post(logOf(request, null, e))
                throw e
            }
            if (!response.isSuccessful) {
                post(logOf(request, response, null))
            }
            return response
        }

        private fun logOf(request: Request, response: Response?, error: Throwable?): LoggingBody =
            LoggingBody().apply {
                this.userAccountId = this@LoggingBodyInterceptor.userAccountId?.toIntOrNull()
                deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                host = request.url.host
                method = request.method
                requestedUrl = request.url.toString()
                correlationId = request.header("correlation-id")
                header = request.headers.newBuilder().removeAll(AUTHORIZATION).build().toString()
                requestedBody = request.body?.let { body ->
                    val buffer = Buffer()
                    try {
                        body.writeTo(buffer)
                        buffer.readUtf8()
                    } catch (e: IOException) {
                        null
                    }
                }
                httpStatus = response?.code
                responseBody = response?.peekBody(Long.MAX_VALUE)?.string()
                shortMessage = error?.message ?: "${response?.code} ${request.method} ${request.url.encodedPath}"
                fullMessage = error?.toString() ?: response?.message
                errorTimestamp = Date()
                deviceModel = "${Build.MANUFACTURER} ${Build.MODEL}"
                deviceOSVersion = Build.VERSION.RELEASE
                version = APISettings.deviceInfo?.appVersion
                this.error = error
            }

        private fun post(log: LoggingBody) {
            LoggingBodyLiveData.getInstance().currentLog.postValue(log)
        }
    }
}

package th.co.velravo.rest.client.account

import android.content.Context
import android.util.Base64
import com.google.gson.JsonObject
import de.miverix.android.R
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import th.co.velravo.rest.client.account.utils.LoginDeviceUtils
import th.co.velravo.rest.core.APISettings
import th.co.velravo.rest.core.CorrelationIdInterceptor
import th.co.velravo.rest.core.ServiceGenerator
import th.co.velravo.rest.model.AccessToken
import th.co.velravo.rest.model.TokenResult
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * The OAuth side of the sign-in: tokens from the token endpoint (password grant, client
 * credentials, refresh) with the app's client credentials (APISettings) and the device's login
 * form data, and the token check. Results arrive on the main thread.
 */
class OAuthManager private constructor(private val context: Context) : IOAuthManager {

    internal interface OAuthService {
        @FormUrlEncoded
        @POST("oauth/token")
        fun token(@Header("Authorization") clientAuthorization: String, @FieldMap fields: Map<String, String>): Flowable<AccessToken>

        @FormUrlEncoded
        @POST("oauth/token")
        fun tokenNow(@Header("Authorization") clientAuthorization: String, @FieldMap fields: Map<String, String>): retrofit2.Call<AccessToken>

        @GET("oauth/check_token")
        fun checkToken(@Header("Authorization") clientAuthorization: String, @Query("token") token: String): Flowable<TokenResult>
    }

    private val service: OAuthService
        get() = Retrofit.Builder()
            .baseUrl(APISettings.baseURL.let { if (it.endsWith("/")) it else "$it/" })
            .client(
                OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(CorrelationIdInterceptor())
                    .build()
            )
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(ServiceGenerator.gson))
            .build()
            .create(OAuthService::class.java)

    override fun getPasswordToken(username: String, password: String, callback: IOAuthManager.GetTokenCallBack<AccessToken>?) {
        request(form(username, password, GRANT_PASSWORD), callback)
    }

    override fun getCredentialsToken(callback: IOAuthManager.GetTokenCallBack<AccessToken>?) {
        request(form("", "", GRANT_CLIENT_CREDENTIALS), callback)
    }

    override fun getTokenRefresh(username: String, password: String, refreshToken: String, callback: IOAuthManager.GetTokenCallBack<AccessToken>?) {
        request(form(username, password, GRANT_REFRESH_TOKEN).apply { put(REFRESH_TOKEN, refreshToken) }, callback)
    }

    override fun checkToken(token: String, callback: IOAuthManager.GetTokenCallBack<TokenResult>?) {
        service.checkToken(clientAuthorization(), token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback?.onSuccess(it) }, { callback?.onError(errorMessage(it)) })
    }

    /**
     * The refresh grant on the calling thread (the HTTP client's authenticator runs it on its own
     * thread); null when the token endpoint refuses.
     */
    fun refreshTokenBlocking(username: String, password: String, refreshToken: String): AccessToken? =
        try {
            service.tokenNow(clientAuthorization(), form(username, password, GRANT_REFRESH_TOKEN).apply { put(REFRESH_TOKEN, refreshToken) })
                .execute().body()
        } catch (e: IOException) {
            null
        }

    private fun request(fields: Map<String, String>, callback: IOAuthManager.GetTokenCallBack<AccessToken>?) {
        service.token(clientAuthorization(), fields)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback?.onSuccess(it) }, { callback?.onError(errorMessage(it)) })
    }

    /**
     * The login form data of this device (LoginDeviceUtils) as form fields, named as the form's
     * serialized names.
     */
    private fun form(username: String, password: String, grantType: String): MutableMap<String, String> {
        val formData = LoginDeviceUtils.loginFormData(context, username, password, grantType)
        val json = ServiceGenerator.gson.toJsonTree(formData) as JsonObject
        val fields = LinkedHashMap<String, String>()
        json.entrySet().forEach { (name, value) ->
            if (!value.isJsonNull && (name != USERNAME && name != PASSWORD || grantType != GRANT_CLIENT_CREDENTIALS)) {
                fields[name] = value.asString
            }
        }
        return fields
    }

    private fun clientAuthorization(): String {
        val credentials = "${APISettings.clientId}:${APISettings.clientSecret}"
        return "Basic " + Base64.encodeToString(credentials.toByteArray(), Base64.NO_WRAP)
    }

    /**
     * The login messages of the app: one per HTTP status of the token endpoint (as for the older
     * form login), the no-network text when the server can't be reached.
     */
    private fun errorMessage(throwable: Throwable): String {
        if (throwable is HttpException) {
            val resource = when (throwable.code()) {
                400 -> R.string.login_error_code_400
                401 -> R.string.login_error_code_401
                403 -> R.string.login_error_code_403
                404 -> R.string.login_error_code_404
                500 -> R.string.login_error_code_500
                502 -> R.string.login_error_code_502
                503 -> R.string.login_error_code_503
                504 -> R.string.login_error_code_504
                else -> R.string.login_error_code_default
            }
            return context.getString(resource)
        }
        if (throwable is IOException) return context.getString(R.string.no_network)
        return context.getString(R.string.login_error_code_default)
    }

    companion object {
        private const val GRANT_PASSWORD = "password"
        private const val GRANT_CLIENT_CREDENTIALS = "client_credentials"
        private const val GRANT_REFRESH_TOKEN = "refresh_token"
        private const val REFRESH_TOKEN = "refresh_token"
        private const val USERNAME = "username"
        private const val PASSWORD = "password"

        @Volatile
        private var instance: OAuthManager? = null

        @JvmStatic
        fun getInstance(context: Context): OAuthManager =
            instance ?: synchronized(OAuthManager::class.java) {
                instance ?: OAuthManager(context.applicationContext).also { instance = it }
            }
    }
}

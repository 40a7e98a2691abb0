package th.co.velravo.rest.core

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The OAuth tokens of every signed-in user account, keyed by the user account id, with the
 * credentials the token endpoint needs to refresh them. Kept in private shared preferences, so a
 * process that starts without the entry screen (a worker, a receiver) still finds them.
 */
class TokenStore private constructor(context: Context) {

    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    private val gson = Gson()

    fun saveToken(
        userId: String,
        username: String,
        password: String,
        accessToken: String,
        refreshToken: String,
        appDeviceId: String?
    ) {
        val token = hashMapOf(
            KEY_USER_ACCOUNT_ID to userId,
            KEY_USERNAME to username,
            KEY_PASSWORD to password,
            KEY_ACCESS_TOKEN to accessToken,
            KEY_REFRESH_TOKEN to refreshToken
        )
        appDeviceId?.let { token[KEY_APP_DEVICE_ID] = it }
        preferences.edit().putString(userId, gson.toJson(token)).apply()
    }

    /**
     * The stored token fields of the account (a HashMap the caller may extend), or null.
     */
    fun getToken(userAccountId: String): Map<String, String>? {
        val json = preferences.getString(userAccountId, null) ?: return null
        return gson.fromJson<HashMap<String, String>>(json, object : TypeToken<HashMap<String, String>>() {}.type)
    }

    fun getAccessToken(userAccountId: String): String? = getToken(userAccountId)?.get(KEY_ACCESS_TOKEN)

    fun removeToken(userAccountId: String) {
        preferences.edit().remove(userAccountId).apply()
    }

    fun clear() {
        preferences.edit().clear().apply()
    }

    companion object {
        private const val PREFERENCES_NAME = "token_store"

        const val KEY_USER_ACCOUNT_ID = "user_account_id"
        const val KEY_USERNAME = "username"
        const val KEY_PASSWORD = "password"
        const val KEY_ACCESS_TOKEN = "access_token"
        const val KEY_REFRESH_TOKEN = "refresh_token"
        const val KEY_APP_DEVICE_ID = "app_device_id"

        @Volatile
        private var instance: TokenStore? = null

        @JvmStatic
        fun getInstance(context: Context): TokenStore =
            instance ?: synchronized(TokenStore::class.java) {
                instance ?: TokenStore(context).also { instance = it }
            }
    }
}

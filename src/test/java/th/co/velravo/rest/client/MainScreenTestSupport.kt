package th.co.velravo.rest.client

import android.content.Context
import de.miverix.android.application.launch.APISettingsTask
import org.robolectric.shadows.ShadowLooper
import th.co.velravo.rest.client.account.IOAuthManager
import th.co.velravo.rest.client.account.OAuthManager
import th.co.velravo.rest.core.TokenStore
import th.co.velravo.rest.model.AccessToken

/**
 * Test support of the main-screen tests: the API settings the app's start fills, a sign-in through
 * the app's token endpoint client, and waiting for an asynchronous answer while the main looper
 * runs.
 */
object MainScreenTestSupport {

    fun setUpApi(context: Context) {
        APISettingsTask(context).run()
    }

    /** Signs the account in at the server stand-in and keeps its token as the login does. */
    fun signIn(context: Context, userAccountId: Int, username: String, password: String) {
        val token = await<AccessToken> { done ->
            OAuthManager.getInstance(context).getPasswordToken(username, password, object : IOAuthManager.GetTokenCallBack<AccessToken> {
                override fun onSuccess(accessToken: AccessToken) = done(accessToken)
                override fun onError(errorMessage: String) = throw AssertionError("sign-in failed: $errorMessage")
            })
        }
        TokenStore.getInstance(context).saveToken(userAccountId.toString(), username, password,
            token.accessToken, token.refreshToken, token.appDeviceId)
    }

    /** Runs the start block and idles the main looper until it answers (10 s at most). */
    fun <T> await(start: ((T) -> Unit) -> Unit): T {
        var result: Any? = UNSET
        start { result = it }
        val deadline = System.currentTimeMillis() + 10_000
        while (result === UNSET) {
            ShadowLooper.idleMainLooper()
            if (System.currentTimeMillis() > deadline) throw AssertionError("no answer within 10 s")
            Thread.sleep(10)
        }
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    /**
     * Forgets the process-wide instances the app keeps (database, repositories, data sources), so
     * a test starts from its own application and database.
     */
    fun resetSingletons(vararg classes: Class<*>) {
        for (c in classes) {
            for (f in c.declaredFields) {
                if (java.lang.reflect.Modifier.isStatic(f.modifiers) && f.type == c && f.name.equals("INSTANCE", ignoreCase = true)) {
                    f.isAccessible = true
                    f.set(null, null)
                }
            }
        }
    }

    private val UNSET = Any()
}

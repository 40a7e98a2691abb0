package th.co.velravo.rest.client

import android.app.Activity
import android.app.Application
import android.content.Intent
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import de.miverix.android.R
import de.miverix.android.main.MainActivity_
import java.util.concurrent.TimeUnit
import th.co.velravo.rest.client.navigation.adapter.NavigationMenuAdapter
import th.co.velravo.rest.client.navigation.data.model.NavigationMenu
import androidx.work.testing.WorkManagerTestInitHelper
import de.miverix.android.application.launch.APISettingsTask
import org.robolectric.shadows.ShadowLooper
import th.co.velravo.rest.client.account.AccountManager
import th.co.velravo.rest.client.account.AccountTestSupport
import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.client.database.AppDatabase
import th.co.velravo.rest.client.preferences.LocalPreferencesDataSource
import th.co.velravo.rest.client.settings.SettingsTestSupport
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.model.useraccount.UserAccount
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

    /** This part's process-wide instances that are neither repositories nor data sources. */
    private val mainScreenSingletons = listOf(
        "th.co.velravo.rest.client.feedback.tracking.TrackingManager",
        "de.miverix.android.main.FlutterHelper"
    )

    /**
     * A returning customer: signed in through the app's account manager (as the login screen does),
     * the setup wizard already shown; then the launcher starts the app and the main screen it
     * ends on is returned.
     */
    fun openMainScreen(context: Context, username: String, password: String, whatsNewSeenIn: String = "6.7.10"): Activity {
        AccountTestSupport.start(context)
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString("whats_new_has_seen_in_old_version_name", whatsNewSeenIn).commit()
        for (className in mainScreenSingletons) {
            val type = try { Class.forName(className) } catch (e: ClassNotFoundException) { continue }
            type.declaredFields.filter { java.lang.reflect.Modifier.isStatic(it.modifiers) && it.type == type }.forEach {
                it.isAccessible = true
                it.set(null, null)
            }
        }
        AccountTestSupport.startFirebase(context)
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        val accountManager = AccountManager.getInstance(context, AppDatabase.getInstance(context), AppExecutors())
        val account = await<UserAccount> { done ->
            accountManager.authenticateAccount(username, password, false, object : AccountsDataSource.GetDataCallback<UserAccount> {
                override fun onDataLoaded(result: UserAccount) = done(result)
                override fun onError(error: String?) = throw AssertionError("sign-in failed: $error")
            })
        }
        await<Any> { done ->
            accountManager.getNecessaryAccountInfo(account, object : AccountsDataSource.GetDataCallback<UserAccount> {
                override fun onDataLoaded(result: UserAccount) = done(result)
                override fun onError(error: String?) = throw AssertionError("account data failed: $error")
            })
        }
        await<Any> { done ->
            LocalPreferencesDataSource.getInstance(context, AppExecutors(), AppDatabase.getInstance(context))
                .savePreference(account.userAccountId, "pref_did_display_onboarding_wizard", "true") { done(it) }
        }
        // The launcher activity, then each activity it starts, up to the main screen.
        var intent: Intent? = context.packageManager.getLaunchIntentForPackage(context.packageName)
        while (true) {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent!!.component!!.className) as Class<Activity>
            controller = Robolectric.buildActivity(cls, intent).setup()
            if (controller!!.get() is MainActivity_) return controller!!.get()
            idleUntil(30_000) { intent = shadowOf(context as Application).nextStartedActivity; intent != null }
        }
    }

    /** The controller of the main screen that [openMainScreen] opened (to pause and resume it). */
    var controller: ActivityController<Activity>? = null

    /** Runs the main looper, its clock going on with the real time, until done() holds. */
    fun idleUntil(timeoutMillis: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    /**
     * Opens the drawer (without animation: the host draws no frames), taps the menu entry with this
     * id and lets the drawer close, its slide stepped on as frames would (computeScroll).
     */
    fun openFromDrawer(main: Activity, menuId: Int) {
        val drawer = main.findViewById<DrawerLayout>(R.id.drawer_layout)
        drawer.openDrawer(GravityCompat.START, false)
        val list = main.findViewById<View>(R.id.nav_view).findViewById<RecyclerView>(R.id.recyclerView)
        var menus: List<NavigationMenu> = emptyList()
        var position = -1
        try {
            // the list is rebuilt while the features load: the entry's row is looked up afresh each time,
            // and looked up again where the list dropped it while it was scrolled to
            idleUntil {
                menus = (list.adapter as NavigationMenuAdapter).dataSource.orEmpty()
                position = menus.indexOfFirst { it.id == menuId }
                if (position >= 0) list.scrollToPosition(position)
                val row = list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<View>(R.id.itemRL)
                drawer.isDrawerOpen(GravityCompat.START) && position >= 0 && row != null &&
                    try {
                        // tapped as the user sees it once brought into view: while it is still the entry's row (the list
                        // binds its rows anew, to other entries, where it is rebuilt or laid out meanwhile)
                        SettingsTestSupport.reach(row)
                        val still = (list.adapter as NavigationMenuAdapter).dataSource?.getOrNull(position)?.id == menuId &&
                            list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<View>(R.id.itemRL) === row
                        if (still) { row.performClick(); ShadowLooper.idleMainLooper() }
                        still
                    } catch (e: AssertionError) { if (row.isAttachedToWindow) throw e; false }
            }
        } catch (e: IllegalStateException) {
            throw AssertionError("menu $menuId not in the drawer: ${menus.map { it.id }}")
        }
        idleUntil { drawer.computeScroll(); !drawer.isDrawerOpen(GravityCompat.START) }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    /** The page fragment of this type on the main screen. */
    inline fun <reified T : Fragment> page(main: Activity): T =
        (main as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<T>().single()

    /** Every text shown under the view. */
    fun texts(v: View): List<String> {
        if (v.visibility != View.VISIBLE) return emptyList()
        val own = if (v is TextView && v.text.isNotEmpty()) listOf(v.text.toString()) else emptyList()
        return own + if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()
    }

    private val UNSET = Any()
}

package th.co.velravo.rest.client.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.work.testing.WorkManagerTestInitHelper
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import th.co.velravo.rest.client.account.AccountTestSupport
import th.co.velravo.rest.client.callforwarding.ForwardingTestSupport
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Test support of the settings screens: the signed-in account with a fresh start of the app's
 * singletons (the accounts' and forwarding's, and the settings screens' repositories and data
 * sources), the screens opened as the settings page opens them, and their views found by text.
 */
object SettingsTestSupport {

    private val singletons = listOf(
        "th.co.velravo.rest.client.phoneservice.data.PhoneServiceRepository",
        "th.co.velravo.rest.client.phoneservice.data.remote.PhoneServiceRemoteDataSource",
        "th.co.velravo.rest.client.phoneservice.data.local.PhoneServiceLocalDataSource",
        "th.co.velravo.rest.client.customer.data.remote.CustomerRemoteDataSource",
        "th.co.velravo.rest.client.customer.data.local.CustomerLocalDataSource",
        "th.co.velravo.rest.client.customer.CustomersRepository",
        "th.co.velravo.rest.client.settings.emails.data.remote.EmailsRemoteDataSource",
        "th.co.velravo.rest.client.settings.emails.data.local.EmailsLocalDataSource",
        "th.co.velravo.rest.client.settings.emails.data.EmailsRepository",
        "th.co.velravo.rest.client.settings.notification.data.remote.DocumentNotificationsRemoteDataSource",
        "th.co.velravo.rest.client.settings.notification.data.local.DocumentNotificationsLocalDataSource",
        "th.co.velravo.rest.client.settings.notification.data.DocumentNotificationsRepository",
        "th.co.velravo.rest.client.settings.account.recovery.AccountRecoveryRemoteDataSource",
        "th.co.velravo.rest.client.onboarding.source.OnboardingAssistantRepository",
        "th.co.velravo.rest.client.onboarding.source.remote.OnboardingAssistantRemoteDataSource",
        "th.co.velravo.rest.client.onboarding.source.local.OnboardingAssistantLocalDataSource",
        "th.co.velravo.rest.client.notification.data.remote.NotificationsRemoteDataSource",
        "th.co.velravo.rest.client.notification.data.local.NotificationsLocalDataSource",
        "th.co.velravo.rest.client.notification.NotificationsRepository",
        "th.co.velravo.rest.client.navigation.data.NavigationMenuRepository",
        "th.co.velravo.rest.client.navigation.data.remote.NavigationMenuRemoteDataSource",
        "th.co.velravo.rest.client.navigation.data.local.NavigationMenuLocalDataSource",
        "th.co.velravo.rest.client.localization.data.remote.LocalizationRemoteDataSource",
        "th.co.velravo.rest.client.localization.data.local.LocalizationLocalDataSource",
        "th.co.velravo.rest.client.localization.LocalizationRepository",
        "de.miverix.android.answerings.repo.GreetingsRemoteDataSource"
    )

    /** The app's start for a test, the account signed in (phone service loaded), Firebase and WorkManager as on a device. */
    fun signIn(context: Context): UserAccount {
        val account = ForwardingTestSupport.signIn(context)
        for (className in singletons) {
            val type = Class.forName(className)
            type.declaredFields.filter { java.lang.reflect.Modifier.isStatic(it.modifiers) && it.type == type }.forEach {
                it.isAccessible = true
                it.set(null, null)
            }
        }
        AccountTestSupport.startFirebase(context)
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        return account
    }

    /** Starts the screen of this intent (as startActivity would) and lets its first loads answer. */
    fun <T : Activity> open(type: Class<T>, intent: Intent): T {
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        idle(500)
        return activity
    }

    /** Runs the main looper for a while (answers from the server stand-in come back on it). */
    fun idle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The view under root showing exactly this text, or null. */
    fun find(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }

    /** Clicks the view showing this text (or its nearest clickable parent) under root. */
    fun click(root: View, text: String) {
        var view = find(root, text) ?: throw AssertionError("no view shows \"$text\" in ${texts(root)}")
        while (!view.isClickable && view.parent is View) view = view.parent as View
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun awaitMain(timeoutMillis: Long = 20_000, done: () -> Boolean) = AccountTestSupport.awaitMain(timeoutMillis, done)
}

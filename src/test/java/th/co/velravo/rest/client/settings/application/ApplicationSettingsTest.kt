package th.co.velravo.rest.client.settings.application

import android.app.Application
import android.view.View
import android.webkit.WebView
import android.widget.CompoundButton
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import de.miverix.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.Records
import standin.server.StandInServerRule
import th.co.velravo.rest.client.notification.PushTestSupport
import th.co.velravo.rest.client.settings.SettingsTestSupport
import th.co.velravo.rest.client.settings.SettingsTestSupport.awaitMain
import th.co.velravo.rest.client.settings.SettingsTestSupport.open
import th.co.velravo.rest.client.settings.SettingsTestSupport.texts
import th.co.velravo.rest.client.settings.application.imprint.ImprintActivity
import th.co.velravo.rest.client.settings.application.notification.AppNotificationActivity
import th.co.velravo.rest.client.settings.application.troubleshooting.TroubleShootingActivity
import th.co.velravo.rest.client.settings.privacy.GoogleAnalyticsActivity
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * The app's own settings: the imprint, push messages on and off for the accounts on this device,
 * the troubleshooting reset and the analytics opt-in.
 */
@RunWith(RobolectricTestRunner::class)
class ApplicationSettingsTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Application = ApplicationProvider.getApplicationContext()
    private val preferences by lazy { PreferenceManager.getDefaultSharedPreferences(context) }
    private lateinit var account: UserAccount

    @Before
    fun setUp() {
        account = SettingsTestSupport.signIn(context)
    }

    @Test
    fun theImprintPageShowsTheImprint() {
        val screen = open(ImprintActivity::class.java, ImprintActivity.newIntent(context, account))
        val page = shadowOf(screen.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL
        assertEquals(context.getString(R.string.imprint_html), page.data)
    }

    @Test
    fun pushMessagesAreSwitchedOnAndOffForTheDevice() {
        PushTestSupport.deviceToken(context, "fcm-settings-1")
        preferences.edit().putBoolean("notification", false).commit()
        val screen = open(AppNotificationActivity::class.java, AppNotificationActivity.newIntent(context, account))
        val switch = screen.findViewById<CompoundButton>(R.id.app_notification_switch)
        assertFalse(switch.isChecked)

        SettingsTestSupport.tap(switch)
        awaitMain { preferences.getBoolean("notification", false) }
        val device = server.server().store().list("pushdevices").single()
        assertEquals("fcm-settings-1", Records.text(device, "deviceToken"))
        assertTrue(device.has("key"))

        SettingsTestSupport.tap(switch)
        awaitMain { !preferences.getBoolean("notification", true) }
        assertTrue(server.server().store().list("pushdevices").isEmpty())
    }

    @Test
    fun pushMessagesAreSwitchedOnOnTheScreenMadeAnewByAConfigurationChange() {
        PushTestSupport.deviceToken(context, "fcm-settings-2")
        preferences.edit().putBoolean("notification", false).commit()
        val controller = Robolectric.buildActivity(AppNotificationActivity::class.java, AppNotificationActivity.newIntent(context, account)).setup()
        // the system's dark theme or language switched while the screen is open: the screen is made anew
        val screen = controller.recreate().get()
        SettingsTestSupport.idle(300)
        val switch = screen.findViewById<CompoundButton>(R.id.app_notification_switch)
        assertFalse(switch.isChecked)

        SettingsTestSupport.tap(switch)
        awaitMain { preferences.getBoolean("notification", false) }
        assertEquals("fcm-settings-2", Records.text(server.server().store().list("pushdevices").single(), "deviceToken"))
    }

    @Test
    fun theTroubleshootingResetReloadsTheAccountAndSaysSo() {
        val screen = open(TroubleShootingActivity::class.java, TroubleShootingActivity.newIntent(context, account))
        SettingsTestSupport.tap(screen.findViewById<View>(R.id.reset_button))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val confirm = SettingsTestSupport.alertDialog()
        SettingsTestSupport.tap(confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE))

        awaitMain { SettingsTestSupport.alertDialog() !== confirm }
        assertTrue(context.getString(R.string.success_register_push) in texts(SettingsTestSupport.alertDialog().window!!.decorView))
    }

    @Test
    fun theAnalyticsOptOutIsKept() {
        val screen = open(GoogleAnalyticsActivity::class.java, GoogleAnalyticsActivity.newIntent(context, account))
        val switch = screen.findViewById<CompoundButton>(R.id.google_analytics_switch)
        assertTrue(switch.isChecked)

        SettingsTestSupport.tap(switch)
        assertFalse(preferences.getBoolean("googleAnalytics", true))
        val again = open(GoogleAnalyticsActivity::class.java, GoogleAnalyticsActivity.newIntent(context, account))
        assertFalse(again.findViewById<CompoundButton>(R.id.google_analytics_switch).isChecked)
    }
}

package th.co.velravo.rest.client.settings.application

import android.app.Application
import android.preference.PreferenceManager
import android.widget.CompoundButton
import androidx.test.core.app.ApplicationProvider
import de.miverix.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.server.Records
import standin.server.StandInServerRule
import th.co.velravo.rest.client.notification.PushTestSupport
import th.co.velravo.rest.client.settings.SettingsTestSupport
import th.co.velravo.rest.client.settings.SettingsTestSupport.awaitMain
import th.co.velravo.rest.client.settings.SettingsTestSupport.open
import th.co.velravo.rest.client.settings.application.notification.AppNotificationActivity
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Push messages on and off in the app settings: switching on registers the device for the
 * account's phone service at the server, switching off removes it; the choice is kept.
 */
@RunWith(RobolectricTestRunner::class)
class AppNotificationSettingsTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Application = ApplicationProvider.getApplicationContext()
    private lateinit var account: UserAccount

    @Before
    fun setUp() {
        account = SettingsTestSupport.signIn(context)
        PushTestSupport.deviceToken(context, "device-token-1")
    }

    @Test
    fun theSwitchRegistersAndRemovesTheDeviceAtTheServer() {
        @Suppress("DEPRECATION") val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        preferences.edit().putBoolean("notification", false).commit()
        val screen = open(AppNotificationActivity::class.java, AppNotificationActivity.newIntent(context, account))
        val switch = screen.findViewById<CompoundButton>(R.id.app_notification_switch)
        assertFalse(switch.isChecked)

        switch.performClick()
        awaitMain { preferences.getBoolean("notification", false) }
        assertEquals(listOf("2001"), devices())

        switch.performClick()
        awaitMain { !preferences.getBoolean("notification", true) }
        assertEquals(emptyList<String>(), devices())
    }

    private fun devices() = server.server().store().where("pushdevices", "deviceToken", "device-token-1")
        .map { Records.text(it, "phoneServiceId") }
}

package th.co.velravo.rest.client.calendar.setting.callhandling

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import de.miverix.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.server.StandInServerRule
import th.co.velravo.rest.client.MainScreenTestSupport.idleUntil
import th.co.velravo.rest.client.MainScreenTestSupport.texts
import th.co.velravo.rest.client.calendar.CalendarTestSupport

/**
 * The calendar settings the calendar tab's menu opens: the linked calendar accounts and the
 * call-handling calendars of the signed-in customer (anna.berger, one Google account with one
 * call-handling calendar, her plan allowing one).
 */
@RunWith(RobolectricTestRunner::class)
class CallHandlingCalendarsTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun openSettings(): Activity {
        val main = CalendarTestSupport.openCalendarTab(context)
        shadowOf(main).clickMenuItem(R.id.menu_settings)
        val started = shadowOf(main).nextStartedActivity
        assertEquals(CallHandlingCalendarActivity::class.java.name, started?.component?.className)
        val screen = Robolectric.buildActivity(CallHandlingCalendarActivity::class.java, started).setup().get()
        idleUntil { listOf("anna.berger@example.com", "Client meetings").all { it in texts(screen.window.decorView) } }
        return screen
    }

    @Test
    fun anUnlinkedCalendarAccountIsRemovedWithItsCallHandlingCalendars() {
        val screen = openSettings()
        screen.findViewById<View>(R.id.unlinkButton).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        idleUntil { "anna.berger@example.com" !in texts(screen.window.decorView) }
        assertNull(server.server().store().get("calendaraccounts", 3001))
        assertNull(server.server().store().get("callhandlingcalendars", 3201))
    }

    @Test
    fun atThePlansLimitANewConfigurationIsOfferedOnlyAsAnUpgrade() {
        val screen = openSettings()
        idleUntil { screen.findViewById<View>(R.id.newConfigurationLL).visibility == View.GONE }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.requestConfigurationLL).visibility)
    }
}

package th.co.velravo.rest.client.calendar.setting.callhandling

import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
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
import org.robolectric.shadows.ShadowLooper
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

    @Test
    fun aCallHandlingCalendarDraggedByItsHandleAboveAnotherTakesItsPlace() {
        server.server().store().insert("callhandlingcalendars", JsonParser.parseString("""{"id": 3202, "phoneServiceId": 2001,
            "calendarId": 3102, "calendar": {"id": 3102, "name": "Holidays", "type": "GOOGLE", "readonly": false, "calendarStatus": "ACTIVE"},
            "callHandling": {"forwardingInstruction": "NEVER", "excuse": "on holiday", "info": "", "priority": 2},
            "forwardingInstruction": "NEVER", "excuse": "on holiday", "info": "", "priority": 2, "status": "ACTIVE", "linkedStatus": "LINKED"}""").asJsonObject)
        val screen = openSettings()
        val list = screen.findViewById<RecyclerView>(R.id.callHandlingCalendarRecyclerView)
        fun titles() = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvTitle).text.toString() }
        // the server's list loaded (the stored one shows first; the server's replaces it)
        idleUntil { titles() == listOf("Holidays", "Client meetings") && screen.findViewById<View>(R.id.progressIndicator2).visibility == View.GONE }

        // "Client meetings" taken by its handle, moved up past the first row and let go
        val row = list.getChildAt(1)
        val handle = row.findViewById<View>(R.id.ivHandle)
        val at = IntArray(2).also { handle.getLocationInWindow(it) }
        val origin = IntArray(2).also { list.getLocationInWindow(it) }
        val x = at[0] - origin[0] + handle.width / 2f
        val y = at[1] - origin[1] + handle.height / 2f
        fun touch(action: Int, dy: Float) = list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y + dy, 0))
        touch(MotionEvent.ACTION_DOWN, 0f)
        ShadowLooper.idleMainLooper()
        touch(MotionEvent.ACTION_MOVE, -row.height / 2f)
        ShadowLooper.idleMainLooper()
        // past the list's top the helper scrolls the list on every frame until the finger lifts
        touch(MotionEvent.ACTION_MOVE, -row.height * 1.5f)
        touch(MotionEvent.ACTION_UP, -row.height * 1.5f)

        val store = server.server().store()
        idleUntil { store.get("callhandlingcalendars", 3201).getAsJsonObject("callHandling").get("priority").asInt == 2 }
        assertEquals(1, store.get("callhandlingcalendars", 3202).getAsJsonObject("callHandling").get("priority").asInt)
        idleUntil { titles() == listOf("Client meetings", "Holidays") }
    }
}

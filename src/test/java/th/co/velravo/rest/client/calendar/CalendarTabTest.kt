package th.co.velravo.rest.client.calendar

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import de.miverix.android.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServerRule
import th.co.velravo.rest.client.MainScreenTestSupport.idleUntil
import th.co.velravo.rest.client.MainScreenTestSupport.texts
import th.co.velravo.rest.client.calendar.instruction.event.AddEditCallHandlingEventActivity
import th.co.velravo.rest.client.calendar.instruction.event.AddEditCallHandlingEventFragment
import java.time.LocalDate
import androidx.viewpager2.widget.ViewPager2
import th.co.velravo.rest.client.calendar.tutorial.CalendarTutorialActivity

/** The calendar tab of a signed-in customer (anna.berger) against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class CalendarTabTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun hourRows(day: View): List<List<String>> {
        val rows = day.findViewById<ViewGroup>(de.miverix.android.calendars.R.id.llDayView)
        return (0 until rows.childCount).map { texts(rows.getChildAt(it)) }
    }

    @Test
    fun theDayViewShowsTheCallHandlingEventsOfTheDayUnderItsHours() {
        val today = LocalDate.now()
        server.server().store().insert("callhandlingevents", JsonObject().apply {
            addProperty("id", "ev-today"); addProperty("callHandlingCalendarId", 3201)
            addProperty("subject", "Board meeting"); addProperty("allDay", false)
            addProperty("startDateTime", "${today}T14:00:00"); addProperty("endDateTime", "${today}T15:00:00")
        })
        val main = CalendarTestSupport.openCalendarTab(context)
        val day = CalendarTestSupport.dayView(main).requireView()
        idleUntil { "Board meeting" in texts(day) }

        // one row per hour, each showing its own hour only (the first one too)
        val rows = hourRows(day)
        assertEquals(24, rows.size)
        assertEquals(1, rows.first().size)
        assertEquals(24, rows.flatten().toSet().size)
    }

    @Test
    fun anEventCreatedFromTheAddButtonIsSavedAndShownInTheDayView() {
        val main = CalendarTestSupport.openCalendarTab(context)
        val day = CalendarTestSupport.dayView(main).requireView()
        day.findViewById<View>(R.id.floating_add_button).performClick()
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(AddEditCallHandlingEventActivity::class.java.name, started.intent.component?.className)

        val edit = Robolectric.buildActivity(AddEditCallHandlingEventActivity::class.java, started.intent).setup().get()
        val form = (edit as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<AddEditCallHandlingEventFragment>().single()
        idleUntil { form.requireView().findViewById<android.widget.TextView>(R.id.textInputCalendar).text.isNotEmpty() }
        form.binding.eventTitleBox.binding.eventTextInput.setText("Dentist")
        form.binding.instructionBox.binding.tvForwardingVip.performClick()
        form.binding.instructionBox.binding.atvExcuse.setText("at the dentist")
        shadowOf(edit).clickMenuItem(R.id.menu_item_save)
        idleUntil { edit.isFinishing }

        val saved = server.server().store().list("callhandlingevents").single { it.get("subject")?.asString == "Dentist" }
        assertEquals("VIPS", saved.getAsJsonObject("callHandling").get("forwardingInstruction").asString)
        assertEquals("at the dentist", saved.getAsJsonObject("callHandling").get("excuse").asString)
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        shadowOf(main).receiveResult(started.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        idleUntil { "Dentist" in texts(day) }
    }

    @Test
    fun theMenusTutorialOpensTheTutorialsStartPage() {
        val main = CalendarTestSupport.openCalendarTab(context)
        shadowOf(main).clickMenuItem(R.id.menu_tutorial)
        val started = shadowOf(main).nextStartedActivity
        assertEquals(CalendarTutorialActivity::class.java.name, started?.component?.className)

        val tutorial = Robolectric.buildActivity(CalendarTutorialActivity::class.java, started).setup().get()
        assertEquals(1, tutorial.findViewById<ViewPager2>(R.id.viewPager).adapter!!.itemCount)
    }
}

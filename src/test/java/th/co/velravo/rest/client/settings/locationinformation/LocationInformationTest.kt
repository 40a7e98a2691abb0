package th.co.velravo.rest.client.settings.locationinformation

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import de.miverix.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServerRule
import th.co.velravo.rest.client.onboarding.views.upgradeaccount.AddressAutocomplete
import th.co.velravo.rest.client.settings.SettingsTestSupport
import th.co.velravo.rest.client.settings.SettingsTestSupport.awaitMain
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.AddEditLocationInformationActivity

/** The company locations as the settings page opens them: the list, a new location and an edited one. */
@RunWith(RobolectricTestRunner::class)
class LocationInformationTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Application = ApplicationProvider.getApplicationContext()
    private val store get() = server.server().store()

    private fun open(): LocationInformationActivity {
        val account = SettingsTestSupport.signIn(context)
        return SettingsTestSupport.open(LocationInformationActivity::class.java, LocationInformationActivity.newIntent(context, account))
    }

    /** The list laid out, once its locations have come. */
    private fun list(activity: Activity): RecyclerView {
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        awaitMain { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0); list.layout(0, 0, 1080, 6000)
        return list
    }

    /** The add/edit screen that the list started, with its sections laid out. */
    private fun addEdit(activity: Activity): AddEditLocationInformationActivity {
        val started = shadowOf(activity).nextStartedActivityForResult
        val screen = Robolectric.buildActivity(AddEditLocationInformationActivity::class.java, started.intent).setup().get()
        SettingsTestSupport.idle(500)
        val sections = screen.findViewById<RecyclerView>(R.id.recycleView)
        sections.measure(0, 0); sections.layout(0, 0, 1080, 8000)
        return screen
    }

    @Test
    fun listsTheLocationWithItsOfficeHours() {
        val texts = SettingsTestSupport.texts(list(open()))
        assertTrue(texts.toString(), texts.contains("Berger Consulting"))
        assertTrue(texts.toString(), texts.any { it.contains("Friedrichstraße 12") })
        assertTrue(texts.toString(), texts.containsAll(listOf("09:00-17:00", "09:00-14:00", "Closed")))
    }

    @Test
    fun addsALocationWithOfficeHours() {
        val activity = open()
        list(activity)
        activity.findViewById<View>(R.id.add_btn).performClick()
        val screen = addEdit(activity)

        screen.findViewById<EditText>(R.id.location_name_input_text).setText("Workshop North")
        screen.findViewById<AddressAutocomplete>(R.id.street_input_layout).text = "Torstraße 5"
        screen.findViewById<EditText>(R.id.city_dropdown).setText("Berlin")
        screen.findViewById<EditText>(R.id.zip_input_text).setText("10119")
        screen.findViewById<View>(R.id.setTimeSuggestion2).performClick()
        screen.findViewById<View>(R.id.save_button).performClick()

        awaitMain { store.where("companylocations", "name", "Workshop North").isNotEmpty() }
        val saved = store.where("companylocations", "name", "Workshop North").single()
        assertEquals(5001, saved.get("customerId").asInt)
        assertEquals("Torstraße 5", saved.get("address").asString)
        assertEquals("08:00-18:00;", saved.get("mondayBusinessHours").asString)
        assertEquals("-;", saved.get("sundayBusinessHours").asString)
        awaitMain { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun editsALocation() {
        val activity = open()
        list(activity).findViewById<View>(R.id.edit_btn).performClick()
        val screen = addEdit(activity)
        val name = screen.findViewById<EditText>(R.id.location_name_input_text)
        awaitMain { name.text.toString() == "Berger Consulting" }
        name.setText("Berger Consulting Mitte")
        screen.findViewById<View>(R.id.save_button).performClick()

        awaitMain { store.get("companylocations", 4101).get("name").asString == "Berger Consulting Mitte" }
        val saved = store.get("companylocations", 4101)
        assertEquals(true, saved.get("headquarter").asBoolean)
        assertEquals("09:00-17:00;", saved.get("mondayBusinessHours").asString)
    }
}

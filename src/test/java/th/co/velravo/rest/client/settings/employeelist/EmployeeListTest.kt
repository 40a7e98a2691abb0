package th.co.velravo.rest.client.settings.employeelist

import android.app.Application
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import de.miverix.android.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import standin.server.StandInServerRule
import th.co.velravo.rest.client.settings.SettingsTestSupport
import th.co.velravo.rest.client.settings.SettingsTestSupport.awaitMain

/** The employee list as the settings page opens it: the phone service's employees, a new one added. */
@RunWith(RobolectricTestRunner::class)
class EmployeeListTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun addsAnEmployeeFromTheList() {
        val account = SettingsTestSupport.signIn(context)
        val activity = SettingsTestSupport.open(EmployeeListActivity::class.java, EmployeeListActivity.newIntent(context, account))
        val list = activity.findViewById<RecyclerView>(R.id.employee_recycler_view)
        awaitMain { list.adapter?.itemCount == 2 }
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        assertEquals(true, SettingsTestSupport.texts(list).containsAll(listOf("Hofmann", "Accounting")))

        activity.findViewById<android.view.View>(R.id.floating_action_button).performClick()
        val sheet = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.add_employee_item_recycler_view)
        sheet.measure(0, 0); sheet.layout(0, 0, 1080, 1000)
        SettingsTestSupport.click(sheet, context.getString(R.string.employee_new_employee))
        awaitMain { activity.findViewById<EditText>(R.id.surname_input) != null }
        activity.findViewById<EditText>(R.id.salutation_input).setText("Mr")
        activity.findViewById<EditText>(R.id.firstname_input).setText("Paul")
        activity.findViewById<EditText>(R.id.surname_input).setText("Weber")
        activity.findViewById<android.view.View>(R.id.btn_dialog_ok).performClick()

        val store = server.server().store()
        awaitMain { store.where("employeecontacts", "lastName", "Weber").isNotEmpty() }
        val saved = store.where("employeecontacts", "lastName", "Weber").single()
        assertEquals(2001, saved.get("phoneServiceId").asInt)
        assertEquals("Paul", saved.get("firstName").asString)
        assertEquals(true, saved.get("isPerson").asBoolean)
    }
}

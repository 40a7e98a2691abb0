package th.co.velravo.rest.client.settings.callscenario

import android.app.Application
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import de.miverix.android.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.server.StandInServerRule
import th.co.velravo.rest.client.account.AccountTestSupport.awaitMain
import th.co.velravo.rest.client.callforwarding.ForwardingTestSupport
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.navigation.data.NavigationMenuDataSource
import th.co.velravo.rest.client.settings.callscenario.addedit.CallScenarioAddEditFragment
import th.co.velravo.rest.client.settings.callscenario.fields.CallScenarioFieldAddEditFragment
import th.co.velravo.rest.client.settings.callscenario.list.CallScenariosActivity
import th.co.velravo.rest.model.useraccount.UserFeature

/**
 * Adding and editing a call scenario from the call scenario list (CallScenariosActivity as the
 * settings page opens it): the form, the name check, a form field of a scenario, the plan's limit.
 */
@RunWith(RobolectricTestRunner::class)
class CallScenarioAddEditTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Application = ApplicationProvider.getApplicationContext()
    private val store get() = server.server().store()

    @Test
    fun addsACallScenarioFromTheList() {
        val activity = open()
        activity.findViewById<View>(R.id.add_button).performClick()
        val form = await<CallScenarioAddEditFragment>(activity).requireView()
        form.findViewById<EditText>(R.id.call_scenario_title).setText("Payroll question")
        form.findViewById<EditText>(R.id.reasonDropdown).setText("The payroll team calls back")
        form.findViewById<View>(R.id.action_buttons_view).findViewById<View>(R.id.save_button).performClick()

        awaitMain { store.where("callreasons", "name", "Payroll question").isNotEmpty() }
        val saved = store.where("callreasons", "name", "Payroll question").single()
        assertEquals(2001, saved.get("phoneServiceId").asInt)
        assertEquals("The payroll team calls back", saved.get("message").asString)
    }

    @Test
    fun editingAScenarioChecksTheNameAndSaves() {
        val activity = open()
        val form = edit(activity, "Tax return question")
        val title = form.findViewById<EditText>(R.id.call_scenario_title)
        val titleLayout = form.findViewById<TextInputLayout>(R.id.call_scenario_title_layout)

        title.setText("New client enquiry")
        awaitMain { titleLayout.error == "Duplicate Title" }
        title.setText("Tax return enquiry")
        awaitMain { titleLayout.error == null }
        form.findViewById<View>(R.id.action_buttons_view).findViewById<View>(R.id.save_button).performClick()

        awaitMain { store.get("callreasons", 3102).get("name").asString == "Tax return enquiry" }
        assertEquals("NONE", store.get("callreasons", 3102).get("forwardingInstruction").asString)
    }

    @Test
    fun addsAFormFieldToAScenario() {
        val activity = open()
        val form = edit(activity, "Tax return question")
        form.findViewById<View>(R.id.additional_filed_view).findViewById<View>(R.id.add_btn).performClick()
        val field = await<CallScenarioFieldAddEditFragment>(activity).requireView()
        field.findViewById<EditText>(R.id.name_dropdown).setText("Tax year")
        field.findViewById<EditText>(R.id.detail_input).setText("Which year is it about?")
        field.findViewById<View>(R.id.save_button).performClick()

        awaitMain { store.where("formfields", "name", "Tax year").isNotEmpty() }
        awaitMain { store.get("callreasons", 3102).get("formFieldList")?.toString()?.contains("Tax year") == true }
        assertEquals("TEXTFIELD", store.where("formfields", "name", "Tax year").single().get("type").asString)
    }

    @Test
    fun atThePlansLimitOnlyARequestForMoreIsOffered() {
        for (i in 1..5) {
            store.insert("callreasons", JsonObject().apply {
                addProperty("phoneServiceId", 2001); addProperty("name", "Reason $i"); addProperty("sort", 10 + i)
            })
        }
        val activity = open()
        val list = activity.findViewById<RecyclerView>(R.id.call_scenario_recycler_view)
        awaitMain { list.adapter?.itemCount == 8 }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.add_button).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.request_additional_call_scenario).visibility)
    }

    /** Signs in, loads the plan's features as the main screen's drawer does, opens the list. */
    private fun open(): CallScenariosActivity {
        val account = ForwardingTestSupport.signIn(context)
        var features: List<UserFeature>? = null
        Injection.provideNavigationMenuRepository(context).getVisibleFeaturesWithMaxAllow(account.userAccountId, true,
            object : NavigationMenuDataSource.LoadDataListCallback<UserFeature> {
                override fun onDataListLoaded(result: List<UserFeature>) { features = result }
                override fun onError(error: String) = throw AssertionError(error)
            })
        awaitMain { features != null }
        val activity = Robolectric.buildActivity(CallScenariosActivity::class.java,
            CallScenariosActivity.newIntent(context, account)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.call_scenario_recycler_view)
        awaitMain { (list.adapter?.itemCount ?: 0) >= 3 }
        return activity
    }

    private fun edit(activity: CallScenariosActivity, name: String): View {
        val list = activity.findViewById<RecyclerView>(R.id.call_scenario_recycler_view)
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { name in texts(it) }
        row.findViewById<View>(R.id.container).performClick()
        val form = await<CallScenarioAddEditFragment>(activity).requireView()
        awaitMain { form.findViewById<EditText>(R.id.call_scenario_title).text.toString() == name }
        return form
    }

    private inline fun <reified T : Fragment> await(activity: CallScenariosActivity): T {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        awaitMain { host.childFragmentManager.fragments.any { it is T && it.isResumed } }
        return host.childFragmentManager.fragments.filterIsInstance<T>().last()
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}

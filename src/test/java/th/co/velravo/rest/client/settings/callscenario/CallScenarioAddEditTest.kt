package th.co.velravo.rest.client.settings.callscenario

import android.app.Application
import android.content.DialogInterface
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import de.miverix.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowListPopupWindow
import standin.server.StandInServerRule
import th.co.velravo.rest.client.account.AccountTestSupport.awaitMain
import th.co.velravo.rest.client.calendar.CalendarTestSupport
import th.co.velravo.rest.client.callforwarding.ForwardingTestSupport
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.navigation.data.NavigationMenuDataSource
import th.co.velravo.rest.client.settings.SettingsTestSupport
import th.co.velravo.rest.client.settings.callscenario.addedit.AdditionalFieldBottomSheetFragment
import th.co.velravo.rest.client.settings.callscenario.addedit.CallScenarioAddEditFragment
import th.co.velravo.rest.client.settings.callscenario.fields.CallScenarioFieldAddEditFragment
import th.co.velravo.rest.client.settings.callscenario.list.CallScenariosActivity
import th.co.velravo.rest.client.settings.callscenario.templates.CallScenarioTemplatesFragment
import th.co.velravo.rest.client.settings.callscenario.viewmodels.CallScenariosViewModel
import th.co.velravo.rest.model.useraccount.UserFeature

/**
 * Adding and editing a call scenario from the call scenario list (CallScenariosActivity as the
 * settings page opens it): the form, the name check (Save with a name in use), a template picked, a
 * scenario deleted, the switch to another account (stored, shown again), the form fields of a
 * scenario (added, edited, chosen from another scenario's and unticked again, one asked in this
 * scenario only unticked: deleted once confirmed), the plan's limit, a scenario handled externally
 * saved (its instruction kept), the switch to another account refused in German without the account.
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
        // none of the templates: a call reason of one's own
        SettingsTestSupport.tap(templateSheet(activity).requireView().findViewById(R.id.custom_btn))
        val form = await<CallScenarioAddEditFragment>(activity).requireView()
        SettingsTestSupport.type(form.findViewById(R.id.call_scenario_title), "Payroll question")
        SettingsTestSupport.type(form.findViewById(R.id.reasonDropdown), "The payroll team calls back")
        // the typed reason (and the chosen instruction) stands on its own line under its label: a field tall enough for both
        for (field in listOf(R.id.reasonDropdown, R.id.forwarding_instruction_dropdown).map { form.findViewById<View>(it) })
            assertTrue("${field.resources.getResourceEntryName(field.id)} is ${field.height} px tall", field.height >= 48 * field.resources.displayMetrics.density)
        SettingsTestSupport.tap(form.findViewById<View>(R.id.action_buttons_view).findViewById(R.id.save_button))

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

        SettingsTestSupport.type(title, "New client enquiry")
        awaitMain { titleLayout.error == "Duplicate Title" }
        SettingsTestSupport.type(title, "Tax return enquiry")
        awaitMain { titleLayout.error == null }
        SettingsTestSupport.tap(form.findViewById<View>(R.id.action_buttons_view).findViewById(R.id.save_button))

        awaitMain { store.get("callreasons", 3102).get("name").asString == "Tax return enquiry" }
        assertEquals("NONE", store.get("callreasons", 3102).get("forwardingInstruction").asString)
    }

    @Test
    fun savingANameInUseShowsTheRefusalWithoutACrash() {
        val activity = open()
        val form = edit(activity, "New client enquiry")
        CalendarTestSupport.shown(activity)
        val titleLayout = form.findViewById<TextInputLayout>(R.id.call_scenario_title_layout)
        SettingsTestSupport.type(form.findViewById(R.id.call_scenario_title), "Tax return question")
        awaitMain { titleLayout.error == "Duplicate Title" }

        // the reason typed offers its suggestions, one is taken
        val reason = form.findViewById<AutoCompleteTextView>(R.id.reasonDropdown)
        awaitMain { reason.adapter != null }
        SettingsTestSupport.type(reason, "in")
        awaitMain { reason.isPopupShowing }
        val suggestions = ShadowListPopupWindow.getLatestListPopupWindow().listView!!
        awaitMain { SettingsTestSupport.find(suggestions, "in einer Besprechung") != null }
        SettingsTestSupport.tapRow(suggestions, SettingsTestSupport.find(suggestions, "in einer Besprechung")!!)
        assertEquals("in einer Besprechung", reason.text.toString())

        SettingsTestSupport.tap(form.findViewById<View>(R.id.action_buttons_view).findViewById(R.id.save_button))
        awaitMain { !form.isAttachedToWindow }
    }

    @Test
    fun addsAFormFieldToAScenario() {
        val activity = open()
        val field = newField(activity)
        SettingsTestSupport.type(field.findViewById(R.id.name_dropdown), "Tax year")
        SettingsTestSupport.type(field.findViewById(R.id.detail_input), "Which year is it about?")
        SettingsTestSupport.tap(field.findViewById(R.id.save_button))

        awaitMain { store.where("formfields", "name", "Tax year").isNotEmpty() }
        awaitMain { store.get("callreasons", 3102).get("formFieldList")?.toString()?.contains("Tax year") == true }
        assertEquals("TEXTFIELD", store.where("formfields", "name", "Tax year").single().get("type").asString)
        // back on the form it is listed, and opens as a field of this scenario, not of all
        SettingsTestSupport.click(formFields(activity, 1), "Tax year")
        assertFalse(await<CallScenarioFieldAddEditFragment>(activity).requireView().findViewById<CheckBox>(R.id.checkBox_apply_all).isChecked)
    }

    @Test
    fun addsAContactDataFieldChosenFromItsList() {
        val activity = open()
        val field = newField(activity)
        SettingsTestSupport.choose(field.findViewById(R.id.type_dropdown), activity.getString(R.string.formfield_contact_data))
        SettingsTestSupport.choose(field.findViewById(R.id.contact_data_dropdown), activity.getString(R.string.contact_formfield_email))
        SettingsTestSupport.tap(field.findViewById(R.id.save_button))
        awaitMain { store.where("formfields", "abDetailType", "EMAIL_MAIN").isNotEmpty() }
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

    @Test
    fun aTemplatePickedFromTheListAddsItsScenarios() {
        val activity = open()
        val sheet = templateSheet(activity)
        val templates = sheet.requireView().findViewById<RecyclerView>(R.id.template_recyclerview)
        awaitMain { templates.adapter?.itemCount == 2 }
        // dragged up to reach its lower templates
        SettingsTestSupport.expand(sheet.requireDialog())
        awaitMain { templates.childCount == 2 }
        // the server's two templates, each under its name
        assertTrue(texts(templates).containsAll(listOf(context.getString(R.string.call_scenario_universal_title), context.getString(R.string.call_scenario_lawyer_title))))
        SettingsTestSupport.click(templates, context.getString(R.string.call_scenario_lawyer_title))

        awaitMain { store.where("callreasons", "name", "New mandate").isNotEmpty() }
        assertEquals(2001, store.where("callreasons", "name", "Court date").single().get("phoneServiceId").asInt)
        val list = activity.findViewById<RecyclerView>(R.id.call_scenario_recycler_view)
        awaitMain { list.adapter?.itemCount == 5 }
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        assertTrue(texts(list).containsAll(listOf("Court date", "New mandate")))
    }

    @Test
    fun deletesAScenario() {
        val activity = open()
        val form = edit(activity, "Tax return question")
        SettingsTestSupport.tap(form.findViewById<View>(R.id.action_buttons_view).findViewById(R.id.delete_button))
        SettingsTestSupport.tap(SettingsTestSupport.alertDialog().getButton(DialogInterface.BUTTON_POSITIVE))

        awaitMain { store.get("callreasons", 3102) == null }
        // back on the list, which loads again
        awaitMain { activity.findViewById<RecyclerView?>(R.id.call_scenario_recycler_view)?.adapter?.itemCount == 2 }
        val list = activity.findViewById<RecyclerView>(R.id.call_scenario_recycler_view)
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        assertFalse(texts(list).contains("Tax return question"))
    }

    @Test
    fun switchingToAnotherAccountAsksWhichAndStoresIt() {
        val colleague = store.insert("useraccounts", JsonParser.parseString("""{"username": "ben.berger", "firstName": "Ben",
            "lastName": "Berger", "customerId": 5001, "status": "aktiv"}""").asJsonObject).get("id").asInt
        val activity = open()
        val form = edit(activity, "Tax return question")
        val instruction = form.findViewById<AutoCompleteTextView>(R.id.forwarding_instruction_dropdown)
        val subAccount = form.findViewById<AutoCompleteTextView>(R.id.subAccountInput)
        // the customer's other accounts are offered (not the signed-in one)
        awaitMain { subAccount.adapter?.count == 1 }
        SettingsTestSupport.choose(instruction, context.getString(R.string.call_scenario_forward_account_switch))
        assertEquals(context.getString(R.string.instruction_type_switch_account), instruction.text.toString())
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.subAccount).visibility)
        SettingsTestSupport.type(form.findViewById(R.id.reasonDropdown), "Ben takes these calls")
        val save = form.findViewById<View>(R.id.action_buttons_view).findViewById<View>(R.id.save_button)

        // without the account chosen the scenario is not saved
        SettingsTestSupport.tap(save)
        SettingsTestSupport.idle(300)
        assertEquals(context.getString(R.string.free_trial_error_required_field), form.findViewById<TextInputLayout>(R.id.subAccount).error)
        assertEquals("NONE", store.get("callreasons", 3102).get("forwardingInstruction").asString)

        SettingsTestSupport.choose(subAccount, "Mister Ben Berger")
        assertEquals("Mister Ben Berger", subAccount.text.toString())
        SettingsTestSupport.tap(save)
        awaitMain { store.get("callreasons", 3102).get("forwardingInstruction").asString == "ACCOUNT_SWITCH" }
        assertEquals(colleague, store.get("callreasons", 3102).get("forwardKunde").asInt)

        // reopened, the form names the account (which has no salutation type)
        awaitMain { activity.findViewById<RecyclerView?>(R.id.call_scenario_recycler_view)?.adapter?.itemCount == 3 }
        val reopened = edit(activity, "Tax return question").findViewById<AutoCompleteTextView>(R.id.subAccountInput)
        awaitMain { reopened.adapter?.count == 1 }
        assertEquals("Mister Ben Berger", reopened.text.toString())
    }

    @Test
    fun anExternallyHandledScenarioKeepsItsInstructionWhenSaved() {
        store.patch("callreasons", 3102, JsonObject().apply { addProperty("forwardingInstruction", "EXTERNAL_HANDLING") })
        val activity = open()
        val form = edit(activity, "Tax return question")
        assertEquals(context.getString(R.string.instruction_type_external_handling),
            form.findViewById<AutoCompleteTextView>(R.id.forwarding_instruction_dropdown).text.toString())
        SettingsTestSupport.type(form.findViewById(R.id.call_scenario_title), "Tax return enquiry")
        SettingsTestSupport.tap(form.findViewById<View>(R.id.action_buttons_view).findViewById(R.id.save_button))

        awaitMain { store.get("callreasons", 3102).get("name").asString == "Tax return enquiry" }
        assertEquals("EXTERNAL_HANDLING", store.get("callreasons", 3102).get("forwardingInstruction").asString)
    }

    @Test
    @Config(qualifiers = "de")
    fun inGermanTheSwitchToAnotherAccountIsNotSavedWithoutTheAccount() {
        store.insert("useraccounts", JsonParser.parseString("""{"username": "ben.berger", "firstName": "Ben",
            "lastName": "Berger", "customerId": 5001, "status": "aktiv"}""").asJsonObject)
        val activity = open()
        val form = edit(activity, "Tax return question")
        val instruction = form.findViewById<AutoCompleteTextView>(R.id.forwarding_instruction_dropdown)
        val subAccount = form.findViewById<AutoCompleteTextView>(R.id.subAccountInput)
        awaitMain { subAccount.adapter?.count == 1 }
        SettingsTestSupport.choose(instruction, context.getString(R.string.call_scenario_forward_account_switch))
        assertEquals("Konto wechseln", instruction.text.toString())
        SettingsTestSupport.type(form.findViewById(R.id.reasonDropdown), "Ben nimmt diese Anrufe an")

        // without the account chosen the form stays, asking for it, and nothing is stored
        SettingsTestSupport.tap(form.findViewById<View>(R.id.action_buttons_view).findViewById(R.id.save_button))
        SettingsTestSupport.idle(300)
        assertTrue(form.isAttachedToWindow)
        assertEquals(context.getString(R.string.free_trial_error_required_field), form.findViewById<TextInputLayout>(R.id.subAccount).error)
        assertEquals("NONE", store.get("callreasons", 3102).get("forwardingInstruction").asString)
    }

    @Test
    fun editsAFormFieldOfAScenario() {
        val field = insertField(3102, "Tax year", "Which year is it about?")
        val activity = open()
        edit(activity, "Tax return question")
        SettingsTestSupport.click(formFields(activity, 1), "Tax year")
        val editor = await<CallScenarioFieldAddEditFragment>(activity).requireView()
        val detail = editor.findViewById<EditText>(R.id.detail_input)
        assertEquals("Which year is it about?", detail.text.toString())
        // a field of this scenario only, not one for all scenarios
        assertFalse(editor.findViewById<CheckBox>(R.id.checkBox_apply_all).isChecked)
        SettingsTestSupport.type(detail, "Which tax year?")
        SettingsTestSupport.tap(editor.findViewById(R.id.save_button))

        val id = field.get("id").asInt
        awaitMain { store.get("formfields", id).get("value").asString == "Which tax year?" }
        assertEquals("Which tax year?", store.get("callreasons", 3102).getAsJsonArray("formFieldList")[0].asJsonObject.get("value").asString)
    }

    @Test
    fun choosesAFormFieldOfAnotherScenarioAndUnticksItAgain() {
        val id = insertField(3101, "Client number", "Do you have a client number?").get("id").asInt
        val activity = open()
        edit(activity, "Tax return question")
        tickInSheet(activity)

        awaitMain { store.get("callreasons", 3102).get("formFieldList")?.toString()?.contains("Client number") == true }
        // the scenario's form lists it
        val fields = formFields(activity, 1)
        assertTrue(texts(fields).contains("Client number"))

        // unticked again, it is asked only in the scenario it came from
        tickInSheet(activity)
        awaitMain { store.get("formfields", id).getAsJsonArray("contexts").none { it.asJsonObject.get("id").asInt == 3102 } }
        assertEquals(listOf(3101), store.get("formfields", id).getAsJsonArray("contexts").map { it.asJsonObject.get("id").asInt })
        awaitMain { fields.adapter?.itemCount == 0 }
    }

    @Test
    fun untickingAFieldAskedInThisScenarioOnlyDeletesItWhenConfirmed() {
        val id = insertField(3102, "Tax year", "Which year is it about?").get("id").asInt
        val activity = open()
        edit(activity, "Tax return question")

        // unticked, it would be asked in no scenario: the app asks first, and Cancel keeps it
        tickInSheet(activity)
        SettingsTestSupport.tap(caution().getButton(DialogInterface.BUTTON_NEGATIVE))
        val fields = formFields(activity, 1)
        assertEquals(listOf(3102), store.get("formfields", id).getAsJsonArray("contexts").map { it.asJsonObject.get("id").asInt })
        assertTrue(store.get("callreasons", 3102).get("formFieldList").toString().contains("Tax year"))

        // Delete sends the update again, forced: the field is gone
        tickInSheet(activity)
        SettingsTestSupport.tap(caution().getButton(DialogInterface.BUTTON_POSITIVE))
        awaitMain { store.get("formfields", id) == null }
        assertEquals(0, store.get("callreasons", 3102).getAsJsonArray("formFieldList").size())
        awaitMain { fields.adapter?.itemCount == 0 }
    }

    /** The sheet of the server's templates, opened by the list's Add once the list has loaded them (with one or none it is skipped). */
    private fun templateSheet(activity: CallScenariosActivity): CallScenarioTemplatesFragment {
        awaitMain { ViewModelProvider(activity)[CallScenariosViewModel::class.java].callScenarioTemplateList.size == 2 }
        SettingsTestSupport.tap(activity.findViewById(R.id.add_button))
        return await<CallScenarioTemplatesFragment>(activity)
    }

    /** The form's card of its scenario's fields, opened by a tap on its header unless it is open. */
    private fun fieldsCard(activity: CallScenariosActivity): View {
        val card = await<CallScenarioAddEditFragment>(activity).requireView().findViewById<View>(R.id.additional_filed_view)
        if (!card.findViewById<View>(R.id.content_layout).isShown) SettingsTestSupport.tap(card.findViewById(R.id.header_layout))
        return card
    }

    /** The form's Add field tapped, in the card of its fields. */
    private fun addField(activity: CallScenariosActivity) = SettingsTestSupport.tap(fieldsCard(activity).findViewById(R.id.add_btn))

    /** The form of a new form field, opened from the "Tax return question" scenario's form. */
    private fun newField(activity: CallScenariosActivity): View {
        edit(activity, "Tax return question")
        addField(activity)
        return await<CallScenarioFieldAddEditFragment>(activity).requireView()
    }

    /** The form's list of its scenario's fields, laid out once it shows [count] of them. */
    private fun formFields(activity: CallScenariosActivity, count: Int): RecyclerView {
        val fields = fieldsCard(activity).findViewById<RecyclerView>(R.id.recyclerView)
        awaitMain { fields.adapter?.itemCount == count }
        fields.measure(0, 0); fields.layout(0, 0, 1080, 1000)
        return fields
    }

    /** Waits for the dialog that asks before a field asked in no other scenario is deleted. */
    private fun caution(): AlertDialog {
        awaitMain { ShadowDialog.getShownDialogs().any { it is AlertDialog && it.isShowing } }
        val dialog = SettingsTestSupport.alertDialog()
        assertEquals(context.getString(R.string.caution_formfield), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        return dialog
    }

    /** Opens the form's field sheet, which offers one field, toggles its tick and saves. */
    private fun tickInSheet(activity: CallScenariosActivity) {
        addField(activity)
        val fragment = await<AdditionalFieldBottomSheetFragment>(activity)
        // dragged up to reach its lower entries
        SettingsTestSupport.expand(fragment.requireDialog())
        val sheet = fragment.requireView()
        val choices = sheet.findViewById<RecyclerView>(R.id.recycler_view_additional_field)
        awaitMain { choices.adapter?.itemCount == 1 }
        choices.measure(0, 0); choices.layout(0, 0, 1080, 2000)
        SettingsTestSupport.tap(SettingsTestSupport.onScreen(choices, choices.getChildAt(0).findViewById<View>(R.id.checkBox)))
        SettingsTestSupport.tap(sheet.findViewById(R.id.btn_save))
    }

    /** A text form field asked in this call reason only, as the server holds it. */
    private fun insertField(reasonId: Int, name: String, value: String): JsonObject {
        val reason = store.get("callreasons", reasonId)
        val field = store.insert("formfields", JsonObject().apply {
            addProperty("phoneServiceId", 2001); addProperty("name", name); addProperty("type", "TEXTFIELD"); addProperty("value", value)
            add("contexts", JsonArray().apply { add(JsonObject().apply { add("id", reason.get("id")); add("name", reason.get("name")) }) })
        })
        store.patch("callreasons", reasonId, JsonObject().apply { add("formFieldList", JsonArray().apply { add(field) }) })
        return field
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
        // a tap on the call reason's row opens it
        SettingsTestSupport.tap(SettingsTestSupport.onScreen(list, row.findViewById<View>(R.id.container)))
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

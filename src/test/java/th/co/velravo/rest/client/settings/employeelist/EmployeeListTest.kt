package th.co.velravo.rest.client.settings.employeelist

import android.Manifest
import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.provider.ContactsContract
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.DatePicker
import android.widget.ListView
import android.widget.RadioButton
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.onegravity.contactpicker.core.ContactPickerActivity
import de.miverix.android.R
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.server.StandInServerRule
import th.co.velravo.rest.client.component.CallForwardingNumberAutoCompleteText
import th.co.velravo.rest.client.contact.DeviceAddressBook
import th.co.velravo.rest.client.settings.SettingsTestSupport
import th.co.velravo.rest.client.settings.SettingsTestSupport.awaitMain
import th.co.velravo.rest.client.settings.employeelist.employee.EmployeeListFragmentDirections
import th.co.velravo.rest.client.settings.employeelist.util.SearchEmployeeActivity
import java.time.Duration

/** The employee list as the settings page opens it: the phone service's employees and departments. */
@RunWith(RobolectricTestRunner::class)
class EmployeeListTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Application = ApplicationProvider.getApplicationContext()
    private val store get() = server.server().store()

    private fun open(): EmployeeListActivity {
        val account = SettingsTestSupport.signIn(context)
        return SettingsTestSupport.open(EmployeeListActivity::class.java, EmployeeListActivity.newIntent(context, account))
    }

    /** The list's rows, laid out, as the texts they show (person: first name, surname; department: name). */
    private fun rows(activity: EmployeeListActivity): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.employee_recycler_view)
        awaitMain { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }.map { row ->
            val person = row.findViewById<View>(R.id.row_container_employee).visibility == View.VISIBLE
            SettingsTestSupport.texts(row.findViewById(if (person) R.id.contact_surname else R.id.contact_name)).single()
        }
    }

    @Test
    fun addsAnEmployeeFromTheList() {
        val activity = open()
        assertEquals(listOf("Accounting", "Hofmann"), rows(activity))

        addFromSheet(activity, R.string.employee_new_employee)
        awaitMain { activity.findViewById<EditText>(R.id.surname_input) != null }
        SettingsTestSupport.type(activity.findViewById(R.id.salutation_input), "Mr")
        SettingsTestSupport.type(activity.findViewById(R.id.firstname_input), "Paul")
        // without a surname the form is refused
        SettingsTestSupport.tap(activity.findViewById(R.id.btn_dialog_ok))
        SettingsTestSupport.idle(200)
        assertEquals(context.getString(R.string.free_trial_error_required_field),
            activity.findViewById<TextInputLayout>(R.id.surname_input_layout).error)
        assertEquals(2, store.where("employeecontacts", "phoneServiceId", 2001).size)
        SettingsTestSupport.type(activity.findViewById(R.id.surname_input), "Weber")
        SettingsTestSupport.tap(activity.findViewById(R.id.btn_dialog_ok))

        awaitMain { store.where("employeecontacts", "lastName", "Weber").isNotEmpty() }
        val saved = store.where("employeecontacts", "lastName", "Weber").single()
        assertEquals(2001, saved.get("phoneServiceId").asInt)
        assertEquals("Paul", saved.get("firstName").asString)
        assertEquals(true, saved.get("isPerson").asBoolean)
    }

    /** The new-employee form's valid-from field, tapped, and the time dialog it opens. */
    private fun newEmployeesValidFromDialog(activity: EmployeeListActivity): Pair<EditText, AlertDialog> {
        rows(activity)
        addFromSheet(activity, R.string.employee_new_employee)
        awaitMain { activity.findViewById<EditText>(R.id.surname_input) != null }
        SettingsTestSupport.tap(activity.findViewById(R.id.description_certain_time_switch))
        val from = activity.findViewById<EditText>(R.id.desc_valid_from_input)
        SettingsTestSupport.tap(from)
        return from to ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun aStartInThePastKeepsItsTimeDialogOpenUntilTheTimeIsSetAgain() {
        val (from, dialog) = newEmployeesValidFromDialog(open())
        // midnight of today has passed: the dialog says so and sets the time to now a moment later
        dialog.findViewById<TimePicker>(R.id.picker_start_time)!!.apply { hour = 0; minute = 0 }
        SettingsTestSupport.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        assertTrue("the dialog closed on a start in the past", dialog.isShowing)
        assertEquals("", from.text.toString())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        SettingsTestSupport.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        assertFalse(dialog.isShowing)
        assertTrue(from.text.toString().startsWith(DateTime.now().toString("dd/MM/yyyy")))
    }

    @Test
    fun aValidFromDateCanBeTheLeapDayOfALaterYear() {
        val (from, dialog) = newEmployeesValidFromDialog(open())
        // 1 March of a year without a leap day is picked, then 29 February of the year after it
        fun leap(year: Int) = year % 4 == 0 && (year % 100 != 0 || year % 400 == 0)
        val year = (DateTime.now().year + 1..DateTime.now().year + 8).first { !leap(it) && leap(it + 1) }
        val date = dialog.findViewById<DatePicker>(R.id.picker_start_date)!!
        date.updateDate(year, 2, 1)
        date.updateDate(year + 1, 1, 29)
        SettingsTestSupport.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        assertFalse(dialog.isShowing)
        assertTrue(from.text.toString(), from.text.toString().startsWith("29/02/${year + 1}"))
    }

    @Test
    fun addsADepartmentAndRenamesIt() {
        val activity = open()
        rows(activity)
        addFromSheet(activity, R.string.employee_new_department)
        awaitMain { activity.findViewById<EditText>(R.id.department_input) != null }
        SettingsTestSupport.type(activity.findViewById(R.id.department_input), "Sales")
        SettingsTestSupport.tap(activity.findViewById(R.id.btn_dialog_ok))

        awaitMain { store.where("employeecontacts", "name", "Sales").isNotEmpty() }
        val id = store.where("employeecontacts", "name", "Sales").single().also { assertEquals(false, it.get("isPerson").asBoolean) }.get("id").asInt
        awaitMain { activity.findViewById<RecyclerView>(R.id.employee_recycler_view) != null && "Sales" in rows(activity) }
        SettingsTestSupport.click(activity.findViewById(R.id.employee_recycler_view), "Sales")
        val name = activity.findViewById<EditText>(R.id.department_input)
        awaitMain { name.text.toString() == "Sales" }
        SettingsTestSupport.type(name, "Sales team")
        SettingsTestSupport.tap(activity.findViewById(R.id.btn_dialog_ok))
        awaitMain { store.get("employeecontacts", id).get("name").asString == "Sales team" }
        assertEquals(false, store.get("employeecontacts", id).get("isPerson").asBoolean)
    }

    @Test
    fun importsAContactPickedFromTheDevice() {
        shadowOf(context).grantPermissions(Manifest.permission.READ_CONTACTS)
        DeviceAddressBook.rows.clear()
        Robolectric.setupContentProvider(DeviceAddressBook::class.java, ContactsContract.AUTHORITY)
        DeviceAddressBook.person("21", "Jonas", "Wolf", phone = "+49 30 12345678", email = "jonas@example.com")
        DeviceAddressBook.person("22", "Mia", "Roth")
        val activity = open()
        rows(activity)

        addFromSheet(activity, R.string.employee_import_from_contact)
        val started = shadowOf(activity).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(ContactPickerActivity::class.java, started.intent).setup().get()
        val contacts = (picker.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).children.filterIsInstance<ListView>().single()
        // only contacts with a phone number are offered
        assertEquals(1, contacts.adapter.count)
        // a tap on the contact's row (the row on the screen)
        awaitMain { contacts.childCount == 1 }
        SettingsTestSupport.tapRow(contacts, contacts.getChildAt(0))
        SettingsTestSupport.click(picker.window.decorView, context.getString(android.R.string.ok))
        shadowOf(activity).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        awaitMain { store.where("employeecontacts", "lastName", "Wolf").isNotEmpty() }
        val saved = store.where("employeecontacts", "lastName", "Wolf").single()
        assertEquals("Jonas", saved.get("firstName").asString)
        assertEquals("jonas@example.com", saved.get("additionalInfo").asString)
        assertEquals("+493012345678", saved.getAsJsonArray("forwardingTargets")[0].asJsonObject.get("value").asString)
        awaitMain { rows(activity).contains("Wolf") }
    }

    @Test
    fun editsAPersonAndDeletesADepartment() {
        val activity = open()
        rows(activity)
        SettingsTestSupport.click(activity.findViewById(R.id.employee_recycler_view), "Hofmann")
        val position = activity.findViewById<EditText>(R.id.position_input)
        awaitMain { position.text.toString() == "Tax advisor" }
        SettingsTestSupport.type(position, "Partner")
        SettingsTestSupport.tap(activity.findViewById(R.id.btn_dialog_ok))
        awaitMain { store.get("employeecontacts", 4201).get("position").asString == "Partner" }
        assertEquals("Hofmann", store.get("employeecontacts", 4201).get("lastName").asString)

        awaitMain { activity.findViewById<RecyclerView>(R.id.employee_recycler_view) != null }
        assertEquals(listOf("Accounting", "Hofmann"), rows(activity))
        SettingsTestSupport.click(activity.findViewById(R.id.employee_recycler_view), "Accounting")
        awaitMain { activity.findViewById<EditText>(R.id.department_input)?.text.toString() == "Accounting" }
        SettingsTestSupport.tap(activity.findViewById(R.id.delete_employee_list))
        SettingsTestSupport.tap(SettingsTestSupport.alertDialog().getButton(DialogInterface.BUTTON_NEGATIVE))
        awaitMain { store.get("employeecontacts", 4202) == null }
        assertNull(store.get("employeecontacts", 4202))
    }

    @Test
    fun aPersonWhoseStoredNumberIsTooShortOpensWithThatNumbersRow() {
        val hofmann = store.get("employeecontacts", 4201)
        hofmann.getAsJsonArray("forwardingTargets")[0].asJsonObject.addProperty("value", "+49")
        store.replace("employeecontacts", 4201, hofmann)
        val activity = open()
        rows(activity)
        SettingsTestSupport.click(activity.findViewById(R.id.employee_recycler_view), "Hofmann")
        awaitMain { activity.findViewById<EditText>(R.id.position_input)?.text.toString() == "Tax advisor" }
        val numbers = activity.findViewById<RecyclerView>(R.id.forwarding_number_recycler_view)
        awaitMain { numbers.childCount == 1 }
        SettingsTestSupport.reach(numbers.getChildAt(0).findViewById<CallForwardingNumberAutoCompleteText>(R.id.auto_complete_phone_number).binding.autoNumber)
    }

    @Test
    fun aDepartmentKeepsItsFormWhileItsNumberIsNotAllowed() {
        val activity = open()
        val numbers = accountingsNumbers(activity)
        val number = numbers.getChildAt(0).findViewById<CallForwardingNumberAutoCompleteText>(R.id.auto_complete_phone_number).binding.autoNumber
        // a premium-rate number is refused: the form stays open to take another one
        SettingsTestSupport.type(number, "9001234567")
        SettingsTestSupport.tap(activity.findViewById(R.id.btn_dialog_ok))
        SettingsTestSupport.idle(500)
        SettingsTestSupport.type(number, "15112345678")
        SettingsTestSupport.tap(activity.findViewById(R.id.btn_dialog_ok))

        awaitMain { store.get("employeecontacts", 4202).getAsJsonArray("forwardingTargets").size() == 1 }
        assertEquals("+4915112345678", store.get("employeecontacts", 4202).getAsJsonArray("forwardingTargets")[0].asJsonObject.get("value").asString)
    }

    /** The Accounting department's form opened from the list, once it shows its one number row. */
    private fun accountingsNumbers(activity: EmployeeListActivity): RecyclerView {
        rows(activity)
        SettingsTestSupport.click(activity.findViewById(R.id.employee_recycler_view), "Accounting")
        awaitMain { activity.findViewById<EditText>(R.id.department_input)?.text.toString() == "Accounting" }
        val numbers = activity.findViewById<RecyclerView>(R.id.forwarding_number_recycler_view)
        awaitMain { numbers.childCount == 1 }
        return numbers
    }

    /** Hofmann's one forwarding number stored as [type] with [value]. */
    private fun hofmannsNumber(type: String, value: String) {
        val hofmann = store.get("employeecontacts", 4201)
        hofmann.getAsJsonArray("forwardingTargets")[0].asJsonObject.apply { addProperty("type", type); addProperty("value", value) }
        store.replace("employeecontacts", 4201, hofmann)
    }

    /** The row of Hofmann's one forwarding number in her form opened from the list. */
    private fun hofmannsNumberRow(activity: EmployeeListActivity): View {
        rows(activity)
        SettingsTestSupport.click(activity.findViewById(R.id.employee_recycler_view), "Hofmann")
        awaitMain { activity.findViewById<EditText>(R.id.position_input)?.text.toString() == "Tax advisor" }
        val numbers = activity.findViewById<RecyclerView>(R.id.forwarding_number_recycler_view)
        // the row once it shows the stored number
        awaitMain { numbers.childCount == 1 && numbers.getChildAt(0).findViewById<CallForwardingNumberAutoCompleteText>(R.id.auto_complete_phone_number).getNumber().isNotEmpty() }
        return numbers.getChildAt(0)
    }

    private fun numberError(row: View) =
        row.findViewById<CallForwardingNumberAutoCompleteText>(R.id.auto_complete_phone_number).binding.textInputLayout.error

    @Test
    fun aMobileNumberOfACountryWhoseMobileAndLandlineNumbersLookAlikeShowsNoError() {
        // the number plan of the United States does not tell mobile from landline numbers
        hofmannsNumber("HANDY", "+12015550123")
        val row = hofmannsNumberRow(open())
        assertTrue(row.findViewById<RadioButton>(R.id.radio_mobile).isChecked)
        assertNull(numberError(row))
    }

    @Test
    fun aLandlineNumberOfACountryWhoseMobileAndLandlineNumbersLookAlikeOpensAsALandline() {
        hofmannsNumber("TELEPHONE", "+12125551234")
        val row = hofmannsNumberRow(open())
        assertTrue("the stored landline shows as mobile", row.findViewById<RadioButton>(R.id.radio_landline).isChecked)
        assertFalse(row.findViewById<RadioButton>(R.id.radio_mobile).isChecked)
        assertNull(numberError(row))
    }

    @Test
    fun aNewNumberChosenAsALandlineIsStoredAsALandline() {
        val activity = open()
        val numbers = accountingsNumbers(activity)
        val row = numbers.getChildAt(0)
        SettingsTestSupport.type(row.findViewById<CallForwardingNumberAutoCompleteText>(R.id.auto_complete_phone_number).binding.autoNumber, "3012345678")
        SettingsTestSupport.tap(row.findViewById(R.id.radio_landline))
        assertFalse(row.findViewById<RadioButton>(R.id.radio_mobile).isChecked)
        SettingsTestSupport.tap(activity.findViewById(R.id.btn_dialog_ok))

        awaitMain { store.get("employeecontacts", 4202).getAsJsonArray("forwardingTargets").size() == 1 }
        val target = store.get("employeecontacts", 4202).getAsJsonArray("forwardingTargets")[0].asJsonObject
        assertEquals(listOf("TELEPHONE", "+493012345678"), listOf(target.get("type").asString, target.get("value").asString))
    }

    @Test
    fun aNumberRowAddedAfterTwoTypedNumbersStartsEmptyAsAMobile() {
        val activity = open()
        val numbers = accountingsNumbers(activity)
        fun row(at: Int) = numbers.findViewHolderForAdapterPosition(at)!!.itemView
        fun number(at: Int) = row(at).findViewById<CallForwardingNumberAutoCompleteText>(R.id.auto_complete_phone_number)
        SettingsTestSupport.type(number(0).binding.autoNumber, "15112345678")
        SettingsTestSupport.tap(activity.findViewById(R.id.add_forwarding_number))
        awaitMain { numbers.childCount == 2 }
        SettingsTestSupport.type(number(1).binding.autoNumber, "3012345678")
        SettingsTestSupport.tap(row(1).findViewById(R.id.radio_landline))
        SettingsTestSupport.tap(activity.findViewById(R.id.add_forwarding_number))
        awaitMain { numbers.childCount == 3 }
        assertEquals(listOf("", true), listOf(number(2).getNumber(), row(2).findViewById<RadioButton>(R.id.radio_mobile).isChecked))
    }

    @Test
    fun theListsOtherEmployeeFormTakesNewNumberAndCallNoteRows() {
        val activity = open()
        rows(activity)
        // where the list's own add-employee button (one the list never shows) goes
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
            .navigate(EmployeeListFragmentDirections.actionEmployeeListFragmentToAddEmployeeDepartment(null, false, true))
        awaitMain { activity.findViewById<View>(R.id.add_forwarding_number) != null }
        val numbers = activity.findViewById<RecyclerView>(R.id.forwarding_number_recycler_view)
        val notes = activity.findViewById<RecyclerView>(R.id.notification_call_note_recycler_view)
        SettingsTestSupport.tap(activity.findViewById(R.id.add_forwarding_number))
        awaitMain { numbers.childCount == 1 }
        SettingsTestSupport.tap(activity.findViewById(R.id.add_notification_call_note))
        awaitMain { notes.childCount == 1 }
        SettingsTestSupport.reach(numbers.getChildAt(0).findViewById<CallForwardingNumberAutoCompleteText>(R.id.auto_complete_phone_number).binding.autoNumber)
    }

    /** Hofmann's form opened from the list, with the new call-note row it offers. */
    private fun hofmannsNewCallNote(activity: EmployeeListActivity): View {
        rows(activity)
        SettingsTestSupport.click(activity.findViewById(R.id.employee_recycler_view), "Hofmann")
        val notes = activity.findViewById<RecyclerView>(R.id.notification_call_note_recycler_view)
        awaitMain { notes.childCount == 1 }
        return notes.getChildAt(0)
    }

    /** Hofmann's one call-note target at the stand-in, once Save has stored it. */
    private fun storedCallNote(): JsonObject {
        awaitMain { store.get("employeecontacts", 4201).getAsJsonArray("notificationTargets").size() == 1 }
        return store.get("employeecontacts", 4201).getAsJsonArray("notificationTargets")[0].asJsonObject
    }

    @Test
    fun aCallNoteByTextMessageTakesANumberInsteadOfAnAddress() {
        val activity = open()
        val note = hofmannsNewCallNote(activity)
        SettingsTestSupport.assertNoIdTexts(activity.window.decorView)
        SettingsTestSupport.tap(note.findViewById(R.id.radio_sms))
        assertFalse("the e-mail address still shows for an SMS", note.findViewById<View>(R.id.email_text_input).isShown)
        SettingsTestSupport.type(note.findViewById<CallForwardingNumberAutoCompleteText>(R.id.auto_complete_phone_number).binding.autoNumber, "15198765432")
        SettingsTestSupport.tap(activity.findViewById(R.id.btn_dialog_ok))

        val target = storedCallNote()
        assertEquals(listOf("SMS", "+4915198765432"), listOf(target.get("type").asString, target.get("value").asString))
    }

    @Test
    fun aCallNoteByTextMessageToANumberThatCouldBeMobileOrLandlineShowsNoError() {
        val hofmann = store.get("employeecontacts", 4201)
        hofmann.getAsJsonArray("notificationTargets").add(JsonObject().apply {
            addProperty("notificationMediaType", "SINGLE"); addProperty("public", false); addProperty("sortNumber", 0)
            addProperty("type", "SMS"); addProperty("value", "+12015550123")
        })
        store.replace("employeecontacts", 4201, hofmann)
        val activity = open()
        rows(activity)
        SettingsTestSupport.click(activity.findViewById(R.id.employee_recycler_view), "Hofmann")
        val notes = activity.findViewById<RecyclerView>(R.id.notification_call_note_recycler_view)
        // the row once it shows the stored text message target
        awaitMain { notes.childCount == 1 && notes.getChildAt(0).findViewById<RadioButton>(R.id.radio_sms).isChecked }
        val note = notes.getChildAt(0)
        assertNull(note.findViewById<CallForwardingNumberAutoCompleteText>(R.id.auto_complete_phone_number).binding.textInputLayout.error)
    }

    @Test
    fun aCallNoteByEmailIsStoredWithItsFormatsKey() {
        val activity = open()
        val note = hofmannsNewCallNote(activity)
        // the kind chosen again: text message, then e-mail
        SettingsTestSupport.tap(note.findViewById(R.id.radio_sms))
        SettingsTestSupport.tap(note.findViewById(R.id.radio_email))
        SettingsTestSupport.type(note.findViewById(R.id.email_text_input), "max.hofmann@example.com")
        SettingsTestSupport.tap(activity.findViewById(R.id.btn_dialog_ok))

        val target = storedCallNote()
        assertEquals(listOf("EMAIL", "HTML", "max.hofmann@example.com"),
            listOf("type", "notificationMediaType", "value").map { target.get(it).asString })
    }

    @Test
    fun sortsAndFiltersTheList() {
        val activity = open()
        assertEquals(listOf("Accounting", "Hofmann"), rows(activity))

        sheet(activity, "Z to A")
        assertEquals(listOf("Hofmann", "Accounting"), rows(activity))

        sheet(activity, context.getString(R.string.employee))
        assertEquals(listOf("Accounting"), rows(activity))
    }

    @Test
    fun searchOpensTheEmployeeFound() {
        val activity = open()
        rows(activity)
        shadowOf(activity).clickMenuItem(R.id.menu_item_search)
        val started = shadowOf(activity).nextStartedActivityForResult
        val search = Robolectric.buildActivity(SearchEmployeeActivity::class.java, started.intent).setup().get()
        val found = search.findViewById<RecyclerView>(R.id.recyclerView)
        awaitMain { (found.adapter?.itemCount ?: 0) == 2 }
        SettingsTestSupport.type(search.findViewById(R.id.search_input), "hof")
        assertEquals(1, found.adapter!!.itemCount)
        awaitMain { found.childCount == 1 }
        SettingsTestSupport.click(found, "Hofmann")

        assertTrue(search.isFinishing)
        shadowOf(activity).receiveResult(started.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        awaitMain { activity.findViewById<EditText?>(R.id.surname_input)?.text.toString() == "Hofmann" }
        assertEquals("Lena", activity.findViewById<EditText>(R.id.firstname_input).text.toString())
    }

    /** Opens the filter and sort sheet, taps the entry showing this text and closes the sheet. */
    private fun sheet(activity: EmployeeListActivity, entry: String) {
        SettingsTestSupport.tap(activity.findViewById(R.id.show_filter_bottom_sheet))
        val dialog = ShadowDialog.getLatestDialog()
        val root = dialog.window!!.decorView
        SettingsTestSupport.expand(dialog)
        SettingsTestSupport.click(root, entry)
        dialog.dismiss()
        SettingsTestSupport.idle(200)
    }

    /** Opens the add button's sheet and picks its entry [label]. */
    private fun addFromSheet(activity: EmployeeListActivity, label: Int) {
        SettingsTestSupport.tap(activity.findViewById(R.id.floating_action_button))
        val sheet = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.add_employee_item_recycler_view)
        SettingsTestSupport.expand(ShadowDialog.getLatestDialog())
        SettingsTestSupport.click(sheet, context.getString(label))
    }
}

package th.co.velravo.rest.client.settings.appointmentmaking

import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import de.miverix.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.server.StandInServerRule
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.navigation.data.NavigationMenuDataSource
import th.co.velravo.rest.model.useraccount.UserFeature
import th.co.velravo.rest.model.useraccount.VisibleFeature
import th.co.velravo.rest.client.onboarding.views.appointmentmaking.adapter.CalendarAccountAdapter
import th.co.velravo.rest.client.onboarding.views.appointmentmaking.dialog.AvailableTimeDialogFragment
import th.co.velravo.rest.client.settings.SettingsTestSupport
import th.co.velravo.rest.client.settings.SettingsTestSupport.awaitMain
import th.co.velravo.rest.client.settings.SettingsTestSupport.pick
import th.co.velravo.rest.client.settings.SettingsTestSupport.row
import th.co.velravo.rest.client.settings.appointmentmaking.newappointmentmaking.NewAppointmentMakingActivity
import th.co.velravo.rest.client.upselling.SettingUpSellingCustom
import th.co.velravo.rest.client.upselling.UpSellingDialogFragment
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** Appointment making as the settings page opens it: the calendars list, the new-calendar wizard, an edit with its booking address check and its slot editor, switching off and deleting, the plan's limit. */
@RunWith(RobolectricTestRunner::class)
class AppointmentMakingTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Application = ApplicationProvider.getApplicationContext()
    private val store get() = server.server().store()

    private fun open(username: String = "anna.berger", password: String = "Sommer#2024"): AppointmentMakingActivity {
        val account = SettingsTestSupport.signIn(context, username, password)
        // a phone in the user's hand is in touch mode: a field that gives its focus up (the booking address) does not get it back at once
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        // no browser with a Custom Tabs service on this device
        shadowOf(context).declareActionUnbindable(androidx.browser.customtabs.CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
        // the plan's features, as the main screen loads them before the settings page opens
        var visible: List<VisibleFeature>? = null
        var allowed: List<UserFeature>? = null
        val menu = Injection.provideNavigationMenuRepository(context)
        menu.getVisibleFeatures(account.userAccountId, true, object : NavigationMenuDataSource.LoadDataListCallback<VisibleFeature> {
            override fun onDataListLoaded(result: List<VisibleFeature>) { visible = result }
            override fun onError(error: String) = throw AssertionError(error)
        })
        menu.getVisibleFeaturesWithMaxAllow(account.userAccountId, true, object : NavigationMenuDataSource.LoadDataListCallback<UserFeature> {
            override fun onDataListLoaded(result: List<UserFeature>) { allowed = result }
            override fun onError(error: String) = throw AssertionError(error)
        })
        awaitMain { visible != null && allowed != null }
        return SettingsTestSupport.open(AppointmentMakingActivity::class.java, AppointmentMakingActivity.newIntent(context, account))
    }

    @Test
    fun theWizardCreatesAnAppointmentCalendar() {
        val activity = open()
        val add = activity.findViewById<View>(R.id.add_button)
        awaitMain { add.visibility == View.VISIBLE }
        SettingsTestSupport.tap(add)
        val started = shadowOf(activity).nextStartedActivityForResult
        val wizard = Robolectric.buildActivity(NewAppointmentMakingActivity::class.java, started.intent).setup().get()
        val steps = wizard.findViewById<RecyclerView>(R.id.recycleView)

        // Step 1: the linked account's calendar "Client meetings"
        val dropdown = wizard.findViewById<AutoCompleteTextView>(R.id.calendar_accounts_dropdown)
        val calendars = dropdown.adapter as CalendarAccountAdapter
        awaitMain { calendars.calendarAccountModels.any { it.calendarId == 3101 } }
        // a tap on the field's arrow opens the list of calendars; a tap on the calendar's row of it
        val choice = wizard.findViewById<TextInputLayout>(R.id.company_type_input_layout)
        SettingsTestSupport.tap(choice.findViewById(com.google.android.material.R.id.text_input_end_icon))
        assertTrue(dropdown.isPopupShowing)
        val row = calendars.calendarAccountModels.indexOfFirst { it.calendarId == 3101 }
        dropdown.onItemClickListener.onItemClick(ListView(wizard).apply { adapter = calendars }, null, row, row.toLong())
        steps.scrollToPosition(1)
        SettingsTestSupport.idle(300)

        // Step 2: the configuration, named after the calendar, saved with its defaults
        val name = wizard.findViewById<EditText>(R.id.config_name_input_text)
        assertEquals("Client meetings", name.text.toString())
        SettingsTestSupport.type(SettingsTestSupport.onScreen(steps, name), "First consultation")
        // Monday's default hours opened in the slot editor and kept
        val form = steps.findViewHolderForAdapterPosition(1)!!.itemView
        SettingsTestSupport.tap(slotEditor(wizard, form, "09:00 - 17:00").findViewById(R.id.save_btn))
        SettingsTestSupport.tap(SettingsTestSupport.onScreen(steps, form.findViewById<View>(R.id.save_btn)))

        awaitMain { store.where("appointmentcalendars", "name", "First consultation").isNotEmpty() }
        val saved = store.where("appointmentcalendars", "name", "First consultation").single()
        assertEquals(2001, saved.get("phoneServiceId").asInt)
        assertEquals(3101, saved.get("calendarId").asInt)
        assertEquals(30, saved.get("appointmentMinDuration").asInt)
        assertEquals((1..5).map { "$it 09:00-17:00" }, slots(saved))
    }

    @Test
    fun aCalendarAccountLinkedInTheWizardGetsTheAppointmentCalendar() {
        // anna before she linked any calendar account
        store.delete("callhandlingcalendars", 3201)
        store.delete("calendaraccounts", 3001)
        val activity = open()
        val add = activity.findViewById<View>(R.id.add_button)
        awaitMain { add.visibility == View.VISIBLE }
        SettingsTestSupport.tap(add)
        val controller = Robolectric.buildActivity(NewAppointmentMakingActivity::class.java, shadowOf(activity).nextStartedActivityForResult.intent).setup()
        val wizard = controller.get()
        val dropdown = wizard.findViewById<AutoCompleteTextView>(R.id.calendar_accounts_dropdown)
        val calendars = dropdown.adapter as CalendarAccountAdapter
        fun pick(row: Int) = dropdown.onItemClickListener.onItemClick(ListView(wizard).apply { adapter = calendars }, null, row, row.toLong())

        // the dropdown's one row, "add a calendar account": a sheet with the providers' sign-in buttons (those loaded when it opens)
        var sheet: Dialog? = null
        awaitMain {
            sheet?.dismiss()
            if (calendars.count == 1) pick(0).also { sheet = ShadowDialog.getLatestDialog() }
            sheet?.let { SettingsTestSupport.find(it.window!!.decorView, "Sign in with Office 365") } != null
        }
        SettingsTestSupport.click(sheet!!.window!!.decorView, "Sign in with Office 365")
        // the provider's page in the browser; signed in, it sends the browser to the redirect_uri, then the wizard is back in front
        var page: Intent? = null
        awaitMain { page = generateSequence { shadowOf(wizard).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }; page != null }
        val visit = URL("${page!!.data!!.getQueryParameter("redirect_uri")}?state=${page!!.data!!.getQueryParameter("state")}&code=o365-code-anna").openConnection() as HttpURLConnection
        assertEquals(200, visit.responseCode)
        shadowOf(wizard).clearNextStartedActivities()
        controller.pause().resume()
        awaitMain { shadowOf(wizard).nextStartedActivity?.component?.className == NewAppointmentMakingActivity::class.java.name }

        // the new account's calendar "Team calendar", picked; the configuration saved on it
        awaitMain { calendars.calendarAccountModels.any { it.calendarId == 3103 } }
        pick(calendars.calendarAccountModels.indexOfFirst { it.calendarId == 3103 })
        val steps = wizard.findViewById<RecyclerView>(R.id.recycleView)
        steps.scrollToPosition(1)
        SettingsTestSupport.idle(300)
        SettingsTestSupport.tap(SettingsTestSupport.onScreen(steps, steps.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.save_btn)))
        awaitMain { store.where("appointmentcalendars", "calendarId", 3103).isNotEmpty() }
        assertEquals("Team calendar", store.where("appointmentcalendars", "calendarId", 3103).single().get("name").asString)
    }

    @Test
    fun anEditedCalendarGetsItsBookingAddressChecked() {
        insertCalendar("Old consultation", more = """"enabledExternalBooking": true, "externalBookingUri": "anna.berger.consultation",""")
        val id = insertCalendar("Follow-up", more = """"enabledExternalBooking": true, "externalBookingUri": "anna.berger.followup",""")
        val (wizard, form) = edit(open(), "Follow-up")
        val steps = wizard.findViewById<RecyclerView>(R.id.recycleView)
        val name = form.findViewById<EditText>(R.id.config_name_input_text)
        val url = form.findViewById<TextInputLayout>(R.id.booking_url_input_layout)

        // the address the new name gives is another calendar's: refused
        SettingsTestSupport.type(SettingsTestSupport.onScreen(steps, name), "Consultation")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        awaitMain { url.error?.toString() == context.getString(R.string.appointment_oba_create_config_url_already_used) }

        SettingsTestSupport.type(SettingsTestSupport.onScreen(steps, name), "Second opinion")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        awaitMain { url.endIconDrawable == null }
        assertEquals(null, url.error)
        SettingsTestSupport.tap(SettingsTestSupport.onScreen(steps, form.findViewById<View>(R.id.save_btn)))
        awaitMain { store.get("appointmentcalendars", id).get("name").asString == "Second opinion" }
        assertEquals("anna.berger.second-opinion", store.get("appointmentcalendars", id).get("externalBookingUri").asString)
    }

    @Test
    fun aCalendarSwitchedOffIsStoredInactiveAndADeletedOneLeavesTheList() {
        for (name in listOf("Consultation", "Follow-up")) insertCalendar(name)
        val list = open().findViewById<RecyclerView>(R.id.recycleView)
        SettingsTestSupport.tap(SettingsTestSupport.onScreen(list, calendarRow(list, "Consultation").findViewById<View>(R.id.switch_name)))
        awaitMain { store.where("appointmentcalendars", "name", "Consultation").single().get("status").asString == "INACTIVE" }

        SettingsTestSupport.tap(SettingsTestSupport.onScreen(list, calendarRow(list, "Follow-up").findViewById<View>(R.id.delete_button)))
        awaitMain { store.where("appointmentcalendars", "name", "Follow-up").isEmpty() && list.adapter?.itemCount == 1 }
    }

    @Test
    fun atThePlansLimitAddingGivesWayToARequest() {
        for (i in 1..2) store.insert("appointmentcalendars", JsonParser.parseString(
            """{"phoneServiceId": 2001, "calendarId": 3101, "name": "Calendar $i", "status": "ACTIVE",
               "appointmentMinDuration": 30, "appointmentMaxDuration": 30, "availableSlots": []}""").asJsonObject)
        val activity = open()
        val list = activity.findViewById<RecyclerView>(R.id.recycleView)
        awaitMain { list.adapter?.itemCount == 2 }
        awaitMain { activity.findViewById<View>(R.id.add_button).visibility == View.GONE }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.request_additional_appointment_making).visibility)
    }

    @Test
    fun aPlanWithOnlyBookableCalendarsOffersTheUpgradeInsteadOfTheList() {
        // tom.keller's plan has appointment making only as bookable (showAppointmentCalendarBookable)
        val activity = open("tom.keller", "Keller!Trial7")
        awaitMain { activity.findViewById<View>(R.id.frameLayout).visibility == View.GONE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.add_button).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.request_additional_appointment_making).visibility)
        // the calendars' list goes with its panel
        assert(!activity.findViewById<View>(R.id.recycleView).isShown) { "the calendars' list shows beside the offer" }
        val offer = activity.findViewById<SettingUpSellingCustom>(R.id.up_selling_layout)
        assertEquals(View.VISIBLE, offer.visibility)
        assertEquals(context.getString(R.string.appointment_up_selling_header), offer.binding.upSellingHeader.text.toString())

        offer.binding.requestExtensionButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<UpSellingDialogFragment>().single()
        assertEquals(context.getString(R.string.request_tariff_update_title),
            dialog.requireView().findViewById<TextView>(R.id.request_dialog_header).text.toString())
    }

    @Test
    fun slotsEditedInTheWizardAreStoredAsSentAndASlotEndingBeforeItStartsIsRefused() {
        val id = insertCalendar("Consultation", slots = """[{"day": 1, "start": "09:00", "end": "12:00"}]""")
        val (wizard, form) = edit(open(), "Consultation")

        // Monday's slot opens the slot editor: its end moved to 12:30, a second slot 15:00 to 14:00 refused, then to 17:00
        val editor = slotEditor(wizard, form, "09:00-12:00")
        val rows = editor.findViewById<ListView>(R.id.list_item_step1)
        pick(rows, 0, R.id.close_time_input_text, 12, 30)
        SettingsTestSupport.tap(editor.findViewById(R.id.add_hour_btn))
        pick(rows, 1, R.id.open_time_input_text, 15, 0)
        pick(rows, 1, R.id.close_time_input_text, 14, 0)
        SettingsTestSupport.tap(editor.findViewById(R.id.save_btn))
        assertEquals(context.getString(R.string.time_cannot_more_than_close),
            row(rows, 1).findViewById<TextInputLayout>(R.id.open_time_input_layout).error?.toString())
        pick(rows, 1, R.id.close_time_input_text, 17, 0)
        SettingsTestSupport.tap(editor.findViewById(R.id.save_btn))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("1 09:00-12:30", "1 15:00-17:00"), save(wizard, form, id))
    }

    @Test
    fun aDayOpen24HoursIsSentAsTheWholeDayAndAnUnavailableDayWithoutSlots() {
        val id = insertCalendar("Consultation", slots = """[{"day": 1, "start": "09:00", "end": "12:00"}, {"day": 2, "start": "10:00", "end": "11:00"}]""")
        val (wizard, form) = edit(open(), "Consultation")

        // Monday set open 24 hours, Tuesday unavailable: each day's row says so
        slotEditor(wizard, form, "09:00-12:00").apply { SettingsTestSupport.tap(findViewById(R.id.checkbox_open24)); SettingsTestSupport.tap(findViewById(R.id.save_btn)) }
        slotEditor(wizard, form, "10:00-11:00").apply { SettingsTestSupport.tap(findViewById(R.id.checkbox_close)); SettingsTestSupport.tap(findViewById(R.id.save_btn)) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(context.getString(R.string.monday), "00:00-23:59", context.getString(R.string.tuesday), context.getString(R.string.appointment_oba_create_config_status_unavailable)),
            SettingsTestSupport.texts(form.findViewById(R.id.time_hours)).take(4))
        // opened again, Monday's editor has "open 24 hours" ticked and no slot rows
        slotEditor(wizard, form, "00:00-23:59").apply {
            assertEquals(true, findViewById<CheckBox>(R.id.checkbox_open24).isChecked)
            assertEquals(View.GONE, findViewById<View>(R.id.list_item_step1).visibility)
            SettingsTestSupport.tap(findViewById(R.id.cancel_btn))
        }

        assertEquals(listOf("1 00:00-23:59"), save(wizard, form, id))
    }

    @Test
    fun aDayTakesFourSlotsAtMostAndOverlappingOrTouchingSlotsAreSavedAsOne() {
        val id = insertCalendar("Consultation", slots = """[{"day": 1, "start": "09:00", "end": "10:00"}, {"day": 1, "start": "10:30", "end": "11:00"}]""")
        val (wizard, form) = edit(open(), "Consultation")
        val editor = slotEditor(wizard, form, "09:00-10:00")
        val rows = editor.findViewById<ListView>(R.id.list_item_step1)
        val add = editor.findViewById<View>(R.id.add_hour_btn)

        // two slots added make four: no fifth can be added, until one is removed
        SettingsTestSupport.tap(add)
        SettingsTestSupport.tap(add)
        assertEquals(View.GONE, add.visibility)
        // the list scrolled to the fourth slot, as the dialog shows it; its cross removes it
        rows.setSelection(3)
        SettingsTestSupport.idle(100)
        SettingsTestSupport.tap(rows.getChildAt(3 - rows.firstVisiblePosition).findViewById(R.id.ic_close))
        assertEquals(View.VISIBLE, add.visibility)
        SettingsTestSupport.tap(add)
        assertEquals(View.GONE, add.visibility)

        // 09:30-12:00 overlaps 09:00-10:00 and holds 10:30-11:00, 12:00-13:00 begins as it ends: one slot, 09:00-13:00
        pick(rows, 2, R.id.open_time_input_text, 9, 30)
        pick(rows, 2, R.id.close_time_input_text, 12, 0)
        pick(rows, 3, R.id.open_time_input_text, 12, 0)
        pick(rows, 3, R.id.close_time_input_text, 13, 0)
        SettingsTestSupport.tap(editor.findViewById(R.id.save_btn))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("1 09:00-13:00"), save(wizard, form, id))
    }

    @Test
    fun aSlotEditorOpenWhileTheScreenIsMadeAnewClosesAndTheDayIsEditedAgain() {
        val id = insertCalendar("Consultation", slots = """[{"day": 1, "start": "09:00", "end": "12:00"}]""")
        val controller = editor(open(), "Consultation")
        slotEditor(controller.get(), configuration(controller.get(), "Consultation"), "09:00-12:00")

        // the system's dark theme or language switched while the slot editor is open: the screen is made anew
        val wizard = controller.recreate().get()
        val form = configuration(wizard, "Consultation")
        // Monday's row opens the slot editor again: open 24 hours, saved
        slotEditor(wizard, form, "09:00-12:00").apply { SettingsTestSupport.tap(findViewById(R.id.checkbox_open24)); SettingsTestSupport.tap(findViewById(R.id.save_btn)) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("1 00:00-23:59"), save(wizard, form, id))
    }

    @Test
    fun aDurationPickerOpenWhileTheScreenIsMadeAnewClosesAndTheDurationIsPickedAgain() {
        val id = insertCalendar("Consultation")
        val controller = editor(open(), "Consultation")
        val before = configuration(controller.get(), "Consultation")
        SettingsTestSupport.tap(SettingsTestSupport.onScreen(controller.get().findViewById(R.id.recycleView), before.findViewById<View>(R.id.duration_dropdown)))

        // the system's dark theme or language switched while the duration picker is open: the screen is made anew
        val wizard = controller.recreate().get()
        val form = configuration(wizard, "Consultation")
        val duration = form.findViewById<EditText>(R.id.duration_dropdown)
        SettingsTestSupport.tap(SettingsTestSupport.onScreen(wizard.findViewById(R.id.recycleView), duration))
        val picker = wizard.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<th.co.velravo.rest.client.onboarding.views.appointmentmaking.dialog.TimePickerDialog>().single().requireView()
        picker.findViewById<android.widget.NumberPicker>(R.id.numberHourPicker).value = 1
        picker.findViewById<android.widget.NumberPicker>(R.id.numberMinutePicker).value = 0
        SettingsTestSupport.tap(picker.findViewById(R.id.save_btn))
        assertEquals("1 h", duration.text.toString())
        save(wizard, form, id)
        assertEquals(60, store.get("appointmentcalendars", id).get("appointmentMinDuration").asInt)
    }

    /** Stores an active appointment calendar on anna's "Client meetings" with these [slots] and [more] fields; its id. */
    private fun insertCalendar(name: String, slots: String = "[]", more: String = ""): Int {
        store.insert("appointmentcalendars", JsonParser.parseString(
            """{"phoneServiceId": 2001, "calendarId": 3101, "name": "$name", "status": "ACTIVE", "appointmentMinDuration": 30,
               "appointmentMaxDuration": 30, "availableSlots": $slots, $more
               "calendar": {"id": 3101, "name": "Client meetings", "type": "GOOGLE", "readonly": false, "calendarStatus": "ACTIVE"}}""").asJsonObject)
        return store.where("appointmentcalendars", "name", name).single().get("id").asInt
    }

    /** The row of the calendars list that shows [name], once the list has it. */
    private fun calendarRow(list: RecyclerView, name: String): View {
        awaitMain { list.measure(0, 0); list.layout(0, 0, 1080, 4000); SettingsTestSupport.find(list, name) != null }
        return (0 until list.childCount).map { list.getChildAt(it) }.single { SettingsTestSupport.find(it, name) != null }
    }

    /** The wizard the row's edit button opens for [name], every step laid out as on a tall screen until the configuration step shows the calendar; with that step, opened. */
    private fun edit(screen: AppointmentMakingActivity, name: String): Pair<NewAppointmentMakingActivity, View> {
        val wizard = editor(screen, name).get()
        return wizard to configuration(wizard, name)
    }

    /** The wizard the row's edit button opens for [name], as it is built and shown. */
    private fun editor(screen: AppointmentMakingActivity, name: String): org.robolectric.android.controller.ActivityController<NewAppointmentMakingActivity> {
        val list = screen.findViewById<RecyclerView>(R.id.recycleView)
        SettingsTestSupport.tap(SettingsTestSupport.onScreen(list, calendarRow(list, name).findViewById<View>(R.id.edit_button)))
        return Robolectric.buildActivity(NewAppointmentMakingActivity::class.java, shadowOf(screen).nextStartedActivityForResult.intent).setup()
    }

    /** The wizard's configuration step for [name], every step laid out as on a tall screen until it shows the calendar; opened. */
    private fun configuration(wizard: NewAppointmentMakingActivity, name: String): View {
        val steps = wizard.findViewById<RecyclerView>(R.id.recycleView)
        awaitMain {
            steps.measure(0, 0); steps.layout(0, 0, 1080, 8000)
            wizard.findViewById<EditText>(R.id.config_name_input_text)?.text.toString() == name
        }
        // the wizard opens an edit on its first step; the configuration step, done, opens with a tap on its title
        SettingsTestSupport.tap(SettingsTestSupport.onScreen(steps, steps.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.textRL)))
        awaitMain { steps.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<View>(R.id.contentLL)?.visibility == View.VISIBLE }
        return steps.findViewHolderForAdapterPosition(1)!!.itemView
    }

    /** The slot editor that a tap on the day row showing [slots] opens. */
    private fun slotEditor(wizard: NewAppointmentMakingActivity, form: View, slots: String): View {
        SettingsTestSupport.click(SettingsTestSupport.onScreen(wizard.findViewById(R.id.recycleView), form.findViewById<View>(R.id.time_hours)), slots)
        return wizard.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<AvailableTimeDialogFragment>().single().requireView()
    }

    /** Saves the configuration step; the slots the server then holds for the calendar [id], each as "day start-end". */
    private fun save(wizard: NewAppointmentMakingActivity, form: View, id: Int): List<String> {
        SettingsTestSupport.tap(SettingsTestSupport.onScreen(wizard.findViewById(R.id.recycleView), form.findViewById<View>(R.id.save_btn)))
        awaitMain { wizard.isFinishing }
        return slots(store.get("appointmentcalendars", id))
    }

    /** The slots of a stored [calendar], each as "day start-end". */
    private fun slots(calendar: JsonObject) = calendar.getAsJsonArray("availableSlots")
        .map { it.asJsonObject }.map { "${it["day"].asInt} ${it["start"].asString}-${it["end"].asString}" }
}

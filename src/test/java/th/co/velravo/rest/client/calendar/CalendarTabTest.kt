package th.co.velravo.rest.client.calendar

import android.Manifest
import android.app.Activity
import android.app.Application
import android.view.KeyEvent
import com.hbb20.CountryCodePicker
import de.miverix.android.common.ui.SubScreenActivity_
import org.robolectric.shadows.ShadowListPopupWindow
import org.robolectric.shadows.ShadowToast
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import de.miverix.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import com.github.sundeepk.compactcalendarview.CompactCalendarView
import org.robolectric.annotation.Config
import android.widget.DatePicker
import androidx.preference.PreferenceManager
import th.co.velravo.rest.client.calendar.instruction.standard.StandardCallHandlingActivity
import th.co.velravo.rest.client.calendar.instruction.standard.StandardCallHandlingFragment
import th.co.velravo.rest.client.calendar.setting.callhandling.CallHandlingCalendarActivity
import th.co.velravo.rest.client.calendar.weekview.SecretaryPopoverView
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import de.miverix.android.calendars.view.EventEditingView
import de.miverix.android.calendars.view.EventView
import org.joda.time.DateTime
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import th.co.velravo.rest.client.calendar.dayview.DayViewFragment
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServerRule
import th.co.velravo.rest.client.MainScreenTestSupport
import th.co.velravo.rest.client.MainScreenTestSupport.idleUntil
import th.co.velravo.rest.client.MainScreenTestSupport.texts
import th.co.velravo.rest.client.calendar.instruction.event.AddEditCallHandlingEventActivity
import th.co.velravo.rest.client.calendar.instruction.event.AddEditCallHandlingEventFragment
import java.time.LocalDate
import androidx.viewpager2.widget.ViewPager2
import androidx.core.widget.NestedScrollView
import th.co.velravo.rest.client.dashboard.DashBoardFragment
import th.co.velravo.rest.client.navigation.data.model.NavigationMenu
import th.co.velravo.rest.client.calendar.tutorial.CalendarTutorialActivity
import th.co.velravo.rest.client.settings.SettingsTestSupport
import th.co.velravo.rest.client.settings.greeting.GreetingActivity
import android.widget.AutoCompleteTextView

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


    private fun insertEvent(id: String, subject: String, start: String, end: String, priority: Int? = null, today: LocalDate = LocalDate.now()) {
        server.server().store().insert("callhandlingevents", JsonObject().apply {
            addProperty("id", id); addProperty("callHandlingCalendarId", 3201)
            addProperty("subject", subject); addProperty("allDay", false); addProperty("created", "${today}T08:00:00")
            addProperty("startDateTime", "${today}T$start:00"); addProperty("endDateTime", "${today}T$end:00")
            if (priority != null) add("callHandling", JsonObject().apply { addProperty("forwardingInstruction", "NEVER"); addProperty("priority", priority) })
        })
    }

    private fun <T : View> find(root: View, type: Class<T>, test: (T) -> Boolean = { true }): T? {
        if (type.isInstance(root) && test(type.cast(root))) return type.cast(root)
        return if (root is ViewGroup) (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), type, test) } else null
    }

    /** A finger's tap on the view's middle, through the window: it reaches the view only where it is shown and not covered. */
    private fun tap(view: View) {
        SettingsTestSupport.reach(view)
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        ShadowLooper.idleMainLooper()
    }

    /** A finger's drag down from the view's top, through the window. */
    private fun drag(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        for (step in 0..10) {
            val action = when (step) { 0 -> MotionEvent.ACTION_DOWN; 10 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(0, step * 16L, action, at[0] + view.width / 2f, at[1] + 10f + step * 60f, 0))
        }
        ShadowLooper.idleMainLooper()
    }

    private fun eventView(fragment: DayViewFragment, id: String): EventView =
        find(fragment.binding.calendarDayView, EventView::class.java) { it.event?.id == id }!!

    /** Opens the calendar tab with the event shown and taps it: its preview sheet comes up. */
    private fun preview(id: String, subject: String): Pair<Activity, DayViewFragment> {
        val main = CalendarTestSupport.openCalendarTab(context)
        val fragment = CalendarTestSupport.dayView(main)
        idleUntil { subject in texts(fragment.requireView()) }
        SettingsTestSupport.tap(eventView(fragment, id).binding.cvEvent)
        idleUntil { fragment.standardBottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED }
        return main to fragment
    }

    private fun form(edit: AddEditCallHandlingEventActivity) =
        edit.supportFragmentManager.fragments.filterIsInstance<AddEditCallHandlingEventFragment>().single()

    /** The event screen the calendar tab started (the main screen's own start-up requests passed over), once it shows its calendar. */
    private fun eventScreen(main: Activity): Pair<Intent, AddEditCallHandlingEventActivity> {
        var started: Intent? = null
        idleUntil {
            started = generateSequence { shadowOf(main).nextStartedActivityForResult?.intent }
                .firstOrNull { it.component?.className == AddEditCallHandlingEventActivity::class.java.name }
            started != null
        }
        val edit = Robolectric.buildActivity(AddEditCallHandlingEventActivity::class.java, started).setup().get()
        idleUntil { form(edit).requireView().findViewById<TextView>(R.id.textInputCalendar).text.isNotEmpty() }
        return started!! to edit
    }

    /** From the preview sheet to the event's edit screen (the sheet's toggle expands it). */
    private fun openEditScreen(main: Activity, fragment: DayViewFragment): Pair<Intent, AddEditCallHandlingEventActivity> {
        SettingsTestSupport.tap(fragment.binding.eventBottomSheet.findViewById<View>(R.id.llToggle))
        return eventScreen(main)
    }

    private fun openAddScreen(main: Activity): Pair<Intent, AddEditCallHandlingEventActivity> {
        val add = CalendarTestSupport.dayView(main).binding.floatingAddButton
        idleUntil { add.isOrWillBeShown && add.isShown }
        tap(add)
        return eventScreen(main)
    }

    /** Back on the main screen with the result of the screen it started (it pauses meanwhile). */
    private fun returnResult(main: Activity, started: Intent, from: Activity) {
        MainScreenTestSupport.controller!!.pause()
        shadowOf(main).receiveResult(started, shadowOf(from).resultCode, shadowOf(from).resultIntent)
        MainScreenTestSupport.controller!!.resume()
    }

    private fun clickSave(activity: Activity) {
        val save = context.getString(R.string.save).uppercase()
        SettingsTestSupport.tap(find(activity.window.decorView, TextView::class.java) { it.text.toString() == save }!!)
    }

    @Test
    fun theDayViewShowsTheCallHandlingEventsOfTheDayUnderItsHours() {
        insertEvent("ev-today", "Board meeting", "14:00", "15:00")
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
        val (started, edit) = openAddScreen(main)
        val form = form(edit)
        form.binding.eventTitleBox.binding.eventTextInput.setText("Dentist")
        form.binding.instructionBox.binding.tvForwardingVip.performClick()
        form.binding.instructionBox.binding.atvExcuse.setText("at the dentist")
        shadowOf(edit).clickMenuItem(R.id.menu_item_save)
        idleUntil { edit.isFinishing }

        val saved = server.server().store().list("callhandlingevents").single { it.get("subject")?.asString == "Dentist" }
        assertEquals("VIPS", saved.getAsJsonObject("callHandling").get("forwardingInstruction").asString)
        assertEquals("at the dentist", saved.getAsJsonObject("callHandling").get("excuse").asString)
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        returnResult(main, started, edit)
        idleUntil { "Dentist" in texts(day) }
    }

    @Test
    fun anExcusePastedWithLineBreaksAfterItIsSavedWithoutThem() {
        val main = CalendarTestSupport.openCalendarTab(context)
        val (_, edit) = openAddScreen(main)
        val form = form(edit)
        form.binding.eventTitleBox.binding.eventTextInput.setText("Dentist")
        SettingsTestSupport.tap(form.binding.instructionBox.binding.tvForwardingVip)
        // a phrase copied together with the line breaks after it, pasted into the field
        SettingsTestSupport.type(form.binding.instructionBox.binding.atvExcuse, "at the dentist\n\n")
        assertEquals("at the dentist", form.binding.instructionBox.binding.atvExcuse.text.toString())
        shadowOf(edit).clickMenuItem(R.id.menu_item_save)
        idleUntil { edit.isFinishing }

        val saved = server.server().store().list("callhandlingevents").single { it.get("subject")?.asString == "Dentist" }
        assertEquals("at the dentist", saved.getAsJsonObject("callHandling").get("excuse").asString)
    }

    @Test
    fun anEventEditedFromItsPreviewIsSavedAndShown() {
        insertEvent("ev-edit", "Board meeting", "14:00", "15:00")
        val (main, fragment) = preview("ev-edit", "Board meeting")
        val (started, edit) = openEditScreen(main, fragment)
        form(edit).binding.eventTitleBox.binding.eventTextInput.setText("Board meeting online")
        clickSave(edit)
        idleUntil { edit.isFinishing }

        assertEquals("Board meeting online", server.server().store().get("callhandlingevents", "ev-edit").get("subject").asString)
        returnResult(main, started, edit)
        idleUntil { "Board meeting online" in texts(fragment.binding.calendarDayView) }
    }

    @Test
    fun anEventsPriorityRaisedInItsPreviewIsSavedAndShown() {
        insertEvent("ev-low", "Call block", "14:00", "15:00", priority = 1)
        insertEvent("ev-high", "Workshop", "14:30", "15:30", priority = 2)
        val (_, fragment) = preview("ev-low", "Call block")
        SettingsTestSupport.tap(fragment.binding.eventBottomSheet.findViewById<View>(R.id.plusButton))
        SettingsTestSupport.tap(fragment.binding.eventBottomSheet.findViewById<View>(R.id.saveButton))

        val store = server.server().store()
        idleUntil { store.get("callhandlingevents", "ev-low").getAsJsonObject("callHandling").get("priority")?.asInt == 2 }
        assertEquals(1, store.get("callhandlingevents", "ev-high").getAsJsonObject("callHandling").get("priority").asInt)
        idleUntil { fragment.binding.calendarDayView.events.single { it.id == "ev-low" }.priority == 2 }
        assertEquals(1, fragment.binding.calendarDayView.events.single { it.id == "ev-high" }.priority)
    }

    @Test
    fun anEventDeletedFromItsEditScreenIsRemovedAndNoLongerShown() {
        insertEvent("ev-delete", "Lunch with Tom", "12:00", "13:00")
        val (main, fragment) = preview("ev-delete", "Lunch with Tom")
        val (started, edit) = openEditScreen(main, fragment)
        shadowOf(edit).clickMenuItem(R.id.menu_item_delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { edit.isFinishing }

        assertNull(server.server().store().get("callhandlingevents", "ev-delete"))
        returnResult(main, started, edit)
        idleUntil { "Lunch with Tom" !in texts(fragment.binding.calendarDayView) }
    }

    @Test
    fun theHeadersStandardInstructionIsEditedSavedAndShown() {
        val main = CalendarTestSupport.openCalendarTab(context)
        val fragment = CalendarTestSupport.dayView(main)
        val header = fragment.binding.scheduleHeader
        idleUntil { header.defaultCallHandling != null && fragment.binding.linearProgressBar.visibility != View.VISIBLE }
        tap(header)
        idleUntil { context.getString(R.string.secretary_footer_summary_title_vip) in texts(fragment.binding.container) }
        // the popover reads across the screen, inside the window with its texts whole, and a tap on its footer opens the standard call handling
        val popover = find(fragment.binding.container, SecretaryPopoverView::class.java)!!.binding
        assert(popover.cardView.width > fragment.binding.container.width / 2) { "the popover's card is ${popover.cardView.width} px wide" }
        for (text in listOf(popover.headerTextView, popover.footerTextView, popover.closeButton)) {
            val seen = Rect().also { text.getGlobalVisibleRect(it) }
            assert(seen.width() == text.width && seen.height() == text.height) { "\"${text.text}\" shows ${seen.width()}x${seen.height()} of ${text.width}x${text.height} px" }
        }
        tap(popover.rlFooter)

        var started: Intent? = null
        idleUntil { started = shadowOf(main).nextStartedActivityForResult?.intent; started != null }
        val standard = Robolectric.buildActivity(StandardCallHandlingActivity::class.java, started).setup().get()
        CalendarTestSupport.shown(standard)
        val form = standard.supportFragmentManager.fragments.filterIsInstance<StandardCallHandlingFragment>().single()
        val excuse = form.binding.instructionBox.binding.atvExcuse
        idleUntil { excuse.text.isNotEmpty() && form.binding.instructionBox.adapter != null }
        form.binding.instructionBox.binding.tvForwardingAll.performClick()
        // the excuse tapped, emptied and typed: the list offers the phrases with "in", the one tapped fills the field
        tap(excuse)
        idleUntil { excuse.hasFocus() }
        CalendarTestSupport.press(standard, KeyEvent.KEYCODE_MOVE_END)
        CalendarTestSupport.press(standard, KeyEvent.KEYCODE_DEL, excuse.length())
        CalendarTestSupport.type(standard, "in")
        idleUntil { excuse.isPopupShowing }
        val list = ShadowListPopupWindow.getLatestListPopupWindow().listView!!
        idleUntil { "in a meeting" in texts(list) }
        assert(texts(list).all { "in" in it })
        tap(find(list, TextView::class.java) { it.text.toString() == "in a meeting" }!!)
        idleUntil { excuse.text.toString() == "in a meeting" }
        clickSave(standard)
        idleUntil { standard.isFinishing }

        val stored = server.server().store().get("phoneservices", 2001).getAsJsonObject("defaultCallHandling")
        assertEquals("ALWAYS", stored.get("forwardingInstruction").asString)
        assertEquals("in a meeting", stored.get("excuse").asString)
        returnResult(main, started!!, standard)
        idleUntil { header.defaultCallHandling?.forwardingInstruction == "ALWAYS" && !header.isSelected }
        tap(header)
        idleUntil { context.getString(R.string.secretary_footer_summary_title_every_one) in texts(fragment.binding.container) }
    }

    @Test
    fun theStandardInstructionMadeAnewByAConfigurationChangeIsSaved() {
        val main = CalendarTestSupport.openCalendarTab(context)
        val fragment = CalendarTestSupport.dayView(main)
        val header = fragment.binding.scheduleHeader
        idleUntil { header.defaultCallHandling != null && fragment.binding.linearProgressBar.visibility != View.VISIBLE }
        tap(header)
        idleUntil { context.getString(R.string.secretary_footer_summary_title_vip) in texts(fragment.binding.container) }
        tap(find(fragment.binding.container, SecretaryPopoverView::class.java)!!.binding.rlFooter)
        var started: Intent? = null
        idleUntil { started = shadowOf(main).nextStartedActivityForResult?.intent; started != null }
        val controller = Robolectric.buildActivity(StandardCallHandlingActivity::class.java, started).setup()
        // the system's dark theme or language switched while the screen is open: the screen is made anew
        val standard = controller.recreate().get()
        CalendarTestSupport.shown(standard)
        val form = standard.supportFragmentManager.fragments.filterIsInstance<StandardCallHandlingFragment>().single()
        idleUntil { form.binding.instructionBox.binding.atvExcuse.text.isNotEmpty() }
        tap(form.binding.instructionBox.binding.tvForwardingAll)
        clickSave(standard)
        idleUntil { standard.isFinishing }

        assertEquals("ALWAYS", server.server().store().get("phoneservices", 2001).getAsJsonObject("defaultCallHandling").get("forwardingInstruction").asString)
    }

    @Test
    fun theDayViewsButtonWordsShowAndGoWithTheirButtons() {
        insertEvent("ev-words", "Board meeting", "14:00", "15:00")
        val fragment = CalendarTestSupport.dayView(CalendarTestSupport.openCalendarTab(context))
        val (add, today) = fragment.binding.floatingAddButton to fragment.binding.floatingTodayButton
        idleUntil { add.isOrWillBeShown && add.isShown && "Board meeting" in texts(fragment.requireView()) }
        fun wordShown(button: View, word: Int) = runCatching {
            SettingsTestSupport.reach(find(button.parent as View, TextView::class.java) { it.text.toString() == context.getString(word) }!!)
        }.isSuccess
        // the day view keeps its today button hidden, and its word with it; the add button shows its word
        assert(!today.isShown && !wordShown(today, R.string.today)) { "\"Today\" shows without its button" }
        assert(wordShown(add, R.string.calendar_create_new_event))
        // an event's preview hides the add button and its word
        SettingsTestSupport.tap(eventView(fragment, "ev-words").binding.cvEvent)
        idleUntil { !add.isShown }
        assert(!wordShown(add, R.string.calendar_create_new_event)) { "the add button's word shows without it" }
    }

    @Test
    fun theEventTimeDialogSetsTheEndAndTheExcuseListOffersTheServersPhrases() {
        val (_, edit) = openAddScreen(CalendarTestSupport.openCalendarTab(context))
        val box = form(edit).binding
        // the phone service's most used phrases first, then the suggestions of the language
        idleUntil { (box.instructionBox.adapter?.count ?: 0) == 4 }
        assertEquals(setOf("in a meeting with a client", "on the phone", "in a meeting", "out of the office"),
            (0 until 4).map { box.instructionBox.adapter!!.getItem(it).toString() }.toSet())

        // the start row, then the end row: a tap on each opens its date picker
        val start = DateTime.now().plusDays(1)
        val end = DateTime.now().plusDays(3)
        for ((row, day) in listOf(R.id.startDateRL to start, R.id.endDateRL to end)) {
            SettingsTestSupport.tap(box.eventBox.findViewById<View>(row))
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            find(dialog.window!!.decorView, DatePicker::class.java)!!.updateDate(day.year, day.monthOfYear - 1, day.dayOfMonth)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            ShadowLooper.idleMainLooper()
        }
        assertEquals(start.toString("dd.MM.yyyy"), box.eventBox.findViewById<TextView>(R.id.leftPrefixTextView).text.toString())
        assertEquals(end.toString("dd.MM.yyyy"), box.eventBox.findViewById<TextView>(R.id.rightSuffixTextView).text.toString())
    }

    @Test
    fun theEventTimeDialogTakesTheTwentyNinthOfFebruaryOfALaterYear() {
        val (_, edit) = openAddScreen(CalendarTestSupport.openCalendarTab(context))
        val box = form(edit).binding
        // the next leap day after this year; the start it replaces lies in this year
        val day = generateSequence(DateTime.now().year + 1) { it + 1 }.map { DateTime(it, 2, 1, 12, 0) }
            .first { it.dayOfMonth().maximumValue == 29 }.withDayOfMonth(29)
        SettingsTestSupport.tap(box.eventBox.findViewById<View>(R.id.startDateRL))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        find(dialog.window!!.decorView, DatePicker::class.java)!!.updateDate(day.year, day.monthOfYear - 1, day.dayOfMonth)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(day.toString("dd.MM.yyyy"), box.eventBox.findViewById<TextView>(R.id.leftPrefixTextView).text.toString())
    }

    @Test
    fun theMenusTransferCallsOpensTheCallForwardingSetupWhichDiallsItsCodes() {
        val main = CalendarTestSupport.openCalendarTab(context)
        shadowOf(main).clickMenuItem(R.id.menu_transfercalls)
        val started = shadowOf(main).nextStartedActivity
        assertEquals(SubScreenActivity_::class.java.name, started?.component?.className)

        val transfer = Robolectric.buildActivity(SubScreenActivity_::class.java, started).setup().get()
        val picker = transfer.findViewById<CountryCodePicker>(R.id.ccp)
        idleUntil { picker.isValidFullNumber }
        shadowOf(context as Application).grantPermissions(Manifest.permission.CALL_PHONE)
        transfer.findViewById<View>(R.id.transfer_automatic_layout).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "Call forwarding turned on" }
        assertEquals("**62*+493012345670#", shadowOf(transfer).nextStartedActivity.data!!.schemeSpecificPart)
    }

    @Test
    fun theMenusGreetingsOpensTheGreetingScreenWithItsTemplates() {
        val main = CalendarTestSupport.openCalendarTab(context)
        SettingsTestSupport.tapMenu(main, context.getString(R.string.greetings))
        val started = shadowOf(main).nextStartedActivity
        assertEquals(GreetingActivity::class.java.name, started?.component?.className)

        val greetings = Robolectric.buildActivity(GreetingActivity::class.java, started).setup().get()
        val templates = greetings.findViewById<AutoCompleteTextView>(R.id.template_dropdown)
        idleUntil { (templates.adapter?.count ?: 0) == 2 }
    }

    @Test
    fun withoutALinkedGoogleAccountTheTipsDialogOffersToLinkOne() {
        server.server().store().delete("calendaraccounts", 3001)
        val main = CalendarTestSupport.openCalendarTab(context)
        val hint = context.getString(R.string.add_calendar_account_hint_text)
        idleUntil { ShadowDialog.getLatestDialog()?.let { it.isShowing && hint in texts(it.window!!.decorView) } == true }
        val tips = ShadowDialog.getLatestDialog().window!!.decorView
        SettingsTestSupport.tap(tips.findViewById<View>(R.id.positiveButton))

        assertEquals(CallHandlingCalendarActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
        assert(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("COMPLETED_CALENDAR_ACCOUNT_SETTINGS_TIPS_PREF", false))
    }

    @Test
    @Config(qualifiers = "land")
    fun inLandscapeTheWeekViewShowsTheEventsOfTheWeek() {
        insertEvent("ev-week", "Board meeting", "14:00", "15:00")
        val fragment = CalendarTestSupport.dayView(CalendarTestSupport.openCalendarTab(context))
        val week = fragment.binding.weekViewLayout
        idleUntil { week.visibility == View.VISIBLE }
        // in the day's place, whole on the screen
        val weekView = week.weekView
        idleUntil { Rect().let { weekView.getGlobalVisibleRect(it) && it.width() == weekView.width && it.height() == weekView.height } }
        // the host draws no frames: one is drawn here, as the screen would
        val frame = Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888))
        idleUntil { week.weekView.draw(frame); week.weekView.mEventRects.any { it.event.name == "Board meeting" } }
    }

    @Test
    fun anEventMovedInTheDayViewIsSavedAndShownAtItsNewTime() {
        // an event far from the current time, which the day opens centred on: out of view, the long press scrolls it to the
        // top, where the touch below lands on it (the touch is given at the event's screen height)
        val start = if (DateTime.now().hourOfDay < 12) 16 else 6
        insertEvent("ev-move", "Standup", "%02d:00".format(start), "%02d:00".format(start + 1))
        val main = CalendarTestSupport.openCalendarTab(context)
        val fragment = CalendarTestSupport.dayView(main)
        idleUntil { "Standup" in texts(fragment.requireView()) }
        eventView(fragment, "ev-move").binding.cvEvent.performLongClick()
        ShadowLooper.idleMainLooper()

        // the long press scrolled the day to the event: the finger on it drags it one hour down
        val event = find(fragment.binding.calendarDayView, EventEditingView::class.java)!!.binding.llEvent
        val hour = context.resources.getDimensionPixelSize(de.miverix.android.calendars.R.dimen.day_height).toFloat()
        val at = IntArray(2).also { event.getLocationOnScreen(it) }
        for ((action, dy) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to hour / 2, MotionEvent.ACTION_MOVE to hour, MotionEvent.ACTION_UP to hour)) {
            event.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, event.width / 2f, at[1] + 10 + dy, 0))
            ShadowLooper.idleMainLooper()
        }
        val save = fragment.binding.eventBottomActionBar.findViewById<View>(R.id.saveButton)
        val middle = IntArray(2)
        idleUntil { save.getLocationInWindow(middle); Rect().let { save.getGlobalVisibleRect(it) && it.contains(middle[0] + save.width / 2, middle[1] + save.height / 2) } }
        tap(save)

        idleUntil { DateTime(server.server().store().get("callhandlingevents", "ev-move").get("startDateTime").asString).let { it.hourOfDay == start + 1 && it.minuteOfHour == 0 } }
        idleUntil { fragment.binding.calendarDayView.events.single { it.id == "ev-move" }.startTime.hourOfDay == start + 1 }
    }

    @Test
    fun theMenusTutorialRunsThroughItsSlidesToTheEnd() {
        val main = CalendarTestSupport.openCalendarTab(context)
        shadowOf(main).clickMenuItem(R.id.menu_tutorial)
        val started = shadowOf(main).nextStartedActivity
        assertEquals(CalendarTutorialActivity::class.java.name, started?.component?.className)

        val tutorial = Robolectric.buildActivity(CalendarTutorialActivity::class.java, started).setup().get()
        val pager = tutorial.findViewById<ViewPager2>(R.id.viewPager)
        assertEquals(1, pager.adapter!!.itemCount)
        // "show me": the start page fades out and the slides come in its place
        var showMe: View? = null
        idleUntil { showMe = find(pager, View::class.java) { it.id == R.id.showMeButton }; showMe != null }
        showMe!!.performClick()
        idleUntil { pager.adapter!!.itemCount == 10 && tutorial.findViewById<View>(R.id.nextButton).isShown }
        val finish = tutorial.findViewById<View>(R.id.finishButton)
        for (slide in 1..9) {
            tutorial.findViewById<View>(R.id.nextButton).performClick()
            idleUntil { pager.currentItem == slide && pager.scrollState == ViewPager2.SCROLL_STATE_IDLE }
        }
        assert(finish.isShown)
        finish.performClick()
        assert(tutorial.isFinishing)
    }

    @Test
    fun theDatePickerUnfoldsTheMonthOverTheFullDayViewAndTheDayPickedInItIsShown() {
        val today = LocalDate.now()
        val picked = today.withDayOfMonth(if (today.dayOfMonth == 10) 11 else 10)
        insertEvent("ev-picked", "Dentist", "09:00", "10:00", today = picked)
        val main = CalendarTestSupport.openCalendarTab(context)
        val fragment = CalendarTestSupport.dayView(main)
        val month = main.findViewById<CompactCalendarView>(R.id.compactcalendar_view)
        fun monthShown() = Rect().let { month.getGlobalVisibleRect(it) && it.height() == month.height }

        // the day view scrolls over most of the screen, the month folded away under the toolbar
        idleUntil { fragment.binding.scrollView.height > main.window.decorView.height * 2 / 3 }
        assert(!monthShown())
        // only the date picker unfolds the month: the day pulled down past its top and the toolbar pulled down leave it folded
        for (view in listOf(fragment.binding.scrollView, main.findViewById<View>(R.id.toolbar))) drag(view)
        assert(!monthShown())
        main.findViewById<View>(R.id.date_picker_button).performClick()
        idleUntil { monthShown() }

        // a tap on the picked day (one frame drawn first, as the screen would: it lays out the day cells)
        month.draw(Canvas(Bitmap.createBitmap(month.width, month.height, Bitmap.Config.ARGB_8888)))
        val cell = picked.withDayOfMonth(1).dayOfWeek.value - 1 + picked.dayOfMonth - 1
        val x = (cell % 7 + 0.5f) * month.width / 7
        val y = (cell / 7 + 1.5f) * month.height / 7
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) month.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        idleUntil { "Dentist" in texts(fragment.binding.calendarDayView) && !monthShown() }

        // and so does another tab's page pulled down past its top
        MainScreenTestSupport.openFromDrawer(main, NavigationMenu.DASHBOARD_ID)
        val dashboard = MainScreenTestSupport.page<DashBoardFragment>(main).requireView()
        idleUntil { dashboard.isShown }
        drag(find(dashboard, NestedScrollView::class.java)!!)
        assert(!monthShown())
    }
}

/*
 * Edits one call-handling instruction (a forwarding type plus an excuse phrase) and, unless the
 * screen is in standard mode, a calendar event that carries it: a title, start and end times, an
 * all-day flag and the target calendar. initView reads the arguments and wires each box's
 * callbacks. Any edit in a box calls startActionMode, which shows the save/cancel bar and locks
 * swipe refresh, the drawer and dragging. Saving runs onSaveClick, then validation, then setData,
 * then actionSaveData. The host then calls onInstructionSaved, which either resets the form or
 * returns a result and finishes the activity. The date state lives in entry and the output in the
 * reused instructionData and eventData objects, and binding must be assigned before initView or
 * before editingInstruction is set.
 */
package th.co.velravo.rest.client.calendar.instruction

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.miverix.android.R
import de.miverix.android.calendars.data.ForwardingInstruction
import de.miverix.android.calendars.isToday
import de.miverix.android.callinstruction.excusephrase.dialog.ExcusePhraseDialog
import de.miverix.android.callinstruction.instruction.InstructionFilterType
import de.miverix.android.callinstruction.model.AgendaEntry
import de.miverix.android.common.AutoCompleteAdapter
import de.miverix.android.common.ext.hideKeyboard
import de.miverix.android.common.ext.toast
import de.miverix.android.common.ui.dialogs.ProgressDialog
import de.miverix.android.common.ui.events.EventListener
import de.miverix.android.common.utils.KeyboardUtil
import de.miverix.android.common.utils.ScreenUtil
import de.miverix.android.databinding.FragmentCalendarInstructionBinding
import de.miverix.android.main.MainActivity
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import th.co.velravo.rest.client.calendar.instruction.event.AddEditCallHandlingEventActivity
import th.co.velravo.rest.client.calendar.instruction.model.EventData
import th.co.velravo.rest.client.calendar.instruction.model.InstructionData
import th.co.velravo.rest.client.calendar.setting.model.LocalCallHandlingCalendar
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.component.SaveOrCancelActionMode
import th.co.velravo.rest.client.utils.ViewAnimation
import th.co.velravo.rest.model.calendar.CallHandlingCalendarEvent
import th.co.velravo.rest.model.calendar.Excuse
import th.co.velravo.rest.model.phoneservice.DefaultCallHandling
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * The class is open and its shared state is protected, so a subclass can read the instruction,
 * event and priority fields directly.
 */
open class InstructionFragment : BaseFragment() {
    lateinit var userAccount: UserAccount
    lateinit var binding: FragmentCalendarInstructionBinding

    /**
     * When true, a successful save or a discard resets the form in place instead of finishing the
     * activity, and the first visible hint expands the instruction box; initArguments reads it
     * from "extra_is_from_nav_bar" with a default of true.
     */
    var isFromNavBar = true
    /**
     * Only forwarded into the result intent built by onInstructionSaved.
     */
    var isFromDeleteMenu = false
    /**
     * Starts as true, but initArguments overwrites it from "extra_is_standard" whenever arguments
     * exist, and Bundle.getBoolean yields false for a missing key.
     */
    var isTypeStandard: Boolean = true
    /**
     * A one-shot flag: it is cleared once the box has been expanded and set again by
     * resetAllContent.
     */
    private var shouldExpandInstructionBox: Boolean = true
    private val delayTimeExpanding = 300L

    /**
     * Lazy, so fragmentManager is only read when the first loading indicator is shown.
     */
    private val progressDialog: ProgressDialog by lazy {
        ProgressDialog(fragmentManager)
    }
    /**
     * The cast needs an AppCompatActivity host at first access, which happens in initActionMode.
     */
    protected val saveActionMode: SaveOrCancelActionMode by lazy {
        SaveOrCancelActionMode(activity as AppCompatActivity)
    }

    /**
     * Lazy single instances, so initActionMode can remove and re-add the same objects and a
     * repeated initView never registers a listener twice.
     */
    private val saveListener: EventListener by lazy { EventListener { onSaveClick() } }
    private val cancelListener: EventListener by lazy { EventListener { showConfirmationDialog() } }

    /**
     * Created once and mutated by setData and startActionMode, so actionSaveData and
     * getEditingData always hand out this same object.
     */
    protected val instructionData = InstructionData()
    protected val eventData = EventData()

    private var callHandlingCalendarList: MutableList<LocalCallHandlingCalendar> = mutableListOf()

    private var isSmallDevice: Boolean = false

    /**
     * Holds the working start and end times; by default the start is now and the end one hour
     * later, so 10:15 gives 10:15 to 11:15, with isStartNow marking that the start was not picked
     * by the user.
     */
    private var entry: AgendaEntry = AgendaEntry().apply {
        startDate = DateTime.now()
        endDate = startDate.plusHours(1)
        isStartNow = true
    }
    /**
     * Comes from "extra_editing_event"; when it is non-null, picking a date resets the priority
     * step and startActionMode copies the event's effective priority.
     */
    protected var editingEvent: CallHandlingCalendarEvent? = null
    private var startTime: DateTime? = null
    private var endTime: DateTime? = null
    /**
     * Stays null unless a non-zero "extra_editing_priority_step" is passed;
     * ignorePriorityStepChanged forces it to 0.
     */
    protected var adjustPriorityStep: Int? = null

    var actionPullToRefresh: () -> Unit = {}
    var actionSaveData: (InstructionData) -> Unit = {}

    var actionModeActionListener: ActionModeActionListener? = null
    protected var standardCallHandling: DefaultCallHandling? = null

    /**
     * Baseline for change detection: startActionMode compares it with instructionData by equals
     * and hides the bar when they match.
     */
    var referenceInstruction: InstructionData? = null

    private var calendarSelectionDialog: AlertDialog? = null
    /**
     * A tap on a calendar row closes the dialog, shows the new choice and counts as an edit;
     * setCallHandlingCalendarAdapter later replaces the list this adapter holds.
     */
    private var callHandlingCalendarAdapter: CallHandlingCalendarAdapter = CallHandlingCalendarAdapter(callHandlingCalendarList) {
        calendarSelectionDialog?.dismiss()
        setCallHandlingCalendarText()
        startActionMode()
    }

    interface ActionModeActionListener {
        fun onActionModeStart()
        fun onActionModeStop()
    }

    /**
     * Expands the instruction box once, 300 ms after the page becomes visible from the navigation
     * bar; Handler() uses the calling thread's looper, and binding must already be assigned when
     * the delayed toggle runs.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser && isFromNavBar && shouldExpandInstructionBox) {
            shouldExpandInstructionBox = false
            Handler().postDelayed({
                binding.instructionBox.toggleContent()
            }, delayTimeExpanding)
        }
    }

    /**
     * initActionMode comes first, and initArguments must run before the other steps because it
     * sets isTypeStandard, startTime, endTime and editingEvent, which they read.
     */
    fun initView() {
        initActionMode()
        initArguments()
        initSwipeLayout()
        initEventTitleBox()
        initInstructionBox()
        initExcuseBox()
        initEventDateTime()

        // Standard mode has no event, so the event and title boxes are hidden and only the plain
        // instruction layout shows.
        if (isTypeStandard) {
            binding.apply {
                eventBox.visibility = View.GONE
                eventTitleBox.visibility = View.GONE
                layoutNewInstruction.root.visibility = View.VISIBLE
            }
        } else if (isTypeStandard == false) {
            initEventBox()
        }

        // startActionMode returns early unless the fragment is resumed, so this only shows the bar
        // when initView runs after onResume.
        if (editingEvent != null) startActionMode()

        // Keep the layout unchanged when the soft keyboard opens
        activity?.apply {
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Replaces the calendar list and preselects the calendar whose id matches the edited
     * instruction; if no calendar matches, indexOf(null) gives -1 as the selected index.
     */
    fun setCallHandlingCalendarAdapter(calendars: List<LocalCallHandlingCalendar>) {
        callHandlingCalendarAdapter.callHandlingCalendars = calendars.toMutableList()
        editingInstruction?.eventData?.callHandlingCalendarId?.let {
            val default = callHandlingCalendarAdapter.callHandlingCalendars.firstOrNull { calendar ->
                calendar.callHandlingCalendarId == it
            }
            val indexOf = callHandlingCalendarAdapter.callHandlingCalendars.indexOf(default)
            callHandlingCalendarAdapter.selectedIndex = indexOf
        }
        setCallHandlingCalendarText()

        //Show calendar selection layout if need
        binding.eventBox?.apply {
            // The calendar picker row is only worth showing when there is more than one calendar
            // to choose from.
            setCallHandlingCalendarTitleVisibility(calendars.size > 1)
        }
    }

    /**
     * A missing or zero date argument leaves startTime or endTime null, so initEventDateTime falls
     * back to the defaults.
     */
    private fun initArguments() {
        arguments?.apply {
            isTypeStandard = getBoolean("extra_is_standard")
            isFromNavBar = getBoolean("extra_is_from_nav_bar", true)

            val longEventStartDate = getLong("extra_event_startdate")
            val longEventEndDate = getLong("extra_event_enddate")
            if (longEventStartDate > 0) startTime = DateTime(longEventStartDate)
            if (longEventEndDate > 0) endTime = DateTime(longEventEndDate)

            getParcelable<CallHandlingCalendarEvent>("extra_editing_event")?.also { editingEvent ->
                this@InstructionFragment.editingEvent = editingEvent
            } ?: run {
                // A new event, one without "extra_editing_event", gets the placeholder title,
                // which onEventTitleTextChanged treats as unchanged.
                binding.eventTitleBox.setEventTitle(getString(R.string.calendar_create_new_event))
            }

            // Zero is treated as absent, so adjustPriorityStep stays null.
            getInt("extra_editing_priority_step", 0).let { if (it != 0) adjustPriorityStep = it }
        }
    }

    private fun initSwipeLayout() {
        binding.swipeRefresh.setOnRefreshListener { actionPullToRefresh.invoke()}
    }

    /**
     * True when an existing instruction is being edited or in standard mode, where a default
     * always exists.
     */
    private fun isUpdating(): Boolean {
        return editingInstruction != null || isTypeStandard == true
    }

    /**
     * Removing before adding keeps each listener registered exactly once, even if initView runs
     * again.
     */
    private fun initActionMode() {
        saveActionMode.removeSaveListener(saveListener)
        saveActionMode.removeCancelListener(cancelListener)
        saveActionMode.addSaveListener(saveListener)
        saveActionMode.addCancelListener(cancelListener)
    }

    private fun initEventTitleBox() {
        // With the switch on, the box's selected instruction is used; with it off, the type is
        // NONE and the standard forwarding text is shown as the detail that will be ignored.
        binding.eventTitleBox.onUsedCallHandling = { isCheck ->
            binding.instructionBox.setUsedCallHandlingInstruction(isCheck)
            if (isCheck) {
                instructionData.instructionType = binding.instructionBox.selectedInstruction
            } else {
                instructionData.instructionType = ForwardingInstruction.NONE
                standardCallHandling?.apply {
                    binding.instructionBox.setIgnoreDetailText(forwardingInstruction ?: "")
                }
            }

            startActionMode()
        }

        // A real, non-placeholder title counts as an edit; an empty title counts only when an
        // existing event is edited, since clearing its title is a change.
        binding.eventTitleBox.onEventTitleTextChanged = {
            val isDefaultEventTitle = it == getString(R.string.calendar_create_new_event)
            if (isDefaultEventTitle.not() && it.isNotEmpty()) {
                startActionMode()
            } else {
                if (it.isEmpty() && editingEvent != null) {
                    startActionMode()
                }
            }
        }

        // The 100 ms delay lets the click finish before focus and the soft keyboard are requested.
        binding.eventTitleBox.onEventTitleViewClicked = { eventTitleTextInput ->
            Handler(Looper.getMainLooper()).postDelayed({
                eventTitleTextInput.requestFocus()
                showKeyboard(eventTitleTextInput)
            }, 100)
        }

        binding.eventTitleBox.onEventTitleViewFocused = { eventTitleTextInput, isFocused ->
            if (isFocused) {
                showKeyboard(eventTitleTextInput)
            } else {
                hideKeyboard()
            }
        }

        // Both the Next and Done keys close the keyboard after a short 50 ms delay.
        binding.eventTitleBox.onEditorActionListener = { _, actionId ->
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                Handler(Looper.getMainLooper()).postDelayed({
                    hideKeyboard()
                }, 50)
            }
        }
    }

    private fun initInstructionBox() {
        // Standard mode has no event, so the instruction detail line is hidden.
        if (isTypeStandard) binding.instructionBox.binding.instructionDetailTextView.visibility = View.GONE
        binding.instructionBox.onInstructionSelected = {
            instructionData.instructionType = it
            startActionMode()
            hideKeyboard()
        }
        // Read once here, so editingInstruction should be set before initView if the box is to
        // know about edit mode.
        binding.instructionBox.isUpdating = isUpdating()
    }

    /**
     * The setter pushes the values straight into the views, so binding must exist before it is
     * assigned.
     */
    var editingInstruction: InstructionData? = null
        set(value) {
            field = value
            value?.apply {
                instructionType?.let {
                    binding.instructionBox.setData(it)
                    // A NONE instruction means call handling was switched off, so the title box
                    // switch is unchecked to match.
                    if (instructionType == ForwardingInstruction.NONE) binding.eventTitleBox.binding.instructionSwitch.isChecked = false
                }

                excuse?.let { binding.instructionBox.setPrefillExcuseText(it) }

                // The event strings are parsed by Joda's DateTime(Object) constructor, the reverse
                // of the dateTimeFormat used in setData, and isStartNow is cleared so the stored
                // start is kept.
                if (isTypeStandard == false) {
                    eventData?.apply {
                        entry.isStartNow = false
                        title?.let { binding.eventTitleBox.setEventTitle(it) }
                        startDateTime?.let { entry.startDate = DateTime(it) }
                        endDateTime?.let { entry.endDate = DateTime(it) }
                        setEventTimeText()
                        // Only a true value is applied; false leaves the all-day state of the box
                        // as it is.
                        allDay?.let { isChecked -> if (isChecked) binding.eventBox.isAllDay = isChecked }
                    }
                }
            }
        }

    private fun initExcuseBox() {
        // Shows the footer spacer so the scroll view has room, then after 100 ms scrolls so the
        // instruction box bottom sits 100 px below the top, then focuses the excuse field and, 100
        // ms later, opens the suggestions if the field is empty.
        binding.instructionBox.onAutoCompleteTextViewClicked = {
            binding.vFooter.visibility = View.VISIBLE
            Handler(Looper.getMainLooper()).postDelayed({
                ViewAnimation.scrollWithDuration(binding.nestedScrollView, binding.instructionBox.bottom - SCROLLING_MARGIN_TOP, VIEW_ANIMATION_DURATION) {
                    // focus on autocompleted text view
                    binding.instructionBox.binding.atvExcuse.requestFocus()
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (binding.vFooter.visibility != View.VISIBLE) binding.vFooter.visibility = View.VISIBLE
                        if (binding.instructionBox.binding.atvExcuse.length() == 0) {
                            // show option instruction list
                            binding.instructionBox.showDropDown()
                        }
                    },100)
                }
            },100)
        }

        binding.instructionBox.onExcuseOptionSelected = {
            startActionMode()
            hideKeyboard()
        }
        // An empty excuse counts as an edit only in edit mode, where it clears an existing value.
        binding.instructionBox.onExcuseTextChanged = { isEmpty ->
            if (isEmpty.not()) {
                startActionMode()
            } else {
                if (editingInstruction != null) {
                    startActionMode()
                }
            }
        }
        // Runs the same scroll sequence as a click, but only when the footer is hidden, so
        // repeated focus changes do not scroll again.
        binding.instructionBox.onAutoCompleteTextViewFocused = { _, isFocused ->
            if (isFocused) {
                showKeyboard(binding.instructionBox.binding.atvExcuse)
                if (binding.vFooter.visibility != View.VISIBLE) {
                    binding.vFooter.visibility = View.VISIBLE
                    Handler(Looper.getMainLooper()).postDelayed({
                        ViewAnimation.scrollWithDuration(binding.nestedScrollView, binding.instructionBox.bottom - SCROLLING_MARGIN_TOP, VIEW_ANIMATION_DURATION) {
                            Handler(Looper.getMainLooper()).postDelayed({
                                if (binding.instructionBox.binding.atvExcuse.length() == 0) {
                                    // show option instruction list
                                    binding.instructionBox.showDropDown()
                                }
                            },100)
                        }
                    },100)
                }
            } else {
                hideKeyboard()
            }
        }
        binding.instructionBox.onEditorActionListener = { _, actionId ->
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                Handler(Looper.getMainLooper()).postDelayed({
                    hideKeyboard()
                }, 50)
            }
        }
    }

    /**
     * Wires the event box; a change in the event title text starts the action mode only when the
     * text is non-empty.
     */
    private fun initEventBox() {
        setEventTimeText()
        binding.eventBox.onEventTitleClicked = { }
        binding.eventBox.onStartTimeClicked = { onStartTimeClicked() }
        binding.eventBox.onEndTimeClicked = { onEndTimeClicked() }
        binding.eventBox.onCalendarSelectionClicked = { showCalendarSelectionDialog() }
        binding.eventBox.onEventTitleTextChanged = {isEmpty ->
            if (isEmpty.not()) {
                startActionMode()
            }
        }

        binding.eventBox.onEditorActionListener = {  hideKeyboard() }

        // The time labels are redrawn because their format depends on the all-day flag.
        binding.eventBox.onAllDaySwitchChecked = { _ ->
            setEventTimeText()
            startActionMode()
        }
    }

    /**
     * Only a new instruction takes its dates from the arguments. With both dates given, they are
     * used as they are. With only a start on another day, the current hour is placed on that day
     * and rounded up, so a start argument with now at 14:25 becomes 15:00 to 16:00 on that day. A
     * start that is today keeps the default entry.
     */
    private fun initEventDateTime() {
        if (editingInstruction == null) {
            startTime?.apply {
                endTime?.also { endTime ->
                    entry.isStartNow = false
                    entry.startDate = this
                    entry.endDate = endTime
                } ?: run {
                    if (!this.isToday()) {
                        val now = DateTime.now()
                        val roundHourTime = this.withHourOfDay(now.hourOfDay).withMinuteOfHour(now.minuteOfHour)
                            .let { if (it.minuteOfHour != 0) it.withMinuteOfHour(0).withSecondOfMinute(0).plusHours(1) else it }
                        entry.isStartNow = false
                        entry.startDate = roundHourTime
                        entry.endDate = roundHourTime.plusHours(1)
                    }
                }
            }
        }
    }

    /**
     * A null message shows nothing.
     */
    fun onError(message: String?) {
        message?.apply { activity?.toast(this) }
    }

    fun setSwipeRefreshing(active: Boolean) {
        // Returns while the view is not created, since binding would belong to no live layout.
        if (view == null) return

        if (active) {
            if (!binding.swipeRefresh.isRefreshing) {
                binding.swipeRefresh.isRefreshing = true
            }
        } else if (!active) {
            binding.swipeRefresh?.isRefreshing = false
        }
    }

    fun setLoadingIndicator(active: Boolean) {
        if (active) progressDialog.show() else if (active.not()) progressDialog.dismiss()
    }

    /**
     * An empty list returns early and keeps the previous adapter; a null excuse appears as an
     * empty suggestion.
     */
    fun setExcuseSuggestionAdapter(messageList: List<Excuse>) {
        if (messageList.isNullOrEmpty()) return
        val messagesString = messageList.map {
            it.excuse ?: ""
        }

        binding.instructionBox?.let {
            if (it.binding.atvExcuse.length() == 0) {
                // Only a new instruction with an empty field is prefilled, using the first
                // suggestion.
                if (editingInstruction == null && messageList.isNotEmpty()) {
                    messageList.firstOrNull()?.excuse?.let { excuse -> it.setPrefillExcuseText(excuse) }
                }
            }
        }

        activity?.apply {
            binding.instructionBox.adapter =                 AutoCompleteAdapter(
                    this,
                    R.layout.excues_phase_item_list,
                    android.R.id.text1,
                    messagesString.toMutableList()
                )
            
        }
    }

    /**
     * Redraws both time labels from entry, formatted according to the current all-day flag.
     */
    fun setEventTimeText() {
        binding.eventBox.setStartDate(entry.startDate, entry.endDate, binding.eventBox.isAllDay)
        binding.eventBox.setEndDate(entry.endDate, entry.endDate, binding.eventBox.isAllDay)
    }

    /**
     * Returns the form to its new-instruction state: swipe refresh is on again, auto-expand is
     * re-armed, the event restarts at now with a one-hour length, and the first calendar is
     * selected.
     */
    private fun resetAllContent() {
        binding.swipeRefresh.isEnabled = true
        shouldExpandInstructionBox = true
        binding.apply {
            instructionBox.resetView()
            eventBox.resetView()
            eventTitleBox.resetView()
            eventTitleBox.setEventTitle(getString(R.string.calendar_create_new_event))
        }

        entry = AgendaEntry().apply {
            startDate = DateTime.now()
            endDate = startDate.plusHours(1)
            isStartNow = true
        }

        setEventTimeText()
        callHandlingCalendarAdapter.selectedIndex = 0
        setCallHandlingCalendarText()
    }

    /**
     * In the navigation bar the form is reset and stays open; otherwise the host activity receives
     * RESULT_OK with the start time in milliseconds nested in "bundle_event".
     */
    fun onInstructionSaved() {
        stopActionMode()
        if (isFromNavBar) {
            resetAllContent()
        } else {
            val intentData = Intent().apply {
                // Return respective & helpful data for CallHandlingEvent
                putExtra("extra_is_from_delete_menu", isFromDeleteMenu)
                putExtra("bundle_event", Bundle().apply {
                    putLong("extra_creating_event_startdate", entry.startDate.millis)
                })
            }

            activity?.setResult(Activity.RESULT_OK, intentData)
            activity?.finish()
        }
    }

    /**
     * Checks the instruction and the event times but not the title; it returns the shared
     * instructionData after filling it, or null when a check fails.
     */
    fun getEditingData(): InstructionData? {
        val isInstructionValid = binding.instructionBox.validateInstructionData()
        val isEventValid = binding.eventBox.isValidData(entry.startDate, entry.endDate, entry.isStartNow)
        if (isInstructionValid && isEventValid) {
            setData()
            return instructionData
        }
        return null
    }

    /**
     * All three checks must pass, and with the switch on the excuse phrase must be valid as well;
     * only then is the data filled and passed to actionSaveData.
     */
    fun onSaveClick() {
        var isInstructionBoxValid = binding.instructionBox.validateInstructionData()
        val isEventBoxValid = binding.eventBox.isValidData(entry.startDate, entry.endDate, entry.isStartNow)
        val isEventTitleValid = binding.eventTitleBox.isValidData()
        if (binding.eventTitleBox.binding.instructionSwitch.isChecked) {
            // The excuse is checked only when the instruction switch is on
            isInstructionBoxValid = binding.instructionBox.validExcusePhrase() && binding.instructionBox.validateInstructionData()
        }

        if (isEventTitleValid && isInstructionBoxValid && isEventBoxValid) {
            setData()
            actionSaveData(instructionData)
        }
    }

    private fun onStartTimeClicked() {
        activity?.apply { showDateTimePickerDialog(this, entry, true, binding.eventBox.isAllDay) }
    }

    private fun onEndTimeClicked() {
        activity?.apply { showDateTimePickerDialog(this, entry, false, binding.eventBox.isAllDay) }
    }

    /**
     * Both pickers edit the same entry. Picking a start clears isStartNow, while picking an end
     * does not, so an unpicked start stays marked as now.
     */
    private fun showDateTimePickerDialog(ctx: Context, entry: AgendaEntry, isStartTime: Boolean, isAllDay: Boolean) {
        ExcusePhraseDialog(ctx, entry, null, isStartTime, InstructionFilterType.NEW_INSTRUCTION, true, isAllDay).apply {
            setCancelable(false)
            setExcusePhraseListener(object : ExcusePhraseDialog.ExcusePhraseListener {
                override fun onPositive(startDateTime: DateTime, endDateTime: DateTime) {
                    if (isStartTime) entry.isStartNow = false
                    entry.startDate = startDateTime
                    entry.endDate = endDateTime
                    setEventTimeText()

                    // A previously shown range error is cleared once a new value has been picked.
                    if (binding.eventBox.isValidDataValue.not()) binding.eventBox.clearErrorView()
                    startActionMode()

                    // Moving an existing event's time cancels any pending priority step.
                    if (editingEvent != null) ignorePriorityStepChanged()
                }

                override fun onError(messageId: Int) {
                    activity?.apply { toast(this@InstructionFragment.getText(messageId)) }
                }

                // Switching tabs in the picker closes the soft keyboard if it is open.
                override fun onTabSelected(position: Int) {
                    activity?.apply {
                        if (KeyboardUtil.isSoftInputVisible(this)) {
                            KeyboardUtil.toggleSoftInput(this)
                        }
                    }
                }
            })
        }.show()
    }

    /**
     * Copies the view state into instructionData and eventData. The times use dateTimeFormat,
     * which gives local time to the second with no zone offset. When editing, the original
     * priority is kept, and the priority step is zeroed if call handling is off or the original
     * event was all-day.
     */
    private fun setData() {
        // Set InstructionData
        if (binding.eventTitleBox.binding.instructionSwitch.isChecked) {
            instructionData.instructionType = binding.instructionBox.selectedInstruction
        } else {
            instructionData.instructionType = ForwardingInstruction.NONE
        }
        instructionData.excuse = binding.instructionBox.getExcuseText()

        // Set EventData
        callHandlingCalendarAdapter.getSelectedCalendar()?.apply {
            eventData.callHandlingCalendarId = callHandlingCalendarId
            eventData.calendarName = name
        }

        eventData.startDateTime = entry.startDate.toString(dateTimeFormat)
        eventData.endDateTime = entry.endDate.toString(dateTimeFormat)
        eventData.allDay = binding.eventBox.isAllDay
        eventData.title = binding.eventTitleBox.getEventTitle()

        instructionData.eventData = eventData

        editingInstruction?.apply {
            // Inside apply, this eventData is the edited instruction's, not the fragment's, so the
            // priority and the all-day test come from the original event.
            eventData?.let { eventData ->
                // keep the priority of the edited event
                instructionData.eventData?.priority = eventData.priority

                if (binding.eventTitleBox.binding.instructionSwitch.isChecked) {
                    instructionData.instructionType = binding.instructionBox.selectedInstruction
                } else {
                    instructionData.instructionType = ForwardingInstruction.NONE
                    ignorePriorityStepChanged()
                }

                if (eventData.allDay) ignorePriorityStepChanged()
            }
        }
    }

    /**
     * Leaves adjustPriorityStep at 0 whatever it held before.
     */
    private fun ignorePriorityStepChanged() {
        if (adjustPriorityStep == null || adjustPriorityStep != 0) adjustPriorityStep = 0
    }

    private fun showConfirmationDialog() {
        val context: Context = context ?: return
        // Discarding from the navigation bar unlocks the drawer, resets the form and returns to
        // the last page; otherwise the activity finishes with RESULT_CANCELED and
        // "extra_editing_event_discarded". Choosing cancel calls startActionMode so the
        // save/cancel bar is active again.
        MaterialAlertDialogBuilder(context)
            .setMessage(R.string.instruction_discard_change_text)
            .setCancelable(false)
            .setPositiveButton(R.string.discard) { _, _ ->
                if (isFromNavBar) {
                    (activity as? MainActivity)?.lockDrawer(false)
                    resetAllContent()
                    (activity as? MainActivity)?.openLastSelectedPage()
                } else {
                    (activity as? MainActivity)?.lockDrawer(false)
                    val intentData = Intent().apply { putExtra("extra_editing_event_discarded", true) }
                    activity?.setResult(Activity.RESULT_CANCELED, intentData)
                    activity?.finish()
                }
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
                startActionMode()
            }
            .show()
    }

    /**
     * The dialog is built once and shown again on later taps, with its list bound to the shared
     * adapter.
     */
    private fun showCalendarSelectionDialog() {
        if (activity == null) return

        if (calendarSelectionDialog != null) {
            calendarSelectionDialog?.show()
        } else {
            val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_calendar_event, null)
            calendarSelectionDialog = MaterialAlertDialogBuilder(requireContext()).apply {
                setTitle(null)
                setView(dialogView)
            }.create()

            dialogView.findViewById<RecyclerView>(R.id.recycleCalendarEventView)?.apply {
                setHasFixedSize(true)
                adapter = callHandlingCalendarAdapter
                layoutManager = LinearLayoutManager(activity)
            }

            calendarSelectionDialog?.apply { show() }
        }
    }

    private fun setIsSmallDevice() {
        val scrollViewHeight = ScreenUtil.convertPixelsToDp(requireContext(), binding.nestedScrollView.height)
        val scrollViewTotalChillHeight = ScreenUtil.convertPixelsToDp(requireContext(), binding.nestedScrollView.getChildAt(0).bottom)
        isSmallDevice = scrollViewTotalChillHeight - scrollViewHeight > ESTIMATED_SPACE_HEIGHT_NEEDED_TO_SCROLL_TO_TITLE
    }

    private fun setCallHandlingCalendarText() {
        // Shows "name(email)" for the selected calendar; without a selection the text is left
        // unchanged.
        val selectedCallHandlingCalendar = callHandlingCalendarAdapter.getSelectedCalendar() ?: return
        binding.eventBox.setCallHandlingCalendarTextView("${selectedCallHandlingCalendar.name}(${selectedCallHandlingCalendar.email})")
    }

    /**
     * Returns early unless the fragment is resumed. In edit mode it first rebuilds instructionData
     * from the views: the excuse is trimmed, the type falls back to the edited one, and for an
     * event a fresh EventData takes the calendar from the adapter or the original plus the
     * original priority, or the event's effective priority when editingEvent is set. If the result
     * equals referenceInstruction, the bar is hidden instead, so undoing every edit removes it.
     */
    private fun startActionMode() {
        if (!this.isResumed) return

        // Check if the current event data is different from reference instruction
        // if not, then don't need start Action Mode
        editingInstruction?.let {
            instructionData.also { data ->
                data.excuse = binding.instructionBox.getExcuseText().trim()
                if (instructionData.instructionType == null) data.instructionType = it.instructionType
            }

            if (isTypeStandard == false) {
                val newEventData = EventData().apply {
                    title = binding.eventTitleBox.getEventTitle()
                    startDateTime = entry.startDate.toString(dateTimeFormat)
                    endDateTime = entry.endDate.toString(dateTimeFormat)
                    allDay = binding.eventBox.isAllDay
                    callHandlingCalendarAdapter.getSelectedCalendar()?.let { calendar ->
                        callHandlingCalendarId = calendar.callHandlingCalendarId
                        calendarName = calendar.name
                    } ?: run {
                        callHandlingCalendarId = it.eventData?.callHandlingCalendarId
                        calendarName = it.eventData?.calendarName
                    }

                    it.eventData?.let {
                        priority = it.priority
                    }
                }
                instructionData.eventData = newEventData
            }

            editingEvent?.let {
                it.effectiveCallHandling?.priority?.let { priority ->
                    instructionData.eventData?.priority = priority
                }
            }

            if (referenceInstruction == instructionData) {
                stopActionMode()
                return
            }

            // check if calendar has been changed, if yes ignore priority step changing
            if (referenceInstruction?.eventData?.callHandlingCalendarId != instructionData.eventData?.callHandlingCalendarId) {
                ignorePriorityStepChanged()
            }
        }

        // Starting only when inactive avoids firing onActionModeStart twice; while the bar is
        // active, pull-to-refresh, the drawer and dragging are disabled.
        if (!saveActionMode.isActive) {
            saveActionMode.startActionMode()
            actionModeActionListener?.onActionModeStart()
            binding.swipeRefresh.isEnabled = false
            if (activity is MainActivity) (activity as MainActivity).lockDrawer(true)
            (activity as? AddEditCallHandlingEventActivity)?.setDragEnable(false)
        }
    }

    private fun showKeyboard(view: View) {
        val keyboardManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        keyboardManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Besides closing the keyboard, this restores scrolling, hides the footer spacer, clears focus
     * from both text inputs and jumps to the top with zero duration.
     */
    fun hideKeyboard() {
        binding.nestedScrollView?.scrollable = true
        binding.vFooter.visibility = View.GONE
        view?.let { it.hideKeyboard() }
        binding.instructionBox.binding.atvExcuse.clearFocus()
        binding.eventTitleBox.binding.eventTextInput.clearFocus()
        ViewAnimation.scrollWithDuration(binding.nestedScrollView, 0, 0) {

        }
    }

    private fun stopActionMode() {
        // Undoes the swipe, drawer and drag changes made when the action mode started. Nothing
        // happens if it is not active.
        if (saveActionMode.isActive) {
            saveActionMode.finish()
            actionModeActionListener?.onActionModeStop()
            binding.swipeRefresh.isEnabled = true
            if (activity is MainActivity) (activity as MainActivity).lockDrawer(false)
            // The add path (no "bundle_event") keeps drag off, as its activity set it up.
            (activity as? AddEditCallHandlingEventActivity)?.takeIf { it.intent.hasExtra("bundle_event") }?.setDragEnable(true)
        }
    }

    companion object {
        private const val ESTIMATED_SPACE_HEIGHT_NEEDED_TO_SCROLL_TO_TITLE = 300

        /**
         * Subtracted from the scroll target when scrolling to the instruction box
         */
        private const val SCROLLING_MARGIN_TOP = 100
        private const val VIEW_ANIMATION_DURATION = 300

        /**
         * Joda pattern without a zone, used both for saving and for the change check, so both
         * sides compare strings built from the same pattern.
         */
        private val dateTimeFormat = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss")
    }
}

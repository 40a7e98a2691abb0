package th.co.velravo.rest.client.calendar

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.afollestad.materialdialogs.MaterialDialog

import de.miverix.android.R
import de.miverix.android.callinstruction.excusephrase.dialog.ExcusePhraseDialog
import de.miverix.android.callinstruction.instruction.InstructionFilterType
import de.miverix.android.callinstruction.model.AgendaEntry
import de.miverix.android.callinstruction.model.AgendaMessage
import de.miverix.android.common.ext.toast
import de.miverix.android.common.ui.dialogs.ProgressDialog
import de.miverix.android.common.utils.KeyboardUtil
import de.miverix.android.common.utils.ScreenUtil
import de.miverix.android.databinding.DialogCalendarEventBinding
import de.miverix.android.databinding.FragmentCalendarInstructionBinding
import de.miverix.android.main.MainActivity

import java.util.ArrayList

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

import th.co.velravo.rest.client.calendar.instruction.CallHandlingCalendarAdapter
import th.co.velravo.rest.client.calendar.instruction.model.EventData
import th.co.velravo.rest.client.calendar.instruction.model.InstructionData
import th.co.velravo.rest.client.calendar.setting.model.LocalCallHandlingCalendar
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.component.SaveOrCancelActionMode
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * [InstrctionFragment] use to create instruction item
 */
@Deprecated("Use th.co.velravo.rest.client.calendar.instruction instead")
class InstrctionFragment : BaseFragment() {
    /**
     * Layout measurements in dp; the second is the threshold that setIsSmallDevice compares
     * against.
     */
    companion object {
        private const val SCROLLING_MARGIN_TOP = 32
        /**
         * setIsSmallDevice treats the screen as small when the content bottom minus the scroll
         * view height exceeds this value, for example 900 dp of content in a 550 dp viewport
         * leaves 350 > 300.
         */
        private const val ESTIMATED_SPACE_HEIGHT_NEEDED_TO_SCROLL_TO_TITLE = 300

    }

    /** state view */
    private var isSmallDevice = false
    /**
     * Read from the arguments in initArguments and true by default; after a save or discard it
     * decides between resetting the form in place and finishing the hosting activity.
     */
    var isFromNavBar = true
    var isTypeStandard = true
    /**
     * Built on the first call to showCalendarSelectionDialog and reused afterwards; the adapter's
     * selection callback dismisses it.
     */
    private var calendarSelectionDialog: MaterialDialog? = null

    /** bind view  */
    lateinit var binding: FragmentCalendarInstructionBinding
    var referenceInstruction: InstructionData? = null
    lateinit var userAccount: UserAccount
    /**
     * Lazy, so the cast runs only on first use and throws if the fragment is not attached to an
     * AppCompatActivity at that moment.
     */
    val saveActionMode: SaveOrCancelActionMode by lazy {
        SaveOrCancelActionMode(activity as AppCompatActivity)
    }
    private val progressDialog: ProgressDialog by lazy {
        ProgressDialog(fragmentManager)
    }

    /** instruction data */
    private val instructionData =  InstructionData()
    /**
     * Assigned into instructionData by setData; with no selected calendar, its calendar id and
     * name stay as they were.
     */
    private val eventData = EventData()

    /** data set */
    private var callHandlingCalendarList: List<LocalCallHandlingCalendar> = ArrayList()

    /**
     * The event window defaults to now until one hour later with isStartNow set; resetAllContent
     * rebuilds it the same way, and the time pickers mutate it.
     */
    private var entry: AgendaEntry = AgendaEntry().apply {
        startDate = DateTime()
        endDate = DateTime().plusHours(1)
        isStartNow = true
    }

    /**
     * Host-supplied hooks; pull-to-refresh and a validated save only delegate to these.
     */
    var actionPullToRefresh: () -> Unit = {}
    var actionSaveData: (InstructionData) -> Unit = {}

    /**
     * Starts with an empty list that setCallHandlingCalendarAdapter replaces; a selection closes
     * the dialog, refreshes the label and enables saving.
     */
    private var callHandlingCalendarAdapter = CallHandlingCalendarAdapter(callHandlingCalendarList){
        calendarSelectionDialog?.dismiss()
        setCallHandlingCalendarText()

        if(!saveActionMode.isActive)
            saveActionMode.startActionMode()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as AppCompatActivity).setTheme(R.style.ScheduleViewTheme)
        // The theme is set before inflating so the layout picks it up; the binding is created once
        // here, so onCreateView returns the same root each time.
        binding = FragmentCalendarInstructionBinding.inflate(layoutInflater)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    fun setCallHandlingCalendarAdapter(calendars: List<LocalCallHandlingCalendar>) {
        // Copies the list into a mutable one for the adapter, then refreshes the label for
        // whatever index is currently selected.
        callHandlingCalendarAdapter.callHandlingCalendars = calendars.toMutableList()
        setCallHandlingCalendarText()

    }

    fun initArguments() {
        // Without arguments the default of true is kept.
        arguments?.run {
            isFromNavBar = getBoolean("extra_is_from_nav_bar", true)
        }
    }

    fun initSwipeLayout() {
        binding.swipeRefresh.setOnRefreshListener {
            actionPullToRefresh()
        }
    }

    fun initActionMode() {
        // Save validates and saves; Cancel asks for confirmation before anything is discarded.
        saveActionMode.addSaveListener {
            onSaveClick()
        }
        saveActionMode.addCancelListener {
            showConfirmationDialog()
        }
    }

    fun initInstructionBox() {
        // Toggles the instruction box once after 500 ms on the looper of the calling thread.
        Handler().postDelayed({
            binding.instructionBox.toggleContent()
        }, 500)

        // Both boxes call collapseAllBox on expanding, which toggles only the boxes that report
        // isExpand().
        binding.instructionBox.onExpanding = {
            collapseAllBox()
        }

        binding.instructionBox.onInstructionSelected = {
            instructionData.instructionType = it
            if (!saveActionMode.isActive) saveActionMode.startActionMode()
        }
    }

    fun initEventBox() {
        setEventTimeText()

        binding.eventBox.onExpanding = {
            collapseAllBox()
        }

        binding.eventBox.onStartTimeClicked = {
            onStartTimeClicked()
        }

        binding.eventBox.onEndTimeClicked = {
            onEndTimeClicked()
        }

        binding.eventBox.onCalendarSelectionClicked = {
            showCalendarSelectionDialog()
        }

        // Only a non-empty title starts the action mode; clearing the title does not end it.
        binding.eventBox.onEventTitleTextChanged = { isEmpty ->
            if (!isEmpty) {
                if (!saveActionMode.isActive) saveActionMode.startActionMode()
            }
        }
    }

    fun onError(message: String?) {
        // A null message shows nothing.
        message?.let { text -> activity?.toast(text) }
    }

    fun setSwipeRefreshing(active: Boolean) {
        if (active) {
            // Sets refreshing only when not already refreshing, so an active refresh is left
            // untouched.
            if (!binding.swipeRefresh.isRefreshing) {
                binding.swipeRefresh.isRefreshing = true
            }
        } else if (!active) {
            binding.swipeRefresh?.isRefreshing = false
        }
    }

    fun setLoadingIndicator(active: Boolean) {
        if (active) progressDialog.show()
        else if (!active) progressDialog.dismiss()
    }

    fun setExcuseSuggestionAdapter(messageList: List<AgendaMessage>) {
        val messageArray = ArrayList<String>()
        messageList.forEach { messageArray.add(it.message) }

    }

    /**
     * Returns the form to its initial state: both views reset, a fresh one-hour window from now,
     * the first calendar selected, labels refreshed and both boxes collapsed.
     */
    private fun resetAllContent() {
        binding.instructionBox.resetView()
        if (binding.eventBox != null) binding.eventBox!!.resetView()

        entry = AgendaEntry().apply {
            startDate = DateTime()
            endDate = DateTime().plusHours(1)
            isStartNow = true
        }


        setEventTimeText()

        callHandlingCalendarAdapter.selectedIndex = 0
        setCallHandlingCalendarText()

        collapseAllBox()

    }

    /**
     * Closes the action mode if open; from the nav bar the form is cleared for a new entry,
     * otherwise the activity finishes with RESULT_OK.
     */
    fun onInstructionSaved() {
        if (saveActionMode.isActive) {
            saveActionMode.finish()
        }

        if (isFromNavBar) {
            resetAllContent()
        } else {
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }
    }

    /**
     * Both validators run before the result is checked, so each box can show its own error. With
     * no event box only the instruction must be valid; otherwise both must be.
     */
    private fun onSaveClick() {
        collapseAllBox()

        val isInstructionDataValid = binding.instructionBox.validateInstructionData()
        var isEventDataValid = false

        if (binding.eventBox != null) {
            isEventDataValid = binding.eventBox!!.isValidData(
                entry.startDate,
                entry.endDate,
                entry.isStartNow
            )
        }

        if (binding.eventBox != null) {
            if (isInstructionDataValid && isEventDataValid) {
                setData()
                actionSaveData(instructionData)
            }
        } else if (isInstructionDataValid) {
            setData()
            actionSaveData(instructionData)
        }

    }

    /**
     * A past start becomes now with isStartNow set, and a past end becomes now plus one hour, for
     * example start 10:00 and end 11:00 opened at 12:30 become 12:30 and 13:30.
     */
    private fun onStartTimeClicked() {
        if (entry.startDate.isBefore(DateTime())) {
            entry.isStartNow = true
            entry.startDate = DateTime()
        }

        if (entry.endDate.isBefore(DateTime())) {
            entry.endDate = DateTime().plusHours(1)
        }

        activity?.let { showDateTimePickerDialog(it, entry, true) }
    }

    private fun onEndTimeClicked() {
        // Only the end is pulled forward here; a past start stays as it is.
        if (entry.endDate.isBefore(DateTime())) {
            entry.endDate = DateTime().plusHours(1)
        }

        activity?.let { showDateTimePickerDialog(it, entry, false) }
    }

    /**
     * The dialog receives the same entry object, and it cannot be cancelled, so it closes only
     * through its own buttons.
     */
    private fun showDateTimePickerDialog(ctx: Context, entry: AgendaEntry, isStartTime: Boolean) {
        val dialog =
            ExcusePhraseDialog(
                ctx,
                entry,
                null,
                isStartTime,
                InstructionFilterType.NEW_INSTRUCTION,
                false,
                false
            )

        dialog.setCancelable(false)

        dialog.setExcusePhraseListener(object : ExcusePhraseDialog.ExcusePhraseListener {
            override fun onError(messageId: Int) {
                activity?.toast(getText(messageId))
            }

            // Switching tabs hides the soft keyboard if it is visible.
            override fun onTabSelected(position: Int) {
                activity?.let {
                    if (KeyboardUtil.isSoftInputVisible(it)) {
                        KeyboardUtil.toggleSoftInput(it)
                    }
                }
            }

            // Choosing the start clears isStartNow; both times from the dialog overwrite the
            // entry, a previous error on the event box is cleared, and saving is enabled.
            override fun onPositive(startDateTime: DateTime, endDateTime: DateTime) {
                if (isStartTime) entry.isStartNow = false
                entry.startDate = startDateTime
                entry.endDate = endDateTime

                setEventTimeText()

                if (!binding.eventBox.isValidDataValue)
                    binding.eventBox.clearErrorView()

                if (!saveActionMode.isActive) saveActionMode.startActionMode()

            }

        })

        dialog.show()
    }

    /**
     * Copies the selected calendar, then the times and title when an event box exists. Times are
     * formatted without zone or milliseconds, so 14:05:09 becomes the date followed by T14:05:09.
     */
    private fun setData() {
        val selectedCalendar = callHandlingCalendarAdapter.getSelectedCalendar()

        selectedCalendar?.let {
            eventData.callHandlingCalendarId = selectedCalendar.callHandlingCalendarId
            eventData.calendarName = selectedCalendar.name
        }

        if(binding.eventBox!=null) {
            val dateFormat = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss")
            eventData.startDateTime = entry.startDate.toString(dateFormat)
            eventData.endDateTime = entry.endDate.toString(dateFormat)
            eventData.title = binding.eventBox!!.getEventTitle()
        }

        instructionData.eventData =  eventData


    }

    /**
     * Cancel reopens the action mode so the user can still save. Discard resets the form and,
     * inside MainActivity, returns to its last selected page; otherwise it finishes the activity
     * without setting a result.
     */
    private fun showConfirmationDialog() {
        activity?.run {
            MaterialDialog.Builder(this)
                .content(R.string.instruction_discard_change_text)
                .positiveText(R.string.discard)
                .negativeText(R.string.cancel)
                .onNegative { _, _ ->
                    if (!saveActionMode.isActive) saveActionMode.startActionMode()
                }
                .onPositive { dialog, _ ->
                    dialog.dismiss()

                    if (isFromNavBar) {
                        resetAllContent()
                        if (activity is MainActivity) (activity as MainActivity).openLastSelectedPage()
                    } else {
                        activity?.finish()
                    }
                }
                .cancelable(false)
                .show()
        }
    }

    private fun showCalendarSelectionDialog() {
        activity?.let {

            // Later calls re-show the same dialog; it shares the adapter instance, so selection
            // changes appear without rebuilding it.
            if (calendarSelectionDialog != null) {
                calendarSelectionDialog?.show()
            } else {
                // This local binding is the dialog layout and shadows the fragment's binding
                // inside this block.
                val binding = DialogCalendarEventBinding.inflate(layoutInflater)

                calendarSelectionDialog = MaterialDialog.Builder(it)
                    .customView(binding.root, true)
                    .build()

                binding.recycleCalendarEventView.apply {
                    setHasFixedSize(true)
                    adapter = callHandlingCalendarAdapter
                    layoutManager = LinearLayoutManager(it)
                }

                calendarSelectionDialog?.show()
            }

        }
    }

    /**
     * Uses measured view heights, so the result is only meaningful after layout; it also requires
     * the scroll view to have a child.
     */
    private fun setIsSmallDevice() {
        val scrollViewHeight = ScreenUtil.convertPixelsToDp(requireContext(), binding.nestedScrollView.height)
        // small when the content reaches further below the visible area than the space needed to scroll to the title
        isSmallDevice =
            ScreenUtil.convertPixelsToDp(
                requireContext(),
                binding.nestedScrollView.getChildAt(0).bottom
            ) - scrollViewHeight > ESTIMATED_SPACE_HEIGHT_NEEDED_TO_SCROLL_TO_TITLE
    }

    /**
     * Shows the label as name followed by the email in parentheses; with no selected calendar the
     * text is left unchanged.
     */
    private fun setCallHandlingCalendarText() {
        val selectedCalendar = callHandlingCalendarAdapter.getSelectedCalendar()

        selectedCalendar?.run {
            binding.eventBox?.setCallHandlingCalendarTextView("$name($email)")
        }
    }

    /**
     * Only expanded boxes are toggled, so calling this when both are collapsed has no effect.
     */
    private fun collapseAllBox() {
        if (binding.instructionBox.isExpand()) {
            binding.instructionBox.toggleContent()
        }
        if (binding.eventBox?.isExpand() == true) {
            binding.eventBox!!.toggleContent()
        }
    }

    fun initExcuseBox() {

    }

    fun setEventTimeText() {
    }
}

/*
 * Builds a form for a new call-handling instruction tied to a calendar event. The form shows a
 * start and end time, a chosen calendar, a forwarding choice and an excuse phrase with
 * autocomplete suggestions. onCreate prepares the binding and action mode, onCreateView seeds a
 * one-hour time window, and onViewCreated starts the presenter before wiring the views. The
 * presenter answers through onCallHandlingCalendarLoaded, which fills the calendar list and the
 * default label. Any edit starts the save/cancel action mode. Forwarding is kept as an integer
 * code in selectedForwarding: 3 means no one, 2 means VIPs, and any other value is shown as
 * everyone.
 */
package th.co.velravo.rest.client.calendar.event

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.miverix.android.R
import de.miverix.android.calendars.data.ForwardingInstruction
import de.miverix.android.calendars.data.IEvent
import de.miverix.android.callinstruction.db.AgendaMessageDAO_
import de.miverix.android.callinstruction.excusephrase.dialog.ExcusePhraseDialog
import de.miverix.android.callinstruction.instruction.InstructionFilterType
import de.miverix.android.callinstruction.model.AgendaEntry
import de.miverix.android.callinstruction.model.AgendaMessage
import de.miverix.android.common.AutoCompleteAdapter
import de.miverix.android.common.ui.SaveOrCancelActionMode
import de.miverix.android.common.utils.KeyboardUtil
import de.miverix.android.common.utils.ScreenUtil
import de.miverix.android.databinding.DialogCalendarEventBinding
import de.miverix.android.databinding.FragmentCalendarEventBinding
import de.miverix.android.main.MainActivity
import java.text.SimpleDateFormat
import java.util.Locale
import org.joda.time.DateTime
import th.co.velravo.rest.client.calendar.setting.model.LocalCallHandlingCalendar
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.model.calendar.CallHandlingCalendarEvent
import th.co.velravo.rest.model.useraccount.UserAccount

class CalendarEventFragment : BaseFragment(), CalendarEventContract.View {
    /**
     * Lateinit and assigned only in initRecycleView when a context exists, so showCalendars must
     * not run before onViewCreated.
     */
    private lateinit var adapter: CalendarEventAdapter
    /**
     * Must be set before the view is created, because onViewCreated calls start() on it first.
     */
    override lateinit var presenter: CalendarEventContract.Presenter
    lateinit var userAccount: UserAccount
    /**
     * When set before view creation, initView copies its subject, excuse and forwarding choice
     * into the form.
     */
    var event: IEvent? = null
    private var callHandlingCalendarEvent: CallHandlingCalendarEvent? = null
    /**
     * Index into callHandlingCalendarList. initDefaultData sets it to 0, onItemClicked changes it,
     * and showCalendars hands it to the list dialog.
     */
    private var selectedCalendar: Int? = null
    /**
     * Forwarding code: 1 everyone, 2 VIPs, 3 no one. A value of 0, set for an ALWAYS event, is
     * drawn like 1 by the else branches.
     */
    private var selectedForwarding: Int? = null
    private var mSaveActionMode: SaveOrCancelActionMode? = null
    private lateinit var binding: FragmentCalendarEventBinding
    private var excusePhraseAdapter: AutoCompleteAdapter? = null
    private var isSmallDevice = false

    /**
     * Start and end dates handed to ExcusePhraseDialog. resetView replaces it with a new entry.
     */
    private var mAgendaEntry = AgendaEntry()
    /**
     * Passed to CalendarEventAdapter and filled by initFake, so both the dialog list and
     * initDefaultData read from it.
     */
    private var callHandlingCalendarList = mutableListOf<LocalCallHandlingCalendar>()
    /**
     * Pending label for the chosen calendar in the form "name (email)". It reaches
     * tvInstructionName only when Apply is pressed.
     */
    private var instructionName: String = ""
    private var isEditing: Boolean = false
    private lateinit var excusePhraseMessageEditText: AppCompatAutoCompleteTextView
    /**
     * Weekday, month, day and year, using the device locale.
     */
    private val dateFormatter = SimpleDateFormat("EEE, MMM d, yyyy", Locale.getDefault())
    /**
     * 24-hour clock, so a start at 2:05 pm shows as 14:05.
     */
    private val timeFormatter = SimpleDateFormat("HH:mm")
    /**
     * Needs a context, so the first access must come after the fragment is attached;
     * initExcusePhraseTextView is the first reader.
     */
    private val agendaMessageDao by lazy { AgendaMessageDAO_.getInstance_(context) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The hard cast means the host must be an AppCompatActivity, or this throws.
        mSaveActionMode = SaveOrCancelActionMode(activity as AppCompatActivity)
        (activity as? AppCompatActivity)?.apply {
            setTheme(R.style.ScheduleViewTheme)
        }
        // The binding is inflated here and not in onCreateView, so onCreateView hands back this
        // same root.
        binding = FragmentCalendarEventBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Default window: starting at 10:15 gives an end of 11:15.
        val dateTimeNow = DateTime.now()
        mAgendaEntry.apply {
            setStartDate(dateTimeNow)
            setEndDate(dateTimeNow.plusHours(1))
        }
        excusePhraseMessageEditText = binding.excusePhraseMessageEdittext
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter starts before the list adapter exists. initRecycleView later wraps the
        // same list object, whenever the presenter's callback fills it.
        presenter.start()
        initView()
        initRecycleView()
        initListener()
        initExcusePhraseTextView()
    }

    private fun initExcusePhraseTextView() {
        // The layout may not be measured yet, so the result can reflect zero heights; the scroll
        // callbacks compute it again later.
        setIsSmallDevice()
        excusePhraseMessageEditText.apply {
            // The field starts out non-focusable, so the first tap reaches the click listener and
            // scrolls instead of raising the keyboard. Focus is enabled at the end of the scroll
            // animation.
            isFocusableInTouchMode = false
            isFocusable = false
            setOnClickListener {
                excusePhraseEditTextClicked()
            }
            // Picking a suggestion hides the footer and the keyboard, so the form is fully visible
            // again.
            setOnItemClickListener { _, _, _, _ ->
                binding.footerView.visibility = View.GONE
                hideKeyboard()
            }
        }

        val agendaMessage = AgendaMessage().apply {
            setInstruction(0)
            setMessage("excuse phrase message 1")
            setLastUpdated(DateTime.now())
            setSearchString(message)
            setUsageCount(0)
        }
        val agendaMessage2 = AgendaMessage().apply {
            setInstruction(0)
            setMessage("excuse phrase message 2")
            setLastUpdated(DateTime.now())
            setSearchString(message)
            setUsageCount(0)
        }
        val agendaMessageList = listOf(agendaMessage, agendaMessage2)

        // Suggestions come from every stored agenda message.
        setExcusePhraseSuggestionAdapter(agendaMessageDao.all)
    }

    /**
     * Collects each message's text. If there are none, or the fragment has no activity,
     * excusePhraseAdapter keeps its earlier value (null on the first call) and that value is set
     * on the field.
     */
    private fun setExcusePhraseSuggestionAdapter(agendaMessageList: List<AgendaMessage>?) {
        val agendaMessages = mutableListOf<String>()
        if (!agendaMessageList.isNullOrEmpty()) {
            for (agendaMessage in agendaMessageList) {
                agendaMessages.add(agendaMessage.message)
            }
        }

        activity?.let { activityNew ->
            if (agendaMessages.size > 0) {
                excusePhraseAdapter = AutoCompleteAdapter(
                    activityNew,
                    R.layout.excues_phase_item_list,
                    android.R.id.text1,
                    agendaMessages
                )
            }
        }
        excusePhraseMessageEditText.setAdapter(excusePhraseAdapter)
    }

    /**
     * An empty field can show its dropdown directly, but a filled one needs forceShowDropDown to
     * refilter against its current text.
     */
    private fun scrollToExcusePhraseEditText() {

        binding.scrollView.post {
            setIsSmallDevice()
        }

        if (excusePhraseMessageEditText.text.isEmpty()) {
            excusePhraseMessageEditText.showDropDown()
        } else {
            forceShowDropDown()
        }
    }

    /**
     * Setting the same text again makes the autocomplete filter run, which brings up matching
     * suggestions. The selection is saved first and restored afterwards, because setText moves the
     * caret.
     */
    private fun forceShowDropDown() {
        val text = excusePhraseMessageEditText.text.toString()
        val start = excusePhraseMessageEditText.selectionStart
        val end = excusePhraseMessageEditText.selectionEnd

        if (text.isNotEmpty()) {
            excusePhraseMessageEditText.setText(text)
            excusePhraseMessageEditText.setSelection(start, end)
        } else if (text.isEmpty()) {
            excusePhraseMessageEditText.setText("")
            excusePhraseMessageEditText.showDropDown()
        }
    }

    /**
     * Compares the content's bottom, converted with convertPixelsToDp, minus the scroll view
     * height, converted with convertDpToPixel, against
     * ESTIMATED_SPACE_HEIGHT_NEEDED_TO_SCROLL_TO_TITLE.
     */
    private fun setIsSmallDevice() {
        context?.let { context ->
            val convertDpToPixel = ScreenUtil.convertDpToPixel(context, binding.scrollView.height)
            val heightDifference =
                ScreenUtil.convertPixelsToDp(context, binding.scrollView.getChildAt(0).bottom)
            isSmallDevice =
                (heightDifference - convertDpToPixel) > ESTIMATED_SPACE_HEIGHT_NEEDED_TO_SCROLL_TO_TITLE
        }
    }

    private fun excusePhraseEditTextClicked() {
        // Scrolls the form down to scrollView.bottom over 400 ms, accelerating, so the excuse
        // field and its dropdown come into view.
        val animator = ObjectAnimator.ofInt(
            binding.scrollView,
            "scrollY",
            binding.scrollView.bottom
        ).setDuration(400)
        animator.interpolator = AccelerateInterpolator()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator) {
            }

            // Sizes are measured again after layout settles. The dropdown opens the same way as in
            // scrollToExcusePhraseEditText, and then the field becomes focusable so the keyboard
            // can appear.
            override fun onAnimationEnd(p0: Animator) {
                binding.scrollView.post {
                    setIsSmallDevice()
                }

                if (excusePhraseMessageEditText.text.isEmpty()) {
                    excusePhraseMessageEditText.showDropDown()
                } else {
                    forceShowDropDown()
                }
                excusePhraseMessageEditText.isFocusableInTouchMode = true
                excusePhraseMessageEditText.requestFocus()
            }

            // The dropdown is closed on start and on cancel, so it does not hang over the view
            // while scrolling.
            override fun onAnimationCancel(p0: Animator) {
                excusePhraseMessageEditText.dismissDropDown()
            }

            override fun onAnimationStart(p0: Animator) {
                excusePhraseMessageEditText.dismissDropDown()
            }
        })

        animator.start()
    }

    /**
     * Fills callHandlingCalendarList through initFake, then shows its first entry as the default
     * calendar.
     */
    override fun onCallHandlingCalendarLoaded(callHandlingCalendars: List<LocalCallHandlingCalendar>) {
        initFake()
        initDefaultData()

    }

    /**
     * Appends three fixed calendar entries, each with its own forwarding instruction and a
     * trailing index from 0 to 2.
     */
    private fun initFake() {
        callHandlingCalendarList.apply {
            add(
                LocalCallHandlingCalendar(
                    "6221",
                    "user.one@mail.example",
                    "SELFHOSTED",
                    "not at the desk",
                    "Test User calendar",
                    null,
                    "77595",
                    "37861",
                    "4527",
                    ForwardingInstruction.NEVER,
                    0
                )
            )
            add(
                LocalCallHandlingCalendar(
                    "6223",
                    "user.two@mail.example",
                    "GOOGLE",
                    "In the meeting",
                    "Work @Acme",
                    "Google Work",
                    "77595",
                    "37861",
                    "4529",
                    ForwardingInstruction.ALWAYS,
                    1
                )
            )
            add(
                LocalCallHandlingCalendar(
                    "6222",
                    "user.two@mail.example",
                    "GOOGLE",
                    "Tech sauce #2019",
                    "Life events",
                    "Office",
                    "77595",
                    "37861",
                    "4529",
                    ForwardingInstruction.NEVER,
                    2
                )
            )
        }
    }

    override fun onError(error: String?) {
        TODO("not implemented")
    }

    /**
     * Reads index 0 directly, so the list must already hold at least one entry or this throws
     * IndexOutOfBoundsException.
     */
    private fun initDefaultData() {
        binding.tvInstructionName.text =
            "${callHandlingCalendarList[0]?.name} (${callHandlingCalendarList[0]?.email})"
        // Keeps the pending label equal to the shown one, so pressing Apply without picking
        // anything changes nothing.
        instructionName = binding.tvInstructionName.text.toString()
        selectedCalendar = 0
    }

    private fun initRecycleView() {
        context?.let {
            // A row click only records the pending choice. The visible label changes in
            // onApplyClicked.
            adapter = CalendarEventAdapter(callHandlingCalendarList, it) { callHandling, position ->
                onItemClicked(callHandling, position)
            }
        }
    }

    private fun initView() {

        setTimeText(mAgendaEntry.startDate, mAgendaEntry.endDate)

        // Defaults to everyone. The next two lines then swap back to the full options row, because
        // showSelectedForwarding leaves the summary row visible.
        selectedForwarding = 1
        showSelectedForwarding(selectedForwarding!!)
        binding.llForwardingOption.visibility = View.VISIBLE
        binding.llSelectedForwarding.visibility = View.GONE

        // The first mapping sets the summary icon, text and selectedForwarding. The second shows
        // the options row again with the matching border, so an existing event opens with its
        // options expanded.
        event?.let {
            when (it.forwardingInstruction) {
                ForwardingInstruction.ALWAYS -> showSelectedForwarding(0)
                ForwardingInstruction.VIPS -> showSelectedForwarding(2)
                ForwardingInstruction.NEVER -> showSelectedForwarding(3)
                ForwardingInstruction.NONE -> {
                    TODO()
                }
                else -> {}
            }
            binding.etInstructionTitle.setText(it.subject)
            binding.excuseText.setText(it.excuse)

            when (it.forwardingInstruction) {
                ForwardingInstruction.ALWAYS -> forceShowForwardingOptions(0)
                ForwardingInstruction.VIPS -> forceShowForwardingOptions(2)
                ForwardingInstruction.NEVER -> forceShowForwardingOptions(3)
                ForwardingInstruction.NONE -> {
                    TODO()
                }
                else -> {}
            }
        }

        // Keeps the title field from holding focus, and so from raising the keyboard, when the
        // form opens.
        binding.etInstructionTitle.clearFocus()

    }

    private fun initListener() {
        binding.llStartTime.setOnClickListener {
            startTimeClicked()
        }

        binding.llEndTime.setOnClickListener {
            endTimeClicked()
        }

        binding.llCalendar.setOnClickListener {
            showCalendars()
        }

        // Tapping the summary row expands the options and highlights the current choice.
        binding.llSelectedForwarding.setOnClickListener {
            showForwardingOption(selectedForwarding!!)
        }

        binding.excuseText.setOnClickListener {
            onExcuseClicked()
        }

        binding.forwardNoneTextview.setOnClickListener {
            onNoOneClicked()
        }

        binding.forwardVipTextview.setOnClickListener {
            onOnlyVipClicked()
        }

        binding.forwardAllTextview.setOnClickListener {
            onEveryBodyClicked()
        }

        // Cancel asks before discarding. Save ends the host activity with RESULT_OK.
        mSaveActionMode?.apply {

            addCancelListener {
                displayConfirmationExitEditingModeDialog()
            }

            addSaveListener {
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }

        }
    }


    /**
     * Example: tapping the second row stores index 1 and that row's "name (email)" until Apply.
     */
    private fun onItemClicked(calendar: LocalCallHandlingCalendar, position: Int) {
        instructionName = "${calendar.name} (${calendar.email})"
        selectedCalendar = position
    }

    private fun onSaveClicked() {
    }


    /**
     * The dialog cannot be dismissed by tapping outside it. "Cancel" restarts the editing action
     * mode. "Discard" logs the event and leaves editing.
     */
    private fun displayConfirmationExitEditingModeDialog() {
        context?.let {
            MaterialAlertDialogBuilder(it, R.style.AlertDialogTheme).setCancelable(
                false
            ).setMessage(
                R.string.instruction_discard_change_text
            ).setNegativeButton(
                R.string.cancel
            ) { _, _ ->
                startEditingMode()
            }.setPositiveButton(
                R.string.discard
            ) { dialogInterface: DialogInterface, _: Int ->
                trackEvent("instruction_discard", null)
                dialogInterface.dismiss()
                stopEditingMode()
                // A MainActivity host keeps this fragment alive, so the form is reset for the next
                // use. Any other host is finished.
                activity?.let { activityNew ->
                    if (activityNew is MainActivity) {
                        activityNew.openLastSelectedPage()
                        resetView()
                    } else {
                        activityNew.finish()
                    }
                }
            }.show()
        }
    }

    /**
     * Rebuilds the default one-hour window and default calendar, then clearSelected removes the
     * highlight borders that initView just drew. Like initDefaultData, it needs a non-empty
     * calendar list.
     */
    private fun resetView() {
        mAgendaEntry = AgendaEntry()
        val dateTimeNow = DateTime.now()
        mAgendaEntry.apply {
            setStartDate(dateTimeNow)
            setEndDate(dateTimeNow.plusHours(1))
        }
        initView()
        initDefaultData()
        clearSelected()
        binding.etInstructionTitle.setText("")
        excusePhraseMessageEditText.setText("")
    }

    /**
     * The two boolean arguments ask for the date-time view starting on the start time.
     * endTimeClicked passes false to start on the end time.
     */
    private fun startTimeClicked() {
        openExcusePhraseAndDateTimeSetting(
            mAgendaEntry,
            true,
            true,
            InstructionFilterType.NEW_INSTRUCTION
        )
        startEditingMode()
    }

    private fun endTimeClicked() {
        openExcusePhraseAndDateTimeSetting(
            mAgendaEntry,
            true,
            false,
            InstructionFilterType.NEW_INSTRUCTION
        )
        startEditingMode()
    }


    /**
     * Commits the pending label picked in the calendar dialog.
     */
    private fun onApplyClicked() {
        binding.tvInstructionName.text = instructionName
        startEditingMode()
    }

    /**
     * Cancel does nothing, so a row tapped before cancelling still leaves its index and label
     * pending.
     */
    private fun showCalendars() {
        context?.let {
            val eventBinding = DialogCalendarEventBinding.inflate(LayoutInflater.from(it))
            val alertDialog = MaterialAlertDialogBuilder(it).setView(eventBinding.root)
                .setCancelable(false).setNegativeButton(
                    resources.getString(
                        R.string.cancel
                    )
                ) { _, _ -> }.setPositiveButton(
                    resources.getString(R.string.apply)
                ) { _, _ ->
                    onApplyClicked()
                }.create()


            eventBinding.recycleCalendarEventView.apply {
                setHasFixedSize(true)
                // The qualifier is needed because inside apply a bare `adapter` means the
                // RecyclerView's own property.
                adapter = this@CalendarEventFragment.adapter
                // Hands the stored calendar index to the adapter before the list is shown.
                selectedCalendar?.let {
                    (adapter as? CalendarEventAdapter)?.apply {
                        selectedCalendar = it
                    }
                }
                layoutManager = LinearLayoutManager(activity)
            }

            alertDialog.show()

        }


    }

    private fun onExcuseClicked() {
        activity?.apply {
        }

    }

    /**
     * Highlights one option with a colored border (3 red for no one, 2 yellow for VIPs, anything
     * else green for everyone) and shows the options row. selectedForwarding is left unchanged.
     */
    private fun showForwardingOption(position: Int) {
        when (position) {
            3 -> {
                binding.forwardNoneTextview.setBackgroundResource(R.drawable.rect_red_border)

            }
            2 -> {
                binding.forwardVipTextview.setBackgroundResource(R.drawable.rect_yellow_border)
            }
            else -> {
                binding.forwardAllTextview.setBackgroundResource(R.drawable.rect_green_border)
            }
        }
        binding.llSelectedForwarding.visibility = View.GONE
        binding.llForwardingOption.visibility = View.VISIBLE

    }

    /**
     * Shows the chosen option as a single summary row and records it in selectedForwarding. Codes
     * follow the same mapping as showForwardingOption.
     */
    private fun showSelectedForwarding(position: Int) {
        when (position) {
            3 -> {
                binding.selectedForwardingIcon.setImageResource(R.drawable.ic_dp_forwarding_none_color)
                binding.selectedForwardingText.text =
                    getString(R.string.instruction_donot_forward_text)

            }
            2 -> {
                binding.selectedForwardingIcon.setImageResource(R.drawable.ic_dp_forwarding_vip_color)
                binding.selectedForwardingText.text =
                    getString(R.string.instruction_forward_vip_text)
            }
            else -> {
                binding.selectedForwardingIcon.setImageResource(R.drawable.ic_dp_forwarding_all_color)
                binding.selectedForwardingText.text =
                    getString(R.string.instruction_forward_alll_text)
            }
        }
        selectedForwarding = position
        binding.llSelectedForwarding.visibility = View.VISIBLE
        binding.llForwardingOption.visibility = View.GONE

    }

    /**
     * Same drawing as showForwardingOption. initView uses it to show an existing event's choice
     * expanded.
     */
    private fun forceShowForwardingOptions(position: Int) {
        when (position) {
            3 -> {
                binding.forwardNoneTextview.setBackgroundResource(R.drawable.rect_red_border)

            }
            2 -> {
                binding.forwardVipTextview.setBackgroundResource(R.drawable.rect_yellow_border)
            }
            else -> {
                binding.forwardAllTextview.setBackgroundResource(R.drawable.rect_green_border)
            }
        }
        binding.llSelectedForwarding.visibility = View.GONE
        binding.llForwardingOption.visibility = View.VISIBLE
    }

    /**
     * Tapping the option that is already chosen collapses the options into the summary row and
     * returns true. Example: with selectedForwarding 2, tapping VIP shows the summary; tapping no
     * one returns false.
     */
    private fun checkIsSelectedForwarding(position: Int): Boolean {
        var isSelectedForwarding = false
        selectedForwarding?.let {
            if (it == position) {
                showSelectedForwarding(it)
                isSelectedForwarding = true
            }
        }
        return isSelectedForwarding
    }

    /**
     * clearSelected comes first, so only the new choice keeps a border. Every tap counts as an
     * edit.
     */
    private fun onNoOneClicked() {
        clearSelected()
        if (!checkIsSelectedForwarding(3)) {
            binding.forwardNoneTextview.setBackgroundResource(R.drawable.rect_red_border)
            selectedForwarding = 3
        }
        startEditingMode()


    }

    private fun onOnlyVipClicked() {
        clearSelected()
        if (!checkIsSelectedForwarding(2)) {
            binding.forwardVipTextview.setBackgroundResource(R.drawable.rect_yellow_border)
            selectedForwarding = 2
        }
        startEditingMode()

    }

    private fun onEveryBodyClicked() {
        clearSelected()
        if (!checkIsSelectedForwarding(1)) {
            binding.forwardAllTextview.setBackgroundResource(R.drawable.rect_green_border)
            selectedForwarding = 1
        }
        startEditingMode()
    }

    /**
     * setBackgroundColor replaces the border drawables set elsewhere: the rows get white and the
     * option labels get lightGray.
     */
    private fun clearSelected() {
        val transparent = resources.getColor(R.color.white)
        val lightGray = resources.getColor(R.color.lightGray)
        binding.contentForwardNone.setBackgroundColor(transparent)
        binding.forwardNoneTextview.setBackgroundColor(lightGray)

        binding.contentForwardVip.setBackgroundColor(transparent)
        binding.forwardVipTextview.setBackgroundColor(lightGray)

        binding.contentForwardAll.setBackgroundColor(transparent)
        binding.forwardAllTextview.setBackgroundColor(lightGray)
    }


    /**
     * The dialog edits the given AgendaEntry. Only its confirmed dates reach the form, through
     * setTimeText.
     */
    private fun openExcusePhraseAndDateTimeSetting(
        event: AgendaEntry,
        useDateTime: Boolean,
        isStartTime: Boolean,
        filter: InstructionFilterType
    ) {
        context?.let {
            val excusedialog =
                ExcusePhraseDialog(it, event, useDateTime, isStartTime, filter)

            excusedialog.setCancelable(false)

            excusedialog.setExcusePhraseListener(object :
                ExcusePhraseDialog.ExcusePhraseListener {
                override fun onPositive(startDate: DateTime, endDate: DateTime) {
                    setTimeText(startDate, endDate)
                }

                override fun onError(messageId: Int) {
                    // activity!! throws if the fragment has been detached when the callback fires.
                    Toast.makeText(activity!!, messageId, Toast.LENGTH_SHORT).show()
                }

                override fun onTabSelected(index: Int) {
                    // Check if softInput is visible
                    if (KeyboardUtil.isSoftInputVisible(activity!!)) {
                        // Toggle display
                        KeyboardUtil.toggleSoftInput(activity!!)
                    }
                }
            })

            excusedialog.show()
        }
    }

    /**
     * Each edit asks the action mode to start again. isEditing records that the form has changed.
     */
    private fun startEditingMode() {
        isEditing = true
        if (mSaveActionMode != null) {
            mSaveActionMode!!.startActionMode()
        }
    }

    /**
     * finish() is called only on an active mode.
     */
    private fun stopEditingMode() {
        isEditing = false
        if (mSaveActionMode != null) {
            if (mSaveActionMode!!.isActive) {
                mSaveActionMode!!.finish()
            }
        }
    }


    private fun hideKeyboard() {
        activity?.let { activityNew ->
            KeyboardUtil.hideSoftInput(excusePhraseMessageEditText, activityNew)
        }
    }


    /**
     * A null argument leaves that side's labels as they were, so one call can update only the
     * start or only the end.
     */
    private fun setTimeText(startDate: DateTime? = null, endDate: DateTime? = null) {
        startDate?.let {
            binding.tvStartDate.text = dateFormatter.format(startDate.toDate())
            binding.tvStartTime.text = timeFormatter.format(startDate.toDate())
        }
        endDate?.let {
            binding.tvEndDate.text = dateFormatter.format(endDate.toDate())
            binding.tvEndTime.text = timeFormatter.format(endDate.toDate())
        }
    }

    override fun showLoadingIndicator(active: Boolean) {
        TODO("not implemented")
    }


    companion object {
        /**
         * Threshold that setIsSmallDevice compares the height difference against.
         */
        val ESTIMATED_SPACE_HEIGHT_NEEDED_TO_SCROLL_TO_TITLE = 300

        /**
         * Passes no arguments, so the caller must set presenter, and any event, before the view is
         * created.
         */
        fun newInstance(): CalendarEventFragment {
            return CalendarEventFragment()
        }
    }
}

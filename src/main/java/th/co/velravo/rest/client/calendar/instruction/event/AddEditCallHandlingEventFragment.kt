/*
 * Lets the user create a new call-handling calendar event or edit and delete an existing one,
 * inside AddEditCallHandlingEventActivity. The fragment arguments choose the mode: an
 * "extra_event" switches it to edit mode and sets referenceInstruction and editingInstruction, the
 * latter from an optional "extra_editing_event" when one is present. Callbacks assigned here
 * (actionSaveData, actionPullToRefresh, actionModeActionListener) are handed to the
 * InstructionFragment base, while the presenter does the loading, creating, updating, moving and
 * deleting. Data is fetched again on every resume, and a downward drag finishes the activity with
 * the unsaved edit packed into the result.
 */
package th.co.velravo.rest.client.calendar.instruction.event

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.thefuntasty.hauler.DragDirection

import de.miverix.android.R
import de.miverix.android.calendars.data.ForwardingInstruction
import de.miverix.android.databinding.FragmentCalendarInstructionBinding

import th.co.velravo.rest.client.calendar.CallHandlingCalendarUtil
import th.co.velravo.rest.client.calendar.instruction.InstructionFragment
import th.co.velravo.rest.client.calendar.instruction.model.InstructionData
import th.co.velravo.rest.model.calendar.CallHandlingCalendarEvent
import th.co.velravo.rest.model.phoneservice.DefaultCallHandling
import th.co.velravo.rest.model.useraccount.UserAccount

class AddEditCallHandlingEventFragment : InstructionFragment(),
    AddEditCallHandlingEventContract.View {
    /**
     * Event from the "extra_event" argument, non-null only in edit mode; its id is used for
     * update, move and delete, and a copy of it is the base for the drag-dismiss result.
     */
    private var callHandlingCalendarEvent: CallHandlingCalendarEvent? = null
    /**
     * Stays ADD_INSTRUCTION unless initInstructionType finds an event argument.
     */
    private var instructionType: Int = ADD_INSTRUCTION

    override lateinit var presenter: AddEditCallHandlingEventContract.Presenter

    companion object {
        private const val one_second_in_millisecond = 1000L

        private const val ADD_INSTRUCTION = 0
        private const val EDIT_INSTRUCTION = 1
        fun newInstance(): AddEditCallHandlingEventFragment =
            AddEditCallHandlingEventFragment()
    }

    /**
     * The theme is set on the activity before the binding is inflated, so the inflated views use
     * ScheduleViewTheme; the binding exists from here on, before any view callback.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as AppCompatActivity).setTheme(R.style.ScheduleViewTheme)
        val binding = FragmentCalendarInstructionBinding.inflate(layoutInflater)
        this.binding = binding
    }

    /**
     * Returns the root inflated in onCreate; the inflater and container are not used.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = binding.root

    /**
     * Mode, editing data and callbacks are set before initView and initListener, and super is
     * called last, so the base class's view setup sees all of them already assigned.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        initActionModeListener()
        initInstructionType()
        initView()
        initListener()
        // Pull-to-refresh stays disabled even though actionPullToRefresh is assigned in
        // initListener.
        binding.swipeRefresh.isEnabled = false

        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_instruction_detail, menu)

        val menuItemSave: MenuItem? = menu.findItem(R.id.menu_item_save)
        val menuItemDelete: MenuItem? = menu.findItem(R.id.menu_item_delete)
        val menuItemFinish: MenuItem? = menu.findItem(R.id.menu_item_finish)
        menuItemFinish?.isVisible = false
        // editingInstruction is only set in edit mode, so editing shows Delete and hides Save,
        // while adding shows Save only; Finish is hidden in both modes.
        if (editingInstruction != null) {
            menuItemSave?.isVisible = false
            menuItemDelete?.isVisible = true
        } else {
            menuItemSave?.isVisible = true
            menuItemDelete?.isVisible = false
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_item_save -> {
                onSaveClick()
                return false
            }
            R.id.menu_item_delete -> {
                // The delete only goes ahead in edit mode, where an event exists, and only after
                // the user confirms the dialog.
                isFromDeleteMenu = true
                callHandlingCalendarEvent?.let { deleteEvent ->
                    showDeleteConfirmationDialog {
                        presenter.deleteCallHandlingEvent(deleteEvent)
                    }
                }
                return false
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so excuse phrases, default handling and calendars reload whenever
        // the fragment comes back.
        fetchData()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // A fragment that becomes visible while already resumed gets no new onResume from the
        // system, so it is called here to fetch data again.
        if (isVisibleToUser && isResumed) {
            onResume()
        }
    }

    private fun initInstructionType() {
        arguments?.let { arguments ->
            isTypeStandard = arguments.getBoolean("extra_is_standard")
            val event: CallHandlingCalendarEvent? =
                arguments.get("extra_event") as? CallHandlingCalendarEvent
            callHandlingCalendarEvent = event

            event?.let { event ->
                instructionType = EDIT_INSTRUCTION
                referenceInstruction = CallHandlingCalendarUtil.convertToInstructionData(event)
                // A previously unsaved edit, if passed in, seeds editingInstruction, while
                // referenceInstruction always reflects the stored event.
                editingEvent = arguments.getParcelable("extra_editing_event")

                val instructionData: InstructionData = editingEvent?.let { editingEvent ->
                    CallHandlingCalendarUtil.convertToInstructionData(editingEvent)
                } ?: CallHandlingCalendarUtil.convertToInstructionData(event)

                editingInstruction = instructionData
            }
        }
    }

    private fun initActionModeListener() {
        binding.llShadowBelow.visibility = View.INVISIBLE
        // On start the toolbar fades to alpha 0 over 100 ms and the shadow appears; on stop the
        // alpha is reset to 1 at once and the shadow hidden again.
        actionModeActionListener = object : ActionModeActionListener {
            override fun onActionModeStart() {
                (activity as? AddEditCallHandlingEventActivity)
                    ?.binding?.toolbar?.animate()?.alpha(.0f)
                    ?.setDuration(100L)
                binding.llShadowBelow.visibility = View.VISIBLE
            }

            override fun onActionModeStop() {
                (activity as? AddEditCallHandlingEventActivity)
                    ?.binding?.toolbar?.alpha = 1f
                binding.llShadowBelow.visibility = View.INVISIBLE
            }
        }
    }

    private fun fetchData() {
        presenter.getExcusePhraseList()
        presenter.getDefaultCallHandling(false)

        when (isFromNavBar) {
            true -> presenter.getCallHandlingCalendarList(true)
            false -> presenter.getCallHandlingCalendarList(false)
        }
    }

    private fun initListener() {
        actionPullToRefresh = {
            presenter.getCallHandlingCalendarList()
        }

        actionSaveData = { newData ->
            when (instructionType) {
                ADD_INSTRUCTION -> {
                    val convertedEvent = CallHandlingCalendarUtil.convertToCallHandlingCalendarEvent(newData, true)
                    presenter.createCallHandlingEvent(convertedEvent)
                }
                EDIT_INSTRUCTION -> {
                    callHandlingCalendarEvent?.let { callHandlingCalendarEvent ->
                        if (editingInstruction?.eventData?.callHandlingCalendarId == newData.eventData?.callHandlingCalendarId) {
                            val convertedEvent = CallHandlingCalendarUtil.convertToCallHandlingCalendarEvent(newData, false)

                            presenter.updateCallHandlingEvent(
                                event = convertedEvent,
                                eventId = callHandlingCalendarEvent.id,
                                priorityStep = adjustPriorityStep
                            )
                        } else {
                            val convertedEvent = CallHandlingCalendarUtil.convertToCallHandlingCalendarEvent(newData, false)
                            // If the event being edited has no calendar id, nothing is saved for a
                            // changed calendar.
                            editingInstruction?.eventData?.callHandlingCalendarId?.let { fromIdCall  ->
                                presenter.moveCallHandlingEvent(
                                    event = convertedEvent,
                                    eventId = callHandlingCalendarEvent.id,
                                    fromCallHandlingCalendarId = fromIdCall.toInt(),
                                    toCallHandlingCalendarId = newData.eventData!!.callHandlingCalendarId!!.toInt()
                                )
                            }
                        }
                    }
                }
            }
        }

        // Tapping empty layout hides the keyboard only in portrait; in other orientations the tap
        // does nothing.
        binding.containerLayout.setOnClickListener {
            when (resources.configuration.orientation) {
                Configuration.ORIENTATION_PORTRAIT -> {
                    hideKeyboard()
                }
            }
        }
    }

    /**
     * Without a context no dialog is shown and onConfirm never runs; the dialog can't be cancelled
     * by tapping outside, and Cancel only closes it.
     */
    private fun showDeleteConfirmationDialog(onConfirm: () -> Unit) {
        context?.let { context ->
            MaterialAlertDialogBuilder(context)
                .setMessage(R.string.delete_instruction_message)
                .setCancelable(false)
                .setNegativeButton(resources.getString(R.string.cancel)) { dialog, which -> }
                .setPositiveButton(resources.getString(R.string.delete_instruction_title)) { dialog, _ ->
                    // Respond to positive button press
                    dialog.dismiss()
                    // Runs after dismiss, so the presenter call happens once the dialog has
                    // closed.
                    onConfirm.invoke()
                }.show()
        }
    }

    /**
     * Only a downward drag ends the screen; drags in any other direction are ignored.
     */
    fun onDragDismissedListener(dragDirection: DragDirection) {
        when (dragDirection) {
            DragDirection.DOWN -> {
                val bundleResult = Intent()
                val bundleFragment = Bundle()

                bundleFragment.putBoolean("drag_dismiss", true)

                // The edited event is added only when getEditingData returns data and an event was
                // passed in; it is built on referenceEvent.getCopy() rather than on the event
                // itself.
                getEditingData()?.let { editingData ->
                    callHandlingCalendarEvent?.let { referenceEvent ->
                        bundleFragment.putParcelable(
                            "extra_editing_event",
                            CallHandlingCalendarUtil.convertToCallHandlingCalendarEvent(
                                event = referenceEvent.getCopy(),
                                data = editingData
                            )
                        )
                        // Reports whether save action mode is active at the moment of dismissal.
                        bundleFragment.putBoolean(
                            "extra_editing_event_changed",
                            saveActionMode.isActive
                        )
                    }
                }

                bundleResult.putExtra("bundle_event", bundleFragment)

                // The result is RESULT_CANCELED even when edits are included; the caller finds
                // them in the "bundle_event" bundle.
                activity?.setResult(Activity.RESULT_CANCELED, bundleResult)
                activity?.finish()
            }
            else -> {

            }
        }
    }

    override fun onDefaultCallHandlingLoaded(defaultCallHandling: DefaultCallHandling) {
        standardCallHandling = defaultCallHandling

        // When a saved edit is being restored, the instruction box is left unchanged so the
        // default forwarding instruction doesn't overwrite it.
        if (editingEvent == null) {
            standardCallHandling?.forwardingInstruction?.let { forwardingInstruction ->
                // Unknown values fall back to NEVER
                val instruction = try {
                    // valueOf needs an exact, case-sensitive enum name, so a value such as "never"
                    // throws and lands in the catch.
                    ForwardingInstruction.valueOf(forwardingInstruction)
                } catch (e: Exception) {
                    ForwardingInstruction.NEVER
                }
                binding.instructionBox.setData(
                    forwardingInstruction = instruction
                )
            }
        }
    }

    /**
     * The account is kept in the fragment and also passed on to the presenter.
     */
    override fun onAccountChanged(account: UserAccount) {
        userAccount = account
        presenter.onAccountChanged(account)
    }
}

package th.co.velravo.rest.client.calendar.dayview

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.view.isVisible
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.miverix.android.R
import de.miverix.android.calendars.data.IEvent
import de.miverix.android.calendars.isToday
import de.miverix.android.calendars.weekview.MonthLoader
import de.miverix.android.callinstruction.OnMonthViewListener
import de.miverix.android.common.interfaces.RefreshableFragment
import de.miverix.android.databinding.FragmentDayViewBinding
import org.joda.time.DateTime
import th.co.velravo.rest.client.calendar.dayview.data.model.Event
import th.co.velravo.rest.client.calendar.instruction.standard.StandardCallHandlingActivity
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.model.calendar.CallHandlingCalendarEvent
import th.co.velravo.rest.model.phoneservice.DefaultCallHandling

// This file holds part 13 of the DayViewFragment class. It covers applying loaded call-handling
// events to the day view, the discard confirmation dialog, and the timers that refresh the
// current-time indicator, dismiss creating events and refresh calendar events.
// Used here, declared in other parts:
//   fun getPresenter(): DayViewContract.Presenter?
//   val userAccount: UserAccount
//   internal fun dismissSecretaryPopupView()
//   private fun initCalendarDayView()
//   private fun scrollToNow()
class DayViewFragment : BaseFragment(), DayViewContract.View, OnMonthViewListener,
    RefreshableFragment,
    MonthLoader.MonthChangeListener {
    internal lateinit var binding: FragmentDayViewBinding
    private lateinit var handler: Handler
    private var shouldScrollToNow = false

    internal var currentDate: DateTime = DateTime()
    internal var previewingCallHandlingEvent: CallHandlingCalendarEvent? = null
    private var cachedEvents: MutableList<CallHandlingCalendarEvent> = mutableListOf()

    private val events: MutableList<IEvent> = mutableListOf()

    companion object {
        fun newInstance(): DayViewFragment {
            return DayViewFragment()
        }
    }

    override fun reloadData() {
        getPresenter()?.getCallHandlingCalendarsEvents(currentDate, false, true)
        getPresenter()?.getDefaultCallHandling(false)
    }

    private fun onEventEdited() {
        binding.calendarDayView.onExitEditingMode()
    }

    override fun onCallHandlingEventsLoaded(calendars: List<CallHandlingCalendarEvent>, dateTime: DateTime) {
        val calendarDayView = binding.calendarDayView ?: return
        // Editing state 2 means the user is currently changing an event's time; keep the view untouched.
        if (calendarDayView.isEditingMode && calendarDayView.editingState == 2) {
            return
        }
        // Snapshot of the events the view shows now, taken before new events are set, so their
        // priorities can be carried over below.
        val currentEvents = binding.calendarDayView.events.toMutableList()
        events.clear()
        // The cache is built before the previewing overrides below, so it reflects the loaded data
        // rather than unsaved edits.
        cachedEvents = calendars.map { it.copy }.toMutableList()

        // This local list shadows the field; the IEvent list is reached through this.events.
        val events = calendars.toMutableList()

        // The previewing event's unsaved values replace the loaded copy so a reload does not drop
        // edits in progress.
        previewingCallHandlingEvent?.let {
            val editingEvent = events.firstOrNull { e -> e.id == it.id }
            if (editingEvent != null) {
                editingEvent.callHandling = it.callHandling
                editingEvent.effectiveCallHandling = it.effectiveCallHandling
                editingEvent.subject = it.subject
                editingEvent.callHandlingCalendarId = it.callHandlingCalendarId
                editingEvent.startDateTime = it.startDateTime
                editingEvent.endDateTime = it.endDateTime
                editingEvent.allDay = it.allDay
                editingEvent.forwardingInstruction = it.forwardingInstruction
            }

            // Other events keep the priority the view currently shows; an event without
            // effectiveCallHandling is left as loaded.
            currentEvents.forEach { e ->
                if (e.id != it.id) {
                    val currentEvent = events.firstOrNull { event -> e.id == event.id }
                    currentEvent?.let { currentCallHandlingCalendarEvent ->
                        currentCallHandlingCalendarEvent.effectiveCallHandling?.priority = e.priority
                    }
                }
            }
        }
        events.forEach { event ->
            this.events.add(Event.fromCallHandlingCalendar(event))
        }

        binding.calendarDayView?.dateTime = dateTime
        binding.calendarDayView?.setEvents(this.events)
        binding.scheduleHeader.setAllDayEvents(events.filter { it.allDay })
        // Setting events replaces the view's list, so the preview is requested again by id.
        previewingCallHandlingEvent?.let {
            binding.calendarDayView?.requestPreviewingEvent(it.id)
        }
        // One-shot: the flag is cleared so later reloads do not scroll. The delayed scroll goes
        // through a new main-looper Handler, so removeCallbacks on the handler field does not
        // cancel it.
        if (currentDate.isToday() && shouldScrollToNow) {
            shouldScrollToNow = false
            Handler(Looper.getMainLooper()).postDelayed({
                scrollToNow()
            }, 1000L)
        }

        // The week view is refreshed only while visible and not previewing.
        if (binding.weekViewLayout.isVisible) {
            if (!binding.weekViewLayout.weekView.isPreviewingMode) {
                binding.weekViewLayout.weekView.notifyDatasetChanged()
            }
        }

        initCalendarDayView()
    }

    private fun insertEditingEventIntoEventList(
        editingEvent: CallHandlingCalendarEvent,
        events: List<CallHandlingCalendarEvent>,
    ): List<CallHandlingCalendarEvent> {
        val newList = events.toMutableList()
        val currentEvent = newList.firstOrNull {
            it.id == editingEvent.id
        }
        if (currentEvent != null) {
            // Keeps the position: for [A, B, C] with B edited, adding at index 1 gives [A, B', B,
            // C], then removing B gives [A, B', C]. An id not found is appended at the end.
            val index = events.indexOf(currentEvent)
            newList.add(index, editingEvent.copy)
            newList.remove(currentEvent)
        } else {
            newList.add(editingEvent.copy)
        }
        return newList
    }

    private fun openStandardCallHandlingActivity(defaultCallHandling: DefaultCallHandling) {
        (activity ?: return).also {
            startActivityForResult(
                StandardCallHandlingActivity.newIntent(
                    it,
                    this.userAccount,
                    false,
                    defaultCallHandling,
                ),
                1,
            )
        }
    }

    private fun openCalendarCallHandlingActivity() {
        (activity ?: return)
    }

    override fun setUserInteractionEnabled(enable: Boolean) {
        binding.calendarDayView?.setUserInteractionEnabled(enable)
    }

    /**
     * Discard is the negative button and gives true; Cancel gives false. The dialog cannot be
     * dismissed otherwise, so a button is the only way out. Without a context the callback is
     * never invoked.
     */
    private fun showDiscardConfirmationDialog(callback: ((Boolean) -> Unit)) {
        context?.let {
            MaterialAlertDialogBuilder(it).setMessage(R.string.instruction_discard_change_text)
                .setCancelable(false)
                .setNegativeButton(resources.getString(R.string.discard)) { _, _ ->
                    callback.invoke(true)
                }.setPositiveButton(resources.getString(R.string.cancel)) { _, _ ->
                    callback.invoke(false)
                }.show()
        }
    }

    private lateinit var updateCurrentIndicatorViewRunnable: Runnable
    private fun startAutomaticUpdateCurrentIndicator() {
        // Removing first keeps repeated starts from queuing duplicate runs; 60000 ms is one
        // minute.
        handler.removeCallbacks(updateCurrentIndicatorViewRunnable)
        handler.postDelayed(updateCurrentIndicatorViewRunnable, 60000)
        Log.d("DayViewFragment", "StartAutomaticUpdateCurrentIndicator")
    }

    private fun stopAutomaticUpdateCurrentIndicator() {
        handler.removeCallbacks(this.updateCurrentIndicatorViewRunnable)
        Log.d("DayViewFragment", "StopAutomaticUpdateCurrentIndicator")
    }

    private lateinit var dismissCreatingEventRunnable: Runnable
    private fun startAutomaticDismissCreatingEvent() {
        handler.removeCallbacks(dismissCreatingEventRunnable)
        // Pending dismissal restarts from 5 seconds on each call.
        handler.postDelayed(dismissCreatingEventRunnable, 5_000)
    }

    private lateinit var refreshCalendarEventRunnable: Runnable
    private fun startAutomaticRefreshCalendarEvent() {
        handler.removeCallbacks(this.refreshCalendarEventRunnable)
        handler.postDelayed(this.refreshCalendarEventRunnable, 60_000)
        Log.d("DayViewFragment", "StartAutomaticRefreshCalendarEvent")
    }

    internal fun stopAutomaticRefreshCalendarEvent() {
        handler.removeCallbacks(this.refreshCalendarEventRunnable)
        Log.d("DayViewFragment", "StopAutomaticRefreshCalendarEvent")
    }

    /**
     * The callback gets (enable, discarded): (true, false) with no changes, (true, true) after
     * discarding, (false, false) after cancelling.
     */
    private fun shouldEnablePreviewingEvent(callback: (Boolean, Boolean) -> Unit) {
        if (binding.eventBottomSheet.hasChanged) {
            showDiscardConfirmationDialog {
                if (it) {
                    this.previewingCallHandlingEvent = null
                    binding.eventBottomSheet.hasChanged = false
                    binding.calendarDayView.onExitPreviewingMode()
                    callback.invoke(true, true)
                } else {
                    callback.invoke(false, false)
                }
            }
        } else {
            callback.invoke(true, false)
        }

        // Runs right away, before the dialog is answered.
        dismissSecretaryPopupView()
    }

}

package th.co.velravo.rest.client.calendar.dayview

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MotionEvent
import android.view.View
import de.miverix.android.calendars.data.IEvent
import de.miverix.android.calendars.view.CalendarDayView
import de.miverix.android.calendars.view.EventCreatingView
import de.miverix.android.calendars.view.EventEditingView
import de.miverix.android.calendars.view.EventView
import de.miverix.android.calendars.weekview.MonthLoader
import de.miverix.android.callinstruction.OnMonthViewListener
import de.miverix.android.common.interfaces.RefreshableFragment
import de.miverix.android.databinding.FragmentDayViewBinding
import org.joda.time.DateTime
import org.joda.time.Days
import th.co.velravo.rest.client.calendar.dayview.utils.DragEventHelper
import th.co.velravo.rest.client.calendar.dayview.utils.ScrollingUtils
import th.co.velravo.rest.client.calendar.instruction.component.EventBottomActionBar
import th.co.velravo.rest.client.calendar.instruction.event.AddEditCallHandlingEventActivity
import th.co.velravo.rest.client.component.BaseFragment

class DayViewFragment : BaseFragment(), DayViewContract.View, OnMonthViewListener, RefreshableFragment, MonthLoader.MonthChangeListener {

    companion object {
        /**
         * Request code used to match the add-event screen's result.
         */
        private const val INTENT_ADD_EVENT = 17

        fun newInstance(): DayViewFragment {
            return DayViewFragment()
        }
    }

    override var presenter: DayViewContract.Presenter? = null

    private lateinit var binding: FragmentDayViewBinding

    private var dragEventHelper: DragEventHelper? = null

    var currentDate = DateTime()
    private var handler: Handler? = null
    private var calendarPickerDidAppear = false
    private lateinit var eventBottomActionBar: EventBottomActionBar

    private fun initListener() {
        binding.calendarDayView.decoration.setEventClickListener(object : EventView.OnEventClickListener {
            override fun onEventClick(eventView: EventView, event: IEvent) {
                // Acts only if the tapped event is still among the view's current events; taps are
                // ignored while the calendar picker is shown.
                binding.calendarDayView.getEvents().find { it.id == event.id }?.let { existingEvent ->
                    if (calendarPickerDidAppear) return
                    // Only the enabled flag is used; the second callback value is ignored.
                    shouldEnablePreviewingEvent { isEnabled, _ ->
                        if (isEnabled) {
                            binding.calendarDayView.requestPreviewingEvent(existingEvent.id)
                            if (!isFullyVisible(eventView)) {
                                scrollToEvent(eventView)
                            }
                        }
                    }
                }
            }

            override fun onEventLongClick(eventView: EventView, event: IEvent) {
                if (calendarPickerDidAppear) return
                if (binding.calendarDayView.isEditingMode) return
                // Previewing is left before editing is requested, so the two modes are never
                // active together from this path.
                if (binding.calendarDayView.isPreviewingMode) {
                    binding.calendarDayView.onExitPreviewingMode()
                }
                // An event missing from cachedEvents skips editing but still falls through to the
                // scroll check below.
                this@DayViewFragment.cachedEvents.find { it.id == event.id }?.let {
                    this@DayViewFragment.stopAutomaticRefreshCalendarEvent()
                    val startDateTime = DateTime(it.startDateTime)
                    val endDateTime = DateTime(it.endDateTime)
                    // Compares calendar dates rather than durations, so 23:00 to 01:00 the next
                    // day gives 1 and cannot be edited here, while 00:00 to 23:59 on one date
                    // gives 0 and can.
                    if (Days.daysBetween(startDateTime.toLocalDate(), endDateTime.toLocalDate()).days < 1) {
                        binding.calendarDayView.requestEditingEvent(it.id)
                        setFabVisibility(false, true)
                    } else {
                        // Since let is inline, this returns from onEventLongClick, so a multi-day
                        // event is neither edited nor scrolled to.
                        return
                    }
                }
                // Header and bottom bar heights are passed so an event hidden under either counts
                // as not fully visible.
                if (!ScrollingUtils.isFullyVisible(binding.scrollView, eventView, binding.scheduleHeader.height, eventBottomActionBar.height))
                    this@DayViewFragment.scrollToEvent(eventView)
            }

        })

        binding.calendarDayView.decoration.setEventEditingClickListener(object : EventEditingView.OnEventEditingClickListener {
            override fun onConfirmClick(view: EventEditingView, event: IEvent) {
                var confirmEvent = event
                // After a drag or resize the view holds the moved copy in changedEvent; its times
                // take precedence over the event passed to the callback.
                binding.calendarDayView.changedEvent?.let { confirmEvent = it }
                this@DayViewFragment.cachedEvents.find { it.id == confirmEvent.id }?.let {
                    // The cached entry is updated in place, keeping times as strings, before it is
                    // handed to the presenter.
                    it.startDateTime = confirmEvent.startTime.toString()
                    it.endDateTime = confirmEvent.endTime.toString()
                    presenter?.updateCallHandlingEvent(it, currentDate, false, null)
                    onEventEdited()
                }
            }

            override fun onTopPriorityClick(view: EventEditingView, event: IEvent) {

            }
        })

        binding.calendarDayView.setEventEditingDragListener(object : EventEditingView.OnEventEditingDragListener {
            override fun onDrag(view: EventEditingView, event: IEvent, dragEvent: MotionEvent) {
                // The bar is shown on every drag and resize callback, so it is visible whichever
                // gesture starts the change.
                eventBottomActionBar.visibility = View.VISIBLE
                eventBottomActionBar.show()
                dragEventHelper?.onEventDrag(view, event, dragEvent, binding.scheduleHeader.height, eventBottomActionBar.height)
            }

            override fun onScalingTop(view: EventEditingView, event: IEvent, dragEvent: MotionEvent) {
                Log.d("DayViewFragment", "onScalingTop")
                eventBottomActionBar.visibility = View.VISIBLE
                eventBottomActionBar.show()
                dragEventHelper?.onEventScalingTop(view, event, dragEvent, binding.scheduleHeader.height, eventBottomActionBar.height)
            }

            override fun onScalingBottom(view: EventEditingView, event: IEvent, dragEvent: MotionEvent) {
                Log.d("DayViewFragment", "onScalingBottom")
                eventBottomActionBar.visibility = View.VISIBLE
                eventBottomActionBar.show()
                dragEventHelper?.onEventScalingBottom(view, event, dragEvent, binding.scheduleHeader.height, eventBottomActionBar.height)
            }
        })

        binding.calendarDayView.setCreatingEventActionListener(object: EventCreatingView.CreatingEventActionListener {

            override fun onLongPressRelease() {
                // Once the long press ends, the creating placeholder is dismissed automatically
                // unless it is tapped.
                this@DayViewFragment.startAutomaticDismissCreatingEvent()
            }

            override fun onEventCreatingClick(view: EventCreatingView) {
                activity?.let {
                    startActivityForResult(
                        AddEditCallHandlingEventActivity.newIntent(
                            it, userAccount,
                            isVIPCall = false,
                            callHandlingModel = null,
                            selectedStartDate = view.getStartTime(),
                            selectedEndDate = view.getEndTime()), INTENT_ADD_EVENT
                    )
                    setFabVisibility(false, false)
                    // Leave creating mode shortly after the add screen has been opened
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (binding.calendarDayView.isCreatingMode) {
                            binding.calendarDayView.onExitCreatingMode()
                        }
                    }, 1000)
                }
            }

            override fun onCreatingEventDidAppeared(view: EventCreatingView) {
                if (binding.calendarDayView.isPreviewingMode) {
                    binding.calendarDayView.onExitPreviewingMode()
                }
            }

            override fun onCreatingEventDidDisappeared() {

            }
        })

        binding.calendarDayView.setOnEditModeListener(object: CalendarDayView.OnEditModeListener {
            override fun onEnterEditMode(event: IEvent) {
                this@DayViewFragment.onEnterEditingMode(event)
            }

            override fun onExitEditMode() {
                this@DayViewFragment.onExitEditingMode()
            }

            override fun onEnterCreateMode() {
                onEnterCreatingMode()
            }

            override fun onExitCreateMode() {
                onExitCreatingMode()
            }

            override fun onEnterPreviewMode() {
                onEnterPreviewingMode()
            }

            override fun onExitPreviewMode() {
                onExitPreviewingMode()
            }

            override fun onEmptySpaceTapped() {
                this@DayViewFragment.dismissSecretaryPopupView()
            }

            override fun onTouchTimeline(isReleased: Boolean, event: IEvent) {
                // Only all-day events are highlighted in the schedule header; timed events leave
                // it unchanged.
                if (event.allDay) {
                    binding.scheduleHeader.setHighlightedEvent(isReleased, event)
                }
            }
        })
    }

    /**
     * Creating mode hides the FAB and pauses automatic refresh.
     */
    private fun onEnterCreatingMode() {
        setFabVisibility(false, false)
        stopAutomaticRefreshCalendarEvent()
    }
}

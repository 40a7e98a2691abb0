package th.co.velravo.rest.client.calendar.dayview

import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import de.miverix.android.calendars.data.IEvent
import de.miverix.android.calendars.weekview.MonthLoader
import de.miverix.android.callinstruction.OnMonthViewListener
import de.miverix.android.common.interfaces.RefreshableFragment
import de.miverix.android.databinding.FragmentDayViewBinding
import org.joda.time.DateTime
import th.co.velravo.rest.client.calendar.dayview.header.HeaderEventAdapter
import th.co.velravo.rest.client.calendar.weekview.SecretaryPopoverView
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.model.calendar.CallHandlingCalendarEvent

class DayViewFragment : BaseFragment(), DayViewContract.View, OnMonthViewListener,
    RefreshableFragment, MonthLoader.MonthChangeListener {

    private lateinit var binding: FragmentDayViewBinding
    private lateinit var standardBottomSheetBehavior: BottomSheetBehavior<View>
    private var secretaryPopoverView: SecretaryPopoverView? = null

    private var calendarPickerDidAppear = false
    private var isLoading = false
    /**
     * Reference call handling event, used as a fallback by [findReferenceEventForEditing]
     * when the event is not found in [cachedEvents].
     */
    private var referenceCallHandlingEvent: CallHandlingCalendarEvent? = null
    /**
     * Locally cached [CallHandlingCalendarEvent]s, searched first by [findReferenceEventForEditing].
     */
    private var cachedEvents: MutableList<CallHandlingCalendarEvent> = mutableListOf()

    /**
     * Returns the cached event with this id first; the reference event is used only if its id also
     * matches, otherwise null.
     */
    private fun findReferenceEventForEditing(eventId: String) : CallHandlingCalendarEvent? {
        return cachedEvents.firstOrNull { it.id == eventId } ?: referenceCallHandlingEvent?.let {
            if (it.id == eventId) referenceCallHandlingEvent else null
        }
    }

    private fun presentEventBottomSheet(event: IEvent) = binding.eventBottomSheet.run {
        // Uses the events currently held by the day view as the sheet's list.
        setEventList(binding.calendarDayView.events)
        // contentHeight is read after setEvent, so the peek height follows the content just set.
        setEvent(event)
        standardBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        standardBottomSheetBehavior.peekHeight = contentHeight
    }

    private fun presentEventBottomSheet(event: IEvent, eventList: List<IEvent>) = binding.eventBottomSheet.run {
        setEventList(eventList)
        setEvent(event)
        standardBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        standardBottomSheetBehavior.peekHeight = contentHeight
    }

    private fun dismissEventBottomSheet() {
        standardBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        // Resets the alpha so the sheet is fully opaque the next time it is presented.
        binding.eventBottomSheet.alpha = 1f
    }

    private fun animateStandardBottomSheetStates() {
        // steps the bottom sheet through its states, one per second
        binding.standardBottomSheet.postDelayed({
            // All five delays count from this call, not from the previous step, so the states
            // change at 1 s through 5 s and the sheet ends hidden.
            standardBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }, 1000)

        binding.standardBottomSheet.postDelayed({
            standardBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }, 2000)

        binding.standardBottomSheet.postDelayed({
            standardBottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        }, 3000)

        binding.standardBottomSheet.postDelayed({
            standardBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }, 4000)

        binding.standardBottomSheet.postDelayed({
            standardBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }, 5000)
    }

    private fun initScheduleHeader() {
        binding.scheduleHeader.apply {
            setOnClickListener {
                // Ignores the tap while loading or while the day view is previewing, editing or
                // creating, so the popover is not toggled over that work.
                if (isLoading || binding.calendarDayView.isPreviewingMode || binding.calendarDayView.isEditingMode || binding.calendarDayView.isCreatingMode) return@setOnClickListener

                trackEvent("schedule_header", null)
                if (binding.scheduleHeader.isSelected) {
                    // dismiss secretary popup view
                    (secretaryPopoverView?.parent as? ViewGroup)?.removeView(secretaryPopoverView)
                } else {
                    displaySecretaryPopupView()
                }
                // isSelected records whether the popover is shown; it is flipped only after acting
                // on the old value.
                binding.scheduleHeader.isSelected = !binding.scheduleHeader.isSelected
                this@DayViewFragment.context
            }

            // init with current date
            setCurrentDate(DateTime.now())

            // set allday event clicked listener
            setAllDayEventClickedListener(object : HeaderEventAdapter.OnAllDayEventClickListener {
                override fun onEventClicked(position: Int, event: CallHandlingCalendarEvent) {
                    // All-day taps are ignored while the calendar picker is showing.
                    if (calendarPickerDidAppear) return
                    shouldEnablePreviewingEvent { shouldPreview, _ ->
                        if (shouldPreview) {
                            // Kept so findReferenceEventForEditing can still find this event when
                            // it is not in cachedEvents.
                            referenceCallHandlingEvent = event
                            presentEventBottomSheet(event)
                        }
                    }
                }
            })
        }
    }
}

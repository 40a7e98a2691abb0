package th.co.velravo.rest.client.calendar.dayview

import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import de.miverix.android.calendars.data.ForwardingInstruction
import de.miverix.android.calendars.data.IEvent
import de.miverix.android.calendars.weekview.MonthLoader
import de.miverix.android.callinstruction.OnMonthViewListener
import de.miverix.android.common.interfaces.RefreshableFragment
import de.miverix.android.databinding.FragmentDayViewBinding
import org.joda.time.DateTime
import th.co.velravo.rest.client.calendar.dayview.data.model.Event
import th.co.velravo.rest.client.calendar.dayview.utils.DragEventHelper
import th.co.velravo.rest.client.calendar.instruction.component.EventBottomActionBar
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.component.CustomNestedScrollView
import th.co.velravo.rest.model.calendar.CallHandlingCalendarEvent

/**
 * Day calendar screen. Each mode (creating, previewing, editing, scrolling) pauses the automatic
 * event refresh and hides the FAB when it starts. Its exit path restarts the refresh and shows the
 * FAB again, so enter and exit calls must stay paired.
 */
class DayViewFragment : BaseFragment(), DayViewContract.View,
        OnMonthViewListener, RefreshableFragment, MonthLoader.MonthChangeListener {

    internal lateinit var binding: FragmentDayViewBinding

    /**
     * One list instance is reused. Callers clear and refill it rather than replace it.
     */
    private val events: MutableList<IEvent> = mutableListOf()
    /**
     * Stays null when no context is available at init time, so callers use safe calls.
     */
    private var dragEventHelper: DragEventHelper? = null

    internal lateinit var standardBottomSheetBehavior: BottomSheetBehavior<View>
    private lateinit var eventBottomActionBar: EventBottomActionBar

    /**
     * Survives leaving preview mode when the bottom sheet reports changes.
     */
    internal var previewingCallHandlingEvent: CallHandlingCalendarEvent? = null
    private var adjustPriorityStep = 0

    private fun onExitCreatingMode() {
        setFabVisibility(true, true)
        startAutomaticRefreshCalendarEvent()
    }

    internal fun onEnterPreviewingMode() {
        setFabVisibility(false, false)
        stopAutomaticRefreshCalendarEvent()
        binding.calendarDayView.setPreviewingMode(true)
    }

    private fun onExitPreviewingMode() {
        // Only change the state when the sheet is not already hidden.
        if (standardBottomSheetBehavior.state != BottomSheetBehavior.STATE_HIDDEN) {
            standardBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
        // Reset the alpha so the sheet is fully opaque the next time it is shown.
        binding.eventBottomSheet.alpha = 1f
        // A sheet with unsaved changes keeps the previewed event so it can be reopened; otherwise
        // the preview is dropped.
        if (!binding.eventBottomSheet.hasChanged) {
            previewingCallHandlingEvent = null
        }
        startAutomaticRefreshCalendarEvent()
        setFabVisibility(true, true)
        // The priority step count starts again from zero for the next preview.
        adjustPriorityStep = 0
        binding.scheduleHeader?.reloadEventList()
    }

    private fun onEnterEditingMode(event: IEvent) {
        binding.calendarDayView.setChangedEvent(event)
        setFabVisibility(false, false)
        stopAutomaticRefreshCalendarEvent()
    }

    private fun onExitEditingMode() {
        // Drop any drag in progress before returning to normal mode.
        dragEventHelper?.resetInstant()
        setFabVisibility(true, true)
        startAutomaticRefreshCalendarEvent()
        eventBottomActionBar.dismiss()
    }

    private fun initCalendarDayView() {
        // The margin needs the app bar's measured height, which is only known after layout, so
        // this runs in a posted callback. The view check skips the work if the fragment's view was
        // destroyed before the callback ran.
        binding.appBarLayout.post {
            view?.let {
                val params = binding.calendarDayView.layoutParams as FrameLayout.LayoutParams
                params.setMargins(0, binding.appBarLayout.height, 0, 0)
                binding.calendarDayView.layoutParams = params

            }
        }
    }

    private fun initScrollView() {
        // Scrolling pauses the refresh and hides the FAB until the scroll ends.
        binding.scrollView.setOnScrollChangedListener(object : CustomNestedScrollView.OnScrollChangedListener {
            override fun onScrollStart() {
                stopAutomaticRefreshCalendarEvent()
                setFabVisibility(false, false)
                dismissSecretaryPopupView()
            }

            override fun onScrollEnd() {
                startAutomaticRefreshCalendarEvent()
                setFabVisibility(true, true)
            }

        })

        context?.let { context -> dragEventHelper = DragEventHelper(context, binding.scrollView) }
    }

    private fun initFakeEvents() {
        // Clear first so that calling this again does not add the same events twice.
        events.clear()

        // Each event is today at a fixed local time. Events 1–4 all overlap between 01:00 and
        // 02:45, for example 1 runs 01:00–02:00 and 4 runs 01:45–02:45.
        val startTimeEvent1 = DateTime.now().withTime(1, 0, 0, 0)
        val endTimeEvent1 = DateTime.now().withTime(2, 0, 0, 0)
        events.add(Event("1", "1 Katalon Testing", "", 1, "Not available", ForwardingInstruction.ALWAYS, startTimeEvent1, endTimeEvent1, "Work", false, "0001"))

        val startTimeEvent2 = DateTime.now().withTime(1, 15, 0, 0)
        val endTimeEvent2 = DateTime.now().withTime(2, 15, 0, 0)
        events.add(Event("2", "2 Job Fair", "", 2, "Not available", ForwardingInstruction.VIPS, startTimeEvent2, endTimeEvent2, "Work", false, "0001"))

        val startTimeEvent3 = DateTime.now().withTime(1, 30, 0, 0)
        val endTimeEvent3 = DateTime.now().withTime(2, 30, 0, 0)
        events.add(Event("3", "3 CLBS Meeting", "", 3, "Not available", ForwardingInstruction.NEVER, startTimeEvent3, endTimeEvent3, "Work", false, "0001"))

        val startTimeEvent4 = DateTime.now().withTime(1, 45, 0, 0)
        val endTimeEvent4 = DateTime.now().withTime(2, 45, 0, 0)
        events.add(Event("4", "4 Tech Jam", "Google Event", 4, "Not available", ForwardingInstruction.ALWAYS, startTimeEvent4, endTimeEvent4, "Life", false, "0001"))

        val startTimeEvent5 = DateTime.now().withTime(4, 30, 0, 0)
        val endTimeEvent5 = DateTime.now().withTime(5, 30, 0, 0)
        events.add(Event("5", "5 New year party", "Party", 5, "Not available", ForwardingInstruction.VIPS, startTimeEvent5, endTimeEvent5, "Work", false, "0001"))

        // This event is added after event 5 but starts earlier, so the list is not sorted by start
        // time.
        val startTimeEvent6 = DateTime.now().withTime(4, 0, 0, 0)
        val endTimeEvent6 = DateTime.now().withTime(5, 0, 0, 0)
        events.add(Event("6", "6 Christmas Party", "Party", 6, "Not available", ForwardingInstruction.NEVER, startTimeEvent6, endTimeEvent6, "Work", false, "0001"))

        //overlap
        val startTimeEvent7 = DateTime.now().withTime(5, 15, 0, 0)
        val endTimeEvent7 = DateTime.now().withTime(6, 15, 0, 0)
        events.add(Event("7", "7 Mobile developer meetup", "Meetup", 7, "Not available", ForwardingInstruction.VIPS, startTimeEvent7, endTimeEvent7, "Work", false, "0001"))

        val startTimeEvent8 = DateTime.now().withTime(5, 45, 0, 0)
        val endTimeEvent8 = DateTime.now().withTime(6, 45, 0, 0)
        events.add(Event("8", "8 Google I/O 2019", "Conference", 8, "Not available", ForwardingInstruction.ALWAYS, startTimeEvent8, endTimeEvent8, "Work", false, "0001"))

        val startTimeEvent9 = DateTime.now().withTime(8, 0, 0, 0)
        val endTimeEvent9 = DateTime.now().withTime(9, 0, 0, 0)
        events.add(Event("9", "9 Apple Conference 2019", "Conference", 9, "Not available", ForwardingInstruction.NEVER, startTimeEvent9, endTimeEvent9, "Work", false, "0001"))

        //overlap
        val startTimeEvent10 = DateTime.now().withTime(8, 45, 0, 0)
        val endTimeEvent10 = DateTime.now().withTime(10, 0, 0, 0)
        events.add(Event("10", "10 Golang fundamental", "Event", 10, "Not available", ForwardingInstruction.VIPS, startTimeEvent10, endTimeEvent10, "Work", false, "0001"))

        //overlap
        val startTimeEvent11 = DateTime.now().withTime(9, 30, 0, 0)
        val endTimeEvent11 = DateTime.now().withTime(10, 30, 0, 0)
        events.add(Event("11", "11 Android developer meetup", "Meetup", 11, "Not available", ForwardingInstruction.ALWAYS, startTimeEvent11, endTimeEvent11, "Work", false, "0001"))

        val startTimeEvent12 = DateTime.now().withTime(9, 45, 0, 0)
        val endTimeEvent12 = DateTime.now().withTime(10, 45, 0, 0)
        events.add(Event("12", "12 Beacon meeting", "Meeting", 12, "Not available", ForwardingInstruction.ALWAYS, startTimeEvent12, endTimeEvent12, "Life", false, "0001"))


        // This 11:00–15:00 event contains events 14, 15 and 16, so one long event overlaps several
        // short ones.
        val startTimeEvent13 = DateTime.now().withTime(11, 0, 0, 0)
        val endTimeEvent13 = DateTime.now().withTime(15, 0, 0, 0)
        events.add(Event("13", "13 Blockchain meetup", "Meetup", 13, "Not available", ForwardingInstruction.NEVER, startTimeEvent13, endTimeEvent13, "Life", false, "0001"))

        //overlap
        val startTimeEvent14 = DateTime.now().withTime(11, 15, 0, 0)
        val endTimeEvent14 = DateTime.now().withTime(12, 15, 0, 0)
        events.add(Event("14", "14 Bitcoin Future", "Event", 14, "Not available", ForwardingInstruction.ALWAYS, startTimeEvent14, endTimeEvent14, "Life", false, "0001"))

        //overlap
        val startTimeEvent15 = DateTime.now().withTime(12, 45, 0, 0)
        val endTimeEvent15 = DateTime.now().withTime(13, 45, 0, 0)
        events.add(Event("15", "15 Pixel Book Training", "Training", 15, "Not available", ForwardingInstruction.VIPS, startTimeEvent15, endTimeEvent15, "Work", false, "0001"))

        //overlap
        val startTimeEvent16 = DateTime.now().withTime(14, 15, 0, 0)
        val endTimeEvent16 = DateTime.now().withTime(15, 15, 0, 0)
        events.add(Event("16", "16 iPad Pro Training", "Training", 16, "Not available", ForwardingInstruction.ALWAYS, startTimeEvent16, endTimeEvent16, "Work", false, "0001"))

        val startTimeEvent17 = DateTime.now().withTime(19, 0, 0, 0)
        val endTimeEvent17 = DateTime.now().withTime(22, 0, 0, 0)
        events.add(Event("17", "17 United Nation Meeting 2019", "Event", 17, "Not available", ForwardingInstruction.ALWAYS, startTimeEvent17, endTimeEvent17, "Life", false, "0001"))

        // Event 18 (17:00–19:30) overlaps event 17, which starts at 19:00, and is added after it.
        val startTimeEvent18 = DateTime.now().withTime(17, 0, 0, 0)
        val endTimeEvent18 = DateTime.now().withTime(19, 30, 0, 0)
        events.add(Event("18", "18 Tech Jam", "Event", 18, "Not available", ForwardingInstruction.VIPS, startTimeEvent18, endTimeEvent18, "Life", false, "0001"))

        val startTimeEvent19 = DateTime.now().withTime(19, 45, 0, 0)
        val endTimeEvent19 = DateTime.now().withTime(21, 30, 0, 0)
        events.add(Event("19", "19 Imagine Dragon Concert", "Concert", 19, "Not available", ForwardingInstruction.NEVER, startTimeEvent19, endTimeEvent19, "Life", false, "0001"))

        val startTimeEvent20 = DateTime.now().withTime(20, 30, 0, 0)
        val endTimeEvent20 = DateTime.now().withTime(22, 30, 0, 0)
        events.add(Event("20", "20 Ragnarok player meetup", "Meetup", 20, "Not available", ForwardingInstruction.ALWAYS, startTimeEvent20, endTimeEvent20, "Life", false, "0001"))

        // The events are set first, then editing mode is cleared and touch input is turned on, so
        // the view is interactive with the new events loaded.
        binding.calendarDayView.setEvents(events)
        binding.calendarDayView.onExitEditingMode()
        binding.calendarDayView.setUserInteractionEnabled(true)
    }

}

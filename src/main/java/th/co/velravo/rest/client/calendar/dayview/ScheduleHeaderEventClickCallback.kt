/*
 * Handles a click on a schedule-header event once the caller says whether to preview it. It
 * refreshes the header for the clicked position, hides the FAB and optionally reloads data. It
 * then posts a delayed step that marks the cached event with the same id as the previewed one and
 * opens the bottom sheet.
 */
package th.co.velravo.rest.client.calendar.dayview

import android.os.Handler
import android.os.Looper
import th.co.velravo.rest.model.calendar.CallHandlingCalendarEvent

class ScheduleHeaderEventClickCallback(private val fragment: DayViewFragment,
                                       private val position: Int,
                                       private val event: CallHandlingCalendarEvent) : (Boolean, Boolean) -> Unit {

    override fun invoke(isPresent: Boolean, reload: Boolean) {
        if (isPresent) {
            fragment.binding.scheduleHeader.reloadHeaderEvents(position)
            fragment.setFabVisibility(visibility = false, animated = true)

            var delay: Long = 0
            if (reload) {
                fragment.reloadData()
                // With a reload, the lookup waits one second; otherwise it is posted with no
                // delay.
                delay = 1000
            }

            Handler(Looper.getMainLooper()).postDelayed({
                val matchedEvents = fragment.cachedEvents.filter {
                    it.id == event.id
                }
                val callHandlingCalendarEvent = matchedEvents.firstOrNull()
                fragment.referenceCallHandlingEvent = callHandlingCalendarEvent
                callHandlingCalendarEvent?.let {
                    fragment.stopAutomaticRefreshCalendarEvent()
                    fragment.previewingCallHandlingEvent = it
                    fragment.binding.calendarDayView.requestPreviewingEvent(it.id)
                }

                // display event item
                val matchedEvent = fragment.binding.calendarDayView.events.filter {
                    it.id == event.id
                }.map { it } .firstOrNull()
                // The sheet comes from the day view's own event list, so nothing opens when that
                // list has no event with this id, even if the cached lookup found one.
                matchedEvent?.let {
                    fragment.presentEventBottomSheet(it)
                }
            }, delay)
        }
    }
}

/*
 * Runs after a day-view event click once the caller says whether to preview it. It hides the FAB
 * and optionally reloads data, then posts a delayed lookup of the event in the fragment's cached
 * events that marks it as previewed and opens the bottom sheet.
 */
package th.co.velravo.rest.client.calendar.dayview

import android.os.Handler
import android.os.Looper
import de.miverix.android.calendars.data.IEvent
import de.miverix.android.calendars.view.EventView
import th.co.velravo.rest.client.calendar.dayview.data.model.Event
import th.co.velravo.rest.client.calendar.dayview.utils.ScrollingUtils

class EventClickCallback(private val fragment: DayViewFragment,
                         private val eventView: EventView, private val event: IEvent, private val clickedEvent:
                         IEvent) : (Boolean, Boolean) -> Unit {

    override fun invoke(isPresent: Boolean, reload: Boolean) {
        if (isPresent) {
            // The header callback passes the clicked position here; this one passes -1.
            fragment.binding.scheduleHeader.reloadHeaderEvents(-1)
            fragment.setFabVisibility(visibility = false, animated = true)

            var delay: Long = 0
            if (reload) {
                fragment.reloadData()
                // With a reload, the lookup waits one second after reloadData; without one, it is
                // still posted and runs after this method returns.
                delay = 1000
            }
            Handler(Looper.getMainLooper()).postDelayed({
                val matchedEvents = fragment.cachedEvents.filter {
                    it.id == event.id
                }
                val matchedEvent = matchedEvents.firstOrNull()
                fragment.referenceCallHandlingEvent = matchedEvent
                matchedEvent?.let {
                    fragment.stopAutomaticRefreshCalendarEvent()
                    fragment.previewingCallHandlingEvent = it
                    fragment.binding.calendarDayView.requestPreviewingEvent(it.id)
                }
                // All-day events are shown from the cached match, so nothing opens when no cached
                // event has this id; timed events use clickedEvent directly.
                if (event.allDay) {
                    matchedEvent?.let {
                        fragment.presentEventBottomSheet(Event.fromCallHandlingCalendar(it))
                    }
                } else {
                    fragment.presentEventBottomSheet(clickedEvent)
                }
            }, delay)

            // display event item
            if (!ScrollingUtils.isFullyVisible(fragment.binding.scrollView, eventView, fragment.binding.scheduleHeader.height,
                            fragment.binding.eventBottomSheet.getContentHeight())) {
                // This check is not inside the delayed block, so scrolling can start before the
                // bottom sheet opens.
                fragment.scrollToEvent(eventView)
            }
        }
    }
}

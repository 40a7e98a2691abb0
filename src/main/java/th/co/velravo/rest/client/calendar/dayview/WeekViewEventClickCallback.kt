/*
 * Handles a week-view event click. When reload is set, it reloads data and tells the week view its
 * dataset changed. When isPresent is set, it opens the bottom sheet for the event with the week
 * view's displayed events and enters previewing mode. If the presenter returns an event with the
 * same id for that start time, it also marks that event as the previewed call-handling event.
 */
package th.co.velravo.rest.client.calendar.dayview

import de.miverix.android.calendars.data.IEvent
import java.util.Calendar
import org.joda.time.DateTime
import th.co.velravo.rest.model.calendar.CallHandlingCalendarEvent

class WeekViewEventClickCallback(private val fragment: DayViewFragment,
                                 private val event: IEvent, private val selectedDate: Calendar) : (Boolean, Boolean) -> Unit {
    override fun invoke(isPresent: Boolean, reload: Boolean) {
        // Unlike the day-view callbacks, the reload here runs even when isPresent is false, and
        // nothing below waits for it.
        if (reload) {
            fragment.reloadData()
            fragment.binding.weekViewLayout.weekView.notifyDatasetChanged()
        }
        if (isPresent) {
            var callHandlingCalendarEvent: CallHandlingCalendarEvent? = null

            // A null presenter or no matching id leaves callHandlingCalendarEvent null, so the
            // previewing fields stay unset.
            fragment.presenter?.getWeekViewEvents(event.startTime)?.filter { it.id == event.id }?.apply {
                callHandlingCalendarEvent = firstOrNull()
            }

            val currentDate = DateTime(selectedDate)
            val displayedEvents = fragment.binding.weekViewLayout.weekView.displayedEvent

            fragment.presentEventBottomSheet(event, displayedEvents)

            fragment.onEnterPreviewingMode()

            fragment.referenceCallHandlingEvent = callHandlingCalendarEvent
            callHandlingCalendarEvent?.apply {
                fragment.stopAutomaticRefreshCalendarEvent()
                fragment.binding.weekViewLayout.weekView.requestPreviewingEvent(id)
                fragment.previewingCallHandlingEvent = this
                // Previewing mode is entered a second time here, after previewingCallHandlingEvent
                // has been set.
                fragment.onEnterPreviewingMode()
            }
        }
    }
}

/*
 * Sets the contract between the calendar event screen and its presenter. The view shows errors and
 * loading, and it receives the local calendars. The presenter loads those calendars and saves a
 * call-handling calendar event.
 */
package th.co.velravo.rest.client.calendar.event

import th.co.velravo.rest.client.calendar.setting.model.LocalCallHandlingCalendar
import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.model.calendar.CallHandlingCalendarEvent

interface CalendarEventContract {

    interface View : BaseView<Presenter> {
        /**
         * error may be left out, and it is then null.
         */
        fun onError(error: String? = null)
        fun showLoadingIndicator(active: Boolean)
        fun onCallHandlingCalendarLoaded(calendars: List<LocalCallHandlingCalendar>)

    }

    interface Presenter : BasePresenter {
        fun showLocalCalendars()
        /**
         * deleteOverlaping is passed through with the calendar id and the event to save.
         */
        fun saveCallHandlingCalendar(
            callHandlingCalendarId: String,
            deleteOverlaping: Boolean,
            callHandlingCalendar: CallHandlingCalendarEvent
        )

    }
}

/*
 * Declares a callback-based source of call-handling calendar events: a list query by phone service
 * and date bounds, plus create, update and delete of one event in a calendar. Each method returns
 * nothing and reports its outcome through a nested callback, which separates a result from a
 * no-data case.
 */
package th.co.velravo.rest.client.calendar.dayview.data

import th.co.velravo.rest.model.calendar.CallHandlingCalendarEvent

interface EventsDataSource {

    interface LoadEventsCallback<T> {
        fun onEventsLoaded(tasks: List<T>)
        fun onDataNotAvailable()
    }

    interface GetEventCallback<T> {
        fun onEventLoaded(task: T)
        fun onDataNotAvailable()
    }

    fun getCallHandlingEvents(
        phoneServiceId: Int,
        beforeDate: String,
        afterDate: String,
        callback: LoadEventsCallback<CallHandlingCalendarEvent>
    )

    fun createCallHandlingCalendarEvent(
        callHandlingCalendarId: String,
        deleteOverlapping: Boolean? = null,
        event: CallHandlingCalendarEvent,
        callback: GetEventCallback<CallHandlingCalendarEvent>
    )

    /**
     * Unlike create and delete, update also takes the phone service id.
     */
    fun updateCallHandlingCalendarEvent(
        callHandlingCalendarId: String,
        eventId: String,
        deleteOverLapping: Boolean? = null,
        event: CallHandlingCalendarEvent,
        phoneServiceId: Int,
        callback: GetEventCallback<CallHandlingCalendarEvent>
    )

    fun deleteCallHandlingCalendarEvent(
        callHandlingCalendarId: String,
        eventId: String,
        callback: GetEventCallback<CallHandlingCalendarEvent>
    )

}

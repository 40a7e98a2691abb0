/*
 * Declares the repository contract for call-handling calendar events: reads whose names mark them
 * local, plus reads, create, update, delete and a priority update keyed by user account and phone
 * service. Results come back only through the nested callbacks. The Local callbacks signal absence
 * with onDataNotAvailable and carry no detail, while the others report an optional error string.
 */
package th.co.velravo.rest.client.calendar.dayview.data

import java.text.ParseException

import th.co.velravo.rest.model.calendar.CallHandlingCalendarEvent

interface IEventRepository {

    /**
     * Single-result callback with no failure detail, used by the single-event local lookup.
     */
    interface GetLocalDataCallback<T> {
        fun onDataLoaded(result: T)
        fun onDataNotAvailable()
    }

    interface LoadLocalDataListCallback<T> {
        fun onDataListLoaded(results: List<T>)
        fun onDataNotAvailable()
    }

    /**
     * Single-result callback whose failure passes an optional message; create reports through it.
     */
    interface GetDataCallback<T> {
        fun onDataLoaded(result: T)
        fun onError(error: String?)
    }

    /**
     * List callback used by the reads and also by update and priority update, so those hand back a
     * list rather than one changed event.
     */
    interface LoadDataListCallback<T> {
        fun onDataListLoaded(result: List<T>)
        fun onError(error: String? = null)
    }

    /**
     * Delete reports success with no payload.
     */
    interface DeleteDataCallback {
        fun onDeleted()
        fun onError(error: String? = null)
    }

    fun getLocalCallHandlingCalendarEvents(
        userAccountId: Int,
        phoneServiceId: Int,
        beforeDate: String,
        afterDate: String,
        callback: LoadLocalDataListCallback<CallHandlingCalendarEvent>
    )

    fun getLocalCallHandlingCalendarEvents(
        userAccountId: Int,
        phoneServiceId: Int,
        callback: LoadLocalDataListCallback<CallHandlingCalendarEvent>
    )

    fun getLocalCallHandlingCalendarEvent(
        userAccountId: Int,
        phoneServiceId: Int,
        eventId: String,
        callback: GetLocalDataCallback<CallHandlingCalendarEvent>
    )

    /**
     * Differs from the next overload only by taking a calendar id.
     */
    fun getCallHandlingCalendarEvents(
        userAccountId: Int,
        phoneServiceId: Int,
        callHandlingCalendarId: String,
        beforeDate: String,
        afterDate: String,
        callback: LoadDataListCallback<CallHandlingCalendarEvent>
    )

    fun getCallHandlingCalendarEvents(
        userAccountId: Int,
        phoneServiceId: Int,
        beforeDate: String,
        afterDate: String,
        callback: LoadDataListCallback<CallHandlingCalendarEvent>
    )

    /**
     * deleteOverlapping defaults to null, so callers may omit it; implementations inherit that
     * default and cannot restate it.
     */
    fun createCallHandlingCalendarEvent(
        userAccountId: Int,
        phoneServiceId: Int,
        callHandlingCalendarId: String,
        deleteOverlapping: Boolean? = null,
        event: CallHandlingCalendarEvent,
        callback: GetDataCallback<CallHandlingCalendarEvent>
    )

    fun updateCallHandlingCalendarEvent(
        userAccountId: Int,
        phoneServiceId: Int,
        callHandlingCalendarId: String,
        eventId: String,
        deleteOverLapping: Boolean? = null,
        event: CallHandlingCalendarEvent,
        callback: LoadDataListCallback<CallHandlingCalendarEvent>
    )

    fun deleteCallHandlingCalendarEvent(
        userAccountId: Int,
        phoneServiceId: Int,
        callHandlingCalendarId: String,
        eventId: String,
        callback: DeleteDataCallback
    )

    /**
     * Declared to throw ParseException, so Java callers must catch it; Kotlin callers are not
     * forced to.
     */
    @Throws(ParseException::class)
    fun updateCallHandlingCalendarEventPriority(
        userAccountId: Int,
        phoneServiceId: Int,
        callHandlingCalendarId: String,
        eventId: String,
        deleteOverLapping: Boolean? = null,
        event: CallHandlingCalendarEvent,
        callback: LoadDataListCallback<CallHandlingCalendarEvent>
    )

    fun disponseEvent()

}

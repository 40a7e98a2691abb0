package th.co.velravo.rest.client.calendar.dayview.data.source.local

import th.co.velravo.rest.model.calendar.CallHandlingCalendarEvent

/**
 * Local store of call-handling events, keyed by phone service id, with from/to ranges passed as
 * strings.
 */
interface ICallHandlingEventsDao {
    fun saveCallHandlingEvents(events: List<CallHandlingCalendarEvent>)
    fun updateCallHandlingEvent(event: CallHandlingCalendarEvent)
    fun updateCallHandlingEvents(events: List<CallHandlingCalendarEvent>?)
    fun deleteCallHandlingEvent(event: CallHandlingCalendarEvent?)
    fun deleteCallHandlingEvent( phoneServiceId: Int, from: String, to: String)
    fun deleteCallHandlingEvents(phoneServiceId: Int)
    fun deleteCallHandlingEvent(eventId: String?)
    fun deleteCallHandlingEvent(phoneServiceId: Int, callHandlingCalendarId : Int, from: String, to: String)
    fun getCallHandlingEvent(eventId: String?): CallHandlingCalendarEvent
    fun getCallHandlingEvent(phoneServiceId: Int, eventId: String): CallHandlingCalendarEvent
    fun getCallHandlingEvents(phoneServiceId: Int): List<CallHandlingCalendarEvent>
    fun getCallHandlingEvents(phoneServiceId: Int, from: String, to: String): List<CallHandlingCalendarEvent>
    /**
     * Declared as a non-null Int, so an implementation must return some value even when the
     * service has no events.
     */
    fun getMaxEventPriority(phoneServiceId: Int): Int
}

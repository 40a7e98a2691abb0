/*
 * Defines a local cache of call handling calendar events, scoped by phone service id. Reads report
 * through IEventRepository callbacks. The from and to strings narrow a read or a delete to a
 * range, and one delete overload narrows further to a single call handling calendar. Events can be
 * saved either from event model objects or from response objects.
 */
package de.miverix.android.calendar.source.local

import th.co.velravo.rest.client.calendar.dayview.data.IEventRepository
import th.co.velravo.rest.model.calendar.CallHandlingCalendarEvent
import th.co.velravo.rest.model.calendar.CallHandlingCalendarEventResponse

interface IEventLocalDataSource {

    fun getCallHandlingEvents(phoneService: Int, callback: IEventRepository.LoadLocalDataListCallback<CallHandlingCalendarEvent>)

    fun getCallHandlingEvents(phoneService: Int, from: String, to: String, callback: IEventRepository.LoadLocalDataListCallback<CallHandlingCalendarEvent>)

    fun getCallHandlingEvent(phoneService: Int, eventId: String, callback: IEventRepository.GetLocalDataCallback<CallHandlingCalendarEvent>)

    fun saveCallHandlingEvents(events: List<CallHandlingCalendarEvent>, phoneServiceId: Int)

    fun deleteCallHandlingEvents(phoneService: Int)

    fun deleteCallHandlingEvents(phoneService: Int, from: String, to: String)

    fun deleteCallHandlingEvents(phoneService: Int, callHandlingCalendarId: Int, from: String, to: String)

    fun deleteCallHandlingEvent(eventId: String)

    fun deleteCallHandlingEvent(event:CallHandlingCalendarEvent)

    fun updateCallHandlingEvent(event: CallHandlingCalendarEvent)

    fun saveCallHandlingCalendarEvents(response: List<CallHandlingCalendarEventResponse>, phoneServiceId: Int)

    /**
     * Delivers a single Int through the callback rather than a list.
     */
    fun getMaxEventPriority(phoneServiceId: Int, callback: IEventRepository.GetLocalDataCallback<Int>)

}

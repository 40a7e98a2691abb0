/*
 * Declares the remote operations on call-handling calendar events. None of them returns a value;
 * each result or failure arrives through a callback type nested in IEventRepository. Events can be
 * read per phone service, wrapped in a response object, or per call-handling calendar as a plain
 * list.
 */
package th.co.velravo.rest.client.calendar.dayview.data.source.remote

import th.co.velravo.rest.client.calendar.dayview.data.IEventRepository
import th.co.velravo.rest.model.calendar.CallHandlingCalendarEvent
import th.co.velravo.rest.model.calendar.CallHandlingCalendarEventResponse

interface IEventDataSource {


    fun getCallHandlingCalendarEvents(userAccountId: Int, phoneServiceId: Int, beforeDate: String,afterDate: String,
                                      callback: IEventRepository.LoadDataListCallback<CallHandlingCalendarEventResponse>
    )


    /**
     * deleteOverlapping defaults to null, so a caller that omits it passes no choice at all.
     * Implementations cannot redeclare this default.
     */
    fun createCallHandlingCalendarEvent(userAccountId: Int, callHandlingCalendarId: String,
                                      deleteOverlapping: Boolean? = null,
                                           event: CallHandlingCalendarEvent?, callback: IEventRepository.GetDataCallback<CallHandlingCalendarEvent>
    )

    fun getCallHandlingCalendarEvents(userAccountId: Int, callHandlingCalendarId: String,
                                      beforeDate: String,
                                           afterDate: String, callback: IEventRepository.LoadDataListCallback<CallHandlingCalendarEvent>)

    /**
     * Unlike create, the callback here receives a list of events rather than a single event.
     */
    fun updateCallHandlingCalendarEvent(userAccountId: Int, callHandlingCalendarId: String,
                                        eventId: String,
                                      deleteOverLapping: Boolean? = null,  event: CallHandlingCalendarEvent,  callback: IEventRepository.GetDataCallback<List<CallHandlingCalendarEvent>>)

    fun deleteCallHandlingCalendarEvent(userAccountId: Int, callHandlingCalendarId: String,eventId : String,
                                        callback: IEventRepository.DeleteDataCallback)


    fun disposeEvent()
}

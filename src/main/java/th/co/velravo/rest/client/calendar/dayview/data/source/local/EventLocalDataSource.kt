package th.co.velravo.rest.client.calendar.dayview.data.source.local

import th.co.velravo.rest.client.calendar.dayview.data.IEventRepository
import th.co.velravo.rest.client.calendar.setting.data.source.local.ICalendarsDao
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.model.calendar.CallHandlingCalendarEvent
import th.co.velravo.rest.model.calendar.CallHandlingCalendarEventResponse
import th.co.velravo.rest.model.calendar.EffectiveCallHandling

/**
 * The call handling events of each phone service, kept for the day view. Every DAO call runs on
 * the single diskIO thread, in the order it was asked for (a delete asked before a save runs
 * before it); results come back on mainThread. Dates are the server's "yyyy-MM-dd'T'HH:mm:ss"
 * strings, which compare in time order.
 */
class EventLocalDataSource private constructor(
    private val appExecutors: AppExecutors,
    private val callHandlingEventsDao: ICallHandlingEventsDao,
    private val calendarsDao: ICalendarsDao
) {

    /**
     * Drops the phone service's events that start in [fromDate, toDate).
     */
    fun deleteCallHandlingEvents(phoneServiceId: Int, fromDate: String, toDate: String) {
        appExecutors.diskIO.execute {
            callHandlingEventsDao.deleteCallHandlingEvent(phoneServiceId, fromDate, toDate)
        }
    }

    fun deleteCallHandlingEvents(phoneServiceId: Int, callHandlingCalendarId: Int, fromDate: String, toDate: String) {
        appExecutors.diskIO.execute {
            callHandlingEventsDao.deleteCallHandlingEvent(phoneServiceId, callHandlingCalendarId, fromDate, toDate)
        }
    }

    fun deleteCallHandlingEvent(eventId: String) {
        appExecutors.diskIO.execute {
            callHandlingEventsDao.deleteCallHandlingEvent(eventId)
        }
    }

    /**
     * Stores the events of every call handling calendar the server answered for, each marked with
     * the calendar it came from.
     */
    fun saveCallHandlingCalendarEvents(responses: List<CallHandlingCalendarEventResponse>, phoneServiceId: Int) {
        val events = responses.flatMap { response ->
            response.fetchData.orEmpty().onEach { event ->
                event.callHandlingCalendarId = response.callhandlingCalendarId
                response.calendarId?.let { event.calendarId = it }
            }
        }
        saveCallHandlingEvents(events, phoneServiceId)
    }

    /**
     * Stores (or replaces) the events. What the server nests in the event (its calendar, its
     * call handling in effect) is kept in the event's own columns, so it is there when the event is
     * read back.
     */
    fun saveCallHandlingEvents(events: List<CallHandlingCalendarEvent>, phoneServiceId: Int) {
        appExecutors.diskIO.execute {
            events.forEach { event ->
                event.phoneServiceId = phoneServiceId
                event.callHandlingCalendar?.let { calendar ->
                    if (event.callHandlingCalendarId == null) event.callHandlingCalendarId = calendar.id
                    if (event.calendarId == null) event.calendarId = calendar.calendarId
                }
                event.effectiveCallHandling?.let { callHandling ->
                    event.forwardingInstruction = callHandling.forwardingInstruction
                    event.excuse = callHandling.excuse
                    event.info = callHandling.info.orEmpty()
                    event.priority = callHandling.priority
                }
                event.calendarId?.let { calendarId ->
                    runCatching { calendarsDao.getCalendar(calendarId) }.getOrNull()?.let { event.calendarName = it.name }
                }
            }
            callHandlingEventsDao.saveCallHandlingEvents(events)
        }
    }

    fun getCallHandlingEvent(
        phoneServiceId: Int,
        eventId: String,
        callback: IEventRepository.GetLocalDataCallback<CallHandlingCalendarEvent>
    ) {
        appExecutors.diskIO.execute {
            val event: CallHandlingCalendarEvent? = callHandlingEventsDao.getCallHandlingEvent(phoneServiceId, eventId)
            appExecutors.mainThread.execute {
                if (event != null) callback.onDataLoaded(withCallHandling(event)) else callback.onDataNotAvailable()
            }
        }
    }

    fun getCallHandlingEvents(
        phoneServiceId: Int,
        callback: IEventRepository.LoadLocalDataListCallback<CallHandlingCalendarEvent>
    ) {
        appExecutors.diskIO.execute {
            val events = callHandlingEventsDao.getCallHandlingEvents(phoneServiceId)
            appExecutors.mainThread.execute { deliver(events, callback) }
        }
    }

    /**
     * The phone service's events that overlap [fromDate, toDate); a window without events is a
     * result too (an empty list), so a day whose last event went is shown empty.
     */
    fun getCallHandlingEvents(
        phoneServiceId: Int,
        fromDate: String,
        toDate: String,
        callback: IEventRepository.LoadLocalDataListCallback<CallHandlingCalendarEvent>
    ) {
        appExecutors.diskIO.execute {
            val events = callHandlingEventsDao.getCallHandlingEvents(phoneServiceId, fromDate, toDate)
            appExecutors.mainThread.execute { callback.onDataListLoaded(events.map { withCallHandling(it) }) }
        }
    }

    private fun deliver(
        events: List<CallHandlingCalendarEvent>?,
        callback: IEventRepository.LoadLocalDataListCallback<CallHandlingCalendarEvent>
    ) {
        if (events.isNullOrEmpty()) callback.onDataNotAvailable() else callback.onDataListLoaded(events.map { withCallHandling(it) })
    }

    /** The call handling in effect, kept in the event's own columns, nested again as the server sends it. */
    private fun withCallHandling(event: CallHandlingCalendarEvent) = event.apply {
        if (effectiveCallHandling == null) effectiveCallHandling = EffectiveCallHandling(forwardingInstruction, excuse.orEmpty(), info, priority)
    }

    companion object {
        private var instance: EventLocalDataSource? = null

        @JvmStatic
        fun getInstance(
            appExecutors: AppExecutors,
            callHandlingEventsDao: ICallHandlingEventsDao,
            calendarsDao: ICalendarsDao
        ): EventLocalDataSource {
            if (instance == null) {
                synchronized(EventLocalDataSource::class.java) {
                    if (instance == null) {
                        instance = EventLocalDataSource(appExecutors, callHandlingEventsDao, calendarsDao)
                    }
                }
            }
            return instance!!
        }
    }
}

/*
 * Presents call-handling calendar events for a day view. It fetches events remotely or reads them
 * from local storage, keeps every locally stored event in cachedEvents, and turns one day's events
 * into a minute-by-minute timeline of segments, each either an event or the default call handling.
 * The view calls getCallHandlingCalendarsEvents, which may load the day locally and may start a
 * single remote fetch. A different-day request made while that fetch is running is replayed when
 * the fetch ends. A local broadcast receiver registered at construction asks the view to reload on
 * repository updates, and disposeEvent must be called to unregister it.
 */
package th.co.velravo.rest.client.calendar.dayview

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import de.miverix.android.calendars.withTimeAtEndOfDay
import de.miverix.android.calendars.data.ForwardingInstruction
import de.miverix.android.calendars.data.IEvent

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

import th.co.velravo.rest.client.account.AccountManager
import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.client.calendar.CallHandlingCalendarUtil
import th.co.velravo.rest.client.calendar.dayview.data.EventRepository
import th.co.velravo.rest.client.calendar.dayview.data.IEventRepository
import th.co.velravo.rest.client.calendar.setting.data.CalendarRepository
import th.co.velravo.rest.client.calendar.setting.data.source.remote.ICalendarDataSource
import th.co.velravo.rest.client.calendar.weekview.TimelineEvent
import th.co.velravo.rest.model.calendar.CallHandling
import th.co.velravo.rest.model.calendar.CallHandlingCalendar
import th.co.velravo.rest.model.calendar.CallHandlingCalendarEvent
import th.co.velravo.rest.model.calendar.CalendarAccount
import th.co.velravo.rest.model.phoneservice.DefaultCallHandling
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * The view is nullable, and every call on it is a safe call, so the presenter's logic still runs
 * without a view. Construction links the view back to this presenter and starts loading calendars,
 * so no separate start step is needed.
 */
class DayViewPresenter(
    private val context: Context,
    val view: DayViewFragment?,
    private var account: UserAccount,
    private val eventRepository: EventRepository,
    private val calendarRepository: CalendarRepository,
    private val accountManager: AccountManager
): DayViewContract.Presenter {
    /**
     * Set when a remote event fetch starts and cleared in that fetch's callbacks. While it is set,
     * later remote requests return early instead of starting a second fetch.
     */
    private var isFetchingEvent = false
    /**
     * Guards getDefaultCallHandling the same way. A second remote request made while one is
     * pending is dropped, not queued.
     */
    private var isFetchingDefaultCallHandling = false
    /**
     * False until the first remote event fetch. That fetch spans ±30 days around the requested
     * date, and later fetches span only the neighbouring days.
     */
    private var isFirstLoaded = false

    /**
     * Filled only by getDefaultCallHandlingLocally. calculateEventTimeline uses it for segments
     * that no event covers; when null, those segments use NEVER and an empty detail.
     */
    private var defaultCallHandling: DefaultCallHandling? = null
    /**
     * Replaced wholesale by the result of each successful remote event fetch.
     */
    private var initialEvents: MutableList<CallHandlingCalendarEvent> = mutableListOf()
    /**
     * Earliest afterDate of any remote window recorded by updateStartFetchedDate. It only ever
     * moves earlier.
     */
    private var startFetchedDate: DateTime? = null
    /**
     * Latest beforeDate of any remote window recorded by updateEndFetchedDate. It only ever moves
     * later.
     */
    private var endFetchedDate: DateTime? = null
    /**
     * Every event from local storage with its calendar name filled in, replaced as a whole by
     * populateCacheEvents. getDayEvents and getWeekViewEvents read only this list.
     */
    val cachedEvents: MutableList<CallHandlingCalendarEvent> = mutableListOf()
    private var cacheIsDirty = false

    /**
     * The date of the remote fetch in flight, or null when none is running. The busy check
     * compares new requests against its day.
     */
    private var beingFetchDate: DateTime? = null
    /**
     * A different day requested during a running fetch. A later request overwrites an earlier one,
     * so only the most recent is replayed.
     */
    private var dateToFetch: DateTime? = null

    /**
     * Chooses the remote path. True fetches events without a calendar id; false first looks up the
     * stored call-handling calendars and fetches for the first one.
     */
    private var phoneServiceAPIEnabled = true

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // The action must match the one added to the filter in setupBroadcastReceiver, or
            // updates are never received.
            if (intent?.action == "INTENT_ACTION_EVENT_REPOSITORY_DID_UPDATE") {
                view?.reloadData()
            }
        }
    }

    /**
     * The view gets its presenter and account before the receiver is registered and calendars are
     * requested, so callbacks arriving later find the view already set up.
     */
    init {
        view?.presenter = this
        view?.userAccount = account

        phoneServiceAPIEnabled = true
        setupBroadcastReceiver()
        getCallHandlingCalendars(account, true)
    }

    /**
     * Registration goes through LocalBroadcastManager, so only broadcasts sent in-process through
     * the same manager reach the receiver. disposeEvent undoes this.
     */
    private fun setupBroadcastReceiver() {
        val filter = IntentFilter()
        filter.addAction("INTENT_ACTION_EVENT_REPOSITORY_DID_UPDATE")
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter)
    }

    /**
     * Loads calendar accounts, then, only after they load, the call-handling calendars for the
     * account's phone service. Neither callback changes presenter state or the view, and an error
     * at either step ends the chain.
     */
    private fun getCallHandlingCalendars(account: UserAccount, isRemote: Boolean) {
        calendarRepository.getCalendarAccounts(userAccountId = account.userAccountId, isRemote = isRemote, callback = object: ICalendarDataSource.LoadDataListCallback<CalendarAccount> {
            override fun onDataListLoaded(result: List<CalendarAccount>) {
                calendarRepository.getCallHandlingCalendars(userAccountId = account.userAccountId, phoneServiceId =  account.phoneServiceId, isRemote = isRemote, callback = object: ICalendarDataSource.LoadDataListCallback<CallHandlingCalendar> {
                    override fun onDataListLoaded(result: List<CallHandlingCalendar>) {

                    }

                    override fun onError(error: String?) {

                    }

                })
            }

            override fun onError(error: String?) {

            }

        })
    }

    override fun start() {
    }

    /**
     * When remote, it refreshes through accountManager and then always reads the stored copy, so
     * the view receives the local value after both success and failure. When not remote, it goes
     * straight to the local read.
     */
    override fun getDefaultCallHandling(isRemote: Boolean) {
        if (isRemote) {
            if (isFetchingDefaultCallHandling) {
                return
            }

            isFetchingDefaultCallHandling = true
            accountManager.getDefaultCallHandling(account, true, object: AccountsDataSource.GetDataCallback<DefaultCallHandling> {
                override fun onDataLoaded(result: DefaultCallHandling) {
                    isFetchingDefaultCallHandling = false
                    // The fetched result is not passed on directly; the local read that follows
                    // supplies the value held in defaultCallHandling.
                    getDefaultCallHandlingLocally(account)
                }

                override fun onError(error: String?) {
                    isFetchingDefaultCallHandling = false
                    // The error is shown, yet the stored default is still read, so the view keeps
                    // a usable value.
                    view?.onError(error.orEmpty())

                    getDefaultCallHandlingLocally(account)
                }

            })
        }
        else {
            getDefaultCallHandlingLocally(account)
        }
    }

    /**
     * For a day D at any time, the normal remote window runs from D−1 at 00:00 to D+1 at 00:00.
     * The first remote fetch instead uses D−30 at 00:00 to D+30 at 00:00. Non-remote calls only
     * read day D locally.
     */
    override fun getCallHandlingCalendarsEvents(
        dateTime: DateTime,
        isRemote: Boolean,
        isReloadLocallyData: Boolean
    ) {
        // The pattern carries no zone or offset, so window strings are local wall-clock times.
        val formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss")
        var afterDate = dateTime.withTimeAtStartOfDay().minusDays(1)
        var beforeDate = dateTime.plusDays(1).withTimeAtStartOfDay()

        if (isRemote) {
            // The local reload happens before the busy check, so the view gets stored data even
            // when the remote request is then dropped.
            if (isReloadLocallyData) {
                getCallHandlingCalendarEventsLocally(dateTime)
            }

            // Busy: a request for a different day is remembered for replay, and one for the day
            // already being fetched is simply dropped.
            if (isFetchingEvent) {
                beingFetchDate?.let { beingFetchDate ->
                    if (!dateTime.withTimeAtStartOfDay().isEqual(beingFetchDate.withTimeAtStartOfDay())) {
                        dateToFetch = dateTime
                    }
                }
                return
            }

            isFetchingEvent = true
            beingFetchDate = dateTime
            if (!isFirstLoaded) {
                beforeDate = dateTime.plusDays(30).withTimeAtStartOfDay()
                afterDate = dateTime.minusDays(30).withTimeAtStartOfDay()
                isFirstLoaded = true
            }

            // The indicator is turned off in the remote fetch callbacks.
            view?.showLoadingIndicator(true)


            if (phoneServiceAPIEnabled) {
                getRemoteCallHandlingCalendarEvents(phoneServiceId = account.phoneServiceId, beforeDate = beforeDate.toString(formatter), afterDate= afterDate.toString(formatter), dateTime = dateTime)
            }
            else {
                calendarRepository.getCallHandlingCalendars(account.userAccountId, account.phoneServiceId, false, callback = object : ICalendarDataSource.LoadDataListCallback<CallHandlingCalendar> {
                    override fun onDataListLoaded(results: List<CallHandlingCalendar>) {
                        // Only the first stored call-handling calendar is used. With none stored,
                        // or on an error, only the local day is loaded.
                        if (results.isNotEmpty()) {
                            val callHandlingCalendar = results.first() as CallHandlingCalendar
                            getRemoteCallHandlingCalendarEvents(phoneServiceId = account.phoneServiceId, callHandlingCalendarId = callHandlingCalendar.id.toString(), beforeDate = beforeDate.toString(formatter), afterDate = afterDate.toString(formatter), dateTime = dateTime)
                        }
                        else {
                            getCallHandlingCalendarEventsLocally(dateTime)
                        }
                    }

                    override fun onError(error: String?) {
                        getCallHandlingCalendarEventsLocally(dateTime)
                    }

                })
            }
        }
        else {
            getCallHandlingCalendarEventsLocally(dateTime)
        }
    }

    /**
     * Fetches without a calendar id. On success it clears the busy state, replaces initialEvents,
     * replays any pending day and widens the fetched window. On error it shows the message and
     * falls back to the local day for dateTime.
     */
    private fun getRemoteCallHandlingCalendarEvents(phoneServiceId: Int, beforeDate: String, afterDate: String, dateTime: DateTime) {
        eventRepository.getCallHandlingCalendarEvents(userAccountId = account.userAccountId, phoneServiceId = account.phoneServiceId, beforeDate = beforeDate, afterDate = afterDate, callback = object: IEventRepository.LoadDataListCallback<CallHandlingCalendarEvent> {
            override fun onDataListLoaded(result: List<CallHandlingCalendarEvent>) {
                view?.showLoadingIndicator(false)
                isFetchingEvent = false
                beingFetchDate = null
                // The new result replaces initialEvents rather than merging into it.
                initialEvents = result.toMutableList() as MutableList<CallHandlingCalendarEvent>

                // Flags are cleared before the replay. Otherwise the replayed call would hit the
                // busy guard and only set dateToFetch again.
                if (dateToFetch != null) {
                    getCallHandlingCalendarsEvents(dateToFetch!!, true, true)
                    dateToFetch = null
                }

                // afterDate is the lower bound and beforeDate the upper, so each feeds the
                // matching side of the window.
                updateStartFetchedDate(afterDate)
                updateEndFetchedDate(beforeDate)
            }

            override fun onError(error: String?) {
                view?.showLoadingIndicator(false)
                view?.onError(error.orEmpty())
                isFetchingEvent = false
                beingFetchDate = null
                getCallHandlingCalendarEventsLocally(dateTime)
            }

        })
    }

    /**
     * Same as the overload above, but the completion callback runs last on both success and error,
     * after the state has been updated.
     */
    private fun getRemoteCallHandlingCalendarEvents(phoneServiceId: Int, beforeDate: String, afterDate: String, dateTime: DateTime, callback: () -> Unit) {
        eventRepository.getCallHandlingCalendarEvents(userAccountId = account.userAccountId, phoneServiceId = account.phoneServiceId, beforeDate = beforeDate, afterDate = afterDate, callback = object: IEventRepository.LoadDataListCallback<CallHandlingCalendarEvent> {
            override fun onDataListLoaded(result: List<CallHandlingCalendarEvent>) {
                view?.showLoadingIndicator(false)
                isFetchingEvent = false
                beingFetchDate = null
                initialEvents = result.toMutableList() as MutableList<CallHandlingCalendarEvent>

                if (dateToFetch != null) {
                    getCallHandlingCalendarsEvents(dateToFetch!!, true, true)
                    dateToFetch = null
                }

                updateStartFetchedDate(afterDate)
                updateEndFetchedDate(beforeDate)
                callback()
            }

            override fun onError(error: String?) {
                view?.showLoadingIndicator(false)
                view?.onError(error.orEmpty())
                isFetchingEvent = false
                beingFetchDate = null
                getCallHandlingCalendarEventsLocally(dateTime)
                callback()
            }

        })
    }

    /**
     * Fetches for one call-handling calendar id. Unlike the two overloads above, success does not
     * update startFetchedDate or endFetchedDate.
     */
    private fun getRemoteCallHandlingCalendarEvents(phoneServiceId: Int, callHandlingCalendarId: String, beforeDate: String, afterDate: String, dateTime: DateTime) {
        eventRepository.getCallHandlingCalendarEvents(userAccountId = account.userAccountId, phoneServiceId = phoneServiceId, callHandlingCalendarId = callHandlingCalendarId, beforeDate = beforeDate, afterDate = afterDate, callback = object: IEventRepository.LoadDataListCallback<CallHandlingCalendarEvent> {
            override fun onDataListLoaded(result: List<CallHandlingCalendarEvent>) {
                view?.showLoadingIndicator(false)
                isFetchingEvent = false
                beingFetchDate = null
                initialEvents = result.toMutableList() as MutableList<CallHandlingCalendarEvent>

                if (dateToFetch != null) {
                    getCallHandlingCalendarsEvents(dateToFetch!!, true, true)
                    dateToFetch = null
                }
            }

            override fun onError(error: String?) {
                view?.showLoadingIndicator(false)
                view?.onError(error.orEmpty())
                isFetchingEvent = false
                beingFetchDate = null
                getCallHandlingCalendarEventsLocally(dateTime)
            }

        })
    }



    /**
     * Reads exactly day D, from D at 00:00 to D+1 at 00:00. The repository's beforeDate receives
     * the upper bound and afterDate the lower. On success the whole cache is refilled first, then
     * the day's events get calendar names and go to the view; if no data is available, nothing is
     * delivered.
     */
    private fun getCallHandlingCalendarEventsLocally(dateTime: DateTime) {
        val formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss")
        val fromDate = dateTime.withTimeAtStartOfDay().toString(formatter)
        val toDate = dateTime.plusDays(1).withTimeAtStartOfDay().toString(formatter)
        eventRepository.getLocalCallHandlingCalendarEvents(userAccountId = account.userAccountId, phoneServiceId = account.phoneServiceId, beforeDate = toDate, afterDate = fromDate, callback = object: IEventRepository.LoadLocalDataListCallback<CallHandlingCalendarEvent> {
            override fun onDataListLoaded(results: List<CallHandlingCalendarEvent>) {
                populateCacheEvents {
                    assignCallHandlingCalendarName(account, results as List<CallHandlingCalendarEvent>) {
                        view?.onCallHandlingEventsLoaded(it, dateTime)
                    }
                }
            }

            override fun onDataNotAvailable() {

            }

        })
    }

    /**
     * A new CallHandling is built from the event's effective call handling. setToHighestPriority
     * gives TOP and overrides any step. A step of +2 gives UP twice and −3 gives DOWN three times.
     * A step of 0 or null sets no priority. An event with no effective call handling keeps its
     * existing callHandling.
     */
    override fun updateCallHandlingEvent(
        event: CallHandlingCalendarEvent,
        currentDateTime: DateTime,
        setToHighestPriority: Boolean,
        priorityStep: Int?
    ) {
        var callHandling: CallHandling? = null
        val effectiveCallHandling = event.effectiveCallHandling
        if (effectiveCallHandling != null) {
            callHandling = CallHandling()
            callHandling.forwardingInstruction = effectiveCallHandling.forwardingInstruction
            callHandling.excuse = effectiveCallHandling.excuse
            callHandling.info = effectiveCallHandling.info
            callHandling.callHandlingCalendarsScope = listOf("ALL")


            if (setToHighestPriority) {
                callHandling.desiredPriority = "TOP"
            }
            else if (priorityStep != null) {
                if (priorityStep > 0) {
                    callHandling.desiredPriority = "UP"
                    callHandling.times = Math.abs(priorityStep)
                }
                else if (priorityStep < 0) {
                    callHandling.desiredPriority = "DOWN"
                    callHandling.times = Math.abs(priorityStep)
                }
            }

            event.callHandling = callHandling
        }


        // All-day events are sent with their end moved to 00:00 of the following day. An end at
        // day E 00:00 or at E 15:00 both become E+1 00:00. The passed event is changed in place.
        if (event.allDay) {
            val formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss")
            val end = formatter.parseDateTime(event.endDateTime).plusDays(1).withTimeAtStartOfDay().toString(formatter)
            event.endDateTime = end
        }

        // Interaction stays disabled until one of the update callbacks re-enables it.
        view?.showLoadingIndicator(true)
        view?.setUserInteractionEnabled(false)
        eventRepository.updateCallHandlingCalendarEvent(userAccountId = account.userAccountId, phoneServiceId = account.phoneServiceId, callHandlingCalendarId = event.callHandlingCalendarId.toString(), eventId = event.id, event = event, callback = object: IEventRepository.LoadDataListCallback<CallHandlingCalendarEvent> {
            override fun onDataListLoaded(result: List<CallHandlingCalendarEvent>) {
                // Only priority changes trigger a remote re-fetch of currentDateTime without a
                // local reload. Other edits just restore the UI.
                if (priorityStep != null) {
                    getCallHandlingCalendarsEvents(currentDateTime, true, false)
                    view?.showLoadingIndicator(false)
                    view?.setUserInteractionEnabled(true)
                }
                else {
                    view?.showLoadingIndicator(false)
                    view?.setUserInteractionEnabled(true)
                }
            }

            override fun onError(error: String?) {
                view?.showLoadingIndicator(false)
                view?.onError(error.orEmpty())
                view?.setUserInteractionEnabled(true)
                // After a failed update the view reloads, so it shows stored state instead of the
                // unsent edit.
                view?.reloadData()
            }

        })
    }

    override fun setEventTopPriority(event: IEvent) {

    }

    /**
     * Stores the result for calculateEventTimeline before passing it to the view.
     */
    private fun getDefaultCallHandlingLocally(userAccount: UserAccount) {
        accountManager.getDefaultCallHandling(account = userAccount, isRemote = false, callback = object: AccountsDataSource.GetDataCallback<DefaultCallHandling> {
            override fun onDataLoaded(result: DefaultCallHandling) {
                defaultCallHandling = result
                view?.onDefaultCallHandlingLoaded(result)
            }

            override fun onError(error: String?) {
                view?.onError(error.orEmpty())
            }

        })
    }

    /**
     * Every later repository call reads this.account, so replacing it redirects all further loads.
     * Calendars are then refreshed from local storage only.
     */
    override fun onAccountChanged(account: UserAccount) {
        this.account = account
        view?.userAccount = account
        view?.reloadData()
        getCallHandlingCalendars(account, false)
    }

    /**
     * Matches each event's callHandlingCalendarId, as a string, against the local calendars built
     * from stored accounts and call-handling calendars. A match sets the event's calendarName in
     * place, and an event without a match keeps its current name. The callback runs once with the
     * same list, whether the lookup succeeds or either step fails.
     */
    private fun assignCallHandlingCalendarName(account: UserAccount, events: List<CallHandlingCalendarEvent>, callback: (List<CallHandlingCalendarEvent>) -> Unit) {
        calendarRepository.getCalendarAccounts(userAccountId = account.userAccountId, isRemote = false, callback = object: ICalendarDataSource.LoadDataListCallback<CalendarAccount> {
            override fun onDataListLoaded(calendars: List<CalendarAccount>) {
                calendarRepository.getCallHandlingCalendars(userAccountId = account.userAccountId, phoneServiceId = account.phoneServiceId, isRemote = false, callback = object: ICalendarDataSource.LoadDataListCallback<CallHandlingCalendar> {
                    override fun onDataListLoaded(callHandlingCalendars: List<CallHandlingCalendar>) {
                        val localCallHandlingCalendars = CallHandlingCalendarUtil.convertToLocalCallHandlingCalendar(calendars as List<CalendarAccount>, callHandlingCalendars)
                        events.forEach {
                            localCallHandlingCalendars.firstOrNull {  localCallHandlingCalendar -> localCallHandlingCalendar.callHandlingCalendarId == it.callHandlingCalendarId.toString() }?.run {
                                it.calendarName = this.name
                            }
                        }

                        callback(events)
                    }

                    override fun onError(error: String?) {
                        callback(events)
                    }
                })
            }

            override fun onError(error: String?) {
                callback(events)
            }

        })
    }

    override fun disposeEvent() {
        // Releases repository resources and the receiver. The presenter should not be used for
        // updates after this.
        eventRepository.disponseEvent()
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
    }

    /**
     * Loads all stored events with no date bounds, names them, then replaces cachedEvents and runs
     * the callback. When no data is available, the cache is left as it was, but the callback still
     * runs.
     */
    private fun populateCacheEvents(callback: () -> Unit) {
        eventRepository.getLocalCallHandlingCalendarEvents(userAccountId = account.userAccountId, phoneServiceId = account.phoneServiceId, callback = object: IEventRepository.LoadLocalDataListCallback<CallHandlingCalendarEvent> {
            override fun onDataListLoaded(results: List<CallHandlingCalendarEvent>) {
                assignCallHandlingCalendarName(account, results as List<CallHandlingCalendarEvent>) { list ->
                    cachedEvents.clear()
                    cachedEvents.addAll(list)
                    callback()
                }
            }

            override fun onDataNotAvailable() {
                callback()
            }

        })
    }

    /**
     * Despite the name, the window is the calendar month containing dateTime. Overlap is strict:
     * start < first of next month and end > first of month. An event ending exactly at 00:00 on
     * the first is excluded.
     */
    override fun getWeekViewEvents(dateTime: DateTime): MutableList<CallHandlingCalendarEvent> {
        val firstDayOfMonth = dateTime.withDayOfMonth(1).withTimeAtStartOfDay()
        val firstDayOfNextMonth = firstDayOfMonth.plusMonths(1).withTimeAtStartOfDay()

        val formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss")
        return cachedEvents.filter {
            formatter.parseDateTime(it.startDateTime).millis < firstDayOfNextMonth.millis
                    &&  formatter.parseDateTime(it.endDateTime).millis > firstDayOfMonth.millis
        } as MutableList<CallHandlingCalendarEvent>
    }

    /**
     * Keeps cached events that overlap the day, from 00:00 up to the end given by
     * withTimeAtEndOfDay. Events whose forwardingInstruction equals NONE are then dropped, and the
     * rest are sorted by start before the timeline is built.
     */
    override fun getDayEvents(dateTime: DateTime): MutableList<TimelineEvent> {
        val from = dateTime.withTimeAtStartOfDay()
        val to = from.withTimeAtEndOfDay()

        val formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss")
        val events = cachedEvents.filter {
            formatter.parseDateTime(it.startDateTime).millis < to.millis
                    &&  formatter.parseDateTime(it.endDateTime).millis > from.millis
        } as MutableList<CallHandlingCalendarEvent>

        return calculateEventTimeline(events = events.filter { !it.forwardingInstruction.equals(ForwardingInstruction.NONE.name) }.sortedBy { formatter.parseDateTime(it.startDateTime) }, selectedDate = dateTime)
    }

    /**
     * Checks stored accounts only. The callback runs once: true at the first account of the
     * matched type, false when none matches or loading fails.
     */
    override fun hasGoogleAccountLinked(userAccountId: Int, callback: (Boolean) -> Unit) {
        calendarRepository.getCalendarAccounts(userAccountId = userAccountId, isRemote = false, callback = object: ICalendarDataSource.LoadDataListCallback<CalendarAccount> {
            override fun onDataListLoaded(result: List<CalendarAccount>) {
                val calendarAccounts = result as List<CalendarAccount>
                for (calendarAccount in calendarAccounts) {
                    if (calendarAccount.type.equals("GOOGLE")) {
                        callback(true)
                        return
                    }
                }

                callback(false)
            }

            override fun onError(error: String?) {
                callback(false)
            }

        })
    }

    /**
     * Builds the day's segments at minute resolution. Example with default handling elsewhere,
     * event A 09:00–10:30 priority 1 and B 10:00–11:00 priority 2: standard 00:00–09:00, A
     * 09:00–10:00, B 10:00–11:00, standard 11:00–23:59. Each segment's endDate is the minute at
     * which the next one starts.
     */
    private fun calculateEventTimeline(events: List<CallHandlingCalendarEvent>, selectedDate: DateTime): MutableList<TimelineEvent> {
        val result: MutableList<TimelineEvent> = mutableListOf()

        // Holds the instruction for standard segments: the default call handling's value if it is
        // a valid ForwardingInstruction name, otherwise NEVER.
        var forwardingInstructionNever = ForwardingInstruction.NEVER
        if (defaultCallHandling != null) {
            val defaultForwardingInstruction = defaultCallHandling!!.forwardingInstruction!!
            forwardingInstructionNever = try {
                ForwardingInstruction.valueOf(defaultForwardingInstruction)
            } catch (e: Exception) {
                ForwardingInstruction.NEVER
            }
        }
        var time = selectedDate.withTimeAtStartOfDay()
        val formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss")

        if (events.isNotEmpty()) {
            // Among events already started by 00:00, the highest priority value opens the day. If
            // none started, the fallback to events.first() fails the start check below and no
            // event segment is added.
            var startingEvents = events.filter { formatter.parseDateTime(it.startDateTime).millis <= time.millis }.sortedByDescending { it.priority }
            val startingEvent = if (startingEvents.isNotEmpty()) startingEvents.first() else events.first()
            if (formatter.parseDateTime(startingEvent.startDateTime).millis <= time.millis) {
                val timelineEvent = TimelineEvent("0")
                timelineEvent.startDate = time
                timelineEvent.isStandard = false
                timelineEvent.title = startingEvent.subject ?: ""
                timelineEvent.forwardingInstruction = try {
                    ForwardingInstruction.valueOf(startingEvent.forwardingInstruction)
                } catch (e: Exception) {
                    ForwardingInstruction.NEVER
                }
                timelineEvent.event = startingEvent
                result.add(timelineEvent)
            }
        }

        // With no event running at 00:00, the day opens with a standard segment that carries the
        // default excuse.
        if (result.isEmpty()) {
            val timelineEvent = TimelineEvent("0")
            timelineEvent.startDate = time
            timelineEvent.isStandard = true
            timelineEvent.forwardingInstruction = forwardingInstructionNever
            timelineEvent.detail = defaultCallHandling?.excuse ?: ""
            result.add(timelineEvent)
        }

        // Walk through the day minute by minute, closing and opening timeline segments
        for (i in 1..1439) {
            // Steps cover 00:01 through 23:59, so the last segment can end no later than 23:59.
            time = time.plusMinutes(1)
            // An event covers minute t when start ≤ t < end, so an event ending at 10:00 no longer
            // covers 10:00.
            var eventsWithin = events.filter { formatter.parseDateTime(it.startDateTime).millis <= time.millis && formatter.parseDateTime(it.endDateTime).millis > time.millis }
            var currentEvent: TimelineEvent
            // With no covering event, an open event segment is closed at t and a standard one
            // opened. An open standard segment is just extended.
            if (eventsWithin.isEmpty()) {
                currentEvent = result.last()
                if (currentEvent.event != null) {
                    currentEvent.endDate = time
                    val timelineEvent = TimelineEvent("0")
                    timelineEvent.startDate = time
                    currentEvent.endDate = time
                    timelineEvent.isStandard = true
                    timelineEvent.forwardingInstruction = forwardingInstructionNever
                    timelineEvent.detail = defaultCallHandling?.excuse ?: ""
                    result.add(timelineEvent)
                }
                else {
                    currentEvent.endDate = time
                }
                continue
            }

            // sortedByDescending is stable, so among equal priorities the earlier-starting event,
            // per the caller's sort, stays first.
            if (eventsWithin.size > 1) {
                eventsWithin = eventsWithin.sortedByDescending { it.priority }
            }

            currentEvent = result.last()
            val nextEvent = eventsWithin.first()
            if (currentEvent.event != null) {
                // Events are compared by id. The same event continuing extends its segment, and
                // any other event closes it and starts a new one.
                if (nextEvent.id  == currentEvent.event!!.id) {
                    currentEvent.endDate = time
                }
                else {
                    currentEvent.endDate = time
                    val timelineEvent = TimelineEvent("0")
                    timelineEvent.startDate = time
                    timelineEvent.isStandard = false
                    timelineEvent.title = nextEvent.subject ?: ""
                    timelineEvent.forwardingInstruction = try {
                        ForwardingInstruction.valueOf(nextEvent.forwardingInstruction)
                    } catch (e: Exception) {
                        ForwardingInstruction.NEVER
                    }

                    timelineEvent.event = nextEvent
                    result.add(timelineEvent)
                }
            }
            else {
                currentEvent.endDate = time
                val timelineEvent = TimelineEvent("0")
                timelineEvent.startDate = time
                timelineEvent.isStandard = false
                timelineEvent.title = nextEvent.subject ?: ""
                timelineEvent.forwardingInstruction = try {
                    ForwardingInstruction.valueOf(nextEvent.forwardingInstruction)
                } catch (e: Exception) {
                    ForwardingInstruction.NEVER
                }
                timelineEvent.event = nextEvent
                result.add(timelineEvent)
            }
        }

        // A segment opened at the final minute never receives an endDate, so it is removed here.
        result.removeAll { it.endDate == null }

        return result
    }

    /**
     * Returns true only when the two intervals share positive length; touching ends do not count.
     * For 09:00–10:30 against 10:00–11:00 the second test returns true, while 09:00–10:00 against
     * 10:00–11:00 falls through to false. The strings are parsed as ISO values by DateTime's
     * constructor.
     */
    private fun isOverlapping(eventOne: CallHandlingCalendarEvent, eventTwo: CallHandlingCalendarEvent): Boolean {
        val startTime1 = DateTime(eventOne.startDateTime)
        val startTime2 = DateTime(eventTwo.startDateTime)
        val endTime1 = DateTime(eventOne.endDateTime)
        val endTime2 = DateTime(eventTwo.endDateTime)

        if (startTime1.isAfter(startTime2) || startTime1.isEqual(startTime2)) {
            if (startTime1.isBefore(endTime2)) {
                return !(endTime1.isEqual(startTime2) || startTime1.isEqual(endTime2))
            }
        }

        if (endTime1.isAfter(startTime2) && (endTime1.isBefore(endTime2) || endTime1.isEqual(endTime2))) {
            return !(endTime1.isEqual(startTime2) || startTime1.isEqual(endTime2))
        }


        if (startTime1.isAfter(startTime2) || startTime1.isEqual(startTime2)) {
            if (endTime1.isBefore(endTime2) || endTime1.isEqual(endTime2)) {
                return !(endTime1.isEqual(startTime2) || startTime1.isEqual(endTime2))
            }
        }


        if ((endTime1.isAfter(endTime2) || endTime1.isEqual(endTime2)) && (startTime1.isBefore(startTime2) || startTime1.isEqual(startTime2))) {
            return !(endTime1.isEqual(startTime2) || startTime1.isEqual(endTime2))
        }
        return false
    }


    /**
     * Keeps the earliest lower bound. The formatter output is valid ISO text, so DateTime(String)
     * parses it in the default zone. Only the outer bounds are kept, so a gap between fetched
     * windows is not represented.
     */
    private fun updateStartFetchedDate(date: String) {
        if (startFetchedDate != null) {
            var newDate = DateTime(date)
            if (startFetchedDate!!.isAfter(newDate)) {
                startFetchedDate = newDate
            }
        }
        else {
            startFetchedDate = DateTime(date)
        }
    }

    /**
     * Keeps the latest upper bound. After a first window of D−30 to D+30, a later fetch for D+45
     * (D+44 to D+46) moves this to D+46 at 00:00 while the start stays at D−30.
     */
    private fun updateEndFetchedDate(date: String) {
        if (endFetchedDate != null) {
            var newDate = DateTime(date)
            if (endFetchedDate!!.isBefore(newDate)) {
                endFetchedDate = newDate
            }
        }
        else {
            endFetchedDate = DateTime(date)
        }
    }
}

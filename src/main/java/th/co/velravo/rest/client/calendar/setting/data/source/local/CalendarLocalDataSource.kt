package th.co.velravo.rest.client.calendar.setting.data.source.local

import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.model.calendar.Calendar
import th.co.velravo.rest.model.calendar.CalendarAccount
import th.co.velravo.rest.model.calendar.CallHandling
import th.co.velravo.rest.model.calendar.CallHandlingCalendar

/**
 * The account's calendar accounts (with their calendars) and the phone service's call handling
 * calendars, kept for offline use. What the server nests (an account's calendars, a call handling
 * calendar's call handling and calendar) is stored in its own rows and columns and put back when
 * read. DAO work runs on diskIO, callbacks on mainThread.
 */
class CalendarLocalDataSource private constructor(
    private val appExecutors: AppExecutors,
    private val calendarsDao: ICalendarsDao
) {

    fun getCalendarAccounts(userAccountId: Int, callback: (List<CalendarAccount>) -> Unit) {
        appExecutors.diskIO.execute {
            val accounts = calendarsDao.getCalendarAccounts(userAccountId).onEach {
                it.calendars = calendarsDao.getCalendars(it.id)
            }
            appExecutors.mainThread.execute { callback(accounts) }
        }
    }

    /**
     * Replaces the user account's calendar accounts and their calendars.
     */
    fun saveCalendarAccounts(userAccountId: Int, accounts: List<CalendarAccount>, callback: (List<CalendarAccount>) -> Unit) {
        appExecutors.diskIO.execute {
            calendarsDao.getCalendarAccounts(userAccountId).forEach { calendarsDao.deleteCalendars(it.id) }
            calendarsDao.deleteCalendarAccounts(userAccountId)
            accounts.forEach { account ->
                account.userAccountId = userAccountId
                account.calendars?.forEach { it.calendarAccountId = account.id }
            }
            calendarsDao.saveCalendarAccounts(accounts)
            calendarsDao.saveCalendars(accounts.flatMap { it.calendars.orEmpty() })
            appExecutors.mainThread.execute { callback(accounts) }
        }
    }

    fun deleteCalendarAccount(calendarAccountId: Int, callback: () -> Unit) {
        appExecutors.diskIO.execute {
            calendarsDao.deleteCalendars(calendarAccountId)
            calendarsDao.deleteCalendarAccount(calendarAccountId)
            appExecutors.mainThread.execute { callback() }
        }
    }

    fun getCalendar(calendarId: Int, callback: (Calendar?) -> Unit) {
        appExecutors.diskIO.execute {
            val calendar: Calendar? = calendarsDao.getCalendar(calendarId)
            appExecutors.mainThread.execute { callback(calendar) }
        }
    }

    fun getCallHandlingCalendars(phoneServiceId: Int, callback: (List<CallHandlingCalendar>) -> Unit) {
        appExecutors.diskIO.execute {
            val calendars = calendarsDao.getCallHandlingCalendars(phoneServiceId).onEach { restore(it) }
            appExecutors.mainThread.execute { callback(calendars) }
        }
    }

    fun getCallHandlingCalendar(callHandlingCalendarId: Int, callback: (CallHandlingCalendar?) -> Unit) {
        appExecutors.diskIO.execute {
            val calendar: CallHandlingCalendar? = calendarsDao.getCallHandlingCalendar(callHandlingCalendarId)
            calendar?.let { restore(it) }
            appExecutors.mainThread.execute { callback(calendar) }
        }
    }

    /**
     * Replaces the phone service's call handling calendars.
     */
    fun saveCallHandlingCalendars(phoneServiceId: Int, calendars: List<CallHandlingCalendar>, callback: (List<CallHandlingCalendar>) -> Unit) {
        appExecutors.diskIO.execute {
            calendars.forEach { flatten(it) }
            calendarsDao.deleteCallHandlingCalendars(phoneServiceId)
            calendarsDao.saveCallHandlingCalendars(calendars)
            appExecutors.mainThread.execute { callback(calendars) }
        }
    }

    /**
     * Stores (or replaces) one call handling calendar.
     */
    fun saveCallHandlingCalendar(calendar: CallHandlingCalendar, callback: (CallHandlingCalendar) -> Unit) {
        appExecutors.diskIO.execute {
            flatten(calendar)
            calendarsDao.saveCallHandlingCalendars(listOf(calendar))
            appExecutors.mainThread.execute { callback(calendar) }
        }
    }

    fun deleteCallHandlingCalendar(callHandlingCalendarId: Int, callback: () -> Unit) {
        appExecutors.diskIO.execute {
            calendarsDao.deleteCallHandlingCalendar(callHandlingCalendarId)
            appExecutors.mainThread.execute { callback() }
        }
    }

    /**
     * Sets the stored priority of the given call handling calendars.
     */
    fun updatePriorities(priorities: Map<Int, Int>) {
        appExecutors.diskIO.execute {
            val calendars = priorities.mapNotNull { (id, priority) ->
                val calendar: CallHandlingCalendar? = calendarsDao.getCallHandlingCalendar(id)
                calendar?.also {
                    it.priority = priority
                    restore(it)
                }
            }
            calendarsDao.updateCallHandlingCalendars(calendars)
        }
    }

    fun getHighestPriority(phoneServiceId: Int, callback: (Int?) -> Unit) {
        appExecutors.diskIO.execute {
            val highest = calendarsDao.getCallHandlingCalendars(phoneServiceId).maxOfOrNull { it.priority } ?: 0
            appExecutors.mainThread.execute { callback(highest) }
        }
    }

    private fun flatten(calendar: CallHandlingCalendar) {
        calendar.callHandling?.let { callHandling ->
            callHandling.forwardingInstruction?.let { calendar.forwardingInstruction = it }
            callHandling.excuse?.let { calendar.excuse = it }
            callHandling.info?.let { calendar.info = it }
            callHandling.priority?.let { calendar.priority = it }
        }
        calendar.calendar?.let { calendar.calendarId = it.id }
    }

    private fun restore(calendar: CallHandlingCalendar) {
        if (calendar.callHandling == null) {
            calendar.callHandling = CallHandling(
                forwardingInstruction = calendar.forwardingInstruction,
                excuse = calendar.excuse,
                info = calendar.info,
                priority = calendar.priority
            )
        } else {
            calendar.callHandling?.priority = calendar.priority
        }
        if (calendar.calendar == null && calendar.calendarId != 0) {
            calendar.calendar = calendarsDao.getCalendar(calendar.calendarId)
        }
    }

    companion object {
        private var instance: CalendarLocalDataSource? = null

        @JvmStatic
        fun getInstance(appExecutors: AppExecutors, calendarsDao: ICalendarsDao): CalendarLocalDataSource {
            if (instance == null) {
                synchronized(CalendarLocalDataSource::class.java) {
                    if (instance == null) {
                        instance = CalendarLocalDataSource(appExecutors, calendarsDao)
                    }
                }
            }
            return instance!!
        }
    }
}

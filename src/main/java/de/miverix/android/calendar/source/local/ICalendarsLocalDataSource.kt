/*
 * Defines a local store for three groups of calendar data: calendar accounts keyed by user
 * account, calendars keyed by calendar account, and call handling calendars keyed by phone
 * service. Reads return nothing directly and deliver their data through ICalendarRepository
 * callbacks, either as a list or as a single item. Saves, deletes and updates return nothing.
 * Several deletes are overloaded to take either an id or the object itself.
 */
package de.miverix.android.calendar.source.local

import th.co.velravo.rest.client.calendar.setting.data.ICalendarRepository
import th.co.velravo.rest.model.calendar.Calendar
import th.co.velravo.rest.model.calendar.CalendarAccount
import th.co.velravo.rest.model.calendar.CallHandlingCalendar
import th.co.velravo.rest.model.calendar.CallHandlingCalendarRequest

interface ICalendarsLocalDataSource {
    fun getCalendarAccounts(userAccountId: Int, callback: ICalendarRepository.LoadLocalDataListCallback<CalendarAccount>)
    fun saveCalendarAccounts(userAccountId: Int, calendarAccounts: List<CalendarAccount>)
    fun deleteCalendarAccounts(userAccountId: Int)
    fun deleteCalendarAccount(calendarAccountId: Int)
    fun deleteCalendarAccount(calendarAccount: CalendarAccount)

    fun getCalendars(userAccountId: Int, callback: ICalendarRepository.LoadLocalDataListCallback<Calendar>)
    fun saveCalendars(calendars: List<Calendar>)
    fun deleteCalendars(calendarAccountId: Int)
    fun deleteCalendars(calendars: List<Calendar>)

    fun getCalendar(id: Int, callback: ICalendarRepository.GetLocalDataCallback<Calendar>)

    fun getCallHandlingCalendars(phoneServiceId: Int, callback: ICalendarRepository.LoadLocalDataListCallback<CallHandlingCalendar>)
    fun getCallHandlingCalendar(id: Int, callback: ICalendarRepository.GetLocalDataCallback<CallHandlingCalendar>)
    fun saveCallHandlingCalendars(phoneServiceId: Int, callHandlingCalendars: List<CallHandlingCalendar>)
    fun deleteCallHandlingCalendar(callHandlingCalendar: CallHandlingCalendar)
    fun deleteCallHandlingCalendar(callHandlingCalendarId: Int)
    fun deleteCallHandlingCalendars(phoneServiceId: Int)
    fun updateCallHandlingCalendars(callHandlingCalendars: List<CallHandlingCalendar>)
    fun updateCallHandlingCalendar(callHandlingCalendar: CallHandlingCalendar)
    /**
     * The only member with a default body, and that body does nothing, so an implementation that
     * does not override it ignores priority updates.
     */
    fun updatePriorityCallHandlingCalendar(callHandlingCalendar: CallHandlingCalendarRequest) {}
}

package th.co.velravo.rest.client.calendar.setting.data.source.local

import th.co.velravo.rest.model.calendar.Calendar
import th.co.velravo.rest.model.calendar.CalendarAccount
import th.co.velravo.rest.model.calendar.CallHandlingCalendar

/**
 * Delete methods are overloaded by argument. An Int picks rows by a parent id, and a List names
 * the exact rows, so callers must choose the overload deliberately.
 */
interface ICalendarsDao {

  fun getCalendarAccounts(userAccountId: Int): List<CalendarAccount>

  fun deleteCalendarAccounts(userAccountId: Int)

  fun getCalendars(calendarAccountId: Int): List<Calendar>

  fun deleteCalendars(calendarAccountId: Int)

  fun saveCalendarAccounts(calendarAccount: List<CalendarAccount>)

  fun deleteCalendarAccounts(calendarAccount: List<CalendarAccount>)

  fun updateCalendarAccounts(calendarAccount: List<CalendarAccount>)

  fun deleteCalendars(calendarAccount: List<Calendar>)

  fun saveCalendars(calendars: List<Calendar>)

  fun updateCalendars(calendars: List<Calendar>)

  fun deleteCalendarAccount(calendarAccountId: Int)

  /**
   * The return type is non-null, so an implementation cannot report a missing row by returning
   * null.
   */
  fun getCalendar(calendarId: Int): Calendar

  fun saveCallHandlingCalendars(callHandlingCalendars: List<CallHandlingCalendar>)

  fun deleteCallHandlingCalendar(callHandlingCalendarId: Int)

  fun deleteCallHandlingCalendars(phoneServiceId: Int)

  fun deleteCallHandlingCalendars(callHandlingCalendars: List<CallHandlingCalendar>)

  fun updateCallHandlingCalendars(callHandlingCalendars: List<CallHandlingCalendar>)

  fun getCallHandlingCalendar(callHandlingCalendarId: Int): CallHandlingCalendar

  /**
   * These rows are keyed by phoneServiceId, while calendar accounts are keyed by userAccountId.
   */
  fun getCallHandlingCalendars(phoneServiceId: Int): List<CallHandlingCalendar>

}

/*
 * Declares the repository contract for calendar accounts, calendars and call-handling calendars.
 * Every operation returns Unit and delivers its outcome through a callback. Network-style
 * operations reuse the remote source's callbacks, which report failures as error text.
 * Single-record lookups use the local callbacks declared here, which only signal absence. Ids are
 * Int throughout, whereas the remote source takes call-handling calendar ids as String, so an
 * implementation has to convert between them.
 */
package th.co.velravo.rest.client.calendar.setting.data

import okhttp3.ResponseBody
import th.co.velravo.rest.client.calendar.setting.data.source.remote.ICalendarDataSource
import th.co.velravo.rest.model.calendar.Calendar
import th.co.velravo.rest.model.calendar.CalendarAccount
import th.co.velravo.rest.model.calendar.CallHandlingCalendar
import th.co.velravo.rest.model.calendar.CallHandlingCalendarRequest

interface ICalendarRepository {

  fun getCalendarAccounts(
    userAccountId: Int,
    isRemote: Boolean,
    callback: ICalendarDataSource.LoadDataListCallback<CalendarAccount>,
  )

  fun getCalendar(
    calendarId: Int,
    callback: GetLocalDataCallback<Calendar>,
  )

  fun deleteCalendarAccount(
    userAccountId: Int,
    calendarAccountId: Int,
    callback: ICalendarDataSource.GetDataCallback<Boolean>,
  )

  fun getCallHandlingCalendars(
    userAccountId: Int,
    phoneServiceId: Int,
    isRemote: Boolean,
    callback: ICalendarDataSource.LoadDataListCallback<CallHandlingCalendar>,
  )

  fun getCallHandlingCalendar(
    callHandlingCalendarId: Int,
    callback: GetLocalDataCallback<CallHandlingCalendar>,
  )

  fun deleteCallHandlingCalendar(
    userAccountId: Int,
    callHandlingCalendarId: Int,
    callback: ICalendarDataSource.GetDataCallback<ResponseBody>,
  )

  fun updateCallHandlingCalendar(
    userAccountId: Int,
    callHandlingCalendarId: Int,
    callHandlingCalendar: CallHandlingCalendarRequest,
    callback: ICalendarDataSource.GetDataCallback<CallHandlingCalendar>,
  )

  fun createCallHandlingCalendar(
    userAccountId: Int,
    callHandlingCalendar: CallHandlingCalendarRequest,
    callback: ICalendarDataSource.GetDataCallback<CallHandlingCalendar>,
  )

  /**
   * Has no callback, so a caller learns neither when the priorities are stored nor whether storing
   * failed.
   */
  fun updateLocalPriority(calendars: List<CallHandlingCalendarRequest>)

  fun getHighestCallHandingCalendarPriority(
    phoneServiceId: Int,
    callback: GetLocalDataCallback<Int>,
  )

  interface LoadLocalDataListCallback<T> {
    fun onDataListLoaded(results: List<T>)
    fun onDataNotAvailable()
  }

  /**
   * Unlike the remote callbacks, a missing result is reported without any message.
   */
  interface GetLocalDataCallback<T> {
    fun onDataLoaded(result: T)
    fun onDataNotAvailable()
  }
}

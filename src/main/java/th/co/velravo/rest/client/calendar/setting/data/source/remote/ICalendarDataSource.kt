/*
 * Describes the asynchronous remote operations for calendar accounts and call-handling calendars.
 * Each operation reports back through one of two callback types instead of a return value.
 * Call-handling calendars are addressed by String ids here. Deletion hands back the raw OkHttp
 * ResponseBody rather than a parsed model.
 */
package th.co.velravo.rest.client.calendar.setting.data.source.remote

import okhttp3.ResponseBody
import th.co.velravo.rest.model.calendar.CalendarAccount
import th.co.velravo.rest.model.calendar.CallHandlingCalendar
import th.co.velravo.rest.model.calendar.CallHandlingCalendarEvent
import th.co.velravo.rest.model.calendar.CallHandlingCalendarRequest

interface ICalendarDataSource {

  fun getCalendarAccounts(
    userAccountId: Int,
    callback: LoadDataListCallback<CalendarAccount>,
  )

  fun deleteCalendarAccount(
    userAccountId: Int,
    calendarAccountId: Int,
    callback: GetDataCallback<Boolean>,
  )

  fun getCallHandlingCalendars(
    userAccountId: Int,
    phoneServiceId: Int,
    callback: LoadDataListCallback<CallHandlingCalendar>,
  )

  fun deleteCallHandlingCalendar(
    userAccountId: Int,
    calendarHandlingCalendarId: String,
    callback: GetDataCallback<ResponseBody>,
  )

  fun updateCallHandlingCalendar(
    userAccountId: Int,
    calendarHandlingCalendarId: String,
    callHandlingCalendar: CallHandlingCalendarRequest,
    callback: GetDataCallback<CallHandlingCalendar>,
  )

  fun createCallHandlingCalendar(
    userAccountId: Int,
    callHandlingCalendar: CallHandlingCalendarRequest,
    callback: GetDataCallback<CallHandlingCalendar>,
  )

  fun createCallHandlingCalendarEvent(
    userAccountId: Int,
    callHandlingCalendarId: String,
    deleteOverlapping: Boolean,
    callHandlingCalendarEvent: CallHandlingCalendarEvent,
    callback: GetDataCallback<CallHandlingCalendarEvent>,
  )

  interface LoadDataListCallback<T> {
    fun onDataListLoaded(result: List<T>)
    // The null default lets implementations call onError() with no message; an override cannot
    // declare its own default.
    fun onError(error: String? = null)
  }

  interface GetDataCallback<T> {
    fun onDataLoaded(result: T)
    /**
     * Here the non-null parameter means an error message is always required.
     */
    fun onError(error: String)
  }

}

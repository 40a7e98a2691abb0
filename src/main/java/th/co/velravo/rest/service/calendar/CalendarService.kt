/*
 * Manages a user account's calendar accounts and a phone service's call handling calendars,
 * emitting parsed models, or the raw body for deletes, through RxJava Flowables. Account and phone
 * service ids are Ints sent as query parameters. Call handling calendar and calendar account ids
 * are Strings placed in the path.
 */
package th.co.velravo.rest.service.calendar

import io.reactivex.Flowable
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import th.co.velravo.rest.model.calendar.CalendarAccount
import th.co.velravo.rest.model.calendar.CallHandlingCalendar
import th.co.velravo.rest.model.calendar.CallHandlingCalendarRequest

interface CalendarService {

    @GET("calendar/v1/calendaraccounts")
    fun getCalendars(
        @Query("userAccountId") userAccountId: Int,
    ): Flowable<List<CalendarAccount>>

    @GET("calendar/v1/callhandlingcalendars")
    fun getCallHandlingCalendars(
        @Query("phoneServiceId") phoneServiceId: Int,
    ): Flowable<List<CallHandlingCalendar>>

    @POST("calendar/v1/callhandlingcalendars")
    fun createCallHandlingCalendar(
        @Body callHandlingCalendar: CallHandlingCalendarRequest,
    ): Flowable<CallHandlingCalendar>

    /**
     * Takes the same CallHandlingCalendarRequest as create, but sends it with PUT to the
     * calendar's own URL, and Retrofit URL-encodes the String id.
     */
    @PUT("calendar/v1/callhandlingcalendars/{callHandlingCalendarId}")
    fun updateCallHandlingCalendar(
        @Path("callHandlingCalendarId") callHandlingCalendarId: String,
        @Body callHandlingCalendar: CallHandlingCalendarRequest,
    ): Flowable<CallHandlingCalendar>

    @DELETE("calendar/v1/callhandlingcalendars/{callHandlingCalendarId}")
    fun deleteCallHandlingCalendar(
        @Path("callHandlingCalendarId") callHandlingCalendarId: String,
    ): Flowable<ResponseBody>

    @DELETE("calendar/v1/calendaraccounts/{calendarAccountId}")
    fun deleteCalendarAccount(
        @Path("calendarAccountId") calendarAccountId: String,
    ): Flowable<ResponseBody>

}

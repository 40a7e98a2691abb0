/*
 * Reads, creates, updates and deletes events of call handling calendars. Reads take a before date
 * string and an after date string. The read across a whole phone service emits
 * CallHandlingCalendarEventResponse items, while calls scoped to one calendar emit
 * CallHandlingCalendarEvent models.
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
import th.co.velravo.rest.model.calendar.CallHandlingCalendarEvent
import th.co.velravo.rest.model.calendar.CallHandlingCalendarEventResponse

interface EventService {

    /**
     * The parameter names differ from the query keys: beforeDate goes out as before, and afterDate
     * as after.
     */
    @GET("calendar/v1/callhandlingcalendars/events")
    fun getCallHandlingCalendarEvents(
        @Query("phoneServiceId") phoneServiceId: Int,
        @Query("before") beforeDate: String,
        @Query("after") afterDate: String,
    ): Flowable<List<CallHandlingCalendarEventResponse>>

    @GET("calendar/v1/callhandlingcalendars/{callHandlingCalendarId}/events")
    fun getSpecificCallHandlingCalendarEvents(
        @Path("callHandlingCalendarId") callHandlingCalendarId: String,
        @Query("before") beforeDate: String,
        @Query("after") afterDate: String,
    ): Flowable<List<CallHandlingCalendarEvent>>

    /**
     * The overlap flag defaults to null, and Retrofit then leaves the deleteOverlaping key out of
     * the URL. The key is sent exactly as spelled in the annotation.
     */
    @POST("calendar/v1/callhandlingcalendars/{callHandlingCalendarId}/events")
    fun createCallHandlingCalendarEvent(
        @Path("callHandlingCalendarId") callHandlingCalendarId: String,
        @Query("deleteOverlaping") deleteOverlapping: Boolean? = null,
        @Body callHandlingCalendarEvent: CallHandlingCalendarEvent,
    ): Flowable<CallHandlingCalendarEvent>

    /**
     * As with create, a null flag drops the deleteOverLapping key. Unlike create, this call emits
     * a list of events rather than a single one.
     */
    @PUT("calendar/v1/callhandlingcalendars/{callHandlingCalendarId}/events/{eventId}")
    fun updateCallHandlingCalendarEvent(
        @Path("callHandlingCalendarId") callHandlingCalendarId: String,
        @Path("eventId") eventId: String,
        @Query("deleteOverLapping") deleteOverLapping: Boolean? = null,
        @Body callHandlingCalendarEvent: CallHandlingCalendarEvent,
    ): Flowable<List<CallHandlingCalendarEvent>>

    @DELETE("calendar/v1/callhandlingcalendars/{callHandlingCalendarId}/events/{eventId}")
    fun deleteCallHandlingCalendarEvent(
        @Path("callHandlingCalendarId") callHandlingCalendarId: String,
        @Path("eventId") eventId: String,
    ): Flowable<ResponseBody>

}

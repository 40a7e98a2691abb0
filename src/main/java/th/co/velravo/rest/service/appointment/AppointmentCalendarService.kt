/*
 * Maps the appointment calendar REST resources: calendars, their available slots, the appointments
 * inside a calendar, and an availability check for an external URI. Each call returns an RxJava
 * Flowable that emits the parsed model, or the raw body for deletes. Slot and appointment paths
 * nest under an appointmentCalendarId, so a calendar's id must be known before its appointments
 * can be read or changed. Date ranges travel as plain strings, and nothing here checks their
 * format.
 */
package th.co.velravo.rest.service.appointment

import io.reactivex.Flowable
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import th.co.velravo.rest.model.appointment.Appointment
import th.co.velravo.rest.model.appointment.AppointmentCalendar
import th.co.velravo.rest.model.appointment.AppointmentCalendarRequest
import th.co.velravo.rest.model.appointment.AppointmentRequest
import th.co.velravo.rest.model.appointment.AvailableSlotDTO
import th.co.velravo.rest.model.appointment.AvailableSlotResponse
import th.co.velravo.rest.model.appointment.CheckURLResponse

interface AppointmentCalendarService {

    // -- Appointment Calendar --

    @GET("calendar/v1/appointmentcalendars")
    fun getAppointmentCalendars(
        @Query("phoneServiceId") phoneServiceId: Int,
        @Query("fetchAppoitments") fetchAppoitments: Boolean,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
    ): Flowable<List<AppointmentCalendar>>

    /**
     * Uses the same fetchAppoitments and date query keys as the list call, but for one calendar
     * addressed by id. The keys go on the wire exactly as written in the annotations, so renaming
     * a Kotlin parameter leaves the request unchanged.
     */
    @GET("calendar/v1/appointmentcalendars/{appointmentCalendarId}")
    fun getAppointmentCalendarById(
        @Path("appointmentCalendarId") appointmentCalendarId: Int,
        @Query("fetchAppoitments") fetchAppoitments: Boolean,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
    ): Flowable<AppointmentCalendar>

    @POST("calendar/v1/appointmentcalendars")
    fun createAppointmentCalendars(
        @Body appointmentCalendarDTO: AppointmentCalendarRequest,
    ): Flowable<AppointmentCalendar>

    /**
     * Takes the same AppointmentCalendarRequest body as create, but sends it with PUT to the
     * calendar's own URL instead of the collection.
     */
    @PUT("calendar/v1/appointmentcalendars/{appointmentCalendarId}")
    fun updateAppointmentCalendars(
        @Path("appointmentCalendarId") appointmentCalendarId: Int,
        @Body appointmentCalendarDTO: AppointmentCalendarRequest,
    ): Flowable<AppointmentCalendar>

    /**
     * Emits the raw response body, because no model is parsed for this deletion.
     */
    @DELETE("calendar/v1/appointmentcalendars/{appointmentCalendarId}")
    fun deleteAppointmentCalendars(
        @Path("appointmentCalendarId") appointmentCalendarId: Int,
    ): Flowable<ResponseBody>

    // -- Available Slot --

    @POST("calendar/v1/appointmentcalendars/{appointmentCalendarId}/availableslots")
    fun createAvailableSlot(
        @Path("appointmentCalendarId") appointmentCalendarId: Int,
        @Body availableSlotDTO: AvailableSlotDTO
    ): Flowable<AvailableSlotResponse>

    // -- Appointment --

    @GET("calendar/v1/appointmentcalendars/{appointmentCalendarId}/appointments")
    fun getAppointments(
        @Path("appointmentCalendarId") appointmentCalendarId: Int,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
    ): Flowable<List<Appointment>>

    @GET("calendar/v1/appointmentcalendars/{appointmentCalendarId}/appointments/{appointmentId}")
    fun getAppointmentById(
        @Path("appointmentCalendarId") appointmentCalendarId: Int,
        @Path("appointmentId") appointmentId: Int,
    ): Flowable<Appointment>

    /**
     * Overloads the GET getAppointments. Passing an AppointmentRequest instead of two date strings
     * selects this POST to the same collection URL, which emits a single Appointment rather than a
     * list.
     */
    @POST("calendar/v1/appointmentcalendars/{appointmentCalendarId}/appointments")
    fun getAppointments(
        @Path("appointmentCalendarId") appointmentCalendarId: Int,
        @Body appointmentRequest : AppointmentRequest
    ): Flowable<Appointment>

    @PUT("calendar/v1/appointmentcalendars/{appointmentCalendarId}/appointments/{appointmentId}")
    fun updateAppointmentById(
        @Path("appointmentCalendarId") appointmentCalendarId: Int,
        @Path("appointmentId") appointmentId: Int,
        @Body appointmentRequest : AppointmentRequest
    ): Flowable<Appointment>

    /**
     * gespraechId is optional. When it is null, Retrofit omits that query parameter and the
     * request carries only the two path ids.
     */
    @DELETE("calendar/v1/appointmentcalendars/{appointmentCalendarId}/appointments/{appointmentId}")
    fun deleteppointmentById(
        @Path("appointmentCalendarId") appointmentCalendarId: Int,
        @Path("appointmentId") appointmentId: Int,
        @Query("gespraechId") gespraechId: Int?,
    ): Flowable<ResponseBody>

    // -- External URL --

    @GET("calendar/v1/appointmentcalendars/external-uri/check-availability")
    fun checkExternalURL(
        @Query("uri") uri: String,
        @Query("exclude") exclude: String,
    ): Flowable<CheckURLResponse>


}

/*
 * Declares the appointment-calendar operations that the repository implements: reading calendars
 * from a remote or local source, creating, updating and deleting them, checking an external URL
 * and adding an available slot. Every operation returns Unit and hands its result or an error
 * message to a GetDataCallBack instead.
 */
package th.co.velravo.rest.client.onboarding.views.appointmentmaking.source

import okhttp3.ResponseBody

import th.co.velravo.rest.model.appointment.AppointmentCalendar
import th.co.velravo.rest.model.appointment.AppointmentCalendarRequest
import th.co.velravo.rest.model.appointment.AvailableSlotDTO
import th.co.velravo.rest.model.appointment.AvailableSlotResponse
import th.co.velravo.rest.model.appointment.CheckURLResponse
import th.co.velravo.rest.model.useraccount.UserAccount

interface AppointmentDataSource {

    /**
     * Result channel for every operation below; an implementation reports success through
     * onDataLoaded with the typed value, or failure through onError with a message string.
     */
    interface GetDataCallBack<T> {
        fun onDataLoaded(value: T)
        fun onError(string: String)
    }

    /**
     * isRemote picks the source; in AppointmentRepository, fetchAppointment, startDate and endDate
     * reach only the remote read, and the nullable dates may be omitted.
     */
    fun getAppointmentCalendars(
        isRemote: Boolean,
        account: UserAccount,
        fetchAppointment: Boolean,
        startDate: String?,
        endDate: String?,
        callBack: GetDataCallBack<List<AppointmentCalendar>>
    )

    fun getAppointmentCalendarById(
        isRemote: Boolean,
        account: UserAccount,
        appointmentCalendarId: Int,
        fetchAppointment: Boolean,
        startDate: String?,
        endDate: String?,
        callBack: GetDataCallBack<AppointmentCalendar>
    )

    fun createAppointmentCalendars(
        account: UserAccount,
        request: AppointmentCalendarRequest,
        callback: GetDataCallBack<AppointmentCalendar>
    )

    fun updateAppointmentCalendars(
        account: UserAccount,
        appointmentCalendarId: Int,
        request: AppointmentCalendarRequest,
        callback: GetDataCallBack<AppointmentCalendar>
    )

    /**
     * Delete yields the raw ResponseBody rather than a parsed model.
     */
    fun deleteAppointmentCalendars(
        account: UserAccount,
        appointmentCalendarId: Int,
        callback: GetDataCallBack<ResponseBody>
    )

    fun checkExternalURL(
        account: UserAccount,
        url: String,
        exclude: String?,
        callBack: GetDataCallBack<CheckURLResponse>
    )

    fun createAvailableSlot(
        account: UserAccount,
        appointmentCalendarId: Int,
        body: AvailableSlotDTO,
        callBack: GetDataCallBack<AvailableSlotResponse>
    )
}

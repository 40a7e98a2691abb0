/*
 * Forwards a loaded calendar, as received, to the callback's onDataLoaded; as an
 * (AppointmentCalendar) -> Unit it can be passed as the success lambda of a by-id request.
 */
package th.co.velravo.rest.client.onboarding.views.appointmentmaking.source.remote

import th.co.velravo.rest.client.onboarding.views.appointmentmaking.source.AppointmentDataSource
import th.co.velravo.rest.model.appointment.AppointmentCalendar

/**
 * [GetAppointmentCalendarByIdSuccessHandler] passes the loaded calendar to the callback
 */
internal class GetAppointmentCalendarByIdSuccessHandler
constructor(
    private val callback: AppointmentDataSource.GetDataCallBack<AppointmentCalendar>) :
    (AppointmentCalendar) -> Unit {
  override fun invoke(calendar: AppointmentCalendar) {
    callback.onDataLoaded(calendar)
  }
}

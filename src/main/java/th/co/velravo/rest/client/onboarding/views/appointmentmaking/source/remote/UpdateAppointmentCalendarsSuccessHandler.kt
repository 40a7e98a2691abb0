/*
 * Delivers the calendar returned by an update to the callback's onDataLoaded, so callers get the
 * updated state through the same callback interface used for loads.
 */
package th.co.velravo.rest.client.onboarding.views.appointmentmaking.source.remote

import th.co.velravo.rest.client.onboarding.views.appointmentmaking.source.AppointmentDataSource
import th.co.velravo.rest.model.appointment.AppointmentCalendar

/**
 * [UpdateAppointmentCalendarsSuccessHandler] passes the updated calendar to the callback
 */
internal class UpdateAppointmentCalendarsSuccessHandler
constructor(
    private val callback: AppointmentDataSource.GetDataCallBack<AppointmentCalendar>) :
    (AppointmentCalendar) -> Unit {
  override fun invoke(calendar: AppointmentCalendar) {
    callback.onDataLoaded(calendar)
  }
}

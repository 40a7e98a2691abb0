/*
 * Hands the loaded calendar list straight to onDataLoaded; the list is passed as received, so an
 * empty list is delivered as data, not treated as an error.
 */
package th.co.velravo.rest.client.onboarding.views.appointmentmaking.source.remote

import th.co.velravo.rest.client.onboarding.views.appointmentmaking.source.AppointmentDataSource
import th.co.velravo.rest.model.appointment.AppointmentCalendar

/**
 * [GetAppointmentCalendarsSuccessHandler] passes the loaded calendars to the callback
 */
internal class GetAppointmentCalendarsSuccessHandler
constructor(
    private val callback: AppointmentDataSource.GetDataCallBack<List<AppointmentCalendar>>) :
    (List<AppointmentCalendar>) -> Unit {
  override fun invoke(calendars: List<AppointmentCalendar>) {
    callback.onDataLoaded(calendars)
  }
}

/*
 * Reports a failed calendar update as one onError call; the callback carries a single
 * AppointmentCalendar, matching what UpdateAppointmentCalendarsSuccessHandler delivers on success.
 */
package th.co.velravo.rest.client.onboarding.views.appointmentmaking.source.remote

import th.co.velravo.rest.client.onboarding.views.appointmentmaking.source.AppointmentDataSource
import th.co.velravo.rest.model.appointment.AppointmentCalendar

/**
 * [UpdateAppointmentCalendarsErrorHandler] handle error, returning callback.onError with the
 * appropriate error message
 */
internal class UpdateAppointmentCalendarsErrorHandler
constructor(
    private val callback: AppointmentDataSource.GetDataCallBack<AppointmentCalendar>,
    private val source: AppointmentRemoteDataSource) : (Throwable) -> Unit {
  // Looks up errorMessageHandler on source at call time rather than storing it.
  override fun invoke(throwable: Throwable) {
    callback.onError(
        source.errorMessageHandler.genericServiceErrorMessageHandler(source::class.java.simpleName,
            throwable))
  }
}

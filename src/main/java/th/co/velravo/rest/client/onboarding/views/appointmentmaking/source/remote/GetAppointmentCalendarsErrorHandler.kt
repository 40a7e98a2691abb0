/*
 * Reports a failed calendar-list load as one onError call on a List<AppointmentCalendar> callback,
 * the same type GetAppointmentCalendarsSuccessHandler fills on success.
 */
package th.co.velravo.rest.client.onboarding.views.appointmentmaking.source.remote

import th.co.velravo.rest.client.onboarding.views.appointmentmaking.source.AppointmentDataSource
import th.co.velravo.rest.model.appointment.AppointmentCalendar

/**
 * [GetAppointmentCalendarsErrorHandler] handle error, returning callback.onError with the
 * appropriate error message
 */
internal class GetAppointmentCalendarsErrorHandler
constructor(
    private val callback: AppointmentDataSource.GetDataCallBack<List<AppointmentCalendar>>,
    private val source: AppointmentRemoteDataSource) : (Throwable) -> Unit {
  override fun invoke(throwable: Throwable) {
    // The simple class name of source, not of this handler, is what gets passed along with the
    // throwable.
    callback.onError(
        source.errorMessageHandler.genericServiceErrorMessageHandler(source::class.java.simpleName,
            throwable))
  }
}

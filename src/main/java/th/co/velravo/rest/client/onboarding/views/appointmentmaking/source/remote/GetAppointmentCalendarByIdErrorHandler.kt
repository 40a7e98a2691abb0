/*
 * Pairs with GetAppointmentCalendarByIdSuccessHandler on the same callback type: a failed by-id
 * calendar load becomes exactly one onError call.
 */
package th.co.velravo.rest.client.onboarding.views.appointmentmaking.source.remote

import th.co.velravo.rest.client.onboarding.views.appointmentmaking.source.AppointmentDataSource
import th.co.velravo.rest.model.appointment.AppointmentCalendar

/**
 * [GetAppointmentCalendarByIdErrorHandler] handle error, returning callback.onError with the
 * appropriate error message
 */
internal class GetAppointmentCalendarByIdErrorHandler
constructor(
    private val callback: AppointmentDataSource.GetDataCallBack<AppointmentCalendar>,
    private val source: AppointmentRemoteDataSource) : (Throwable) -> Unit {
  // Implements the (Throwable) -> Unit function type, so an instance can be handed over as a plain
  // error lambda.
  override fun invoke(throwable: Throwable) {
    callback.onError(
        source.errorMessageHandler.genericServiceErrorMessageHandler(source::class.java.simpleName,
            throwable))
  }
}

/*
 * Routes a failed calendar delete to the callback's onError; the callback's success type is the
 * raw ResponseBody, which this handler never supplies.
 */
package th.co.velravo.rest.client.onboarding.views.appointmentmaking.source.remote

import okhttp3.ResponseBody
import th.co.velravo.rest.client.onboarding.views.appointmentmaking.source.AppointmentDataSource

/**
 * [DeleteAppointmentCalendarsErrorHandler] handle error, returning callback.onError with the
 * appropriate error message
 */
internal class DeleteAppointmentCalendarsErrorHandler
constructor(private val callback: AppointmentDataSource.GetDataCallBack<ResponseBody>,
    private val source: AppointmentRemoteDataSource) : (Throwable) -> Unit {
  override fun invoke(throwable: Throwable) {
    // The message is built from the runtime class name of source and the throwable;
    // errorMessageHandler is read on each call, not stored at construction.
    callback.onError(
        source.errorMessageHandler.genericServiceErrorMessageHandler(source::class.java.simpleName,
            throwable))
  }
}

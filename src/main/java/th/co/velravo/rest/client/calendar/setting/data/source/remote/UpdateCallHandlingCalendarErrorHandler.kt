/*
 * Turns a failure on a Flowable of a single CallHandlingCalendar into a message from the remote
 * source's error message handler and reports it through the single-item callback's onError.
 * Nothing reaches onDataLoaded here.
 */
package th.co.velravo.rest.client.calendar.setting.data.source.remote

import io.reactivex.Flowable
import th.co.velravo.rest.model.calendar.CallHandlingCalendar

internal class UpdateCallHandlingCalendarErrorHandler(
    private val callback: ICalendarDataSource.GetDataCallback<CallHandlingCalendar>,
    private val source: CalendarRemoteDataSource,
    private val flowable: Flowable<CallHandlingCalendar>
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        // The Flowable is read only for its runtime class's simple name, which travels with the
        // Throwable into the message handler.
        val errorMessage = source.errorMessageHandler
            .genericServiceErrorMessageHandler(flowable.javaClass.simpleName, error)
        callback.onError(errorMessage)
    }
}

/*
 * Turns a failed load of a CallHandlingCalendar list into a message from the remote source's error
 * message handler and reports it through the list callback's onError. Nothing goes to
 * onDataListLoaded on this path.
 */
package th.co.velravo.rest.client.calendar.setting.data.source.remote

import io.reactivex.Flowable
import th.co.velravo.rest.model.calendar.CallHandlingCalendar

internal class GetCallHandlingCalendarsErrorHandler(
    private val callback: ICalendarDataSource.LoadDataListCallback<CallHandlingCalendar>,
    private val source: CalendarRemoteDataSource,
    private val flowable: Flowable<List<CallHandlingCalendar>>
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        // The Flowable is read only for its runtime class's simple name, which travels with the
        // Throwable into the message handler.
        val errorMessage = source.errorMessageHandler
            .genericServiceErrorMessageHandler(flowable.javaClass.simpleName, error)
        callback.onError(errorMessage)
    }
}

/*
 * Turns a failed load of a CalendarAccount list into a message from the remote source's error
 * message handler and reports it through the list callback's onError. Nothing goes to
 * onDataListLoaded on this path.
 */
package th.co.velravo.rest.client.calendar.setting.data.source.remote

import io.reactivex.Flowable
import th.co.velravo.rest.model.calendar.CalendarAccount

internal class GetCalendarAccountsErrorHandler(
    private val callback: ICalendarDataSource.LoadDataListCallback<CalendarAccount>,
    private val source: CalendarRemoteDataSource,
    private val flowable: Flowable<List<CalendarAccount>>
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        // The name handed over is that of the Flowable object's runtime class, whatever that class
        // is.
        val errorMessage = source.errorMessageHandler
            .genericServiceErrorMessageHandler(flowable.javaClass.simpleName, error)
        callback.onError(errorMessage)
    }
}

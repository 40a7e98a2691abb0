/*
 * Turns a Throwable into a message for a callback that awaits a ResponseBody, using the error
 * message handler held by the remote data source, and can be passed wherever a (Throwable) -> Unit
 * is expected.
 */
package th.co.velravo.rest.client.calendar.setting.data.source.remote

import io.reactivex.Flowable
import okhttp3.ResponseBody

internal class DeleteCallHandlingCalendarErrorHandler(
    private val callback: ICalendarDataSource.GetDataCallback<ResponseBody>,
    private val source: CalendarRemoteDataSource,
    private val flowable: Flowable<ResponseBody>
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        // The Flowable is read only for the simple name of its runtime class, which is passed in
        // with the error.
        val errorMessage = source.errorMessageHandler
            .genericServiceErrorMessageHandler(flowable.javaClass.simpleName, error)
        callback.onError(errorMessage)
    }
}

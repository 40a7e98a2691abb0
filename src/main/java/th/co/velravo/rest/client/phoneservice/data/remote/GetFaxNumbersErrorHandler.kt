/*
 * Reports a failed fax-number list fetch through the list callback's onError. The message comes
 * from the remote source's generic service error handler.
 */
package th.co.velravo.rest.client.phoneservice.data.remote

import io.reactivex.Flowable
import th.co.velravo.rest.client.phoneservice.data.PhoneServiceDataSource
import th.co.velravo.rest.model.phoneservice.FaxNumber

internal class GetFaxNumbersErrorHandler(
    private val callback: PhoneServiceDataSource.LoadDataListCallback<FaxNumber>,
    private val source: PhoneServiceRemoteDataSource,
    private val flowable: Flowable<MutableList<FaxNumber>>
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        // The Flowable is kept only so that the simple name of its runtime class can label the
        // error.
        callback.onError(source.errorMessageHandler.genericServiceErrorMessageHandler(flowable.javaClass.simpleName, throwable))
    }
}

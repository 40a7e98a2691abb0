/*
 * Turns a failed waiting-queue status update into an onError call on a String callback, with the
 * message from the remote source's errorMessageHandler.
 */
package th.co.velravo.rest.client.phoneservice.data.remote

import io.reactivex.Flowable
import th.co.velravo.rest.client.phoneservice.data.PhoneServiceDataSource

internal class UpdateWaitingQueueStatusErrorHandler(
    private val callback: PhoneServiceDataSource.GetDataCallback<String>,
    private val source: PhoneServiceRemoteDataSource,
    private val flowable: Flowable<String>
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        // The label is the simple name of the Flowable's runtime class.
        callback.onError(source.errorMessageHandler.genericServiceErrorMessageHandler(flowable.javaClass.simpleName, throwable))
    }
}

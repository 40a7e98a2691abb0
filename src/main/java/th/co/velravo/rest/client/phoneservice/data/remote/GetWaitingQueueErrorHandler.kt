/*
 * Reports a failed waiting-queue fetch through a String data callback. The message is made by the
 * remote source's generic handler from the throwable and the Flowable's class name.
 */
package th.co.velravo.rest.client.phoneservice.data.remote

import io.reactivex.Flowable
import th.co.velravo.rest.client.phoneservice.data.PhoneServiceDataSource

internal class GetWaitingQueueErrorHandler(
    private val callback: PhoneServiceDataSource.GetDataCallback<String>,
    private val source: PhoneServiceRemoteDataSource,
    private val flowable: Flowable<String>
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        callback.onError(source.errorMessageHandler.genericServiceErrorMessageHandler(flowable.javaClass.simpleName, throwable))
    }
}

/*
 * Reports a failed landline delete to a Boolean data callback. The error message is built by the
 * remote source's shared error handler.
 */
package th.co.velravo.rest.client.phoneservice.data.remote

import io.reactivex.Flowable
import okhttp3.ResponseBody
import th.co.velravo.rest.client.phoneservice.data.PhoneServiceDataSource

internal class DeleteLandlineNumberErrorHandler(
    private val callback: PhoneServiceDataSource.GetDataCallback<Boolean>,
    private val source: PhoneServiceRemoteDataSource,
    private val flowable: Flowable<ResponseBody>
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        // The first argument is the simple class name of the held Flowable object itself, read
        // when the error arrives.
        callback.onError(source.errorMessageHandler.genericServiceErrorMessageHandler(flowable.javaClass.simpleName, throwable))
    }
}

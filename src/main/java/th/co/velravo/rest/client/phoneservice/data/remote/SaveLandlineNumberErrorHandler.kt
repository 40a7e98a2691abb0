/*
 * Sends a failed landline save to the LandlineNumber callback's onError, with a message from the
 * remote source's errorMessageHandler.
 */
package th.co.velravo.rest.client.phoneservice.data.remote

import io.reactivex.Flowable
import th.co.velravo.rest.client.phoneservice.data.PhoneServiceDataSource
import th.co.velravo.rest.model.phoneservice.LandlineNumber

internal class SaveLandlineNumberErrorHandler(
    private val callback: PhoneServiceDataSource.GetDataCallback<LandlineNumber>,
    private val source: PhoneServiceRemoteDataSource,
    private val flowable: Flowable<LandlineNumber>
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        // The class name given is that of the Flowable object held in this handler, read when the
        // error arrives.
        callback.onError(source.errorMessageHandler.genericServiceErrorMessageHandler(flowable.javaClass.simpleName, throwable))
    }
}

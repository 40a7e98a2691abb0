/*
 * Reports a failed answering-machine update through the callback's onError. The text comes from
 * the remote source's generic service error handler, given the throwable and the Flowable's class
 * name.
 */
package th.co.velravo.rest.client.phoneservice.data.remote

import io.reactivex.Flowable
import th.co.velravo.rest.client.phoneservice.data.PhoneServiceDataSource
import th.co.velravo.rest.model.phoneservice.AnsweringMachine

internal class UpdateAnsweringMachineErrorHandler(
    private val callback: PhoneServiceDataSource.GetDataCallback<AnsweringMachine>,
    private val source: PhoneServiceRemoteDataSource,
    private val flowable: Flowable<AnsweringMachine>
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        // One onError call is made for each failure passed in.
        callback.onError(source.errorMessageHandler.genericServiceErrorMessageHandler(flowable.javaClass.simpleName, throwable))
    }
}

/*
 * Passes a failed answering-machine fetch to its callback as a message from the remote source's
 * errorMessageHandler. As a (Throwable) -> Unit, it fits anywhere a failure lambda is expected.
 */
package th.co.velravo.rest.client.phoneservice.data.remote

import io.reactivex.Flowable
import th.co.velravo.rest.client.phoneservice.data.PhoneServiceDataSource
import th.co.velravo.rest.model.phoneservice.AnsweringMachine

internal class GetAnsweringMachineErrorHandler(
    private val callback: PhoneServiceDataSource.GetDataCallback<AnsweringMachine>,
    private val source: PhoneServiceRemoteDataSource,
    private val flowable: Flowable<AnsweringMachine>
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        // Each invoke makes exactly one onError call with the built message.
        callback.onError(source.errorMessageHandler.genericServiceErrorMessageHandler(flowable.javaClass.simpleName, throwable))
    }
}

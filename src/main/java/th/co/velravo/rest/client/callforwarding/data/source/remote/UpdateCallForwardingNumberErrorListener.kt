/*
 * Reports a failed call-forwarding number update to a list callback, with the message built by the
 * remote data source's shared error handler.
 */
package th.co.velravo.rest.client.callforwarding.data.source.remote

import io.reactivex.Flowable
import th.co.velravo.rest.client.callforwarding.data.source.CallForwardingDataSource
import th.co.velravo.rest.model.callforwarding.CallForwardingNumber
import th.co.velravo.rest.model.callforwarding.CallForwardingNumberDataResponse

internal class UpdateCallForwardingNumberErrorListener constructor(
    private val callback: CallForwardingDataSource.LoadDataListCallback<CallForwardingNumber>,
    private val remoteDataSource: CallForwardingRemoteDataSource,
    private val flowable: Flowable<CallForwardingNumberDataResponse<CallForwardingNumber>>
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        // The handler gets the Flowable instance's simple runtime class name as a label, plus the
        // raw throwable, and nothing is retried here.
        val message =
            remoteDataSource.errorMessageHandler.genericServiceErrorMessageHandler(
                flowable::class.java.simpleName,
                it
            )
        return callback.onError(message)
    }
}

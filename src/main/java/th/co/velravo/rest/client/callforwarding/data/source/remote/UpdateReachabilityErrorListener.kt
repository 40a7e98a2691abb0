/*
 * Reports a failed reachability update to a single-item callback, with the message built by the
 * remote data source's error handler.
 */
package th.co.velravo.rest.client.callforwarding.data.source.remote

import io.reactivex.Flowable
import th.co.velravo.rest.client.callforwarding.data.source.CallForwardingDataSource
import th.co.velravo.rest.model.callforwarding.Reachability

internal class UpdateReachabilityErrorListener constructor(
    private val callback: CallForwardingDataSource.GetDataCallback<Reachability>,
    private val remoteDataSource: CallForwardingRemoteDataSource,
    private val flowable: Flowable<Reachability>
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        val message =
            remoteDataSource.errorMessageHandler.genericServiceErrorMessageHandler(
                flowable::class.java.simpleName,
                it
            )
        // Errors go to the single-item callback, which matches the one Reachability the stream
        // emits.
        return callback.onError(message)
    }
}

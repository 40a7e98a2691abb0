/*
 * Converts a failure while loading reachabilities into a message through the remote data source's
 * error handler and passes it to the reachability list callback's onError.
 */
package th.co.velravo.rest.client.callforwarding.data.source.remote

import io.reactivex.Flowable
import th.co.velravo.rest.client.callforwarding.data.source.CallForwardingDataSource
import th.co.velravo.rest.model.callforwarding.Reachability
import th.co.velravo.rest.model.callforwarding.ReachabilityDataResponse

internal class GetReachabilitiesErrorListener constructor(
    private val callback: CallForwardingDataSource.LoadDataListCallback<Reachability>,
    private val remoteDataSource: CallForwardingRemoteDataSource,
    private val flowable: Flowable<ReachabilityDataResponse<Reachability>>
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        // Only the Flowable's runtime class name and the throwable reach the handler, and the
        // callback receives just the resulting message.
        val message =
            remoteDataSource.errorMessageHandler.genericServiceErrorMessageHandler(
                flowable::class.java.simpleName,
                it
            )
        return callback.onError(message)
    }
}

/*
 * Unwraps a reachability response and delivers its items to the list callback.
 */
package th.co.velravo.rest.client.callforwarding.data.source.remote

import th.co.velravo.rest.client.callforwarding.data.source.CallForwardingDataSource
import th.co.velravo.rest.model.callforwarding.Reachability
import th.co.velravo.rest.model.callforwarding.ReachabilityDataResponse

internal class GetReachabilitiesSuccessListener constructor(
    private val callback: CallForwardingDataSource.LoadDataListCallback<Reachability>
) : Function1<ReachabilityDataResponse<Reachability>, Unit> {
    override fun invoke(it: ReachabilityDataResponse<Reachability>) {
        // A missing embedded block or a missing items list becomes an empty list, so the callback
        // never receives null.
        callback.onDataListLoaded(it.embedded?.items.orEmpty())
    }
}

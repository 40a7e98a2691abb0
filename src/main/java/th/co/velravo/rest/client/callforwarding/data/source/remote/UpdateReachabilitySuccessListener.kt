/*
 * Passes the Reachability from a successful update unchanged to the single-item callback's
 * onDataLoaded, and needs no null handling because the parameter type is non-null.
 */
package th.co.velravo.rest.client.callforwarding.data.source.remote

import th.co.velravo.rest.client.callforwarding.data.source.CallForwardingDataSource
import th.co.velravo.rest.model.callforwarding.Reachability

internal class UpdateReachabilitySuccessListener constructor(
    private val callback: CallForwardingDataSource.GetDataCallback<Reachability>
) : Function1<Reachability, Unit> {
    override fun invoke(it: Reachability) {
        callback.onDataLoaded(it)
    }
}

/*
 * Unwraps a reachability response into the list callback, so callers get items rather than the
 * response wrapper.
 */
package th.co.velravo.rest.client.settings.notification.data.remote

import th.co.velravo.rest.client.settings.notification.data.DocumentNotificationsDataSource
import th.co.velravo.rest.model.callforwarding.Reachability
import th.co.velravo.rest.model.callforwarding.ReachabilityDataResponse

internal class GetReachabilityListSuccessHandler(private val callback: DocumentNotificationsDataSource.LoadDataListCallback<Reachability>) : (ReachabilityDataResponse<Reachability>) -> Unit {

    override fun invoke(t: ReachabilityDataResponse<Reachability>) {
        // If embedded is null, an empty list is sent instead, so onDataListLoaded still runs on
        // every success.
        callback.onDataListLoaded(t.embedded?.items ?: listOf())
    }

}

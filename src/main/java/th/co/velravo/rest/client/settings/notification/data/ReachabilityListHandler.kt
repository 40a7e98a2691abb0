/*
 * Wraps a list callback as a plain function, so code that expects a (List<Reachability>) -> Unit
 * can deliver lists to it.
 */
package th.co.velravo.rest.client.settings.notification.data

import th.co.velravo.rest.model.callforwarding.Reachability

internal class ReachabilityListHandler(
    private val callback: DocumentNotificationsDataSource.LoadDataListCallback<Reachability>
) :
    (List<Reachability>) -> Unit {

    override fun invoke(it: List<Reachability>) {
        callback.onDataListLoaded(it)
    }

}

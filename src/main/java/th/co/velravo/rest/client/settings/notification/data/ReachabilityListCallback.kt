/*
 * Chains a second reachability load: when the first list arrives, it is ignored and the repository
 * is asked again for the same account, phone service and notification type with the flag set to
 * false.
 */
package th.co.velravo.rest.client.settings.notification.data

import th.co.velravo.rest.model.callforwarding.Reachability
import th.co.velravo.rest.model.document.DocumentNotificationType

class ReachabilityListCallback(
    private val repository: DocumentNotificationsRepository,
    private val userAccountId: Int,
    private val phoneServiceId: Int,
    private val forNotificationType: DocumentNotificationType,
    private val callback: DocumentNotificationsDataSource.LoadDataListCallback<Reachability>
) : DocumentNotificationsDataSource.LoadDataListCallback<Reachability> {

    override fun onDataListLoaded(result: List<Reachability>) {
        repository
            .getReachabilityList(userAccountId, phoneServiceId, false, forNotificationType, callback)
    }

    /**
     * Errors skip the second load.
     */
    override fun onError(error: String?) {
        callback.onError(error)
    }

}

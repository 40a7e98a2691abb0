/*
 * Lets a Notification result reach a caller that takes Any. The Notification is handed over as the
 * success value, and errors pass through unchanged.
 */
package th.co.velravo.rest.client.notification

import th.co.velravo.rest.client.notification.data.INotificationsDataSource
import th.co.velravo.rest.model.notification.Notification

class RegisterSuccessForwardCallback(
        private val callback: INotificationsDataSource.NotificationsCallBack<Any>) : INotificationsDataSource.NotificationsCallBack<Notification> {

    override fun onSuccess(result: Notification) {
        this.callback.onSuccess(result)
    }

    override fun onError(error: String?) {
        this.callback.onError(error)
    }
}

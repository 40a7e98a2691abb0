/*
 * Passes the result of repository.encryption unchanged to the wrapped callback, for success and
 * error alike. It adds no behaviour of its own and keeps no state.
 */
package th.co.velravo.rest.client.notification

import th.co.velravo.rest.client.notification.data.INotificationsDataSource.NotificationsCallBack
import th.co.velravo.rest.model.notification.Notification

class GetNotificationAfterEncryptCallback(
        private val callback: NotificationsCallBack<Notification>) : NotificationsCallBack<Notification> {

    override fun onSuccess(result: Notification) {
        this.callback.onSuccess(result)
    }

    override fun onError(error: String?) {
        this.callback.onError(error)
    }
}

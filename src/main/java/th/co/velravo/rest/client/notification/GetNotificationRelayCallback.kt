/*
 * Relays both outcomes of repository.encryption unchanged to the caller's callback, as used by
 * GetNotificationEncryptFallbackCallback. It keeps no state beyond the wrapped callback.
 */
package th.co.velravo.rest.client.notification

import th.co.velravo.rest.client.notification.data.INotificationsDataSource.NotificationsCallBack
import th.co.velravo.rest.model.notification.Notification

class GetNotificationRelayCallback(
        private val callback: NotificationsCallBack<Notification>) : NotificationsCallBack<Notification> {

    override fun onSuccess(result: Notification) {
        this.callback.onSuccess(result)
    }

    override fun onError(error: String?) {
        this.callback.onError(error)
    }
}

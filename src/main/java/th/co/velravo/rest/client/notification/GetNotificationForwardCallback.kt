/*
 * Forwards a Notification result or an error message to the wrapped callback without change. The
 * error string may be null and is passed on as it is.
 */
package th.co.velravo.rest.client.notification

import th.co.velravo.rest.client.notification.data.INotificationsDataSource
import th.co.velravo.rest.model.notification.Notification

internal class GetNotificationForwardCallback(private val callback: INotificationsDataSource.NotificationsCallBack<Notification>
) : INotificationsDataSource.NotificationsCallBack<Notification> {

  override fun onSuccess(result: Notification) {
    this.callback.onSuccess(result)
  }

  override fun onError(error: String?) {
    this.callback.onError(error)
  }
}

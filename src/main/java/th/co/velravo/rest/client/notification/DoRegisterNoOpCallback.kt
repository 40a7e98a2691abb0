/*
 * Ignores both outcomes. It is used where a local register-status write must not start any further
 * step, as after a failed registration.
 */
package th.co.velravo.rest.client.notification

import th.co.velravo.rest.client.notification.data.INotificationsDataSource
import th.co.velravo.rest.model.notification.Notification

internal class DoRegisterNoOpCallback : INotificationsDataSource.NotificationsCallBack<Notification> {

  override fun onSuccess(result: Notification) {
  }

  override fun onError(error: String?) {
  }
}

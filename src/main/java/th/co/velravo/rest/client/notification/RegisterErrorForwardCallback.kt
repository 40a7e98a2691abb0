/*
 * Turns any outcome into an error for the caller. A success is reported as onError with the fixed
 * errorMessage given at construction, while a failure passes its own error through.
 */
package th.co.velravo.rest.client.notification

import th.co.velravo.rest.client.notification.data.INotificationsDataSource
import th.co.velravo.rest.model.notification.Notification

internal class RegisterErrorForwardCallback(
    private val callback: INotificationsDataSource.NotificationsCallBack<Any>,
    private val errorMessage: String) : INotificationsDataSource.NotificationsCallBack<Notification> {

  override fun onSuccess(result: Notification) {
    this.callback.onError(errorMessage)
  }

  override fun onError(error: String?) {
    this.callback.onError(error)
  }
}

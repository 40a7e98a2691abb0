/*
 * Takes the Notification from an encryption step, marks it as registered and stores it locally
 * under the user account's id. The caller's callback receives the result of that write, and errors
 * go straight to the caller.
 */
package th.co.velravo.rest.client.notification

import th.co.velravo.rest.client.notification.data.INotificationsDataSource
import th.co.velravo.rest.model.notification.Notification
import th.co.velravo.rest.model.useraccount.UserAccount

internal class EncryptionSaveCallback(
    private val repository: NotificationsRepository,
    private val userAccount: UserAccount,
    private val callback: INotificationsDataSource.NotificationsCallBack<Notification>) : INotificationsDataSource.NotificationsCallBack<Notification> {

  override fun onSuccess(result: Notification) {
    // The flag is set on the result before it is written, so the stored copy carries it.
    result.didRegister = true
    this.repository.notificationLocalDataSource.updateNotification(
      this.userAccount.userAccountId,
        result,
      this.callback)
  }

  override fun onError(error: String?) {
    this.callback.onError(error)
  }
}

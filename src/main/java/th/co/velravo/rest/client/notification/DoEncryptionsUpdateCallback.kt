/*
 * Receives a Notification for one account during doEncryptions and writes it to local storage
 * under that account's id. DoEncryptionsRemoveCallback continues the pass after the write. On
 * error it only reports to the caller's callback and does not call doEncryptions again.
 */
package th.co.velravo.rest.client.notification

import th.co.velravo.rest.client.notification.data.INotificationsDataSource
import th.co.velravo.rest.model.notification.Notification
import th.co.velravo.rest.model.useraccount.UserAccount

internal class DoEncryptionsUpdateCallback(private val repository: NotificationsRepository,
                                          private val account: UserAccount,
                                          private val callback: INotificationsDataSource.NotificationsCallBack<Any>?
) : INotificationsDataSource.NotificationsCallBack<Notification> {

  override fun onSuccess(result: Notification) {
    this.repository.notificationLocalDataSource.updateNotification(
      this.account.userAccountId,
      result,
      DoEncryptionsRemoveCallback(this.repository,
        this.account,
        this.callback
      )
    )
  }

  override fun onError(error: String?) {
    // With a null callback the error goes unreported.
    this.callback?.onError(error)
  }
}

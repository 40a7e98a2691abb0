/*
 * Waits for a prior untyped step. On success it discards that step's result and calls
 * repository.encryption for the user account, relaying the Notification through
 * GetNotificationRelayCallback. If the prior step fails, encryption is skipped and the error goes
 * to the caller.
 */
package th.co.velravo.rest.client.notification

import th.co.velravo.rest.client.notification.data.INotificationsDataSource
import th.co.velravo.rest.model.notification.Notification
import th.co.velravo.rest.model.useraccount.UserAccount

class GetNotificationEncryptFallbackCallback(private val repository: NotificationsRepository,
                                            private val userAccount: UserAccount,
                                            private val callback: INotificationsDataSource.NotificationsCallBack<Notification>
) : INotificationsDataSource.NotificationsCallBack<Any> {

  override fun onSuccess(result: Any) {
    this.repository.encryption(
      this.userAccount,
        GetNotificationRelayCallback(this.callback))
  }

  override fun onError(error: String?) {
    this.callback.onError(error)
  }
}

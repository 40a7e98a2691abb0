/*
 * Closes one account's turn in the doUnregister pass once its local status write finishes. Either
 * outcome removes the account from tempUnregisterAccounts and calls doUnregister again with the
 * caller's callback.
 */
package th.co.velravo.rest.client.notification

import th.co.velravo.rest.client.notification.data.INotificationsDataSource.NotificationsCallBack
import th.co.velravo.rest.model.notification.Notification
import th.co.velravo.rest.model.useraccount.UserAccount

internal class DoUnregisterRemoveCallback(
    private val repository: NotificationsRepository,
    private val account: UserAccount,
    private val callback: NotificationsCallBack<Any>?) : NotificationsCallBack<Notification> {

  override fun onSuccess(result: Notification) {
      repository.tempUnregisterAccounts.remove(account)
    repository.doUnregister(callback)
  }

  override fun onError(error: String?) {
      repository.tempUnregisterAccounts.remove(account)
    repository.doUnregister(callback)
  }
}

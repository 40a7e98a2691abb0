/*
 * Ends one account's turn in the doRegister pass after encryption. Both outcomes remove the
 * account from tempRegisterAccounts and call doRegister again with the same caller callback, so an
 * encryption failure does not reach the caller from here.
 */
package th.co.velravo.rest.client.notification

import th.co.velravo.rest.client.notification.data.INotificationsDataSource.NotificationsCallBack
import th.co.velravo.rest.model.notification.Notification
import th.co.velravo.rest.model.useraccount.UserAccount

internal class DoRegisterRemoveCallback(
    private val repository: NotificationsRepository,
    private val account: UserAccount,
    private val callback: NotificationsCallBack<Any>?) : NotificationsCallBack<Notification> {

  override fun onSuccess(result: Notification) {
      repository.tempRegisterAccounts.remove(account)
    repository.doRegister(callback)
  }

  override fun onError(error: String?) {
      repository.tempRegisterAccounts.remove(account)
    repository.doRegister(callback)
  }
}

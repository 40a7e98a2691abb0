/*
 * Follows the local save of a registered status. On success it runs repository.encryption for the
 * account and finishes through DoRegisterRemoveCallback. On failure it skips encryption, drops the
 * account from tempRegisterAccounts and resumes doRegister.
 */
package th.co.velravo.rest.client.notification

import th.co.velravo.rest.client.notification.data.INotificationsDataSource.NotificationsCallBack
import th.co.velravo.rest.model.notification.Notification
import th.co.velravo.rest.model.useraccount.UserAccount

internal class DoRegisterEncryptCallback(
    private val repository: NotificationsRepository,
    private val account: UserAccount,
    private val callback: NotificationsCallBack<Any>?) : NotificationsCallBack<Notification> {

  /**
   * The saved Notification is unused; only a successful save triggers encryption.
   */
  override fun onSuccess(result: Notification) {
    repository.encryption(
      account,
        DoRegisterRemoveCallback(
            repository,
            account, callback))
  }

  override fun onError(error: String?) {
      repository.tempRegisterAccounts.remove(account)
    repository.doRegister(callback)
  }
}

/*
 * Handles the remote unregister response for one account and device token. On success it sets the
 * local register status to false, tagged with the account's appDeviceId, and
 * DoUnregisterRemoveCallback moves the pass on. On failure it skips the local write, removes the
 * account from tempUnregisterAccounts and calls doUnregister directly.
 */
package th.co.velravo.rest.client.notification

import th.co.velravo.rest.client.notification.data.INotificationsDataSource.NotificationsCallBack
import th.co.velravo.rest.model.useraccount.UserAccount

internal class DoUnregisterStatusCallback(private val repository: NotificationsRepository,
                                         private val account: UserAccount,
                                         private val deviceToken: String,
                                         private val callback: NotificationsCallBack<Any>?) : NotificationsCallBack<Any> {

  override fun onSuccess(result: Any) {
    repository.notificationLocalDataSource.updateNotificationRegisterStatus(
      account.userAccountId,
      deviceToken,
      false,
        account.appDeviceId,
      DoUnregisterRemoveCallback(
          repository,
        account, callback))
  }

  override fun onError(error: String?) {
      repository.tempUnregisterAccounts.remove(account)
    repository.doUnregister(callback)
  }
}

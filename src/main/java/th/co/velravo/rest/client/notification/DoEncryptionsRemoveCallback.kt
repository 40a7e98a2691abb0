/*
 * Finishes one account's step in the repository's doEncryptions pass. Whether the local update
 * succeeded or failed, the account is dropped from tempEncryptionAccounts and doEncryptions runs
 * again with the same caller callback.
 */
package th.co.velravo.rest.client.notification

import th.co.velravo.rest.client.notification.data.INotificationsDataSource
import th.co.velravo.rest.model.notification.Notification
import th.co.velravo.rest.model.useraccount.UserAccount

internal class DoEncryptionsRemoveCallback(private val repository: NotificationsRepository,
                                          private val account: UserAccount,
                                          private val callback: INotificationsDataSource.NotificationsCallBack<Any>?
) : INotificationsDataSource.NotificationsCallBack<Notification> {

  override fun onSuccess(result: Notification) {
    // Both branches do the same, so a failed update still moves on to doEncryptions.
    repository.tempEncryptionAccounts.remove(account)
    repository.doEncryptions(callback)
  }

  override fun onError(error: String?) {
    repository.tempEncryptionAccounts.remove(account)
    repository.doEncryptions(callback)
  }
}

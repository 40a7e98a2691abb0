/*
 * Handles the remote register response for one account and device token. A success is tracked
 * through TrackingManager, then the local register status is set to true with the account's
 * appDeviceId, and DoRegisterEncryptCallback continues to encryption. A failure drops the account
 * from tempRegisterAccounts, resumes doRegister, and records a false status whose result is
 * ignored.
 */
package th.co.velravo.rest.client.notification

import th.co.velravo.rest.client.feedback.tracking.TrackingManager
import th.co.velravo.rest.client.feedback.tracking.data.local.TrackableFunction
import th.co.velravo.rest.client.notification.data.INotificationsDataSource.NotificationsCallBack
import th.co.velravo.rest.model.feedback.TrackingProperty
import th.co.velravo.rest.model.useraccount.UserAccount

class DoRegisterStatusCallback(
    private val repository: NotificationsRepository,
    private val account: UserAccount,
    private val deviceToken: String,
    private val callback: NotificationsCallBack<Any>?) : NotificationsCallBack<Any> {

  override fun onSuccess(result: Any) {

    // Tracked before the local update, so the event is logged whatever that update returns.
    TrackingManager.getInstance(repository.context).tracking(account, TrackableFunction.APP_NOTIFICATION,
            listOf(TrackingProperty("action", "notification_registered"),
                    TrackingProperty("device_token", deviceToken)))

    repository.notificationLocalDataSource.updateNotificationRegisterStatus(
      this.account.userAccountId,
        this.deviceToken,
        true,
        this.account.appDeviceId,
        DoRegisterEncryptCallback(
            repository,
            account,
            callback))
  }

  override fun onError(error: String?) {
    repository.tempRegisterAccounts.remove(account)
    repository.doRegister(callback)
    repository.notificationLocalDataSource.updateNotificationRegisterStatus(
      this.account.userAccountId,
        this.deviceToken,
        false,
        this.account.appDeviceId,
        DoRegisterNoOpCallback())
  }
}

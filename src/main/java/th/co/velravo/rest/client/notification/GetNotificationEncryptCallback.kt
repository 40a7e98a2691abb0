/*
 * Links an untyped first step to encryption. When that step succeeds, its result is ignored and
 * repository.encryption runs for the user account, with GetNotificationAfterEncryptCallback
 * delivering the Notification. An error from the first step goes straight to the caller without
 * encrypting.
 */
package th.co.velravo.rest.client.notification

import th.co.velravo.rest.client.notification.data.INotificationsDataSource.NotificationsCallBack
import th.co.velravo.rest.model.notification.Notification
import th.co.velravo.rest.model.useraccount.UserAccount

class GetNotificationEncryptCallback(
        private val repository: NotificationsRepository,
        private val userAccount: UserAccount,
        private val callback: NotificationsCallBack<Notification>) : NotificationsCallBack<Any> {

    override fun onSuccess(result: Any) {
        repository.encryption(
                userAccount,
                GetNotificationAfterEncryptCallback(
                        callback))
    }

    override fun onError(error: String?) {
        this.callback.onError(error)
    }
}

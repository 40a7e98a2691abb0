/*
 * Defines the asynchronous operations on a user account's notification settings: fetching them,
 * registering or unregistering one or several accounts, encryption, updating a Notification, and
 * updating a push message by its id and a document id. Nothing is returned directly; each result
 * or error message reaches the caller through NotificationsCallBack.
 */
package th.co.velravo.rest.client.notification.data

import th.co.velravo.rest.model.notification.Notification
import th.co.velravo.rest.model.useraccount.UserAccount

interface INotificationsDataSource {
    fun getNotification(
        userAccount: UserAccount,
        forceRegister: Boolean,
        callback: NotificationsCallBack<Notification>
    )

    fun register(userAccount: UserAccount, callback: NotificationsCallBack<Any>)
    fun unregister(userAccount: UserAccount, callback: NotificationsCallBack<Any>)
    fun registers(accounts: List<UserAccount>, callback: NotificationsCallBack<Any>)
    fun unregisters(accounts: List<UserAccount>, callback: NotificationsCallBack<Any>)
    fun encryption(userAccount: UserAccount, callback: NotificationsCallBack<Notification>)
    fun encryptions(accounts: List<UserAccount>, callback: NotificationsCallBack<Any>?)
    fun updateNotification(
        userAccount: UserAccount,
        notification: Notification,
        callback: NotificationsCallBack<Notification>
    )

    fun updatePushMessage(
        userAccount: UserAccount,
        pushMessageId: String,
        documentId: String,
        callback: NotificationsCallBack<Any>?
    )

    /**
     * Receives the outcome of a call: onSuccess with the typed result, or onError with a message
     * that may be null.
     */
    interface NotificationsCallBack<T> {
        fun onSuccess(result: T)
        fun onError(error: String?)
    }
}

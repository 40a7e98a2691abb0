/*
 * Receives the result of an encryption notification registration and only writes a debug log line
 * tagged with the class name and the account's username; neither the notification nor the error
 * text is used.
 */
package th.co.velravo.rest.client.account

import android.util.Log
import th.co.velravo.rest.client.notification.data.INotificationsDataSource
import th.co.velravo.rest.model.notification.Notification
import th.co.velravo.rest.model.useraccount.UserAccount

class EncryptionRegistrationCallback(private val account: UserAccount) : INotificationsDataSource.NotificationsCallBack<Notification> {

    override fun onSuccess(result: Notification) {
        Log.d(this::class.java.simpleName, "Register for encryption notification success : ${account.username} ")
    }

    override fun onError(error: String?) {
        Log.d(this::class.java.simpleName, "Register for encryption notification failed! : ${account.username} ")

    }

}

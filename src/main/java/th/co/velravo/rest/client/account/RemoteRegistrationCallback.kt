/*
 * On successful remote registration it logs and requests encryption registration for the same
 * account, whose outcome is only logged; on failure it logs and stops.
 */
package th.co.velravo.rest.client.account

import android.util.Log
import th.co.velravo.rest.client.notification.data.INotificationsDataSource
import th.co.velravo.rest.model.notification.Notification
import th.co.velravo.rest.model.useraccount.UserAccount

class RemoteRegistrationCallback(private val account: UserAccount, private val accountManager: AccountManager) : INotificationsDataSource.NotificationsCallBack<Any> {

    override fun onSuccess(result: Any) {
        Log.d(this::class.java.simpleName, "Register for remote notification success : ${account.username} ")
        // A result that is not a Notification throws ClassCastException here, before encryption is
        // requested.
        result as Notification
        accountManager.notificationsRepository.encryption(account,EncryptionRegistrationCallback(account))
    }

    override fun onError(error: String?) {
        Log.d(this::class.java.simpleName, "Register for remote notification failed! : ${account.username} ")
    }
}

/*
 * Starts remote notification registration once the stored record shows notifications enabled; a
 * missing record does nothing.
 */
package th.co.velravo.rest.client.account

import th.co.velravo.rest.client.account.data.source.local.AccountsLocalDataSource
import th.co.velravo.rest.model.useraccount.UserAccount

class NotificationSettingCallback(private val accountManager: AccountManager, private val account: UserAccount) : AccountsLocalDataSource.GetDataCallback<UserAccount> {
    override fun onDataLoaded(result: UserAccount) {
        // Only a non-null setting with notificationEnable exactly 1 triggers registration, which
        // uses the account given here, not the loaded one.
        result.setting?.let { setting ->
            if (setting.notificationEnable == 1) {
                accountManager.notificationsRepository.register(account,RemoteRegistrationCallback(account,accountManager))
            }
        }
    }

    override fun onDataNotAvailable() {}
}

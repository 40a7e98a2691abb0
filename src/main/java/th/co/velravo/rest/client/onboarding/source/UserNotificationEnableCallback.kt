/*
 * Turns an account lookup into a yes/no flag for notifications: true only when settings exist and
 * notificationEnable is 1. Missing settings, any other value, or a lookup error all give false.
 */
package th.co.velravo.rest.client.onboarding.source

import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.model.useraccount.UserAccount

class UserNotificationEnableCallback(private val callback: (Boolean) -> Unit): AccountsDataSource.GetDataCallback<UserAccount> {

    override fun onDataLoaded(result: UserAccount) {
        if (result.setting != null  && result.setting!!.notificationEnable ==1) {
            callback.invoke(true)
        } else {
            callback.invoke(false)
        }
    }

    override fun onError(error: String?) {
        callback.invoke(false)
    }
}

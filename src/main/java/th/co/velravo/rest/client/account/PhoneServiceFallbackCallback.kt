/*
 * Handles the local phone-service lookup: a stored phone service goes straight to the caller, and
 * a miss hands the same caller back to AccountManager.getPhoneService with the flag set to true.
 */
package th.co.velravo.rest.client.account

import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.client.account.data.source.local.AccountsLocalDataSource
import th.co.velravo.rest.model.phoneservice.PhoneService
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Callback for phone service fallback
 *
 * @property callback GetDataCallback<PhoneService>
 * @property accountManager AccountManager
 * @property account UserAccount
 *
 */
class PhoneServiceFallbackCallback(
    private val callback: AccountsDataSource.GetDataCallback<PhoneService>,
    private val accountManager: AccountManager,
    private val account: UserAccount
) : AccountsLocalDataSource.GetDataCallback<PhoneService> {

    override fun onDataLoaded(result: PhoneService) {
        callback.onDataLoaded(result)
    }

    override fun onDataNotAvailable() {
        // The original callback is passed on, so the caller receives whatever this second call
        // delivers.
        accountManager.getPhoneService(account, true, callback)
    }
}

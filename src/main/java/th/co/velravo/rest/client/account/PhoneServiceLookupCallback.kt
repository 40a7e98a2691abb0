/*
 * Handles a fetched phone service: records its id on the account, persists the account, then saves
 * the phone service; the caller is answered only after the save, through a new getPhoneService
 * call.
 */
package th.co.velravo.rest.client.account

import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.model.phoneservice.PhoneService
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Callback for phone service lookup
 *
 * @property account UserAccount
 * @property accountManager AccountManager
 * @property callback GetDataCallback<PhoneService>
 *
 */
class PhoneServiceLookupCallback(
    private val account: UserAccount,
    private val accountManager: AccountManager,
    private val callback: AccountsDataSource.GetDataCallback<PhoneService>
) : AccountsDataSource.GetDataCallback<PhoneService> {

    override fun onDataLoaded(result: PhoneService) {
        // Assigned before updateAccount so the persisted account carries the new phoneServiceId.
        account.phoneServiceId = result.phoneServiceId
        accountManager.accountsLocalDataSource.updateAccount(account)
        accountManager.accountsLocalDataSource.savePhoneService(
            result,
            PhoneServiceSavedHandler(accountManager, account, callback)
        )
    }

    override fun onError(error: String?) {
        // Errors pass straight through without touching the account.
        callback.onError(error)
    }
}

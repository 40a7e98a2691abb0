/*
 * Runs after a phone service is saved, ignores the saved object and calls
 * AccountManager.getPhoneService again with false, passing the caller's callback along so it
 * receives that call's result.
 */
package th.co.velravo.rest.client.account

import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.model.phoneservice.PhoneService
import th.co.velravo.rest.model.useraccount.UserAccount

internal class PhoneServiceSavedHandler(
    private val accountManager: AccountManager,
    private val account: UserAccount,
    private val callback: AccountsDataSource.GetDataCallback<PhoneService>
) : (PhoneService) -> Unit {

    override fun invoke(phoneService: PhoneService) {
        accountManager.getPhoneService(account, false, callback)
    }
}

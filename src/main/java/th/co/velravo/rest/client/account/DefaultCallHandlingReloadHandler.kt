/*
 * Runs after a phone service has been obtained and requests the default call handling again, for
 * the account captured at construction.
 */
package th.co.velravo.rest.client.account

import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.model.phoneservice.DefaultCallHandling
import th.co.velravo.rest.model.phoneservice.PhoneService
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Handler for request to  retrieve default call handling.
 */
class DefaultCallHandlingReloadHandler(private val accountManager: AccountManager,
                                       private val account: UserAccount,
                                       private val callback: AccountsDataSource.GetDataCallback<DefaultCallHandling>) : (PhoneService) -> Unit {
    /**
     * The PhoneService argument is unused; its arrival only triggers the lookup.
     */
    override fun invoke(p1: PhoneService) {
        // The lookup is made with isRemote = false, and the stored callback is handed over to
        // receive its result.
        accountManager.getDefaultCallHandling(account = account,
                                              isRemote = false,
                                              callback = callback)
    }
}

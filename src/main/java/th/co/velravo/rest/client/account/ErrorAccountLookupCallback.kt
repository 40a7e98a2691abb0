/*
 * Forwards a locally found account to the caller; when none exists the held account is delivered
 * through onDataLoaded instead, so this path never calls onError.
 */
package th.co.velravo.rest.client.account

import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.client.account.data.source.local.AccountsLocalDataSource
import th.co.velravo.rest.model.useraccount.UserAccount

class ErrorAccountLookupCallback(private val callback: AccountsDataSource.GetDataCallback<UserAccount>, private val account: UserAccount) : AccountsLocalDataSource.GetDataCallback<UserAccount> {
    override fun onDataLoaded(result: UserAccount) {
        callback.onDataLoaded(result)
    }

    override fun onDataNotAvailable() {
        callback.onDataLoaded(account)
    }
}

/*
 * Forwards a local lookup to a data-source callback and never reports an error: a stored record is
 * passed on when found, otherwise the account given at construction is passed instead.
 */
package th.co.velravo.rest.client.account

import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.client.account.data.source.local.AccountsLocalDataSource
import th.co.velravo.rest.model.useraccount.UserAccount

class AccountLookupCallback(private val callback: AccountsDataSource.GetDataCallback<UserAccount>,
                            private val account: UserAccount) : AccountsLocalDataSource.GetDataCallback<UserAccount> {
    override fun onDataLoaded(result: UserAccount) {
        callback.onDataLoaded(result)
    }

    override fun onDataNotAvailable() {
        callback.onDataLoaded(account)
    }
}

/*
 * Acts as a Boolean completion function that reloads the stored accounts from the manager's local
 * data source and hands them to the wrapped callback.
 */
package th.co.velravo.rest.client.account

import th.co.velravo.rest.client.account.data.source.local.AccountsLocalDataSource
import th.co.velravo.rest.model.useraccount.UserAccount

class RefreshAccountsTokenHandler(
        private val accountManager: AccountManager,
        private val callback: (List<UserAccount>?) -> Unit): (Boolean) -> Unit {
    /**
     * isSuccess is not read, so the reload happens after both outcomes; the callback gets null
     * when no data is available.
     */
    override fun invoke(isSuccess: Boolean) {
        accountManager.accountsLocalDataSource.getAccounts(object : AccountsLocalDataSource.LoadDataListCallback<UserAccount> {
            override fun onDataListLoaded(results: List<UserAccount>) {
                callback(results)
            }

            override fun onDataNotAvailable() {
                callback(null)
            }
        })
    }
}

/*
 * Adapts a local data source callback to an AccountsDataSource callback, forwarding loaded
 * accounts and turning a missing result into an error message.
 */
package th.co.velravo.rest.client.account

import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.client.account.data.source.local.AccountsLocalDataSource
import th.co.velravo.rest.model.useraccount.UserAccount

class UpdateAccountCallback(
        private val callback: AccountsDataSource.GetDataCallback<UserAccount>?,
        private val accountManager: AccountManager) : AccountsLocalDataSource.GetDataCallback<UserAccount> {
    override fun onDataLoaded(result: UserAccount) {
        callback?.onDataLoaded(result)
    }

    override fun onDataNotAvailable() {
        // The message is built from this class's simple name; with a null callback both outcomes
        // are dropped.
        callback?.onError(accountManager.errorMessageHandler.databaseServiceErrorMessageHandler(this.javaClass.simpleName))
    }
}

/*
 * Passes the list of all user accounts from the local source to an AccountsDataSource list
 * callback, and turns a lack of data into an error.
 */
package th.co.velravo.rest.client.account

import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.client.account.data.source.local.AccountsLocalDataSource
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Callback to get all user accounts from the local data source.
 */
class GetAccountsCallback(
        private val callback: AccountsDataSource.LoadDataListCallback<UserAccount>,
        private val accountManager: AccountManager) :
        AccountsLocalDataSource.LoadDataListCallback<UserAccount> {
    /**
     * The list is forwarded as received, including when it is empty.
     */
    override fun onDataListLoaded(results: List<UserAccount>) {
        callback.onDataListLoaded(results)
    }

    /**
     * The local callback carries no reason, so the error text is built by the error message
     * handler from the simple name GetAccountsCallback.
     */
    override fun onDataNotAvailable() {
        callback.onError(
                accountManager.errorMessageHandler
                        .databaseServiceErrorMessageHandler(javaClass.simpleName))
    }
}

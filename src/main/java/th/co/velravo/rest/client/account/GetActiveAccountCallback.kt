/*
 * Hands the active account read from the local database to an AccountsDataSource callback, or
 * reports an error when there is none.
 */
package th.co.velravo.rest.client.account

import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.client.account.data.source.local.AccountsLocalDataSource
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Callback for the local database data source.
 */
class GetActiveAccountCallback(private val callback : AccountsDataSource.GetDataCallback<UserAccount>,
                               private val accountManager: AccountManager)
    : AccountsLocalDataSource.GetDataCallback<UserAccount> {
    override fun onDataLoaded(results: UserAccount) {
        callback.onDataLoaded(results)
    }

    /**
     * When there is no active account, the caller gets an error whose text the error message
     * handler builds from the simple name GetActiveAccountCallback.
     */
    override fun onDataNotAvailable() {
        callback.onError(
                accountManager.errorMessageHandler
                        .databaseServiceErrorMessageHandler(javaClass.simpleName))
    }
}

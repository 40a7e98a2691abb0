/*
 * Connects a single-account lookup in the local database to an AccountsDataSource callback. A
 * found account is forwarded unchanged.
 */
package th.co.velravo.rest.client.account

import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.client.account.data.source.local.AccountsLocalDataSource
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Callback for the local database data source.
 */
class GetAccountCallbackTwo(private val callback : AccountsDataSource.GetDataCallback<UserAccount>,
                            private val accountManager: AccountManager)
    : AccountsLocalDataSource.GetDataCallback<UserAccount> {
    override fun onDataLoaded(results: UserAccount) {
        callback.onDataLoaded(results)
    }

    /**
     * When no account is available, the caller gets an error with text from the error message
     * handler, built from the simple name GetAccountCallbackTwo.
     */
    override fun onDataNotAvailable() {
        callback.onError(
                accountManager.errorMessageHandler
                        .databaseServiceErrorMessageHandler(javaClass.simpleName))
    }
}

package th.co.velravo.rest.client.account

import th.co.velravo.rest.client.account.data.source.local.AccountsLocalDataSource
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Callback handler for refresh accounts
 * Passes the loaded accounts, or null when none are available
 */
class AccountListCallback(private val callback: (List<UserAccount>?) -> Unit) : AccountsLocalDataSource.LoadDataListCallback<UserAccount> {
    /**
     * Results are handed on as given, with no copying or filtering. onDataNotAvailable becomes
     * null, so callers must check for null.
     */
    override fun onDataListLoaded(results: List<UserAccount>) = callback.invoke(results)

    override fun onDataNotAvailable() = callback.invoke(null)
}

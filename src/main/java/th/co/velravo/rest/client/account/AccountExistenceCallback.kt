/*
 * Turns a local account lookup into a yes/no answer: true when a record loads, false when none is
 * available.
 */
package th.co.velravo.rest.client.account

import th.co.velravo.rest.client.account.data.source.local.AccountsLocalDataSource
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Callback for account existence check
 */
class AccountExistenceCallback(private val callback: (Boolean) -> Unit) : AccountsLocalDataSource.GetDataCallback<UserAccount> {
    /**
     * The loaded account itself is discarded.
     */
    override fun onDataLoaded(result: UserAccount) = callback.invoke(true)

    override fun onDataNotAvailable() = callback.invoke(false)
}

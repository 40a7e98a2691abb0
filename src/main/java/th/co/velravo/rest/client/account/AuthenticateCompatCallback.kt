/*
 * Turns a Boolean authentication result into a UserAccount result. Success hands the stored
 * account to the wrapped callback, and failure forwards the error unchanged.
 */
package th.co.velravo.rest.client.account

import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Callback for authentication of saved account.
 */
class AuthenticateCompatCallback(private val callback: AccountsDataSource.GetDataCallback<UserAccount>,
                                 private val account: UserAccount) :
        AccountsDataSource.GetDataCallback<Boolean> {
    /**
     * The Boolean value is ignored, so a false result still reports the account as loaded.
     */
    override fun onDataLoaded(results: Boolean) {
        callback.onDataLoaded(account)
    }

    override fun onError(error: String?) {
        callback.onError(error)
    }
}

/*
 * Turns the Boolean result of saving an account into the account itself. Success and failure both
 * report the stored account, so a failed save never reaches the caller as an error.
 */
package th.co.velravo.rest.client.account

import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Callback for authentication of saved account.
 */
class AuthenticateSavedCallback(private val callback: AccountsDataSource.GetDataCallback<UserAccount>,
                                private val account: UserAccount) :
        AccountsDataSource.GetDataCallback<Boolean> {
    override fun onDataLoaded(results: Boolean) {
        callback.onDataLoaded(account)
    }

    override fun onError(error: String?) {
        callback.onDataLoaded(account)
    }
}

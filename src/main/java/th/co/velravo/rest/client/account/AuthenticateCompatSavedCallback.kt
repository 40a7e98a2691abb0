package th.co.velravo.rest.client.account

import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Callback for authentication of saved account.
 * An error does not stop the process!
 */
class AuthenticateCompatSavedCallback(private val callback: AccountsDataSource.GetDataCallback<UserAccount>,
                                      private val account: UserAccount) :
        AccountsDataSource.GetDataCallback<Boolean> {
    /**
     * The boolean result is ignored and the captured account is passed on.
     */
    override fun onDataLoaded(results: Boolean) {
        callback.onDataLoaded(account)
    }

    /**
     * Errors are reported as success, as the class comment says. The caller still receives the
     * account.
     */
    override fun onError(error: String?) {
        callback.onDataLoaded(account)
    }
}

/*
 * Relays the result of a password change to the wrapped callback unchanged. Both the loaded value
 * and the error message pass straight through.
 */
package th.co.velravo.rest.client.account

import th.co.velravo.rest.client.account.data.source.AccountsDataSource

/**
 * Callback for changing the password.
 */
internal class ChangePasswordCallback(private val callback: AccountsDataSource.GetDataCallback<Any>) : AccountsDataSource.GetDataCallback<Any> {
    override fun onDataLoaded(results: Any) {
        callback.onDataLoaded(results)
    }

    override fun onError(error: String?) {
        callback.onError(error)
    }


}

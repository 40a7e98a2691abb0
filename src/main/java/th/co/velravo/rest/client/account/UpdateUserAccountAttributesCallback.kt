/*
 * Receives patched account attributes, saves them through the manager's local data source and
 * passes the saved account to the caller's callback; errors are forwarded unchanged.
 */
package th.co.velravo.rest.client.account

import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.model.useraccount.UserAccount
import th.co.velravo.rest.model.useraccount.UserAccountAttributes

class UpdateUserAccountAttributesCallback(
    private val accountManager: AccountManager,
    private val callback: AccountsDataSource.GetDataCallback<UserAccount>
) : AccountsDataSource.GetDataCallback<UserAccountAttributes> {
    override fun onDataLoaded(result: UserAccountAttributes) {
        accountManager.accountsLocalDataSource
            .saveAccount(result){localAccount ->
                run{
                    // Forward the saved local account, if any
                    localAccount?.let {
                        // When saveAccount yields null, neither onDataLoaded nor onError is
                        // called, so the caller gets no answer.
                        callback.onDataLoaded(it)
                    }
                }
        }
    }

    override fun onError(error: String?) {
        callback.onError(error)
    }
}

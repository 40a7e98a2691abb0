/*
 * Ignores the ready flag and always reloads every stored account, handing the caller the list, or
 * null when none are available.
 */
package th.co.velravo.rest.client.account

import th.co.velravo.rest.model.useraccount.UserAccount

internal class RefreshAccountsHandler(
    private val accountManager: AccountManager,
    private val callback: (List<UserAccount>?) -> Unit
) : (Boolean) -> Unit {

    override fun invoke(ready: Boolean) {
        accountManager.accountsLocalDataSource.getAccounts(AccountListCallback(callback))
    }
}

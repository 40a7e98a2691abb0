/*
 * After each account's refresh result, null or not, removes that account from the shared list and
 * calls refreshAccountToken on the rest, so [a, b, c] becomes [b, c].
 */
package th.co.velravo.rest.client.account

import th.co.velravo.rest.model.useraccount.UserAccount

internal class RefreshTokenHandler(
    private val accountList: MutableList<UserAccount>,
    private val account: UserAccount,
    private val accountManager: AccountManager,
    private val callback: (Boolean) -> Unit
) : (UserAccount?) -> Unit {

    override fun invoke(result: UserAccount?) {
        accountList.remove(account)
        accountManager.refreshAccountToken(accountList, callback)
    }
}

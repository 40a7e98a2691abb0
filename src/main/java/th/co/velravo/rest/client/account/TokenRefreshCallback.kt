package th.co.velravo.rest.client.account

import th.co.velravo.rest.model.TokenResult
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Stores the sub-brand and brand id from the token result on the account
 *
 * @property account UserAccount
 * @property accountManager AccountManager
 *
 */
class TokenRefreshCallback(private val account: UserAccount, private val accountManager: AccountManager) : IOAuthManager.GetTokenCallBack<TokenResult> {
    override fun onSuccess(tokenResult: TokenResult) {
        // first() throws NoSuchElementException when phoneServiceData is empty. Only the first
        // entry's brandId is used.
        val data = tokenResult.details.phoneServiceData.first()
        account.subBrand = tokenResult.subBrand
        account.brandId = data.brandId
        accountManager.accountsLocalDataSource.updateAccount(account)
    }

    /**
     * Errors leave the account and its stored copy unchanged.
     */
    override fun onError(errorMessage: String) {}
}

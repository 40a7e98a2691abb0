/*
 * Completes a username and password login once the user account has been fetched. It stamps the
 * account with the brand id, the credentials and the tokens, then writes them to the token store
 * and the local accounts source. Finally it marks the account active. Activation is given an
 * AuthenticateCompatHandler, which carries the chain on by initialising settings and then
 * authenticating or saving through the compat manager. The wrapped callback hears of success only
 * at the end of that chain. Failures of the fetch itself go straight to the wrapped callback.
 */
package th.co.velravo.rest.client.account

import de.miverix.android.R

import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.model.AccessToken
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Callback for authentication of account using token.
 */
class AuthenticateCompatTokenCallback(private val accountManager: AccountManager,
                                      private val username: String,
                                      private val password: String,
                                      private val accessToken: AccessToken,
                                      private val backwardsCompatibility: Boolean,
                                      private val callback: AccountsDataSource.GetDataCallback<UserAccount>) :
        AccountsDataSource.GetDataCallback<UserAccount> {
    override fun onDataLoaded(result: UserAccount) {
        // The brand id comes from a string resource parsed with toInt(), which throws
        // NumberFormatException if the resource text is not a decimal integer.
        result.brandId = accountManager.context.resources.getString(R.string.brand_id).toInt()
        result.username = username
        result.password = password
        result.accessToken = accessToken.accessToken
        result.refreshToken = accessToken.refreshToken
        result.appDeviceId = accessToken.appDeviceId
        // The token store receives the account id as a string, together with the same credentials
        // and tokens just copied onto the account.
        accountManager.tokenStore.saveToken(userId = result.userAccountId.toString(),
                                            username = result.username,
                                            password = result.password ?: "",
                                            accessToken = accessToken.accessToken,
                                            refreshToken = accessToken.refreshToken,
                                            appDeviceId = accessToken.appDeviceId)

        // Save updated user account & mark it as the current active account
        accountManager.accountsLocalDataSource.saveAccount(result)
        // saveAccount is called before setActiveAccount. The handler gets the fetched account and
        // the raw credentials so that it can continue once activation completes.
        accountManager.accountsLocalDataSource.setActiveAccount(result,
                                                                AuthenticateCompatHandler(
                                                                        accountManager = accountManager,
                                                                        account = result,
                                                                        backwardsCompatibility = backwardsCompatibility,
                                                                        username = username,
                                                                        password = password,
                                                                        callback = callback))

    }

    /**
     * A failed account fetch is forwarded, and nothing is stored or activated.
     */
    override fun onError(error: String?) {
        callback.onError(error)
    }
}

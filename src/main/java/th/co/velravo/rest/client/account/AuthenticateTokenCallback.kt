/*
 * Completes a token-based login once the user account has been fetched. It copies the token fields
 * onto the account, writes them to the token store and the local accounts source, and then marks
 * the account active. Unlike AuthenticateCompatTokenCallback, it takes no password and no
 * compatibility flag. It keeps the username already on the fetched account. It always continues
 * through AuthenticateSavedHandler, which saves rather than authenticates.
 */
package th.co.velravo.rest.client.account

import de.miverix.android.R

import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.model.AccessToken
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Callback for authentication of account using token.
 */
class AuthenticateTokenCallback(private val accountManager: AccountManager,
                                private val accessToken: AccessToken,
                                private val username: String,
                                private val callback: AccountsDataSource.GetDataCallback<UserAccount>) :
        AccountsDataSource.GetDataCallback<UserAccount> {
    override fun onDataLoaded(result: UserAccount) {
        result.brandId = accountManager.context.resources.getString(R.string.brand_id).toInt()
        // The password is set to a fixed literal, and the same literal is passed to the handler
        // below. The account, the token store and the compat save therefore all carry the same
        // value.
        result.password = "call"
        result.accessToken = accessToken.accessToken
        result.refreshToken = accessToken.refreshToken
        result.appDeviceId = accessToken.appDeviceId
        // The token store takes the username already on the fetched account, while the handler
        // below gets the constructor's username. A null appDeviceId is stored as an empty string.
        accountManager.tokenStore.saveToken(userId = result.userAccountId.toString(),
                                            username = result.username,
                                            password = result.password ?: "",
                                            accessToken = accessToken.accessToken,
                                            refreshToken = accessToken.refreshToken,
                                            appDeviceId = accessToken.appDeviceId ?: "")

        // Save updated user account & mark it as the current active account
        accountManager.accountsLocalDataSource.saveAccount(result)
        // The chain continues only after the account is marked active. The handler then initialises
        // settings and saves the account in the compat store.
        accountManager.accountsLocalDataSource.setActiveAccount(result,
                                                                AuthenticateSavedHandler(
                                                                        accountManager = accountManager,
                                                                        account = result,
                                                                        username = username,
                                                                        password = "call",
                                                                        callback = callback))

    }

    /**
     * A failed account fetch is forwarded, and nothing is stored or activated.
     */
    override fun onError(error: String?) {
        callback.onError(error)
    }
}

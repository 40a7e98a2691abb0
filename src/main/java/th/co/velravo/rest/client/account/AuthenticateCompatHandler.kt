/*
 * Runs once an account has been marked active. It initialises the account's settings and then
 * passes the credentials to the compat manager, which either authenticates the account or saves
 * it. The caller's GetDataCallback is wrapped, so the account captured at construction is what
 * reaches it, not the invoked argument.
 */
package th.co.velravo.rest.client.account

import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Handler for authentication of saved account.
 */
class AuthenticateCompatHandler(private val accountManager: AccountManager,
                                private val account: UserAccount,
                                private val backwardsCompatibility: Boolean,
                                private val username: String,
                                private val password: String,
                                private val callback: AccountsDataSource.GetDataCallback<UserAccount>) : (UserAccount) -> Unit {
    /**
     * The argument p1 is ignored; the account captured in the constructor is used throughout.
     */
    override fun invoke(p1: UserAccount) {
        // Settings are initialised before either compat call is started.
        accountManager.initAccountSettings(account)
        // With backwards compatibility the compat manager authenticates, and its errors reach the
        // caller. Otherwise it only saves, and AuthenticateCompatSavedCallback reports the account
        // as loaded even when saving fails.
        if(backwardsCompatibility) {
            accountManager.accountCompatManager.authenticateAccount(username = username,
                                                                    password = password,
                                                                    callback = AuthenticateCompatCallback(
                                                                            callback = callback,
                                                                            account = account))
        } else {
            accountManager.accountCompatManager.saveAccount(username = username,
                                                            password = password,
                                                            callback = AuthenticateCompatSavedCallback(
                                                                    callback = callback,
                                                                    account = account))
        }
    }
}

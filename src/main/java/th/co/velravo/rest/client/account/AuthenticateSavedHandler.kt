/*
 * Continues a login once the account has been marked active. It initialises the account's settings
 * and then saves the credentials through the compat manager. The wrapped callback receives the
 * captured account through AuthenticateSavedCallback, whether or not the save succeeds.
 */
package th.co.velravo.rest.client.account

import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Handler for authentication of saved account.
 */
class AuthenticateSavedHandler(private val accountManager: AccountManager,
                               private val account: UserAccount,
                               private val username: String,
                               private val password: String,
                               private val callback: AccountsDataSource.GetDataCallback<UserAccount>) : (UserAccount) -> Unit {
    /**
     * The invoked argument is ignored; the account given to the constructor is used.
     */
    override fun invoke(p1: UserAccount) {
        accountManager.initAccountSettings(account)
        accountManager.accountCompatManager.saveAccount(username = username,
                                                        password = password,
                                                        callback = AuthenticateSavedCallback(
                                                                callback = callback,
                                                                account = account))
    }
}

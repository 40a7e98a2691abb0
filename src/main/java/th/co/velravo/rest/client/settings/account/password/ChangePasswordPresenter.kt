/*
 * Drives the change-password screen in three steps: changePassword first checks the current
 * password through SecurePasswordManager, on success asks it to change the password, and on that
 * success re-authenticates the account through AccountManager with the new password. Each step
 * reports through the nullable view, so a null view skips all UI updates while the calls still
 * run. The presenter registers itself with the view on construction and keeps a count of failed
 * current-password attempts that start() resets.
 */
package th.co.velravo.rest.client.settings.account.password

import android.content.Context
import th.co.velravo.rest.client.account.AccountManager
import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.client.account.security.SecurePasswordManager
import th.co.velravo.rest.model.useraccount.UserAccount

class ChangePasswordPresenter(private val context: Context,
                              private val account: UserAccount,
                              private val accountManager: AccountManager,
                              private val view: ChangePasswordContract.View?) : ChangePasswordContract.Presenter {
    /**
     * Built on first use, in start() or changePassword, from the context given to the constructor.
     */
    private val securePasswordManager by lazy { SecurePasswordManager(context) }
    /**
     * Counts wrong current-password attempts since start() or since the limit was last reached; a
     * successful check leaves it unchanged.
     */
    private var passwordFailedCount = 0

    init {
        view?.presenter = this
    }
    override fun start() {
        // Resets the counter before verifying the stored secure password, so each start begins
        // with the full number of attempts.
        passwordFailedCount = 0
        securePasswordManager.verifySecurePassword(account)
    }

    override fun changePassword(currentPassword: String, newPassword: String) {
        view?.setLoadingIndicator(true)
        verifyAccountCurrentPassword(account, currentPassword, object: SecurePasswordManager.VerifyAccountPasswordCallBack{
            override fun onSuccess(result: Any) {
                securePasswordManager.changePassword(account,currentPassword, newPassword, object: SecurePasswordManager.ChangePasswordCallback {
                    override fun onSuccess(result: Any) {
                        // The loading indicator is cleared before re-authentication begins;
                        // authenticateAccount's callbacks clear it again on either outcome.
                        view?.setLoadingIndicator(false)
                        view?.onPasswordSuccessfullyChanged()

                        // authenticate with the new password
                        authenticateAccount(account.username, newPassword)
                    }

                    override fun onError(message: String) {
                        view?.setLoadingIndicator(false)
                        view?.showMessage(message)
                    }

                })
            }

            override fun onError(message: String) {
                view?.setLoadingIndicator(false)
                view?.onCurrentPasswordIsIncorrect()
                // Example: with a limit of 5, the fifth wrong password in a row calls
                // onPasswordFailedCountExceed instead of showing the message and sets the count
                // back to 0, so the next five attempts count afresh.
                passwordFailedCount++
                if (passwordFailedCount ==  CURRENT_PASSWORD_FAILED_LIMIT) {
                    view?.onPasswordFailedCountExceed()
                    passwordFailedCount = 0
                }
                else {
                    view?.showMessage(message)
                }
            }
        })
    }

    private fun authenticateAccount(username: String, password: String) {
        accountManager.authenticateAccount(username, password, false, object: AccountsDataSource.GetDataCallback<UserAccount> {
            override fun onDataLoaded(result: UserAccount) {
                view?.setLoadingIndicator(false)
                view?.onAccountAuthenticated()
            }

            override fun onError(error: String?) {
                view?.setLoadingIndicator(false)
                // A null error reaches the view as an empty message.
                view?.showMessage(if(error == null) "" else error)
            }
        })
    }

    private fun verifyAccountCurrentPassword(account: UserAccount,  currentPassword: String, callback: SecurePasswordManager.VerifyAccountPasswordCallBack) {
        securePasswordManager.verifyCurrentAccountPassword(account, currentPassword, callback)
    }

    companion object {
        /**
         * Number of wrong current passwords after which the view is told the limit was exceeded.
         */
        const val CURRENT_PASSWORD_FAILED_LIMIT = 5
    }
}

/*
 * Drives a password-change screen: changePassword first checks the current password through
 * SecurePasswordManager, then changes it, then signs the account in again through AccountManager
 * with the new password, reporting each outcome to the view. All results arrive through nested
 * callbacks, and each error branch turns the loading indicator off before showing a message. Wrong
 * current passwords are counted in one field shared across calls, which start() resets.
 */
package th.co.velravo.rest.client.account.security.password

import android.content.Context
import th.co.velravo.rest.client.account.AccountManager
import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.client.account.security.SecurePasswordManager
import th.co.velravo.rest.model.useraccount.UserAccount

class SetupPasswordPresenter(private val context: Context, private val account: UserAccount, private val accountManager: AccountManager, private val view: SetupPasswordContract.View) : SetupPasswordContract.Presenter {

    companion object {
        /**
         * Number of wrong current passwords after which the view is told the limit is exceeded
         * instead of being shown the error message.
         */
        const val CURRENT_PASSWORD_FAILED_LIMIT = 5
    }

    /**
     * Created on first use, so the context is not touched until start() or changePassword needs
     * it.
     */
    private val securePasswordManager: SecurePasswordManager by lazy {
        SecurePasswordManager(context)
    }

    override fun start() {
        // The count is otherwise cleared only when the limit is reached, not after a successful
        // check.
        passwordFailedCount = 0

        securePasswordManager.verifySecurePassword(account)
    }

    /**
     * Registers this presenter on the view as soon as it is constructed, so the view can call back
     * into it.
     */
    init {
        view.presenter = this
    }

    /**
     * Counts wrong current passwords since start() or since the limit was last hit; after four
     * failures and a success, one more failure still makes five.
     */
    private var passwordFailedCount = 0

    override fun changePassword(currentPassword: String, newPassword: String) {
        view.setLoadingIndicator(true)

        verifyAccountCurrentPassword(account, currentPassword, object : SecurePasswordManager.VerifyAccountPasswordCallBack {
            override fun onSuccess(result: Any) {
                securePasswordManager.changePassword(account, currentPassword, newPassword, object : SecurePasswordManager.ChangePasswordCallback {
                    override fun onSuccess(result: Any) {
                        // show change successfully view
                        view.setLoadingIndicator(false)
                        view.onPasswordSuccessfullyChanged()

                        // The loading indicator was already turned off above, and this call's own
                        // callbacks turn it off again when sign-in finishes.
                        authenticateAccount(account.username, newPassword)
                    }

                    override fun onError(message: String) {
                        view.setLoadingIndicator(false)
                        view.showMessage(message)
                    }

                })
            }

            override fun onError(message: String) {
                view.setLoadingIndicator(false)
                view.onCurrentPasswordIsIncorrect()
                passwordFailedCount++
                if (passwordFailedCount == CURRENT_PASSWORD_FAILED_LIMIT) {
                    view.onPasswordFailedCountExceed()
                    passwordFailedCount = 0
                } else {
                    view.showMessage(message)
                }
            }
        })
    }

    private fun authenticateAccount(username: String, password: String) {
        accountManager.authenticateAccount(username, password, false,
            object : AccountsDataSource.GetDataCallback<UserAccount> {
                override fun onDataLoaded(result: UserAccount) {

                    view.setLoadingIndicator(false)

                    view.onAccountAuthenticated()

                }

                override fun onError(error: String?) {
                    view.setLoadingIndicator(false)
                    // A null error is shown as an empty message.
                    view.showMessage(error ?: "")
                }

            })
    }

    private fun verifyAccountCurrentPassword(account: UserAccount, currentPassword: String, callback: SecurePasswordManager.VerifyAccountPasswordCallBack) {

        securePasswordManager.verifyCurrentAccountPassword(account, currentPassword, callback)
    }
}

/*
 * Handles recovery requests for the account recovery screen by passing each one to the remote data
 * source with a fixed method string and showing the view's loading indicator for the length of the
 * call. On success or failure it calls the matching view callback with the value the user entered;
 * the error text from the data source is not passed on to the view.
 */
package th.co.velravo.rest.client.settings.account.recovery

import android.content.Context
import de.miverix.android.R

/**
 * @see RecoveryAccountActivity
 * @see RecoveryAccountFragment
 */
class RecoveryAccountPresenter (private val context: Context,
                                private val view: RecoveryAccountContract.View?) : RecoveryAccountContract.Presenter {

    /**
     * Obtained lazily through AccountRecoveryRemoteDataSource.getInstance, so the data source is
     * fetched only when the first request is made.
     */
    private val accountRecoveryAccount by lazy { AccountRecoveryRemoteDataSource.getInstance(context) }

    init {
        // Registers itself with the view on construction, which is how RecoveryAccountActivity
        // links the two without keeping a reference to the presenter.
        view?.presenter = this
    }

    override fun start() {
        // Do nothing;
    }

    override fun recoveryUsernameByEmail(email: String) {
        view?.setLoadingIndicator(true)
        accountRecoveryAccount.requestUsername("email", email, object: AccountRecoveryDataSource.AccountRecoveryCallback {
            override fun onSuccess() {
                view?.setLoadingIndicator(false)
                view?.onAccountRecoverySuccess(email)
            }

            override fun onError(error: String) {
                view?.setLoadingIndicator(false)
                view?.onRecoverUsernameError(email)
            }
        })
    }

    override fun recoveryUsernameBySMS(phone: String) {
        view?.setLoadingIndicator(true)
        // Same flow as email recovery, but with the method "SMS" and the phone string passed as
        // the target.
        accountRecoveryAccount.requestUsername("SMS", phone, object: AccountRecoveryDataSource.AccountRecoveryCallback {
            override fun onSuccess() {
                view?.setLoadingIndicator(false)
                view?.onAccountRecoverySuccess(phone)
            }

            override fun onError(error: String) {
                view?.setLoadingIndicator(false)
                view?.onRecoverUsernameError(phone)
            }
        })
    }

    override fun recoveryPassword(username: String) {
        view?.setLoadingIndicator(true)
        val targetUrl = context.getString(R.string.account_recovery_target_url) // the targetURL to go back after reset the password
        // Password reset always uses the "email" method; on failure the view receives the username
        // that was requested.
        accountRecoveryAccount.resetPassword("email", username, targetUrl, object: AccountRecoveryDataSource.AccountRecoveryCallback {
            override fun onSuccess() {
                view?.setLoadingIndicator(false)
                view?.onPasswordRecoverySuccess()
            }

            override fun onError(error: String) {
                view?.setLoadingIndicator(false)
                view?.onRecoverPasswordError(username)
            }
        })
    }
}

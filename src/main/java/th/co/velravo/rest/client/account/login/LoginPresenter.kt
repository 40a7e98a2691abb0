/*
 * Drives login for a LoginContract.View: it shows the loading state, calls
 * AccountManager.authenticateAccount with the flag false, and on either callback clears the
 * loading state before passing on the account or the error text.
 */
package th.co.velravo.rest.client.account.login

import th.co.velravo.rest.client.account.AccountManager
import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.model.useraccount.UserAccount

class LoginPresenter(
    private val accountManager: AccountManager,
    private val view: LoginContract.View
) :
    LoginContract.Presenter {


    init {
        // Creating the presenter is enough to wire it to the view, because the view's presenter is
        // set here.
        view.presenter = this
    }

    override fun start() {

    }

    override fun login(username: String, password: String) {
        view.setLoadingIndicator(true)
        accountManager.authenticateAccount(username, password, false, object :
            AccountsDataSource.GetDataCallback<UserAccount> {
            override fun onDataLoaded(result: UserAccount) {
                view.setLoadingIndicator(false)
                view.onLoginSuccess(result)
            }

            override fun onError(error: String?) {
                view.setLoadingIndicator(false)
                view.showMessage(error!!)

            }
        })
    }
}

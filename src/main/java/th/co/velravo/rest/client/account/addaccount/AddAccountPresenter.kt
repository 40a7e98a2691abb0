/*
 * Runs the add-account flow. It first asks the account manager whether the username is already
 * stored, and reports a duplicate if so. Otherwise it authenticates the credentials, wraps the
 * request in the view's loading indicator, and passes on either the account or the error text.
 */
package th.co.velravo.rest.client.account.addaccount

import th.co.velravo.rest.client.account.AccountManager
import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.model.useraccount.UserAccount

class AddAccountPresenter(
        private val accountManager: AccountManager,
        private val view: AddAccountContract.View

) : AddAccountContract.Presenter {


    init {
        // Registers itself with the view on construction, so building the presenter is all the
        // wiring the activity needs.
        view.presenter = this
    }

    override fun start() {
    }

    override fun addAccount(username: String, password: String) {
        accountManager.hasAccount(username) {
            if (it) {
                view.onAccountIsAlreadyExisted()
            } else {
                login(username, password)
            }
        }
    }


    private fun login(username: String, password: String) {
        view.setLoadingIndicator(true)
        accountManager.authenticateAccount(username, password, false, object : AccountsDataSource.GetDataCallback<UserAccount> {
            override fun onDataLoaded(account: UserAccount) {
                // The indicator is hidden before each outcome is reported, so the dialog never
                // stays up after a reply.
                view.setLoadingIndicator(false)
                view.onAddedAccountSuccess(account)

            }

            override fun onError(errorMessage: String?) {
                view.setLoadingIndicator(false)
                view.showMessage(errorMessage)
            }

        })

    }
}

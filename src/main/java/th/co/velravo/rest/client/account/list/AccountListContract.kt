/*
 * Declares both sides of the account list screen: the presenter handles logout, switch, fetch and
 * removal, and the view shows loading, accounts and messages and restarts the app.
 */
package th.co.velravo.rest.client.account.list

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * This specifies the contract between the view and the presenter.
 */
class AccountListContract {

    interface Presenter : BasePresenter {
        fun logout(accounts: List<UserAccount>)

        /**
         * The callback reports whether the switch succeeded.
         */
        fun switchAccount(account: UserAccount, callback : (Boolean) -> Unit)

        fun fetchAccounts()

        fun removeAccount(account: UserAccount)

    }

    interface View : BaseView<Presenter?> {

        fun setLoadingIndicator(active: Boolean)

        fun onAccountsLoad(accounts: List<UserAccount>)

        fun restartApplication()

        fun showMessage(message: String)

    }
}

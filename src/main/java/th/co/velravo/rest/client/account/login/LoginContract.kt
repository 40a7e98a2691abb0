/*
 * Declares the login screen's contract: the presenter receives credentials through login, and the
 * view shows progress and messages and receives the signed-in UserAccount.
 */
package th.co.velravo.rest.client.account.login

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * This specifies the contract between the view and the presenter.
 */
interface LoginContract {

    interface View : BaseView<Presenter> {
        fun showMessage(message: String)

        fun onLoginSuccess(account: UserAccount)

        fun setLoadingIndicator(active: Boolean)
    }

    interface Presenter : BasePresenter {
        fun login(username: String, password: String)
    }
}

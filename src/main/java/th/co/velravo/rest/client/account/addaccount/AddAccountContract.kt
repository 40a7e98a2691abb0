/*
 * Defines both sides of the login screen. The presenter takes a username and password. The view
 * receives the loading state, success with the account, a duplicate-account result, a
 * future-activation date, and messages as text or as a resource id.
 */
package th.co.velravo.rest.client.account.addaccount

import org.joda.time.DateTime
import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.model.useraccount.UserAccount

interface AddAccountContract {

    interface Presenter : BasePresenter {

        fun addAccount(username: String, password: String)

    }

    interface View : BaseView<Presenter> {

        fun setLoadingIndicator(active: Boolean)

        fun onAddedAccountSuccess(account: UserAccount)

        fun onAccountIsAlreadyExisted()

        fun onAccountActiveInFuture(activeDate: DateTime)

        fun showMessage(message: String?)

        fun showMessage(messageId: Int)
    }
}

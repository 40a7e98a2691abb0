package th.co.velravo.rest.client.settings.account.password

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView

/**
 *
 * This specifies the contract between the view and the presenter.
 */
interface ChangePasswordContract {
    /**
     * ChangePasswordActivity passes a ChangePasswordFragment to ChangePasswordPresenter together
     * with the account.
     */
    interface View : BaseView<Presenter?> {

        fun setLoadingIndicator(active: Boolean)

        fun showMessage(message: String)

        /** Callback when currently logged in account have been authenticated with this current user. */
        fun onAccountAuthenticated()

        fun onPasswordSuccessfullyChanged()

        fun onCurrentPasswordIsIncorrect()

        fun onPasswordFailedCountExceed()
    }

    interface Presenter : BasePresenter {

        fun changePassword(currentPassword: String, newPassword: String)
    }

}

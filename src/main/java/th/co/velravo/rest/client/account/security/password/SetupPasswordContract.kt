package th.co.velravo.rest.client.account.security.password

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView

/**
 * This contract specifies an expected behavior of the view and the presenter.
 * Therefore it should be decoupled from its implementation
 */
interface SetupPasswordContract {

    /**
     * Implemented by SetupPasswordFragment, which turns success into the final page and
     * authentication into a delayed app restart.
     */
    interface View: BaseView<Presenter> {

        /**
         * Called when loading activity should be shown or hidden
         */
        fun setLoadingIndicator(active: Boolean)

        /**
         * Shows message in a way specified by view implementation
         * Toast, snack etc...
         */
        fun showMessage(message: String)

        /**
         * Called when current User's password is incorrect
         */
        fun onCurrentPasswordIsIncorrect()

        /**
         * Called when user has entered incorrect password for too many times
         */
        fun onPasswordFailedCountExceed()

        /**
         * Called when setup/change password was successful
         */
        fun onPasswordSuccessfullyChanged()

        /**
         * Called when user is authenticated
         */
        fun onAccountAuthenticated()

    }

    /**
     * Its only action is the password change; every outcome is reported back through the View
     * callbacks.
     */
    interface Presenter: BasePresenter {

        /**
         * Called from the form page's save button with both entered passwords.
         */
        fun changePassword(currentPassword: String, newPassword: String)

    }

}

/*
 * Defines the view and presenter roles for account recovery: the presenter offers username
 * recovery by email or SMS and password recovery by username, and the view receives the loading
 * state and one callback for each outcome.
 */
package th.co.velravo.rest.client.settings.account.recovery

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView

interface RecoveryAccountContract {

    interface View : BaseView<Presenter?> {
        fun setLoadingIndicator(active: Boolean)

        fun onAccountRecoverySuccess(target: String)

        fun onPasswordRecoverySuccess()

        fun onRecoverUsernameError(target: String)

        fun onRecoverPasswordError(username: String)

        fun showMessage(message: String)
    }

    interface Presenter: BasePresenter {
        fun recoveryUsernameByEmail(email: String)

        fun recoveryUsernameBySMS(phone:String)

        fun recoveryPassword(username: String)
    }
}

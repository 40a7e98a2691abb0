/*
 * Pairs the account recovery screen with its presenter. The presenter gets its view through setup
 * and starts username or password recovery from the entered text. The view shows loading, the
 * outcome and which recovery actions are enabled.
 */
package de.miverix.android.accounts.recovery

import de.miverix.android.common.mvp.BasePresenter
import de.miverix.android.common.mvp.BaseView

interface AccountRecoveryContract {

    interface View : BaseView<Presenter> {

        fun showLoadingIndicator(show: Boolean)

        fun showSuccessfullyRecoveryMessage(method: String)

        fun showErrorMessage(message: Int)

        fun setEnableRecoveryUsername(enable: Boolean)

        fun setEnableRecoveryPassword(enable: Boolean)
    }

    interface Presenter : BasePresenter {

        fun setup(view: View)

        fun recoveryUsername(inputText: String)

        fun recoveryPassword(username: String)
    }
}

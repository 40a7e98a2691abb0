/*
 * MVP contract for the accounts dialog, in which the presenter logs out accounts or switches the
 * active one.
 */
package th.co.velravo.rest.client.account.dialog

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.model.useraccount.UserAccount

interface AccountsDialogContract {

    interface View : BaseView<Presenter?> {

        /**
         * Receives the account to restart with, which may be null.
         */
        fun restartApplication(userAccount: UserAccount?)

    }

    interface Presenter : BasePresenter {

        fun logout(accounts: List<UserAccount>)

        /**
         * The callback reports whether the switch succeeded.
         */
        fun switchAccount(account: UserAccount, callback: (Boolean) -> Unit)

    }

}

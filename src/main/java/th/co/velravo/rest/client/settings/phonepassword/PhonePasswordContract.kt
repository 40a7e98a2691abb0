/*
 * Defines the two sides of the telephone-password screen: the presenter loads and updates a
 * UserAccount and reports back through the view's loading, message and result callbacks, while the
 * view holds a nullable presenter reference.
 */
package th.co.velravo.rest.client.settings.phonepassword

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.model.useraccount.UserAccount

interface PhonePasswordContract {

    interface View: BaseView<Presenter?> {
        fun setLoadingIndicator(active: Boolean)

        fun showMessage(message: String)

        fun showSnackBar(message: String?)

        fun onUserAccountLoaded(account: UserAccount)

        fun onPhonePasswordUpdated()

    }

    interface Presenter: BasePresenter {

        fun fetchAccount(account: UserAccount, isRemote: Boolean)

        fun updatePhonePassword(account: UserAccount, newPassword: String)

    }
}

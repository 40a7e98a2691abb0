/*
 * Defines the contract between the forwarding screen and its presenter: the presenter fetches an
 * account's secretary numbers, with isRemote selecting the remote source, and the view shows a
 * loading state, messages and the loaded list.
 */
package th.co.velravo.rest.client.forwarding.automatic

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.model.secretary.SecretaryPhoneNumber
import th.co.velravo.rest.model.useraccount.UserAccount

interface ForwardingAutomaticContract {
    interface View : BaseView<Presenter?> {
        fun setLoadingIndicator(isActive: Boolean)

        fun showMessage(message: String)
        fun onSecretaryNumbersLoaded(secretaryNumbers: List<SecretaryPhoneNumber>)
    }

    interface Presenter : BasePresenter {
        fun getSecretaryNumbers(account: UserAccount, isRemote: Boolean)
    }
}

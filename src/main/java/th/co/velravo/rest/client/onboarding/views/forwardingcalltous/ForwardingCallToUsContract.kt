/*
 * Pairs the forwarding-call screen's View with a Presenter that loads the secretary phone numbers
 * for an account. The numbers come back through onSecretaryNumbersLoaded, and the screen uses
 * setLoadingIndicator and showMessage for progress and messages.
 */
package th.co.velravo.rest.client.onboarding.views.forwardingcalltous

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.model.secretary.SecretaryPhoneNumber
import th.co.velravo.rest.model.useraccount.UserAccount

class ForwardingCallToUsContract {
    interface View : BaseView<Presenter?> {
        fun setLoadingIndicator(isActive: Boolean)

        fun showMessage(message: String)

        fun onSecretaryNumbersLoaded(secretaryNumbers: List<SecretaryPhoneNumber>)
    }

    interface Presenter : BasePresenter {
        fun getSecretaryNumbers(account: UserAccount, isRemote: Boolean)
    }

}

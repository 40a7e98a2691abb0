/*
 * Declares the two interfaces that link the try-out screen to its presenter. The presenter loads
 * secretary phone numbers and submits feedback. The view reports progress, messages, the loaded
 * numbers and a successful feedback send.
 */
package th.co.velravo.rest.client.onboarding.views.tryout

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.model.secretary.SecretaryPhoneNumber
import th.co.velravo.rest.model.useraccount.UserAccount

interface TryOutContract {
    interface View : BaseView<Presenter?> {
        fun setLoadingIndicator(isActive: Boolean)

        fun showMessage(message: String)

        fun onSecretaryNumbersLoaded(secretaryNumbers: List<SecretaryPhoneNumber>)

        fun showFeedbackSuccessfullySent(userAccountId: Int)
    }

    interface Presenter : BasePresenter {
        fun getSecretaryNumbers(account: UserAccount, isRemote: Boolean)

        fun submitFeedback(rating: Int, message: String?, calledBackNumber: Long?)
    }
}

/*
 * Pairs a View and a Presenter for the recovery-contacts screen, where each Presenter request
 * answers through View callbacks: fetchAccount with onUserAccountLoaded, fetchSuggestionEmail with
 * onSuggestionEmailsLoaded, the SMS and email requests with their sent callbacks, and validation
 * with success or failure. Failures of every request except fetchSuggestionEmail report their
 * message through showMessage.
 */
package th.co.velravo.rest.client.settings.account.recovery.contacts

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.model.callforwarding.Reachability
import th.co.velravo.rest.model.useraccount.UserAccount

interface AccountRecoveryContactsContract {

    /**
     * The presenter is nullable here; the presenter assigns itself in its own init block.
     */
    interface View : BaseView<Presenter?> {

        fun setLoadingIndicator(active: Boolean)

        fun showMessage(message: String)

        fun onUserAccountLoaded(account: UserAccount)

        fun onSuggestionEmailsLoaded(emails: List<Reachability>)

        fun onSMSVerificationCodeSent(phone: String)

        fun onEmailVerificationSent(email:String)

        fun onVerificationCodeValidationSuccess()

        fun onVerificationCodeValidationFailed()
    }

    interface Presenter : BasePresenter {

        fun fetchAccount(account: UserAccount, isRemote: Boolean)

        fun fetchSuggestionEmail(account: UserAccount, isRemote: Boolean)

        fun requestSMSVerificationCode(account: UserAccount, phone: String)

        fun requestEmailVerification(account: UserAccount, email: String)

        fun validation(account: UserAccount, verificationCode: String)
    }
}

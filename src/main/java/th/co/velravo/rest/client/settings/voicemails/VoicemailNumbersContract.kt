/*
 * Defines the view and presenter sides of the voicemail numbers screen. The presenter loads and
 * updates the answering machine and secretary numbers for a UserAccount and requests services; the
 * view receives results, messages and loading state.
 */
package th.co.velravo.rest.client.settings.voicemails

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.model.phoneservice.AnsweringMachine
import th.co.velravo.rest.model.secretary.SecretaryPhoneNumber
import th.co.velravo.rest.model.useraccount.UserAccount

interface VoicemailNumbersContract {

    interface View : BaseView<Presenter?> {

        fun showSnackBar(message: String?)

        fun showMessage(message: String)

        /*
         * Shows or hides the loading indicator
         */
        fun setLoadingIndicator(active: Boolean)

        /**
         * The answering machine may be absent, while secretary numbers always arrive as a non-null
         * list.
         */
        fun onVoicemailNumbersLoaded(answeringMachine: AnsweringMachine?, secretaryNumbers: List<SecretaryPhoneNumber>)

        fun onServiceRequested()

        fun onLinkedSecretaryNumberUpdated(number: SecretaryPhoneNumber, isEnable: Boolean)

        fun onAnsweringUpdated()

        fun onVoicemailNumberEmpty()
    }

    interface Presenter : BasePresenter {

        fun requestVoicemailService(userAccount: UserAccount, message: String)

        fun requestExtensionService(userAccount: UserAccount, message: String)

        /**
         * isLinked is the link state wanted for the given secretary number on that account.
         */
        fun updateLinkedSecretaryNumber(account: UserAccount, secretaryPhoneNumber: SecretaryPhoneNumber, isLinked: Boolean)

        fun updateAnsweringMachine(account: UserAccount, answeringMachine: AnsweringMachine)

        fun getVoicemailNumbers(account: UserAccount, isRemote: Boolean)
    }
}

/*
 * Pairs the secretary numbers fragment with its presenter. The view calls Presenter methods on
 * resume and on tag edits. The presenter answers through the View callbacks once repository calls
 * finish.
 */
package th.co.velravo.rest.client.settings.secretary.numbers

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.model.secretary.PhoneNumberTag
import th.co.velravo.rest.model.secretary.SecretaryPhoneNumber
import th.co.velravo.rest.model.useraccount.UserAccount

interface SecretaryPhoneNumbersContract {
    interface Presenter : BasePresenter {
        fun getSecretaryNumbers(account: UserAccount)
        fun addTagToSecretaryNumber(account: UserAccount, number: String, name: String)
        fun removeTagFromSecretaryNumber(
            account: UserAccount,
            number: String,
            tag: PhoneNumberTag
        )
    }

    interface View : BaseView<Presenter?> {
        fun showLoadingIndicator(active: Boolean)
        fun showMessage(message: String)
        /**
         * Gets a list already filtered to call-center numbers and sorted by number. One
         * getSecretaryNumbers call can deliver it more than once.
         */
        fun onSecretaryNumbersLoaded(secretaryNumbers: List<SecretaryPhoneNumber>)
        fun onTagAdded()
        fun onTagDeleted()
    }
}

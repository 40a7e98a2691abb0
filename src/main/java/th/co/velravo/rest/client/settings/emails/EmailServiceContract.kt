/*
 * Pairs a view and a presenter for the email screen. The presenter fetches an account's emails
 * from local or remote data. The view reacts with a loading indicator, a message, the list or an
 * empty state.
 */
package th.co.velravo.rest.client.settings.emails

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.model.phoneservice.Email
import th.co.velravo.rest.model.useraccount.UserAccount

interface EmailServiceContract {

    interface View : BaseView<Presenter?> {

        fun setLoadingIndicator(active: Boolean)

        fun showMessage(message: String)

        fun onEmailsLoaded(emails: List<Email>)

        fun onEmailEmpty()

    }

    interface Presenter : BasePresenter {

        fun fetchEmails(account: UserAccount, isRemote: Boolean)

    }
}

/*
 * Declares the two sides of the fax-number screen. The View gets callbacks for loading state,
 * messages, a loaded or empty list and a sent service request. The Presenter fetches numbers or
 * sends a request for a given UserAccount.
 */
package th.co.velravo.rest.client.settings.faxes

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.model.phoneservice.FaxNumber
import th.co.velravo.rest.model.useraccount.UserAccount

interface FaxNumbersContract {

    interface View : BaseView<Presenter?> {

        fun setLoadingIndicator(active: Boolean)

        fun showMessage(message: String)

        fun onFaxNumbersLoaded(faxNumbers: List<FaxNumber>)

        fun onFaxNumberEmpty()

        fun onServiceRequested()
    }

    interface Presenter : BasePresenter {

        fun fetchFaxNumbers(account: UserAccount, isRemote: Boolean)

        fun requestFaxNumber(account: UserAccount, message: String)
    }
}

/*
 * Declares the calls between the landline list screen and its presenter: the presenter takes the
 * account with each request and reports back through the view's loading, message and list
 * callbacks.
 */
package th.co.velravo.rest.client.settings.redirects

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.model.phoneservice.LandlineNumber
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * This specifies the contract between the view and the presenter.
 */
interface LandlineNumbersContract {

    interface View : BaseView<Presenter?> {

        fun setLoadingIndicator(active: Boolean)

        fun showMessage(message : String)

        /**
         * Unlike showMessage it accepts null, so a caller can pass a possibly missing message
         * straight through.
         */
        fun showSnackBar(message : String?)

        fun onLandlineNumbersLoaded(landlines: List<LandlineNumber>)

        fun onLandlineNumberDeleted()

        fun onLandlineNumberEmpty()
    }

    interface Presenter : BasePresenter {

        fun fetchLandlineNumbers(account: UserAccount, isRemote: Boolean)

        fun deleteLandlineNumber(account: UserAccount, landlineNumber: LandlineNumber)
    }
}

/*
 * Declares both sides of the current-information screen. The View is driven with loading state,
 * loaded or updated text and messages. The Presenter is called by the view to load or save that
 * text.
 */
package th.co.velravo.rest.client.settings.secretary.information.current

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView

interface CurrentInformationContract {

    interface View : BaseView<th.co.velravo.rest.client.settings.secretary.information.current.CurrentInformationContract.Presenter?> {
        fun onCurrentInformationUpdated(currentInfo: String)

        fun onCurrentInformationLoaded(currentInfo: String)

        fun showLoadingIndicator(active: Boolean)

        fun showSnackBar(resId: Int)

        fun showSnackBar(message: String)

        fun showMessage(message: String)
    }

    interface Presenter : BasePresenter {
        /**
         * In CurrentInformationPresenter, only a remote fetch (isRemote true) shows the loading
         * indicator.
         */
        fun getCurrentInformation(isRemote: Boolean)

        fun updateCurrentInformation(currentInfo: String)
    }
}

/*
 * Declares the View and Presenter sides of the important-information screen. The presenter drives
 * loading state, text and messages on the view, and the view asks the presenter to fetch or save
 * the text.
 */
package th.co.velravo.rest.client.settings.secretary.information.important

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView

interface ImportantInformationContract {

    interface View : BaseView<ImportantInformationContract.Presenter?> {
        fun onImportantInformationUpdated(importantInfo: String)

        fun onImportantInformationLoaded(importantInfo: String)

        fun showLoadingIndicator(active: Boolean)

        fun showSnackBar(resId: Int)

        fun showSnackBar(message: String)

        fun showMessage(message: String)
    }

    interface Presenter : BasePresenter {
        /**
         * isRemote chooses between a remote fetch and a local one.
         */
        fun getImportantInformation(isRemote: Boolean)

        fun updateImportantInformation(importantInfo: String)
    }
}

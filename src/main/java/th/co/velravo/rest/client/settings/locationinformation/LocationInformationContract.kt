package th.co.velravo.rest.client.settings.locationinformation

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.CompanyImageModel
import th.co.velravo.rest.model.customer.companylocotion.CompanyImage
import th.co.velravo.rest.model.customer.companylocotion.CompanyLocation
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * This specifies the contract between the view and the presenter.
 */
interface LocationInformationContract {

    /**
     * Implemented by the fragment. The presenter pushes results and loading state through these
     * calls.
     */
    interface View : BaseView<Presenter?> {

        /**
         * message string
         */
        fun showMessage(message: String)

        /**
         * show company location list to view
         */
        fun onCompanyLocationLoaded(companyLocation: List<CompanyLocation>)

        /**
         * set loading view active
         */
        fun setLoadingIndicator(active: Boolean)

        /**
         * show snackbar message
         */
        fun showSnackBar(messageId: Int)

    }

    /**
     * Loads locations, changes the main location and fetches images. Each call takes the account
     * explicitly, and callbacks report results back to the caller.
     */
    interface Presenter : BasePresenter {

        /**
         * get company location
         * @param isHQ Is the company location needs to query only to the HQ
         */
        fun getCompanyLocations(isRemote: Boolean, account: UserAccount, isHQ: Boolean)

        /**
         * update main location
         */
        fun updateMainLocation(account: UserAccount, companyLocation: CompanyLocation, successCallBack: () -> Unit)

        /**
         * get company image
         */
        fun getCompanyImage(account: UserAccount, companyLocationId: Int, companyImage: CompanyImage, callBack: (CompanyImageModel) -> Unit)

    }

}

/*
 * Defines the contract between the add or edit location screen and its presenter: the View carries
 * the state the activity fills in, such as mode, location ids and flags, and receives loading,
 * message and loaded-data callbacks, while the Presenter offers loading, creating, updating and
 * deleting of locations, images, the main location and company details. Several presenter calls
 * take a callBack in which the caller runs its follow-up step, such as closing the screen.
 */
package th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.client.onboarding.views.aboutyourcompany.models.AboutYourCompanyModel
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.CompanyImageModel
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.LocationImageFile
import th.co.velravo.rest.model.customer.Customer
import th.co.velravo.rest.model.customer.companylocotion.CompanyImage
import th.co.velravo.rest.model.customer.companylocotion.CompanyLocation
import th.co.velravo.rest.model.useraccount.UserAccount

interface AddEditLocationInformationContract {
    interface View : BaseView<Presenter?> {

        var companyLocationId: Int?

        var mode: String

        var companyLocations: List<CompanyLocation>

        var isHasBefore: Boolean

        var isHasOne: Boolean

        var mainCompanyLocationId: Int?

        var fromOBA: Boolean

        fun setLoadingIndicator(active: Boolean)

        fun showMessage(message: String)

        fun showSnackBar(messageId: Int)

        fun onCustomerDataLoaded(isUpdated: Boolean, customer: Customer)

        fun onCompanyLocationLoaded(isUpdate: Boolean, companyLocation: CompanyLocation?)

        /**
         * position defaults to 0, as on updateAboutYourCompany, so both sides agree when it is
         * left out.
         */
        fun onAboutYourCompanyLoaded(isUpdate: Boolean, position: Int = 0, aboutYourCompanyModel: AboutYourCompanyModel)

    }

    interface Presenter : BasePresenter {

        fun getCustomerData(userAccountId: Int, customerId: Int, isRemote: Boolean = false)

        fun getCompanyImage(account: UserAccount, companyLocationId: Int, companyImage: CompanyImage, callBack: (CompanyImageModel) -> Unit)

        fun getCompanyLocations(companyLocationId: Int?, account: UserAccount, isHQ: Boolean)

        fun updateCompanyLocation(
            account: UserAccount,
            companyLocation: CompanyLocation,
            locationImageFiles: List<LocationImageFile>
        )

        /**
         * imageList is nullable, but the create action passes an empty list when the location has
         * no images.
         */
        fun createCompanyLocation(
            account: UserAccount,
            companyLocation: CompanyLocation,
            imageList: List<CompanyImage>?,
            locationImageFiles: List<LocationImageFile>
        )

        fun deleteCompanyLocation(account: UserAccount, companyLocationId: Int, callBack: () -> Unit)

        fun deleteLocationImage(account: UserAccount, locationId: Int, imageId:Int)

        /**
         * The change-main action passes a location holding only its id and the headquarter flag,
         * and finishes the screen in callBack.
         */
        fun updateMainLocation(account: UserAccount, companyLocation: CompanyLocation, callBack: () -> Unit)

        fun updateAboutYourCompany(account: UserAccount, position: Int = 0, aboutYourCompanyModel: AboutYourCompanyModel)

        fun getLocalData(account: UserAccount)

    }
}

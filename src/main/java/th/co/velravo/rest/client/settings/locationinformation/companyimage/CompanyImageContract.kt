/*
 * Pairs the company image screen's view with its presenter. The view holds the values the activity
 * copies from its intent, namely the list, the position, the location id and the logo flag, plus
 * methods for loading and message feedback. The presenter deletes location images or the logo and
 * loads image bytes through callbacks, which matches what the adapter's listener methods need.
 */
package th.co.velravo.rest.client.settings.locationinformation.companyimage

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.CompanyImageModel
import th.co.velravo.rest.model.onboarding.CompanyInformation
import th.co.velravo.rest.model.useraccount.UserAccount

interface CompanyImageContract {
    interface View : BaseView<Presenter?> {

        var companyImageList: ArrayList<CompanyImageModel>?

        var selectedPosition: Int?

        var companyLocationId: Int?

        var isLogo: Boolean

        fun setLoadingIndicator(active : Boolean)

        fun showSnackBar(messageId : Int)

        fun showMessage(message : String)

        /**
         * The flag tells the view whether a logo or a location image was deleted.
         */
        fun onDeleteImage (isLogo : Boolean)
    }

    interface Presenter : BasePresenter {
        fun deleteLocationImage(account: UserAccount, locationId: Int, imageId: Int)

        /**
         * The callback receives nullable company information after the logo delete.
         */
        fun deleteLogo(account: UserAccount,fileId : Int, callback : (CompanyInformation?) -> Unit)

        fun getCompanyImage(account: UserAccount, companyLocationId: Int, companyImage: CompanyImageModel, callBack : (CompanyImageModel) -> Unit)

        fun getCompanyLogo(account: UserAccount, id : Int,callBack : (CompanyImageModel) -> Unit)
    }
}

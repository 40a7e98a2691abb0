/*
 * Declares how the company-details onboarding screen and its presenter talk to each other. The
 * presenter takes requests, almost all of which carry a UserAccount. Its results come back in one
 * of two ways: the View's on...Loaded methods and showMessage, or a lambda passed with the call.
 * In the shown signatures, create, update, delete and logo or image calls use lambdas, while plain
 * loads have no callback and so report through the View.
 */
package th.co.velravo.rest.client.onboarding.views.aboutyourcompany

import java.io.File

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.client.customclass.MaterialProgressButton
import th.co.velravo.rest.client.onboarding.views.aboutyourcompany.models.AboutYourCompanyModel
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.CompanyImageModel
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.LocationImageFile
import th.co.velravo.rest.model.customer.Customer
import th.co.velravo.rest.model.customer.companylocotion.CompanyImage
import th.co.velravo.rest.model.customer.companylocotion.CompanyLocation
import th.co.velravo.rest.model.localization.LegalForm
import th.co.velravo.rest.model.onboarding.CompanyInformation
import th.co.velravo.rest.model.onboarding.Industry
import th.co.velravo.rest.model.useraccount.UserAccount
import th.co.velravo.rest.model.useraccount.VisibleFeature

interface AboutYourCompanyContract {

    /**
     * The View is typed with a nullable Presenter, so implementations must cope with having no
     * presenter attached.
     */
    interface View: BaseView<Presenter?> {
        /**
         * Takes the same position argument as Presenter.updateAboutYourCompany, so a view can
         * match the loaded model to the entry that asked for the update.
         */
        fun onAboutYourCompanyLoaded(isUpdate: Boolean, position: Int, aboutYourCompanyModel: AboutYourCompanyModel)
        fun onCompanyInformationLoaded(companyInformation: CompanyInformation)
        fun onLegalFormsLoaded(legalForms: List<LegalForm>)
        fun onIndustriesLoaded(industries: List<Industry>)
        fun onCustomerLoaded(customer: Customer)
        fun onCompanyLocationLoaded(companyLocation: List<CompanyLocation>)
        fun showMessage(message: String)
    }

    interface Presenter : BasePresenter {
        fun updateAboutYourCompany(position: Int, aboutYourCompanyModel: AboutYourCompanyModel)
        fun getCompanyInfo(account: UserAccount, isRemote: Boolean)
        /**
         * The Boolean comes first here but last in getCompanyInfo and getCustomer. A swapped call
         * fails to compile because the two parameter types differ.
         */
        fun getLegalForms(isRemote: Boolean, account: UserAccount)
        fun getCustomer(account: UserAccount, isRemote: Boolean)
        fun getIndustries(account: UserAccount)
        /**
         * Unlike createCompanyInfo, this takes the save button, so switching a caller from create
         * to update means supplying one.
         */
        fun updateCompanyInfo(account: UserAccount, companyInformation: CompanyInformation, saveBtn: MaterialProgressButton, callback: (companyInfo: CompanyInformation) -> Unit)
        fun createCompanyInfo(account: UserAccount, companyInformation: CompanyInformation, callback: (companyInfo: CompanyInformation) -> Unit)
        fun updateCustomer(account: UserAccount, customer: Customer, callback: (customer: Customer) -> Unit)
        /**
         * All three logo calls are keyed by fileId. Only getLogo returns an image model;
         * updateLogo and deleteLogo return CompanyInformation.
         */
        fun getLogo(account: UserAccount, fileId: Int, callback: (model: CompanyImageModel) -> Unit)
        fun updateLogo(account: UserAccount, fileId: Int, file: File, callback: (companyInfo: CompanyInformation) -> Unit)
        fun deleteLogo(account: UserAccount, fileId: Int, callback: (companyInfo: CompanyInformation) -> Unit)
        fun updateMainLocation(account: UserAccount, companyLocation: CompanyLocation, callBack: () -> Unit)
        fun getCompanyLocations(isRemote: Boolean, account: UserAccount, isHQ: Boolean)
        fun createCompanyLocation(account: UserAccount, companyLocation: CompanyLocation, imageList: List<CompanyImage>, locationImageFiles: List<LocationImageFile>, saveBtn: MaterialProgressButton, callBack: () -> Unit)
        fun getCompanyImage(account: UserAccount, companyLocationId: Int, companyImage: CompanyImage, callBack: (model: CompanyImageModel) -> Unit)
        fun saveCompanyImage(account: UserAccount, companyImage: CompanyImage, image: ByteArray, callBack: (companyImage: CompanyImageModel, imageCompanyImageModel: CompanyImage) -> Unit)
        /**
         * Has no parameters and no callback, so any result must reach the screen through the View
         * methods.
         */
        fun getLocalData()
        fun getVisibleFeatures(userAccountId: Int, callback: (visibleFeatures: List<VisibleFeature>) -> Unit)
    }
}

/*
 * MVP contract for the cheat-sheet screen. The View shows loading state and messages, and receives
 * industries and company information that the Presenter loads for a given UserAccount. Updates and
 * logo operations return their result through per-call callbacks instead of View methods. The View
 * holds a nullable Presenter.
 */
package th.co.velravo.rest.client.settings.secretarycheatsheet

import java.io.File

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.client.customclass.MaterialProgressButton
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.CompanyImageModel
import th.co.velravo.rest.model.onboarding.CompanyInformation
import th.co.velravo.rest.model.onboarding.Industry
import th.co.velravo.rest.model.useraccount.UserAccount

interface SecretaryCheatSheetContract {

    interface View: BaseView<Presenter?> {

        fun setLoadingIndicator(active: Boolean)
        fun showMessage(message: String)

        fun onIndustriesLoaded(industries: List<Industry>)
        /**
         * The company information may arrive as null.
         */
        fun onCompanyInformationLoaded(companyInformation: CompanyInformation?)
    }

    interface Presenter: BasePresenter {

        fun getIndustries(account: UserAccount)
        fun getCompanyInfo(account: UserAccount, isRemote: Boolean)
        /**
         * Also receives the save button that starts the update.
         */
        fun updateCompanyInfo(
            account: UserAccount, companyInformation: CompanyInformation,
            saveBtn: MaterialProgressButton, callback: (CompanyInformation) -> (Unit),
        )

        /**
         * Both logo calls pass the updated CompanyInformation to their callback. getLogo passes a
         * CompanyImageModel instead.
         */
        fun updateLogo(account: UserAccount, fileId: Int, file: File, callback: (CompanyInformation) -> (Unit))
        fun deleteLogo(account: UserAccount, fileId: Int, callback: (CompanyInformation) -> (Unit))
        fun getLogo(account: UserAccount, fileId: Int, callback: (CompanyImageModel) -> (Unit))

    }
}

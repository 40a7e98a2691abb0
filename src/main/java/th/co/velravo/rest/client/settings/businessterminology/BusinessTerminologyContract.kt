package th.co.velravo.rest.client.settings.businessterminology

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.client.customclass.MaterialProgressButton
import th.co.velravo.rest.model.onboarding.CompanyInformation
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * This specifies the contract between BusinessTerminologyFragment and Presenter. All the logic
 * and the UI actions are declared in the Contract.
 */
interface BusinessTerminologyContract {
    /**
     * Implemented by the fragment to receive loaded company information and error messages.
     */
    interface View : BaseView<Presenter?> {

        fun onCompanyInformationLoaded(companyInformation: CompanyInformation?)

        fun showMessage(message: String)
    }

    interface Presenter : BasePresenter {

        fun getCompanyInfo(account: UserAccount, isRemote: Boolean)

        /**
         * The presenter hides the save button's loading state only on error; on success the
         * callback handles the result.
         */
        fun updateCompanyInfo(account: UserAccount, companyInformation: CompanyInformation, saveBtn: MaterialProgressButton, callback: (CompanyInformation) -> Unit)
    }
}

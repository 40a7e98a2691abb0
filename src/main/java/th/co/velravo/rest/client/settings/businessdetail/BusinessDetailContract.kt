/*
 * Defines the view and presenter roles for the business detail screen. The presenter loads,
 * creates or updates company information and loads industries for an account, and it reports back
 * through the view's loading, message and loaded callbacks.
 */
package th.co.velravo.rest.client.settings.businessdetail

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.model.onboarding.CompanyInformation
import th.co.velravo.rest.model.onboarding.Industry
import th.co.velravo.rest.model.useraccount.UserAccount

interface BusinessDetailContract {
    interface View : BaseView<Presenter?> {
        fun showMessage(message: String)
        fun showSnackBar(messageId: Int)
        /**
         * isUpdate is false after a plain load and true after a create or update call.
         */
        fun onCompanyInformationLoaded(isUpdate: Boolean, companyInformation: CompanyInformation?)
        fun onIndustriesLoaded(industries: List<Industry>)
        fun setLoadingIndicator(active: Boolean)
    }

    interface Presenter : BasePresenter {
        fun getCompanyInfo(account: UserAccount)
        fun createCompanyInfo(account: UserAccount, companyInformation: CompanyInformation)
        fun updateCompanyInfo(account: UserAccount, companyInformation: CompanyInformation)
        fun getIndustries(account: UserAccount)
    }
}

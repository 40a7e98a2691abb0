package th.co.velravo.rest.client.settings.companyinformation

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.model.customer.Customer
import th.co.velravo.rest.model.localization.LegalForm
import th.co.velravo.rest.model.onboarding.CompanyInformation
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Pairs the company information view with its presenter. The presenter loads and saves the
 * customer (contract address, legal form), the company information record and the legal forms.
 */
interface CompanyInformationContract {
    interface View : BaseView<Presenter?> {
        fun showMessage(message: String)
        fun showSnackBar(messageId: Int)
        fun setLoadingIndicator(active: Boolean)
        fun onCustomerDataLoaded(isUpdated: Boolean, customer: Customer?)
        fun onCompanyInformationLoaded(companyInformation: CompanyInformation?)
        fun onLegalFormsLoaded(list: List<LegalForm>)
    }

    interface Presenter : BasePresenter {
        fun getCustomerData(userAccountId: Int, customerId: Int, isRemote: Boolean)
        fun updateCustomer(account: UserAccount, customer: Customer, callback: (Customer?) -> Unit)
        fun getCompanyInfo(account: UserAccount)
        fun createCompanyInfo(account: UserAccount, companyInformation: CompanyInformation, callback: (CompanyInformation?) -> Unit)
        fun updateCompanyInfo(account: UserAccount, companyInformation: CompanyInformation, callback: (CompanyInformation?) -> Unit)
        fun getLegalForms(isRemote: Boolean, account: UserAccount)
    }
}

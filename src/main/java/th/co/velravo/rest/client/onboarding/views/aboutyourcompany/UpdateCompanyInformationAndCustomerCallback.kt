package th.co.velravo.rest.client.onboarding.views.aboutyourcompany

import th.co.velravo.rest.client.customclass.MaterialProgressButton
import th.co.velravo.rest.model.customer.Customer
import th.co.velravo.rest.model.onboarding.CompanyInformation

/**
 * First link of the save chain: the adapter gets the returned information before the customer
 * update starts, and UpdateCustomerCallback then ends the button's loading state.
 */
class UpdateCompanyInformationAndCustomerCallback(
    private val fragment: AboutYourCompanyFragment,
    private val customer: Customer,
    private val saveBtn: MaterialProgressButton,
    private val viewType: Int,
    private val position: Int
) : Function1<CompanyInformation, Unit> {
    override fun invoke(information: CompanyInformation) {
        //Set company information to adapter
        fragment.adapter?.companyInformation = information

        //Update customer
        fragment.presenter?.updateCustomer(
            fragment.account,
            customer,
            UpdateCustomerCallback(
                fragment,
                saveBtn,
                viewType,
                position
            )
        )
    }
}

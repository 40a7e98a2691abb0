/*
 * Callback run after the customer record is saved: it stores the updated customer on the adapter,
 * then saves this action's company information. It creates that information when the adapter holds
 * none and updates it otherwise. Both follow-up actions then advance the wizard.
 */
package th.co.velravo.rest.client.onboarding.views.upgradeaccount

import th.co.velravo.rest.model.customer.Customer
import th.co.velravo.rest.model.onboarding.CompanyInformation

internal class UpgradeAccountSaveCompanyInfoAction(private val fragment: UpgradeAccountFragment,
                                                   private val companyInformation: CompanyInformation) : (Customer?) -> Unit {
    override fun invoke(customerAfterUpdate: Customer?) {
        this.fragment.adapter?.customer = customerAfterUpdate
        // A null adapter also makes this check true, so the create path is taken.
        if (this.fragment.adapter?.companyInformation == null) {
            this.fragment.presenter?.createCompanyInfo(this.fragment.account,
                this.companyInformation,
                UpgradeAccountCompanyInfoCreatedAction(this.fragment, customerAfterUpdate))
        } else {
            this.fragment.presenter?.updateCompanyInfo(this.fragment.account,
                this.companyInformation,
                UpgradeAccountCompanyInfoUpdatedAction(this.fragment, customerAfterUpdate))

        }
    }
}

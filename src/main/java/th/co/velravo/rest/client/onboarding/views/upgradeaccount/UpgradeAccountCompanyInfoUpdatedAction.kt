/*
 * Callback run after company information is updated: it stores the result on the adapter and moves
 * the wizard to the step after the first active model.
 */
package th.co.velravo.rest.client.onboarding.views.upgradeaccount

import th.co.velravo.rest.model.customer.Customer
import th.co.velravo.rest.model.onboarding.CompanyInformation

internal class UpgradeAccountCompanyInfoUpdatedAction(private val fragment: UpgradeAccountFragment,
                                                      private val customer: Customer?) : (CompanyInformation?) -> Unit {
    override fun invoke(companyInformation: CompanyInformation?) {
        this.fragment.adapter?.companyInformation = companyInformation
        val euList = this.fragment.listCountryCodeEU.filter { it != "DE" }
        this.customer?.contractAddress?.countryCode
        val models = this.fragment.adapter?.models
        // If no model is active, indexOfFirst gives -1, so proceedNextStep(0) is called; a null
        // adapter or null models skips the step change.
        models?.indexOfFirst { it.isActive == true }?.let { this.fragment.proceedNextStep(it + 1) }
    }
}

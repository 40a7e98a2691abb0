/*
 * Callback run after invoice data is saved: it stores the returned customer, even a null one, on
 * the adapter and advances to the step after the first active model.
 */
package th.co.velravo.rest.client.onboarding.views.upgradeaccount

import th.co.velravo.rest.model.customer.Customer

internal class UpgradeAccountSaveInvoiceAction(private val fragment: UpgradeAccountFragment) : (Customer?) -> Unit {
    override fun invoke(customerAfterUpdate: Customer?) {
        this.fragment.adapter?.customer = customerAfterUpdate
        val endlessList = this.fragment.adapter?.models

        // With no active model, -1 + 1 gives proceedNextStep(0).
        endlessList?.indexOfFirst { it.isActive == true }?.let { this.fragment.proceedNextStep(it + 1) }
    }
}

/*
 * Callback run after tax data is saved: only a non-null customer replaces the adapter's customer
 * and advances the wizard, and a null result leaves everything unchanged.
 */
package th.co.velravo.rest.client.onboarding.views.upgradeaccount

import th.co.velravo.rest.model.customer.Customer

internal class UpgradeAccountSaveTaxAction(private val fragment: UpgradeAccountFragment) : (Customer?) -> Unit {
    override fun invoke(customerAfterUpdate: Customer?) {
        if (customerAfterUpdate != null) {

            this.fragment.adapter?.customer = customerAfterUpdate
            // With no active model, -1 + 1 gives proceedNextStep(0).
            this.fragment.adapter?.models?.indexOfFirst { it.isActive }?.let { this.fragment.proceedNextStep(it + 1) }
        }
    }
}

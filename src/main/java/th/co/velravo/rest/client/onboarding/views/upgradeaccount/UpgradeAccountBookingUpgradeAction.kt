/*
 * Click action that shows the step 6 loading layout and asks the presenter to book the upgrade
 * with the given checkout body.
 */
package th.co.velravo.rest.client.onboarding.views.upgradeaccount

import android.view.View
import th.co.velravo.rest.model.customer.checkout.CheckoutRequestBody

internal class UpgradeAccountBookingUpgradeAction(private val fragment: UpgradeAccountFragment,
                                                  private val body: CheckoutRequestBody) : () -> Unit {
    override fun invoke() {
        // Shown before the request; only UpgradeAccountOamCheckoutAction hides it again, once the
        // booking callback finds the OAM_CHECKOUT submodule.
        this.fragment.adapter?.step6LayoutLoading?.visibility = View.VISIBLE
        this.fragment.presenter?.bookingUpgrade(this.fragment.account,
            this.body,
            UpgradeAccountOamCheckoutAction(this.fragment))
    }
}

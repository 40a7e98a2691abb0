/*
 * Runs after the upgrade booking: it finds the OAM_CHECKOUT submodule in the fragment's onboarding
 * module, hides the step 6 loader and passes that submodule's id to the listener.
 */
package th.co.velravo.rest.client.onboarding.views.upgradeaccount

import android.view.View

internal class UpgradeAccountOamCheckoutAction(private val fragment: UpgradeAccountFragment) : () -> Unit {
    override fun invoke() {
        // With no onboarding module or no matching submodule, nothing runs and the loader stays as
        // it is.
        this.fragment.onboardingModule?.let { module ->
            module.modules?.find { submodule -> submodule.name == "OAM_CHECKOUT" }?.let { checkoutModule ->
                val id = checkoutModule.id
                this.fragment.adapter?.step6LayoutLoading?.visibility = View.GONE
                this.fragment.listener.onUpgradeAccountClickGetStart(id)
            }
        }
    }
}

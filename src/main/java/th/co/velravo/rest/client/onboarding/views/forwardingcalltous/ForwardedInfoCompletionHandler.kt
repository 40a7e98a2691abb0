/*
 * Handles a loaded ForwardedInfo by storing it on the fragment and refreshing its forwarding
 * state. If the forwarding-setup module is not marked completed, it then advances the onboarding
 * flow to that module.
 */
package th.co.velravo.rest.client.onboarding.views.forwardingcalltous

import th.co.velravo.rest.client.forwarding.automatic.ForwardedInfo

internal class ForwardedInfoCompletionHandler(
    private val fragment: ForwardingCallToUsFragment
) : (ForwardedInfo?) -> Unit {

    override fun invoke(forwardedInfo: ForwardedInfo?) {
        // A null result is replaced by a new ForwardedInfo for the current account, so the two
        // refresh calls that follow never get null.
        fragment.forwardedInfo = forwardedInfo ?: ForwardedInfo(fragment.account.userAccountId)
        fragment.onForwardInfoUpdate()
        fragment.checkIsForwarded()

        val currentModule = fragment.onboardingModule.modules.firstOrNull { it.name ==
                "OAM_HOW_TO_SETUP_FORWARDING" }
        // A missing module also passes this test, but the lookup below then finds nothing and no
        // step is requested.
        if (currentModule?.status != "COMPLETED") {
            fragment.onboardingModule.modules.firstOrNull { it.name ==
                    "OAM_HOW_TO_SETUP_FORWARDING" }
                ?.let { fragment.listener.nextStep(it.id,
                    false,
                    false, true) }
        }
    }
}

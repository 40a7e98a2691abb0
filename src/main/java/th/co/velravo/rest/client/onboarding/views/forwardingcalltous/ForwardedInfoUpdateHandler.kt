/*
 * Applies an updated ForwardedInfo to the fragment after a forwarding change, clears its progress
 * flag and refreshes its state. It then scrolls to the next step if the forwarding-setup module is
 * completed, or shows the completion background otherwise.
 */
package th.co.velravo.rest.client.onboarding.views.forwardingcalltous

import th.co.velravo.rest.client.forwarding.automatic.ForwardedInfo

internal class ForwardedInfoUpdateHandler(
    private val fragment: ForwardingCallToUsFragment
) : (ForwardedInfo?) -> Unit {

    override fun invoke(forwardedInfo: ForwardedInfo?) {
        fragment.forwardedInfo = forwardedInfo ?: ForwardedInfo(fragment.account.userAccountId)
        // The progress flag is cleared before the refresh calls, so they see that the operation
        // has finished.
        fragment.isOnProgress = false
        fragment.onForwardInfoUpdate()
        fragment.checkIsForwarded()

        val currentModule = fragment.onboardingModule.modules.firstOrNull { it.name ==
                "OAM_HOW_TO_SETUP_FORWARDING" }

        // A missing module counts as not completed and takes the completion-background branch.
        if (currentModule?.status == "COMPLETED") {
            fragment.listener.scrollNextStep()
        } else {
            fragment.showCompleteBg(ForwardingNextStepAction(fragment))
        }
    }
}

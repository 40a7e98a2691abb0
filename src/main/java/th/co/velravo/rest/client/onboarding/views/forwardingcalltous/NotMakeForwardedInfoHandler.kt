/*
 * Stores the ForwardedInfo, or a new one for the account when it is null, and refreshes the
 * fragment. Unlike ForwardedInfoUpdateHandler, it leaves isOnProgress unchanged. It then scrolls
 * on if the forwarding-setup module is completed, or shows the completion background otherwise.
 */
package th.co.velravo.rest.client.onboarding.views.forwardingcalltous

import th.co.velravo.rest.client.forwarding.automatic.ForwardedInfo

internal class NotMakeForwardedInfoHandler(
    private val fragment: ForwardingCallToUsFragment
) : (ForwardedInfo?) -> Unit {

    override fun invoke(forwardedInfo: ForwardedInfo?) {
        fragment.forwardedInfo = forwardedInfo ?: ForwardedInfo(fragment.account.userAccountId)
        fragment.onForwardInfoUpdate()
        fragment.checkIsForwarded()

        val currentModule = fragment.onboardingModule.modules.firstOrNull { it.name ==
                "OAM_HOW_TO_SETUP_FORWARDING" }
        // If the module is missing, the status is null, so the completion background is shown.
        if (currentModule?.status == "COMPLETED") {
            fragment.listener.scrollNextStep()
        } else {
            fragment.showCompleteBg(NotMakeForwardingNextStepAction(fragment))
        }
    }
}

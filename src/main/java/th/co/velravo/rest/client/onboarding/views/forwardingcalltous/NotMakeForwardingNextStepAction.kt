/*
 * Completion-background action that advances to the forwarding-setup module. It makes the same
 * nextStep call as ForwardingNextStepAction and does nothing if no such module exists.
 */
package th.co.velravo.rest.client.onboarding.views.forwardingcalltous

internal class NotMakeForwardingNextStepAction(
    private val fragment: ForwardingCallToUsFragment
) : () -> Unit {

    override fun invoke() {
        val nextStepModule = fragment.onboardingModule.modules.firstOrNull { it.name ==
                "OAM_HOW_TO_SETUP_FORWARDING" }
        nextStepModule?.let {
            fragment.listener.nextStep(it.id, true, true, true)
        }
    }
}

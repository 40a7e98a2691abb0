/*
 * Action that moves the onboarding flow to the forwarding-setup module. It does nothing if the
 * fragment's module list has no module with that name.
 */
package th.co.velravo.rest.client.onboarding.views.forwardingcalltous

internal class ForwardingNextStepAction(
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

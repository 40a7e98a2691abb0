/*
 * Decides whether the "OAM_YOUR_NUMBERS" onboarding module is done from a loaded list of call
 * forwarding numbers and records its id in the shared completed or incomplete list. It then passes
 * those lists and the loaded numbers on to the repository's incoming call check. The two mutable
 * lists are appended to in place and carried along until the final callback receives them.
 */
package th.co.velravo.rest.client.onboarding.source

import th.co.velravo.rest.client.callforwarding.data.source.CallForwardingDataSource
import th.co.velravo.rest.client.settings.notification.reachability.ReachabilityUtils
import th.co.velravo.rest.model.callforwarding.CallForwardingNumber
import th.co.velravo.rest.model.onboarding.OnboardingAssistant
import th.co.velravo.rest.model.onboarding.OnboardingModule
import th.co.velravo.rest.model.useraccount.UserAccount

class ForwardingCallToYouLoadCallback(
    private val oam: OnboardingModule,
    private val modulesCompleted: MutableList<Int>,
    private val moduleInComplete: MutableList<Int>,
    private val repository: OnboardingAssistantRepository,
    private val isRemote: Boolean,
    private val account: UserAccount,
    private val onboardingAssistant: OnboardingAssistant,
    private val callback: (response: OnboardingAssistant, modulesCompleted: List<Int>, moduleInComplete: List<Int>) -> Unit
) : CallForwardingDataSource.LoadDataListCallback<CallForwardingNumber> {
    override fun onDataListLoaded(result: List<CallForwardingNumber>) {
        // The module counts as done once there is at least one regular and one emergency number
        val isValid = result.filter { !it.deleted }.any {
            // A number with no reachability or no reachability name counts as neither a regular
            // nor an emergency number.
            it.reachability?.name?.let { name ->
                !ReachabilityUtils.isContainsEmergencyKeywords(
                    name
                )
            } ?: false
        }
        val isEmergency = result.filter { !it.deleted }.any {
            it.reachability?.name?.let { name ->
                ReachabilityUtils.isContainsEmergencyKeywords(
                    name
                )
            } ?: false
        }
        if (isValid && isEmergency) {
            // The id is added only when the stored status differs from the new outcome, so a
            // module that is already completed is not reported again; if no module has this name,
            // the status is null, the check passes and the !! throws.
            if (oam.modules.firstOrNull { m -> m.name == "OAM_YOUR_NUMBERS" }?.status != "COMPLETED") {
                modulesCompleted.add(oam.modules.firstOrNull { m -> m.name == "OAM_YOUR_NUMBERS" }!!.id)
            }
        } else {
            if (oam.modules.firstOrNull { m -> m.name == "OAM_YOUR_NUMBERS" }?.status != "INCOMPLETE") {
                moduleInComplete.add(oam.modules.firstOrNull { m -> m.name == "OAM_YOUR_NUMBERS" }!!.id)
            }
        }
        repository.checkIncomingCallEnabled(
            isRemote,
            account,
            onboardingAssistant,
            result,
            modulesCompleted,
            moduleInComplete,
            callback
        )
    }

    /**
     * A load failure leaves both lists unchanged and invokes the callback directly, so the
     * incoming call check is skipped.
     */
    override fun onError(error: String?) {
        callback(onboardingAssistant, modulesCompleted, moduleInComplete)
    }
}

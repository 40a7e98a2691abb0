package th.co.velravo.rest.client.onboarding.source

import android.util.Log
import th.co.velravo.rest.client.forwarding.automatic.ForwardedInfo
import th.co.velravo.rest.model.onboarding.OnboardingAssistant
import th.co.velravo.rest.model.onboarding.OnboardingModule
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * The constructor's value is the OnboardingAssistant. The invoke parameter of the same name is the
 * ForwardedInfo, so the assistant is reached as this.value.
 */
internal class OnDataLoadedForwardedInfoCallback(
    private val onboardingModule: OnboardingModule,
    private val modulesCompleted: MutableList<Int>,
    private val moduleInComplete: MutableList<Int>,
    private val repository: OnboardingAssistantRepository,
    private val isRemote: Boolean,
    private val account: UserAccount,
    private val value: OnboardingAssistant,
    private val callback: (OnboardingAssistant, List<Int>, List<Int>) -> Unit,
    private val isTrial: Boolean
) : (ForwardedInfo?) -> Unit {

    override fun invoke(value: ForwardedInfo?) {
        if (value != null) {
            // When forwarding is off, opting out still counts as completing the forwarding step.
            // Otherwise the step is incomplete.
            if (!value.isForwarded) {
                if (value.isOptout) {
                    if (onboardingModule.modules.firstOrNull { it.name == "OAM_HOW_TO_SETUP_FORWARDING" }?.let { it.status != "COMPLETED" } == true) {
                        modulesCompleted.add(onboardingModule.modules.firstOrNull { it.name == "OAM_HOW_TO_SETUP_FORWARDING" }!!.id)
                    }
                } else {
                    if (onboardingModule.modules.firstOrNull { it.name == "OAM_HOW_TO_SETUP_FORWARDING" }?.let { it.status != "INCOMPLETE" } == true) {
                        moduleInComplete.add(onboardingModule.modules.firstOrNull { it.name == "OAM_HOW_TO_SETUP_FORWARDING" }!!.id)
                    }
                }

            } else {
                // With forwarding on, manual and auto mode complete the step and deactivate resets
                // it. Any other mode queues nothing.
                when (value.mode) {
                    "mode_deactivate" -> {
                        if (onboardingModule.modules.firstOrNull { it.name == "OAM_HOW_TO_SETUP_FORWARDING" }?.let { it.status != "INCOMPLETE" } == true) {
                            moduleInComplete.add(onboardingModule.modules.firstOrNull { it.name == "OAM_HOW_TO_SETUP_FORWARDING" }!!.id)
                        }
                    }
                    "mode_manual" -> {
                        if (onboardingModule.modules.firstOrNull { it.name == "OAM_HOW_TO_SETUP_FORWARDING" }?.let { it.status != "COMPLETED" } == true) {
                            modulesCompleted.add(onboardingModule.modules.firstOrNull { it.name == "OAM_HOW_TO_SETUP_FORWARDING" }!!.id)
                        }
                    }
                    "mode_auto" -> {
                        if (onboardingModule.modules.firstOrNull { it.name == "OAM_HOW_TO_SETUP_FORWARDING" }?.let { it.status != "COMPLETED" } == true) {
                            modulesCompleted.add(onboardingModule.modules.firstOrNull { it.name == "OAM_HOW_TO_SETUP_FORWARDING" }!!.id)
                        }
                    }
                }
            }

            // this.value is the assistant, not the ForwardedInfo checked above.
            return repository.checkSecretaryProFile(
                isRemote,
                account,
                this.value,
                modulesCompleted,
                moduleInComplete,
                callback
            )
        } else {

            Log.d("Check", "CallTOus  null")

            // With no forwarding info, a non-trial account queues the step as incomplete unless it
            // already is. A trial account in any status but COMPLETED is left unchanged.
            if (!isTrial) {
                if (onboardingModule.modules.firstOrNull { it.name == "OAM_HOW_TO_SETUP_FORWARDING" }?.let { it.status != "INCOMPLETE" } == true) {
                    moduleInComplete.add(onboardingModule.modules.firstOrNull { it.name == "OAM_HOW_TO_SETUP_FORWARDING" }!!.id)
                }
            } else {
                // On a trial account only a completed forwarding step is reset
                if (onboardingModule.modules.firstOrNull { it.name == "OAM_HOW_TO_SETUP_FORWARDING" }?.status == "COMPLETED") {
                    moduleInComplete.add(onboardingModule.modules.firstOrNull { it.name == "OAM_HOW_TO_SETUP_FORWARDING" }!!.id)
                }
            }

            // Both branches continue to checkSecretaryProFile, so the chain goes on even when the
            // info is null.
            return repository.checkSecretaryProFile(
                isRemote,
                account,
                this.value,
                modulesCompleted,
                moduleInComplete,
                callback
            )

        }
    }

}

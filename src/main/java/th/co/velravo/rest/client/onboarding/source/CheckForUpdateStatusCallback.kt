/*
 * Cleans up a loaded onboarding assistant and starts the forwarding check that opens the
 * module-status chain. On success the modules are deduplicated by name and given fixed priorities,
 * and the OAM_FORWARDING_CALLS_TO_US module is handed to OnDataLoadedForwardedInfoCallback. On
 * error the locally stored assistant is used instead, and the OAM_HOW_TO_SETUP_FORWARDING
 * sub-module is judged here before checkSecretaryProFile continues. Both id lists are shared with
 * the rest of the chain and changed in place.
 */
package th.co.velravo.rest.client.onboarding.source

import android.util.Log

import th.co.velravo.rest.model.onboarding.OnboardingAssistant
import th.co.velravo.rest.model.onboarding.OnboardingModule
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * isTrial only matters on the error path when no forwarded info is found, and it is passed on to
 * the success-path callback.
 */
internal class CheckForUpdateStatusCallback(
        private val repository: OnboardingAssistantRepository,
        private val account: UserAccount,
        private val modulesCompleted: MutableList<Int>,
        private val moduleInComplete: MutableList<Int>,
        private val isRemote: Boolean,
        private val callback:(OnboardingAssistant,List<Int>,List<Int>) -> Unit,
        private val isTrial: Boolean
) : OnboardingAssistantDataSource.GetDataCallBack<OnboardingAssistant> {
    override fun onDataLoaded(value: OnboardingAssistant) {

        // Keep only the first module of each name
        val uniqueModules: ArrayList<OnboardingModule> = ArrayList()

        // HashSet.add returns false for a name already seen, so later duplicates are dropped and
        // order is kept: [A(id 1), B, A(id 3)] becomes [A(id 1), B].
        val seen: HashSet<String> =  HashSet()
        for (module in value.modules) {
            if (seen.add(module.name)) {
                uniqueModules.add(module)
            }
        }

        // The list is replaced before priorities are set, so the assignments below land on the
        // kept copies.
        value.modules = uniqueModules

        // Priorities run from 0 to 10 in this fixed order; a name that is not present is skipped
        // by ?., and modules not named here keep their loaded priority.
        value.modules.firstOrNull { it.name == "OAM_FREE_TRIAL_TO_LIVE" }?.priority = 0

        value.modules.firstOrNull { it.name == "OAM_SECRETARY_PROFILE" }?.priority = 1

        value.modules.firstOrNull { it.name == "OAM_WELCOME_ON_BOARD" }?.priority = 2

        value.modules.firstOrNull { it.name == "OAM_FORWARDING_CALLS_TO_US" }?.priority = 3

        value.modules.firstOrNull { it.name == "OAM_APPOINTMENT_MAKING_CALENDAR" }?.priority = 4

        value.modules.firstOrNull { it.name == "OAM_CALL_HANDLING_CALENDAR" }?.priority = 5

        value.modules.firstOrNull { it.name == "OAM_ABOUT_YOUR_COMPANY" }?.priority = 6

        value.modules.firstOrNull { it.name == "OAM_ADDRESS_BOOK" }?.priority = 7

        value.modules.firstOrNull { it.name == "OAM_HOW_TO_NOTIFY_YOU" }?.priority = 8

        value.modules.firstOrNull { it.name == "OAM_FORWARDING_CALLS_TO_YOU" }?.priority = 9

        value.modules.firstOrNull { it.name == "OAM_INCOMING_CALL_PREVIEW" }?.priority = 10

        // If no OAM_FORWARDING_CALLS_TO_US module exists, no forwarding lookup starts and this
        // path never calls the callback.
        value.modules.firstOrNull { it.name == "OAM_FORWARDING_CALLS_TO_US" }?.apply {
            repository.getForwardedInfo(account.userAccountId,
                    OnDataLoadedForwardedInfoCallback(this, modulesCompleted, moduleInComplete, repository, isRemote, account,value, callback, isTrial)
            )
        }
    }

    override fun onError(string: String) {
        // Falls back to the locally stored assistant; a null result, or no
        // OAM_FORWARDING_CALLS_TO_US module in it, stops here without calling the callback.
        repository.onBoardingLocalDataSource.getOnBoarding(account.userAccountId) {assistant->
            assistant?.apply {
                val moduleForward = assistant.modules.firstOrNull { it.name == "OAM_FORWARDING_CALLS_TO_US" }
                moduleForward?.apply {
                    repository.getForwardedInfo(account.userAccountId) { forwardedInfo ->
                        forwardedInfo?.apply {
                            // When calls are not forwarded, the setup sub-module is queued as
                            // incomplete unless it already is.
                            if (!isForwarded) {
                                // Without an OAM_HOW_TO_SETUP_FORWARDING sub-module nothing is
                                // queued.
                                if (moduleForward.modules.firstOrNull { it.name == "OAM_HOW_TO_SETUP_FORWARDING"}
                                                ?.let { it.status != "INCOMPLETE" } == true) {
                                    // The sub-module's id is read with !!, which the check above
                                    // guarantees is non-null.
                                    moduleInComplete.add(moduleForward.modules.firstOrNull {
                                        it.name == "OAM_HOW_TO_SETUP_FORWARDING"
                                    }!!.id
                                    )
                                }
                            } else {
                                // Auto and manual modes both count as completed, deactivated
                                // counts as incomplete, and any other mode queues nothing.
                                when (mode) {
                                    "mode_auto" -> {
                                        if (moduleForward.modules.firstOrNull { it.name == "OAM_HOW_TO_SETUP_FORWARDING"}
                                                        ?.let { it.status != "COMPLETED" } == true) {
                                            modulesCompleted.add(moduleForward.modules.firstOrNull {
                                                it.name == "OAM_HOW_TO_SETUP_FORWARDING"
                                            }!!.id
                                            )
                                        }
                                    }
                                    "mode_manual" -> {
                                        if (moduleForward.modules.firstOrNull { it.name == "OAM_HOW_TO_SETUP_FORWARDING"}
                                                        ?.let { it.status != "COMPLETED" } == true) {
                                            modulesCompleted.add(moduleForward.modules.firstOrNull {
                                                it.name == "OAM_HOW_TO_SETUP_FORWARDING"
                                            }!!.id
                                            )
                                        }
                                    }
                                    "mode_deactivate" -> {
                                        if (moduleForward.modules.firstOrNull { it.name == "OAM_HOW_TO_SETUP_FORWARDING"}
                                                        ?.let { it.status != "INCOMPLETE" } == true) {
                                            moduleInComplete.add(moduleForward.modules.firstOrNull {
                                                it.name == "OAM_HOW_TO_SETUP_FORWARDING"
                                            }!!.id
                                            )
                                        }
                                    }
                                }
                            }
                            // Continues the chain with the local assistant, not a freshly loaded
                            // one.
                            repository.checkSecretaryProFile(isRemote, account,assistant ,  modulesCompleted, moduleInComplete,callback)
                        } ?: run {

                            // Reached when no forwarded info is available.
                            Log.d("Check", "CallTOus  ${forwardedInfo}")

                            // Without info, a non-trial account queues the sub-module as
                            // incomplete for any status other than "INCOMPLETE", while a trial
                            // account queues it only when it is "COMPLETED"; a trial with status
                            // "INCOMPLETE" adds nothing.
                            if (!isTrial) {
                                if (moduleForward.modules.firstOrNull { it.name == "OAM_HOW_TO_SETUP_FORWARDING"}?.let { it.status != "INCOMPLETE" } == true) {
                                    moduleInComplete.add(moduleForward.modules.firstOrNull {
                                        it.name == "OAM_HOW_TO_SETUP_FORWARDING"
                                    }!!.id
                                    )
                                }
                            } else {
                                if (moduleForward.modules.firstOrNull { it.name == "OAM_HOW_TO_SETUP_FORWARDING"}
                                             ?.status == "COMPLETED") {
                                    moduleInComplete.add(moduleForward.modules.firstOrNull {
                                        it.name == "OAM_HOW_TO_SETUP_FORWARDING"
                                    }!!.id
                                    )
                                }
                            }
                            // Both branches end the same way, so checkSecretaryProFile runs
                            // whether or not forwarded info was found.
                            repository.checkSecretaryProFile(isRemote, account,assistant ,  modulesCompleted, moduleInComplete,callback)
                        }
                    }
                }
            }
        }
    }
}

/*
 * Reacts to the push-notification and general-notification results for the notification step. It
 * compares each result with the matching sub-module status inside the assistant module at
 * indexModule, and collects the ids whose status must change. If nothing changes, it advances the
 * step inside the notification fragment or moves the wizard on. Otherwise it lets the fragment
 * show its completion background with a follow-up action, or saves the lists through the
 * presenter. The notification fragment, the wizard fragment and the fragment list are only read or
 * called, never replaced.
 */
package th.co.velravo.rest.client.onboarding.views.setupwizard

import android.util.Log

import androidx.fragment.app.Fragment

import th.co.velravo.rest.client.onboarding.views.howtonotifyyou.HowToNotifyYouFragment
import th.co.velravo.rest.model.onboarding.OnboardingAssistant
import th.co.velravo.rest.model.onboarding.OnboardingModule

internal class UpdateProgressCallback(
    private val assistant: OnboardingAssistant,
    private val indexModule: Int,
    private val fragment: HowToNotifyYouFragment,
    private val wizardFragment: OnboardingAssistantSetupWizardFragment,
    private val fragments: List<Fragment>
) : (Boolean, Boolean) -> Unit {

    override fun invoke(pushNotiInstalled: Boolean, geolocationInstalled: Boolean) {
        Log.d("Test", "$pushNotiInstalled $geolocationInstalled")
        val modulesCompleted: MutableList<Int> = mutableListOf()
        val modulesIncomplete: MutableList<Int> = mutableListOf()
        // These ids are set only when a module is newly completed. A module only moved to
        // incomplete leaves its id at 0.
        var pushNotiId = 0
        var geolocationId = 0

        // Each permission adds its sub-module's id to at most one list, and only when the stored
        // status differs. Granted and not COMPLETED goes to the completed list; denied and not
        // INCOMPLETE goes to the incomplete list.
        if (pushNotiInstalled) {
            // If the module at indexModule is not an OnboardingModule, or has no sub-module with
            // this name, nothing is added.
            assistant.modules[indexModule].let { parentModules ->
                if (parentModules is OnboardingModule) {
                    val module = parentModules.modules.firstOrNull { it.name == "OAM_PUSH_NOTIFICATIONS" }
                    module?.let {
                        if (it.status != "COMPLETED") {
                            modulesCompleted.add(it.id)
                            pushNotiId = it.id
                        }
                    }
                }
            }
        } else {
            assistant.modules[indexModule].let { parentModules ->
                if (parentModules is OnboardingModule) {
                    val module = parentModules.modules.firstOrNull { it.name == "OAM_PUSH_NOTIFICATIONS" }
                    module?.let {
                        if (it.status != "INCOMPLETE") {
                            modulesIncomplete.add(it.id)
                        }
                    }
                }
            }
        }

        if (geolocationInstalled) {
            assistant.modules[indexModule].let { parentModules ->
                if (parentModules is OnboardingModule) {
                    val module = parentModules.modules.firstOrNull { it.name == "OAM_GENERAL_NOTIFICATIONS" }
                    module?.let {
                        if (it.status != "COMPLETED") {
                            modulesCompleted.add(it.id)
                            geolocationId = it.id
                        }
                    }
                }
            }
        } else {
            assistant.modules[indexModule].let { parentModules ->
                if (parentModules is OnboardingModule) {
                    val module = parentModules.modules.firstOrNull { it.name == "OAM_GENERAL_NOTIFICATIONS" }
                    module?.let {
                        if (it.status != "INCOMPLETE") {
                            modulesIncomplete.add(it.id)
                        }
                    }
                }
            }
        }


        // No status change. The next step depends on the position of the first active notify model
        // in the adapter. Index 0 expands step 1 and refreshes the button, and index 1 scrolls the
        // wizard on. Anything else, including no active model (-1) or no adapter, does nothing.
        if (modulesCompleted.isEmpty() && modulesIncomplete.isEmpty()) {
            val howToNotifyYouFragment = fragments.firstOrNull { it is HowToNotifyYouFragment } as? HowToNotifyYouFragment
            howToNotifyYouFragment?.let {
                val notifyModel = it.adapter?.notifyModels?.firstOrNull { it.isActive }
                when (it.adapter?.notifyModels?.indexOf(notifyModel)) {
                    0 -> {
                        it.expandStep(1)
                        wizardFragment.updateButtonEnable()
                    }
                    1 -> {
                        wizardFragment.scrollToNextAdapter()
                    }
                    else -> {
                    }
                }
            }
        } else if (modulesCompleted.contains(pushNotiId) || modulesIncomplete.contains(pushNotiId)) {
            // Taken when the push module was newly completed. For example, push granted with
            // stored status INCOMPLETE and id 7 puts 7 in the completed list and sets pushNotiId
            // to 7. A denied push alone does not reach here unless its id is 0.
            fragment.showCompleteBg(UpdateStatusModulesFirstAction(wizardFragment, modulesCompleted, modulesIncomplete))
        } else if (modulesCompleted.contains(geolocationId) || modulesIncomplete.contains(geolocationId)) {
            // The same for the general-notification module, reached only when the push branch was
            // not taken.
            fragment.showCompleteBgGeneral(UpdateStatusModulesSecondAction(wizardFragment, modulesCompleted, modulesIncomplete))
        } else {
            // Reached when only incomplete ids were recorded, assuming no id is 0. Saves directly
            // with isFromListener false, so the view is refreshed after a successful save.
            wizardFragment.presenter?.updateStatusModules(false, wizardFragment.account, modulesCompleted, modulesIncomplete)
        }
    }
}

/**
 * Exposes the callback only through its function type.
 */
internal fun notificationEnabledCallback(
    assistant: OnboardingAssistant,
    indexModule: Int,
    fragment: HowToNotifyYouFragment,
    wizardFragment: OnboardingAssistantSetupWizardFragment,
    fragments: List<Fragment>
): (Boolean, Boolean) -> Unit = UpdateProgressCallback(assistant, indexModule, fragment, wizardFragment, fragments)

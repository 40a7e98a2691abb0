/*
 * Turns the two checkbox states of a calendar step into module status changes. It looks at the
 * sub-modules OAM_SHARE_CLOUD_CALENDAR and OAM_SETUP_CALL_HANDLING_CALENDAR under the module at
 * indexModule. A checked box queues that id as completed and an unchecked box queues it as
 * incomplete. If any id was queued, the presenter updates the statuses; otherwise the wizard
 * scrolls to the next page.
 */
package th.co.velravo.rest.client.onboarding.views.setupwizard

import th.co.velravo.rest.model.onboarding.OnboardingAssistant

internal class UpdateProgressModulesCallback(
    private val assistant: OnboardingAssistant,
    private val indexModule: Int,
    private val fragment: OnboardingAssistantSetupWizardFragment
) : Function2<Boolean, Boolean, Unit> {
    
    override fun invoke(isCheckedAMValue: Boolean, isCheckedCACValue: Boolean) {
        val completedModules = arrayListOf<Int>()
        val inCompleteModules = arrayListOf<Int>()
        
        if (isCheckedAMValue) {
            // A missing sub-module is skipped. indexModule must be within the modules list, or the
            // indexing throws.
            assistant.modules[indexModule].modules.find {
                it.name == "OAM_SHARE_CLOUD_CALENDAR"
            }?.run {
                // An id is queued only when its status would actually change, so confirming an
                // unchanged state sends nothing.
                if (status != "COMPLETED") completedModules.add(id)
            }
        } else {
            assistant.modules[indexModule].modules.find {
                it.name == "OAM_SHARE_CLOUD_CALENDAR"
            }?.run {
                if (status != "INCOMPLETE") inCompleteModules.add(id)
            }
        }
        
        if (isCheckedCACValue) {
            assistant.modules[indexModule].modules.find {
                it.name == "OAM_SETUP_CALL_HANDLING_CALENDAR"
            }?.run {
                if (status != "COMPLETED") completedModules.add(id)
            }
        } else {
            assistant.modules[indexModule].modules.find {
                it.name == "OAM_SETUP_CALL_HANDLING_CALENDAR"
            }?.run {
                if (status != "INCOMPLETE") inCompleteModules.add(id)
            }
        }
        
        // Example: the first box is checked with status COMPLETED and the second is unchecked with
        // status INCOMPLETE. Both lists stay empty, so the page advances. If the presenter is
        // null, there is neither an update nor a scroll.
        if (completedModules.isNotEmpty() || inCompleteModules.isNotEmpty()) {
            fragment.presenter?.updateStatusModules(
                false, fragment.account,
                completedModules, inCompleteModules
            )
        } else {
            fragment.scrollToNextAdapter()
        }
    }
}

internal fun cloudCalendarCallback(assistant: OnboardingAssistant, indexModule: Int, fragment: OnboardingAssistantSetupWizardFragment): (Boolean, Boolean) -> Unit =
    UpdateProgressModulesCallback(assistant, indexModule, fragment)

/*
 * Decides which modules the wizard shows from the "is_show_three_oam" result and passes the
 * assistant to the fragment's adapters. On "true", a free-trial customer gets only the
 * welcome-wizard modules and anyone else gets all modules, each sorted with its own comparator.
 * Any other value shows the progress view and sorts by priority. Both branches set
 * defaultSizeModule and replace the assistant's modules before calling setDataToAdapters.
 */
package th.co.velravo.rest.client.onboarding.views.setupwizard

import android.view.View
import th.co.velravo.rest.client.preferences.data.LocalPreference
import th.co.velravo.rest.model.livetest.FreeTrialRequest
import th.co.velravo.rest.model.onboarding.OnboardingAssistant
import th.co.velravo.rest.model.onboarding.OnboardingModule

class OnboardingThreeOamResultHandler(
    private val fragment: OnboardingAssistantSetupWizardFragment,
    private val onboardingAssistant: OnboardingAssistant
) : (LocalPreference) -> Unit {
    override fun invoke(showThreeOAM: LocalPreference) {
        if (showThreeOAM.value == "true") {
            val trialCustomer = fragment.arguments?.getParcelable<FreeTrialRequest>("intent_extra_trial_customer")
            val modules: List<OnboardingModule> = if (trialCustomer != null) {
                onboardingAssistant.modules.filter { it.showOnWelcomeWizard }
                    .sortedWith(ModulePriorityComparator<OnboardingModule>())
            } else {
                onboardingAssistant.modules.sortedWith(ModulePriorityComparatorAlt<OnboardingModule>())
            }

            // This count is taken after the welcome-wizard filter, so for a trial customer it can
            // be smaller than the original module list.
            fragment.defaultSizeModule = modules.size
            onboardingAssistant.modules = modules

            fragment.setDataToAdapters(onboardingAssistant)
        } else {

            fragment.binding.onboardingProgress.visibility = View.VISIBLE

            fragment.defaultSizeModule = onboardingAssistant.modules.size

            val modules: List<OnboardingModule> = onboardingAssistant.modules.sortedBy { it -> it.priority }

            onboardingAssistant.modules = modules
            fragment.setDataToAdapters(onboardingAssistant)
        }
    }
}

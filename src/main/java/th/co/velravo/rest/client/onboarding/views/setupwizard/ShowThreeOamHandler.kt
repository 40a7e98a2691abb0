/*
 * Applies the is_show_three_oam preference to the loaded assistant. Modules are sorted by
 * priority, and for trial customers under "true" they are narrowed to those with
 * showOnWelcomeWizard. The result is written back into the assistant, counted into
 * defaultSizeModule and handed to setDataToAdapters.
 */
package th.co.velravo.rest.client.onboarding.views.setupwizard

import android.view.View

import th.co.velravo.rest.client.preferences.data.LocalPreference
import th.co.velravo.rest.model.livetest.FreeTrialRequest
import th.co.velravo.rest.model.onboarding.OnboardingAssistant

internal class ShowThreeOamHandler(
        private val fragment: OnboardingAssistantSetupWizardFragment,
        private val assistant: OnboardingAssistant
) : (LocalPreference) -> Unit {
    override fun invoke(showThreeOAM: LocalPreference) {
        if (showThreeOAM.value == "true") {
            val trialCustomer = fragment.arguments?.run {
                getParcelable<FreeTrialRequest>("intent_extra_trial_customer")
            }
            // Only the "true" branch filters. For example, modules with priorities 3, 1 and 2,
            // where only 1 and 3 show on the welcome wizard, become [1, 3] for a trial customer.
            val list = if (trialCustomer != null) {
                val filterModules = assistant.modules.filter { it.showOnWelcomeWizard }
                filterModules.sortedBy { it.priority }
            } else {
                assistant.modules.sortedBy { it.priority }
            }
            fragment.defaultSizeModule = list.size
            assistant.modules = list
            fragment.setDataToAdapters(assistant)
        } else {
            // Any value other than "true" shows the progress bar and keeps every module, only
            // reordered by priority.
            fragment.binding.onboardingProgress.visibility = View.VISIBLE
            fragment.defaultSizeModule = assistant.modules.size
            assistant.modules = assistant.modules.sortedBy { it.priority }
            fragment.setDataToAdapters(assistant)
        }
    }
}

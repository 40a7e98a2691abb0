/*
 * Preference callback that ignores its input. It requests is_show_three_oam for the current
 * account, then hands the loaded value to ShowThreeOamHandler with the same assistant, so one
 * preference lookup runs after another.
 */
package th.co.velravo.rest.client.onboarding.views.setupwizard

import th.co.velravo.rest.client.preferences.data.LocalPreference
import th.co.velravo.rest.model.onboarding.OnboardingAssistant

internal class ThreeOamPreferenceLoader(
        private val fragment: OnboardingAssistantSetupWizardFragment,
        private val assistant: OnboardingAssistant
) : (LocalPreference) -> Unit {
    override fun invoke(it: LocalPreference) {
        fragment.localPreference.getPreference(fragment.account.userAccountId, "is_show_three_oam", "true", ShowThreeOamHandler(fragment, assistant))
    }
}

/*
 * Ignores the value it receives and reads the account's "is_show_three_oam" preference, defaulting
 * to "true", then hands the result to OnboardingThreeOamResultHandler.
 */
package th.co.velravo.rest.client.onboarding.views.setupwizard

import th.co.velravo.rest.client.preferences.data.LocalPreference
import th.co.velravo.rest.model.onboarding.OnboardingAssistant

class OnboardingThreeOamCheckHandler(
    private val fragment: OnboardingAssistantSetupWizardFragment,
    private val onboardingAssistant: OnboardingAssistant
) : (LocalPreference) -> Unit {
    override fun invoke(it: LocalPreference) {
        fragment.localPreference.getPreference(
            fragment.account.userAccountId,
            "is_show_three_oam",
            "true",
            OnboardingThreeOamResultHandler(fragment, onboardingAssistant)
        )
    }
}

/*
 * Reacts to a loaded preference. On the exact value "true", it removes every module named
 * "OAM_FREE_TRIAL_TO_LIVE" from the assistant and then reads the account's "OAM_MAKE_FIRST_CALL"
 * preference (default "false") with a follow-up handler. Any other value makes the same read but
 * passes the result to a different handler.
 */
package th.co.velravo.rest.client.onboarding.views.setupwizard

import th.co.velravo.rest.client.preferences.data.LocalPreference
import th.co.velravo.rest.model.onboarding.OnboardingAssistant

class OnboardingDataLoadedHandler(
    private val onboardingAssistant: OnboardingAssistant,
    private val fragment: OnboardingAssistantSetupWizardFragment
) : (LocalPreference) -> Unit {
    override fun invoke(it: LocalPreference) {
        if (it.value == "true") {

            val FREE_TRIAL_TO_LIVE = "OAM_FREE_TRIAL_TO_LIVE"
            // The filtered list replaces the assistant's modules before the next read, so the
            // follow-up handler sees the trimmed list.
            onboardingAssistant.modules = onboardingAssistant.modules.filter { it -> it.name != FREE_TRIAL_TO_LIVE }

            fragment.localPreference.getPreference(
                fragment.account.userAccountId,
                "OAM_MAKE_FIRST_CALL",
                "false",
                ThreeOamPreferenceLoader(fragment, onboardingAssistant)
            )
        } else {
            fragment.localPreference.getPreference(
                fragment.account.userAccountId,
                "OAM_MAKE_FIRST_CALL",
                "false",
                OnboardingThreeOamCheckHandler(fragment, onboardingAssistant)
            )
        }
    }
}

fun dataLoadedCallback(onboardingAssistant: OnboardingAssistant, fragment: OnboardingAssistantSetupWizardFragment): (LocalPreference) -> Unit =
    OnboardingDataLoadedHandler(onboardingAssistant, fragment)

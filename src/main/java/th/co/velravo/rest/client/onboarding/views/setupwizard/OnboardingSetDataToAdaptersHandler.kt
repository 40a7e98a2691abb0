/*
 * After a preference result arrives, scrolls the wizard to the next adapter unless every module's
 * status is "COMPLETED"; canScrollCallback only wraps this as a function value.
 */
package th.co.velravo.rest.client.onboarding.views.setupwizard

import th.co.velravo.rest.client.preferences.data.LocalPreference
import th.co.velravo.rest.model.onboarding.OnboardingAssistant

class OnboardingSetDataToAdaptersHandler(
    private val onboardingAssistant: OnboardingAssistant,
    private val fragment: OnboardingAssistantSetupWizardFragment
) : (LocalPreference) -> Unit {
    override fun invoke(it: LocalPreference) {
        // all returns true on an empty module list, so no scroll happens when there are no
        // modules.
        if (!onboardingAssistant.modules.all { it -> it.status == "COMPLETED" }) {
            fragment.scrollToNextAdapter()
        }
    }
}

fun canScrollCallback(onboardingAssistant: OnboardingAssistant, fragment: OnboardingAssistantSetupWizardFragment): (LocalPreference) -> Unit =
    OnboardingSetDataToAdaptersHandler(onboardingAssistant, fragment)

/*
 * Reacts to the stored completion flag. If the completed screen was already allowed, or the flag
 * reads "true", the activity closes with hasChanged. Otherwise it sets canShowCompleted and
 * redraws the bottom bar so the completed state can appear.
 */
package th.co.velravo.rest.client.onboarding.views.setupwizard

import th.co.velravo.rest.client.preferences.data.LocalPreference

internal class CompletedPreferenceHandler(
        private val fragment: OnboardingAssistantSetupWizardFragment
) : (LocalPreference) -> Unit {
    override fun invoke(isComplete: LocalPreference) {
        if (fragment.canShowCompleted) {
            fragment.finishActivity(fragment.hasChanged)
        } else {
            // Only the exact string "true" counts; null or any other value takes the else branch.
            if (isComplete.value == "true") {
                fragment.finishActivity(fragment.hasChanged)
            } else {
                fragment.canShowCompleted = true
                fragment.updateBottomBar(fragment.onboardingAssistant)
            }
        }
    }
}

internal fun completedSetupCallback(fragment: OnboardingAssistantSetupWizardFragment): (LocalPreference) -> Unit = CompletedPreferenceHandler(fragment)

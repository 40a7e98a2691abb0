/*
 * Preference callback that ignores the saved value and always finishes the activity, reporting
 * true rather than hasChanged.
 */
package th.co.velravo.rest.client.onboarding.views.setupwizard

import th.co.velravo.rest.client.preferences.data.LocalPreference

internal class FinishWizardAfterSave(private val fragment: OnboardingAssistantSetupWizardFragment) : (LocalPreference) -> Unit {
    override fun invoke(it: LocalPreference) {
        fragment.finishActivity(true)
    }
}

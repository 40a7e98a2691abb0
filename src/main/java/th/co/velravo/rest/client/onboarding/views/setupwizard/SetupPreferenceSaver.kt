/*
 * Handles a loaded preference value. When the value is not "true", show_complete_upgrade is saved
 * as "true" and InitWizardDoneView then finishes the wizard. Otherwise trial customers finish at
 * once, and other users get completed_setup_oam saved before FinishWizardAfterSave closes the
 * activity.
 */
package th.co.velravo.rest.client.onboarding.views.setupwizard

import th.co.velravo.rest.client.preferences.data.LocalPreference

internal class SetupPreferenceSaver(
        private val fragment: OnboardingAssistantSetupWizardFragment
) : (LocalPreference) -> Unit {
    override fun invoke(it: LocalPreference) {
        if (it.value != "true") {
            fragment.localPreference.savePreference(fragment.account.userAccountId, "show_complete_upgrade", "true", InitWizardDoneView(fragment))
        } else {
            // Trial customers leave without writing completed_setup_oam, and they report
            // hasChanged rather than true.
            if (fragment.trialCustomer != null) {
                fragment.finishActivity(fragment.hasChanged)
            } else {
                fragment.localPreference.savePreference(fragment.account.userAccountId, "completed_setup_oam", "true", FinishWizardAfterSave(fragment))
            }
        }
    }
}

internal fun showCompleteUpgradeCallback(fragment: OnboardingAssistantSetupWizardFragment): (LocalPreference) -> Unit = SetupPreferenceSaver(fragment)

/*
 * Fills in the setup wizard's completion screen when a preference callback fires. With a
 * free-trial request, it shows the initial-setup-completed title, animation and two detail texts,
 * then sends a "wizard_completed" tracking event. Without one, it saves "completed_setup_oam" as
 * "true" for the account and leaves the completion display to OnboardingWizardCompletedHandler.
 */
package th.co.velravo.rest.client.onboarding.views.setupwizard

import android.view.View
import de.miverix.android.R
import th.co.velravo.rest.client.preferences.data.LocalPreference
import th.co.velravo.rest.model.livetest.FreeTrialRequest

class OnboardingInitialSetupCompletedHandler(
    private val trialCustomer: FreeTrialRequest?,
    private val fragment: OnboardingAssistantSetupWizardFragment
) : (LocalPreference) -> Unit {
    override fun invoke(it: LocalPreference) {
        if (trialCustomer != null) {
            fragment.binding.textTitle.text = fragment.getString(R.string.onboarding_initial_setup_completed)
            fragment.binding.lottieView.setAnimation(R.raw.animation_complete_thophy)
            fragment.binding.textHeadDone.text = fragment.getString(R.string.onboarding_initial_setup_completed_title_text)
            fragment.binding.textSubDone.text = fragment.getString(R.string.onboarding_initial_setup_completed_detail_text_1)
            // The second detail line is made visible here because the other completion path hides
            // it.
            fragment.binding.textSub2Done.visibility = View.VISIBLE
            fragment.binding.textSub2Done.text = fragment.getString(R.string.onboarding_initial_setup_completed_detail_text_2)


            fragment.sendTracking(
                fragment.wizardType(fragment.selectedModuleName),
                null, "wizard_completed",
                null
            )
        } else
            fragment.localPreference.savePreference(
                fragment.account.userAccountId, "completed_setup_oam", "true",
                OnboardingWizardCompletedHandler(fragment)
            )
    }
}

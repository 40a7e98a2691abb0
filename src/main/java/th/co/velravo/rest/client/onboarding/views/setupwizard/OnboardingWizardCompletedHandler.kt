/*
 * Shows the final onboarding-completed state on the fragment's binding, with the success animation
 * and two texts. It hides the second detail line, then sends a "wizard_completed" tracking event
 * for the selected module's wizard type.
 */
package th.co.velravo.rest.client.onboarding.views.setupwizard

import android.view.View
import de.miverix.android.R
import th.co.velravo.rest.client.preferences.data.LocalPreference

class OnboardingWizardCompletedHandler(
    private val fragment: OnboardingAssistantSetupWizardFragment
) : (LocalPreference) -> Unit {
    override fun invoke(it: LocalPreference) {

        fragment.binding.textTitle.text = fragment.getString(R.string.onboarding_completed_text)
        fragment.binding.lottieView.setAnimation(R.raw.animation_complete_success)
        fragment.binding.textHeadDone.text = fragment.getString(R.string.onboarding_completed_title_text1)
        fragment.binding.textSubDone.text = fragment.getString(R.string.onboarding_completed_title_text2)
        // Hidden here because the trial-customer completion screen makes this line visible.
        fragment.binding.textSub2Done.visibility = View.GONE

        fragment.sendTracking(
            fragment.wizardType(fragment.selectedModuleName),
            null, "wizard_completed",
            null
        )
    }
}

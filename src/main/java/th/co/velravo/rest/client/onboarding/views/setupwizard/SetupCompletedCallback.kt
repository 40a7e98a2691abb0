/*
 * Runs after savePreference in ThreeOamCheckCallback completes. It fills the done layout with the
 * general completion title, animation and texts, then sends the "wizard_completed" tracking event.
 */
package th.co.velravo.rest.client.onboarding.views.setupwizard

import android.view.View
import de.miverix.android.R
import th.co.velravo.rest.client.preferences.data.LocalPreference

/**
 * Shows the "onboarding completed" texts once the completed flag has been saved.
 */
internal class SetupCompletedCallback(private val fragment: OnboardingAssistantSetupWizardFragment) :
    (LocalPreference) -> Unit {
    override fun invoke(preference: LocalPreference) {
        fragment.binding.textTitle.text = fragment.getString(R.string.onboarding_completed_text)
        fragment.binding.lottieView.setAnimation(R.raw.animation_complete_success)
        fragment.binding.textHeadDone.text = fragment.getString(R.string.onboarding_completed_title_text1)
        fragment.binding.textSubDone.text = fragment.getString(R.string.onboarding_completed_title_text2)
        // Hidden here because the trial branch of ThreeOamCheckCallback shows this view, and this
        // path sets no text for it.
        fragment.binding.textSub2Done.visibility = View.GONE
        fragment.sendTracking(fragment.wizardType(fragment.selectedModuleName), null, "wizard_completed", null)
    }
}

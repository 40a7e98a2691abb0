/*
 * Handles the "is_show_three_oam" lookup that BottomBarStateListener starts, choosing its branch
 * only by whether a trial customer was passed in. With one, it fills the done layout with the
 * initial-setup texts, sends "wizard_completed" tracking and requests remote onboarding from the
 * presenter. Without one, it saves "completed_setup_oam" as "true" and leaves the texts and
 * tracking to SetupCompletedCallback.
 */
package th.co.velravo.rest.client.onboarding.views.setupwizard

import android.view.View
import de.miverix.android.R
import th.co.velravo.rest.client.preferences.data.LocalPreference
import th.co.velravo.rest.model.livetest.FreeTrialRequest

/**
 * Fills the "completed" layout: the initial-setup texts for a trial customer,
 * otherwise marks the setup as completed first.
 */
internal class ThreeOamCheckCallback(
    private val trialCustomer: FreeTrialRequest?,
    private val fragment: OnboardingAssistantSetupWizardFragment
) : (LocalPreference) -> Unit {
    override fun invoke(preference: LocalPreference) {
        if (trialCustomer != null) {
            fragment.binding.textTitle.text =
                fragment.getString(R.string.onboarding_initial_setup_completed)
            fragment.binding.lottieView.setAnimation(R.raw.animation_complete_thophy)
            fragment.binding.textHeadDone.text =
                fragment.getString(R.string.onboarding_initial_setup_completed_title_text)
            fragment.binding.textSubDone.text =
                fragment.getString(R.string.onboarding_initial_setup_completed_detail_text_1)
            fragment.binding.textSub2Done.visibility = View.VISIBLE
            fragment.binding.textSub2Done.text =
                fragment.getString(R.string.onboarding_initial_setup_completed_detail_text_2)
            fragment.sendTracking(fragment.wizardType(fragment.selectedModuleName), null, "wizard_completed", null)
            // The presenter is nullable, so the remote request is skipped when none is attached.
            fragment.presenter?.getRemoteOnboarding(fragment.account)
        } else {
            // On this path the done texts and tracking appear only once the save's callback runs.
            fragment.localPreference.savePreference(
                fragment.account.userAccountId,
                "completed_setup_oam",
                "true",
                SetupCompletedCallback(fragment)
            )
        }
    }
}

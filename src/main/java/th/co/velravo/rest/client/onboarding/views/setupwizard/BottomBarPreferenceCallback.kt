/*
 * Decides whether onboarding is finished, using the assistant's modules and a local preference
 * value, and sets the setup wizard's bottom bar to match. The callback receives a LocalPreference
 * and chooses its completion test by whether the value is the string "true". When finished, it
 * shows only the done button and chains a second preference read of "completed_setup_oam" to
 * another handler. Otherwise it restores the full wizard layout. makeFirstCallCallback wraps it as
 * a plain function type.
 */
package th.co.velravo.rest.client.onboarding.views.setupwizard

import android.view.View
import th.co.velravo.rest.client.preferences.data.LocalPreference
import th.co.velravo.rest.model.onboarding.OnboardingAssistant

internal class BottomBarPreferenceCallback(
    private val onboardingAssistant: OnboardingAssistant?,
    private val fragment: OnboardingAssistantSetupWizardFragment
) : Function1<LocalPreference, Unit> {
    
    override fun invoke(preference: LocalPreference) {
        // A null assistant or null module list counts as not finished. An empty module list counts
        // as finished, because all() over no elements is true. For example, scores 100 and 100
        // give true, while 100 and 90 give false.
        val fullyCompleted = if (preference.value == "true") {
            onboardingAssistant?.modules?.all { it.score == 100 } ?: false
        } else {
            onboardingAssistant?.modules?.all { it.status == "COMPLETED" } ?: false
        }
        
        if (fullyCompleted) {
            fragment.binding.previousButton.visibility = View.INVISIBLE
            fragment.binding.skipButton.visibility = View.INVISIBLE
            fragment.binding.nextButton.visibility = View.INVISIBLE
            fragment.binding.doneButton.visibility = View.VISIBLE
            
            // The same "true" check picks which handler reads completed_setup_oam. The default
            // "false" is used when nothing is stored.
            if (preference.value == "true") {
                fragment.localPreference.getPreference(
                    fragment.account.userAccountId, "completed_setup_oam", "false",
                    BottomBarStateUpdater(fragment)
                )
            } else {
                fragment.localPreference.getPreference(
                    fragment.account.userAccountId, "completed_setup_oam", "false",
                    BottomBarStateListener(fragment)
                )
            }
        } else {
            // When not finished, every wizard view is made visible again, including the pager and
            // indicator, and the done layout is removed with GONE.
            fragment.binding.skipButton.visibility = View.VISIBLE
            fragment.binding.previousButton.visibility = View.VISIBLE
            fragment.binding.nextButton.visibility = View.VISIBLE
            fragment.binding.doneButton.visibility = View.INVISIBLE
            fragment.binding.pagingIndicatorRecyclerView.visibility = View.VISIBLE
            fragment.binding.viewPager2.visibility = View.VISIBLE
            fragment.binding.layoutDone.visibility = View.GONE
            fragment.binding.bottomLayout.visibility = View.VISIBLE
            fragment.binding.layoutImgSecretary.visibility = View.VISIBLE
        }
    }
}

internal fun makeFirstCallCallback(onboardingAssistant: OnboardingAssistant?, fragment: OnboardingAssistantSetupWizardFragment): (LocalPreference) -> Unit =
    BottomBarPreferenceCallback(onboardingAssistant, fragment)

package th.co.velravo.rest.client.onboarding.views.setupwizard

import android.view.View
import th.co.velravo.rest.client.preferences.data.LocalPreference
import th.co.velravo.rest.model.livetest.FreeTrialRequest

/**
 * Updates the bottom bar of the fragment from a loaded `LocalPreference`.
 * Based on the value of the `LocalPreference`, it updates the visibility and content of UI elements.
 *
 * @property fragment The fragment hosting the bottom bar whose UI elements need updating.
 */
internal class BottomBarStateUpdater(private val fragment: OnboardingAssistantSetupWizardFragment) :
    (LocalPreference) -> Unit {
    /**
     * Invoked with the loaded [LocalPreference]. Updates the bottom bar UI elements accordingly.
     *
     * @param flag The [LocalPreference] value indicating the view state.
     */
    override fun invoke(flag: LocalPreference) {
        // Determine whether the flag value indicates the "active" view state.
        val isViewState = flag.value == "true"

        // Only the exact string "true" matches. Null, a different case or any other value falls
        // through to the else branch.
        if (isViewState) {
            // If the view state is active, show onboarding content elements.
            fragment.binding.pagingIndicatorRecyclerView.visibility = View.VISIBLE
            fragment.binding.viewPager2.visibility = View.VISIBLE
            fragment.binding.layoutDone.visibility = View.GONE
            fragment.binding.bottomLayout.visibility = View.VISIBLE
            fragment.binding.layoutImgSecretary.visibility = View.VISIBLE
        } else {
            // If the view state is inactive, check if the fragment can show a "completed" state.
            if (fragment.canShowCompleted) {
                // Hide onboarding content elements and display the "completed" layout.
                fragment.binding.pagingIndicatorRecyclerView.visibility = View.GONE
                fragment.binding.viewPager2.visibility = View.GONE
                // layoutDone becomes visible before its title, animation and texts are set.
                // ThreeOamCheckCallback fills them once the preference below is delivered.
                fragment.binding.layoutDone.visibility = View.VISIBLE
                fragment.binding.bottomLayout.visibility = View.GONE
                fragment.binding.layoutImgSecretary.visibility = View.GONE

                // Retrieve the FreeTrialRequest object from the fragment's arguments.
                val trialCustomer: FreeTrialRequest? =
                    fragment.arguments?.getParcelable("intent_extra_trial_customer")

                // Fetch the "is_show_three_oam" preference and delegate logic to ThreeOamCheckCallback.
                fragment.localPreference.getPreference(
                    fragment.account.userAccountId,
                    "is_show_three_oam",
                    "true",
                    ThreeOamCheckCallback(trialCustomer, fragment)
                )
            } else {
                // If the fragment cannot show the "completed" state, revert to displaying onboarding content.
                fragment.binding.pagingIndicatorRecyclerView.visibility = View.VISIBLE
                // These are the same visibilities as the "true" branch. Without canShowCompleted,
                // the completed layout stays hidden whatever the flag holds.
                fragment.binding.viewPager2.visibility = View.VISIBLE
                fragment.binding.layoutDone.visibility = View.GONE
                fragment.binding.bottomLayout.visibility = View.VISIBLE
                fragment.binding.layoutImgSecretary.visibility = View.VISIBLE
            }
        }
    }
}

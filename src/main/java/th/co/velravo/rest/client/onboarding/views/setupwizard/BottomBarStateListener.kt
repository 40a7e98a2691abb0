/*
 * Switches the setup wizard's views between the paging content and the "done" layout, based on a
 * loaded preference flag. A flag of "true" keeps the pager, indicator, bottom bar and image shown.
 * Any other value shows the done layout only when the fragment's canShowCompleted allows it. In
 * that case it chains an asynchronous lookup of "is_show_three_oam", whose result
 * ThreeOamCheckCallback handles.
 */
package th.co.velravo.rest.client.onboarding.views.setupwizard

import android.view.View
import th.co.velravo.rest.client.preferences.data.LocalPreference
import th.co.velravo.rest.model.livetest.FreeTrialRequest

internal class BottomBarStateListener(private val fragment: OnboardingAssistantSetupWizardFragment) :
    (LocalPreference) -> Unit {
    override fun invoke(flag: LocalPreference) {
        // Only the exact, case-sensitive string "true" selects the paging state, so values such as
        // "True" or "1" fall to the else branch.
        val isViewState = flag.value == "true"
        if (isViewState) {
            fragment.binding.pagingIndicatorRecyclerView.visibility = View.VISIBLE
            fragment.binding.viewPager2.visibility = View.VISIBLE
            fragment.binding.layoutDone.visibility = View.GONE
            fragment.binding.bottomLayout.visibility = View.VISIBLE
            fragment.binding.layoutImgSecretary.visibility = View.VISIBLE
        } else {
            // When canShowCompleted is false, the same views as the "true" branch are restored, so
            // the flag alone never hides the pager.
            if (fragment.canShowCompleted) {
                fragment.binding.pagingIndicatorRecyclerView.visibility = View.GONE
                fragment.binding.viewPager2.visibility = View.GONE
                fragment.binding.layoutDone.visibility = View.VISIBLE
                fragment.binding.bottomLayout.visibility = View.GONE
                fragment.binding.layoutImgSecretary.visibility = View.GONE
                // This is read before the lookup so the callback receives the trial customer; it
                // is null when there are no arguments or no such key.
                val trialCustomer: FreeTrialRequest? =
                    fragment.arguments?.getParcelable(
                        "intent_extra_trial_customer"
                    )
                fragment.localPreference.getPreference(
                    fragment.account.userAccountId,
                    "is_show_three_oam",
                    "true",
                    ThreeOamCheckCallback(trialCustomer, fragment)
                )
            } else {
                fragment.binding.pagingIndicatorRecyclerView.visibility = View.VISIBLE
                fragment.binding.viewPager2.visibility = View.VISIBLE
                fragment.binding.layoutDone.visibility = View.GONE
                fragment.binding.bottomLayout.visibility = View.VISIBLE
                fragment.binding.layoutImgSecretary.visibility = View.VISIBLE
            }
        }
    }
}

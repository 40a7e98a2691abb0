/*
 * Performs the same view reset as CloseWizardDoneView: it shows the pager, indicator, bottom bar
 * and image, hides the done layout and relabels the button. Then it finishes the activity.
 */
package th.co.velravo.rest.client.onboarding.views.setupwizard

import android.view.View

import de.miverix.android.R

import th.co.velravo.rest.client.preferences.data.LocalPreference

internal class InitWizardDoneView(private val fragment: OnboardingAssistantSetupWizardFragment) : (LocalPreference) -> Unit {
    override fun invoke(it: LocalPreference) {
        fragment.binding.pagingIndicatorRecyclerView.visibility = View.VISIBLE
        fragment.binding.viewPager2.visibility = View.VISIBLE
        fragment.binding.layoutDone.visibility = View.GONE
        fragment.binding.bottomLayout.visibility = View.VISIBLE
        fragment.binding.layoutImgSecretary.visibility = View.VISIBLE
        fragment.binding.btnDone.text = fragment.getString(R.string.back_to_dashboard_button)
        // Always reports true here, whatever fragment.hasChanged holds.
        fragment.finishActivity(true)
    }
}

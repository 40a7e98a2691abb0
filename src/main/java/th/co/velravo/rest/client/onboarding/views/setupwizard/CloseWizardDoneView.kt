/*
 * Callback run once a preference result arrives. It shows the wizard's pager, indicator, bottom
 * bar and image again, hides the done layout and relabels the done button, then closes the
 * activity. savePreferenceCallback exposes it as a plain (LocalPreference) -> Unit.
 */
package th.co.velravo.rest.client.onboarding.views.setupwizard

import android.view.View

import de.miverix.android.R

import th.co.velravo.rest.client.preferences.data.LocalPreference

internal class CloseWizardDoneView(private val fragment: OnboardingAssistantSetupWizardFragment) : (LocalPreference) -> Unit {
    override fun invoke(it: LocalPreference) {
        fragment.binding.pagingIndicatorRecyclerView.visibility = View.VISIBLE
        fragment.binding.viewPager2.visibility = View.VISIBLE
        fragment.binding.layoutDone.visibility = View.GONE
        fragment.binding.bottomLayout.visibility = View.VISIBLE
        fragment.binding.layoutImgSecretary.visibility = View.VISIBLE
        fragment.binding.btnDone.text = fragment.getString(R.string.back_to_dashboard_button)
        // Passes the fragment's hasChanged flag and ignores the preference value;
        // InitWizardDoneView instead always passes true.
        fragment.finishActivity(fragment.hasChanged)
    }
}

internal fun savePreferenceCallback(fragment: OnboardingAssistantSetupWizardFragment): (LocalPreference) -> Unit = CloseWizardDoneView(fragment)

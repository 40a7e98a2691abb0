/*
 * Feeds the onboarding ViewPager2 a single page, the summary fragment given to the constructor,
 * with pages kept as fragments of the supplied manager and lifecycle.
 */
package th.co.velravo.rest.client.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import th.co.velravo.rest.client.onboarding.views.summary.OnboardingAssistantSummaryFragment

class OnboardingAssistantPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val onboardingAssistantSummaryFragment: OnboardingAssistantSummaryFragment
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount(): Int {
        return 1
    }

    override fun createFragment(position: Int): Fragment {
        // Both branches return the same instance, and with an item count of 1 only position 0 is
        // ever requested.
        return if(position == 0) onboardingAssistantSummaryFragment else onboardingAssistantSummaryFragment
    }
}

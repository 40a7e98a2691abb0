/*
 * Supplies the three pages of the live test setup pager in order: account info, SMS verification,
 * then loading. Every fragment is built with the same activity listener, so pages report actions
 * to the activity rather than to each other. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the
 * visible page reaches the resumed state.
 */
package th.co.velravo.rest.client.livetest.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import th.co.velravo.rest.client.livetest.LiveTestSetupActivity
import th.co.velravo.rest.client.livetest.views.LiveTestAccountInfoFragment
import th.co.velravo.rest.client.livetest.views.LiveTestSetupLoadingFragment
import th.co.velravo.rest.client.livetest.views.LiveTestSetupSMSVerificationFragment

class LiveTestSetupAdapter(fragmentManager: FragmentManager, private val viewPagerListener: LiveTestSetupActivity.SelfSetupActivityActionListeners)
    : FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Positions outside 0 to 2 fall back to the account info page. Since getCount returns 3, the
     * pager only requests positions 0, 1 and 2.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> LiveTestAccountInfoFragment.newInstance(viewPagerListener)
            1 -> LiveTestSetupSMSVerificationFragment.newInstance(viewPagerListener)
            2 -> LiveTestSetupLoadingFragment.newInstance(viewPagerListener)
            else -> {
                LiveTestAccountInfoFragment.newInstance(viewPagerListener)
            }
        }
    }


    /**
     * This count must match the branches in getItem; raising it without adding a branch would
     * repeat the account info page.
     */
    override fun getCount(): Int {
        return 3
    }
}

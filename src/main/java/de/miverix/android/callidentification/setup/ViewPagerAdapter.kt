/*
 * Feeds the pager two fragments: the start page at 0 and the stepper page at 1. getItem builds
 * each through its newInstance with the account, context and shared callback, so a presenter is
 * attached. restorePage does the same wiring for fragments the FragmentManager brings back after
 * recreation. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed
 * state.
 */
package de.miverix.android.callidentification.setup

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import de.miverix.android.callidentification.setup.start.CallIdentificationStartFragment
import de.miverix.android.callidentification.setup.start.CallIdentificationStartPresenter
import de.miverix.android.callidentification.setup.stepper.CallIdentificationStepperFragment
import de.miverix.android.callidentification.setup.stepper.CallIdentificationStepperPresenter
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * The same callback goes to every page and carries the positions that
 * CallIdentificationActivity.changeViewPager acts on.
 */
class ViewPagerAdapter(
    fm: FragmentManager,
    private val userAccount: UserAccount,
    private val context: Context,
    private val callback: (position: Int) -> Unit
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Any position other than 1 gives the start page. Because getCount is 2, the pager only asks
     * for 0 and 1.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> CallIdentificationStartFragment.newInstance(
                userAccount,
                context,
                callback
            )
            1 -> CallIdentificationStepperFragment.newInstance(
                userAccount,
                context,
                callback
            )
            else -> CallIdentificationStartFragment.newInstance(
                userAccount,
                context,
                callback
            )
        }
    }

    /**
     * A page the fragment manager restored after recreation never comes from getItem, so it gets
     * the callback and a presenter here, as newInstance gives them.
     */
    fun restorePage(page: Fragment) {
        // Fragments of other types are left as they are. The new presenter is not stored here; the
        // start presenter's init puts itself into the fragment's presenter.
        when (page) {
            is CallIdentificationStartFragment -> {
                page.callBack = callback
                CallIdentificationStartPresenter(userAccount, Injection.provideAccountManager(context), page, context)
            }
            is CallIdentificationStepperFragment -> {
                page.callback = callback
                CallIdentificationStepperPresenter(userAccount, Injection.provideAccountManager(context), page, context)
            }
        }
    }

    /**
     * Fixed at two, matching getItem's cases. The activity also uses it as the offscreen page
     * limit.
     */
    override fun getCount(): Int {
        return 2
    }

}

package de.miverix.android.callidentification.setup

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import de.miverix.android.callidentification.setup.start.CallIdentificationStartFragment
import de.miverix.android.callidentification.setup.stepper.CallIdentificationStepperFragment
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * The same callback goes to every page, which reports navigation codes back to the activity.
 */
class ViewPagerAdapter(
    fm: FragmentManager,
    private val userAccount: UserAccount,
    private val context: Context,
    private val callback: (position: Int) -> Unit
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int): Fragment {
        return when (position) {
            // Any position other than 1 falls back to the start page.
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
     * There are two pages, so only positions 0 and 1 are ever requested.
     */
    override fun getCount(): Int {
        return 2
    }

}

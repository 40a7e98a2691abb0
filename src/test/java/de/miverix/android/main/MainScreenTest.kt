package de.miverix.android.main

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import de.miverix.android.R
import de.miverix.android.feedback.appfeedback.AppFeedbackFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.server.StandInServerRule
import th.co.velravo.rest.client.MainScreenTestSupport
import th.co.velravo.rest.client.MainScreenTestSupport.idleUntil
import th.co.velravo.rest.client.MainScreenTestSupport.page
import th.co.velravo.rest.client.calendar.dayview.DayViewFragment
import th.co.velravo.rest.client.callstatistic.ui.main.CallStatisticFragment
import th.co.velravo.rest.client.dashboard.DashBoardFragment

/**
 * The main screen of a signed-in customer (anna.berger), started from the launcher as the app
 * starts, against the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun open(whatsNewSeenIn: String = "6.7.10"): Activity =
        MainScreenTestSupport.openMainScreen(context, "anna.berger", "Sommer#2024", whatsNewSeenIn)

    @Test
    fun theMainScreenOfASignedInCustomerBuildsEveryTabPage() {
        val main = open()
        val pager = main.findViewById<ViewPager2>(R.id.container)
        assertEquals(7, pager.adapter!!.itemCount)
        val fragments = (main as FragmentActivity).supportFragmentManager
        idleUntil { fragments.fragments.count { it.tag?.startsWith("f") == true } == 7 }
        val pages = fragments.fragments.filter { it.tag?.startsWith("f") == true }
        assertTrue(pages.toString(), pages.all { it.view != null })
        page<DashBoardFragment>(main); page<DayViewFragment>(main); page<CallStatisticFragment>(main); page<AppFeedbackFragment>(main)
    }
}

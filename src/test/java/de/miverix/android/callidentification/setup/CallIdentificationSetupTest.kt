package de.miverix.android.callidentification.setup

import android.app.Application
import android.widget.CheckBox
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.button.MaterialButton
import de.miverix.android.R
import de.miverix.android.common.ui.NonSwipeableViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.StandInServerRule
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.account.AccountTestSupport.awaitMain
import th.co.velravo.rest.client.callforwarding.ForwardingTestSupport
import th.co.velravo.rest.client.callforwarding.data.source.CallForwardingDataSource
import th.co.velravo.rest.client.settings.SettingsTestSupport
import th.co.velravo.rest.model.callforwarding.CallForwardingNumber

/**
 * The older incoming-call identification setup: from its start page to the stepper, whose first
 * step lists the account's numbers to be forwarded for choosing the ones that show the preview.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CallIdentificationSetupTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun theFirstStepListsTheNumbersToBeForwardedAndOffersSavingAChangedChoice() {
        val account = ForwardingTestSupport.signIn(context)
        // the numbers as the numbers-to-be-forwarded screen leaves them on the phone
        var loaded = false
        Injection.provideCallForwardingRepository(context).getCallForwardingNumbers(account.userAccountId, account.phoneServiceId, true,
            object : CallForwardingDataSource.LoadDataListCallback<CallForwardingNumber> {
                override fun onDataListLoaded(result: List<CallForwardingNumber>) { loaded = true }
                override fun onError(error: String?) = throw AssertionError(error)
            })
        awaitMain { loaded }

        val activity = Robolectric.buildActivity(CallIdentificationActivity::class.java,
            CallIdentificationActivity.newIntent(context, account)).setup().get()
        SettingsTestSupport.upOnBar(activity, context.getString(R.string.incoming_call_preview))
        SettingsTestSupport.tap(activity.findViewById<MaterialButton>(R.id.btn_goto_setup))
        val pager = activity.findViewById<NonSwipeableViewPager>(R.id.viewPager)
        assertEquals(1, pager.currentItem)

        val steps = activity.findViewById<RecyclerView>(R.id.recycleView)
        awaitMain { steps.adapter != null }
        assertEquals(4, steps.adapter!!.itemCount)
        steps.measure(0, 0); steps.layout(0, 0, 1080, 4000)
        val list = steps.findViewById<ListView>(R.id.list_item_step1)
        val numbers = (0 until list.adapter.count).map {
            list.adapter.getView(it, null, list).findViewById<CheckBox>(R.id.checkbox).text.toString()
        }
        assertEquals(listOf("+4917612345678", "+493098765432"), numbers)

        // ticking a number offers to save the choice
        list.performItemClick(null, 0, 0)
        steps.measure(0, 0); steps.layout(0, 0, 1080, 4000)
        assertTrue(steps.findViewById<MaterialButton>(R.id.button_save_numbers).isShown)
    }
}

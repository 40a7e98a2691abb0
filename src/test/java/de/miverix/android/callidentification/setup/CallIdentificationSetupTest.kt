package de.miverix.android.callidentification.setup

import android.Manifest
import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.provider.ContactsContract
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.button.MaterialButton
import de.miverix.android.R
import de.miverix.android.callidentification.ui.CallReasonDialog
import de.miverix.android.common.ui.NonSwipeableViewPager
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import standin.server.StandInServerRule
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.account.AccountTestSupport.awaitMain
import th.co.velravo.rest.client.callforwarding.ForwardingTestSupport
import th.co.velravo.rest.client.callforwarding.TestContactsProvider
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

    @Test
    fun theSetupGoesOnOnTheScreenMadeAnew() {
        val account = ForwardingTestSupport.signIn(context)
        ForwardingTestSupport.numbers(context, account, isRemote = true)
        val controller = Robolectric.buildActivity(CallIdentificationActivity::class.java,
            CallIdentificationActivity.newIntent(context, account)).setup()
        // the system's dark theme or language switched while the screen is open: the screen is made anew
        val activity = controller.recreate().get()
        SettingsTestSupport.tap(activity.findViewById<MaterialButton>(R.id.btn_goto_setup))
        val pager = activity.findViewById<NonSwipeableViewPager>(R.id.viewPager)
        assertEquals(1, pager.currentItem)
        val steps = activity.findViewById<RecyclerView>(R.id.recycleView)
        awaitMain { steps.adapter != null }
        assertEquals(4, steps.adapter!!.itemCount)

        // back on the stepper leads to the start page again
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(0, pager.currentItem)
    }

    @Test
    fun theSimulatedCallsCardMovesWhereItIsDragged() {
        val account = ForwardingTestSupport.signIn(context)
        ForwardingTestSupport.numbers(context, account, isRemote = true)
        // what the steps ask for: the contacts (the secretary's numbers are in them), the phone
        // state and drawing over other apps
        shadowOf(context).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE)
        Robolectric.setupContentProvider(TestContactsProvider::class.java, ContactsContract.AUTHORITY)
        ShadowSettings.setCanDrawOverlays(true)

        val activity = Robolectric.buildActivity(CallIdentificationActivity::class.java,
            CallIdentificationActivity.newIntent(context, account)).setup().get()
        SettingsTestSupport.tap(activity.findViewById<MaterialButton>(R.id.btn_goto_setup))
        // the stepper's page slides in, a frame at a time (Robolectric draws no frames)
        val pager = activity.findViewById<NonSwipeableViewPager>(R.id.viewPager)
        for (frame in 1..100) {
            if (pager.scrollX == pager.currentItem * pager.width) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            pager.computeScroll()
        }
        val steps = activity.findViewById<RecyclerView>(R.id.recycleView)
        awaitMain { steps.adapter != null }
        fun step(position: Int): View {
            steps.measure(0, 0); steps.layout(0, 0, 1080, 4000)
            return steps.findViewHolderForAdapterPosition(position)!!.itemView
        }
        step(0).findViewById<ListView>(R.id.list_item_step1).performItemClick(null, 0, 0)
        SettingsTestSupport.tap(SettingsTestSupport.onScreen(steps, step(0).findViewById<View>(R.id.button_save_numbers)))
        SettingsTestSupport.tap(SettingsTestSupport.onScreen(steps, step(1).findViewById<View>(R.id.button_continue)))
        SettingsTestSupport.tap(SettingsTestSupport.onScreen(steps, step(2).findViewById<View>(R.id.button_continue)))
        SettingsTestSupport.tap(SettingsTestSupport.onScreen(steps, step(3).findViewById<View>(R.id.btn_simulate)))
        val card = ShadowDialog.getShownDialogs().filterIsInstance<CallReasonDialog>().single()
        val at = card.window!!.attributes.y

        // the finger on the caller's name on the card, moved 150 px down
        val root = card.findViewById<View>(R.id.container_layout)
        val name = IntArray(2).also { card.findViewById<View>(R.id.caller_textview).getLocationInWindow(it) }
        val origin = IntArray(2).also { root.getLocationInWindow(it) }
        val x = name[0] - origin[0] + 2f
        val y = name[1] - origin[1] + 2f
        val time = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, x, y + 150f, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 60, MotionEvent.ACTION_UP, x, y + 150f, 0))

        assertEquals(at + 150, card.window!!.attributes.y)
    }
}

package th.co.velravo.rest.client.incomingcall.setup

import android.Manifest
import android.app.Application
import android.view.View
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import de.miverix.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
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
import th.co.velravo.rest.client.incomingcall.IncomingCallDataSource
import th.co.velravo.rest.client.incomingcall.data.model.IncomingCallSetting
import th.co.velravo.rest.client.incomingcall.SwipeLockableViewPager
import th.co.velravo.rest.client.incomingcall.dialog.CallPreviewDialog
import th.co.velravo.rest.client.incomingcall.setup.stepper.IncomingCallStepperFragment
import th.co.velravo.rest.client.settings.SettingsTestSupport
import th.co.velravo.rest.client.settings.forwardingcalls.numberwecanreachentry.PhoneNumberWeCanReachEntryActivity
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Setting up the incoming-call preview, as the settings page opens it: the start page, the
 * stepper (which mobile numbers show the preview, the secretary as a contact, the permissions,
 * the sample call) and, once done, the start page with the feature's switch and numbers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IncomingCallSetupTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Application = ApplicationProvider.getApplicationContext()
    private lateinit var account: UserAccount

    @Before
    fun setUp() {
        account = ForwardingTestSupport.signIn(context)
        shadowOf(context).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS,
            Manifest.permission.CALL_PHONE, Manifest.permission.READ_SMS)
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(context.getSystemService(android.os.PowerManager::class.java) as android.os.PowerManager)
            .setIgnoringBatteryOptimizations(context.packageName, true)
    }

    private fun setting(): IncomingCallSetting? {
        var loaded = false
        var setting: IncomingCallSetting? = null
        Injection.provideIncomingCallRepository(context).getIncomingCallSetting(account.userAccountId,
            object : IncomingCallDataSource.GetDatCallBack<IncomingCallSetting?> {
                override fun onDataLoaded(result: IncomingCallSetting?) { setting = result; loaded = true }
                override fun onError(error: String?) = throw AssertionError(error)
            })
        awaitMain { loaded }
        return setting
    }

    /** The numbers ticked for the preview (kept on the phone). */
    private fun previewNumbers(): List<String?> =
        ForwardingTestSupport.numbers(context, account).filter { it.useInPreviewIncomingCall }.map { it.reachability?.destination }

    /** The item view of one step, laid out as the screen shows it. */
    private fun step(steps: RecyclerView, position: Int): View {
        shadowOf(android.os.Looper.getMainLooper()).idle()
        steps.measure(0, 0); steps.layout(0, 0, 1080, 6000)
        return steps.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The pager's page slides in as on a device, a frame at a time (Robolectric draws no frames). */
    private fun slideIn(pager: SwipeLockableViewPager) {
        for (frame in 1..100) {
            if (pager.scrollX == pager.currentItem * pager.width) return
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
            pager.computeScroll()
        }
        throw AssertionError("the page did not slide in: ${pager.scrollX} of ${pager.currentItem * pager.width}")
    }

    /** Taps a control of one step as the user does: the step scrolled to on the screen. */
    private fun tapStep(steps: RecyclerView, position: Int, id: Int) {
        SettingsTestSupport.tap(SettingsTestSupport.onScreen(steps, step(steps, position).findViewById<View>(id)))
        // the steps open and close in a short transition
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    }

    /** Opens the setup and walks it to the permission step (step 3): returns the screen and its steps. */
    private fun walkToThePhoneStep(): Pair<IncomingCallActivity, RecyclerView> {
        val activity = Robolectric.buildActivity(IncomingCallActivity::class.java,
            IncomingCallActivity.newIntent(context, account)).setup().get()
        awaitMain { activity.findViewById<View>(R.id.text_not_enabled).visibility == View.VISIBLE }
        SettingsTestSupport.tap(activity.findViewById(R.id.btn_goto_setup))
        slideIn(activity.findViewById(R.id.viewPager))

        val stepper = activity.supportFragmentManager.fragments.filterIsInstance<IncomingCallStepperFragment>().single()
        val steps = stepper.requireView().findViewById<RecyclerView>(R.id.recycleView)
        // step 1: only the mobile numbers to be forwarded can show the preview
        awaitMain { step(steps, 0).findViewById<ListView>(R.id.list_item_step1).adapter?.count == 1 }
        // the first step opens by a tap on its title
        tapStep(steps, 0, R.id.titleTextView)
        val list = SettingsTestSupport.onScreen(steps, step(steps, 0).findViewById<ListView>(R.id.list_item_step1))
        // a tap on the number's row (the row on the screen)
        SettingsTestSupport.tapRow(list, list.getChildAt(0))
        awaitMain { previewNumbers() == listOf("+4917612345678") }
        // the step shows Continue once a number is ticked (Save numbers only after an earlier save)
        tapStep(steps, 0, R.id.button_continue)
        // the secretary as a contact: not now
        tapStep(steps, 1, R.id.no_thank)
        return activity to steps
    }

    @Test
    fun theSetupTicksTheMobileNumberAndSwitchesThePreviewOn() {
        val (activity, steps) = walkToThePhoneStep()
        // phone access is granted: the step says so and offers no grant button
        val phone = step(steps, 2)
        assertFalse("the grant button shows though phone access is granted", phone.findViewById<View>(R.id.btn_grant_phone).isShown)
        assertTrue(SettingsTestSupport.find(phone, context.getString(R.string.lf_phone_allowed))!!.isShown)
        // drawing over other apps is step 4's: step 3 shows none of it
        assertFalse("step 3 offers Open settings", phone.findViewById<View>(R.id.btn_goto_setting).isShown)
        assertFalse(phone.findViewById<View>(R.id.layout_draw_grant).isShown)
        tapStep(steps, 2, R.id.button_continue)
        tapStep(steps, 3, R.id.button_continue)
        tapStep(steps, 4, R.id.no_thank)
        // the last step: done
        val done = SettingsTestSupport.onScreen(steps, step(steps, 5).findViewById<View>(R.id.button_continue))
        assertTrue(done.isShown)
        SettingsTestSupport.tap(done)

        awaitMain { setting()?.enabled == true }
        awaitMain { activity.findViewById<View>(R.id.settingsLL).visibility == View.VISIBLE }
        slideIn(activity.findViewById(R.id.viewPager))
        assertTrue(activity.findViewById<SwitchCompat>(R.id.incomingCall_switch).isChecked)
        val shown = activity.findViewById<LinearLayout>(R.id.layout_show_numbers)
        awaitMain { shown.childCount == 1 && (shown.getChildAt(0) as TextView).text == "+4917612345678" }

        // the sample call shows the preview over the screen
        SettingsTestSupport.tap(activity.findViewById(R.id.btn_simulate))
        awaitMain { ShadowDialog.getShownDialogs().filterIsInstance<CallPreviewDialog>().any { it.isShowing } }

        // the switch turns the preview off
        SettingsTestSupport.tap(activity.findViewById<SwitchCompat>(R.id.incomingCall_switch))
        awaitMain { setting()?.enabled == false }
    }

    @Test
    fun drawingOverOtherAppsNotAllowedIsAskedForInStep4() {
        ShadowSettings.setCanDrawOverlays(false)
        val (_, steps) = walkToThePhoneStep()
        assertFalse("step 3 offers Open settings", step(steps, 2).findViewById<View>(R.id.btn_goto_setting).isShown)
        // each step's words say what it asks for: step 3 phone access, step 4 showing over other apps
        fun words(position: Int) = step(steps, position).findViewById<TextView>(R.id.subTitleTextView).takeIf { it.isShown }?.text.toString()
        assertTrue(words(2), "phone access" in words(2))
        tapStep(steps, 2, R.id.button_continue)
        assertTrue(words(3), "over other apps" in words(3))
        // step 4 offers the settings and no Continue until drawing is allowed
        assertTrue(SettingsTestSupport.onScreen(steps, step(steps, 3).findViewById<View>(R.id.btn_goto_setting)).isShown)
        assertFalse(step(steps, 3).findViewById<View>(R.id.button_continue).isShown)
    }

    @Test
    fun theNumbersDialogOfTheStartPageAddsANumberByTouch() {
        ForwardingTestSupport.saveIncomingCallSetting(context, account)
        shadowOf(context).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        val activity = Robolectric.buildActivity(IncomingCallActivity::class.java,
            IncomingCallActivity.newIntent(context, account)).setup().get()
        // no mobile number shows the preview yet: the warning card leads to the numbers dialog
        awaitMain { activity.findViewById<View>(R.id.card_warning).visibility == View.VISIBLE }
        SettingsTestSupport.tap(activity.findViewById(R.id.card_warning))
        SettingsTestSupport.tap(SettingsTestSupport.alertDialog().findViewById<View>(R.id.button_add_number)!!)
        assertEquals(PhoneNumberWeCanReachEntryActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun aMissingPermissionShowsTheErrorCardOnTheStartPage() {
        ForwardingTestSupport.saveIncomingCallSetting(context, account)
        ShadowSettings.setCanDrawOverlays(false)

        val activity = Robolectric.buildActivity(IncomingCallActivity::class.java,
            IncomingCallActivity.newIntent(context, account)).setup().get()
        awaitMain { activity.findViewById<View>(R.id.card_error).visibility == View.VISIBLE }
        SettingsTestSupport.upOnBar(activity, context.getString(R.string.incoming_call_preview))
        assertFalse(activity.findViewById<View>(R.id.layout_numbers).isEnabled)
        // tapping the card leads back into the setup
        SettingsTestSupport.tap(activity.findViewById(R.id.card_error))
        assertEquals(1, activity.findViewById<SwipeLockableViewPager>(R.id.viewPager).currentItem)
    }
}

package th.co.velravo.rest.client.forwarding.automatic

import android.Manifest
import android.app.Application
import android.telephony.TelephonyManager
import android.view.View
import android.widget.Spinner
import androidx.test.core.app.ApplicationProvider
import de.miverix.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowTelephonyManager
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServerRule
import th.co.velravo.rest.client.account.AccountTestSupport.awaitMain
import th.co.velravo.rest.client.callforwarding.ForwardingTestSupport
import th.co.velravo.rest.client.forwarding.MobileNetwork
import th.co.velravo.rest.client.settings.SettingsTestSupport
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Setting up the phone's GSM call forwarding to the secretary, as the settings page opens it: the
 * screen sends the network's codes for the account's call-centre number, automatically (busy and
 * no answer) or for the conditions the user ticks, and remembers what is set.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ForwardingAutomaticTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Application = ApplicationProvider.getApplicationContext()
    private lateinit var account: UserAccount
    private val number = "+493012345671"

    @Before
    fun setUp() {
        account = ForwardingTestSupport.signIn(context)
        shadowOf(context).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_PHONE_NUMBERS)
        MobileNetwork.requests.clear()
        MobileNetwork.accepted = true
    }

    /** The screen with the account's call-centre number loaded. */
    private fun open(): ForwardingAutomaticActivity {
        val activity = Robolectric.buildActivity(ForwardingAutomaticActivity::class.java,
            ForwardingAutomaticActivity.newIntent(context, account, false)).setup().get()
        awaitMain { activity.findViewById<Spinner>(R.id.spinner_auto).adapter?.count == 1 }
        return activity
    }

    private fun click(activity: ForwardingAutomaticActivity, id: Int) = SettingsTestSupport.tap(activity.findViewById<View>(id))

    private fun awaitToast(text: String) = awaitMain { ShadowToast.getTextOfLatestToast() == text }

    private fun visibility(activity: ForwardingAutomaticActivity, id: Int) = activity.findViewById<View>(id).visibility

    @Test
    fun automaticForwardingSendsTheCodesForBusyAndNoAnswerAndIsRememberedUntilTurnedOff() {
        val activity = open()
        click(activity, R.id.btn_activate_auto)
        awaitToast("Call forwarding turned on")
        assertEquals(listOf("##004#", "**67*$number#", "**61*$number#"), MobileNetwork.requests)
        awaitMain { visibility(activity, R.id.layout_auto_forwarded) == View.VISIBLE }

        // opened again, the screen shows what is set
        val again = open()
        awaitMain { visibility(again, R.id.layout_auto_forwarded) == View.VISIBLE }

        MobileNetwork.requests.clear()
        MobileNetwork.answerLater = true
        click(again, R.id.card_deactivate_all)
        // the network answers once the screen's sending step (the code, then its overlay) is done
        (again.supportFragmentManager.findFragmentById(R.id.contentFrame) as ForwardingAutomaticFragment)
            .appExecutors.diskIO.execute { MobileNetwork.answer() }
        awaitToast("Call forwarding turned off")
        assertEquals(listOf("##004#"), MobileNetwork.requests)
        assertEquals(View.INVISIBLE, visibility(again, R.id.layout_auto_forwarded))
        assertEquals(View.GONE, visibility(again, R.id.layout_loading_bg))
    }

    @Test
    fun manualForwardingSendsOnlyTheTickedConditionsAndNeedsOne() {
        val activity = open()
        // each card shows its content only while it is open: the manual one opens on a tap on its head
        assertFalse("the closed manual card shows its conditions", activity.findViewById<View>(R.id.rl_on_busy).isShown)
        click(activity, R.id.layout_head_card_manual)
        assertFalse("the closed automatic card shows its button", activity.findViewById<View>(R.id.btn_activate_auto).isShown)
        click(activity, R.id.btn_activate_manual)
        awaitToast("Please select at least one option.")
        assertEquals(emptyList<String>(), MobileNetwork.requests)

        click(activity, R.id.rl_on_busy)
        click(activity, R.id.btn_activate_manual)
        awaitToast("Call forwarding turned on")
        assertEquals(listOf("##004#", "**67*$number#"), MobileNetwork.requests)
        awaitMain { visibility(activity, R.id.layout_manual_forwarded) == View.VISIBLE }
        // the card says that this forwarding is the one set
        SettingsTestSupport.reach(SettingsTestSupport.find(activity.findViewById(R.id.layout_manual_forwarded),
            context.getString(R.string.forwarded_number)) ?: throw AssertionError("the manual card does not say it is set"))
    }

    @Test
    fun nothingIsSetNorLeftWaitingDuringACallAndARefusedCodeLeavesForwardingOff() {
        val activity = open()
        Shadow.extract<ShadowTelephonyManager>(activity.getSystemService(TelephonyManager::class.java))
            .setCallState(TelephonyManager.CALL_STATE_OFFHOOK)
        click(activity, R.id.btn_activate_auto)
        awaitToast("The phone is busy. Please try again after the call.")
        assertEquals(emptyList<String>(), MobileNetwork.requests)
        shadowOf(activity.mainLooper).idle()
        // the screen is not left covered while nothing is being sent
        assertEquals(View.GONE, visibility(activity, R.id.layout_loading_bg))

        Shadow.extract<ShadowTelephonyManager>(activity.getSystemService(TelephonyManager::class.java))
            .setCallState(TelephonyManager.CALL_STATE_IDLE)
        MobileNetwork.accepted = false
        click(activity, R.id.btn_activate_auto)
        awaitToast("Call forwarding could not be changed.")
        // the first refused code stops the rest
        assertEquals(listOf("##004#"), MobileNetwork.requests)
        assertEquals(View.INVISIBLE, visibility(activity, R.id.layout_auto_forwarded))
    }
}

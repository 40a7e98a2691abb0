package th.co.velravo.rest.client.incomingcall

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.telephony.TelephonyManager
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import de.miverix.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import standin.server.StandInServerRule
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.account.AccountTestSupport.awaitMain
import th.co.velravo.rest.client.callforwarding.ForwardingTestSupport
import th.co.velravo.rest.client.incomingcall.dialog.CallPreviewDialog
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * The incoming call preview while the phone rings: the phone-state broadcast reaches CallReceiver
 * (declared in the manifest), which asks the server for the call the secretary is putting
 * through to the numbers ticked for the preview and shows the caller over the other apps.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IncomingCallPreviewTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Application = ApplicationProvider.getApplicationContext()
    private lateinit var account: UserAccount

    @Before
    fun setUp() {
        account = ForwardingTestSupport.signIn(context)
        ShadowSettings.setCanDrawOverlays(true)
    }

    /** What the preview's setup leaves: the preview switched on and the mobile number ticked. */
    private fun setUpPreview(tick: String = "+4917612345678") {
        ForwardingTestSupport.saveIncomingCallSetting(context, account)
        var ticked = false
        val number = ForwardingTestSupport.numbers(context, account, isRemote = true).single { it.reachability?.destination == tick }
        number.useInPreviewIncomingCall = true
        Injection.provideCallForwardingRepository(context).updateCallForwardingNumber(number) { ticked = true }
        awaitMain { ticked }
    }

    /** The secretary puts a call through to the mobile number. */
    private fun callPutThrough(to: String = "+4917612345678") {
        server.server().store().insert("ongoingcalls", JsonParser.parseString("""
            { "id": "cn-77", "phoneServiceId": 2001, "forwardDestination": "$to",
              "caller": { "salutation": "Herr", "firstname": "Jonas", "lastname": "Brandt", "company": "Brandt Bau", "vip": true },
              "shortContent": "Asks about the offer for the roof." }""").asJsonObject)
    }

    private fun phoneState(state: String) {
        context.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
            .putExtra(TelephonyManager.EXTRA_STATE, state)
            .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "+493012345671"))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun preview() = ShadowDialog.getShownDialogs().filterIsInstance<CallPreviewDialog>().lastOrNull()

    /** Lets the app answer the ring for a while (it asks the server in the background). */
    private fun ringFor(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theCallerShowsWhileThePhoneRingsAndGoesWhenTheCallEnds() {
        setUpPreview()
        callPutThrough()

        phoneState(TelephonyManager.EXTRA_STATE_RINGING)
        awaitMain { preview()?.isShowing == true }
        val dialog = preview()!!
        assertEquals("Herr Jonas Brandt is calling", dialog.findViewById<TextView>(R.id.caller_textview).text.toString())
        assertEquals("Asks about the offer for the roof.", dialog.findViewById<TextView>(R.id.content_textview).text.toString())

        phoneState(TelephonyManager.EXTRA_STATE_IDLE)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun nothingShowsForACallThatEndedBeforeTheServerAnswered() {
        setUpPreview()
        callPutThrough()

        // the caller hangs up while the app still asks the server about the call
        phoneState(TelephonyManager.EXTRA_STATE_RINGING)
        phoneState(TelephonyManager.EXTRA_STATE_IDLE)
        ringFor(3000)
        assertNull(preview())
    }

    @Test
    fun nothingShowsForACallToANumberNotTickedForThePreview() {
        setUpPreview(tick = "+493098765432")
        callPutThrough(to = "+4917612345678")

        phoneState(TelephonyManager.EXTRA_STATE_RINGING)
        ringFor(1500)
        assertNull(preview())
        phoneState(TelephonyManager.EXTRA_STATE_IDLE)
    }

    @Test
    fun nothingShowsWithoutThePermissionToDrawOverOtherApps() {
        setUpPreview()
        callPutThrough()
        ShadowSettings.setCanDrawOverlays(false)

        phoneState(TelephonyManager.EXTRA_STATE_RINGING)
        ringFor(1500)
        assertNull(preview())
        phoneState(TelephonyManager.EXTRA_STATE_IDLE)
    }
}

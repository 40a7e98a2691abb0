package th.co.velravo.rest.client.settings.phoneservice

import android.app.Application
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import androidx.test.core.app.ApplicationProvider
import de.miverix.android.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.server.Records
import standin.server.StandInServerRule
import th.co.velravo.rest.client.settings.SettingsTestSupport
import th.co.velravo.rest.client.settings.SettingsTestSupport.awaitMain
import th.co.velravo.rest.client.settings.SettingsTestSupport.open
import th.co.velravo.rest.client.settings.voicemails.VoicemailNumbersActivity
import th.co.velravo.rest.client.settings.waitingqueue.WaitingQueueActivity
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * The phone service's settings screens against the server: the waiting queue switch and the
 * voicemail PIN.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneServiceSettingsTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Application = ApplicationProvider.getApplicationContext()
    private lateinit var account: UserAccount

    @Before
    fun setUp() {
        account = SettingsTestSupport.signIn(context)
    }

    @Test
    fun theWaitingQueueSwitchTurnsTheQueueOnAtTheServer() {
        val screen = open(WaitingQueueActivity::class.java, WaitingQueueActivity.newIntent(context, account))
        val status = screen.findViewById<TextView>(R.id.status_text_view)
        awaitMain { status.text == context.getString(R.string.inactive) }

        screen.findViewById<CompoundButton>(R.id.waiting_queue_switch).performClick()

        awaitMain { status.text == context.getString(R.string.active) }
        assertEquals("ACTIVE", Records.text(server.server().store().get("phoneservices", 2001), "waitingQueue"))
    }



    @Test
    fun theVoicemailPinIsRefusedWhenShortAndSavedOtherwise() {
        val screen = open(VoicemailNumbersActivity::class.java, VoicemailNumbersActivity.newIntent(context, account))
        val pin = screen.findViewById<EditText>(R.id.password_text_input)
        awaitMain { pin.text.toString() == "4711" }

        screen.findViewById<View>(R.id.edit_button).performClick()
        pin.setText("12")
        screen.findViewById<View>(R.id.save_button).performClick()
        assertEquals(context.getString(R.string.voicemail_password_error_text),
            screen.findViewById<TextInputLayout>(R.id.password_text_input_layout).error?.toString())

        pin.setText("5823")
        screen.findViewById<View>(R.id.save_button).performClick()
        awaitMain { Records.text(server.server().store().get("answeringmachines", 7601), "password") == "5823" }
    }


}

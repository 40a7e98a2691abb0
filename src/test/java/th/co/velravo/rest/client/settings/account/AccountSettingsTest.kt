package th.co.velravo.rest.client.settings.account

import android.app.Application
import android.view.View
import android.widget.EditText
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
import th.co.velravo.rest.client.settings.account.recovery.contacts.AccountRecoveryContactsActivity
import th.co.velravo.rest.client.settings.phonepassword.PhonePasswordActivity
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * The user settings against the server: the telephone password callers name to be put through,
 * and the recovery mobile number, confirmed with the 8-digit code sent to it by SMS.
 */
@RunWith(RobolectricTestRunner::class)
class AccountSettingsTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Application = ApplicationProvider.getApplicationContext()
    private lateinit var account: UserAccount

    @Before
    fun setUp() {
        account = SettingsTestSupport.signIn(context)
    }

    @Test
    fun theTelephonePasswordIsSavedToTheAccount() {
        val screen = open(PhonePasswordActivity::class.java, PhonePasswordActivity.newIntent(context, account))
        screen.findViewById<EditText>(R.id.password_text_input).setText("Lindenblatt")
        screen.findViewById<android.view.View>(R.id.save_button).performClick()

        awaitMain { Records.text(server.server().store().get("useraccounts", 1001), "phonePassword") == "Lindenblatt" }
        awaitMain { screen.findViewById<EditText>(R.id.password_text_input).text.toString() == "Lindenblatt" }
    }

    @Test
    fun aNewRecoveryMobileIsConfirmedOnlyWithTheCodeSentToIt() {
        val screen = open(AccountRecoveryContactsActivity::class.java, AccountRecoveryContactsActivity.newIntent(context, account))
        screen.findViewById<View>(R.id.card_mobile_contact).performClick()
        screen.findViewById<EditText>(R.id.autoNumber).setText("1701234567")
        screen.findViewById<View>(R.id.verify_button).performClick()

        awaitMain { server.server().store().where("smsmessages", "to", "+491701234567").isNotEmpty() }
        val code = Records.text(server.server().store().where("smsmessages", "to", "+491701234567").last(), "text")!!.takeLast(8)
        val codeField = screen.findViewById<EditText>(R.id.verification_code_text_input)
        codeField.setText(if (code == "00000000") "11111111" else "00000000")
        screen.findViewById<View>(R.id.mobile_confirm_button).performClick()
        awaitMain { screen.findViewById<TextInputLayout>(R.id.verification_code_text_layout).error ==
            context.getString(R.string.verification_code_error_text) }
        assertEquals(false, server.server().store().get("useraccounts", 1001).get("mobileConfirmed").asBoolean)

        codeField.setText(code)
        screen.findViewById<View>(R.id.mobile_confirm_button).performClick()
        awaitMain { server.server().store().get("useraccounts", 1001).get("mobileConfirmed").asBoolean }
        assertEquals("+491701234567", Records.text(server.server().store().get("useraccounts", 1001), "mobile"))
    }
}

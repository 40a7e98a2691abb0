package th.co.velravo.rest.client.settings.account

import android.app.Application
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import de.miverix.android.R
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
}

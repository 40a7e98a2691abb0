package th.co.velravo.rest.client.settings.account

import android.app.Application
import android.app.Activity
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
import th.co.velravo.rest.client.settings.account.password.ChangePasswordActivity
import th.co.velravo.rest.client.settings.phonepassword.PhonePasswordActivity
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * The user settings against the server: the telephone password callers name to be put through,
 * and the account's password, changed only to a secure one.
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

    private fun changePassword(screen: Activity, current: String, new: String) {
        screen.findViewById<EditText>(R.id.currentPasswordTextInput).setText(current)
        screen.findViewById<EditText>(R.id.newPasswordTextInput).setText(new)
        screen.findViewById<EditText>(R.id.confirmPasswordTextInput).setText(new)
        screen.findViewById<View>(R.id.saveButton).performClick()
    }

    @Test
    fun anInsecurePasswordIsRefusedAndASecureOneReplacesTheAccountsPassword() {
        val screen = open(ChangePasswordActivity::class.java, ChangePasswordActivity.newIntent(context, account))
        changePassword(screen, "Sommer#2024", "sommer24")
        assertEquals(context.getString(R.string.secure_password_insecure_title),
            screen.findViewById<TextInputLayout>(R.id.newPasswordLayout).error?.toString())

        changePassword(screen, "Sommer#2024", "Herbst#2025")
        awaitMain { Records.text(server.server().store().get("useraccounts", 1001), "password") == "Herbst#2025" }
        awaitMain { screen.findViewById<View>(R.id.password_changed_layout).visibility == View.VISIBLE }
    }


}

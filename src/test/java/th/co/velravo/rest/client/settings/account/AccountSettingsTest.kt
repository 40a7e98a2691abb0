package th.co.velravo.rest.client.settings.account

import android.app.Application
import android.app.Activity
import android.view.View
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
import th.co.velravo.rest.client.settings.account.password.ChangePasswordActivity
import th.co.velravo.rest.client.settings.account.recovery.RecoveryAccountActivity
import th.co.velravo.rest.client.settings.account.recovery.contacts.AccountRecoveryContactsActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import th.co.velravo.rest.client.component.CallForwardingNumberAutoCompleteText
import th.co.velravo.rest.client.settings.phonepassword.PhonePasswordActivity
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * The user settings against the server: the telephone password callers name to be put through,
 * the account's password, changed only to a secure one (or, forgotten, reset by a link sent to the
 * account's e-mail address), and the recovery contacts: a new mobile
 * number confirmed with the 8-digit code sent to it by SMS, a new e-mail address sent its code.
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
        SettingsTestSupport.type(screen.findViewById(R.id.password_text_input), "Lindenblatt")
        SettingsTestSupport.tap(screen.findViewById<View>(R.id.save_button))

        awaitMain { Records.text(server.server().store().get("useraccounts", 1001), "phonePassword") == "Lindenblatt" }
        awaitMain { screen.findViewById<EditText>(R.id.password_text_input).text.toString() == "Lindenblatt" }
    }

    private fun changePassword(screen: Activity, current: String, new: String) {
        SettingsTestSupport.type(screen.findViewById(R.id.currentPasswordTextInput), current)
        SettingsTestSupport.type(screen.findViewById(R.id.newPasswordTextInput), new)
        SettingsTestSupport.type(screen.findViewById(R.id.confirmPasswordTextInput), new)
        SettingsTestSupport.tap(screen.findViewById<View>(R.id.saveButton))
    }

    @Test
    fun anInsecurePasswordIsRefusedAndASecureOneReplacesTheAccountsPassword() {
        val screen = open(ChangePasswordActivity::class.java, ChangePasswordActivity.newIntent(context, account))
        // the success texts show only once a change has succeeded
        val success = listOf(R.string.secure_password_changed_title, R.string.secure_password_changed_subtitle).map { context.getString(it) }
        fun shown() = SettingsTestSupport.all(screen.window.decorView).filter { it.isShown && (it as? TextView)?.text?.toString() in success }
        assertEquals(listOf<String>(), shown().map { (it as TextView).text.toString() })
        changePassword(screen, "Sommer#2024", "sommer24")
        assertEquals(context.getString(R.string.secure_password_insecure_title),
            screen.findViewById<TextInputLayout>(R.id.newPasswordLayout).error?.toString())

        changePassword(screen, "Sommer#2024", "Herbst#2025")
        awaitMain { Records.text(server.server().store().get("useraccounts", 1001), "password") == "Herbst#2025" }
        awaitMain { shown().size == 2 }
        shown().forEach { SettingsTestSupport.reach(it) }
    }

    @Test
    fun aNewRecoveryMobileIsConfirmedOnlyWithTheCodeSentToItAndANewEmailGetsItsCode() {
        val screen = open(AccountRecoveryContactsActivity::class.java, AccountRecoveryContactsActivity.newIntent(context, account))
        awaitMain { screen.findViewById<android.widget.TextView>(R.id.mobile_textview).text.toString() == "+4917612345678" }

        SettingsTestSupport.tap(screen.findViewById<View>(R.id.card_mobile_contact))
        SettingsTestSupport.type(screen.findViewById<CallForwardingNumberAutoCompleteText>(R.id.auto_complete_phone_number).binding.autoNumber, "15112345678")
        SettingsTestSupport.tap(screen.findViewById<View>(R.id.verify_button))
        awaitMain { screen.findViewById<android.widget.TextView>(R.id.verify_button).text == context.getString(R.string.cancel) }
        val code = Records.text(server.server().store().list("smsmessages").last(), "text")!!.takeLast(8)
        val codeInput = screen.findViewById<EditText>(R.id.verification_code_text_input)

        SettingsTestSupport.type(codeInput, if (code == "00000000") "11111111" else "00000000")
        SettingsTestSupport.tap(screen.findViewById<View>(R.id.mobile_confirm_button))
        awaitMain { screen.findViewById<TextInputLayout>(R.id.verification_code_text_layout).error?.toString() ==
            context.getString(R.string.verification_code_error_text) }
        assertEquals("false", Records.text(server.server().store().get("useraccounts", 1001), "mobileConfirmed"))

        SettingsTestSupport.type(codeInput, code)
        SettingsTestSupport.tap(screen.findViewById<View>(R.id.mobile_confirm_button))
        // confirmed at the server, and its answer back in the app (the loading indicator gone: till then a tap is ignored)
        awaitMain { Records.text(server.server().store().get("useraccounts", 1001), "mobileConfirmed") == "true" &&
            screen.findViewById<View>(R.id.progressIndicator).visibility == View.GONE }

        SettingsTestSupport.tap(screen.findViewById<View>(R.id.card_email_contact))
        SettingsTestSupport.type(screen.findViewById(R.id.email_text_input), "anna@berger-consulting.example.com")
        SettingsTestSupport.tap(screen.findViewById<View>(R.id.email_confirm_button))
        awaitMain { server.server().store().list("mails").any { Records.text(it, "to") == "anna@berger-consulting.example.com" } }
        awaitMain { !screen.findViewById<View>(R.id.email_confirm_button).isEnabled }
        assertEquals("false", Records.text(server.server().store().get("useraccounts", 1001), "emailConfirmed"))
    }

    @Test
    fun theVerificationMailIsSentAgainToTheNewAddressAfterTheUserCameBackToTheScreen() {
        val controller = Robolectric.buildActivity(AccountRecoveryContactsActivity::class.java,
            AccountRecoveryContactsActivity.newIntent(context, account)).setup()
        val screen = controller.get()
        awaitMain { screen.findViewById<android.widget.TextView>(R.id.email_textview).text.toString() == "anna.berger@example.com" }
        fun mails() = server.server().store().list("mails")

        SettingsTestSupport.tap(screen.findViewById<View>(R.id.card_email_contact))
        SettingsTestSupport.type(screen.findViewById(R.id.email_text_input), "anna@berger-consulting.example.com")
        SettingsTestSupport.tap(screen.findViewById<View>(R.id.email_confirm_button))
        // sent, and the app says so ("send again" under the address)
        awaitMain { mails().size == 1 && screen.findViewById<View>(R.id.email_verification_detail_textview).visibility == View.VISIBLE }

        // the user looks for the mail in the mail app and comes back: the screen loads the account again
        controller.pause().resume()
        awaitMain { screen.findViewById<View>(R.id.email_verification_ll).visibility == View.GONE &&
            screen.findViewById<View>(R.id.progressIndicator).visibility == View.GONE }
        // no mail came: the card opened again, "send again" tapped
        SettingsTestSupport.tap(screen.findViewById<View>(R.id.card_email_contact))
        SettingsTestSupport.tap(screen.findViewById<View>(R.id.email_verification_detail_textview))
        awaitMain { mails().size == 2 }
        assertEquals("anna@berger-consulting.example.com", Records.text(mails().last(), "to"))
        assertEquals("anna@berger-consulting.example.com", Records.text(server.server().store().get("useraccounts", 1001), "email"))
    }

    /** The recovery screen, reached from the change-password screen's "forgot password". */
    private fun openRecovery(): RecoveryAccountActivity {
        val change = open(ChangePasswordActivity::class.java, ChangePasswordActivity.newIntent(context, account))
        SettingsTestSupport.tap(change.findViewById<View>(R.id.forgetPasswordButton))
        val intent = shadowOf(change).nextStartedActivity
        assertEquals(RecoveryAccountActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(RecoveryAccountActivity::class.java, intent).setup().get()
            .also { SettingsTestSupport.upOnBar(it, context.getString(R.string.account_recovery_password_title)) }
    }

    @Test
    fun aForgottenPasswordIsResetByALinkSentToTheAccountsEmailAddress() {
        val screen = openRecovery()
        val username = screen.findViewById<EditText>(R.id.username_text_input)

        SettingsTestSupport.type(username, "anna.b")
        SettingsTestSupport.tap(screen.findViewById<View>(R.id.recovery_password_button))
        awaitMain { ShadowToast.getLatestToast()?.view?.let { SettingsTestSupport.texts(it) } ==
            listOf(context.getString(R.string.recover_password_via_username_error_text, "anna.b")) }

        SettingsTestSupport.type(username, "anna.berger")
        SettingsTestSupport.tap(screen.findViewById<View>(R.id.recovery_password_button))
        awaitMain { server.server().store().list("mails").isNotEmpty() }
        val mail = server.server().store().list("mails").single()
        assertEquals("anna.berger@example.com", Records.text(mail, "to"))
        assertEquals("Set a new password: " + context.getString(R.string.account_recovery_target_url), Records.text(mail, "text"))
    }

    @Test
    fun forgottenUserNamesAreSentToTheEmailAddressTheyAreFoundBy() {
        val screen = openRecovery()
        SettingsTestSupport.tap(screen.findViewById<View>(R.id.forgot_username_button))
        SettingsTestSupport.tap(screen.findViewById<View>(R.id.radio_email))
        val email = screen.findViewById<EditText>(R.id.email_text_input)

        SettingsTestSupport.type(email, "nobody@example.com")
        SettingsTestSupport.tap(screen.findViewById<View>(R.id.submit_button))
        awaitMain { ShadowToast.getLatestToast()?.view?.let { SettingsTestSupport.texts(it) } ==
            listOf(context.getString(R.string.recover_username_via_email_error_text, "nobody@example.com")) }

        SettingsTestSupport.type(email, "anna.berger@example.com")
        SettingsTestSupport.tap(screen.findViewById<View>(R.id.submit_button))
        awaitMain { server.server().store().list("mails").isNotEmpty() }
        val mail = server.server().store().list("mails").single()
        assertEquals(listOf("anna.berger@example.com", "Your user names: anna.berger"), listOf(Records.text(mail, "to"), Records.text(mail, "text")))
    }

    @Test
    fun forgottenUserNamesAreSentBySmsToTheMobileNumberTheyAreFoundBy() {
        val screen = openRecovery()
        SettingsTestSupport.tap(screen.findViewById<View>(R.id.forgot_username_button))
        SettingsTestSupport.tap(screen.findViewById<View>(R.id.radio_sms))
        val phone = screen.findViewById<CallForwardingNumberAutoCompleteText>(R.id.auto_complete_phone_number)
        assertEquals(listOf(false, true), listOf(screen.findViewById<View>(R.id.email_text_input).isShown, phone.isShown))

        SettingsTestSupport.type(phone.binding.autoNumber, "15112345678")
        SettingsTestSupport.tap(screen.findViewById<View>(R.id.submit_button))
        awaitMain { ShadowToast.getLatestToast()?.view?.let { SettingsTestSupport.texts(it) } ==
            listOf(context.getString(R.string.recover_username_via_sms_error_text, "+4915112345678")) }

        SettingsTestSupport.type(phone.binding.autoNumber, "17612345678")
        SettingsTestSupport.tap(screen.findViewById<View>(R.id.submit_button))
        awaitMain { server.server().store().list("smsmessages").isNotEmpty() }
        val sms = server.server().store().list("smsmessages").single()
        assertEquals(listOf("+4917612345678", "Your user names: anna.berger"), listOf(Records.text(sms, "to"), Records.text(sms, "text")))
        awaitMain { org.robolectric.shadows.ShadowDialog.getShownDialogs().isNotEmpty() }
        assertEquals(context.getString(R.string.recovery_username_successfully_message, "SMS", "+4917612345678"),
            SettingsTestSupport.alertDialog().findViewById<android.widget.TextView>(android.R.id.message)?.text.toString())
    }
}

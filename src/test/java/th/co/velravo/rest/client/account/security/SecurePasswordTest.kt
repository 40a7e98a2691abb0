package th.co.velravo.rest.client.account.security

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.textfield.TextInputLayout
import de.miverix.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.server.Records
import th.co.velravo.rest.client.account.AccountTestSupport
import th.co.velravo.rest.client.account.security.password.SetupPasswordActivity
import th.co.velravo.rest.client.notification.PushTestSupport
import th.co.velravo.rest.client.settings.SettingsTestSupport
import th.co.velravo.rest.client.settings.account.password.ChangePasswordActivity
import th.co.velravo.rest.core.TokenStore
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * The forced change of a password that fails the password policy: the security check the call list
 * makes opens the setup screen, which leads to the change form; an insecure new password is refused
 * there, a secure one is changed at the server.
 */
@RunWith(RobolectricTestRunner::class)
class SecurePasswordTest {

    @get:Rule
    val server = AccountTestSupport.StartedServer()

    private val context: Application = ApplicationProvider.getApplicationContext()

    private fun nextScreen(): Activity {
        val next = AccountTestSupport.nextStarted(context)
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
    }

    @Test
    fun aWeakPasswordMustBeChangedToASecureOne() {
        val stored = server.server().store().first("useraccounts", "username", "anna.berger")
        stored.addProperty("password", "sommer2024")
        server.server().store().replace("useraccounts", Records.text(stored, "id"), stored)
        val account: UserAccount = PushTestSupport.signIn(context, "anna.berger", "sommer2024")

        assertFalse(SecurePasswordManager(context).verifySecurePassword(account))
        val setup = nextScreen()
        assertEquals(SetupPasswordActivity::class.java, setup.javaClass)
        AccountTestSupport.awaitMain { setup.findViewById<View>(R.id.changePasswordButton) != null }
        setup.findViewById<View>(R.id.changePasswordButton).performClick()
        val form = nextScreen()
        assertEquals(ChangePasswordActivity::class.java, form.javaClass)

        fun save(newPassword: String) {
            form.findViewById<EditText>(R.id.currentPasswordTextInput).setText("sommer2024")
            form.findViewById<EditText>(R.id.newPasswordTextInput).setText(newPassword)
            form.findViewById<EditText>(R.id.confirmPasswordTextInput).setText(newPassword)
            form.findViewById<View>(R.id.saveButton).performClick()
        }
        save("herbst2025")
        assertEquals(context.getString(R.string.secure_password_insecure_title), form.findViewById<TextInputLayout>(R.id.newPasswordLayout).error)
        save("Herbst#2025")
        AccountTestSupport.awaitMain { Records.text(server.server().store().first("useraccounts", "username", "anna.berger"), "password") == "Herbst#2025" }
        AccountTestSupport.awaitMain { TokenStore.getInstance(context).getToken("1001")!!.getValue(TokenStore.KEY_PASSWORD) == "Herbst#2025" }
    }

    @Test
    fun theSecurityCheckLeadsToTheChangeFormOnTheScreenMadeAnew() {
        val stored = server.server().store().first("useraccounts", "username", "anna.berger")
        stored.addProperty("password", "sommer2024")
        server.server().store().replace("useraccounts", Records.text(stored, "id"), stored)
        val account: UserAccount = PushTestSupport.signIn(context, "anna.berger", "sommer2024")
        assertFalse(SecurePasswordManager(context).verifySecurePassword(account))
        val controller = Robolectric.buildActivity(SetupPasswordActivity::class.java, AccountTestSupport.nextStarted(context)).setup()

        // the system's dark theme or language switched while the screen is open: the screen is made anew
        val setup = controller.recreate().get()
        AccountTestSupport.awaitMain { setup.findViewById<View>(R.id.changePasswordButton) != null }
        SettingsTestSupport.tap(setup.findViewById<View>(R.id.changePasswordButton))
        assertEquals(ChangePasswordActivity::class.java.name, AccountTestSupport.nextStarted(context).component!!.className)
    }

    @Test
    fun aWrongCurrentPasswordIsToldOnTheFormMadeAnew() {
        val stored = server.server().store().first("useraccounts", "username", "anna.berger")
        stored.addProperty("password", "sommer2024")
        server.server().store().replace("useraccounts", Records.text(stored, "id"), stored)
        val account: UserAccount = PushTestSupport.signIn(context, "anna.berger", "sommer2024")
        val intent = SetupPasswordActivity.newIntent(context, account).putExtra(SetupPasswordActivity.SKIP_INTRO_FRAGMENT, true)
        val controller = Robolectric.buildActivity(SetupPasswordActivity::class.java, intent).setup()

        // the system's dark theme or language switched while the form is open: the screen is made anew
        val form = controller.recreate().get()
        SettingsTestSupport.idle(300)
        SettingsTestSupport.type(form.findViewById(R.id.currentPasswordTextInput), "winter2023")
        SettingsTestSupport.type(form.findViewById(R.id.newPasswordTextInput), "Herbst#2025")
        SettingsTestSupport.type(form.findViewById(R.id.confirmPasswordTextInput), "Herbst#2025")
        SettingsTestSupport.tap(form.findViewById(R.id.saveButton))
        AccountTestSupport.awaitMain {
            form.findViewById<TextInputLayout>(R.id.currentPasswordLayout).error == context.getString(R.string.secure_password_current_password_incorrect)
        }
        assertEquals("sommer2024", Records.text(server.server().store().first("useraccounts", "username", "anna.berger"), "password"))
    }

    @Test
    fun aPasswordWhoseSpecialCharacterIsAHyphenPassesTheCheck() {
        val stored = server.server().store().first("useraccounts", "username", "anna.berger")
        stored.addProperty("password", "Sommer-2024")
        server.server().store().replace("useraccounts", Records.text(stored, "id"), stored)
        val account: UserAccount = PushTestSupport.signIn(context, "anna.berger", "Sommer-2024")

        assertTrue(SecurePasswordManager(context).verifySecurePassword(account))
    }
}

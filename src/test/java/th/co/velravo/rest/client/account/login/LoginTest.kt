package th.co.velravo.rest.client.account.login

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import de.miverix.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.server.Records
import standin.server.handlers.NotificationHandler
import th.co.velravo.rest.client.account.AccountTestSupport
import th.co.velravo.rest.client.application.ApplicationLoadingActivity
import th.co.velravo.rest.client.main.LaunchAppTest
import th.co.velravo.rest.client.notification.PushTestSupport
import th.co.velravo.rest.client.settings.SettingsTestSupport
import th.co.velravo.rest.client.onboarding.views.setupwizard.OnboardingAssistantSetupWizardActivity
import th.co.velravo.rest.core.TokenStore
import th.co.velravo.rest.model.useraccount.UserAccount

/** Sign-in from the program's start: the landing page's Login button, the login screen, the loading screen, the setup wizard. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @get:Rule
    val server = AccountTestSupport.StartedServer()

    private val context: Application = ApplicationProvider.getApplicationContext()

    /** Starts the app, taps Login on the landing page and signs in on the login screen. */
    private fun signIn(username: String, password: String): LoginActivity {
        val login = openLogin()
        SettingsTestSupport.type(login.findViewById(R.id.username_text_input), username)
        SettingsTestSupport.type(login.findViewById(R.id.password_text_input), password)
        SettingsTestSupport.tap(login.findViewById(R.id.login_textview))
        return login
    }

    private fun openLogin(): LoginActivity {
        SettingsTestSupport.tap(LaunchAppTest.launch().findViewById(R.id.login_button))
        return Robolectric.buildActivity(LoginActivity::class.java, shadowOf(context).nextStartedActivity).setup().get()
    }

    @Test
    fun theSignInScreenShowsOneFormUserNameFirstAndNoLoadingText() {
        val login = openLogin()
        fun shown(v: View): List<View> = if (!v.isShown) emptyList() else
            listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { shown(g.getChildAt(it)) } } ?: emptyList())
        val views = shown(login.window.decorView)

        // user name above password, one Sign in, and nothing of a loading sign-in
        assertEquals(listOf(R.id.username_text_input, R.id.password_text_input), views.filterIsInstance<EditText>().map { it.id })
        assertEquals(listOf(R.id.login_textview), views.filterIsInstance<Button>().map { it.id })
        assertTrue(views.filterIsInstance<TextView>().none { it.text.toString() == context.getString(R.string.loading) })
    }

    @Test
    fun signingInStoresTheAccountAndOpensTheLoadingScreenThenTheSetupWizard() {
        signIn("anna.berger", "Sommer#2024")
        val next = AccountTestSupport.nextStarted(context)
        assertEquals(ApplicationLoadingActivity::class.java.name, next.component!!.className)

        val shown = LaunchAppTest.follow(next)

        // a first sign-in: the setup wizard of the onboarding assistant, for the signed-in account
        assertEquals(OnboardingAssistantSetupWizardActivity::class.java, shown.javaClass)
        assertEquals("anna.berger", shown.intent.getParcelableExtra<UserAccount>("intent_extra_account")!!.username)
        val active = AccountTestSupport.activeAccount(context)
        assertEquals(2001, active.phoneService!!.phoneServiceId)
        assertTrue(active.secretaryNumbers!!.isNotEmpty())
        assertTrue(TokenStore.getInstance(context).getAccessToken("1001")!!.isNotEmpty())
    }

    @Test
    fun aTrialCustomersSignInOpensTheWizardWithHisModulesWhoseSkipReachesTheMainScreen() {
        signIn("tom.keller", "Keller!Trial7")
        val wizard = LaunchAppTest.follow(AccountTestSupport.nextStarted(context))
        assertEquals(OnboardingAssistantSetupWizardActivity::class.java, wizard.javaClass)

        // his assistant's modules, the upgrade of his trial first
        val title = wizard.findViewById<TextView>(R.id.text_title)
        AccountTestSupport.awaitMain { title.text.toString() == context.getString(R.string.free_trial_to_live_title) }
        assertTrue(wizard.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.pagingIndicatorRecyclerView).adapter!!.itemCount > 1)
        SettingsTestSupport.tap(wizard.findViewById(R.id.skip_button))
        assertEquals(de.miverix.android.main.MainActivity_::class.java.name, AccountTestSupport.nextStarted(context).component!!.className)
    }

    @Test
    fun signingInRegistersTheDeviceForPushAndFetchesItsKey() {
        PushTestSupport.deviceToken(context, "fcm-token-1")
        signIn("anna.berger", "Sommer#2024")
        LaunchAppTest.follow(AccountTestSupport.nextStarted(context))

        val devices = { server.server().store().list(NotificationHandler.DEVICES) }
        AccountTestSupport.awaitMain { devices().any { Records.text(it, "key") != null } }
        assertEquals("fcm-token-1", Records.text(devices().single(), "deviceToken"))
        assertEquals("1001", Records.text(devices().single(), "userAccountId"))
    }

    @Test
    fun aWrongPasswordIsRefusedWithTheLoginMessageAndTheFormStays() {
        val login = signIn("anna.berger", "Winter#2024")

        AccountTestSupport.awaitMain { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(context.getString(R.string.login_error_code_400), ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.login_layout).visibility)
        assertEquals(null, shadowOf(context).nextStartedActivity)
    }
}

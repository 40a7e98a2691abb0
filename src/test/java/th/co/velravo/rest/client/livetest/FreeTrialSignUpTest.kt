package th.co.velravo.rest.client.livetest

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AutoCompleteTextView
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import de.miverix.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.Records
import standin.server.StandInServerRule
import th.co.velravo.rest.client.account.AccountTestSupport
import th.co.velravo.rest.client.livetest.data.LiveTestSetupRepository
import th.co.velravo.rest.client.livetest.data.remote.LiveTestRemoteDataSource
import th.co.velravo.rest.client.MainScreenTestSupport
import th.co.velravo.rest.client.main.LaunchAppTest
import th.co.velravo.rest.client.onboarding.OnboardingTestSupport
import th.co.velravo.rest.client.onboarding.source.forgetOnboardingSingletons
import th.co.velravo.rest.client.onboarding.views.setupwizard.OnboardingAssistantSetupWizardActivity
import th.co.velravo.rest.client.onboarding.views.tryout.TryOutFragment
import th.co.velravo.rest.client.settings.SettingsTestSupport
import th.co.velravo.rest.model.livetest.FreeTrialRequest
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * The free-trial sign-up from the landing page's Try-out button: the account form (a field left
 * empty is refused), the SMS code, then the loading, which ends in the setup wizard with the new
 * trial customer signed in, at the first of its assistant's welcome modules (the first test call);
 * the customer's contract stays a trial.
 */
@RunWith(RobolectricTestRunner::class)
class FreeTrialSignUpTest {

    @get:Rule
    val server = StandInServerRule()

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        AccountTestSupport.start(context)
        forgetOnboardingSingletons()
        LiveTestSetupRepository.destroyInstance()
        MainScreenTestSupport.resetSingletons(LiveTestRemoteDataSource::class.java)
        OnboardingTestSupport.hosts(context)
    }

    @Test
    fun theTryOutButtonSignsUpATrialCustomerWhoLandsInTheSetupWizard() {
        val landing = LaunchAppTest.launch()
        SettingsTestSupport.tap(landing.findViewById(R.id.tryout_button))
        val setup = Robolectric.buildActivity(LiveTestSetupActivity::class.java, shadowOf(landing).nextStartedActivity).setup().get()
        // this host leaves the new activity's window hidden (app visibility off) while the landing
        // screen it came from is still resumed: shown as the window manager would, so the screens'
        // animations run
        val root = setup.window.decorView.javaClass.getMethod("getViewRootImpl").invoke(setup.window.decorView)
        root.javaClass.getMethod("dispatchAppVisibility", Boolean::class.javaPrimitiveType).invoke(root, true)
        val pager = setup.findViewById<ViewPager2>(R.id.viewPager)
        val form = setup.supportFragmentManager.fragments.first { it is th.co.velravo.rest.client.livetest.views.LiveTestAccountInfoFragment }.requireView()

        SettingsTestSupport.type(form.findViewById(R.id.company_input_text), "Vogt Bau")
        // the salutation's list opened on the screen and its second entry chosen
        val salutation = form.findViewById<AutoCompleteTextView>(R.id.salutation_format_dropdown)
        SettingsTestSupport.choose(salutation, salutation.adapter.getItem(1).toString())
        SettingsTestSupport.type(form.findViewById(R.id.firstname_input_text), "Lena")
        SettingsTestSupport.type(form.findViewById(R.id.email_text_input), "lena.vogt@example.com")
        form.findViewById<th.co.velravo.rest.client.livetest.views.LiveTestSetupPhoneNumberView>(R.id.auto_complete_phone_number)
            .setTextNumberWithCountryCode("+4917611122233")
        // the captcha page's script hands its solution to the page's interface
        val captcha = shadowOf(form.findViewById<WebView>(R.id.webView)).getJavascriptInterface("JavaScriptInterface")
        captcha.javaClass.getMethod("sendData", String::class.java).invoke(captcha, "captcha-solution")

        SettingsTestSupport.tap(setup.findViewById(R.id.nextButton))
        assertEquals(0, pager.currentItem)
        assertEquals(setup.getString(R.string.livetest_setup_lastname_required),
            form.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.lastname_input_layout).error)
        assertEquals(true, server.server().store().list("smsmessages").isEmpty())

        SettingsTestSupport.type(form.findViewById(R.id.lastname_input_text), "Vogt")
        SettingsTestSupport.tap(setup.findViewById(R.id.nextButton))
        OnboardingTestSupport.await { server.server().store().list("smsmessages").isNotEmpty() && pager.currentItem == 1 }
        val code = server.server().store().list("smsmessages").single().get("text").asString.takeLast(4)
        val sms = setup.supportFragmentManager.fragments.first { it is th.co.velravo.rest.client.livetest.views.LiveTestSetupSMSVerificationFragment }.requireView()
        val codeView = sms.findViewById<ViewGroup>(R.id.sms_code_view)
        (codeView.getChildAt(0) as EditText).setText(code)

        var wizard: android.content.Intent? = null
        OnboardingTestSupport.await { wizard = shadowOf(setup).nextStartedActivity ?: shadowOf(setup.application).nextStartedActivity; wizard != null }
        assertEquals(OnboardingAssistantSetupWizardActivity::class.java.name, wizard!!.component!!.className)
        val account = wizard!!.getParcelableExtra<UserAccount>("intent_extra_account")
        assertNotNull(wizard!!.getParcelableExtra<FreeTrialRequest>("intent_extra_trial_customer"))
        val stored = server.server().store().first("useraccounts", "email", "lena.vogt@example.com")
        assertEquals(Records.text(stored, "id"), account!!.userAccountId.toString())
        assertEquals("Lena", Records.text(stored, "firstName"))
        val service = server.server().store().first("phoneservices", "userAccountId", Records.text(stored, "id"))
        assertEquals("TRIAL", Records.text(server.server().store().first("timeframes", "phoneServiceId", Records.text(service, "id")), "level"))

        // the wizard loads the new trial's assistant: its welcome modules, the first test call first
        val shown = Robolectric.buildActivity(OnboardingAssistantSetupWizardActivity::class.java, wizard).setup().get()
        OnboardingTestSupport.await { shown.findViewById<ViewPager2>(R.id.viewPager2).adapter?.itemCount == 3 &&
            shown.supportFragmentManager.fragments.single().childFragmentManager.fragments.any { it is TryOutFragment } }
    }

    @Test
    fun theSignUpMadeAnewByAConfigurationChangeStillLeadsFromTheSmsCodeToTheSetupWizard() {
        val landing = LaunchAppTest.launch()
        SettingsTestSupport.tap(landing.findViewById(R.id.tryout_button))
        val controller = Robolectric.buildActivity(LiveTestSetupActivity::class.java, shadowOf(landing).nextStartedActivity).setup()
        // the system's dark theme or language switched while the form is open: the screen is made anew
        val setup = controller.recreate().get()
        val root = setup.window.decorView.javaClass.getMethod("getViewRootImpl").invoke(setup.window.decorView)
        root.javaClass.getMethod("dispatchAppVisibility", Boolean::class.javaPrimitiveType).invoke(root, true)
        val pager = setup.findViewById<ViewPager2>(R.id.viewPager)
        OnboardingTestSupport.await { setup.supportFragmentManager.fragments.any { it is th.co.velravo.rest.client.livetest.views.LiveTestAccountInfoFragment && it.view != null } }
        val form = setup.supportFragmentManager.fragments.first { it is th.co.velravo.rest.client.livetest.views.LiveTestAccountInfoFragment }.requireView()

        SettingsTestSupport.type(form.findViewById(R.id.company_input_text), "Vogt Bau")
        val salutation = form.findViewById<AutoCompleteTextView>(R.id.salutation_format_dropdown)
        SettingsTestSupport.choose(salutation, salutation.adapter.getItem(1).toString())
        SettingsTestSupport.type(form.findViewById(R.id.firstname_input_text), "Lena")
        SettingsTestSupport.type(form.findViewById(R.id.lastname_input_text), "Vogt")
        SettingsTestSupport.type(form.findViewById(R.id.email_text_input), "lena.vogt@example.com")
        form.findViewById<th.co.velravo.rest.client.livetest.views.LiveTestSetupPhoneNumberView>(R.id.auto_complete_phone_number)
            .setTextNumberWithCountryCode("+4917611122233")
        val captcha = shadowOf(form.findViewById<WebView>(R.id.webView)).getJavascriptInterface("JavaScriptInterface")
        captcha.javaClass.getMethod("sendData", String::class.java).invoke(captcha, "captcha-solution")
        SettingsTestSupport.tap(setup.findViewById(R.id.nextButton))
        OnboardingTestSupport.await { server.server().store().list("smsmessages").isNotEmpty() && pager.currentItem == 1 }

        // the code typed into the SMS page that the screen made anew restored
        val code = server.server().store().list("smsmessages").single().get("text").asString.takeLast(4)
        val sms = setup.supportFragmentManager.fragments.first { it is th.co.velravo.rest.client.livetest.views.LiveTestSetupSMSVerificationFragment }.requireView()
        (sms.findViewById<ViewGroup>(R.id.sms_code_view).getChildAt(0) as EditText).setText(code)
        var wizard: android.content.Intent? = null
        OnboardingTestSupport.await { wizard = shadowOf(setup).nextStartedActivity ?: shadowOf(setup.application).nextStartedActivity; wizard != null }
        assertEquals(OnboardingAssistantSetupWizardActivity::class.java.name, wizard!!.component!!.className)
    }
}

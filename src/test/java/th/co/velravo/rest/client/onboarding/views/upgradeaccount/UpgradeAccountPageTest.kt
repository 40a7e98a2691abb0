package th.co.velravo.rest.client.onboarding.views.upgradeaccount

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import de.miverix.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.server.Records
import standin.server.StandInServerRule
import th.co.velravo.rest.client.callforwarding.ForwardingTestSupport
import th.co.velravo.rest.client.onboarding.OnboardingTestSupport
import th.co.velravo.rest.client.onboarding.source.forgetOnboardingSingletons
import th.co.velravo.rest.client.onboarding.views.setupwizard.OnboardingAssistantSetupWizardActivity
import th.co.velravo.rest.client.onboarding.views.setupwizard.OnboardingAssistantSetupWizardFragment
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * The plan upgrade of a trial customer as the dashboard's booking button opens it: the setup wizard
 * at the upgrade page, whose plan step shows the plans the server offers. Nothing is booked by
 * opening it.
 */
@RunWith(RobolectricTestRunner::class)
class UpgradeAccountPageTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var account: UserAccount

    @Before
    fun setUp() {
        account = ForwardingTestSupport.signIn(context, "tom.keller", "Keller!Trial7")
        forgetOnboardingSingletons()
        OnboardingTestSupport.hosts(context)
        // the trial customer's assistant: the upgrade module with its steps still open
        val steps = listOf("OAM_TARIFF_PLANS", "OAM_COMPANY_INFORMATION", "OAM_INVOICE_DATA", "OAM_PAYMENT_DATA", "OAM_CHECKOUT")
            .mapIndexed { i, name -> """{"id": ${411 + i}, "name": "$name", "priority": ${i + 1}, "status": "INCOMPLETE", "showOnWelcomeWizard": true}""" }
        server.server().store().insert("onboardingassistants", JsonParser.parseString("""{"userAccountId": ${account.userAccountId},
            "usedApplications": ["ANDROID"], "modules": [{"id": 401, "phoneServiceId": ${account.phoneServiceId}, "name": "OAM_FREE_TRIAL_TO_LIVE",
            "type": "SETUP", "priority": 1, "status": "INCOMPLETE", "daysUntilExpiration": 0, "showOnWelcomeWizard": true,
            "modules": [${steps.joinToString()}]}]}""").asJsonObject)
        val starter = server.server().store().first("plans", "name", "STARTER")
        starter.addProperty("monthlyFee", 49.5)
        server.server().store().replace("plans", Records.text(starter, "id"), starter)
    }

    @Test
    fun theUpgradePageShowsTheServersPlans() {
        // as the dashboard's booking button opens it for a trial customer
        val opened = OnboardingAssistantSetupWizardActivity.newIntent(context, account, null, "OAM_FREE_TRIAL_TO_LIVE")
        val wizard = Robolectric.buildActivity(OnboardingAssistantSetupWizardActivity::class.java, opened).setup().get()
        val fee = String.format(context.getString(R.string.tariff_plan_feature_text_monthly_fee), "49.50")
        var page: UpgradeAccountFragment? = null
        OnboardingTestSupport.await {
            page = wizard.supportFragmentManager.fragments.filterIsInstance<OnboardingAssistantSetupWizardFragment>().single().childFragmentManager.fragments.filterIsInstance<UpgradeAccountFragment>().firstOrNull()
            val steps = page?.view?.findViewById<RecyclerView>(R.id.recycleView)
            steps?.measure(0, 0); steps?.layout(0, 0, 1080, 8000)
            steps != null && OnboardingTestSupport.texts(steps).any { it == fee }
        }
        assertTrue(server.server().store().list("bookings").isEmpty())
    }
}

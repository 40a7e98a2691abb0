package th.co.velravo.rest.client.onboarding.views.upgradeaccount

import android.content.Context
import android.view.View
import android.widget.EditText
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
 * opening it; the checkout of a chosen plan, with a direct debit mandate given on the payment step,
 * is an order, and the trial stays a trial.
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

    @Test
    fun theCheckoutOfTheChosenPlanWithADirectDebitMandateIsOrderedAndTheTrialStays() {
        // the company and invoice steps were done before
        val assistant = server.server().store().first("onboardingassistants", "userAccountId", account.userAccountId)
        assistant.getAsJsonArray("modules")[0].asJsonObject.getAsJsonArray("modules").map { it.asJsonObject }
            .filter { Records.text(it, "name") in setOf("OAM_COMPANY_INFORMATION", "OAM_INVOICE_DATA") }.forEach { it.addProperty("status", "COMPLETED") }
        server.server().store().replace("onboardingassistants", Records.text(assistant, "id"), assistant)
        val wizard = Robolectric.buildActivity(OnboardingAssistantSetupWizardActivity::class.java,
            OnboardingAssistantSetupWizardActivity.newIntent(context, account, null, "OAM_FREE_TRIAL_TO_LIVE")).setup().get()
        var steps: RecyclerView? = null
        fun row(viewType: Int): View? {
            steps!!.measure(0, 0); steps!!.layout(0, 0, 1080, 12000)
            val position = (0 until steps!!.adapter!!.itemCount).first { steps!!.adapter!!.getItemViewType(it) == viewType }
            return steps!!.findViewHolderForAdapterPosition(position)?.itemView
        }
        // the plan: Standard
        var standard: View? = null
        OnboardingTestSupport.await {
            steps = wizard.supportFragmentManager.fragments.filterIsInstance<OnboardingAssistantSetupWizardFragment>().single().childFragmentManager.fragments
                .filterIsInstance<UpgradeAccountFragment>().firstOrNull()?.view?.findViewById(R.id.recycleView)
            val plans = steps?.let { row(403) }?.findViewById<RecyclerView>(R.id.recyclerView)
            // swiped along the plans
            standard = plans?.let { list -> (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { list.scrollToPosition(it); row(403)
                list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<View>(R.id.card_standard) } }
            standard != null
        }
        standard!!.performClick()
        row(403)!!.findViewById<View>(R.id.save_btn).performClick()
        // the payment: a direct debit mandate, whose bank the IBAN check names
        OnboardingTestSupport.await { row(404)?.findViewById<View>(R.id.layout_sepa)?.isShown == true || row(404)?.findViewById<View>(R.id.radio_sepa)?.isShown == true }
        row(404)!!.findViewById<View>(R.id.radio_sepa).performClick()
        row(404)!!.findViewById<EditText>(R.id.account_holder_input_text).setText("Tom Keller")
        row(404)!!.findViewById<EditText>(R.id.iban_input_text).setText("DE89 3704 0044 0532 0130 00")
        OnboardingTestSupport.await { row(404)!!.findViewById<EditText>(R.id.bic_input_text).text.toString() == "BEISDEK1XXX" }
        row(404)!!.findViewById<View>(R.id.save_btn).performClick()
        OnboardingTestSupport.await { server.server().store().get("customers", account.customerId)?.has("bankAccount") == true }
        // the checkout, with both consents
        OnboardingTestSupport.await { row(405)?.findViewById<View>(R.id.checkbox_1)?.isShown == true }
        row(405)!!.findViewById<android.widget.CheckBox>(R.id.checkbox_1).isChecked = true
        row(405)!!.findViewById<android.widget.CheckBox>(R.id.checkbox_2).isChecked = true
        row(405)!!.findViewById<View>(R.id.save_btn).performClick()
        OnboardingTestSupport.await { wizard.findViewById<android.widget.TextView>(R.id.text_title).text == context.getString(R.string.free_trial_complete_title) }
        val booking = server.server().store().list("bookings").single()
        assertEquals("STANDARD", Records.text(booking, "plan"))
        assertEquals("ORDERED", Records.text(booking, "status"))
        assertEquals("TRIAL", Records.text(server.server().store().get("timeframes", 4002), "level"))
    }
}

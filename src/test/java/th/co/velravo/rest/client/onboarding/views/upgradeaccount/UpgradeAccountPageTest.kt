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
import org.robolectric.Shadows.shadowOf
import standin.server.Records
import standin.server.StandInServerRule
import th.co.velravo.rest.client.callforwarding.ForwardingTestSupport
import th.co.velravo.rest.client.onboarding.OnboardingTestSupport
import th.co.velravo.rest.client.onboarding.source.forgetOnboardingSingletons
import th.co.velravo.rest.client.onboarding.views.setupwizard.OnboardingAssistantSetupWizardActivity
import th.co.velravo.rest.client.onboarding.views.setupwizard.OnboardingAssistantSetupWizardFragment
import th.co.velravo.rest.client.settings.SettingsTestSupport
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
        // the trial customer's assistant (the seed's replaced): the upgrade module with its steps still open
        val steps = listOf("OAM_TARIFF_PLANS", "OAM_COMPANY_INFORMATION", "OAM_INVOICE_DATA", "OAM_PAYMENT_DATA", "OAM_CHECKOUT")
            .mapIndexed { i, name -> """{"id": ${411 + i}, "name": "$name", "priority": ${i + 1}, "status": "INCOMPLETE", "showOnWelcomeWizard": true}""" }
        server.server().store().replace("onboardingassistants", account.userAccountId, JsonParser.parseString("""{"userAccountId": ${account.userAccountId},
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

    /** Marks these steps of the upgrade module as done before. */
    private fun done(vararg names: String) {
        val assistant = server.server().store().first("onboardingassistants", "userAccountId", account.userAccountId)
        assistant.getAsJsonArray("modules")[0].asJsonObject.getAsJsonArray("modules").map { it.asJsonObject }
            .filter { Records.text(it, "name") in names }.forEach { it.addProperty("status", "COMPLETED") }
        server.server().store().replace("onboardingassistants", Records.text(assistant, "id"), assistant)
    }

    private lateinit var wizardController: org.robolectric.android.controller.ActivityController<OnboardingAssistantSetupWizardActivity>
    private var steps: RecyclerView? = null

    /** The row of this step, laid out. */
    private fun row(viewType: Int): View? {
        steps!!.measure(0, 0); steps!!.layout(0, 0, 1080, 12000)
        val position = (0 until steps!!.adapter!!.itemCount).first { steps!!.adapter!!.getItemViewType(it) == viewType }
        return steps!!.findViewHolderForAdapterPosition(position)?.itemView
    }

    /** The upgrade page opened as the dashboard opens it, with the Standard plan chosen on its first step. */
    private fun openAndChooseStandard(): OnboardingAssistantSetupWizardActivity {
        wizardController = Robolectric.buildActivity(OnboardingAssistantSetupWizardActivity::class.java,
            OnboardingAssistantSetupWizardActivity.newIntent(context, account, null, "OAM_FREE_TRIAL_TO_LIVE")).setup()
        val wizard = wizardController.get()
        var plans: RecyclerView? = null
        OnboardingTestSupport.await {
            steps = wizard.supportFragmentManager.fragments.filterIsInstance<OnboardingAssistantSetupWizardFragment>().single().childFragmentManager.fragments
                .filterIsInstance<UpgradeAccountFragment>().firstOrNull()?.view?.findViewById(R.id.recycleView)
            plans = steps?.let { row(403) }?.findViewById<RecyclerView>(R.id.recyclerView)
            (plans?.adapter?.itemCount ?: 0) > 0
        }
        // swiped along the plans (each card as wide as the list) to the Standard card, the list laid out on the screen
        val list = plans!!
        val standard = (0 until list.adapter!!.itemCount).firstNotNullOf { position ->
            list.scrollToPosition(position)
            OnboardingTestSupport.await { !list.isLayoutRequested && list.findViewHolderForAdapterPosition(position) != null }
            list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.card_standard)
        }
        SettingsTestSupport.tap(SettingsTestSupport.onScreen(list, standard))
        tap(403, R.id.save_btn)
        return wizard
    }

    @Test
    fun theChosenPlansCardStaysOpenWhenSwipedAwayAndBack() {
        wizardController = Robolectric.buildActivity(OnboardingAssistantSetupWizardActivity::class.java,
            OnboardingAssistantSetupWizardActivity.newIntent(context, account, null, "OAM_FREE_TRIAL_TO_LIVE")).setup()
        var plans: RecyclerView? = null
        OnboardingTestSupport.await {
            steps = wizardController.get().supportFragmentManager.fragments.filterIsInstance<OnboardingAssistantSetupWizardFragment>().single().childFragmentManager.fragments
                .filterIsInstance<UpgradeAccountFragment>().firstOrNull()?.view?.findViewById(R.id.recycleView)
            plans = steps?.let { row(403) }?.findViewById<RecyclerView>(R.id.recyclerView)
            (plans?.adapter?.itemCount ?: 0) > 0
        }
        val list = plans!!
        // the plans swiped to (each card as wide as the list), the list laid out on the screen
        fun swipeTo(position: Int): View {
            list.scrollToPosition(position)
            OnboardingTestSupport.await { !list.isLayoutRequested && list.findViewHolderForAdapterPosition(position) != null }
            return list.findViewHolderForAdapterPosition(position)!!.itemView
        }
        // the Starter plan, chosen from the start, open
        val last = list.adapter!!.itemCount - 1
        val starter = (0..last).first { swipeTo(it).findViewById<View>(R.id.card_beginner) != null }
        assertEquals(View.VISIBLE, swipeTo(starter).findViewById<View>(R.id.layout_beginner_active).visibility)
        // along to the last plan and back
        (starter..last).forEach { swipeTo(it) }
        (last downTo starter).forEach { swipeTo(it) }
        val card = swipeTo(starter)
        assertTrue(card.findViewById<android.widget.RadioButton>(R.id.radio_active_beginner).isChecked)
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.layout_beginner_active).visibility)
    }

    /** The view of this step's row as the row is on the screen. */
    private fun <T : View> shown(viewType: Int, id: Int): T = SettingsTestSupport.onScreen(steps!!, row(viewType)!!.findViewById<T>(id))
    private fun tap(viewType: Int, id: Int) = SettingsTestSupport.tap(shown<View>(viewType, id))
    private fun type(viewType: Int, id: Int, text: String) = SettingsTestSupport.type(shown<EditText>(viewType, id), text)

    private fun status(name: String) = Records.text(server.server().store().first("onboardingassistants", "userAccountId", account.userAccountId)
        .getAsJsonArray("modules")[0].asJsonObject.getAsJsonArray("modules").map { it.asJsonObject }.single { Records.text(it, "name") == name }, "status")

    @Test
    fun theCompanyAndInvoiceStepsSaveTheEnteredAddressesToTheCustomer() {
        openAndChooseStandard()
        // the company: the contract address as the customer has it, with the managing director added
        OnboardingTestSupport.await { row(400)?.findViewById<View>(R.id.contentLL)?.visibility == View.VISIBLE
            && row(400)!!.findViewById<EditText>(R.id.zip_input_text).text.toString() == "80331" }
        type(400, R.id.zip_input_text, "80333")
        type(400, R.id.director_input_text, "Tom Keller")
        tap(400, R.id.save_btn)
        OnboardingTestSupport.await { status("OAM_COMPANY_INFORMATION") == "COMPLETED" }
        val contract = server.server().store().get("customers", account.customerId).getAsJsonObject("contractAddress")
        assertEquals(listOf("Hauptstr. 5", "80333", "DE"), listOf("street", "zipCode", "countryCode").map { Records.text(contract, it) })

        // the invoice address
        OnboardingTestSupport.await { row(401)?.findViewById<View>(R.id.contentLL)?.visibility == View.VISIBLE }
        // the salutation chosen from its list
        SettingsTestSupport.choose(shown(401, R.id.salutation_format_dropdown), context.getString(R.string.salutation_male))
        type(401, R.id.firstname_input_text, "Tom")
        type(401, R.id.lastname_input_text, "Keller")
        row(401)!!.findViewById<AddressAutocomplete>(R.id.street_input_layout).text = "Sendlinger Str. 9"
        type(401, R.id.zip_input_text, "80331")
        // the city picked from the country's cities that the field's arrow opens
        SettingsTestSupport.choose(shown(401, R.id.city_dropdown), "Munich")
        type(401, R.id.email_input_text, "invoices@keller-handwerk.example.org")
        // the phone number typed in the default country's form
        type(401, R.id.auto_number, "89 12345670")
        tap(401, R.id.save_btn)
        OnboardingTestSupport.await { status("OAM_INVOICE_DATA") == "COMPLETED" }
        val billing = server.server().store().get("customers", account.customerId).getAsJsonObject("billingAddress")
        assertEquals(listOf("Tom", "Keller", "Sendlinger Str. 9", "80331", "Munich", "invoices@keller-handwerk.example.org", "+498912345670"),
            listOf("firstName", "lastName", "street", "zipCode", "city", "email", "phoneNumber").map { Records.text(billing, it) })
        assertTrue(server.server().store().list("bookings").isEmpty())
    }

    @Test
    fun theCompanyStepWithoutAContractAddressOffersTheDefaultCountrysCities() {
        val customer = server.server().store().get("customers", account.customerId)
        customer.remove("contractAddress")
        server.server().store().replace("customers", account.customerId, customer)
        openAndChooseStandard()
        OnboardingTestSupport.await { row(400)?.findViewById<View>(R.id.contentLL)?.visibility == View.VISIBLE }
        row(400)!!.findViewById<AddressAutocomplete>(R.id.street_input_layout).text = "Hauptstr. 5"
        type(400, R.id.zip_input_text, "80331")
        // the city picked from the default country's cities that the field's arrow opens
        SettingsTestSupport.choose(shown(400, R.id.city_dropdown), "Munich")
        type(400, R.id.email_input_text, "tom.keller@example.org")
        type(400, R.id.auto_number, "89 12345670")
        type(400, R.id.director_input_text, "Tom Keller")
        tap(400, R.id.save_btn)
        OnboardingTestSupport.await { status("OAM_COMPANY_INFORMATION") == "COMPLETED" }
        assertEquals("Munich", Records.text(server.server().store().get("customers", account.customerId).getAsJsonObject("contractAddress"), "city"))
    }

    @Test
    fun theInvoiceStepWithoutABillingAddressStartsOnTheAppsDefaultCountry() {
        done("OAM_COMPANY_INFORMATION")
        openAndChooseStandard()
        OnboardingTestSupport.await { row(401)?.findViewById<View>(R.id.contentLL)?.visibility == View.VISIBLE }
        assertEquals(context.getString(R.string.ccp_default_country_code),
            row(401)!!.findViewById<com.hbb20.CountryCodePicker>(R.id.ccp).selectedCountryNameCode)
    }

    @Test
    fun theCardFromThePaymentPageIsTheCustomersOnceThatPageHasBeenPaid() {
        done("OAM_COMPANY_INFORMATION", "OAM_INVOICE_DATA")
        val wizard = openAndChooseStandard()
        OnboardingTestSupport.await { row(404)?.findViewById<View>(R.id.radio_sepa)?.isShown == true }
        tap(404, R.id.radio_mastercard_visa)
        tap(404, R.id.btn_add_credit_card)
        // the card is entered on the payment provider's page in the browser
        var page: android.content.Intent? = null
        OnboardingTestSupport.await { page = shadowOf(wizard).nextStartedActivity; page?.action == android.content.Intent.ACTION_VIEW }
        val session = server.server().store().list("stripesessions").single()
        assertEquals(page!!.data.toString().substringAfterLast('/'), Records.text(session, "sessionId"))
        // not paid: the step can't be passed without a card
        tap(404, R.id.save_btn)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertEquals("INCOMPLETE", status("OAM_PAYMENT_DATA"))

        // the page is paid with a card and sends the browser back to the app
        session.addProperty("status", "paid")
        session.add("card", JsonParser.parseString("""{"owner": "Tom Keller", "creditCardNumber": "************4242", "creditCardType": "VISA"}"""))
        server.server().store().replace("stripesessions", Records.text(session, "id"), session)
        val back = android.content.Intent(android.content.Intent.ACTION_VIEW,
            android.net.Uri.parse("${Records.text(session, "resultUrl")}?result=success&session_id=${Records.text(session, "sessionId")}"))
        assertEquals(OnboardingAssistantSetupWizardActivity::class.java.name,
            context.packageManager.resolveActivity(back, 0)!!.activityInfo.name)
        wizardController.newIntent(back)
        OnboardingTestSupport.await { status("OAM_PAYMENT_DATA") == "COMPLETED" }
        val customer = server.server().store().get("customers", account.customerId)
        assertEquals("CREDIT_CARD", Records.text(customer, "paymentType"))
        assertEquals("Tom Keller", Records.text(customer.getAsJsonObject("creditCard"), "owner"))
        assertTrue(server.server().store().list("bookings").isEmpty())
    }

    @Test
    fun theCheckoutOfTheChosenPlanWithADirectDebitMandateIsOrderedAndTheTrialStays() {
        // the company and invoice steps were done before
        done("OAM_COMPANY_INFORMATION", "OAM_INVOICE_DATA")
        val wizard = openAndChooseStandard()
        // the payment: a direct debit mandate, whose bank the IBAN check names
        OnboardingTestSupport.await { row(404)?.findViewById<View>(R.id.layout_sepa)?.isShown == true || row(404)?.findViewById<View>(R.id.radio_sepa)?.isShown == true }
        tap(404, R.id.radio_sepa)
        // the form in its order: the IBAN (its check fills the BIC), then the holder
        type(404, R.id.iban_input_text, "DE89 3704 0044 0532 0130 00")
        OnboardingTestSupport.await { row(404)!!.findViewById<EditText>(R.id.bic_input_text).text.toString() == "BEISDEK1XXX" }
        type(404, R.id.account_holder_input_text, "Tom Keller")
        tap(404, R.id.save_btn)
        OnboardingTestSupport.await { server.server().store().get("customers", account.customerId)?.has("bankAccount") == true }
        // the checkout, with both consents
        OnboardingTestSupport.await { row(405)?.findViewById<View>(R.id.checkbox_1)?.isShown == true }
        tap(405, R.id.checkbox_1)
        tap(405, R.id.checkbox_2)
        tap(405, R.id.save_btn)
        OnboardingTestSupport.await { wizard.findViewById<android.widget.TextView>(R.id.text_title).text == context.getString(R.string.free_trial_complete_title) }
        val booking = server.server().store().list("bookings").single()
        assertEquals("STANDARD", Records.text(booking, "plan"))
        assertEquals("ORDERED", Records.text(booking, "status"))
        assertEquals("TRIAL", Records.text(server.server().store().get("timeframes", 4002), "level"))
    }
}

package th.co.velravo.rest.client.settings.billing

import android.app.Application
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import de.miverix.android.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.server.Records
import standin.server.StandInServerRule
import th.co.velravo.rest.client.MainScreenTestSupport.idleUntil
import th.co.velravo.rest.client.settings.SettingsTestSupport
import th.co.velravo.rest.client.settings.SettingsTestSupport.open
import th.co.velravo.rest.client.settings.invoicedata.InvoiceDataActivity
import th.co.velravo.rest.client.settings.paymentdata.PaymentDataActivity
import th.co.velravo.rest.client.settings.taxinformation.TaxInformationActivity
import th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter.OBAPhoneNumberView
import org.robolectric.Shadows.shadowOf
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast
import com.google.gson.JsonParser
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * The billing settings against the server: the invoice address (its phone a mobile number), the
 * VAT ID (checked for its format and registration) and the SEPA direct debit (the IBAN checked,
 * the bank's BIC filled in from it) and the card, entered on the payment provider's page.
 */
@RunWith(RobolectricTestRunner::class)
class BillingSettingsTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Application = ApplicationProvider.getApplicationContext()
    private lateinit var account: UserAccount

    private fun customer() = server.server().store().get("customers", 5001)

    @Before
    fun setUp() {
        account = SettingsTestSupport.signIn(context)
    }

    @Test
    fun theInvoiceAddressNeedsAMobileNumberAndIsSaved() {
        val screen = open(InvoiceDataActivity::class.java, InvoiceDataActivity.newIntent(context, account))
        val email = screen.findViewById<EditText>(R.id.email_input_text)
        idleUntil { email.text.toString() == "invoices@example.com" }
        val phone = screen.findViewById<OBAPhoneNumberView>(R.id.auto_complete_phone_number)

        SettingsTestSupport.type(email, "billing@berger-consulting.example.com")
        SettingsTestSupport.tap(screen.findViewById<View>(R.id.save_btn))
        assertEquals(context.getString(R.string.reachability_number_error_text_2), phone.binding.textInputLayout.error?.toString())

        SettingsTestSupport.type(phone.binding.autoNumber, "17612345678")
        SettingsTestSupport.tap(screen.findViewById<View>(R.id.save_btn))
        idleUntil { Records.text(customer().getAsJsonObject("billingAddress"), "email") == "billing@berger-consulting.example.com" }
        assertEquals("+4917612345678", Records.text(customer().getAsJsonObject("billingAddress"), "phoneNumber"))
    }

    @Test
    fun theCompanyInformationRequestOpenWhileTheInvoiceAddressIsMadeAnewClosesAndIsAskedAgain() {
        // no legal form stored: the contract address can't stand for the invoice address, the box asks to complete it
        server.server().store().patch("customers", "5001", JsonObject().apply { add("legalForm", JsonNull.INSTANCE) })
        val controller = Robolectric.buildActivity(InvoiceDataActivity::class.java, InvoiceDataActivity.newIntent(context, account)).setup()
        val sheet = { screen: InvoiceDataActivity -> screen.supportFragmentManager.findFragmentByTag("ModalBottomSheet") }
        fun ask(screen: InvoiceDataActivity) {
            idleUntil { screen.findViewById<EditText>(R.id.email_input_text).text.toString() == "invoices@example.com" }
            SettingsTestSupport.tap(screen.findViewById<View>(R.id.checkBox_same_data))
            idleUntil { sheet(screen) != null }
        }
        ask(controller.get())

        // the system's dark theme or language switched while the request is asked: the screen is made anew
        val screen = controller.recreate().get()
        SettingsTestSupport.idle(500)
        assertEquals(null, sheet(screen))
        ask(screen)
    }

    @Test
    fun anUnregisteredVatIdIsRefusedAndARegisteredOneSaved() {
        server.server().store().patch("customers", "5001", JsonObject().apply { add("vat", JsonNull.INSTANCE) })
        val screen = open(TaxInformationActivity::class.java, TaxInformationActivity.newIntent(context, account))
        val vat = screen.findViewById<EditText>(R.id.vat_id_input_text)
        val vatLayout = screen.findViewById<TextInputLayout>(R.id.vat_id_input_layout)
        // the recipient code (the certified e-mail stands hidden while it is chosen; either one is enough)
        SettingsTestSupport.type(screen.findViewById(R.id.recipient_code_input_text), "0000000")

        SettingsTestSupport.type(vat, "DE987654321")
        idleUntil { vatLayout.error != null }
        SettingsTestSupport.tap(screen.findViewById<View>(R.id.save_btn))
        SettingsTestSupport.idle(300)
        assertEquals(null, Records.text(customer(), "vat"))

        SettingsTestSupport.type(vat, "DE123456789")
        idleUntil { screen.findViewById<View>(R.id.save_btn).isEnabled }
        SettingsTestSupport.tap(screen.findViewById<View>(R.id.save_btn))
        idleUntil { Records.text(customer(), "vat") == "DE123456789" }
    }


    @Test
    fun aVatIdOfTheWrongFormatIsNotSavedWithAnotherChange() {
        val screen = open(TaxInformationActivity::class.java, TaxInformationActivity.newIntent(context, account))
        val vat = screen.findViewById<EditText>(R.id.vat_id_input_text)
        val save = screen.findViewById<View>(R.id.save_btn)
        // the VAT ID on record passes its checks
        idleUntil { vat.text.toString() == "DE123456789" && save.isEnabled }

        SettingsTestSupport.type(vat, "DE12AB")
        idleUntil { screen.findViewById<TextInputLayout>(R.id.vat_id_input_layout).error?.toString() == "The VAT ID has the wrong format" }
        SettingsTestSupport.type(screen.findViewById(R.id.recipient_code_input_text), "0000000")
        SettingsTestSupport.tap(save)
        SettingsTestSupport.idle(1000)
        assertEquals("DE123456789", Records.text(customer(), "vat"))
    }

    @Test
    fun aChangedVatIdIsNotSavedBeforeItIsChecked() {
        val screen = open(TaxInformationActivity::class.java, TaxInformationActivity.newIntent(context, account))
        val vat = screen.findViewById<EditText>(R.id.vat_id_input_text)
        val save = screen.findViewById<View>(R.id.save_btn)
        // the VAT ID on record passes its checks
        idleUntil { vat.text.toString() == "DE123456789" && save.isEnabled }

        // another VAT ID of the right format but not registered, the recipient code changed and save tapped at once,
        // before the new ID is checked
        SettingsTestSupport.type(vat, "DE987654321")
        SettingsTestSupport.type(screen.findViewById(R.id.recipient_code_input_text), "0000000")
        SettingsTestSupport.tap(save)
        idleUntil { screen.findViewById<TextInputLayout>(R.id.vat_id_input_layout).error != null }
        SettingsTestSupport.idle(300)
        assertEquals("DE123456789", Records.text(customer(), "vat"))
    }

    @Test
    fun aChangedVatIdStillAsksBeforeLeavingOnceTheRecipientCodeIsTypedBackAsStored() {
        server.server().store().patch("customers", "5001", JsonObject().apply { addProperty("recipientCode", "ABC1234") })
        val screen = open(TaxInformationActivity::class.java, TaxInformationActivity.newIntent(context, account))
        val code = screen.findViewById<EditText>(R.id.recipient_code_input_text)
        idleUntil { code.text.toString() == "ABC1234" && screen.findViewById<View>(R.id.save_btn).isEnabled }

        SettingsTestSupport.type(screen.findViewById(R.id.vat_id_input_text), "DE987654321")
        SettingsTestSupport.type(code, "0000000")
        SettingsTestSupport.type(code, "ABC1234")
        SettingsTestSupport.tap(screen.findViewById<View>(R.id.cancel_btn))
        assertEquals(false, screen.isFinishing)
        assertEquals(context.getString(R.string.confirmation_unsaved_changes_text),
            SettingsTestSupport.alertDialog().findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun aSepaMandateNeedsAValidIbanAndIsSavedWithTheBanksBic() {
        // a device without a Custom Tabs browser (the card checkout's page is not opened here)
        shadowOf(context).declareActionUnbindable(androidx.browser.customtabs.CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
        val screen = open(PaymentDataActivity::class.java, PaymentDataActivity.newIntent(context, account))
        val iban = screen.findViewById<EditText>(R.id.iban_input_text)
        val bic = screen.findViewById<EditText>(R.id.bic_input_text)
        val ibanLayout = screen.findViewById<TextInputLayout>(R.id.iban_input_layout)
        idleUntil { iban.text.toString() == "DE89370400440532013000" && bic.text.toString() == "BEISDEK1XXX" }

        SettingsTestSupport.type(iban, "DE00370400440532013000")
        idleUntil { ibanLayout.error?.toString() == context.getString(R.string.payment_error_invalid_iban) }
        assertEquals("", bic.text.toString())
        SettingsTestSupport.tap(screen.findViewById<View>(R.id.save_btn))
        SettingsTestSupport.idle(300)
        assertEquals("DE89370400440532013000", Records.text(customer().getAsJsonObject("bankAccount"), "iban"))

        SettingsTestSupport.type(iban, "DE89370400440532013000")
        idleUntil { bic.text.toString() == "BEISDEK1XXX" }
        SettingsTestSupport.type(screen.findViewById(R.id.account_holder_input_text), "Paul Berger")
        SettingsTestSupport.tap(screen.findViewById<View>(R.id.save_btn))
        idleUntil { Records.text(customer().getAsJsonObject("bankAccount"), "owner") == "Paul Berger" }
        assertEquals("DEBIT", Records.text(customer(), "paymentType"))
    }

    /** Payment data with card chosen and "add card" pressed: the screen's controller and the payment page the browser opens. */
    private fun openCardPage(): Pair<org.robolectric.android.controller.ActivityController<PaymentDataActivity>, android.content.Intent> {
        shadowOf(context).declareActionUnbindable(androidx.browser.customtabs.CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
        val controller = Robolectric.buildActivity(PaymentDataActivity::class.java, PaymentDataActivity.newIntent(context, account)).setup()
        val screen = controller.get()
        idleUntil { screen.findViewById<EditText>(R.id.iban_input_text).text.toString() == "DE89370400440532013000" }
        SettingsTestSupport.tap(screen.findViewById<View>(R.id.radio_mastercard_visa))
        SettingsTestSupport.tap(screen.findViewById<View>(R.id.btn_add_credit_card))
        var page: android.content.Intent? = null
        idleUntil { page = shadowOf(screen).nextStartedActivity; page?.action == android.content.Intent.ACTION_VIEW }
        return controller to page!!
    }

    @Test
    fun aCardEnteredOnThePaymentPageBecomesThePaymentDataOnceThePageIsPaid() {
        // the card is entered on the payment provider's page in the browser
        val (controller, page) = openCardPage()
        val screen = controller.get()
        val session = server.server().store().list("stripesessions").single()
        assertEquals(page.data.toString().substringAfterLast('/'), Records.text(session, "sessionId"))

        // the page is paid and sends the browser back to the app
        session.addProperty("status", "paid")
        session.add("card", JsonParser.parseString("""{"owner": "Anna Berger", "creditCardNumber": "************4242",
            "creditCardType": "VISA", "creditCardValidUntil": "2029-08-31"}"""))
        server.server().store().replace("stripesessions", Records.text(session, "id"), session)
        val back = android.content.Intent(android.content.Intent.ACTION_VIEW,
            android.net.Uri.parse("${Records.text(session, "resultUrl")}?result=success&session_id=${Records.text(session, "sessionId")}"))
        assertEquals(PaymentDataActivity::class.java.name, context.packageManager.resolveActivity(back, 0)!!.activityInfo.name)
        controller.newIntent(back)
        idleUntil { screen.findViewById<android.widget.TextView>(R.id.text_card_number).text.toString() == "**** **** **** 4242" }
        assertEquals("CREDIT_CARD", Records.text(customer(), "paymentType"))
        assertEquals("Anna Berger", Records.text(customer().getAsJsonObject("creditCard"), "owner"))
    }

    @Test
    fun aCardPaymentPageThatFailsLeavesThePaymentDataAsTheyWere() {
        val controller = openCardPage().first
        val screen = controller.get()

        // the page fails (card declined, or the user cancels) and sends the browser back to the app
        val session = server.server().store().list("stripesessions").single()
        session.addProperty("status", "failed")
        server.server().store().replace("stripesessions", Records.text(session, "id"), session)
        controller.newIntent(android.content.Intent(android.content.Intent.ACTION_VIEW,
            android.net.Uri.parse("${Records.text(session, "resultUrl")}?result=cancel&session_id=${Records.text(session, "sessionId")}")))
        SettingsTestSupport.idle(300)
        assertEquals(listOf(true, false), listOf(screen.findViewById<View>(R.id.layout_mastercard_visa_add).isShown, screen.findViewById<View>(R.id.done_btn).isShown))

        SettingsTestSupport.tap(screen.findViewById<View>(R.id.save_btn))
        idleUntil { ShadowToast.getLatestToast()?.view?.let { SettingsTestSupport.texts(it) } ==
            listOf(context.getString(R.string.payment_error_credit_card_required)) }
        assertEquals("DEBIT", Records.text(customer(), "paymentType"))
        assertEquals(null, customer().get("creditCard"))
    }
}

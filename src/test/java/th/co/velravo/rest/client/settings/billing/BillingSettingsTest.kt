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
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * The billing settings against the server: the invoice address (its phone a mobile number), the
 * VAT ID (checked for its format and registration) and the SEPA direct debit (the IBAN checked,
 * the bank's BIC filled in from it).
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

        email.setText("billing@berger-consulting.example.com")
        screen.findViewById<View>(R.id.save_btn).performClick()
        assertEquals(context.getString(R.string.reachability_number_error_text_2), phone.binding.textInputLayout.error?.toString())

        phone.setTextNumberWithCountryCode("+4917612345678")
        screen.findViewById<View>(R.id.save_btn).performClick()
        idleUntil { Records.text(customer().getAsJsonObject("billingAddress"), "email") == "billing@berger-consulting.example.com" }
        assertEquals("+4917612345678", Records.text(customer().getAsJsonObject("billingAddress"), "phoneNumber"))
    }

    @Test
    fun anUnregisteredVatIdIsRefusedAndARegisteredOneSaved() {
        server.server().store().patch("customers", "5001", JsonObject().apply { add("vat", JsonNull.INSTANCE) })
        val screen = open(TaxInformationActivity::class.java, TaxInformationActivity.newIntent(context, account))
        val vat = screen.findViewById<EditText>(R.id.vat_id_input_text)
        val vatLayout = screen.findViewById<TextInputLayout>(R.id.vat_id_input_layout)
        screen.findViewById<EditText>(R.id.recipient_code_input_text).setText("0000000")
        screen.findViewById<EditText>(R.id.certified_email_input_text).setText("pec@berger-consulting.example.com")

        vat.setText("DE987654321")
        idleUntil { vatLayout.error != null }
        screen.findViewById<View>(R.id.save_btn).performClick()
        SettingsTestSupport.idle(300)
        assertEquals(null, Records.text(customer(), "vat"))

        vat.setText("DE123456789")
        idleUntil { screen.findViewById<View>(R.id.save_btn).isEnabled }
        screen.findViewById<View>(R.id.save_btn).performClick()
        idleUntil { Records.text(customer(), "vat") == "DE123456789" }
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

        iban.setText("DE00370400440532013000")
        idleUntil { ibanLayout.error?.toString() == context.getString(R.string.payment_error_invalid_iban) }
        assertEquals("", bic.text.toString())
        screen.findViewById<View>(R.id.save_btn).performClick()
        SettingsTestSupport.idle(300)
        assertEquals("DE89370400440532013000", Records.text(customer().getAsJsonObject("bankAccount"), "iban"))

        iban.setText("DE89370400440532013000")
        idleUntil { bic.text.toString() == "BEISDEK1XXX" }
        screen.findViewById<EditText>(R.id.account_holder_input_text).setText("Paul Berger")
        screen.findViewById<View>(R.id.save_btn).performClick()
        idleUntil { Records.text(customer().getAsJsonObject("bankAccount"), "owner") == "Paul Berger" }
        assertEquals("DEBIT", Records.text(customer(), "paymentType"))
    }
}

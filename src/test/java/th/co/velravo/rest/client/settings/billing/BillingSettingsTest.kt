package th.co.velravo.rest.client.settings.billing

import android.app.Application
import android.os.Looper
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import de.miverix.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.Records
import standin.server.StandInServerRule
import th.co.velravo.rest.client.settings.SettingsTestSupport
import th.co.velravo.rest.client.settings.SettingsTestSupport.awaitMain
import th.co.velravo.rest.client.settings.SettingsTestSupport.open
import th.co.velravo.rest.client.settings.paymentdata.PaymentDataActivity
import th.co.velravo.rest.client.settings.taxinformation.TaxInformationActivity
import th.co.velravo.rest.model.useraccount.UserAccount
import java.time.Duration

/**
 * The billing settings against the server: a VAT id is checked (format, then registration) a
 * second after typing, and only a registered one can be saved to the customer; an IBAN likewise
 * (check digits, then its bank's BIC) before it is saved as the direct debit.
 */
@RunWith(RobolectricTestRunner::class)
class BillingSettingsTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Application = ApplicationProvider.getApplicationContext()
    private lateinit var account: UserAccount

    @Before
    fun setUp() {
        account = SettingsTestSupport.signIn(context)
    }

    @Test
    fun onlyARegisteredVatIdIsSavedToTheCustomer() {
        server.server().store().insert("vatregistrations", JsonObject().apply {
            addProperty("vat", "DE811907980"); addProperty("name", "Berger Consulting")
        })
        val screen = open(TaxInformationActivity::class.java, TaxInformationActivity.newIntent(context, account))
        val vat = screen.findViewById<EditText>(R.id.vat_id_input_text)
        val vatLayout = screen.findViewById<TextInputLayout>(R.id.vat_id_input_layout)
        val save = screen.findViewById<android.view.View>(R.id.save_btn)
        awaitMain { vat.text.toString() == "DE123456789" }

        vat.setText("DE98765432")
        checkAfterTyping()
        awaitMain { vatLayout.error != null }
        assertFalse(save.isEnabled)

        vat.setText("DE811907980")
        checkAfterTyping()
        awaitMain { save.isEnabled }
        save.performClick()

        awaitMain { Records.text(server.server().store().get("customers", 5001), "vat") == "DE811907980" }
        assertNotNull(screen)
    }

    @Test
    fun anIbanFailingItsCheckIsRefusedAndAValidOneIsSavedAsTheDirectDebit() {
        val screen = open(PaymentDataActivity::class.java, PaymentDataActivity.newIntent(context, account))
        val iban = screen.findViewById<EditText>(R.id.iban_input_text)
        val ibanLayout = screen.findViewById<TextInputLayout>(R.id.iban_input_layout)
        val save = screen.findViewById<android.view.View>(R.id.save_btn)
        awaitMain { iban.text.toString() == "DE89370400440532013000" }

        iban.setText("DE89370400440532013001")
        checkAfterTyping()
        awaitMain { ibanLayout.error == context.getString(R.string.payment_error_invalid_iban) }
        assertFalse(save.isEnabled)

        iban.setText("DE62370400440532013001")
        checkAfterTyping()
        awaitMain { screen.findViewById<EditText>(R.id.bic_input_text).text.toString() == "BEISDEK1XXX" && save.isEnabled }
        save.performClick()

        awaitMain { Records.text(server.server().store().get("customers", 5001).getAsJsonObject("bankAccount"), "iban") == "DE62370400440532013001" }
        assertEquals("DIRECT_DEBIT", Records.text(server.server().store().get("customers", 5001), "paymentType"))
    }

    /** The check runs a second after the last keystroke. */
    private fun checkAfterTyping() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
    }
}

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
import th.co.velravo.rest.client.settings.taxinformation.TaxInformationActivity
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * The billing settings against the server: the VAT ID, checked for its format and registration.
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

}

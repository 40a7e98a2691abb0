package th.co.velravo.rest.client.settings.company

import android.app.Application
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.textfield.TextInputLayout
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
import th.co.velravo.rest.client.settings.SettingsTestSupport
import th.co.velravo.rest.client.settings.SettingsTestSupport.awaitMain
import th.co.velravo.rest.client.settings.SettingsTestSupport.open
import th.co.velravo.rest.client.settings.businessdetail.BusinessDetailActivity
import th.co.velravo.rest.client.settings.companyculture.CompanyCultureActivity
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * What the secretaries know about the customer's company, against the server: the business
 * detail and the company culture.
 */
@RunWith(RobolectricTestRunner::class)
class CompanySettingsTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Application = ApplicationProvider.getApplicationContext()
    private lateinit var account: UserAccount

    private fun companyInformation() = server.server().store().get("companyinformations", 7401)

    @Before
    fun setUp() {
        account = SettingsTestSupport.signIn(context)
    }


    @Test
    fun theBusinessDetailRefusesABadWebsiteAndSavesThePurpose() {
        val screen = open(BusinessDetailActivity::class.java, BusinessDetailActivity.newIntent(context, account))
        val purpose = screen.findViewById<EditText>(R.id.purpose_input_text)
        val web = screen.findViewById<EditText>(R.id.web_input_text)
        awaitMain { purpose.text.toString() == "Management consulting" && web.text.isNotEmpty() }

        web.setText("berger consulting")
        screen.findViewById<View>(R.id.save_btn).performClick()
        assertEquals("Invalid format", screen.findViewById<TextInputLayout>(R.id.web_input_layout).error?.toString())

        web.setText("https://berger-consulting.example.com")
        purpose.setText("Tax and management consulting")
        screen.findViewById<View>(R.id.save_btn).performClick()
        awaitMain { Records.text(companyInformation(), "businessPurpose") == "Tax and management consulting" }
    }

    @Test
    fun theCompanyCultureShowsHowTheSecretariesSpeakOfColleagues() {
        server.server().store().patch("companyinformations", "7401",
            JsonObject().apply { addProperty("communicationWithColleagues", "CASUAL") })
        val screen = open(CompanyCultureActivity::class.java, CompanyCultureActivity.newIntent(context, account))
        val result = screen.findViewById<TextView>(R.id.text_result_question2)
        awaitMain { result.text.toString() == "“Maria, how can I help you?“" }
    }

}

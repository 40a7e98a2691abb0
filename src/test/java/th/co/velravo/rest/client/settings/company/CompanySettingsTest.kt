package th.co.velravo.rest.client.settings.company

import android.app.Application
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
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
import th.co.velravo.rest.client.settings.businessterminology.BusinessTerminologyActivity
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * What the secretaries learn about the company, against the server: the business terms they
 * should understand, kept in the customer's company information.
 */
@RunWith(RobolectricTestRunner::class)
class CompanySettingsTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Application = ApplicationProvider.getApplicationContext()
    private lateinit var account: UserAccount

    @Before
    fun setUp() {
        account = SettingsTestSupport.signIn(context)
    }

    @Test
    fun aBusinessTermIsSavedToTheCompanyInformation() {
        val screen = open(BusinessTerminologyActivity::class.java, BusinessTerminologyActivity.newIntent(context, account))
        val terms = screen.findViewById<RecyclerView>(R.id.recycler_view)
        awaitMain { (terms.adapter?.itemCount ?: 0) > 0 }
        terms.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        terms.layout(0, 0, 1080, terms.measuredHeight)

        terms.getChildAt(0).findViewById<EditText>(R.id.title_input_text).setText("USt")
        terms.getChildAt(0).findViewById<EditText>(R.id.explanation_input_text).setText("Umsatzsteuer, the VAT")
        screen.findViewById<View>(R.id.save_btn).performClick()

        awaitMain { server.server().store().first("companyinformations", "customerId", 5001)?.get("terminologies")?.isJsonArray == true }
        val saved = server.server().store().first("companyinformations", "customerId", 5001).getAsJsonArray("terminologies")
        assertEquals(listOf("USt" to "Umsatzsteuer, the VAT"), saved.map {
            Records.text(it.asJsonObject, "abbreviation") to Records.text(it.asJsonObject, "explanation") })
    }
}

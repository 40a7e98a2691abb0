package th.co.velravo.rest.client.settings.company

import android.app.Application
import android.content.DialogInterface
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import de.miverix.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowListPopupWindow
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.server.Records
import standin.server.StandInServerRule
import th.co.velravo.rest.client.settings.SettingsTestSupport
import th.co.velravo.rest.client.settings.SettingsTestSupport.awaitMain
import th.co.velravo.rest.client.settings.SettingsTestSupport.open
import th.co.velravo.rest.client.settings.businessdetail.BusinessDetailActivity
import th.co.velravo.rest.client.settings.businessterminology.BusinessTerminologyActivity
import th.co.velravo.rest.client.settings.companyculture.CompanyCultureActivity
import th.co.velravo.rest.client.settings.companyinformation.CompanyInformationActivity
import th.co.velravo.rest.model.useraccount.UserAccount
import java.util.concurrent.TimeUnit

/**
 * What the secretaries know about the customer's company, against the server: the company
 * information (contract address, legal form, director), the business detail, the company culture and the
 * company's terms.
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
    fun theCompanyInformationRefusesABadEmailAndSavesTheDirector() {
        val screen = open(CompanyInformationActivity::class.java, CompanyInformationActivity.newIntent(context, account))
        val director = screen.findViewById<EditText>(R.id.director_input_text)
        val email = screen.findViewById<EditText>(R.id.email_input_text)
        awaitMain { director.text.toString() == "Anna Berger" && email.text.toString() == "anna.berger@example.com" }

        // the legal forms listed under their groups: a tap on a group's heading chooses nothing, one on a form takes it
        val legalForm = screen.findViewById<AutoCompleteTextView>(R.id.company_type_dropdown)
        awaitMain { legalForm.text.toString() == "GmbH" }
        SettingsTestSupport.tap(screen.findViewById<View>(R.id.company_type_input_layout).findViewById(com.google.android.material.R.id.text_input_end_icon))
        awaitMain { legalForm.isPopupShowing }
        val forms = ShadowListPopupWindow.getLatestListPopupWindow().listView!!
        awaitMain { SettingsTestSupport.find(forms, "SOLE_PROPRIETOR") != null }
        touch(forms, SettingsTestSupport.find(forms, "SOLE_PROPRIETOR")!!)
        assertEquals("GmbH", legalForm.text.toString())
        touch(forms, SettingsTestSupport.find(forms, "Freiberufler")!!)
        awaitMain { legalForm.text.toString() == "Freiberufler" }

        SettingsTestSupport.type(email, "anna.berger")
        SettingsTestSupport.tap(screen.findViewById<View>(R.id.save_btn))
        assertEquals(listOf(context.getString(R.string.alert_about_your_company_save_error)), SettingsTestSupport.texts(ShadowToast.getLatestToast().view!!))

        SettingsTestSupport.type(email, "anna.berger@example.com")
        SettingsTestSupport.type(director, "Anna and Paul Berger")
        SettingsTestSupport.tap(screen.findViewById<View>(R.id.save_btn))
        SettingsTestSupport.tap(SettingsTestSupport.alertDialog().getButton(DialogInterface.BUTTON_POSITIVE))

        awaitMain { Records.text(companyInformation(), "attorney") == "Anna and Paul Berger" }
        val address = server.server().store().get("customers", 5001).getAsJsonObject("contractAddress")
        assertEquals("Lindenstr. 12", Records.text(address, "street"))
        assertEquals("FREIBERUF", Records.text(server.server().store().get("customers", 5001), "legalForm"))
    }

    @Test
    fun aPremiumRateNumberIsNotSavedAsTheCompanyNumber() {
        val screen = open(CompanyInformationActivity::class.java, CompanyInformationActivity.newIntent(context, account))
        val email = screen.findViewById<EditText>(R.id.email_input_text)
        awaitMain { email.text.toString() == "anna.berger@example.com" }
        val phone = screen.findViewById<th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter.OBAPhoneNumberView>(R.id.auto_complete_phone_number)
        // a valid German number, but a premium-rate one: the field marks it, and Save refuses it
        SettingsTestSupport.type(phone.binding.autoNumber, "9001234567")
        SettingsTestSupport.tap(screen.findViewById<View>(R.id.save_btn))
        assertEquals(listOf(context.getString(R.string.alert_about_your_company_save_error)), SettingsTestSupport.texts(ShadowToast.getLatestToast().view!!))
    }

    @Test
    fun theCompanyNameRequestOpenWhileTheScreenIsMadeAnewClosesAndOpensAgain() {
        val controller = Robolectric.buildActivity(CompanyInformationActivity::class.java, CompanyInformationActivity.newIntent(context, account)).setup()
        val request = { screen: CompanyInformationActivity -> screen.supportFragmentManager.findFragmentByTag("ModalBottomSheet") }
        awaitMain { controller.get().findViewById<EditText>(R.id.email_input_text).text.isNotEmpty() }
        SettingsTestSupport.tap(controller.get().findViewById(R.id.company_chip))
        assertNotNull(request(controller.get()))
        // the system's dark theme or language switched while the request is offered: the screen is made anew
        val screen = controller.recreate().get()
        SettingsTestSupport.idle(500)
        assertNull("the request made anew without its company stays open", request(screen))
        SettingsTestSupport.tap(screen.findViewById(R.id.company_chip))
        assertNotNull(request(screen))
    }

    /** A finger's tap on the row of a list that shows [view] (on the screen: reach), the list given the time it takes to answer it. */
    private fun touch(list: ListView, view: View) {
        var row = SettingsTestSupport.reach(view)
        while (row.parent !== list) row = row.parent as View
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, action, row.left + row.width / 2f, row.top + row.height / 2f, 0))
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
    }

    @Test
    fun theBusinessDetailRefusesABadWebsiteAndSavesThePurpose() {
        val screen = open(BusinessDetailActivity::class.java, BusinessDetailActivity.newIntent(context, account))
        val purpose = screen.findViewById<EditText>(R.id.purpose_input_text)
        val web = screen.findViewById<EditText>(R.id.web_input_text)
        awaitMain { purpose.text.toString() == "Management consulting" && web.text.isNotEmpty() }

        SettingsTestSupport.type(web, "berger consulting")
        SettingsTestSupport.tap(screen.findViewById<View>(R.id.save_btn))
        assertEquals("Invalid format", screen.findViewById<TextInputLayout>(R.id.web_input_layout).error?.toString())

        SettingsTestSupport.type(web, "https://berger-consulting.example.com")
        SettingsTestSupport.type(purpose, "Tax and management consulting")
        SettingsTestSupport.tap(screen.findViewById<View>(R.id.save_btn))
        awaitMain { Records.text(companyInformation(), "businessPurpose") == "Tax and management consulting" }
    }

    @Test
    fun theCompanyCultureShowsHowTheSecretariesSpeakOfColleagues() {
        server.server().store().patch("companyinformations", "7401",
            JsonObject().apply { addProperty("communicationWithColleagues", "CASUAL") })
        val screen = open(CompanyCultureActivity::class.java, CompanyCultureActivity.newIntent(context, account))
        val result = screen.findViewById<TextView>(R.id.text_result_question2)
        awaitMain { result.text.toString() == "“Peter Smith is in a call”" }
    }

    @Test
    fun aCultureMovedOnItsSliderAsksBeforeLeavingAndIsSaved() {
        val screen = open(CompanyCultureActivity::class.java, CompanyCultureActivity.newIntent(context, account))
        val result = screen.findViewById<TextView>(R.id.text_result_question1)
        val slider = screen.findViewById<View>(R.id.slider_question1)
        // none stored: the most formal
        awaitMain { result.text.toString() == "“Mrs. Meyer, how can I help you?“" && slider.width > 0 }

        // the thumb dragged to the casual end
        val t = SystemClock.uptimeMillis()
        val y = slider.height / 2f
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0f, y, 0))
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, slider.width.toFloat(), y, 0))
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, slider.width.toFloat(), y, 0))
        assertEquals("“Maria, how are you?“", result.text.toString())

        // leaving now asks first; its cancel stays
        SettingsTestSupport.tap(screen.findViewById<View>(R.id.cancel_btn))
        assertEquals(context.getString(R.string.confirmation_unsaved_changes_text),
            SettingsTestSupport.alertDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        SettingsTestSupport.tap(SettingsTestSupport.alertDialog().getButton(DialogInterface.BUTTON_POSITIVE))

        SettingsTestSupport.tap(screen.findViewById<View>(R.id.save_btn))
        awaitMain { Records.text(companyInformation(), "communicationWithCustomers") == "VERY_CASUAL" }
        assertEquals("VERY_FORMAL", Records.text(companyInformation(), "communicationWithColleagues"))
    }

    @Test
    fun aTermNeedsItsExplanationAndIsSavedWithIt() {
        val screen = open(BusinessTerminologyActivity::class.java, BusinessTerminologyActivity.newIntent(context, account))
        val rows = screen.findViewById<RecyclerView>(R.id.recycler_view)
        awaitMain { rows.findViewHolderForAdapterPosition(0) != null }
        val row = rows.findViewHolderForAdapterPosition(0)!!.itemView

        SettingsTestSupport.type(SettingsTestSupport.onScreen(rows, row.findViewById<EditText>(R.id.title_input_text)), "KPI")
        SettingsTestSupport.tap(screen.findViewById<View>(R.id.save_btn))
        SettingsTestSupport.idle(200)
        assertNull(companyInformation().get("terminologies"))

        val explanation = rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<EditText>(R.id.explanation_input_text)
        SettingsTestSupport.type(SettingsTestSupport.onScreen(rows, explanation), "Key performance indicator")
        SettingsTestSupport.tap(screen.findViewById<View>(R.id.save_btn))
        awaitMain { companyInformation().getAsJsonArray("terminologies")?.size() == 1 }
        val term = companyInformation().getAsJsonArray("terminologies")[0].asJsonObject
        assertEquals("KPI", Records.text(term, "abbreviation"))
        assertEquals("Key performance indicator", Records.text(term, "explanation"))
    }
}

package th.co.velravo.rest.client.settings.secretary

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.gson.JsonObject
import com.google.android.material.textfield.TextInputLayout
import androidx.test.core.app.ApplicationProvider
import de.miverix.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.server.Records
import standin.server.StandInServerRule
import th.co.velravo.rest.client.settings.SettingsTestSupport
import th.co.velravo.rest.client.settings.SettingsTestSupport.awaitMain
import th.co.velravo.rest.client.settings.SettingsTestSupport.open
import th.co.velravo.rest.client.settings.SettingsTestSupport.texts
import th.co.velravo.rest.client.settings.greeting.GreetingActivity
import th.co.velravo.rest.client.settings.secretary.information.current.CurrentInformationActivity
import th.co.velravo.rest.client.settings.secretary.information.important.ImportantInformationActivity
import th.co.velravo.rest.client.settings.secretary.numbers.SecretaryPhoneNumbersActivity
import th.co.velravo.rest.client.settings.secretarycheatsheet.SecretaryCheatSheetActivity
import th.co.velravo.rest.model.useraccount.UserAccount
import java.io.File
import java.util.Base64

/**
 * What the secretaries are told, against the server: the current and important information of
 * the phone service, its greeting (from the templates), the cheat sheet about the company (with its logo) and the
 * tags on the secretary phone numbers.
 */
@RunWith(RobolectricTestRunner::class)
class SecretarySettingsTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Application = ApplicationProvider.getApplicationContext()
    private lateinit var account: UserAccount

    @Before
    fun setUp() {
        account = SettingsTestSupport.signIn(context)
    }

    @Test
    fun theCurrentInformationIsSavedToThePhoneService() {
        val screen = open(CurrentInformationActivity::class.java, CurrentInformationActivity.newIntent(context, account))
        val editor = (screen.findViewById<ViewGroup>(R.id.custom_rich_text)).getChildAt(1) as EditText
        awaitMain { editor.text.toString() == "Office closed on 24 December." }

        editor.setText("Office closed until 2 January.")
        screen.findViewById<View>(R.id.save_button).performClick()

        awaitMain { Records.text(server.server().store().get("phoneservices", 2001), "currentInfo")
            ?.contains("Office closed until 2 January.") == true }
    }

    @Test
    fun aGreetingPickedFromTheTemplatesIsSavedToThePhoneService() {
        val screen = open(GreetingActivity::class.java, GreetingActivity.newIntent(context, account))
        val templates = screen.findViewById<AutoCompleteTextView>(R.id.template_dropdown)
        awaitMain { (templates.adapter?.count ?: 0) == 2 }

        templates.onItemClickListener.onItemClick(null, templates, 0, 0)
        screen.findViewById<View>(R.id.save_button).performClick()

        val offered = server.server().store().list("greetingtemplates").map { Records.text(it, "text") }
        awaitMain { Records.text(server.server().store().get("phoneservices", 2001), "greeting") in offered }
    }

    @Test
    fun theImportantInformationIsSavedToThePhoneService() {
        val screen = open(ImportantInformationActivity::class.java, ImportantInformationActivity.newIntent(context, account))
        val text = screen.findViewById<EditText>(R.id.important_info_text_input)
        awaitMain { text.text.toString() == "Urgent tax matters: put through to Ms Berger's mobile." }

        text.setText("Urgent tax matters: put through to Mr Wolf.")
        screen.findViewById<View>(R.id.save_button).performClick()

        awaitMain { Records.text(server.server().store().get("phoneservices", 2001), "importantInfo") == "Urgent tax matters: put through to Mr Wolf." }
    }

    @Test
    fun theCheatSheetRefusesATooLongSloganAndSavesTheCompanysProfile() {
        val screen = open(SecretaryCheatSheetActivity::class.java, SecretaryCheatSheetActivity.newIntent(context, account))
        val web = screen.findViewById<EditText>(R.id.web_input_text)
        awaitMain { web.text.toString() == "https://berger-consulting.example.com" &&
            screen.findViewById<EditText>(R.id.industry_dropdown).text.toString() == "Consulting" }
        val slogan = screen.findViewById<EditText>(R.id.slogan_input_text)

        slogan.setText("x".repeat(81))
        screen.findViewById<View>(R.id.save_btn).performClick()
        assertNotNull(screen.findViewById<TextInputLayout>(R.id.slogan_input_layout).error)

        slogan.setText("Clear answers for every caller")
        screen.findViewById<View>(R.id.save_btn).performClick()
        awaitMain { Records.text(server.server().store().get("companyinformations", 7401), "mission") == "Clear answers for every caller" }
        assertEquals("Consulting", Records.text(server.server().store().get("companyinformations", 7401), "industrySector"))
    }


    @Test
    fun aLogoPickedFromTheGalleryIsUploadedAndShownAgain() {
        shadowOf(context).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val screen = open(SecretaryCheatSheetActivity::class.java, SecretaryCheatSheetActivity.newIntent(context, account))
        awaitMain { screen.findViewById<EditText>(R.id.web_input_text).text.toString() == "https://berger-consulting.example.com" }
        screen.findViewById<View>(R.id.layout_add_photo).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.llGallery).performClick()
        val pick = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        val logo = File(context.filesDir, "logo.png").apply { writeBytes(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC")) }
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(logo)))
        screen.findViewById<View>(R.id.save_btn).performClick()

        val files = { server.server().store().list("companyinformationfiles") }
        awaitMain { files().any { it.has("data") } }
        assertEquals(Base64.getEncoder().encodeToString(logo.readBytes()), Records.text(files().single(), "data"))
        // opened again, the screen shows the stored logo
        val again = open(SecretaryCheatSheetActivity::class.java, SecretaryCheatSheetActivity.newIntent(context, account))
        awaitMain { again.findViewById<View>(R.id.gifImageView).visibility == View.VISIBLE }
        assertEquals(View.GONE, again.findViewById<View>(R.id.layout_add_photo).visibility)
    }

    /** The screen with its numbers shown (the call-centre numbers), and the row of this number. */
    private fun numberRow(number: String): View {
        val screen = open(SecretaryPhoneNumbersActivity::class.java, SecretaryPhoneNumbersActivity.newIntent(context, account))
        val rows = screen.findViewById<RecyclerView>(R.id.recyclerView)
        val row = { (0 until rows.childCount).map { rows.getChildAt(it) }.singleOrNull { number in texts(it) } }
        awaitMain { row() != null }
        return row()!!
    }

    @Test
    fun aTagIsRemovedFromASecretaryNumberAndAnotherAdded() {
        val tags = { server.server().store().get("secretarynumbers", 3002).getAsJsonArray("tags").map { Records.text(it as JsonObject, "name") } }
        (SettingsTestSupport.find(numberRow("+493012345671"), "WEBSITE") as Chip).performCloseIconClick()
        awaitMain { tags().isEmpty() }

        val field = numberRow("+493012345671").findViewById<EditText>(R.id.tags_auto_complete_text_view)
        field.setText("flyer")
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        awaitMain { tags() == listOf("FLYER") }
    }
}

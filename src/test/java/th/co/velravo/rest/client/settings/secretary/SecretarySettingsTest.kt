package th.co.velravo.rest.client.settings.secretary

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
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
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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

        SettingsTestSupport.type(editor, "Office closed until 2 January.")
        SettingsTestSupport.tap(screen.findViewById<View>(R.id.save_button))

        awaitMain { Records.text(server.server().store().get("phoneservices", 2001), "currentInfo")
            ?.contains("Office closed until 2 January.") == true }
    }

    @Test
    fun aGreetingPickedFromTheTemplatesIsSavedToThePhoneService() {
        val screen = open(GreetingActivity::class.java, GreetingActivity.newIntent(context, account))
        val templates = screen.findViewById<AutoCompleteTextView>(R.id.template_dropdown)
        awaitMain { (templates.adapter?.count ?: 0) == 2 }

        val first = templates.adapter.getItem(0).toString()
        SettingsTestSupport.choose(templates, first)
        SettingsTestSupport.tap(screen.findViewById<View>(R.id.save_button))

        val offered = server.server().store().list("greetingtemplates").map { Records.text(it, "text") }
        awaitMain { Records.text(server.server().store().get("phoneservices", 2001), "greeting") in offered }
    }

    @Test
    fun theGreetingMadeAnewByAConfigurationChangeOffersTheTemplatesAndClosesOnBack() {
        val controller = Robolectric.buildActivity(GreetingActivity::class.java, GreetingActivity.newIntent(context, account)).setup()
        // the system's dark theme or language switched while the screen is open: the screen is made anew
        val screen = controller.recreate().get()
        val templates = screen.findViewById<AutoCompleteTextView>(R.id.template_dropdown)
        awaitMain { (templates.adapter?.count ?: 0) == 2 }
        screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theImportantInformationIsSavedToThePhoneService() {
        val screen = open(ImportantInformationActivity::class.java, ImportantInformationActivity.newIntent(context, account))
        val text = screen.findViewById<EditText>(R.id.important_info_text_input)
        awaitMain { text.text.toString() == "Urgent tax matters: put through to Ms Berger's mobile." }

        SettingsTestSupport.type(text, "Urgent tax matters: put through to Mr Wolf.")
        SettingsTestSupport.tap(screen.findViewById<View>(R.id.save_button))

        awaitMain { Records.text(server.server().store().get("phoneservices", 2001), "importantInfo") == "Urgent tax matters: put through to Mr Wolf." }
    }

    @Test
    fun theCheatSheetRefusesATooLongSloganAndSavesTheCompanysProfile() {
        val screen = open(SecretaryCheatSheetActivity::class.java, SecretaryCheatSheetActivity.newIntent(context, account))
        val web = screen.findViewById<EditText>(R.id.web_input_text)
        awaitMain { web.text.toString() == "https://berger-consulting.example.com" &&
            screen.findViewById<EditText>(R.id.industry_dropdown).text.toString() == "Consulting" }
        val slogan = screen.findViewById<EditText>(R.id.slogan_input_text)

        SettingsTestSupport.type(slogan, "x".repeat(81))
        SettingsTestSupport.tap(screen.findViewById<View>(R.id.save_btn))
        assertNotNull(screen.findViewById<TextInputLayout>(R.id.slogan_input_layout).error)

        SettingsTestSupport.type(slogan, "Clear answers for every caller")
        // the industry chosen from its list
        SettingsTestSupport.choose(screen.findViewById(R.id.industry_dropdown), "Law firm")
        SettingsTestSupport.tap(screen.findViewById<View>(R.id.save_btn))
        awaitMain { Records.text(server.server().store().get("companyinformations", 7401), "mission") == "Clear answers for every caller" }
        assertEquals("Law firm", Records.text(server.server().store().get("companyinformations", 7401), "industrySector"))
    }


    @Test
    fun aLogoPickedFromTheGalleryIsUploadedAndShownAgain() {
        shadowOf(context).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val screen = open(SecretaryCheatSheetActivity::class.java, SecretaryCheatSheetActivity.newIntent(context, account))
        awaitMain { screen.findViewById<EditText>(R.id.web_input_text).text.toString() == "https://berger-consulting.example.com" }
        SettingsTestSupport.tap(screen.findViewById<View>(R.id.layout_add_photo))
        SettingsTestSupport.tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.llGallery))
        val pick = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        val logo = File(context.filesDir, "logo.png").apply { writeBytes(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC")) }
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(logo)))
        SettingsTestSupport.tap(screen.findViewById<View>(R.id.save_btn))

        val files = { server.server().store().list("companyinformationfiles") }
        awaitMain { files().any { it.has("data") } }
        assertEquals(Base64.getEncoder().encodeToString(logo.readBytes()), Records.text(files().single(), "data"))
        // opened again, the screen shows the stored logo
        val again = open(SecretaryCheatSheetActivity::class.java, SecretaryCheatSheetActivity.newIntent(context, account))
        awaitMain { again.findViewById<View>(R.id.gifImageView).visibility == View.VISIBLE }
        assertEquals(View.GONE, again.findViewById<View>(R.id.layout_add_photo).visibility)
    }

    @Test
    fun aStoredLogoIsRemovedFromThePictureChoice() {
        val store = server.server().store()
        val file = store.insert("companyinformationfiles", JsonObject().apply {
            addProperty("customerId", 5001); addProperty("fileName", "logo.png"); addProperty("extension", "png")
            addProperty("fileType", "image"); addProperty("data", "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC")
        })
        store.patch("companyinformations", "7401", JsonObject().apply {
            add("logo", JsonObject().apply { add("id", file.get("id")); addProperty("fileName", "logo.png"); addProperty("extension", "png") })
        })
        val screen = open(SecretaryCheatSheetActivity::class.java, SecretaryCheatSheetActivity.newIntent(context, account))
        awaitMain { screen.findViewById<View>(R.id.gifImageView).visibility == View.VISIBLE }

        // the logo opens the picture choice; its Remove deletes the stored logo
        SettingsTestSupport.tap(screen.findViewById<View>(R.id.gifImageView))
        val sheet = ShadowDialog.getLatestDialog()
        SettingsTestSupport.expand(sheet)
        SettingsTestSupport.click(sheet.window!!.decorView, context.getString(R.string.remove))
        awaitMain { store.list("companyinformationfiles").isEmpty() }
        assertNull(store.get("companyinformations", 7401).get("logo"))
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

package th.co.velravo.rest.client.settings.phoneservice

import android.app.Application
import android.app.Activity
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import androidx.test.core.app.ApplicationProvider
import de.miverix.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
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
import th.co.velravo.rest.client.settings.SettingsTestSupport.texts
import th.co.velravo.rest.client.component.CallForwardingNumberAutoCompleteText
import th.co.velravo.rest.client.settings.emails.EmailServiceActivity
import th.co.velravo.rest.client.settings.faxes.FaxNumbersActivity
import th.co.velravo.rest.client.settings.redirects.LandlineNumbersActivity
import th.co.velravo.rest.client.settings.redirects.addedit.AddEditLandlineNumberActivity
import th.co.velravo.rest.client.settings.voicemails.VoicemailNumbersActivity
import th.co.velravo.rest.client.settings.waitingqueue.WaitingQueueActivity
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * The phone service's settings screens against the server: the waiting queue switch, the
 * landline numbers the secretaries see as the customer's own (listed, added, edited, deleted), the
 * voicemail PIN, the fax numbers (and, where there is none, a request for one) and the service e-mail addresses.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneServiceSettingsTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Application = ApplicationProvider.getApplicationContext()
    private lateinit var account: UserAccount

    @Before
    fun setUp() {
        account = SettingsTestSupport.signIn(context)
    }

    @Test
    fun theWaitingQueueSwitchTurnsTheQueueOnAtTheServer() {
        val screen = open(WaitingQueueActivity::class.java, WaitingQueueActivity.newIntent(context, account))
        val status = screen.findViewById<TextView>(R.id.status_text_view)
        awaitMain { status.text == context.getString(R.string.inactive) }

        SettingsTestSupport.tap(screen.findViewById<CompoundButton>(R.id.waiting_queue_switch))

        awaitMain { status.text == context.getString(R.string.active) }
        assertEquals("ACTIVE", Records.text(server.server().store().get("phoneservices", 2001), "waitingQueue"))
    }

    /** The add/edit screen the list started for a result, filled and saved, its result handed back. */
    private fun saveLandline(list: Activity, name: String, number: String?) {
        val started = shadowOf(list).nextStartedActivityForResult
        val screen = Robolectric.buildActivity(AddEditLandlineNumberActivity::class.java, started.intent).setup().get()
        // the number typed after the country code the picker presets (+49)
        number?.let { SettingsTestSupport.type(screen.findViewById<CallForwardingNumberAutoCompleteText>(R.id.auto_complete_phone_number).binding.autoNumber, it) }
        SettingsTestSupport.type(screen.findViewById(R.id.landline_name_text_input), name)
        SettingsTestSupport.tap(screen.findViewById(R.id.save_button))
        awaitMain { screen.isFinishing }
        shadowOf(list).receiveResult(started.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    }

    @Test
    fun landlineNumbersAreAddedEditedAndDeleted() {
        val list = open(LandlineNumbersActivity::class.java, LandlineNumbersActivity.newIntent(context, account))
        val rows = list.findViewById<RecyclerView>(R.id.recyclerView)
        awaitMain { "Office Berlin switchboard" in texts(rows) }

        SettingsTestSupport.tap(list.findViewById(R.id.add_button))
        saveLandline(list, "Branch Potsdam", "3312345678")
        val added = server.server().store().list("landlinenumbers").single { Records.text(it, "description") == "Branch Potsdam" }
        assertEquals("+493312345678", Records.text(added, "clip"))
        awaitMain { "Branch Potsdam" in texts(rows) }

        SettingsTestSupport.tap(SettingsTestSupport.onScreen(rows, rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.edit_button)))
        saveLandline(list, "Berlin front desk", null)
        assertEquals("Berlin front desk", Records.text(server.server().store().get("landlinenumbers", 7701), "description"))

        SettingsTestSupport.tap(SettingsTestSupport.onScreen(rows, rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.delete_button)))
        awaitMain { server.server().store().get("landlinenumbers", 7701) == null }
    }

    @Test
    fun theLandlineNumbersMadeAnewByAConfigurationChangeAreListed() {
        val controller = Robolectric.buildActivity(LandlineNumbersActivity::class.java, LandlineNumbersActivity.newIntent(context, account)).setup()
        // the system's dark theme or language switched while the screen is open: the screen is made anew
        val screen = controller.recreate().get()
        awaitMain { "Office Berlin switchboard" in texts(screen.findViewById(R.id.recyclerView)) }
    }

    @Test
    fun aLandlineNumberWhoseNumberAloneIsChangedIsSaved() {
        val list = open(LandlineNumbersActivity::class.java, LandlineNumbersActivity.newIntent(context, account))
        val rows = list.findViewById<RecyclerView>(R.id.recyclerView)
        awaitMain { "Office Berlin switchboard" in texts(rows) }
        SettingsTestSupport.tap(SettingsTestSupport.onScreen(rows, rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.edit_button)))
        val screen = Robolectric.buildActivity(AddEditLandlineNumberActivity::class.java, shadowOf(list).nextStartedActivityForResult.intent).setup().get()

        SettingsTestSupport.type(screen.findViewById<CallForwardingNumberAutoCompleteText>(R.id.auto_complete_phone_number).binding.autoNumber, "3012345699")
        val save = screen.findViewById<View>(R.id.save_button)
        assertTrue("Save stays off after the number is changed", save.isEnabled)
        SettingsTestSupport.tap(save)
        awaitMain { Records.text(server.server().store().get("landlinenumbers", 7701), "clip") == "+493012345699" }
    }

    @Test
    fun theVoicemailPinIsRefusedWhenShortAndSavedOtherwise() {
        val screen = open(VoicemailNumbersActivity::class.java, VoicemailNumbersActivity.newIntent(context, account))
        val pin = screen.findViewById<EditText>(R.id.password_text_input)
        awaitMain { pin.text.toString() == "4711" }

        SettingsTestSupport.tap(screen.findViewById(R.id.edit_button))
        assertNull("the Edit word stays while the password is edited", SettingsTestSupport.find(screen.findViewById(android.R.id.content), context.getString(R.string.settings_a_edit))?.takeIf { it.isShown && it.width > 0 })
        SettingsTestSupport.type(pin, "12")
        SettingsTestSupport.tap(screen.findViewById(R.id.save_button))
        assertEquals(context.getString(R.string.voicemail_password_error_text),
            screen.findViewById<TextInputLayout>(R.id.password_text_input_layout).error?.toString())

        SettingsTestSupport.type(pin, "5823")
        SettingsTestSupport.tap(screen.findViewById(R.id.save_button))
        awaitMain { Records.text(server.server().store().get("answeringmachines", 7601), "password") == "5823" }
    }

    @Test
    fun theVoicemailLanguageIsPickedFromItsList() {
        val screen = open(VoicemailNumbersActivity::class.java, VoicemailNumbersActivity.newIntent(context, account))
        val language = screen.findViewById<AutoCompleteTextView>(R.id.language_dropdown)
        awaitMain { language.text.toString() == "German" && language.isEnabled }
        // the label stands above the value, not over it
        assertTrue("the language starts ${language.paddingTop} px below the field's top (${language.height} px)", language.paddingTop >= 20 * language.resources.displayMetrics.density)

        SettingsTestSupport.choose(language, "English")
        awaitMain { Records.text(server.server().store().get("answeringmachines", 7601), "language") == "en" }
        assertEquals("English", language.text.toString())
    }

    @Test
    fun theFaxNumbersAreListed() {
        val screen = open(FaxNumbersActivity::class.java, FaxNumbersActivity.newIntent(context, account))
        awaitMain { "+493012345679" in texts(screen.findViewById(R.id.recyclerView)) }
        SettingsTestSupport.assertNoIdTexts(screen.findViewById(android.R.id.content))
    }

    @Test
    fun theFaxNumbersMadeAnewByAConfigurationChangeAreListed() {
        val controller = Robolectric.buildActivity(FaxNumbersActivity::class.java, FaxNumbersActivity.newIntent(context, account)).setup()
        // the system's dark theme or language switched while the screen is open: the screen is made anew
        val screen = controller.recreate().get()
        awaitMain { "+493012345679" in texts(screen.findViewById(R.id.recyclerView)) }
    }

    @Test
    fun withoutAFaxNumberContactOpensTheRequestFormCancelClosesItAndSendRequestsOne() {
        server.server().store().delete("faxnumbers", 7801)
        val screen = open(FaxNumbersActivity::class.java, FaxNumbersActivity.newIntent(context, account))
        val message = screen.findViewById<EditText>(R.id.messageTextInput)
        awaitMain { screen.findViewById<View>(R.id.contact_button).isShown }
        assertFalse("the request form is shown before Contact is tapped", message.isShown)
        SettingsTestSupport.assertNoIdTexts(screen.findViewById(android.R.id.content))

        SettingsTestSupport.tap(screen.findViewById(R.id.contact_button))
        SettingsTestSupport.type(message, "A fax number for the Potsdam branch, please.")
        SettingsTestSupport.tap(screen.findViewById(R.id.cancel_button))
        assertFalse("the request form stays open after Cancel", message.isShown)

        SettingsTestSupport.tap(screen.findViewById(R.id.contact_button))
        SettingsTestSupport.tap(screen.findViewById(R.id.send_button))
        awaitMain { server.server().store().list("messages").isNotEmpty() }
        val request = server.server().store().list("messages").single().getAsJsonObject("request")
        assertEquals("A fax number for the Potsdam branch, please.", Records.text(request, "message"))
        assertEquals("176", Records.text(request, "concernId"))
    }

    @Test
    fun theServiceEmailAddressesAreListed() {
        val screen = open(EmailServiceActivity::class.java, EmailServiceActivity.newIntent(context, account))
        awaitMain { "berger-consulting@mail.example.com" in texts(screen.findViewById(R.id.recyclerView)) }
        SettingsTestSupport.assertNoIdTexts(screen.findViewById(android.R.id.content))
    }

    @Test
    fun theServiceEmailAddressesMadeAnewByAConfigurationChangeAreListed() {
        val controller = Robolectric.buildActivity(EmailServiceActivity::class.java, EmailServiceActivity.newIntent(context, account)).setup()
        // the system's dark theme or language switched while the screen is open: the screen is made anew
        val screen = controller.recreate().get()
        awaitMain { "berger-consulting@mail.example.com" in texts(screen.findViewById(R.id.recyclerView)) }
    }
}

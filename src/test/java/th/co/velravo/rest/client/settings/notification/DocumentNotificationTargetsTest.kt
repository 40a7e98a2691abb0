package th.co.velravo.rest.client.settings.notification

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import androidx.recyclerview.widget.RecyclerView
import de.miverix.android.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.server.Records
import th.co.velravo.rest.client.settings.SettingsTestSupport.awaitMain
import th.co.velravo.rest.client.settings.SettingsTestSupport.open
import th.co.velravo.rest.client.settings.SettingsTestSupport.texts
import th.co.velravo.rest.client.settings.notification.callnote.CallNotesNotificationActivity
import th.co.velravo.rest.client.settings.notification.reachability.addedit.AddEditReachabilityActivity
import th.co.velravo.rest.client.settings.notification.reachability.target.NotificationTargetActivity
import th.co.velravo.rest.model.document.DocumentNotificationType
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.server.StandInServerRule
import th.co.velravo.rest.client.settings.SettingsTestSupport
import th.co.velravo.rest.model.useraccount.UserAccount
import th.co.velravo.rest.client.MainScreenTestSupport.await
import th.co.velravo.rest.client.database.AppDatabase
import th.co.velravo.rest.client.settings.notification.data.DocumentNotificationsDataSource
import th.co.velravo.rest.client.settings.notification.data.DocumentNotificationsRepository
import th.co.velravo.rest.client.settings.notification.data.local.DocumentNotificationsLocalDataSource
import th.co.velravo.rest.client.settings.notification.data.remote.DocumentNotificationsRemoteDataSource
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.model.callforwarding.Reachability
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.component.CallForwardingNumberAutoCompleteText
import th.co.velravo.rest.client.navigation.data.NavigationMenuDataSource
import th.co.velravo.rest.client.notification.PushTestSupport
import th.co.velravo.rest.client.notification.data.INotificationsDataSource
import th.co.velravo.rest.model.notification.Notification as PushRegistration
import th.co.velravo.rest.client.settings.notification.reachability.addedit.ModalWhatsAppBottomSheet
import th.co.velravo.rest.client.settings.notification.callnote.views.WebHookBottomSheet
import androidx.fragment.app.FragmentActivity
import org.robolectric.shadows.ShadowToast
import org.robolectric.android.controller.ActivityController
import th.co.velravo.rest.model.useraccount.VisibleFeature

/**
 * The targets that call notes, faxes, voicemails and e-mails can be delivered to: the phone
 * service's reachabilities from the server, of the kinds a document can be sent to (not the phone
 * numbers), kept on the device for the screens' local reads; on the call notes' delivery screen a
 * new e-mail target is added (through the targets screen) and another one deleted, one edited,
 * web hook and WhatsApp targets added where the account's features offer them; faxes get a target
 * picked from the existing ones, voicemails sent to a new SMS target; a web hook target tested; the call notes' push switch, call type
 * and language.
 */
@RunWith(RobolectricTestRunner::class)
class DocumentNotificationTargetsTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var account: UserAccount

    @Before
    fun setUp() {
        account = SettingsTestSupport.signIn(context)
    }

    private fun repository() = DocumentNotificationsRepository.getInstance(
        DocumentNotificationsRemoteDataSource.getInstance(context),
        DocumentNotificationsLocalDataSource.getInstance(AppExecutors(), AppDatabase.getInstance(context)))

    private fun targets(repository: DocumentNotificationsRepository, remote: Boolean) =
        await<List<Reachability>> { done ->
            repository.getReachabilityList(1001, 2001, remote,
                object : DocumentNotificationsDataSource.LoadDataListCallback<Reachability> {
                    override fun onDataListLoaded(result: List<Reachability>) = done(result)
                    override fun onError(error: String?) = throw AssertionError(error)
                })
        }

    private fun callNotesScreen(): Activity =
        open(CallNotesNotificationActivity::class.java, CallNotesNotificationActivity.newIntent(context, account, DocumentNotificationType.CALLNOTES))

    private fun row(screen: Activity, name: String): View? {
        val rows = screen.findViewById<RecyclerView>(R.id.recyclerView)
        return (0 until rows.childCount).map { rows.getChildAt(it) }.singleOrNull { name in texts(it) }
    }

    /** The form for a new target, as "add" on the delivery screen reaches it (through the targets screen). */
    private fun newTargetForm(screen: Activity): Activity = newTargetFormController(screen).get()

    /** [newTargetForm] with its controller, for a form that is made anew. */
    private fun newTargetFormController(screen: Activity): ActivityController<AddEditReachabilityActivity> {
        awaitMain { targets(repository(), remote = false).isNotEmpty() }
        SettingsTestSupport.tap(screen.findViewById<View>(R.id.add_button))
        var intent: Intent? = null
        awaitMain { intent = shadowOf(screen).nextStartedActivityForResult?.intent; intent != null }
        val targets = Robolectric.buildActivity(NotificationTargetActivity::class.java, intent).setup().get()
        SettingsTestSupport.tap(targets.findViewById<View>(R.id.fab_add_button))
        val controller = Robolectric.buildActivity(AddEditReachabilityActivity::class.java, shadowOf(targets).nextStartedActivityForResult.intent).setup()
        awaitMain { controller.get().findViewById<RecyclerView>(R.id.noti_item_recyclerView).childCount > 0 }
        return controller
    }

    /** The account's features as the main screen's start keeps them, with these added on the server. */
    private fun features(vararg names: String) {
        names.forEach { name -> server.server().store().insert("visiblefeatures", JsonObject().apply { addProperty("userAccountId", 1001); addProperty("name", name) }) }
        await<Boolean> { done ->
            Injection.provideNavigationMenuRepository(context).getVisibleFeatures(account.userAccountId, true,
                object : NavigationMenuDataSource.LoadDataListCallback<VisibleFeature> {
                    override fun onDataListLoaded(result: List<VisibleFeature>) = done(true)
                    override fun onError(error: String) = throw AssertionError(error)
                })
        }
    }

    private fun error(form: Activity, layout: Int) = form.findViewById<TextInputLayout>(layout).error?.toString()

    private fun reachability(name: String) = server.server().store().list("reachabilities").singleOrNull { Records.text(it, "name") == name }

    @Test
    fun theDeliveryTargetsAreTheServiceReachabilitiesADocumentCanBeSentToKeptOnTheDevice() {
        val repository = repository()
        val fromServer = targets(repository, remote = true)
        assertEquals(listOf("Anna e-mail"), fromServer.map { it.name })
        assertEquals("anna.berger@example.com", fromServer.single().destination)

        assertEquals(listOf("Anna e-mail"), targets(repository, remote = false).map { it.name })
    }

    @Test
    fun aCallNoteTargetIsAddedAsANewEmailAddressAndAnotherDeleted() {
        val screen = callNotesScreen()
        awaitMain { row(screen, "Anna e-mail") != null }

        // the targets screen, and from there the form for a new one
        awaitMain { targets(repository(), remote = false).isNotEmpty() }
        SettingsTestSupport.tap(screen.findViewById<View>(R.id.add_button))
        var intent: Intent? = null
        awaitMain { intent = shadowOf(screen).nextStartedActivityForResult?.intent; intent != null }
        assertEquals(NotificationTargetActivity::class.java.name, intent!!.component!!.className)
        val targets = Robolectric.buildActivity(NotificationTargetActivity::class.java, intent).setup().get()
        SettingsTestSupport.tap(targets.findViewById<View>(R.id.fab_add_button))
        val formIntent = shadowOf(targets).nextStartedActivityForResult.intent
        assertEquals(AddEditReachabilityActivity::class.java.name, formIntent.component!!.className)
        val form = Robolectric.buildActivity(AddEditReachabilityActivity::class.java, formIntent).setup().get()
        SettingsTestSupport.type(form.findViewById(R.id.reachability_name_text_input), "Office e-mail")
        SettingsTestSupport.type(form.findViewById(R.id.email_text_input), "office@berger-consulting.example.com")
        SettingsTestSupport.tap(form.findViewById<View>(R.id.save_button))
        awaitMain { form.isFinishing }
        val added = server.server().store().list("reachabilities").single { Records.text(it, "name") == "Office e-mail" }
        assertEquals("office@berger-consulting.example.com", Records.text(added, "destination"))
        val notifications = { server.server().store().list("documentnotifications").map { Records.text(it, "reachabilityId") } }
        assertEquals(listOf("4103", Records.text(added, "id")), notifications())

        shadowOf(targets).receiveResult(formIntent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        assertEquals(NotificationTargetActivity.RESULT_ADDED, shadowOf(targets).resultCode)
        shadowOf(screen).receiveResult(intent, shadowOf(targets).resultCode, shadowOf(targets).resultIntent)
        // no row acts while the reload runs
        awaitMain { row(screen, "Office e-mail") != null && screen.findViewById<View>(R.id.progressIndicator).visibility == View.GONE }
        SettingsTestSupport.tap(row(screen, "Anna e-mail")!!.findViewById<View>(R.id.delete_button))
        SettingsTestSupport.tap(SettingsTestSupport.alertDialog().getButton(DialogInterface.BUTTON_POSITIVE))
        awaitMain { notifications() == listOf(Records.text(added, "id")) }
    }

    @Test
    fun aFaxTargetIsPickedFromTheExistingOnes() {
        val screen = open(CallNotesNotificationActivity::class.java, CallNotesNotificationActivity.newIntent(context, account, DocumentNotificationType.FAXES))
        // the screen keeps the service's targets on the device for "add" to offer
        awaitMain { targets(repository(), remote = false).isNotEmpty() }
        SettingsTestSupport.tap(screen.findViewById<View>(R.id.add_button))
        var intent: Intent? = null
        awaitMain { intent = shadowOf(screen).nextStartedActivityForResult?.intent; intent != null }
        assertEquals(NotificationTargetActivity::class.java.name, intent!!.component!!.className)
        val targets = Robolectric.buildActivity(NotificationTargetActivity::class.java, intent).setup().get()
        val rows = targets.findViewById<RecyclerView>(R.id.recyclerView)
        val row = { (0 until rows.childCount).map { rows.getChildAt(it) }.singleOrNull { "Anna e-mail" in texts(it) } }
        awaitMain { row() != null }

        SettingsTestSupport.tap(row()!!)
        assertEquals(NotificationTargetActivity.RESULT_SELECTED, shadowOf(targets).resultCode)
        shadowOf(screen).receiveResult(intent, shadowOf(targets).resultCode, shadowOf(targets).resultIntent)
        awaitMain { server.server().store().list("documentnotifications").any { Records.text(it, "type") == "FAXES" } }
        val fax = server.server().store().list("documentnotifications").single { Records.text(it, "type") == "FAXES" }
        assertEquals("4103", Records.text(fax, "reachabilityId"))
        assertEquals("1001", Records.text(fax, "userAccountId"))
    }

    @Test
    fun aVoicemailTargetIsAddedAsAnSmsNumber() {
        val form = newTargetForm(open(CallNotesNotificationActivity::class.java,
            CallNotesNotificationActivity.newIntent(context, account, DocumentNotificationType.VOICEMAILS)))
        SettingsTestSupport.click(form.findViewById(R.id.noti_item_recyclerView), "SMS")
        SettingsTestSupport.type(form.findViewById(R.id.reachability_name_text_input), "Anna SMS")
        SettingsTestSupport.type(form.findViewById<CallForwardingNumberAutoCompleteText>(R.id.auto_complete_phone_number).binding.autoNumber, "17698765432")
        SettingsTestSupport.tap(form.findViewById<View>(R.id.save_button))
        awaitMain { form.isFinishing }
        val sms = reachability("Anna SMS")!!
        assertEquals(listOf("SMS", "+4917698765432"), listOf(Records.text(sms, "type"), Records.text(sms, "destination")))
        val notification = server.server().store().list("documentnotifications").single { Records.text(it, "reachabilityId") == Records.text(sms, "id") }
        assertEquals(listOf("VOICEMAILS", "1001"), listOf(Records.text(notification, "type"), Records.text(notification, "userAccountId")))
    }

    @Test
    fun aVoicemailTargetFormMadeAnewStillAddsAVoicemailTarget() {
        val controller = newTargetFormController(open(CallNotesNotificationActivity::class.java,
            CallNotesNotificationActivity.newIntent(context, account, DocumentNotificationType.VOICEMAILS)))
        // the system's dark theme or language switched while the form is open: the screen is made anew
        val form = controller.recreate().get()
        awaitMain { form.findViewById<RecyclerView>(R.id.noti_item_recyclerView).childCount > 0 }
        SettingsTestSupport.click(form.findViewById(R.id.noti_item_recyclerView), "SMS")
        SettingsTestSupport.type(form.findViewById(R.id.reachability_name_text_input), "Anna SMS")
        SettingsTestSupport.type(form.findViewById<CallForwardingNumberAutoCompleteText>(R.id.auto_complete_phone_number).binding.autoNumber, "17698765432")
        SettingsTestSupport.tap(form.findViewById<View>(R.id.save_button))
        awaitMain { form.isFinishing }
        val notification = server.server().store().list("documentnotifications").single { Records.text(it, "reachabilityId") == Records.text(reachability("Anna SMS")!!, "id") }
        assertEquals("VOICEMAILS", Records.text(notification, "type"))
    }

    @Test
    fun aCallNoteTargetIsEditedForAllItsNotifications() {
        val screen = callNotesScreen()
        awaitMain { row(screen, "Anna e-mail") != null }
        SettingsTestSupport.tap(row(screen, "Anna e-mail")!!.findViewById<View>(R.id.edit_button))
        val intent = shadowOf(screen).nextStartedActivityForResult.intent
        val form = Robolectric.buildActivity(AddEditReachabilityActivity::class.java, intent).setup().get()
        assertEquals("anna.berger@example.com", form.findViewById<EditText>(R.id.email_text_input).text.toString())

        SettingsTestSupport.type(form.findViewById(R.id.reachability_name_text_input), "Anna office")
        SettingsTestSupport.type(form.findViewById(R.id.email_text_input), "anna@berger-consulting.example.com")
        SettingsTestSupport.tap(form.findViewById<View>(R.id.save_button))
        awaitMain { form.isFinishing }
        val edited = server.server().store().get("reachabilities", 4103)!!
        assertEquals("Anna office", Records.text(edited, "name"))
        assertEquals("anna@berger-consulting.example.com", Records.text(edited, "destination"))

        shadowOf(screen).receiveResult(intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        awaitMain { row(screen, "Anna office") != null }
    }

    @Test
    fun anEditedTargetKeepsItsEmailFormat() {
        server.server().store().patch("reachabilities", 4103, JsonObject().apply { addProperty("callNotificationEmailFormat", "PDF") })
        val screen = callNotesScreen()
        awaitMain { row(screen, "Anna e-mail") != null }
        SettingsTestSupport.tap(row(screen, "Anna e-mail")!!.findViewById<View>(R.id.edit_button))
        val form = Robolectric.buildActivity(AddEditReachabilityActivity::class.java, shadowOf(screen).nextStartedActivityForResult.intent).setup().get()
        SettingsTestSupport.type(form.findViewById(R.id.reachability_name_text_input), "Anna office")
        SettingsTestSupport.tap(form.findViewById<View>(R.id.save_button))
        awaitMain { form.isFinishing }
        assertEquals("PDF", Records.text(server.server().store().get("reachabilities", 4103)!!, "callNotificationEmailFormat"))
    }

    @Test
    fun aTargetSharedWithFaxesIsEditedForCallNotesOnlyAsANewOne() {
        server.server().store().insert("documentnotifications", JsonObject().apply {
            addProperty("type", "FAXES"); addProperty("userAccountId", 1001); addProperty("reachabilityId", 4103) })
        val screen = callNotesScreen()
        awaitMain { row(screen, "Anna e-mail") != null }
        SettingsTestSupport.tap(row(screen, "Anna e-mail")!!.findViewById<View>(R.id.edit_button))
        val form = Robolectric.buildActivity(AddEditReachabilityActivity::class.java, shadowOf(screen).nextStartedActivityForResult.intent).setup().get()
        // the choice is offered where the target serves more than call notes
        awaitMain { form.findViewById<View>(R.id.reachability_editing_ll).visibility == View.VISIBLE }

        SettingsTestSupport.tap(form.findViewById<View>(R.id.editing_apply_one))
        assertEquals("Anna e-mail (1)", form.findViewById<EditText>(R.id.reachability_name_text_input).text.toString())
        SettingsTestSupport.tap(form.findViewById<View>(R.id.save_button))
        awaitMain { form.isFinishing }
        val notes = server.server().store().get("documentnotifications", 8001)!!
        assertEquals("anna.berger@example.com", Records.text(server.server().store().get("reachabilities", Records.text(notes, "reachabilityId"))!!, "destination"))
        assertEquals(Records.text(reachability("Anna e-mail (1)")!!, "id"), Records.text(notes, "reachabilityId"))
        assertEquals("4103", Records.text(server.server().store().list("documentnotifications").single { Records.text(it, "type") == "FAXES" }, "reachabilityId"))
    }

    @Test
    fun aWebHookTargetNeedsAWebAddressAndAHeaderWhenOneIsAsked() {
        features("showWebhook")
        val form = newTargetForm(callNotesScreen())
        SettingsTestSupport.click(form.findViewById(R.id.noti_item_recyclerView), "Webhook")
        SettingsTestSupport.type(form.findViewById(R.id.reachability_name_text_input), "CRM hook")
        SettingsTestSupport.type(form.findViewById(R.id.webhook_text_input), "not a web address")
        SettingsTestSupport.tap(form.findViewById<View>(R.id.save_button))
        assertEquals(context.getString(R.string.reachability_webhook_error_text), error(form, R.id.webhook_text_layout))

        SettingsTestSupport.type(form.findViewById(R.id.webhook_text_input), "https://crm.berger-consulting.example.com/hooks/notes")
        SettingsTestSupport.tap(form.findViewById<CompoundButton>(R.id.webhook_custom_header_switch))
        SettingsTestSupport.tap(form.findViewById<View>(R.id.save_button))
        assertEquals(context.getString(R.string.reachability_webhook_custom_header_empty_text), error(form, R.id.webhook_header_text_input_layout))
        assertNull(reachability("CRM hook"))

        SettingsTestSupport.type(form.findViewById(R.id.webhook_header_text_input), "X-Token: 4711")
        SettingsTestSupport.tap(form.findViewById<View>(R.id.save_button))
        awaitMain { form.isFinishing }
        val hook = reachability("CRM hook")!!
        assertEquals("WEBHOOK", Records.text(hook, "type"))
        assertEquals("https://crm.berger-consulting.example.com/hooks/notes", Records.text(hook, "destination"))
        assertEquals("X-Token: 4711", Records.text(hook.getAsJsonObject("webhookData"), "customHeaders"))
        assertTrue(server.server().store().list("documentnotifications").any { Records.text(it, "reachabilityId") == Records.text(hook, "id") })
    }

    @Test
    fun aWebHookTargetIsTestedAndTheRequestShownOrTheServersError() {
        val hook = server.server().store().insert("reachabilities", JsonObject().apply { addProperty("phoneServiceId", 2001)
            addProperty("name", "CRM hook"); addProperty("destination", "https://crm.berger-consulting.example.com/hooks/notes")
            addProperty("type", "WEBHOOK"); add("webhookData", JsonObject().apply { addProperty("webhookStatus", "ADDED") }) })
        server.server().store().insert("documentnotifications", JsonObject().apply {
            addProperty("type", "CALLNOTES"); addProperty("phoneServiceId", 2001); add("reachabilityId", hook.get("id")) })
        val screen = callNotesScreen() as FragmentActivity
        awaitMain { row(screen, "CRM hook") != null }
        val sheet = { screen.supportFragmentManager.fragments.firstNotNullOfOrNull {
            it.childFragmentManager.findFragmentByTag(WebHookBottomSheet.TAG) as WebHookBottomSheet? } }

        SettingsTestSupport.tap(row(screen, "CRM hook")!!.findViewById<View>(R.id.test_webhook_button))
        awaitMain { sheet() != null }
        with(sheet()!!.binding) {
            assertEquals("CRM hook", webhookNameTextview.text.toString())
            assertEquals("https://crm.berger-consulting.example.com/hooks/notes", webhookRequestUrlTextview.text.toString())
            assertEquals(View.GONE, webhookErrorMessageTextview.visibility)
            SettingsTestSupport.tap(closeButton)
        }
        shadowOf(android.os.Looper.getMainLooper()).idle()

        // the target is gone at the server: its answer is shown, no result
        server.server().store().delete("reachabilities", hook.get("id").asInt)
        SettingsTestSupport.tap(row(screen, "CRM hook")!!.findViewById<View>(R.id.test_webhook_button))
        awaitMain { ShadowToast.getTextOfLatestToast() == context.getString(R.string.error_text) }
        assertNull(sheet())
    }

    @Test
    fun aWebHookTestResultShownWhileTheScreenIsMadeAnewClosesAndTheTestIsRunAgain() {
        val hook = server.server().store().insert("reachabilities", JsonObject().apply { addProperty("phoneServiceId", 2001)
            addProperty("name", "CRM hook"); addProperty("destination", "https://crm.berger-consulting.example.com/hooks/notes")
            addProperty("type", "WEBHOOK"); add("webhookData", JsonObject().apply { addProperty("webhookStatus", "ADDED") }) })
        server.server().store().insert("documentnotifications", JsonObject().apply {
            addProperty("type", "CALLNOTES"); addProperty("phoneServiceId", 2001); add("reachabilityId", hook.get("id")) })
        val controller = Robolectric.buildActivity(CallNotesNotificationActivity::class.java,
            CallNotesNotificationActivity.newIntent(context, account, DocumentNotificationType.CALLNOTES)).setup()
        SettingsTestSupport.idle(500)
        val sheet = { screen: FragmentActivity -> screen.supportFragmentManager.fragments.firstNotNullOfOrNull {
            it.childFragmentManager.findFragmentByTag(WebHookBottomSheet.TAG) as WebHookBottomSheet? } }
        // no row acts while a load runs
        val idle = { screen: Activity -> row(screen, "CRM hook") != null && screen.findViewById<View>(R.id.progressIndicator).visibility == View.GONE }
        awaitMain { idle(controller.get()) }
        SettingsTestSupport.tap(row(controller.get(), "CRM hook")!!.findViewById<View>(R.id.test_webhook_button))
        awaitMain { sheet(controller.get()) != null }

        // the system's dark theme or language switched while the result is shown: the screen is made anew
        val screen = controller.recreate().get()
        SettingsTestSupport.idle(500)
        assertNull("the result made anew without its test stays open", sheet(screen))
        awaitMain { idle(screen) }
        SettingsTestSupport.tap(row(screen, "CRM hook")!!.findViewById<View>(R.id.test_webhook_button))
        awaitMain { sheet(screen) != null }
        assertEquals("https://crm.berger-consulting.example.com/hooks/notes", sheet(screen)!!.binding.webhookRequestUrlTextview.text.toString())
    }

    @Test
    fun aWhatsAppTargetNeedsAValidNumberAndTheUsersConsent() {
        features("showWhatsAppCallNote")
        val form = newTargetForm(callNotesScreen()) as androidx.fragment.app.FragmentActivity
        SettingsTestSupport.click(form.findViewById(R.id.noti_item_recyclerView), "WhatsApp")
        SettingsTestSupport.assertNoIdTexts(form.findViewById(android.R.id.content))
        SettingsTestSupport.type(form.findViewById(R.id.reachability_name_text_input), "Anna WhatsApp")
        val number = form.findViewById<CallForwardingNumberAutoCompleteText>(R.id.auto_complete_phone_number)
        SettingsTestSupport.type(number.binding.autoNumber, "12")
        SettingsTestSupport.tap(form.findViewById<View>(R.id.save_button))
        assertEquals(context.getString(R.string.reachability_number_error_text), number.binding.textInputLayout.error?.toString())

        val consent = {
            SettingsTestSupport.tap(form.findViewById<View>(R.id.save_button))
            shadowOf(android.os.Looper.getMainLooper()).idle()
            (form.supportFragmentManager.findFragmentByTag(ModalWhatsAppBottomSheet.TAG) as ModalWhatsAppBottomSheet).binding
        }
        SettingsTestSupport.type(number.binding.autoNumber, "17698765432")
        SettingsTestSupport.tap(consent().cancelButton)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(reachability("Anna WhatsApp"))

        SettingsTestSupport.tap(consent().saveButton)
        awaitMain { form.isFinishing }
        val whatsApp = reachability("Anna WhatsApp")!!
        assertEquals("WHATSAPP", Records.text(whatsApp, "type"))
        assertEquals("+4917698765432", Records.text(whatsApp, "destination"))
    }

    @Test
    fun aWhatsAppConsentOpenWhileTheFormIsMadeAnewClosesAndIsAskedAgain() {
        features("showWhatsAppCallNote")
        val controller = newTargetFormController(callNotesScreen())
        fun fill(form: Activity) {
            SettingsTestSupport.click(form.findViewById(R.id.noti_item_recyclerView), "WhatsApp")
            SettingsTestSupport.type(form.findViewById(R.id.reachability_name_text_input), "Anna WhatsApp")
            SettingsTestSupport.type(form.findViewById<CallForwardingNumberAutoCompleteText>(R.id.auto_complete_phone_number).binding.autoNumber, "17698765432")
            SettingsTestSupport.tap(form.findViewById<View>(R.id.save_button))
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        val consent = { form: AddEditReachabilityActivity -> form.supportFragmentManager.findFragmentByTag(ModalWhatsAppBottomSheet.TAG) as ModalWhatsAppBottomSheet? }
        fill(controller.get())
        assertTrue(consent(controller.get()) != null)

        // the system's dark theme or language switched while the consent is asked: the form is made anew
        val form = controller.recreate().get()
        SettingsTestSupport.idle(500)
        assertNull("the consent made anew without its target stays open", consent(form))
        awaitMain { form.findViewById<RecyclerView>(R.id.noti_item_recyclerView).childCount > 0 }
        fill(form)
        SettingsTestSupport.tap(consent(form)!!.binding.saveButton)
        awaitMain { form.isFinishing }
        assertEquals("+4917698765432", Records.text(reachability("Anna WhatsApp")!!, "destination"))
    }

    @Test
    fun aSecondWhatsAppTargetIsNotOffered() {
        features("showWhatsAppCallNote")
        val whatsApp = server.server().store().insert("reachabilities", JsonObject().apply { addProperty("phoneServiceId", 2001)
            addProperty("name", "Anna WhatsApp"); addProperty("destination", "+4917698765432"); addProperty("type", "WHATSAPP") })
        server.server().store().insert("documentnotifications", JsonObject().apply {
            addProperty("type", "CALLNOTES"); addProperty("phoneServiceId", 2001); add("reachabilityId", whatsApp.get("id")) })
        val screen = callNotesScreen()
        awaitMain { row(screen, "Anna WhatsApp") != null }

        val form = newTargetForm(screen)
        SettingsTestSupport.click(form.findViewById(R.id.noti_item_recyclerView), "WhatsApp")
        assertEquals(View.GONE, form.findViewById<View>(R.id.phone_input_fields_ll).visibility)
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.email_input_fields_ll).visibility)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun everyTargetKindsNameReadsWholeOnItsTile() {
        features("showWebhook", "showWhatsAppCallNote")
        val form = newTargetForm(callNotesScreen())
        val tiles = form.findViewById<RecyclerView>(R.id.noti_item_recyclerView)
        // each name as its tile shows it, chosen (in the heavier type) or not
        for (chosen in listOf("Email", "WhatsApp")) {
            SettingsTestSupport.click(tiles, chosen)
            val names = SettingsTestSupport.all(tiles).filterIsInstance<TextView>().filter { it.id == R.id.text }
            assertEquals(listOf("SMS", "Fax", "Email", "Webhook", "WhatsApp"), names.map { it.text.toString() })
            names.forEach { name ->
                val text = name.text.toString()
                val layout = SettingsTestSupport.reach(name).layout
                val lines = (0 until layout.lineCount).map { text.substring(layout.getLineStart(it), layout.getLineEnd(it)) }
                assertTrue("\"$text\" reads as $lines", lines.size <= text.split(' ').size
                    && (0 until layout.lineCount).all { layout.getLineEnd(it) == text.length || text[layout.getLineEnd(it) - 1] == ' ' })
            }
        }
    }

    @Test
    fun theCallNotesPushSwitchUnregistersAndRegistersTheDevice() {
        PushTestSupport.deviceToken(context, "fcm-callnotes-1")
        // the device registered for the account's pushes, as after the sign-in
        await<Boolean> { done ->
            Injection.provideNotificationsRepository(context).getNotification(account, true,
                object : INotificationsDataSource.NotificationsCallBack<PushRegistration> {
                    override fun onSuccess(result: PushRegistration) = done(true)
                    override fun onError(error: String?) = throw AssertionError(error)
                })
        }
        val screen = callNotesScreen()
        val switch = screen.findViewById<CompoundButton>(R.id.app_notification_switch)
        val devices = { server.server().store().list("pushdevices").size }
        val idle = { screen.findViewById<View>(R.id.progressIndicator).visibility == View.GONE }
        awaitMain { switch.isChecked }

        SettingsTestSupport.tap(switch)
        awaitMain { devices() == 0 && idle() }
        assertFalse(switch.isChecked)

        SettingsTestSupport.tap(switch)
        awaitMain { devices() == 1 && idle() }
        assertTrue(switch.isChecked)
    }

    @Test
    fun theCallTypeAndLanguageOfCallNotesAreSaved() {
        val screen = callNotesScreen()
        val language = screen.findViewById<AutoCompleteTextView>(R.id.call_note_language_dropdown)
        awaitMain { language.text.toString() == "Deutsch" }
        assertTrue(screen.findViewById<RadioButton>(R.id.radio_type_all_incoming).isChecked)

        SettingsTestSupport.tap(screen.findViewById<View>(R.id.radio_type_only_taken))
        val service = { server.server().store().get("phoneservices", 2001)!! }
        awaitMain { Records.text(service(), "callnoteForwardingType") == "TAKEN_NOTES" }

        SettingsTestSupport.choose(language, "English")
        awaitMain { Records.text(service(), "language") == "2" && screen.findViewById<View>(R.id.progressIndicator).visibility == View.GONE }
        assertEquals("English", language.text.toString())
    }
}

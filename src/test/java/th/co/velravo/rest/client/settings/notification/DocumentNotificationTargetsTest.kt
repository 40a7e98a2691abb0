package th.co.velravo.rest.client.settings.notification

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import de.miverix.android.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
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

/**
 * The targets that call notes, faxes, voicemails and e-mails can be delivered to: the phone
 * service's reachabilities from the server, of the kinds a document can be sent to (not the phone
 * numbers), kept on the device for the screens' local reads; on the call notes' delivery screen a
 * new e-mail target is added (through the targets screen) and another one deleted; faxes get a
 * target picked from the existing ones.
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
        val screen = open(CallNotesNotificationActivity::class.java, CallNotesNotificationActivity.newIntent(context, account, DocumentNotificationType.CALLNOTES))
        val rows = screen.findViewById<RecyclerView>(R.id.recyclerView)
        val row = { name: String -> (0 until rows.childCount).map { rows.getChildAt(it) }.singleOrNull { name in texts(it) } }
        awaitMain { row("Anna e-mail") != null }

        // the targets screen, and from there the form for a new one
        awaitMain { targets(repository(), remote = false).isNotEmpty() }
        screen.findViewById<View>(R.id.add_button).performClick()
        var intent: Intent? = null
        awaitMain { intent = shadowOf(screen).nextStartedActivityForResult?.intent; intent != null }
        assertEquals(NotificationTargetActivity::class.java.name, intent!!.component!!.className)
        val targets = Robolectric.buildActivity(NotificationTargetActivity::class.java, intent).setup().get()
        targets.findViewById<View>(R.id.fab_add_button).performClick()
        val formIntent = shadowOf(targets).nextStartedActivityForResult.intent
        assertEquals(AddEditReachabilityActivity::class.java.name, formIntent.component!!.className)
        val form = Robolectric.buildActivity(AddEditReachabilityActivity::class.java, formIntent).setup().get()
        form.findViewById<EditText>(R.id.reachability_name_text_input).setText("Office e-mail")
        form.findViewById<EditText>(R.id.email_text_input).setText("office@berger-consulting.example.com")
        form.findViewById<View>(R.id.save_button).performClick()
        awaitMain { form.isFinishing }
        val added = server.server().store().list("reachabilities").single { Records.text(it, "name") == "Office e-mail" }
        assertEquals("office@berger-consulting.example.com", Records.text(added, "destination"))
        val notifications = { server.server().store().list("documentnotifications").map { Records.text(it, "reachabilityId") } }
        assertEquals(listOf("4103", Records.text(added, "id")), notifications())

        shadowOf(targets).receiveResult(formIntent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        assertEquals(NotificationTargetActivity.RESULT_ADDED, shadowOf(targets).resultCode)
        shadowOf(screen).receiveResult(intent, shadowOf(targets).resultCode, shadowOf(targets).resultIntent)
        // no row acts while the reload runs
        awaitMain { row("Office e-mail") != null && screen.findViewById<View>(R.id.progressIndicator).visibility == View.GONE }
        row("Anna e-mail")!!.findViewById<View>(R.id.delete_button).performClick()
        SettingsTestSupport.alertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitMain { notifications() == listOf(Records.text(added, "id")) }
    }

    @Test
    fun aFaxTargetIsPickedFromTheExistingOnes() {
        val screen = open(CallNotesNotificationActivity::class.java, CallNotesNotificationActivity.newIntent(context, account, DocumentNotificationType.FAXES))
        // the screen keeps the service's targets on the device for "add" to offer
        awaitMain { targets(repository(), remote = false).isNotEmpty() }
        screen.findViewById<View>(R.id.add_button).performClick()
        var intent: Intent? = null
        awaitMain { intent = shadowOf(screen).nextStartedActivityForResult?.intent; intent != null }
        assertEquals(NotificationTargetActivity::class.java.name, intent!!.component!!.className)
        val targets = Robolectric.buildActivity(NotificationTargetActivity::class.java, intent).setup().get()
        val rows = targets.findViewById<RecyclerView>(R.id.recyclerView)
        val row = { (0 until rows.childCount).map { rows.getChildAt(it) }.singleOrNull { "Anna e-mail" in texts(it) } }
        awaitMain { row() != null }

        row()!!.performClick()
        assertEquals(NotificationTargetActivity.RESULT_SELECTED, shadowOf(targets).resultCode)
        shadowOf(screen).receiveResult(intent, shadowOf(targets).resultCode, shadowOf(targets).resultIntent)
        awaitMain { server.server().store().list("documentnotifications").any { Records.text(it, "type") == "FAXES" } }
        val fax = server.server().store().list("documentnotifications").single { Records.text(it, "type") == "FAXES" }
        assertEquals("4103", Records.text(fax, "reachabilityId"))
        assertEquals("1001", Records.text(fax, "userAccountId"))
    }
}

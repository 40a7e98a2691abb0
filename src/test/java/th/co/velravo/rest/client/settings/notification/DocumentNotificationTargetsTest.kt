package th.co.velravo.rest.client.settings.notification

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServerRule
import android.content.Intent
import android.view.View
import de.miverix.android.R
import standin.server.Records
import th.co.velravo.rest.client.settings.SettingsTestSupport
import th.co.velravo.rest.client.settings.SettingsTestSupport.awaitMain
import th.co.velravo.rest.client.settings.SettingsTestSupport.open
import th.co.velravo.rest.client.settings.notification.callnote.CallNotesNotificationActivity
import th.co.velravo.rest.client.settings.notification.reachability.target.NotificationTargetActivity
import th.co.velravo.rest.model.document.DocumentNotificationType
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
 * numbers), kept on the device for the screens' local reads.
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
        val repository = DocumentNotificationsRepository.getInstance(
            DocumentNotificationsRemoteDataSource.getInstance(context),
            DocumentNotificationsLocalDataSource.getInstance(AppExecutors(), AppDatabase.getInstance(context)))

        val fromServer = targets(repository, remote = true)
        assertEquals(listOf("Anna e-mail"), fromServer.map { it.name })
        assertEquals("anna.berger@example.com", fromServer.single().destination)

        assertEquals(listOf("Anna e-mail"), targets(repository, remote = false).map { it.name })
    }

    @Test
    fun aTargetPickedOnTheVoicemailScreenIsToldOfNewVoicemails() {
        // The targets on the device (as the target list keeps them) are offered to pick from.
        val email = targets(DocumentNotificationsRepository.getInstance(
            DocumentNotificationsRemoteDataSource.getInstance(context),
            DocumentNotificationsLocalDataSource.getInstance(AppExecutors(), AppDatabase.getInstance(context))), remote = true).single()
        val screen = open(CallNotesNotificationActivity::class.java,
            CallNotesNotificationActivity.newIntent(context, account, DocumentNotificationType.VOICEMAILS))
        screen.findViewById<View>(R.id.add_button).performClick()
        var pick: Intent? = null
        awaitMain { shadowOf(screen).nextStartedActivityForResult?.also { pick = it.intent } != null }
        assertEquals(NotificationTargetActivity::class.java.name, pick!!.component!!.className)

        shadowOf(screen).receiveResult(pick, NotificationTargetActivity.RESULT_SELECTED,
            Intent().putExtra("intent_extra_reachability", email))

        awaitMain { server.server().store().where("documentnotifications", "type", "VOICEMAILS")
            .map { Records.text(it, "userAccountId") + "->" + Records.text(it, "reachabilityId") } == listOf("1001->4103") }
        awaitMain { SettingsTestSupport.texts(screen.window.decorView).contains("Anna e-mail") }
    }
}

package th.co.velravo.rest.client.settings.notification

import android.content.Context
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
}

package th.co.velravo.rest.client.logging

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.Records
import standin.server.StandInServerRule
import standin.server.handlers.LoggingHandler
import th.co.velravo.rest.client.account.AccountTestSupport
import th.co.velravo.rest.client.database.AppDatabase
import th.co.velravo.rest.client.logging.data.local.LoggingLocalDataSource
import th.co.velravo.rest.client.logging.data.remote.LoggingRemoteDataSource
import th.co.velravo.rest.client.notification.PushTestSupport
import th.co.velravo.rest.client.notification.data.INotificationsDataSource
import th.co.velravo.rest.client.notification.data.remote.NotificationsRemoteDataSource
import th.co.velravo.rest.client.utils.AppExecutors

/**
 * A call of the app that the server refuses is reported to the log service with the account, the
 * request and the answer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoggingRepositoryTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        PushTestSupport.start(context)
        PushTestSupport.signIn(context, "anna.berger", "Sommer#2024")
        // as the app's start does (MiverixApp: Injection.provideLoggingRepository), with the app in
        // the foreground
        val appInForeground = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        LoggingRepository.getInstance(context, LoggingRemoteDataSource.getInstance(context),
            LoggingLocalDataSource.getInstance(AppExecutors(), AppDatabase.getInstance(context)), appInForeground)
    }

    @Test
    fun refusedCallIsSentToTheLogService() {
        var refused: String? = null
        NotificationsRemoteDataSource.getInstance(context).unregister(1001, "unknown-device", 2001,
            object : INotificationsDataSource.NotificationsCallBack<Any> {
                override fun onSuccess(result: Any) {}
                override fun onError(error: String?) { refused = error ?: "" }
            })
        AccountTestSupport.awaitMain { refused != null && server.server().store().list(LoggingHandler.LOG_MESSAGES).isNotEmpty() }

        val log = server.server().store().list(LoggingHandler.LOG_MESSAGES).single()
        assertEquals("1001", Records.text(log, "_userId"))
        assertEquals("DELETE", Records.text(log, "method"))
        assertTrue(Records.text(log, "_requestedUrl")!!.contains("notification/v1/device/unknown-device"))
    }
}

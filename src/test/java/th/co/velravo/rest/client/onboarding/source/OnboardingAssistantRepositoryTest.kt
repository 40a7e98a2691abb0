package th.co.velravo.rest.client.onboarding.source

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.StandInServerRule
import th.co.velravo.rest.client.account.AccountManager
import th.co.velravo.rest.client.account.AccountTestSupport
import th.co.velravo.rest.client.calendar.setting.data.CalendarRepository
import th.co.velravo.rest.client.calendar.setting.data.source.local.CalendarLocalDataSource
import th.co.velravo.rest.client.calendar.setting.data.source.remote.CalendarRemoteDataSource
import th.co.velravo.rest.client.callforwarding.data.CallForwardingNumberRepository
import th.co.velravo.rest.client.callforwarding.data.source.local.CallForwardingLocalDataSource
import th.co.velravo.rest.client.callforwarding.data.source.remote.CallForwardingRemoteDataSource
import th.co.velravo.rest.client.contact.ContactSyncManager
import th.co.velravo.rest.client.database.AppDatabase
import th.co.velravo.rest.client.incomingcall.IncomingCallRepository
import th.co.velravo.rest.client.incomingcall.data.source.local.IncomingCallLocalDataSource
import th.co.velravo.rest.client.incomingcall.data.source.remote.IncomingCallRemoteDataSource
import th.co.velravo.rest.client.notification.PushTestSupport
import th.co.velravo.rest.client.onboarding.source.local.OnboardingAssistantLocalDataSource
import th.co.velravo.rest.client.onboarding.source.remote.OnboardingAssistantRemoteDataSource
import th.co.velravo.rest.client.preferences.LocalPreferencesDataSource
import th.co.velravo.rest.client.settings.notification.data.DocumentNotificationsRepository
import th.co.velravo.rest.client.settings.notification.data.local.DocumentNotificationsLocalDataSource
import th.co.velravo.rest.client.settings.notification.data.remote.DocumentNotificationsRemoteDataSource
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.model.onboarding.OnboardingAssistant
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * The data the setup wizard rests on: the account's onboarding assistant comes from the server
 * (modules the app has no page for left out) and is kept on the device; a page's completed step is
 * sent as a module status and the assistant comes back with the new scores, stored again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingAssistantRepositoryTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var repository: OnboardingAssistantRepository
    private lateinit var account: UserAccount

    @Before
    fun setUp() {
        PushTestSupport.start(context)
        forgetOnboardingSingletons()
        account = PushTestSupport.signIn(context, "anna.berger", "Sommer#2024")
        val db = AppDatabase.getInstance(context)
        // The same graph as Injection.provideOnboardingAssistantRepository.
        repository = OnboardingAssistantRepository.getInstance(
            context,
            OnboardingAssistantRemoteDataSource.getInstance(context),
            OnboardingAssistantLocalDataSource.getInstance(db, AppExecutors()),
            LocalPreferencesDataSource.getInstance(context, AppExecutors(), db),
            CalendarRepository.getInstance(CalendarRemoteDataSource.getInstance(context), CalendarLocalDataSource.getInstance(AppExecutors(), db.calendarDao())),
            ContactSyncManager.getInstance(context, db, AppExecutors()),
            AccountManager.getInstance(context, db, AppExecutors()),
            DocumentNotificationsRepository.getInstance(DocumentNotificationsRemoteDataSource.getInstance(context),
                DocumentNotificationsLocalDataSource.getInstance(AppExecutors(), db)),
            CallForwardingNumberRepository.getInstance(CallForwardingRemoteDataSource.getInstance(context),
                CallForwardingLocalDataSource.getInstance(AppExecutors(), db)),
            IncomingCallRepository.getInstance(context, IncomingCallRemoteDataSource.getInstance(context),
                IncomingCallLocalDataSource.getInstance(AppExecutors(), db))
        )
    }

    private fun load(isRemote: Boolean): OnboardingAssistant = await { done ->
        repository.getOnboardingAssistant(isRemote, account, callback(done))
    }

    private fun callback(done: (OnboardingAssistant) -> Unit) = object : OnboardingAssistantDataSource.GetDataCallBack<OnboardingAssistant> {
        override fun onDataLoaded(value: OnboardingAssistant) = done(value)
        override fun onError(message: String) = throw AssertionError(message)
    }

    private fun <T> await(start: ((T) -> Unit) -> Unit): T {
        var result: T? = null
        start { result = it }
        AccountTestSupport.awaitMain { result != null }
        return result!!
    }

    @Test
    fun theAssistantIsKeptAndACompletedStepComesBackWithItsScore() {
        val remote = load(true)
        assertEquals(listOf("OAM_SECRETARY_PROFILE", "OAM_HOW_TO_NOTIFY_YOU", "OAM_CALL_HANDLING_CALENDAR", "OAM_ADDRESS_BOOK",
            "OAM_FORWARDING_CALLS_TO_YOU", "OAM_INCOMING_CALL_PREVIEW", "OAM_APPOINTMENT_MAKING_CALENDAR"), remote.modules.map { it.name })
        assertEquals(6, remote.score)
        assertEquals(remote, load(false))

        val greeting = remote.modules[0].modules.single { it.name == "OAM_GREETING" }
        val updated: OnboardingAssistant = await { done ->
            repository.updateStatusModules(account, listOf(greeting.id), null, callback(done))
        }
        assertEquals(50, updated.modules[0].score)
        assertEquals("COMPLETED", updated.modules[0].modules.single { it.id == greeting.id }.status)
        assertEquals(50, load(false).modules[0].score)
        assertEquals(50, load(true).modules[0].score)
    }
}

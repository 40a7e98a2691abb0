package th.co.velravo.rest.client.account.trial

import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.text.Html
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import de.miverix.android.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServerRule
import th.co.velravo.rest.client.account.AccountTestSupport
import th.co.velravo.rest.client.application.ApplicationLoadingActivity
import th.co.velravo.rest.client.notification.PushTestSupport
import java.util.concurrent.Executors

/**
 * The trial-expiry watchdog, armed at the end of a sign-in's loading screen once the stored
 * accounts' timeframes are fetched and stored: its daily alarm runs the check worker, which
 * notifies a trial that has ended.
 */
@RunWith(RobolectricTestRunner::class)
class TrialExpirationTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Application = ApplicationProvider.getApplicationContext()
    private val alarms by lazy { shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager) }

    @Before
    fun setUp() {
        AccountTestSupport.start(context)
        AccountTestSupport.startFirebase(context)
        WorkManagerTestInitHelper.initializeTestWorkManager(context,
            Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build())
    }

    /** Signs in as the login screen does and runs its loading screen to the end. */
    private fun signIn(username: String, password: String) {
        val account = PushTestSupport.signIn(context, username, password)
        Robolectric.buildActivity(ApplicationLoadingActivity::class.java, ApplicationLoadingActivity.newIntent(context, account)).setup()
        AccountTestSupport.awaitMain { shadowOf(context).nextStartedActivity != null }
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun theDailyCheckNotifiesATrialThatHasEnded() {
        signIn("tom.keller", "Keller!Trial7")
        val daily = { alarms.scheduledAlarms.firstOrNull { it.operation != null && shadowOf(it.operation).savedIntent.component?.className == AccountExpirationCheckReceiver::class.java.name } }
        AccountTestSupport.awaitMain { daily() != null }

        daily()!!.operation!!.send() // the alarm of the next day
        val work = WorkManager.getInstance(context)
        AccountTestSupport.awaitMain { work.getWorkInfosForUniqueWork("ACCOUNT_EXPIRATION_CHECK_WORK").get().isNotEmpty() }
        val info = work.getWorkInfosForUniqueWork("ACCOUNT_EXPIRATION_CHECK_WORK").get().single()
        WorkManagerTestInitHelper.getTestDriver(context)!!.apply { setAllConstraintsMet(info.id); setInitialDelayMet(info.id) }
        AccountTestSupport.awaitMain { work.getWorkInfoById(info.id).get().state.isFinished }

        assertEquals(WorkInfo.State.SUCCEEDED, work.getWorkInfoById(info.id).get().state)
        val shown = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(3)
        val message = Html.fromHtml(context.getString(R.string.self_setup_trial_period_expired_message, "tom.keller")).toString()
        assertEquals(message, shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }
}

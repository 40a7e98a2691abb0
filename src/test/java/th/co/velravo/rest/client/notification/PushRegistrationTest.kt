package th.co.velravo.rest.client.notification

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import standin.server.Records
import standin.server.StandInServerRule
import standin.server.handlers.NotificationHandler
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.account.AccountTestSupport
import th.co.velravo.rest.client.account.AccountTestSupport.awaitMain
import th.co.velravo.rest.client.account.list.AccountListActivity
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * The device's push registration with the server: the loading after the sign-in registers it; a
 * new FCM token registers the signed-in accounts again and fetches a new key of their pushes;
 * removing the account unregisters the device; the daily check that the main screen schedules
 * registers the device again when its token changed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PushRegistrationTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Application = ApplicationProvider.getApplicationContext()
    private lateinit var account: UserAccount

    @Before
    fun setUp() {
        PushTestSupport.start(context)
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        PushTestSupport.deviceToken(context, "fcm-token-1")
        account = AccountTestSupport.loadAccountInfo(context, PushTestSupport.signIn(context, "anna.berger", "Sommer#2024"))
        PushTestSupport.awaitRegistered(context, server.server(), account.userAccountId)
    }

    private fun devices() = server.server().store().list(NotificationHandler.DEVICES)

    @Test
    fun aNewTokenRegistersTheDeviceWithANewKeyAndRemovingTheAccountUnregistersIt() {
        val signedIn = Records.text(devices().single(), "key")
        Robolectric.setupService(AppFirebaseMessagingService::class.java).onNewToken("fcm-token-1")
        awaitMain { devices().any { Records.text(it, "key") != signedIn } }
        val device = devices().single()
        assertEquals("fcm-token-1", Records.text(device, "deviceToken"))
        assertEquals("1001", Records.text(device, "userAccountId"))

        val screen = Robolectric.buildActivity(AccountListActivity::class.java,
            Intent(context, AccountListActivity::class.java).putExtra("intent_extra_account", account)).setup().get()
        var remove: View? = null
        awaitMain { remove = screen.findViewById(R.id.remove_account_button); remove != null }
        remove!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        awaitMain { devices().isEmpty() }
    }

    @Test
    fun theDailyCheckRegistersTheDeviceAgainWhenItsTokenChanged() {
        PushTestSupport.deviceToken(context, "fcm-token-2")

        Injection.provideNotificationsRepository(context).createPeriodCheckToken() // as the main screen does
        val check = WorkManager.getInstance(context)
            .getWorkInfosForUniqueWork(NotificationWorker.CHECK_NOTIFICATION_WORK_NAME).get().single()
        WorkManagerTestInitHelper.getTestDriver(context)!!.apply {
            setAllConstraintsMet(check.id)
            setPeriodDelayMet(check.id)
        }

        awaitMain { devices().any { Records.text(it, "deviceToken") == "fcm-token-2" } }
    }
}

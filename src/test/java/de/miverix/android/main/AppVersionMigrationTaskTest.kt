package de.miverix.android.main

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.Records
import standin.server.StandInServerRule
import standin.server.handlers.NotificationHandler
import th.co.velravo.rest.client.account.AccountTestSupport
import th.co.velravo.rest.client.notification.PushTestSupport

/**
 * The migration run after an app update (MainActivity starts it when the version changed): the
 * steps of the version being installed run, the others leave the accounts alone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppVersionMigrationTaskTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        PushTestSupport.start(context)
        PushTestSupport.deviceToken(context, "fcm-token-1")
        val account = PushTestSupport.signIn(context, "anna.berger", "Sommer#2024")
        // what the loading screen after the sign-in stores: the phone service, numbers, ... and the
        // device it registers for the account's pushes
        AccountTestSupport.loadAccountInfo(context, account)
        PushTestSupport.awaitRegistered(context, server.server(), account.userAccountId)
    }

    private fun devices() = server.server().store().list(NotificationHandler.DEVICES)

    private fun migrate(version: String, previous: String): Boolean {
        var result: Boolean? = null
        AppVersionMigrationTask(context, version, previous).startMigration { result = it }
        AccountTestSupport.awaitMain { result != null }
        return result!!
    }

    @Test
    fun updateTo536RegistersTheAccountsForPushAndFetchesTheirKey() {
        val signedIn = Records.text(devices().single(), "key")
        assertTrue(migrate("5.3.6", "5.3.5"))

        val device = devices().single()
        assertEquals("fcm-token-1", Records.text(device, "deviceToken"))
        assertEquals("1001", Records.text(device, "userAccountId"))
        assertNotNull(Records.text(device, "key"))
        assertNotEquals(signedIn, Records.text(device, "key"))
    }

    @Test
    fun updateToAVersionWithoutStepsChangesNothing() {
        val signedIn = devices()
        assertTrue(migrate("6.7.10", "6.7.9"))

        assertEquals(signedIn, devices())
    }
}

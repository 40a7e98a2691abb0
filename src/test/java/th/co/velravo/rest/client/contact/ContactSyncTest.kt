package th.co.velravo.rest.client.contact

import android.Manifest
import android.app.Application
import android.content.Intent
import android.provider.ContactsContract
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.firebase.FirebaseApp
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.server.Records
import standin.server.StandInServer
import standin.server.StandInServerRule
import standin.server.handlers.ContactsHandler
import th.co.velravo.rest.client.account.AccountTestSupport
import th.co.velravo.rest.client.contact.data.source.local.AddressBookLocalDataSource
import th.co.velravo.rest.client.database.AppDatabase
import th.co.velravo.rest.client.notification.PushTestSupport
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.model.contacts.AddressBookEntry
import java.time.Instant

/**
 * The background contact sync: the start broadcast fetches the account's address book from the
 * server into the app and schedules the periodic sync, which uploads the device's contacts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContactSyncTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Application = ApplicationProvider.getApplicationContext()
    private val workManager by lazy { WorkManager.getInstance(context) }

    @Before
    fun setUp() {
        PushTestSupport.start(context)
        WorkManagerTestInitHelper.initializeTestWorkManager(context,
            Configuration.Builder().setExecutor(java.util.concurrent.Executors.newSingleThreadExecutor()).build())
        android.provider.Settings.Secure.putString(context.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "device-1")
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        shadowOf(context).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        DeviceAddressBook.rows.clear()
        Robolectric.setupContentProvider(DeviceAddressBook::class.java, ContactsContract.AUTHORITY)
        PushTestSupport.signIn(context, "anna.berger", "Sommer#2024")
    }

    private fun serverEntry(firstName: String, lastName: String, phone: String) {
        val entry = JsonObject()
        entry.addProperty("userAccountId", "1001")
        entry.addProperty("firstName", firstName)
        entry.addProperty("lastName", lastName)
        entry.addProperty("deleted", "false")
        entry.addProperty("modified", Instant.now().toString())
        val contact = JsonObject()
        contact.addProperty("type", "PHONE_MOBILE")
        contact.addProperty("value", phone)
        entry.add("contacts", com.google.gson.JsonArray().apply { add(contact) })
        server.server().store().insert(ContactsHandler.ENTRIES, entry)
    }

    private fun localEntries(): List<AddressBookEntry> {
        var entries: List<AddressBookEntry>? = null
        AddressBookLocalDataSource.getInstance(AppExecutors(), AppDatabase.getInstance(context))
            .getAddressBookEntries(1001) { entries = it }
        AccountTestSupport.awaitMain { entries != null }
        return entries!!
    }

    /** Runs the unique work of this name as WorkManager would once its delay and constraints are met. */
    private fun runWork(name: String): WorkInfo {
        val driver = WorkManagerTestInitHelper.getTestDriver(context)!!
        val info = workManager.getWorkInfosForUniqueWork(name).get().last()
        driver.setAllConstraintsMet(info.id)
        if (info.initialDelayMillis > 0) driver.setInitialDelayMet(info.id)
        if (info.periodicityInfo != null) driver.setPeriodDelayMet(info.id)
        AccountTestSupport.awaitMain { workManager.getWorkInfoById(info.id).get().state.let { it.isFinished || it == WorkInfo.State.ENQUEUED && info.periodicityInfo != null } }
        return workManager.getWorkInfoById(info.id).get()
    }

    @Test
    fun startBroadcastFetchesTheAddressBookAndSchedulesTheSync() {
        serverEntry("Max", "Mustermann", "+4930111")
        serverEntry("Erika", "Muster", "+4930222")

        context.sendBroadcast(Intent(context, StartContactSyncReceiver::class.java))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(WorkInfo.State.SUCCEEDED, runWork("FETCH_CONTACT_WORK").state)

        assertEquals(setOf("Max", "Erika"), localEntries().map { it.firstName }.toSet())
        AccountTestSupport.awaitMain { workManager.getWorkInfosForUniqueWork(SyncContactsWorker.CONTACT_SYNC_WORK_NAME).get().isNotEmpty() }
    }

    @Test
    fun aFirstFetchThatFailedWhileTheServerWasDownIsRetriedAndThenSchedulesTheSync() {
        server.server().stop()
        context.sendBroadcast(Intent(context, StartContactSyncReceiver::class.java))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val first = workManager.getWorkInfosForUniqueWork("FETCH_CONTACT_WORK").get().single()
        val driver = WorkManagerTestInitHelper.getTestDriver(context)!!
        driver.setAllConstraintsMet(first.id)
        driver.setInitialDelayMet(first.id)
        // the fetch fails without an answer and a new one is queued in its place
        AccountTestSupport.awaitMain { workManager.getWorkInfosForUniqueWork("FETCH_CONTACT_WORK").get().any { it.id != first.id && it.state == WorkInfo.State.ENQUEUED } }

        // the server is back; the account signs in there again
        val back = StandInServer.start(StandInServer.DEFAULT_SEED)
        try {
            PushTestSupport.signIn(context, "anna.berger", "Sommer#2024")
            assertTrue(workManager.getWorkInfosForUniqueWork(SyncContactsWorker.CONTACT_SYNC_WORK_NAME).get().isEmpty())
            assertEquals(WorkInfo.State.SUCCEEDED, runWork("FETCH_CONTACT_WORK").state)
            AccountTestSupport.awaitMain { workManager.getWorkInfosForUniqueWork(SyncContactsWorker.CONTACT_SYNC_WORK_NAME).get().isNotEmpty() }
        } finally {
            back.stop()
        }
    }

    @Test
    fun syncUploadsTheDeviceContactsOfAnAccountWithSyncOn() {
        context.sendBroadcast(Intent(context, StartContactSyncReceiver::class.java))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        runWork("FETCH_CONTACT_WORK")
        var enabled = false
        ContactSyncManager.getInstance(context, AppDatabase.getInstance(context), AppExecutors())
            .setContactSyncEnable(1001, true) { enabled = true }
        AccountTestSupport.awaitMain { enabled }
        DeviceAddressBook.person("11", "Jana", "Novak", phone = "+49 170 555")
        // no phone and no e-mail: nothing a secretary could use, so it stays on the device
        DeviceAddressBook.person("12", "Paul", "Leer")

        runWork(SyncContactsWorker.CONTACT_SYNC_WORK_NAME)

        val uploaded = server.server().store().where(ContactsHandler.ENTRIES, "userAccountId", "1001")
        assertEquals(listOf("Jana"), uploaded.map { Records.text(it, "firstName") })
        assertTrue(uploaded.single().getAsJsonArray("contacts").any { Records.text(it.asJsonObject, "value") == "+49 170 555" })
        // the uploaded contact is linked to its server entry in the app
        assertEquals(listOf("Jana"), localEntries().map { it.firstName })
    }
}

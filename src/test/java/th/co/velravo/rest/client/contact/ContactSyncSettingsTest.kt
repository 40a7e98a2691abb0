package th.co.velravo.rest.client.contact

import android.Manifest
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import de.miverix.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.server.Records
import standin.server.StandInServerRule
import standin.server.handlers.ContactsHandler
import standin.server.handlers.TrackingHandler
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.account.AccountTestSupport.awaitMain
import th.co.velravo.rest.client.contact.permission.ContactPermissionActivity
import th.co.velravo.rest.client.contact.settings.ContactSyncSettingActivity
import th.co.velravo.rest.client.feedback.tracking.TrackingManager
import th.co.velravo.rest.client.notification.PushTestSupport
import th.co.velravo.rest.client.settings.SettingsTestSupport
import th.co.velravo.rest.model.useraccount.UserAccount
import java.util.UUID

/**
 * The contact permission screen, as the settings page opens it while the app may not read the
 * contacts: access granted, the contact-sync settings open and sync the device's contacts at
 * once; switched off there, the synced contacts can be deleted from the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContactSyncSettingsTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Application = ApplicationProvider.getApplicationContext()
    private lateinit var account: UserAccount

    @Before
    fun setUp() {
        PushTestSupport.startWithAddressBook(context)
        account = PushTestSupport.signIn(context, "anna.berger", "Sommer#2024")
        // tracking on, as the main screen turns it on
        TrackingManager.getInstance(context).setTrackingEnable(true)
    }

    private fun serverNames() = server.server().store().where(ContactsHandler.ENTRIES, "userAccountId", "1001")
        .map { Records.text(it, "firstName") }

    /** Whether the app has stored sync as on for the account. */
    private fun syncEnabled(): Boolean {
        var enabled: Boolean? = null
        Injection.provideContactSyncManager(context).getContactSyncEnable(account.userAccountId) { enabled = it }
        awaitMain { enabled != null }
        return enabled!!
    }

    /** The contact-sync changes tracked at the service, as "source:action". */
    private fun trackedChanges() = server.server().store().list(TrackingHandler.TRACKING)
        .filter { Records.text(it, "function") == "app_contact_sync" }
        .map { event -> event.getAsJsonArray("properties").associate { Records.text(it.asJsonObject, "name") to Records.text(it.asJsonObject, "value") } }
        .map { "${it["source"]}:${it["action"]}" }

    /**
     * Runs the contact sync's background work (the sync, and the fetch a first sync asks for) until done()
     * holds and the work has finished (the server has the entries before the sync stores them as synced).
     */
    private fun runSyncWork(done: () -> Boolean) {
        val workManager = WorkManager.getInstance(context)
        val driver = WorkManagerTestInitHelper.getTestDriver(context)!!
        val started = mutableSetOf<UUID>()
        awaitMain {
            val work = listOf("SYNC_CONTACT_WORK", "FETCH_CONTACT_WORK").flatMap { workManager.getWorkInfosForUniqueWork(it).get() }
            work.filter { it.state == WorkInfo.State.ENQUEUED && started.add(it.id) }
                .forEach {
                    driver.setAllConstraintsMet(it.id)
                    if (it.initialDelayMillis > 0) driver.setInitialDelayMet(it.id)
                }
            done() && work.all { it.state.isFinished }
        }
    }

    /** The account's row of the settings list, laid out as the screen shows it. */
    private fun row(settings: ContactSyncSettingActivity): View {
        val list = settings.findViewById<RecyclerView>(R.id.accounts_recyclerview)
        awaitMain { list.adapter?.itemCount == 1 }
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        return list.findViewHolderForAdapterPosition(0)!!.itemView
    }

    @Test
    fun withoutAccessTheSettingsOpenTheSystemsAppSettings() {
        val settings = Robolectric.buildActivity(ContactSyncSettingActivity::class.java,
            ContactSyncSettingActivity.newIntent(context, account, false)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val open = SettingsTestSupport.find(settings.window.decorView, context.getString(R.string.ld_open_settings))
        SettingsTestSupport.tap(open ?: throw AssertionError("no Open settings on the screen"))
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(settings).nextStartedActivity.action)
        // the bar's up arrow returns to the screen it came from
        SettingsTestSupport.tap(SettingsTestSupport.upOnBar(settings, context.getString(R.string.share_contacts_title)))
        assertTrue(settings.isFinishing)
    }

    @Test
    fun theSettingsMadeAnewByAConfigurationChangeStillSwitchTheSyncOn() {
        shadowOf(context).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        val controller = Robolectric.buildActivity(ContactSyncSettingActivity::class.java,
            ContactSyncSettingActivity.newIntent(context, account, false)).setup()
        // the system's dark theme or language switched while the screen is open: the screen is made anew
        val settings = controller.recreate().get()
        val switch = row(settings).findViewById<SwitchCompat>(R.id.account_sync_switch)
        assertFalse(switch.isChecked)
        switch.performClick()
        awaitMain { syncEnabled() }
    }

    @Test
    fun thePermissionScreenMadeAnewByAConfigurationChangeStillAsksForTheAccess() {
        val controller = Robolectric.buildActivity(ContactPermissionActivity::class.java,
            Intent(context, ContactPermissionActivity::class.java).putExtra("PAGE_FLAG", 2)
                .putExtra("intent_extra_account", account)).setup()

        // the system's dark theme or language switched while the screen is open: the screen is made anew
        val permission = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        SettingsTestSupport.tap(permission.findViewById(R.id.enableContactButton))
        val request = shadowOf(permission).lastRequestedPermission
        assertEquals(setOf(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS), request.requestedPermissions.toSet())
    }

    @Test
    fun grantedAccessSyncsTheContactsAndTheSettingsDeleteThemAgain() {
        DeviceAddressBook.person("11", "Jana", "Novak", phone = "+49 170 555")
        val permission = Robolectric.buildActivity(ContactPermissionActivity::class.java,
            Intent(context, ContactPermissionActivity::class.java).putExtra("PAGE_FLAG", 2)
                .putExtra("intent_extra_account", account)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        permission.findViewById<View>(R.id.enableContactButton).performClick()
        val request = shadowOf(permission).lastRequestedPermission
        assertEquals(setOf(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS), request.requestedPermissions.toSet())
        shadowOf(context).grantPermissions(*request.requestedPermissions)
        permission.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })

        // sync on is stored; the settings open showing it and sync at once (their own action for the
        // access just granted: showing the stored state changes nothing)
        awaitMain { syncEnabled() }
        val opened = shadowOf(permission).nextStartedActivity
        assertEquals(ContactSyncSettingActivity::class.java.name, opened.component!!.className)
        val settings = Robolectric.buildActivity(ContactSyncSettingActivity::class.java, opened).setup().get()
        awaitMain { row(settings).findViewById<SwitchCompat>(R.id.account_sync_switch).isChecked }
        // no switch but the accounts' own: none that nothing handles
        assertEquals(listOf<String>(), SettingsTestSupport.all(settings.window.decorView)
            .filter { it is SwitchCompat && it.isShown && it.id != R.id.account_sync_switch }.map { it.resources.getResourceEntryName(it.id) })
        runSyncWork { serverNames() == listOf("Jana") }

        // sync switched off: the synced contacts can be deleted
        row(settings).findViewById<SwitchCompat>(R.id.account_sync_switch).performClick()
        var delete: View? = null
        awaitMain { delete = row(settings).findViewById(R.id.deleteButton); delete!!.visibility == View.VISIBLE }
        delete!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // done when the contacts have left the server and the screen, reloaded, offers no delete (with no
        // main screen behind it, as when the system restores the settings alone: no Flutter helper to tell)
        awaitMain { serverNames().isEmpty() && row(settings).findViewById<View>(R.id.deleteButton).visibility != View.VISIBLE }
        // one tracked change for each of the user's choices
        awaitMain { "settings:sync_disabled" in trackedChanges() }
        assertEquals(listOf("settings:sync_disabled", "wizard:sync_enabled"), trackedChanges().sorted())
    }
}

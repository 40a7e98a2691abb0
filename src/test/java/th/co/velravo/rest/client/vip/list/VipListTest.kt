package th.co.velravo.rest.client.vip.list

import android.Manifest
import android.app.Application
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.widget.CheckBox
import android.widget.EditText
import android.widget.HeaderViewListAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import de.miverix.android.R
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
import org.robolectric.shadows.ShadowDialog
import standin.server.Records
import standin.server.StandInServerRule
import standin.server.handlers.ContactsHandler
import th.co.velravo.rest.client.account.AccountTestSupport.awaitMain
import th.co.velravo.rest.client.callforwarding.ForwardingTestSupport
import th.co.velravo.rest.client.notification.PushTestSupport
import th.co.velravo.rest.client.settings.SettingsTestSupport
import th.co.velravo.rest.client.vip.adapter.ContactsAdapter
import th.co.velravo.rest.client.vip.settings.VipListSettingsActivity
import th.co.velravo.rest.model.useraccount.UserAccount
import java.time.Duration
import java.time.Instant

/**
 * The VIP list, as the calendar tab's menu opens it: the account's address book from the server,
 * a contact marked and unmarked as VIP (sent to the server after a short pause), the filter
 * that shows only the VIPs, a reload that fetches the address book again, and the list's display
 * settings.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VipListTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Application = ApplicationProvider.getApplicationContext()
    private lateinit var account: UserAccount

    @Before
    fun setUp() {
        shadowOf(context).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        PushTestSupport.startWithAddressBook(context)
        account = ForwardingTestSupport.signIn(context)
        serverEntry("Max", "Mustermann", "+4930111")
        serverEntry("Erika", "Muster", "+4930222")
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
        entry.add("contacts", JsonArray().apply { add(contact) })
        server.server().store().insert(ContactsHandler.ENTRIES, entry)
    }

    private fun serverVips() = server.server().store().where(ContactsHandler.ENTRIES, "userAccountId", "1001")
        .filter { e -> e.get("categories")?.takeIf { it.isJsonArray }?.asJsonArray
            ?.any { Records.text(it.asJsonObject, "name") == "VIP" } == true }
        .map { Records.text(it, "firstName") }

    /** The list opened with its first fetch of the address book done (the fetch runs as background work). */
    private fun open(): Pair<VipListActivity, ContactsAdapter> {
        val activity = Robolectric.buildActivity(VipListActivity::class.java,
            Intent(context, VipListActivity::class.java).putExtra("intent_extra_account", account)).setup().get()
        fetch()
        val list = activity.findViewById<ListView>(R.id.vip_list)
        val adapter = (list.adapter as HeaderViewListAdapter).wrappedAdapter as ContactsAdapter
        awaitMain { adapter.count == 2 }
        return activity to adapter
    }

    /** Runs the fetch of the address book that the list has enqueued (background work). */
    private fun fetch() {
        val workManager = WorkManager.getInstance(context)
        val pending = { workManager.getWorkInfosForUniqueWork("FETCH_CONTACT_WORK").get().firstOrNull { !it.state.isFinished } }
        awaitMain { pending() != null }
        val info = pending()!!
        val driver = WorkManagerTestInitHelper.getTestDriver(context)!!
        driver.setAllConstraintsMet(info.id)
        driver.setInitialDelayMet(info.id)
        awaitMain { workManager.getWorkInfoById(info.id).get().state == WorkInfo.State.SUCCEEDED }
    }

    private fun names(adapter: ContactsAdapter) = (0 until adapter.count).map { adapter.getItem(it).firstName }

    /** Taps the star of the named contact's row. */
    private fun tapStar(adapter: ContactsAdapter, activity: VipListActivity, firstName: String) {
        val position = names(adapter).indexOf(firstName)
        val row = adapter.getView(position, null, activity.findViewById(R.id.vip_list)) as VipListItem
        row.findViewById<android.view.View>(R.id.vipIconLayout).performClick()
    }

    @Test
    fun aContactMarkedAsVipIsSentToTheServerAndShowsUnderTheVipFilter() {
        val (activity, adapter) = open()
        assertEquals(listOf("Erika", "Max"), names(adapter))
        // with access to the contacts the list fills the screen under the bar's title and up arrow
        val decor = activity.window.decorView
        val up = SettingsTestSupport.upOnBar(activity, context.getString(R.string.vip_list))
        val panel = SettingsTestSupport.all(decor).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }
            .filter { it == context.getString(R.string.no_permission) || it == context.getString(R.string.lc_open_settings) }
        val pager = Rect().also { activity.findViewById<android.view.View>(R.id.viewPager).getGlobalVisibleRect(it) }
        assertTrue("the list is ${pager.height()} px high in the ${decor.height} px screen, shown with $panel",
            panel.isEmpty() && pager.height() > decor.height / 2)

        tapStar(adapter, activity, "Max")
        // the changes go out together after a pause of three seconds
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        awaitMain { serverVips() == listOf("Max") }
        // the list shows the saved state once the save is through
        awaitMain { activity.findViewById<android.view.View>(R.id.progressBar).visibility != android.view.View.VISIBLE
            && adapter.getItem(names(adapter).indexOf("Max")).isVip() }

        SettingsTestSupport.tapMenu(activity, context.getString(R.string.lmenu_filter))
        val vipOnly = ShadowDialog.getLatestDialog().findViewById<CheckBox>(R.id.checkbox_vip)
        vipOnly.isPressed = true
        vipOnly.performClick()
        awaitMain { names(adapter) == listOf("Max") }

        // and unmarked again
        tapStar(adapter, activity, "Max")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        awaitMain { serverVips().isEmpty() }
        awaitMain { adapter.count == 0 }

        // the up arrow goes back
        SettingsTestSupport.tap(up)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theNameFormatChosenInTheListSettingsIsHowTheListShowsNames() {
        val (activity, adapter) = open()
        awaitMain { activity.findViewById<android.view.View>(R.id.progressBar).visibility != android.view.View.VISIBLE }

        SettingsTestSupport.tapMenu(activity, context.getString(R.string.vip_list_settings))
        val settings = Robolectric.buildActivity(VipListSettingsActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        SettingsTestSupport.tap(settings.findViewById<android.view.View>(R.id.display_format_layout))
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        shadowOf(Looper.getMainLooper()).idle()
        val lastFirst = "${context.getString(R.string.lastname)}, ${context.getString(R.string.firstname)}"
        assertEquals(lastFirst, settings.findViewById<TextView>(R.id.display_name_format_textview).text.toString())

        val row = adapter.getView(names(adapter).indexOf("Erika"), null, activity.findViewById(R.id.vip_list))
        assertEquals("Muster, Erika", row.findViewById<TextView>(th.co.velravo.rest.R.id.title).text.toString())
    }

    @Test
    fun reloadingFetchesTheAddressBookAgainWithTheServersNewEntries() {
        val (activity, adapter) = open()
        awaitMain { activity.findViewById<android.view.View>(R.id.progressBar).visibility != android.view.View.VISIBLE }
        serverEntry("Paul", "Neu", "+4930333")

        SettingsTestSupport.tapMenu(activity, context.getString(R.string.lmenu_reload_contacts))
        fetch()
        awaitMain { names(adapter) == listOf("Erika", "Max", "Paul") }
    }

    @Test
    fun clearingTheSearchFieldShowsTheWholeListAgain() {
        val (activity, adapter) = open()
        awaitMain { activity.findViewById<android.view.View>(R.id.progressBar).visibility != android.view.View.VISIBLE }

        SettingsTestSupport.tapMenu(activity, context.getString(R.string.search))
        val field = activity.window.decorView.findViewById<EditText>(R.id.et_search)
        SettingsTestSupport.type(field, "eri")
        awaitMain { names(adapter) == listOf("Erika") }
        SettingsTestSupport.type(field, "")
        awaitMain { names(adapter) == listOf("Erika", "Max") }
    }
}

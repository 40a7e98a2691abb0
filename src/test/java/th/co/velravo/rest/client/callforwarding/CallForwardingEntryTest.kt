package th.co.velravo.rest.client.callforwarding

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.provider.ContactsContract
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import de.miverix.android.R
import de.miverix.android.databinding.FragmentCallforwardingEntryBinding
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
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import standin.server.StandInServerRule
import th.co.velravo.rest.client.account.AccountTestSupport.awaitMain
import th.co.velravo.rest.client.callforwarding.entry.CallForwardingEntryActivity
import th.co.velravo.rest.client.callforwarding.entry.CallForwardingEntryFragment
import th.co.velravo.rest.client.callforwarding.reachabilityselection.ReachabilitySelectionActivity
import th.co.velravo.rest.client.settings.SettingsTestSupport
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * One forwarding number, reached from "Numbers to be forwarded" as a user reaches it: picked from
 * the phone's contacts, typed in with suggestions from the contacts, edited and deleted; and the
 * numbers the entry refuses.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CallForwardingEntryTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Application = ApplicationProvider.getApplicationContext()
    private lateinit var account: UserAccount
    private lateinit var list: CallForwardingActivity

    @Before
    fun setUp() {
        shadowOf(context).grantPermissions(Manifest.permission.READ_CONTACTS)
        Robolectric.setupContentProvider(TestContactsProvider::class.java, ContactsContract.AUTHORITY)
        account = ForwardingTestSupport.signIn(context)
        list = Robolectric.buildActivity(CallForwardingActivity::class.java, CallForwardingActivity.newIntent(context, account)).setup().get()
        awaitMain { list.findViewById<ListView>(R.id.list).adapter.count == 2 }
    }

    /** Starts the screen the given one asked for, as the system does. */
    private inline fun <reified A : Activity> next(from: Activity): Pair<A, Int> {
        val request = shadowOf(from).nextStartedActivityForResult
        assertEquals(A::class.java.name, request.intent.component!!.className)
        return Robolectric.buildActivity(A::class.java, request.intent).setup().get() to request.requestCode
    }

    /** Hands a finished screen's result to the screen that asked for it, as the system does. */
    private fun deliver(to: Activity, requestCode: Int, finished: Activity) {
        ReflectionHelpers.callInstanceMethod<Any>(Activity::class.java, to, "dispatchActivityResult",
            ReflectionHelpers.ClassParameter.from(String::class.java, null),
            ReflectionHelpers.ClassParameter.from(Int::class.javaPrimitiveType, requestCode),
            ReflectionHelpers.ClassParameter.from(Int::class.javaPrimitiveType, shadowOf(finished).resultCode),
            ReflectionHelpers.ClassParameter.from(Intent::class.java, shadowOf(finished).resultIntent),
            ReflectionHelpers.ClassParameter.from(String::class.java, "ACTIVITY_RESULT"))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun entryBinding(entry: CallForwardingEntryActivity): FragmentCallforwardingEntryBinding {
        val fragment = entry.supportFragmentManager.findFragmentById(R.id.contentFrame) as CallForwardingEntryFragment
        return FragmentCallforwardingEntryBinding.bind(fragment.requireView())
    }

    /** A tap on an item of the screen's toolbar menu. */
    private fun tapMenu(activity: Activity, id: Int) {
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.performIdentifierAction(id, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A tap on the list's round add button opens its menu (its entries come in after a short animation). */
    private fun openAddMenu() {
        val menu = list.findViewById<com.github.clans.fab.FloatingActionMenu>(R.id.fabsMenu)
        SettingsTestSupport.tap((0 until menu.childCount).map { menu.getChildAt(it) }
            .first { it is com.github.clans.fab.FloatingActionButton && it.id != R.id.addFromContacts })
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    }

    /** A tap on a row of a list (one that reports the tap to its item-click listener), the row on the screen. */
    private fun tapItem(list: ListView, position: Int) {
        SettingsTestSupport.tapRow(list, list.getChildAt(position - list.firstVisiblePosition))
    }

    /** A tap on a forwarding number of the list (its row takes the tap), the row on the screen. */
    private fun tapNumber(rows: ListView, position: Int) =
        SettingsTestSupport.tap(rows.getChildAt(position - rows.firstVisiblePosition).findViewById(R.id.swipe_LL))

    private fun forwardings() = server.server().store().where("forwardings", "phoneServiceId", 2001)

    private fun reachability(id: Any): JsonObject = server.server().store().get("reachabilities", id)

    @Test
    fun aContactPickedFromThePhoneBecomesAForwardingNumber() {
        openAddMenu()
        SettingsTestSupport.tap(list.findViewById(R.id.addFromContacts))
        val (picker, pickerRequest) = next<ReachabilitySelectionActivity>(list)
        val contacts = picker.findViewById<ListView>(R.id.list)
        awaitMain { contacts.adapter.count == 3 && contacts.childCount == 3 }
        tapItem(contacts, 0)

        val (entry, entryRequest) = next<CallForwardingEntryActivity>(picker)
        assertEquals("Bernd Adler", entryBinding(entry).etName.text.toString())
        tapMenu(entry, R.id.menu_save)
        awaitMain { forwardings().size == 3 }
        val added = forwardings().map { reachability(it.get("reachabilityId").asInt) }.single { it.get("name").asString == "Bernd Adler" }
        assertEquals("+49305556667", added.get("destination").asString)
        awaitMain { entry.isFinishing }

        // the results travel back to the list, which shows the new number
        deliver(picker, entryRequest, entry)
        assertTrue(picker.isFinishing)
        deliver(list, pickerRequest, picker)
        awaitMain { list.findViewById<ListView>(R.id.list).adapter.count == 3 }
    }

    @Test
    fun aTypedNameSuggestsAContactWhoseNumberIsTakenOver() {
        tapMenu(list, R.id.menu_item_add)
        val (entry, _) = next<CallForwardingEntryActivity>(list)
        val binding = entryBinding(entry)
        // the contacts load in the background; typing filters them once they are there
        awaitMain { SettingsTestSupport.type(binding.etName, "clara"); binding.listSuggestion.adapter.count == 1 }
        SettingsTestSupport.click(binding.listSuggestion, "Clara Weiss")
        assertEquals("Clara Weiss", binding.etName.text.toString())

        tapMenu(entry, R.id.menu_save)
        awaitMain { forwardings().size == 3 }
        assertTrue(forwardings().any { reachability(it.get("reachabilityId").asInt).get("destination").asString == "+491701234567" })
    }

    @Test
    fun anInvalidNumberIsRefusedAndNothingIsSent() {
        tapMenu(list, R.id.menu_item_add)
        val (entry, _) = next<CallForwardingEntryActivity>(list)
        val binding = entryBinding(entry)
        SettingsTestSupport.type(binding.etName, "Nobody")
        SettingsTestSupport.type(binding.etInternationalNumber.binding.etDestinationNumber, "12")
        tapMenu(entry, R.id.menu_save)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(entry.getString(R.string.error_invalid_inter_number), ShadowToast.getTextOfLatestToast())
        assertFalse(entry.isFinishing)
        assertEquals(2, forwardings().size)
    }

    @Test
    fun aNumberIsRenamedAndThenDeleted() {
        val rows = list.findViewById<ListView>(R.id.list)
        tapNumber(rows, 1)
        val (entry, _) = next<CallForwardingEntryActivity>(list)
        val binding = entryBinding(entry)
        assertEquals("Office Berlin", binding.etName.text.toString())

        SettingsTestSupport.type(binding.etName, "Office Berlin-Mitte")
        tapMenu(entry, R.id.menu_save)
        awaitMain { entry.isFinishing }
        assertEquals("Office Berlin-Mitte", reachability(4102).get("name").asString)

        tapNumber(rows, 1)
        val (again, _) = next<CallForwardingEntryActivity>(list)
        tapMenu(again, R.id.menu_delete)
        SettingsTestSupport.tap((org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        awaitMain { again.isFinishing }
        assertEquals(1, forwardings().size)
    }

    @Test
    fun aContactWhoseNumberIsForwardedToAlreadyIsNotAddedTwice() {
        openAddMenu()
        SettingsTestSupport.tap(list.findViewById(R.id.addFromContacts))
        val (picker, _) = next<ReachabilitySelectionActivity>(list)
        val contacts = picker.findViewById<ListView>(R.id.list)
        awaitMain { contacts.adapter.count == 3 && contacts.childCount == 3 }
        // the picker's bar: its title and up arrow, and Refresh in the menu its overflow button opens
        SettingsTestSupport.upOnBar(picker, context.getString(R.string.callforwarding_reachability))
        val refresh = SettingsTestSupport.overflow(picker)
        assertTrue(SettingsTestSupport.texts(refresh).toString(), SettingsTestSupport.find(refresh, context.getString(R.string.info_doc_refresh)) != null)
        picker.findViewById<androidx.appcompat.widget.Toolbar>(R.id.action_bar).hideOverflowMenu()
        tapItem(contacts, 2)
        val (entry, _) = next<CallForwardingEntryActivity>(picker)
        tapMenu(entry, R.id.menu_save)

        val alert = org.robolectric.shadows.ShadowDialog.getShownDialogs().filterIsInstance<androidx.appcompat.app.AlertDialog>().last()
        assertTrue(alert.isShowing)
        assertEquals(2, forwardings().size)
        assertFalse(entry.isFinishing)
    }

    @Test
    fun aTypedInNumberIsCalledAfterTheNumbersAlreadyForwardedTo() {
        tapMenu(list, R.id.menu_item_add)
        val (entry, _) = next<CallForwardingEntryActivity>(list)
        val binding = entryBinding(entry)
        SettingsTestSupport.type(binding.etName, "Reception")
        SettingsTestSupport.type(binding.etInternationalNumber.binding.etDestinationNumber, "30 12345678")
        awaitMain { binding.etInternationalNumber.isNumberValid() }
        tapMenu(entry, R.id.menu_save)
        awaitMain { forwardings().size == 3 }

        // the two numbers there are called first and second; the new one comes third
        val added = forwardings().single { reachability(it.get("reachabilityId").asInt).get("name").asString == "Reception" }
        assertEquals(3, added.get("order").asInt)
    }

}

package de.miverix.android.calls

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.HeaderViewListAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.daimajia.swipe.SwipeLayout
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.google.gson.JsonObject
import androidx.viewpager2.widget.ViewPager2
import de.miverix.android.R
import de.miverix.android.navigation.SideNavigation
import th.co.velravo.rest.client.navigation.data.model.NavigationMenu
import de.miverix.android.calls.model.MessageEntry
import de.miverix.android.calls.ui.CallHistoryFragment_
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.google.firebase.messaging.RemoteMessage
import de.miverix.android.common.Foreground
import de.miverix.android.common.ui.SubScreenActivity_
import standin.server.handlers.NotificationHandler
import th.co.velravo.rest.client.notification.AppFirebaseMessagingService
import th.co.velravo.rest.client.notification.PushTestSupport
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import standin.server.StandInServerRule
import th.co.velravo.rest.client.MainScreenTestSupport
import th.co.velravo.rest.client.MainScreenTestSupport.idleUntil
import th.co.velravo.rest.client.MainScreenTestSupport.page
import th.co.velravo.rest.client.MainScreenTestSupport.texts
import th.co.velravo.rest.client.account.security.password.SetupPasswordActivity
import th.co.velravo.rest.client.settings.SettingsTestSupport.assertNoIdTexts
import th.co.velravo.rest.client.settings.SettingsTestSupport.click
import th.co.velravo.rest.client.settings.SettingsTestSupport.find
import th.co.velravo.rest.client.settings.SettingsTestSupport.reach
import th.co.velravo.rest.client.settings.SettingsTestSupport.tap
import th.co.velravo.rest.client.settings.SettingsTestSupport.tapMenu
import th.co.velravo.rest.client.settings.SettingsTestSupport.type

/**
 * The call-history tab of the main screen, opened from the drawer as the user does, against the
 * server stand-in's documents of the signed-in account: the list, search, filter, mark all read,
 * the trash, the row actions, the account-timeframe banner and the secure-password check.
 */
@RunWith(RobolectricTestRunner::class)
class CallHistoryTabTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var main: Activity
    private lateinit var list: ListView

    /** Signs in, opens the call-history tab from the drawer and waits for its first page. */
    private fun openTab(username: String = "anna.berger", password: String = "Sommer#2024", first: String = "9101") {
        // a phone in the user's hand is in touch mode: lists keep no selection that they scroll to
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        main = MainScreenTestSupport.openMainScreen(context, username, password)
        MainScreenTestSupport.openFromDrawer(main, NavigationMenu.CALL_HISTORY_ID)
        idleUntil { main.findViewById<ViewPager2>(R.id.container).currentItem == SideNavigation.CALL_HISTORY.intValue() }
        list = page<CallHistoryFragment_>(main).requireView().findViewById(R.id.lv_callhistory)
        idleUntil { listed().firstOrNull() == first }
    }

    /** The ids of the documents the list's adapter holds, in their order. */
    private fun listed(): List<String> {
        val adapter = (list.adapter as? HeaderViewListAdapter)?.wrappedAdapter ?: list.adapter ?: return emptyList()
        return (0 until adapter.count).map { (adapter.getItem(it) as MessageEntry).identifier }
    }

    /** The row of this document, scrolled into view as a finger's scroll does. */
    private fun row(id: String): View {
        val position = listed().indexOf(id) + list.headerViewsCount
        idleUntil {
            val at = position - list.firstVisiblePosition
            if (at < 0) list.scrollListBy(-100) else if (at >= list.childCount) list.scrollListBy(100)
            at in 0 until list.childCount
        }
        return list.getChildAt(position - list.firstVisiblePosition)
    }

    /** The row of this document swiped open, as a finger's swipe leaves it: its options shown. */
    private fun swiped(id: String): View = row(id).also {
        it.findViewById<SwipeLayout>(R.id.swipe).open(false)
        ShadowLooper.idleMainLooper()
    }

    private fun menu(id: Int) {
        shadowOf(main).clickMenuItem(id)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    private fun confirm() {
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    /** A call note of anna.berger's account that the server holds beside the seed's. */
    private fun newCallNote(id: String, created: String, caller: String) {
        server.server().store().insert("documents", JsonObject().apply {
            addProperty("id", id); addProperty("userAccountId", 1001); addProperty("phoneServiceId", 2001)
            addProperty("type", "GESPRAECH"); addProperty("created", created); addProperty("lastChange", created)
            addProperty("read", false); addProperty("inTrash", false); addProperty("deleted", false)
            addProperty("color", "GRAY"); addProperty("callerName", caller); addProperty("callReason", "Quote request")
        })
    }

    private fun stored(id: String, field: String): String? =
        server.server().store().get("documents", id)?.get(field)?.asString

    @Test
    fun theTabListsTheSignedInAccountsDocumentsNewestFirst() {
        openTab()
        assertEquals(listOf("9101", "9102", "9103", "9104", "9105"), listed())
        // the row drawn as a user sees it: caller, date and time and the note on the screen, and no "No entries" shown
        val row = row("9101")
        assertEquals("Herr Markus Weber (Weber Bau GmbH)", reach(row.findViewById<TextView>(R.id.call_list_entry_tv_name)).text.toString())
        assertEquals("03/06/24", reach(row.findViewById<TextView>(R.id.call_list_entry_tv_creation_date)).text.toString())
        assertTrue(Regex("\\d\\d:12").matches(reach(row.findViewById<TextView>(R.id.call_list_entry_tv_creation_time)).text))
        assertTrue("call him back today" in reach(row.findViewById<TextView>(R.id.call_list_entry_tv_note)).text)
        assertFalse(page<CallHistoryFragment_>(main).requireView().findViewById<View>(R.id.no_entries_textview).isShown)
    }

    @Test
    fun searchShowsTheMatchingEntriesAndItsEndTheWholeList() {
        openTab()
        menu(R.id.menu_item_search)
        type(main.window.decorView.findViewById<EditText>(R.id.et_search), "Roth")
        idleUntil { listed() == listOf("9102") }
        type(main.window.decorView.findViewById<EditText>(R.id.et_search), "")
        idleUntil { listed().size == 5 }
    }

    @Test
    fun theFilterDialogShowsOnlyTheChosenFlagColour() {
        openTab()
        menu(R.id.menu_item_filter)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        fun box(row: Int) = dialog.findViewById<View>(row)!!.findViewById<CheckBox>(R.id.checkbox)
        tap(box(R.id.filter_flag_all))
        tap(box(R.id.filter_flag_green))
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        idleUntil { listed() == listOf("9102") }
        val header = page<CallHistoryFragment_>(main).filterHeaderView
        assertEquals(View.VISIBLE, header.visibility)
        assertNoIdTexts(header)
    }

    @Test
    fun markAllReadStoresEveryDocumentOfTheAccountAsRead() {
        // in German, through the menu's German title
        org.robolectric.RuntimeEnvironment.setQualifiers("de")
        openTab()
        tapMenu(main, "Alle als gelesen markieren")
        confirm()
        idleUntil { listOf("9101", "9103", "9104", "9105").all { stored(it, "read") == "true" } }
        assertEquals("false", stored("9201", "read"))
    }

    @Test
    fun rowActionsStoreReadStateFlagAndTrashOnTheServer() {
        openTab()
        tap(swiped("9101").findViewById<TextView>(R.id.tv_call_opt_read_unread))
        idleUntil { stored("9101", "read") == "true" }
        tap(swiped("9102").findViewById<TextView>(R.id.tv_call_opt_read_unread))
        idleUntil { stored("9102", "read") == "false" }
        // the row's flag shows the flag colours
        tap(row("9103").findViewById<View>(R.id.call_list_entry_flag))
        assertEquals(listOf(context.getString(R.string.red)), texts(row("9103").findViewById<View>(R.id.options_flag_red).parent as View))
        tap(row("9103").findViewById<View>(R.id.options_flag_red))
        idleUntil { stored("9103", "color") == "RED" }
        // the swiped row's options say what they do
        click(swiped("9104"), context.getString(R.string.delete))
        idleUntil { stored("9104", "inTrash") == "true" }
        assertTrue("9104" !in listed())
    }

    @Test
    fun multiSelectMarksReadAndMovesToTheTrash() {
        openTab()
        reach(row("9103").findViewById<View>(R.id.call_list_entry_item)).performLongClick()
        tap(row("9104").findViewById<View>(R.id.call_list_entry_item))
        // the bar's controls have their words; a hidden control's word goes with it
        val words = listOf(R.string.lcalls_mark_read, R.string.lcalls_mark_unread).map { find(main.window.decorView, context.getString(it))?.width ?: -1 }
        assertTrue("the bar's words: $words", words[0] > 0 && words[1] == 0)
        // each shown word is drawn whole inside the bar
        val barView = main.window.decorView.findViewById<View>(R.id.action_mode_bar)
        val bar = Rect().also { barView.getGlobalVisibleRect(it) }
        for (word in listOf(R.string.delete, R.string.lcalls_mark_read).map { find(barView, context.getString(it))!! }) {
            val drawn = Rect().also { word.getGlobalVisibleRect(it) }
            assertTrue("${(word as TextView).text}: drawn $drawn of ${word.width}x${word.height}, bar $bar",
                drawn.width() == word.width && drawn.height() == word.height && bar.contains(drawn))
        }
        tap(main.window.decorView.findViewById<View>(R.id.btn_markread))
        idleUntil { stored("9103", "read") == "true" && stored("9104", "read") == "true" }
        assertEquals("false", stored("9105", "read"))

        reach(row("9101").findViewById<View>(R.id.call_list_entry_item)).performLongClick()
        tap(row("9105").findViewById<View>(R.id.call_list_entry_item))
        tap(main.window.decorView.findViewById<View>(R.id.btn_delete))
        idleUntil { stored("9101", "inTrash") == "true" && stored("9105", "inTrash") == "true" }
        assertEquals(listOf("9102", "9103", "9104"), listed())
    }

    @Test
    fun theTrashRestoresDeletesAndEmpties() {
        openTab()
        tap(swiped("9102").findViewById<View>(R.id.call_opt_delete))
        tap(swiped("9103").findViewById<View>(R.id.call_opt_delete))
        idleUntil { stored("9102", "inTrash") == "true" && stored("9103", "inTrash") == "true" }

        menu(R.id.menu_item_trash)
        idleUntil { listed() == listOf("9102", "9103") }
        click(swiped("9103"), context.getString(R.string.restore))
        idleUntil { stored("9103", "inTrash") == "false" }
        tap(swiped("9102").findViewById<View>(R.id.call_opt_delete))
        confirm()
        idleUntil { server.server().store().get("documents", "9102") == null }

        // The server's trash also holds 9106 (moved there on another device): emptying removes it too.
        menu(R.id.menu_item_empty_trash)
        confirm()
        idleUntil { server.server().store().get("documents", "9106") == null }
        assertTrue(listed().isEmpty())
        assertEquals("false", stored("9103", "inTrash"))
    }

    @Test
    fun pullingTheListDownFetchesTheNewerDocuments() {
        openTab()
        newCallNote("9107", "2024-06-04T10:00:00.000", "Eva Sommer")
        val swipe = page<CallHistoryFragment_>(main).requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
        idleUntil { !swipe.isRefreshing }
        fun touch(action: Int, y: Float) =
            swipe.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 50f, y, 0))
        touch(MotionEvent.ACTION_DOWN, 10f)
        for (y in 30..400 step 30) touch(MotionEvent.ACTION_MOVE, y.toFloat())
        touch(MotionEvent.ACTION_UP, 400f)
        assertTrue(swipe.isRefreshing)
        // the spinner's animation, at whose end the layout calls its refresh listener, moves on only
        // with drawn frames (the host draws none): its listener, the tab, is called as the end does
        page<CallHistoryFragment_>(main).onRefresh()
        idleUntil { listed().firstOrNull() == "9107" }
    }

    @Test
    fun scrollingToTheEndFetchesTheNextPage() {
        // 30 older call notes: the first page (30) ends before the oldest ones
        for (day in 1..30) newCallNote("${8000 + day}", "2024-04-%02dT09:00:00.000".format(day), "Caller $day")
        openTab()
        assertEquals(30, listed().size)
        idleUntil {
            list.setSelection(listed().size - 1)
            "8001" in listed()
        }
        assertEquals(35, listed().size)
    }

    @Test
    fun aRowIsSharedAsText() {
        openTab()
        tap(swiped("9102").findViewById<View>(R.id.call_opt_share))
        var chooser: Intent? = null
        idleUntil { chooser = shadowOf(main).nextStartedActivity; chooser?.action == Intent.ACTION_CHOOSER }
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, "Julia Roth" in text && "Appointment confirmation" in text)
    }

    @Test
    fun aPushedCallNoteRefreshesTheListAndItsNotificationOpensIt() {
        PushTestSupport.deviceToken(context, "fcm-token-1")
        // the app's foreground watcher (a singleton) hears the activities of this test's application
        Foreground::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        Foreground.init(context as Application)
        openTab()
        // the device registered for the account's pushes, with their key, by the sign-in
        PushTestSupport.awaitRegistered(context, server.server(), 1001)

        newCallNote("9107", "2024-06-04T10:00:00.000", "Eva Sommer")
        Robolectric.setupService(AppFirebaseMessagingService::class.java).onMessageReceived(RemoteMessage.Builder("fcm-token-1")
            .setData(NotificationHandler.pushData(server.server().store(), "fcm-token-1", "9107", "GESPRAECH", "Eva Sommer", "Quote request")).build())
        idleUntil { listed().firstOrNull() == "9107" }

        val notifications = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        var tap: Intent? = null
        idleUntil {
            tap = notifications.activeNotifications.firstOrNull { it.tag == "notification_call_history_tag" }
                ?.let { shadowOf(it.notification.contentIntent).savedIntent }
            tap != null
        }
        // the user leaves the app for the notification and taps it
        val controller = MainScreenTestSupport.controller!!
        controller.pause()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        controller.newIntent(tap).resume()
        var detail: Intent? = null
        idleUntil { detail = shadowOf(main).nextStartedActivity; detail?.component?.className == SubScreenActivity_::class.java.name }
        val note = Robolectric.buildActivity(SubScreenActivity_::class.java, detail).setup().get()
        idleUntil { texts(note.findViewById(R.id.fragment_placeholder)).any { "Quote request" in it } }
    }

    @Test
    fun anExpiredAccountsTabShowsTheInactiveBanner() {
        openTab("tom.keller", "Keller!Trial7", "9201")
        val banner = page<CallHistoryFragment_>(main).inactiveInfoTextView
        idleUntil(10_000) { banner.text.toString() == context.getString(R.string.login_account_inactive) }
        assertEquals(View.VISIBLE, banner.visibility)
    }

    @Test
    fun aWeakPasswordOpensThePasswordSetup() {
        server.server().store().patch("useraccounts", 1001, JsonObject().apply { addProperty("password", "sommer2024") })
        openTab(password = "sommer2024")
        var started: String? = null
        idleUntil { started = shadowOf(context as Application).nextStartedActivity?.component?.className; started != null }
        assertEquals(SetupPasswordActivity::class.java.name, started)
    }
}

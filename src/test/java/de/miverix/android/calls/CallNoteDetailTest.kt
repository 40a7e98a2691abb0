package de.miverix.android.calls

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.HeaderViewListAdapter
import android.widget.ListView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import de.miverix.android.R
import de.miverix.android.navigation.SideNavigation
import th.co.velravo.rest.client.navigation.data.model.NavigationMenu
import de.miverix.android.calls.model.MessageEntry
import de.miverix.android.calls.ui.CallHistoryFragment_
import de.miverix.android.calls.ui.CallNoteFragment
import de.miverix.android.common.ui.SubScreenActivity_
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServerRule
import th.co.velravo.rest.client.MainScreenTestSupport
import th.co.velravo.rest.client.MainScreenTestSupport.idleUntil
import th.co.velravo.rest.client.MainScreenTestSupport.page
import th.co.velravo.rest.client.MainScreenTestSupport.texts
import th.co.velravo.rest.client.utils.printCallNote.PrintCallNoteView

/**
 * The call-note detail screen (CallNoteFragment in SubScreenActivity_), opened by tapping an entry
 * of the call-history tab, against the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class CallNoteDetailTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private var main: Activity? = null
    private lateinit var list: ListView

    /** The ids of the documents the list shows. */
    private fun listed(): List<String> {
        val adapter = (list.adapter as? HeaderViewListAdapter)?.wrappedAdapter ?: list.adapter ?: return emptyList()
        return (0 until adapter.count).map { (adapter.getItem(it) as MessageEntry).identifier }
    }

    /** Taps the entry in the call-history tab and opens the screen it starts. */
    private fun open(id: String): FragmentActivity {
        val host = main ?: MainScreenTestSupport.openMainScreen(context, "anna.berger", "Sommer#2024").also {
            main = it
            MainScreenTestSupport.openFromDrawer(it, NavigationMenu.CALL_HISTORY_ID)
            idleUntil { it.findViewById<ViewPager2>(R.id.container).currentItem == SideNavigation.CALL_HISTORY.intValue() }
            list = page<CallHistoryFragment_>(it).requireView().findViewById(R.id.lv_callhistory)
        }
        idleUntil { id in listed() }
        val position = listed().indexOf(id) + list.headerViewsCount
        list.setSelection(position)
        idleUntil { position - list.firstVisiblePosition in 0 until list.childCount }
        list.getChildAt(position - list.firstVisiblePosition).findViewById<View>(R.id.call_list_entry_item).performClick()
        val intent = shadowOf(host).nextStartedActivityForResult.intent
        val detail = Robolectric.buildActivity(SubScreenActivity_::class.java, intent).setup().get()
        idleUntil { detail.supportFragmentManager.fragments.any { it is CallNoteFragment && it.view != null } }
        return detail
    }

    private fun shown(detail: Activity) = texts(detail.findViewById<View>(R.id.fragment_placeholder))

    private fun stored(id: String, field: String): String? =
        server.server().store().get("documents", id)?.get(field)?.toString()?.trim('"')

    @Test
    fun aCallNoteShowsCallerReasonContentFormFieldsAndIsStoredAsRead() {
        val shown = shown(open("9101"))
        for (text in listOf("Weber Bau GmbH", "Call back about the tax return", "+49 30 9876543", "Meeting Weber Bau")) {
            assertTrue("$text in $shown", shown.any { text in it })
        }
        assertTrue(shown.toString(), shown.any { "call him back today about the documents" in it })
        idleUntil { stored("9101", "read") == "true" }
    }

    @Test
    fun flagAndMarkUnreadAreStoredOnTheServer() {
        val note = open("9101")
        note.findViewById<View>(R.id.options_flag_red).performClick()
        idleUntil { stored("9101", "color") == "RED" }
        shadowOf(note).clickMenuItem(R.id.menu_item_mark_unread)
        idleUntil { stored("9101", "read") == "false" }
        assertTrue(note.isFinishing)
    }

    @Test
    fun aRatingIsSentAsTheCallNotesFeedback() {
        val note = open("9101")
        note.findViewById<View>(R.id.call_note_rating_view).findViewById<View>(R.id.good).performClick()
        idleUntil { stored("9101", "feedback")?.contains("\"rating\":4") == true }
    }

    @Test
    fun printTakesTheCallersData() {
        val note = open("9101")
        shadowOf(note).clickMenuItem(R.id.menu_item_print)
        val print = shadowOf(note).nextStartedActivity
        assertEquals(PrintCallNoteView::class.java.name, print.component!!.className)
        assertEquals("Call back about the tax return", print.getStringExtra("PRINT_VIEW_CALL_REASON"))
        assertTrue(print.getStringExtra("PRINT_VIEW_CALLER_NAME")!!.contains("Markus Weber"))
    }
}

package de.miverix.android.calls

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.ContactsContract
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.HeaderViewListAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.JsonObject
import de.miverix.android.R
import de.miverix.android.navigation.SideNavigation
import th.co.velravo.rest.client.navigation.data.model.NavigationMenu
import de.miverix.android.calls.model.MessageEntry
import de.miverix.android.calls.model.MessageState
import de.miverix.android.calls.ui.CallHistoryFragment_
import de.miverix.android.calls.ui.CallNoteFragment
import de.miverix.android.calls.ui.FaxReader
import de.miverix.android.calls.ui.VoiceView
import de.miverix.android.common.ui.SubScreenActivity_
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServerRule
import th.co.velravo.rest.client.MainScreenTestSupport
import th.co.velravo.rest.client.MainScreenTestSupport.idleUntil
import th.co.velravo.rest.client.MainScreenTestSupport.page
import th.co.velravo.rest.client.MainScreenTestSupport.texts
import th.co.velravo.rest.client.settings.SettingsTestSupport
import th.co.velravo.rest.client.settings.SettingsTestSupport.click
import th.co.velravo.rest.client.settings.SettingsTestSupport.tap
import th.co.velravo.rest.client.utils.printCallNote.PrintCallNoteView
import java.util.Base64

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
    private var detailController: ActivityController<SubScreenActivity_>? = null

    /** The ids of the documents the list shows. */
    private fun listed(): List<String> {
        val adapter = (list.adapter as? HeaderViewListAdapter)?.wrappedAdapter ?: list.adapter ?: return emptyList()
        return (0 until adapter.count).map { (adapter.getItem(it) as MessageEntry).identifier }
    }

    /** Taps the entry in the call-history tab (the trash when asked) and opens the screen it starts. */
    private fun open(id: String, trash: Boolean = false): FragmentActivity {
        val host = main ?: MainScreenTestSupport.openMainScreen(context, "anna.berger", "Sommer#2024").also {
            main = it
            MainScreenTestSupport.openFromDrawer(it, NavigationMenu.CALL_HISTORY_ID)
            idleUntil { it.findViewById<ViewPager2>(R.id.container).currentItem == SideNavigation.CALL_HISTORY.intValue() }
            list = page<CallHistoryFragment_>(it).requireView().findViewById(R.id.lv_callhistory)
        }
        if (trash) shadowOf(host).clickMenuItem(R.id.menu_item_trash)
        idleUntil { id in listed() }
        val position = listed().indexOf(id) + list.headerViewsCount
        list.setSelection(position)
        idleUntil { position - list.firstVisiblePosition in 0 until list.childCount }
        // a tap is ignored while the list shows its loading indicator (scrolling to the row may fetch more)
        idleUntil { !page<CallHistoryFragment_>(host).requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing }
        tap(list.getChildAt(position - list.firstVisiblePosition).findViewById<View>(R.id.call_list_entry_item))
        // the main screen's own requests (permissions) may come first: the detail screen's intent is taken
        var intent: Intent? = null
        idleUntil {
            intent = shadowOf(host).nextStartedActivity
            intent?.component?.className == SubScreenActivity_::class.java.name
        }
        detailController = Robolectric.buildActivity(SubScreenActivity_::class.java, intent).setup()
        val detail = detailController!!.get()
        idleUntil { detail.supportFragmentManager.fragments.any { it is CallNoteFragment && it.view != null } }
        return detail
    }

    private fun shown(detail: Activity) = texts(detail.findViewById<View>(R.id.fragment_placeholder))

    private fun stored(id: String, field: String): String? =
        server.server().store().get("documents", id)?.get(field)?.toString()?.trim('"')

    @Test
    fun aCallNoteShowsCallerReasonContentFormFieldsAndIsStoredAsRead() {
        val note = open("9101")
        SettingsTestSupport.assertNoIdTexts(note.findViewById<View>(R.id.fragment_placeholder))
        val shown = shown(note)
        for (text in listOf("Weber Bau GmbH", "Call back about the tax return", "+49 30 9876543", "Meeting Weber Bau")) {
            assertTrue("$text in $shown", shown.any { text in it })
        }
        assertTrue(shown.toString(), shown.any { "call him back today about the documents" in it })
        idleUntil { stored("9101", "read") == "true" }
    }

    @Test
    fun anAppointmentWithoutATitleIsShownWithItsDate() {
        // the secretary booked the appointment without a title
        val events = server.server().store().get("documents", "9101").getAsJsonArray("calendarEvents").deepCopy()
        events[0].asJsonObject.remove("title")
        server.server().store().patch("documents", "9101", JsonObject().apply { add("calendarEvents", events) })
        val appointments = texts(open("9101").findViewById<View>(R.id.ulv_appointments))
        assertTrue(appointments.toString(), appointments.any { "2024" in it })
    }

    @Test
    fun backLeavesTheCallNoteAlsoAfterTheScreenWasRecreated() {
        open("9101")
        val note = detailController!!.recreate().get()
        idleUntil { note.supportFragmentManager.fragments.any { it is CallNoteFragment && it.view != null } }
        note.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        note.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertTrue("back left the recreated call note open", note.isFinishing)
    }

    @Test
    fun flagAndMarkUnreadAreStoredOnTheServer() {
        val note = open("9101")
        val red = note.findViewById<ImageView>(R.id.options_flag_red)
        // the colours show only once the flag is tapped, each in its colour with its word beside it
        assertFalse("the flag options are shown before the flag is tapped", red.isShown)
        tap(note.findViewById<View>(R.id.present_flag_image))
        for ((id, state, word) in listOf(Triple(R.id.options_flag_blue, MessageState.BLUE, R.string.blue),
                Triple(R.id.options_flag_green, MessageState.GREEN, R.string.green), Triple(R.id.options_flag_red, MessageState.RED, R.string.red),
                Triple(R.id.options_flag_yellow, MessageState.YELLOW, R.string.yellow), Triple(R.id.options_flag_none, MessageState.GRAY, R.string.none))) {
            val option = SettingsTestSupport.reach(note.findViewById<ImageView>(id))
            assertEquals(context.getColor(MessageState.flagColor(state)), option.imageTintList?.defaultColor)
            assertEquals(listOf(context.getString(word)), texts(option.parent as View))
        }
        tap(red)
        idleUntil { stored("9101", "color") == "RED" }
        shadowOf(note).clickMenuItem(R.id.menu_item_mark_unread)
        idleUntil { stored("9101", "read") == "false" }
        assertTrue(note.isFinishing)
    }

    @Test
    fun deleteAndRestoreAreStoredOnTheServer() {
        shadowOf(open("9102")).clickMenuItem(R.id.menu_item_delete)
        idleUntil { stored("9102", "inTrash") == "true" }

        shadowOf(open("9102", trash = true)).clickMenuItem(R.id.menu_item_restore)
        idleUntil { stored("9102", "inTrash") == "false" }
    }

    @Test
    fun theFaxIsDownloadedForItsPreview() {
        val fax = open("9103")
        val seeded = Base64.getDecoder().decode(server.server().store().get("documentfiles", "7301").get("data").asString)
        val reader = fax.findViewById<FaxReader>(R.id.fr_fax)
        idleUntil { reader.file?.length() == seeded.size.toLong() }
        assertTrue(reader.file.readBytes().contentEquals(seeded))
    }

    @Test
    fun aFaxIsSharedAsItsPdfThroughTheAppsFileProvider() {
        val fax = open("9103")
        val reader = fax.findViewById<FaxReader>(R.id.fr_fax)
        idleUntil { (reader.file?.length() ?: 0) > 0 }
        shadowOf(fax).clickMenuItem(R.id.menu_item_share)
        var chooser: Intent? = null
        idleUntil { chooser = shadowOf(fax).nextStartedActivity; chooser?.action == Intent.ACTION_CHOOSER }
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/pdf", send.type)
        val pdf = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content://de.miverix.android.provider", "${pdf.scheme}://${pdf.authority}")
        assertTrue(pdf.toString(), pdf.lastPathSegment == reader.file.name)
    }

    @Test
    fun theVoicemailIsDownloadedForItsPlayer() {
        val voice = open("9104").findViewById<VoiceView>(R.id.vv_voice)
        idleUntil { voice.visibility == View.VISIBLE && voice.fileUri != null }
    }

    @Test
    fun aPlayingVoicemailMovesItsSeekBarOn() {
        // the device's player reads the downloaded recording: five seconds long
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(5000, 0) }
        val voice = open("9104").findViewById<VoiceView>(R.id.vv_voice)
        idleUntil { voice.playable }
        val seekBar = voice.findViewById<SeekBar>(R.id.seek_bar)
        val time = voice.findViewById<TextView>(R.id.time)
        SettingsTestSupport.reach(voice.findViewById<View>(R.id.play)).performClick()
        // the main thread's tasks run one at a time, its clock going on to each (a frame, a refresh),
        // so a player that keeps the thread busy fails here instead of hanging the run: a second of
        // playback leaves the thread time for other work
        val looper = shadowOf(Looper.getMainLooper())
        var tasks = 0
        while (time.text.toString() != "0:01 / 0:05" && tasks < 500) {
            looper.runOneTask()
            tasks++
            Thread.sleep(1)
        }
        assertEquals("after $tasks tasks of the main thread the seek bar is at ${seekBar.progress} ms", "0:01 / 0:05", time.text.toString())
    }

    @Test
    fun aVoicemailThePlayerFailsOnIsOpenedInAnAppAllowedToReadIt() {
        // the device's player stops with an error half a second into the recording
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(5000, 0).apply { scheduleErrorAtOffset(500, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0) } }
        val detail = open("9104")
        val voice = detail.findViewById<VoiceView>(R.id.vv_voice)
        idleUntil { voice.playable }
        SettingsTestSupport.reach(voice.findViewById<View>(R.id.play)).performClick()
        var view: Intent? = null
        idleUntil { view = shadowOf(detail).nextStartedActivity; view?.action == Intent.ACTION_VIEW }
        assertEquals(voice.fileUri, view!!.data)
        assertTrue("the player app may not read the recording", view!!.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    fun aChatNotesAttachmentIsDownloaded() {
        val chat = open("9105")
        val attachments = chat.findViewById<View>(R.id.chat_note_view)
        idleUntil { "route.txt" in texts(attachments) }
        tap(attachments.findViewById<View>(R.id.ic_download))
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        idleUntil { downloads.listFiles()?.any { it.name.startsWith("route") && it.length() > 0 } == true }
        assertTrue(downloads.listFiles()!!.first { it.name.startsWith("route") }.readText().contains("Tempelhofer Damm"))
    }

    @Test
    fun aSecondDownloadOfAnAttachmentKeepsItsWholeName() {
        // the attachment's name has a dot before its extension, as a version number gives it
        val attachments = server.server().store().get("documents", "9105").getAsJsonArray("attachments").deepCopy()
        attachments[0].asJsonObject.getAsJsonObject("file").addProperty("fileName", "route.v2.txt")
        server.server().store().patch("documents", "9105", JsonObject().apply { add("attachments", attachments) })
        val list = open("9105").findViewById<View>(R.id.chat_note_view)
        idleUntil { "route.v2.txt" in texts(list) }
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        fun saved() = downloads.listFiles()?.filter { it.name.startsWith("route") && it.length() > 0 }?.map { it.name }?.sorted() ?: emptyList()
        tap(list.findViewById<View>(R.id.ic_download))
        idleUntil { saved().size == 1 }
        tap(list.findViewById<View>(R.id.ic_download))
        idleUntil { saved().size == 2 }
        assertEquals(listOf("route(1).v2.txt", "route.v2.txt"), saved())
    }

    @Test
    fun theCallerIsAddedToTheAddressBook() {
        val note = open("9101")
        // With more caller fields than shown, the first tap shows them all and the next one adds the contact.
        tap(note.findViewById<View>(R.id.caller_action))
        shadowOf(note.mainLooper).idle()
        tap(note.findViewById<View>(R.id.caller_action))
        var insert: Intent? = null
        idleUntil { insert = shadowOf(note).nextStartedActivity; insert?.action == ContactsContract.Intents.Insert.ACTION }
        assertTrue(insert!!.getStringExtra(ContactsContract.Intents.Insert.NAME)!!.contains("Markus Weber"))
        assertEquals("Weber Bau GmbH", insert!!.getStringExtra(ContactsContract.Intents.Insert.COMPANY))
    }

    @Test
    fun aRatingIsSentAsTheCallNotesFeedback() {
        val note = open("9101")
        tap(note.findViewById<View>(R.id.call_note_rating_view).findViewById<View>(R.id.good))
        idleUntil { stored("9101", "feedback")?.contains("\"rating\":4") == true }
    }

    @Test
    fun aPoorRatingIsSentWithWhatWentWrong() {
        val rating = open("9101").findViewById<View>(R.id.call_note_rating_view)
        // the faces run as the scale does, from insufficient (1) to excellent (5)
        val faces = rating.findViewById<ViewGroup>(R.id.smileyLL)
        assertEquals(listOf(R.id.insufficient, R.id.fair, R.id.satisfactory, R.id.good, R.id.exellent), (0 until faces.childCount).map { faces.getChildAt(it).id })
        tap(rating.findViewById<View>(R.id.fair))
        click(rating, context.getString(R.string.touch_rating_unfriendly))
        click(rating, context.getString(R.string.dialogs_send))
        idleUntil { stored("9101", "feedback")?.let { "\"rating\":2" in it && "\"unfriendlyCall\":true" in it } == true }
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

    @Test
    fun printWhenTheCustomerCantBeLoadedSaysSoAndDoesNotCrash() {
        val note = open("9101")
        shadowOf(note).clickMenuItem(R.id.menu_item_print)
        val intent = shadowOf(note).nextStartedActivity
        server.server().store().delete("customers") { it.isJsonObject }
        val toasts = ShadowToast.shownToastCount()
        val print = Robolectric.buildActivity(PrintCallNoteView::class.java, intent).setup().get()
        // the failed lookup is told, and the spinner stops
        idleUntil { ShadowToast.shownToastCount() > toasts }
        assertFalse(print.findViewById<View>(R.id.circular).isShown)
        // print has no page to print: the tap does nothing
        SettingsTestSupport.tapMenu(print, context.getString(R.string.print))
        assertFalse(print.isFinishing)
    }
}

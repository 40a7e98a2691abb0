package th.co.velravo.rest.client.settings

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import android.widget.TimePicker
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.android.material.textfield.TextInputLayout
import de.miverix.android.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import th.co.velravo.rest.client.account.AccountTestSupport
import th.co.velravo.rest.client.callforwarding.ForwardingTestSupport
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Test support of the settings screens: the signed-in account with a fresh start of the app's
 * singletons (AccountTestSupport.start forgets the repositories and data sources, this part the
 * one outside its package), the screens opened as the settings page opens them, their views
 * found by text and the times of their time lists picked.
 */
object SettingsTestSupport {

    // AccountTestSupport.start forgets the repositories and data sources under th.co.velravo.rest.client;
    // the greetings source of this part lives under de.miverix.android
    private val singletons = listOf("de.miverix.android.answerings.repo.GreetingsRemoteDataSource")

    /** The app's start for a test, the account signed in (phone service loaded), Firebase and WorkManager as on a device. */
    fun signIn(context: Context, username: String = "anna.berger", password: String = "Sommer#2024"): UserAccount {
        val account = ForwardingTestSupport.signIn(context, username, password)
        for (className in singletons) {
            val type = Class.forName(className)
            type.declaredFields.filter { java.lang.reflect.Modifier.isStatic(it.modifiers) && it.type == type }.forEach {
                it.isAccessible = true
                it.set(null, null)
            }
        }
        AccountTestSupport.startFirebase(context)
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        return account
    }

    /** Starts the screen of this intent (as startActivity would) and lets its first loads answer. */
    fun <T : Activity> open(type: Class<T>, intent: Intent): T {
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        check(activity.packageManager.resolveActivity(intent, 0) != null) { "${type.name} is not in the manifest" }
        idle(500)
        return activity
    }

    /** The bottom sheet dragged up to its full height, as a user does to reach its lower entries. */
    fun expand(dialog: android.app.Dialog) {
        (dialog as? com.google.android.material.bottomsheet.BottomSheetDialog)?.behavior?.state =
            com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
        idle(300)
    }

    /** Runs the main looper for a while (answers from the server stand-in come back on it). */
    fun idle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The view and every view under it, in the order they are drawn and read (a group before its children). */
    fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    private val suffixes = setOf("textview", "tv", "txt", "text", "view", "label", "lbl")
    private val prefixes = setOf("tv", "txt", "text", "lb", "lbl", "btn", "bt", "button", "check", "cb", "et", "edit", "img", "iv", "ib", "sw", "rb", "atv", "fab")
    private val idish = setOf("title", "subtitle", "detail", "details", "description", "des", "header", "heading", "message", "mesage", "textview",
        "label", "value", "radio", "option", "item", "view", "chip", "toggle", "date", "time", "hour", "urgent", "name")
    private fun words(s: String) = Regex("[a-z]+|[0-9]+").findAll(s.lowercase()).map { it.value }.toList()

    /**
     * No text, hint or description shown under root is made from its view's id ("View5" on textView5,
     * "Call reason title" on tvCallReasonTitle): the rule of layout-scan's id-text, on what is shown.
     */
    fun assertNoIdTexts(root: View) {
        val made = all(root).filter { it.isShown && it.width > 0 && it.id != View.NO_ID }.flatMap { v ->
            val id = runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() ?: return@flatMap emptyList()
            val idWords = words(id.replace(Regex("([A-Z])"), "_$1")).toMutableList()
            while (idWords.size > 1 && idWords[0] in prefixes) idWords.removeAt(0)
            while (idWords.size > 1 && idWords.last() in suffixes) idWords.removeAt(idWords.size - 1)
            // a TextInputLayout takes its field's hint over and shows it as its label
            val label = (v as? EditText)?.let { generateSequence(it.parent) { p -> p.parent }.take(2).filterIsInstance<TextInputLayout>().firstOrNull()?.hint }
            listOfNotNull((v as? TextView)?.text, (v as? TextView)?.hint, label, v.contentDescription).map { it.toString() }.filter { shown ->
                val w = words(shown)
                w.isNotEmpty() && (w == idWords || (idWords.size > 1 && w.takeLast(idWords.size) == idWords)) &&
                    (w.size > 1 || w[0].all(Char::isDigit) || w[0] in idish || w.any { it.all(Char::isDigit) })
            }.map { "$id: \"$it\"" }
        }
        if (made.isNotEmpty()) throw AssertionError("texts made from view ids are shown: $made")
    }

    /** The view under root showing exactly this text, or null. */
    fun find(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }

    /**
     * The view brought into view as a scroll to it would (its scrolling parents asked to show its
     * rectangle), then checked as a user sees it: shown, with a width and a height, on the screen.
     */
    fun <T : View> reach(view: T): T {
        // asked twice, as a user scrolls again when the screen's content moved under the first scroll
        repeat(2) {
            view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val at = Rect()
        val onScreen = view.getGlobalVisibleRect(at) && !at.isEmpty
        if (!view.isShown || view.width <= 0 || view.height <= 0 || !onScreen) {
            val name = runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.javaClass.simpleName)
            val text = (view as? TextView)?.let { " \"${it.text}\"" } ?: ""
            throw AssertionError("$name$text is not on the screen: ${view.width}x${view.height} px, shown: ${view.isShown}, " +
                "in the window at $at (${view.rootView.width}x${view.rootView.height} px)")
        }
        return view
    }

    /**
     * The screen's window action bar as a user sees it: the title shown on it with a size (reach) and
     * its up arrow on the screen, which is returned (a tap on it goes up).
     */
    fun upOnBar(activity: Activity, title: String): View {
        val bar = activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.action_bar)
            ?: throw AssertionError("${activity.javaClass.simpleName} shows no action bar")
        reach(find(bar, title) ?: throw AssertionError("the action bar shows ${texts(bar)}, not \"$title\""))
        return reach(all(bar).firstOrNull { it is android.widget.ImageButton && it.drawable != null && it.drawable === bar.navigationIcon }
            ?: throw AssertionError("the action bar shows no up arrow"))
    }

    /**
     * The view of a list's row (a list a test laid out on a tall area to read all its rows) as the row
     * is on the screen: the list laid out again at its own size and scrolled to the row.
     */
    fun <T : View> onScreen(list: androidx.recyclerview.widget.RecyclerView, view: T): T {
        var row: View = view
        while (row.parent !== list) row = row.parent as View
        val position = list.getChildAdapterPosition(row)
        list.requestLayout()
        list.scrollToPosition(position)
        awaitMain { !list.isLayoutRequested && list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(view.id)
    }

    /** Taps the view as a user does: once it is brought into view and shown there with a size (reach). */
    fun tap(view: View) {
        reach(view).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the view that [find] gives, found again where a list binds its row anew while it is scrolled to. */
    fun tapAnew(find: () -> View) {
        for (attempt in 1..5) {
            val view = find()
            try { return tap(view) } catch (e: AssertionError) { if (view.isAttachedToWindow || attempt == 5) throw e }
        }
    }

    /** Taps the view showing this text (its nearest clickable parent) under root, the text shown on the screen. */
    fun click(root: View, text: String) {
        for (attempt in 1..3) {
            // the one the user sees, where a hidden view shows the same text
            val shown = (root as? ViewGroup)?.let { all(it).firstOrNull { v -> v is TextView && v.isShown && v.text.toString() == text } }
            var view = shown ?: find(root, text) ?: throw AssertionError("no view shows \"$text\" in ${texts(root)}")
            try {
                reach(view)
                while (!view.isClickable && view.parent is View) view = view.parent as View
                return tap(view)
            } catch (e: AssertionError) {
                // a list that binds its row anew while it is scrolled to shows the text in a new view, the one tapped
                if (view.isAttachedToWindow || attempt == 3) throw e
            }
        }
    }

    /** Types into a field as the keyboard does: the field on the screen (reach) and focused, its text selected (the typing replaces it), the text committed. */
    fun type(field: EditText, text: String) {
        check(reach(field).requestFocus()) { "the field takes no focus (${field.width}x${field.height}, shown: ${field.isShown})" }
        field.selectAll()
        field.onCreateInputConnection(EditorInfo())!!.commitText(text, 1)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Chooses [text] from a dropdown field as a user does: a tap on the field's arrow opens its list, scrolled to the row, a tap on the row takes it. */
    fun choose(field: android.widget.AutoCompleteTextView, text: String) {
        val layout = generateSequence(field.parent) { it.parent }.filterIsInstance<com.google.android.material.textfield.TextInputLayout>().first()
        tap(layout.findViewById(com.google.android.material.R.id.text_input_end_icon))
        awaitMain { field.isPopupShowing }
        val list = org.robolectric.shadows.ShadowListPopupWindow.getLatestListPopupWindow().listView!!
        // a row below the list's height is scrolled to, as a user scrolls the list
        awaitMain { find(list, text) != null || run { list.scrollListBy(list.height / 2); false } }
        tapRow(list, find(list, text)!!)
    }

    /** Taps a list's row as a user does: the row on the screen (reach), the tap reported to the list's item-click listener. */
    fun tapRow(list: android.widget.AdapterView<*>, row: View) {
        val position = list.getPositionForView(reach(row))
        list.performItemClick(row, position, list.getItemIdAtPosition(position))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Opens the menu item of this title as a user does on the window's action bar: the item shown there
     * as an action is tapped; one in the overflow is reached through [overflow], then a tap on its row.
     */
    fun tapMenu(activity: Activity, title: String) {
        shadowOf(Looper.getMainLooper()).idle()
        val action = all(activity.window.decorView).firstOrNull { it is androidx.appcompat.view.menu.ActionMenuItemView && it.isShown &&
            it.width > 0 && it.height > 0 && (it.text.toString() == title || it.contentDescription?.toString() == title) }
        if (action != null) return tap(action)
        val list = overflow(activity)
        var row = find(list, title) ?: throw AssertionError("no row \"$title\" in the overflow: ${texts(list)}")
        while (row.parent !== list) row = row.parent as View
        tapRow(list, row)
    }

    /** The action bar's overflow menu as a tap on its "More options" button opens it: the popup's list of rows. */
    fun overflow(activity: Activity): ListView {
        shadowOf(Looper.getMainLooper()).idle()
        val views = all(activity.window.decorView).filter { it.isShown && it.width > 0 && it.height > 0 }
        val more = views.firstOrNull { (it.layoutParams as? androidx.appcompat.widget.ActionMenuView.LayoutParams)?.isOverflowButton == true }
            ?: throw AssertionError("the action bar has no \"More options\"; it shows " +
                views.filterIsInstance<androidx.appcompat.view.menu.ActionMenuItemView>().map { it.text.toString() })
        tap(more)
        val popup = shadowOf(activity.application).latestPopupWindow
        check(popup != null && popup.isShowing) { "a tap on \"More options\" opened no popup" }
        val list = all(popup.contentView).filterIsInstance<ListView>().first()
        awaitMain { list.childCount > 0 }
        return list
    }

    /** The row at [position] of a list of times (a slot or office-hour editor), once laid out. */
    fun row(rows: ListView, position: Int): View {
        awaitMain { rows.measure(0, 0); rows.layout(0, 0, 1000, 2000); rows.childCount > position }
        return rows.getChildAt(position)
    }

    /** A time for one field of a row of a time list: the field's focus opens the time picker, its OK takes the time. */
    fun pick(rows: ListView, position: Int, field: Int, hour: Int, minute: Int) {
        row(rows, position).findViewById<View>(field).requestFocus()
        val picker = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        picker.findViewById<TimePicker>(R.id.picker_start_time)!!.apply { this.hour = hour; this.minute = minute }
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The alert dialog shown last (a progress dialog fragment may have been shown after it). */
    fun alertDialog(): androidx.appcompat.app.AlertDialog =
        org.robolectric.shadows.ShadowDialog.getShownDialogs().filterIsInstance<androidx.appcompat.app.AlertDialog>().last()

    fun awaitMain(timeoutMillis: Long = 20_000, done: () -> Boolean) = AccountTestSupport.awaitMain(timeoutMillis, done)
}

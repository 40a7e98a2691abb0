/*
 * Wraps an AppCompat contextual action mode that shows a single upper-case save button and reports
 * how it ends to listeners as save or cancel events. startActionMode opens the mode through the
 * inner callback, which builds the button and sets isActive. Tapping the button dispatches a save
 * event but does not itself end the mode. finish marks the close as a save before ending the mode,
 * so onDestroyActionMode sends cancel only when the mode is dismissed some other way, then resets
 * the flags.
 */
package th.co.velravo.rest.client.component

import android.graphics.Typeface
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode

import de.miverix.android.R
import de.miverix.android.common.ui.events.EventDispatcher
import de.miverix.android.common.ui.events.EventListener
import de.miverix.android.common.utils.ScreenUtil

class SaveOrCancelActionMode(private val mActivity: AppCompatActivity){
    companion object {
        const val EVENT_CANCEL = "EVENT_CANCEL"
        const val EVENT_SAVE = "EVENT_SAVE"
    }
    private val eventDispatcher = EventDispatcher()
    private var mActionMode: ActionMode? = null
    var isActive: Boolean = false
        private set
    /**
     * Set by finish just before the mode ends so onDestroyActionMode skips the cancel event; reset
     * there for the next session. If finish runs with no mode open, it stays true until the next
     * mode is destroyed.
     */
    private var isSave = false
    fun addCancelListener(listener: EventListener) {
        this.eventDispatcher.addListener(EVENT_CANCEL, listener)
    }
    fun removeCancelListener(listener: EventListener) {
        this.eventDispatcher.removeListener(EVENT_CANCEL, listener)
    }
    fun addSaveListener(listener: EventListener) {
        this.eventDispatcher.addListener(EVENT_SAVE, listener)
    }
    fun removeSaveListener(listener: EventListener) {
        this.eventDispatcher.removeListener(EVENT_SAVE, listener)
    }

    private inner class SaveOrCancelCallBack : ActionMode.Callback {

        // Called when the action mode is created; startActionMode() was called
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            // Reuses a save item already in the menu, or else adds one, so the item is never added
            // twice.
            var item: MenuItem? = menu.findItem(R.id.menu_save)
            if (item == null)
                item = menu.add(Menu.NONE, R.id.menu_save, Menu.NONE, R.string.save)
            // Custom action view so the save button shows as upper-case text
            val view = TextView(mActivity)
            view.text =  mActivity.resources.getString(R.string.save).uppercase()
            view.setTextColor(mActivity.resources.getColor(R.color.black))
            view.setPadding(ScreenUtil.convertDpToPixel(mActivity, 16f).toInt(),
                    ScreenUtil.convertDpToPixel(mActivity, 16f).toInt(),
                    ScreenUtil.convertDpToPixel(mActivity, 16f).toInt(),
                    ScreenUtil.convertDpToPixel(mActivity, 16f).toInt())
            view.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            // Clicks on this custom action view dispatch save directly.
            view.setOnClickListener {
                eventDispatcher.dispatchEvent(EVENT_SAVE)
            }
            item?.setActionView(view)
            isActive = true
            return true
        }

        /**
         * Returning false reports that the menu was not changed on prepare.
         */
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            return false
        }
        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            // Here is the place where you'll want to respond to a user
            // tapping the ActionItem
            when (item.itemId) {
                R.id.menu_save -> {
                    eventDispatcher.dispatchEvent(EVENT_SAVE)
                    return true
                }
                else -> return false
            }
        }
        override fun onDestroyActionMode(mode: ActionMode) {
            // Reached on any dismissal, such as the back key or the close button; without an
            // earlier finish call this counts as a cancel.
            if(!isSave)
                eventDispatcher.dispatchEvent(EVENT_CANCEL)
            isActive = false
            isSave = false

            // Clearing the reference lets a later startActionMode open a new mode.
            mActionMode = null
        }
    }
    private var mCallback: SaveOrCancelCallBack? = SaveOrCancelCallBack()
    fun startActionMode() {
        // Start the CAB using the ActionMode.Callback defined above
        if (mCallback == null) {
            mCallback = SaveOrCancelCallBack()
        }

        // Opens a mode only when none is open, so a repeated call while active does nothing.
        if (mActionMode == null && mCallback != null) {
            mActionMode = mActivity.startSupportActionMode(mCallback!!)
        }
    }
    fun finish() {
        isSave = true
        if (mActionMode != null) {
            mActionMode!!.finish()
        }
    }
}

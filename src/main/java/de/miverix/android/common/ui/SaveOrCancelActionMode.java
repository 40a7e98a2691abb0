/*
 * Shows a contextual action bar with one save button on an AppCompatActivity and reports how it
 * ended through an EventDispatcher: EVENT_SAVE on save, EVENT_CANCEL when dismissed any other way.
 * startActionMode starts the mode only while mActionMode is null. The inner callback sets isActive
 * on creation and clears isActive, isSave and mActionMode on destroy, so the next start begins
 * fresh. isSave is the shared flag that lets the destroy callback tell a save from a cancel.
 */
package de.miverix.android.common.ui;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;

import de.miverix.android.R;
import de.miverix.android.common.ui.events.EventDispatcher;
import de.miverix.android.common.ui.events.EventListener;

public class SaveOrCancelActionMode {

    @NonNull
    private final AppCompatActivity mActivity;

    /**
     * Non-null only while the mode is shown.
     */
    private ActionMode mActionMode;

    private SaveOrCancelCallBack mCallback;

    private EventDispatcher eventDispatcher = new EventDispatcher();

    public static final String EVENT_CANCEL = "EVENT_CANCEL";
    public static final String EVENT_SAVE = "EVENT_SAVE";

    /**
     * isActive is true between onCreateActionMode and onDestroyActionMode. isSave must be set
     * before the mode finishes to suppress the cancel event.
     */
    private boolean isActive = false;
    private boolean isSave = false;

    public SaveOrCancelActionMode(@NonNull final AppCompatActivity activity) {
        this.mActivity = activity;
        mCallback = new SaveOrCancelCallBack();
    }

    public void addCancelListener(EventListener listener) {
        eventDispatcher.addListener(EVENT_CANCEL, listener);
    }

    public void removeCancelListener(EventListener listener) {
        eventDispatcher.removeListener(EVENT_CANCEL, listener);
    }

    public void addSaveListener(EventListener listener) {
        eventDispatcher.addListener(EVENT_SAVE, listener);
    }

    public void removeSaveListener(EventListener listener) {
        eventDispatcher.removeListener(EVENT_SAVE, listener);
    }

    /**
     * A call while the mode is already shown is ignored.
     */
    public void startActionMode() {
        if (mCallback == null) {
            mCallback = new SaveOrCancelCallBack();
        }
        if (mActionMode == null) {
            this.mActionMode = mActivity.startSupportActionMode(mCallback);
        }
    }

    public boolean isActive() {
        return isActive;
    }

    /**
     * Needs a shown mode, since mActionMode is null otherwise. Setting isSave closes it with
     * neither a cancel nor a save event.
     */
    public void finish() {
        isSave = true;
        mActionMode.finish();
    }

    /**
     * Margins are given in dp. Views whose layout params carry no margins are left unchanged.
     */
    private void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(dpToPx(l), dpToPx(t), dpToPx(r), dpToPx(b));
            v.requestLayout();
        }
    }

    /**
     * For example, 16 dp at density 2.0 gives 32 px; fractional results are truncated by the cast.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
            mActivity.getResources().getDisplayMetrics());
    }

    private class SaveOrCancelCallBack implements ActionMode.Callback {

        // Called when the action mode is created; startActionMode() was called
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Reuses an existing save item or adds one, so setActionView below always has an item.
            MenuItem menuItem = menu.findItem(R.id.menu_save);

            if (menuItem == null) {
                menuItem = menu.add(Menu.NONE, R.id.menu_save, Menu.NONE, R.string.save);
            }
            // This view replaces the item's default rendering, so taps on it reach its own click
            // listener rather than onActionItemClicked.
            TextView button = new TextView(mActivity);
            button.setText(mActivity.getResources().getString(R.string.save).toUpperCase());
            button.setTextColor(mActivity.getResources().getColor(R.color.black));
            button.setPadding(dpToPx(16), dpToPx(16), dpToPx(16), dpToPx(16));
            Typeface typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
            button.setTypeface(typeface);
            // mode.finish() triggers onDestroyActionMode; isSave is set first so that callback
            // skips the cancel event.
            button.setOnClickListener(v -> {
                eventDispatcher.dispatchEvent(EVENT_SAVE);
                isSave = true;
                mode.finish();
            });

            menuItem.setActionView(button);

            isActive = true;

            return true;
        }

        // Called each time the action mode is shown. Always called after
        // onCreateActionMode, but
        // may be called multiple times if the mode is invalidated.
        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // False tells the framework the menu was not changed.
            return false; // Return false if nothing is done
        }

        // Called when the user selects a contextual menu item
        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // Handles clicks on the save item when they arrive as menu-item clicks rather than
            // through the button's own listener.
            if (item.getItemId() == R.id.menu_save) {
                eventDispatcher.dispatchEvent(EVENT_SAVE);
                isSave = true;
                mode.finish();

                return true;
            } else {
                return false;
            }
        }

        // Called when the user exits the action mode
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Reached without isSave for any close not made by save or finish(), for example back.
            if (!isSave) {
                eventDispatcher.dispatchEvent(EVENT_CANCEL);
            }
            isActive = false;
            isSave = false;
            // Lets startActionMode start a new mode.
            mActionMode = null;
        }
    }
}

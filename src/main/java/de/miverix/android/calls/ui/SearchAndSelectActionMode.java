/*
 * Runs a single support ActionMode whose custom view combines a search field with selection
 * controls: mark read, mark unread, restore, delete and a selected count. User actions are
 * reported as named events through the inherited EventDispatcher, and callers subscribe through
 * the addOn methods. Search and selection are two flags that share one ActionMode. Starting either
 * mode opens the ActionMode only if none is running, then onPrepareSearchOption and
 * onPrepareSelectionOption show or hide views to match both flags. Any ending of the ActionMode,
 * whether from the stop methods or from the system, passes through onDestroyActionMode. That
 * method clears both flags, detaches the text watcher, dispatches SEARCH_FINISHED and
 * ACTION_MODE_FINISHED, and drops the mode so the next start creates a new one.
 */
package de.miverix.android.calls.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;

import de.miverix.android.R;
import de.miverix.android.common.ui.events.EventDispatcher;
import de.miverix.android.common.ui.events.EventListener;

public class SearchAndSelectActionMode extends EventDispatcher {

    /**
     * Values for readUnreadOption in startSelectionMode: SELECTION_WITH_READ shows the mark read
     * button and SELECTION_WITH_UNREAD shows mark unread. Any value other than these three leaves
     * both buttons as they were.
     */
    public static final int SELECTION_WITH_NO_READ_UNREAD = 0;
    public static final int SELECTION_WITH_UNREAD = 1;
    public static final int SELECTION_WITH_READ = 2;
    /**
     * Event names used with dispatchEvent and addListener; a listener registered under one name
     * receives only that event.
     */
    public static final String ACTION_MODE_FINISHED = "ACTION_MODE_FINISHED";
    public static final String ACTION_MODE_STARTED = "ACTION_MODE_STARTED";
    public static final String SEARCH_FINISHED = "SEARCH_FINISHED";
    public static final String SEARCH_STARTED = "SEARCH_STARTED";
    public static final String RESTORE_SELECTED = "RESTORE_SELECTED";
    public static final String ON_SEARCH = "ON_SEARCH";
    public static final String DELETE_SELECTED = "DELETE_SELECTED";
    public static final String READ_SELECTED = "READ_SELECTED";
    public static final String UNREAD_SELECTED = "UNREAD_SELECTED";
    private final TextChangeListener textListener;
    private final AppCompatActivity mActivity;
    /**
     * Inflated once in the constructor and reused as the custom view of every ActionMode started
     * later.
     */
    private final View actionModeView;
    private TextView tvSelectedCount;
    private ImageView btnMarkRead;
    private ImageView btnMarkUnread;
    private ImageView btnRestore;
    private ImageView btnDelete;
    private EditText etSearch;
    private ActionMode actionMode;
    private SearchAndSelectCallback callback;
    /**
     * which of the mark read / mark unread options the selection menu shows
     */
    private int currentReadUnreadOption = SELECTION_WITH_NO_READ_UNREAD;
    private boolean isSearchModeActive = false;
    private boolean isSelectionModeActive = false;
    /**
     * whether the restore option is visible in selection mode
     */
    private boolean showRestoreOption = false;

    public SearchAndSelectActionMode(final AppCompatActivity activity) {
        mActivity = activity;
        textListener = new TextChangeListener();
        callback = new SearchAndSelectCallback();
        actionModeView = initViews(activity);
    }

    public void startSearchMode() {
        // Opens the ActionMode first; a newly created mode dispatches ACTION_MODE_STARTED through
        // the callback's onCreateActionMode.
        startActionMode();
        isSearchModeActive = true;
        // On a fresh start the watcher is not attached yet, so clearing the field here does not
        // emit ON_SEARCH.
        etSearch.setText("");
        // Selection is prepared as well, so selection buttons already showing stay visible next to
        // the search field.
        onPrepareSelectionOption();
        onPrepareSearchOption();
        showInputMethod();
        dispatchEvent(SEARCH_STARTED);
    }

    public void stopSearchMode() {
        // The watcher is still attached here, so clearing non-empty text emits ON_SEARCH with an
        // empty string before SEARCH_FINISHED.
        etSearch.setText("");
        etSearch.clearFocus();
        // Requires a running ActionMode, since actionMode is used without a null check; the
        // resulting onDestroyActionMode resets the flags and dispatches the finish events.
        actionMode.finish();
    }

    public void startSelectionMode(final int readUnreadOption, final boolean showRestoreOption) {
        startActionMode();
        isSelectionModeActive = true;
        currentReadUnreadOption = readUnreadOption;
        this.showRestoreOption = showRestoreOption;
        onPrepareSearchOption();
        onPrepareSelectionOption();
        // Hides the soft keyboard, since selection mode involves no typing.
        hideInputMethod();
    }

    public void stopSelectionMode() {
        isSelectionModeActive = false;
        // While search is active the ActionMode stays open for the search field, and only the
        // selection controls are hidden by the call below.
        if (!isSearchModeActive) {
             finishActionMode();
        }
        onPrepareSelectionOption();
    }

    public boolean isSelectionModeActive() {
        return isSelectionModeActive;
    }

    public boolean isSearchModeActive() {
        return isSearchModeActive;
    }

    public void setSelectedCount(final int count) {
        // For example, a count of 3 is shown as "(3)".
        String countText = "(" + String.valueOf(count) + ")";
        tvSelectedCount.setText(countText);
    }

    public void addOnActionModeStarted(final EventListener listener){
        addListener(ACTION_MODE_STARTED,listener);
    }

    public void addOnActionModeFinished(final EventListener listener){
        addListener(ACTION_MODE_FINISHED,listener);
    }

    public void addOnSearchStarted(final EventListener listener){
        addListener(SEARCH_STARTED,listener);
    }

    public void addOnSearchListener(final EventListener listener){
        addListener(ON_SEARCH,listener);
    }

    public void addOnSearchFinishedListener(final EventListener listener){
        addListener(SEARCH_FINISHED,listener);
    }

    public void addOnRestoreSelectedListener(final EventListener listener){
        addListener(RESTORE_SELECTED,listener);
    }

    public void addOnDeleteSelectedListener(final EventListener listener){
        addListener(DELETE_SELECTED,listener);
    }

    public void addOnMarkAllReadSelectedListener(final EventListener listener){
        addListener(READ_SELECTED,listener);
    }

    public void addOnMarkAllUnreadSelectedListener(final EventListener listener){
        addListener(UNREAD_SELECTED,listener);
    }

    /**
     * starts the action mode and the callback
     */
    private void startActionMode() {
        if (callback == null) {
            callback = new SearchAndSelectCallback();
        }
        // Only one ActionMode exists at a time; if one is already running, it and its custom view
        // are reused, for example when selection starts during a search.
        if (actionMode == null) {
            actionMode = mActivity.startSupportActionMode(callback);
            actionMode.setCustomView(actionModeView);
        }
    }

    /**
     * finishes the action mode if one is running.
     */
    private void finishActionMode() {
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    private void onPrepareSearchOption() {
        if (isSearchModeActive) {
            etSearch.setVisibility(View.VISIBLE);
            // Removing before adding keeps the watcher registered once, so repeated calls do not
            // make one edit fire ON_SEARCH several times.
            etSearch.removeTextChangedListener(textListener);
            etSearch.addTextChangedListener(textListener);

        } else {
            etSearch.setVisibility(View.GONE);
        }
    }

    private void onPrepareSelectionOption() {
        if (isSelectionModeActive) {
            // Only the two mark buttons depend on the option; the shared controls are set after
            // the switch.
            switch (currentReadUnreadOption) {
                case SELECTION_WITH_NO_READ_UNREAD:
                    btnMarkRead.setVisibility(View.GONE);
                    btnMarkUnread.setVisibility(View.GONE);
                    break;

                case SELECTION_WITH_READ:
                    btnMarkRead.setVisibility(View.VISIBLE);
                    btnMarkUnread.setVisibility(View.GONE);
                    break;

                case SELECTION_WITH_UNREAD:
                    btnMarkRead.setVisibility(View.GONE);
                    btnMarkUnread.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            // In selection mode delete and the count are always shown, while restore appears only
            // when startSelectionMode asked for it.
            btnRestore.setVisibility(showRestoreOption ? View.VISIBLE : View.GONE);
            btnDelete.setVisibility(View.VISIBLE);
            tvSelectedCount.setVisibility(View.VISIBLE);
        } else {
            btnMarkRead.setVisibility(View.GONE);
            btnMarkUnread.setVisibility(View.GONE);
            btnRestore.setVisibility(View.GONE);
            btnDelete.setVisibility(View.GONE);
            tvSelectedCount.setVisibility(View.GONE);
        }
    }

    /**
     * the action mode view
     *
     * @param activity the activity
     *
     * @return the action mode view
     */
    private View initViews(final AppCompatActivity activity) {
        // Inflated without a parent because the ActionMode hosts it through setCustomView.
        View v = activity.getLayoutInflater().inflate(R.layout.action_mode_select_and_search_item, null);
        etSearch = v.findViewById(R.id.et_search);
        btnMarkRead = v.findViewById(R.id.btn_markread);
        btnMarkRead.setOnClickListener(view -> {
            dispatchEvent(READ_SELECTED);
            // Mark read, mark unread and restore end selection mode after dispatching their event,
            // but the delete button below only dispatches and leaves selection mode running.
            stopSelectionMode();
        });
        btnMarkUnread = v.findViewById(R.id.btn_markunread);
        btnMarkUnread.setOnClickListener(view -> {
            dispatchEvent(UNREAD_SELECTED);
            stopSelectionMode();
        });
        btnRestore = v.findViewById(R.id.btn_restore);
        btnRestore.setOnClickListener(view -> {
            dispatchEvent(RESTORE_SELECTED);
            stopSelectionMode();
        });
        btnDelete = v.findViewById(R.id.btn_delete);
        btnDelete.setOnClickListener(view -> dispatchEvent(DELETE_SELECTED));
        tvSelectedCount = v.findViewById(R.id.tv_count);

        return v;
    }

    private InputMethodManager getInputManager(final AppCompatActivity activity) {
        return (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private void showInputMethod() {
        etSearch.requestFocus();
        getInputManager(mActivity).showSoftInput(etSearch, 0);
    }

    private void hideInputMethod() {
        // The search field's window token identifies the window whose keyboard is hidden, so it
        // works whether or not the field has focus.
        getInputManager(mActivity).hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
    }

    /**
     * for implementation of single search field dispatches the search event when the text changes
     */
    private class TextChangeListener implements TextWatcher {

        /**
         * Snapshot of the text taken just before each edit, compared in onTextChanged.
         */
        protected String beforeTextString = "";

        @Override
        public void afterTextChanged(final Editable s) {

        }

        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            beforeTextString = s.toString();
        }

        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            // Skips edits that leave the text unchanged, for example replacing "a" with "a", so
            // ON_SEARCH fires only on real differences.
            if (beforeTextString.equals(s.toString())) {
                return;
            }
            if (isSearchModeActive) {
                // The event carries the full current text, not only the changed range.
                dispatchEvent(SearchAndSelectActionMode.ON_SEARCH,s.toString());
            }
        }
    }

    private final class SearchAndSelectCallback implements ActionMode.Callback {

        @Override
        public boolean onCreateActionMode(final ActionMode mode, final Menu menu) {
            dispatchEvent(SearchAndSelectActionMode.ACTION_MODE_STARTED);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(final ActionMode mode, final Menu menu) {
            // Returning false reports the menu as unchanged; the action bar has no menu items, and
            // its controls live in the custom view.
            return false;
        }

        @Override
        public boolean onActionItemClicked(final ActionMode mode, final MenuItem item) {
            // No menu item is ever handled here; the buttons in the custom view dispatch their own
            // events.
            return false;
        }

        @Override
        public void onDestroyActionMode(final ActionMode mode) {
            // Runs on every ending of the mode, including dismissal by the system, which is why
            // search state is reset here rather than in stopSearchMode.
            if (isSearchModeActive) {
                hideInputMethod();
                isSearchModeActive = false;
                etSearch.removeTextChangedListener(textListener);
                dispatchEvent(SearchAndSelectActionMode.SEARCH_FINISHED);
            }
            isSelectionModeActive = false;
            dispatchEvent(SearchAndSelectActionMode.ACTION_MODE_FINISHED);
            // Cleared last so that the next startActionMode creates a fresh ActionMode and sets
            // the custom view on it again.
            actionMode = null;
        }
    }
}

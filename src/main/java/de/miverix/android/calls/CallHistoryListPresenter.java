/*
 * Presents the call history list by pairing a view with a CallNoteManager, whose results come back
 * as events that the listeners registered in setUp route to the view. A remote refresh runs first,
 * and the local list is reloaded when the refresh reports new entries, when this is a first load,
 * or when a filter is active. Read, hide, flag and delete changes are applied to the entry objects
 * and redrawn at once, then saved and sent through the manager. If sending throws a
 * DisplayableException, the entries go to the conflict store and no error reaches the view. The
 * isFirstLoad flag is shared between start, fetchEntries, the local load and the refresh handler.
 */
package de.miverix.android.calls;

import android.content.Context;

import de.miverix.android.R;
import de.miverix.android.calls.db.ConflictMessageEntryDAO;
import de.miverix.android.calls.db.MessageEntryDAO;
import de.miverix.android.calls.model.MessageEntry;
import de.miverix.android.common.ui.events.Event;
import de.miverix.android.common.ui.events.EventListener;
import de.miverix.android.common.utils.LogUtil;
import de.miverix.android.login.db.UserAccountDAO;
import de.miverix.android.login.model.UserAccount;
import de.miverix.android.services.push.Notifier;
import de.miverix.annotationprocessing.api.DisplayableException;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class CallHistoryListPresenter implements CallHistoryListContract.Presenter {

    private static final String TAG = "CallHistoryListPresenter";
    private CallHistoryListContract.View mListView;
    /**
     * True until fetchEntries runs. It is passed to the remote refresh as its first-load flag, and
     * in findNewEntriesFinished it forces a local reload even when the refresh found nothing.
     */
    private boolean isFirstLoad = true;
    private boolean isOpenCall = false;
    private CallNoteManager callNoteManager;
    private ConflictMessageEntryDAO conflictMessageEntryDAO;
    /**
     * Source of the main user account, whose id every load, trash and mark-all-read request uses.
     */
    protected UserAccountDAO userAccountDAO;
    protected MessageEntryDAO messageEntryDAO;
    protected Context context;

    protected Notifier notifier;


    /**
     * Registers the event listeners, then clears the flag, type and state filters and the search
     * string so the list starts unfiltered.
     */
    @Override
    public void setUp(final CallNoteManager callNoteManager, final ConflictMessageEntryDAO conflictMessageEntryDAO, final CallHistoryListContract.View listView) {
        this.callNoteManager = callNoteManager;
        this.conflictMessageEntryDAO = conflictMessageEntryDAO;
        this.mListView = listView;
        initCallNoteManagerListener();
        callNoteManager.clearFlagFilter();
        callNoteManager.clearTypeFilter();
        callNoteManager.clearStateFilter();
        callNoteManager.setSearchString(null);
    }

    private void initCallNoteManagerListener() {
        // Both load-complete events share this handler, which tells an initial page from an extra
        // page by the event type.
        EventListener eventListener = this::notifyListView;
        EventListener markAllReadListener = this::markAllReadComplete;

        // replace any listeners registered earlier for these events
        callNoteManager.clearListener(CallNoteManager.EVENT_LOAD_COMPLETE);
        callNoteManager.addListener(CallNoteManager.EVENT_LOAD_COMPLETE, eventListener);

        callNoteManager.clearListener(CallNoteManager.EVENT_LOAD_MORE_COMPLETE);
        callNoteManager.addListener(CallNoteManager.EVENT_LOAD_MORE_COMPLETE, eventListener);

        callNoteManager.clearListener(CallNoteManager.EVENT_LOAD_FINISHED);
        callNoteManager.addListener(CallNoteManager.EVENT_LOAD_FINISHED, event -> onLoadNothingReturn());

        callNoteManager.clearListener(CallNoteManager.EVENT_REFRESH_FINISHED);
        callNoteManager.addListener(CallNoteManager.EVENT_REFRESH_FINISHED, this::findNewEntriesFinished);

        callNoteManager.clearListener(CallNoteManager.MARK_ALL_READ_FINISH);
        callNoteManager.addListener(CallNoteManager.MARK_ALL_READ_FINISH, markAllReadListener);
        // When the manager signals through this listener, the list is reloaded from local data.
        callNoteManager.setFindnewerListener(() -> fetchEntries());
    }

    /**
     * isFirstLoad is reset to true only when no filter is active. The refresh is requested before
     * fetchEntries clears the flag, so the refresh still sees that value.
     */
    @Override
    public void start() {
        callNoteManager.setSearchString(null);
        if (!callNoteManager.isFilterActive()) {
            isFirstLoad = true;
        }
        fetchNewerEntries();
        fetchEntries();
    }

    @Override
    public void fetchEntries() {
        mListView.showLoadingIndicator(true);
        // This is cleared before the local load is requested. On an error the local load sets it
        // back to true, so the next remote refresh counts as a first load again.
        isFirstLoad = false;
        fetchEntriesLocalDataStored();
    }

    @Override
    public void fetchMoreEntries() {
        mListView.showLoadingIndicator(true);
        fetchMoreEntriesLocalDataStored();
    }

    @Override
    public void fetchNewerEntries() {
        mListView.showLoadingIndicator(true);
        fetchNewerRemoteEntries();
    }

    /**
     * Returns at once when the entry already has the requested state. Otherwise the entry is
     * changed and redrawn before any saving, then written locally and sent. If sending throws, the
     * entry goes to the conflict store, and the finally block writes it locally again in either
     * case.
     */
    @Override
    public void updateEntryReadState(final MessageEntry entry, final boolean isChecked) {
        if (entry.isRead() == isChecked) {
            return;
        } else {
            entry.setRead(isChecked);
            notifyListViewAdapter();
            try {
                saveLocal(entry);
                callNoteManager.updateReadState(Collections.singletonList(entry));
            } catch (DisplayableException e) {
                saveConflict(entry);
            } finally {
                saveLocal(entry);
            }
        }
    }

    @Override
    public void updateEntriesReadState(final List<MessageEntry> selectedItems, final boolean isChecked) {
        for (Iterator<MessageEntry> iterator = selectedItems.iterator(); iterator.hasNext(); ) {
            MessageEntry selectedItem = iterator.next();
            if (selectedItem.isRead() == isChecked) {
                iterator.remove();
                continue;
            } else {
                selectedItem.setRead(isChecked);
            }
        }
        notifyListViewAdapter();
        if (!selectedItems.isEmpty()) {
            try {
                saveLocal(selectedItems);
                callNoteManager.updateReadState(selectedItems);
            } catch (DisplayableException e) {
                saveConflict(selectedItems);
            } finally {
                saveLocal(selectedItems);
            }
        }
    }

    /**
     * Unlike the read-state methods there is no early return: the hide flag is set, saved and sent
     * even when the entry already has that value.
     */
    @Override
    public void updateEntryHideState(final MessageEntry entry, final boolean hide) {
        entry.setHide(hide);
        notifyListViewAdapter();
        try {
            saveLocal(entry);
            callNoteManager.updateHideState(Collections.singletonList(entry));
        } catch (DisplayableException e) {
            saveConflict(entry);
        } finally {
            saveLocal(entry);
        }
    }

    @Override
    public void updateEntriesHideState(final List<MessageEntry> entries, final boolean hide) {
        for (MessageEntry entry : entries) {
            entry.setHide(hide);
        }
        notifyListViewAdapter();
        try {
            saveLocal(entries);
            callNoteManager.updateHideState(entries);
        } catch (DisplayableException e) {
            saveConflict(entries);
        } finally {
            saveLocal(entries);

        }
    }

    /**
     * The entry is marked deleted and redrawn first, then deleted and its delete state sent
     * through the manager. On failure it is stored as a one-element conflict list, and no local
     * save is made.
     */
    @Override
    public void deleteEntry(final MessageEntry entry) {
        entry.setDelete(true);
        notifyListViewAdapter();
        try {
            this.callNoteManager.deleteEntry(entry);
            this.callNoteManager.updateDeleteState(Collections.singletonList(entry));
        } catch (DisplayableException e) {
            saveConflict(Collections.singletonList(entry));
        }
    }

    @Override
    public void deleteEntries(final List<MessageEntry> entries) {
        for (MessageEntry entry : entries) {
            entry.setDelete(true);
        }
        notifyListViewAdapter();
        try {
            this.callNoteManager.deleteEntries(entries);
            this.callNoteManager.updateDeleteState(entries);
        } catch (DisplayableException e) {
            saveConflict(entries);
        }
    }

    /**
     * Changes no field itself, so the caller must set the flag on the entry before calling. The
     * entry is then saved, sent, and put in the conflict store on failure, like the other updates.
     */
    @Override
    public void updateFlag(final MessageEntry entry) {
        try {
            saveLocal(entry);
            callNoteManager.updateFlag(entry);
        } catch (DisplayableException e) {
            saveConflict(entry);
        } finally {
            saveLocal(entry);
        }
    }

    /**
     * Re-enables paging and hides the spinner so that a failed load leaves the list usable, then
     * shows the error.
     */
    @Override
    public void showErrorMessage(DisplayableException e) {
        mListView.setLoadMoreAllowed(true);
        mListView.showLoadingIndicator(false);
        mListView.showToast(e);
    }


    /**
     * Trash entries for the main account are read first, deleted through the manager, and then the
     * trash is emptied. An exception from either step is shown to the user and is not stored as a
     * conflict.
     */
    @Override
    public void emptyTrash() {
        UserAccount ac = userAccountDAO.getMainUserAccount();
        List<MessageEntry> trashEntries = callNoteManager.getTrashEntries(ac.getId());
        try {
            callNoteManager.deleteEntries(trashEntries);
            callNoteManager.emptyTrash(ac.getId());
        } catch (DisplayableException e) {
            showErrorMessage(e);
        }
    }

    /**
     * Only requests the change. The view learns of completion through the MARK_ALL_READ_FINISH
     * listener, which calls onMarkAllReadComplete.
     */
    @Override
    public void markAllRead() {
        UserAccount ac = userAccountDAO.getMainUserAccount();
        callNoteManager.markAllRead(ac.getId());
    }

    /**
     * Does nothing when there is no main account. Mode 0 loads the normal list, and any other mode
     * loads the hidden entries.
     */
    protected void fetchEntriesLocalDataStored() {
        UserAccount ac = userAccountDAO.getMainUserAccount();
        if (ac == null) {
        } else {
            try {
                if (mListView.getMode() == 0) {
                    this.callNoteManager.loadForUserId(ac.getId());
                } else {
                    this.callNoteManager.loadHiddenForUserId(ac.getId());
                }
            } catch (DisplayableException e) {
                isFirstLoad = true;
                showErrorMessage(e);
            }
        }
    }

    protected void fetchMoreEntriesLocalDataStored() {
        try {
            UserAccount ac = userAccountDAO.getMainUserAccount();
            if (mListView.getMode() == 0) {
                this.callNoteManager.loadMoreEntries(ac.getId());
            } else {
                this.callNoteManager.loadMoreHiddenEntries(ac.getId());
            }
        } catch (DisplayableException e) {
            showErrorMessage(e);
        }
    }

    /**
     * Without a main account the spinner is hidden and no request is made. The callback hides the
     * spinner only on error; on success, the event handlers below hide it when they run.
     */
    protected void fetchNewerRemoteEntries() {
        UserAccount ac = userAccountDAO.getMainUserAccount();
        if (ac == null) {
            mListView.showLoadingIndicator(false);
            return;
        }
        this.callNoteManager.loadNewMessageEntriesForUser(ac.getId(), isFirstLoad, new CallNoteManager.LoadNewMessageEntriesCallback() {
            @Override
            public void onError() {
                mListView.showLoadingIndicator(false);
            }

            @Override
            public void onLoaded() {
            }
        });
    }

    private void markAllReadComplete(Event event) {
        this.mListView.onMarkAllReadComplete();
    }

    /**
     * Every load event first hides the spinner and re-allows paging, even when it carries no data.
     * The data is then cast to a list of entries without a check and passed to showInitialList or
     * showMoreEntries, depending on the event type.
     */
    private void notifyListView(final Event event) {
        mListView.showLoadingIndicator(false);
        mListView.setLoadMoreAllowed(true);

        if (mListView.isActionModeActive()) {
        }
        if (event.getData() == null) {
            return;
        }
        if (event.getType().equals(CallNoteManager.EVENT_LOAD_COMPLETE)) {
            LogUtil.Companion.d("Call History", "notifyListView EVENT_LOAD_COMPLETE");
            mListView.showInitialList((List<MessageEntry>) event.getData());

        } else if (event.getType().equals(CallNoteManager.EVENT_LOAD_MORE_COMPLETE)) {
            LogUtil.Companion.d("Call History", "notifyListView EVENT_LOAD_MORE_COMPLETE");
            mListView.showMoreEntries((List<MessageEntry>) event.getData());
        }
    }

    /**
     * The event data is unboxed to a boolean, so a null value would throw a NullPointerException.
     * The list is reloaded when that value is true, on a first load, or while any filter is
     * active; an active filter is cleared first and the user is told. Example: with the value
     * false, isFirstLoad false and no filter, only the spinner is hidden.
     */
    private void findNewEntriesFinished(final Event event) {
        if ((boolean) event.getData() || isFirstLoad || callNoteManager.isFilterActive()) {
            // clear active filters before reloading the list
            if (callNoteManager.isFilterActive()) {
                callNoteManager.clearFlagFilter();
                callNoteManager.clearTypeFilter();
                callNoteManager.clearStateFilter();
                mListView.showMessage(R.string.filtering_removed);
            }
            mListView.setLoadMoreAllowed(true);
            fetchEntries();
        } else {
            mListView.showLoadingIndicator(false);
        }

    }

    /**
     * Paging stays disabled until notifyListView, findNewEntriesFinished or showErrorMessage
     * allows it again.
     */
    private void onLoadNothingReturn() {
        mListView.showLoadingIndicator(false);
        mListView.setLoadMoreAllowed(false);
    }

    private void notifyListViewAdapter() {
        mListView.notifyAdapter();
    }

    private void saveConflict(final MessageEntry entry) {
        conflictMessageEntryDAO.save(entry);
    }

    private void saveConflict(final List<MessageEntry> entries) {
        conflictMessageEntryDAO.saveAll(entries);
    }

    private void saveLocal(final MessageEntry entry) {
        callNoteManager.saveMessageEntryLocally(entry);
    }

    private void saveLocal(final List<MessageEntry> entries) {
        callNoteManager.saveMessageEntriesLocally(entries);
    }
}

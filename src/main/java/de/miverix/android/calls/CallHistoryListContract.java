/*
 * Declares the two sides of the call history list screen. The presenter loads pages of message
 * entries and changes their read, hide, flag and delete state. The view renders lists, loading and
 * errors, and reports its mode and action-mode state back to the presenter.
 */
package de.miverix.android.calls;

import de.miverix.android.calls.db.ConflictMessageEntryDAO;
import de.miverix.android.calls.model.MessageEntry;
import de.miverix.android.common.mvp.BasePresenter;
import de.miverix.android.common.mvp.BaseView;
import de.miverix.annotationprocessing.api.DisplayableException;

import java.util.List;

public interface CallHistoryListContract {

    interface Presenter extends BasePresenter {
        /**
         * Must run before any other presenter call, since it supplies the manager, the conflict
         * store and the view that every other method uses.
         */
        void setUp(CallNoteManager callNoteManager, ConflictMessageEntryDAO conflictMessageEntryDAO, View listView);

        void fetchEntries();

        void fetchMoreEntries();

        void fetchNewerEntries();

        void updateEntryReadState(MessageEntry entry, boolean isChecked);

        void updateEntriesReadState(List<MessageEntry> selectedItems, boolean isChecked);

        void updateEntryHideState(MessageEntry entry, boolean isChecked);

        void updateEntriesHideState(List<MessageEntry> entries, boolean isChecked);

        void updateFlag(MessageEntry entry);

        void deleteEntry(MessageEntry entry);

        void deleteEntries(List<MessageEntry> selectedItems);

        void showErrorMessage(DisplayableException e);

        void markAllRead();

        void emptyTrash();
    }

    interface View extends BaseView<Presenter> {

        void setEnableRefresh(boolean enable);

        boolean showLatestCall();

        void showEntryDetail(MessageEntry entry);

        void showInitialList(List<MessageEntry> entries);

        void showMoreEntries(List<MessageEntry> entries);

        /**
         * The presenter loads normal entries when this returns 0 and hidden entries for any other
         * value.
         */
        int getMode();

        void showMessage(int messageResourceId);

        void onMarkAllReadError(List<MessageEntry> entries);

        void onMarkAllReadComplete();

        void setLoadMoreAllowed(boolean isAllowed);

        void showToast(DisplayableException voipException);

        void showLoadingIndicator(boolean loading);

        void notifyAdapter();

        boolean isActionModeActive();

        void showEmptyList();
    }

}

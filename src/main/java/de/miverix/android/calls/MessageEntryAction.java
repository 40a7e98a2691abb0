/*
 * Declares callback interfaces for the call list. UpdateListener receives read, hide, delete and
 * flag changes for one or several entries, plus a denied permission. ItemListener receives taps on
 * an entry, with its position, and share requests.
 */
package de.miverix.android.calls;

import de.miverix.android.calls.model.MessageEntry;

import java.util.List;

public interface MessageEntryAction {


    interface UpdateListener {

        void onUpdateEntriesHideState(final List<MessageEntry> entries, final boolean newValue);

        void onUpdateEntryHideState(final MessageEntry entry, final boolean newValue);

        void onUpdateEntriesReadState(final List<MessageEntry> entries, final boolean newValue);

        void onUpdateEntryReadState(final MessageEntry entry, final boolean newValue);

        void onDeleteEntry(final MessageEntry entry);

        void onDeleteEntries(final List<MessageEntry> entries);

        void onFlagUpdated(final MessageEntry entry);

        /**
         * Overload of onFlagUpdated that also carries the new flag value.
         */
        void onFlagUpdated(final MessageEntry entry, final boolean newValue);

        void onPermissionDenied();
    }

    interface ItemListener {

        void onItemClicked(MessageEntry entry, int position);

        void onShareClicked(final MessageEntry entry);
    }


}

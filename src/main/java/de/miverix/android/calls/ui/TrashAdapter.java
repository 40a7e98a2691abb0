/*
 * Backs a swipeable list of trashed message entries, binding each row and routing taps, long
 * presses, swipe options and flag picks to the item and update listeners. generateView builds a
 * row once, and fillValues rebinds it on every pass with handlers that capture the row position.
 * Multi-selection is kept as a list of positions shared with the action mode through
 * setSelectedCount, and any single-row removal shifts those positions down. The action-mode event
 * listeners are built in the constructor but reach the action mode only through
 * enableActionModeItemListener.
 */
package de.miverix.android.calls.ui;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.daimajia.swipe.util.Attributes;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import de.miverix.android.R;
import de.miverix.android.calls.MessageEntryAction;
import de.miverix.android.calls.model.MessageEntry;
import de.miverix.android.calls.model.MessageState;
import de.miverix.android.common.tracking.AnalyticsHelper;
import de.miverix.android.common.ui.events.EventListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrashAdapter extends BaseSwipeAdapter {

    private Context context;
    private MessageEntryAction.ItemListener itemListener;
    private MessageEntryAction.UpdateListener stateListener;
    /**
     * Owns the selection toolbar; the adapter starts and stops it and reports the selected count
     * to it.
     */
    private SearchAndSelectActionMode actionMode;
    /**
     * Each element pairs an event name at index 0 with its EventListener at index 1, and
     * enableActionModeItemListener casts them in that order.
     */
    private List<Object[]> actionModeEventListeners = new ArrayList<>();
    /**
     * Backing list for the rows; setMessageEntries swaps in the caller's list object, so later
     * edits here act on that same list.
     */
    private List<MessageEntry> messageEntries = new ArrayList<>();
    /**
     * Holds indices into messageEntries, not entries, in the order they were selected; they must
     * be shifted whenever a row above them is removed.
     */
    private List<Integer> selectedEntries = new ArrayList<>();
    /**
     * -1 means none; the row at this index is drawn as selected even when it is not in
     * selectedEntries.
     */
    private int lastClickedPosition = -1;
    /**
     * -1 means none; the row at this index gets the light gray background, and a long press resets
     * it to -1.
     */
    private int mSelectedPosition = -1;
    /**
     * False while selection mode runs, and applied to each row's swipe layout in fillValues.
     */
    private boolean isSwipeEnabled = true;
    /**
     * Row last bound at mSelectedPosition, kept so a long press can reset its background to white.
     */
    private CallListEntry selectedHolder;
    /**
     * Overwritten on each fillValues call, so it holds the swipe layout of the most recently bound
     * row.
     */
    private SwipeLayout swipeLayout;

    /**
     * Prepares the action-mode listener pairs without registering them, and uses the swipe
     * library's Single mode so that only one row can be open at a time.
     */
    public TrashAdapter(Context context, final MessageEntryAction.ItemListener itemListener,
                        final MessageEntryAction.UpdateListener stateListener, SearchAndSelectActionMode actionMode) {
        this.context = context;
        this.itemListener = itemListener;
        this.stateListener = stateListener;
        this.actionMode = actionMode;
        initOptionActionModeListener();
        setMode(Attributes.Mode.Single);
    }

    /**
     * Notifies so the old and new highlighted rows are redrawn.
     */
    public void setLastClicked(int position) {
        this.lastClickedPosition = position;
        this.notifyDataSetChanged();
    }

    public int getLastClicked() {
        return lastClickedPosition;
    }

    /**
     * Returns a one-based index: a match at index 0 gives 1, and an id that is not found also
     * gives 1.
     */
    public int getItemPositionById(String messageEntryId) {
        for (int i = 0; i < messageEntries.size(); i++) {
            if (messageEntries.get(i).getIdentifier().equals(messageEntryId)) {
                return i + 1;
            }
        }

        return 1;
    }

    /**
     * A null list leaves the adapter empty, and the rows are redrawn in both cases.
     */
    public void refreshMessageEntries(List<MessageEntry> newMessageEntries) {
        this.messageEntries.clear();
        if (newMessageEntries != null) {
            this.messageEntries.addAll(newMessageEntries);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends at the end; a null or empty list changes nothing and triggers no redraw.
     */
    public void addMessageEntries(List<MessageEntry> messageEntries) {
        if (messageEntries != null && !messageEntries.isEmpty()) {
            this.messageEntries.addAll(messageEntries);
            notifyDataSetChanged();
        }
    }

    /**
     * Matches by identifier. If the incoming entry is no longer hidden, it has left the trash and
     * its row is removed; if it is still hidden, it replaces the old entry at the same index. An
     * unknown id changes nothing.
     */
    public void updateMessageEntry(MessageEntry messageEntry) {
        MessageEntry existingEntry = null;

        for (MessageEntry entry : messageEntries) {
            if (entry.getIdentifier().equals(messageEntry.getIdentifier())) {
                existingEntry = entry;
                break;
            }
        }

        if (existingEntry != null) {
            // The index is taken before any removal, so the replace branch writes to the matched
            // slot.
            int index = messageEntries.indexOf(existingEntry);
            if (!messageEntry.isHide())
                messageEntries.remove(existingEntry);
            else
                messageEntries.set(index, messageEntry);
            notifyDataSetChanged();
        }
    }

    public void setMessageEntries(List<MessageEntry> messageEntries) {
        this.messageEntries = messageEntries;
        notifyDataSetChanged();
    }

    /**
     * Replaces known entries in place and puts new ones at the front. For example, [A,B] updated
     * with [C,B'] gives [C,A,B] after C, and then B' overwrites index 2, giving [C,A,B']. The map
     * is built before the loop, so two incoming entries with the same new id are both inserted. No
     * redraw is triggered here.
     */
    public void updateMessageEntries(List<MessageEntry> messageEntries) {
        Map<String, MessageEntry> existingMap = new HashMap<>();

        for (MessageEntry entry : this.messageEntries) {
            existingMap.put(entry.getIdentifier(), entry);
        }

        for (MessageEntry entry : messageEntries) {
            MessageEntry existingEntry = existingMap.get(entry.getIdentifier());

            if (existingEntry == null) {
                this.messageEntries.add(0, entry);
            } else {
                this.messageEntries.set(this.messageEntries.indexOf(existingEntry), entry);
            }
        }
    }

    /**
     * Changes only the local entries and tells neither listener.
     */
    public void markAllRead() {
        for (MessageEntry messageEntry : this.messageEntries) {
            messageEntry.setRead(true);
        }

        notifyDataSetChanged();
    }

    /**
     * Clears the selection as well, so no stale positions remain for the empty list.
     */
    public void emptyTrash() {
        selectedEntries.clear();
        messageEntries.clear();
        notifyDataSetChanged();
    }

    @Override
    public View generateView(int i, ViewGroup viewGroup) {
        final CallListEntry callListEntry = CallListEntry_.build(context);

        callListEntry.swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {

            }

            @Override
            public void onOpen(SwipeLayout layout) {

            }

            @Override
            public void onStartClose(SwipeLayout layout) {

            }

            @Override
            public void onClose(SwipeLayout layout) {
                callListEntry.swipeOptions.setVisibility(View.VISIBLE);
                callListEntry.tapFlagOptions.setVisibility(View.GONE);
            }

            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

            }

            @Override
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

            }
        });

        return callListEntry;
    }

    /**
     * Runs on every bind. Each handler captures this position, so all of them are reattached here
     * rather than in generateView.
     */
    @Override
    public void fillValues(final int position, View view) {
        swipeLayout = (SwipeLayout) view.findViewById(R.id.swipe);
        final MessageEntry messageEntry = (MessageEntry) getItem(position);
        final CallListEntry callListEntry = (CallListEntry) view;

        callListEntry.optDelete.setText(R.string.delete);
        callListEntry.setMessageEntry(messageEntry);
        // Each handler closes over this position and entry, and some look the entry up again by
        // position when they fire.
        callListEntry.item.setOnClickListener(onItemClicked(callListEntry, messageEntry, position));
        callListEntry.item.setOnLongClickListener(onLongClickItem(callListEntry, messageEntry, position));
        callListEntry.optShare.setOnClickListener(onShareClicked(position));
        callListEntry.optRestore.setOnClickListener(onRestoreClicked(callListEntry, messageEntry, position));
        callListEntry.optDelete.setOnClickListener(onDeleteClicked(callListEntry, messageEntry,position));
        callListEntry.flag.setOnClickListener(onFlagClickedToSwipe(callListEntry, position));
        callListEntry.flagNone.setOnClickListener(onFlagSelected(callListEntry, position, callListEntry.flagNone.getId()));
        callListEntry.flagGreen.setOnClickListener(onFlagSelected(callListEntry, position, callListEntry.flagGreen.getId()));
        callListEntry.flagBlue.setOnClickListener(onFlagSelected(callListEntry, position, callListEntry.flagBlue.getId()));
        callListEntry.flagYellow.setOnClickListener(onFlagSelected(callListEntry, position, callListEntry.flagYellow.getId()));
        callListEntry.flagRed.setOnClickListener(onFlagSelected(callListEntry, position, callListEntry.flagRed.getId()));

        // The swipe action offers the opposite of the current state: a read entry shows "unread"
        // and its handler marks it unread.
        if (messageEntry.isRead()) {
            callListEntry.optReadUnreadTv.setText(context.getResources().getString(R.string.unread));
            callListEntry.optReadUnreadTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_markunread, 0, 0);
            callListEntry.optReadUnreadTv.setOnClickListener(onUnreadClicked(position));
        } else {
            callListEntry.optReadUnreadTv.setText(context.getResources().getString(R.string.read));
            callListEntry.optReadUnreadTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_markread, 0, 0);
            callListEntry.optReadUnreadTv.setOnClickListener(onReadClicked(position));
        }

        // The last-clicked row is shown as selected whatever the selection list holds.
        if (position == lastClickedPosition) {
            callListEntry.setSelected(messageEntry, true);
        } else {
            callListEntry.setSelected(messageEntry, isItemSelected(position));
        }

        // Swipe is off during selection mode so that swipes do not compete with taps that toggle
        // selection.
        swipeLayout.setSwipeEnabled(isSwipeEnabled);

        // Background priority runs from the highlighted position (light gray), to a view already
        // marked selected (pressed), to white.
        if (position == mSelectedPosition) {
            selectedHolder = callListEntry;
            callListEntry.item.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.lightGray)
            );
        } else {
            if (callListEntry.item.isSelected()) {
                callListEntry.item.setBackgroundColor(
                        ContextCompat.getColor(context, R.color.pressed)
                );
            } else
                callListEntry.item.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.white)
                );
        }
        // Registers this row with the base adapter's item manager under its position, which the
        // open, close and isOpen calls by position rely on.
        mItemManger.bindView(callListEntry, position);
    }

    @Override
    public int getCount() {
        return messageEntries.size();
    }

    @Override
    public Object getItem(int position) {
        return messageEntries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift whenever rows are removed.
        return position;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    /**
     * Zero-based, returning -1 when no entry has the same identifier.
     */
    public int getItemPosition(final MessageEntry messageEntry) {
        for(int i = 0; i < messageEntries.size(); i++) {
            if (messageEntries.get(i).getIdentifier().equals(messageEntry.getIdentifier())) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Returns a new list, so callers can change it without changing the rows.
     */
    public ArrayList<MessageEntry> getData() {
        return new ArrayList<>(messageEntries);
    }

    /**
     * Clears any highlight first. In selection mode it toggles the row, and deselecting the last
     * row ends the mode. Otherwise it starts selection mode, passing the read state of the pressed
     * entry, and selects the row. Returning true consumes the press, so the click handler does not
     * also fire.
     */
    private View.OnLongClickListener onLongClickItem(final CallListEntry holder, final MessageEntry messageEntry, final int position) {
        return view -> {
            mSelectedPosition = -1;

            if (selectedHolder != null) {
                selectedHolder.item.setBackgroundColor(
                        ContextCompat.getColor(context, R.color.white)
                );
            }

            if (actionMode.isSelectionModeActive()) {
                if (holder.item.isSelected()) {
                    setItemSelected(holder, messageEntry, position, false);

                    if (selectedEntries.isEmpty()) {
                        stopSelectionMode();
                        closeAllOpenItems();
                    }
                } else {
                    setItemSelected(holder, messageEntry, position, true);
                }
            } else {
                // The mode is started only when nothing is selected yet; in either case the row is
                // then selected.
                if (selectedEntries.isEmpty()) {
                    startSelectionMode(messageEntry.isRead());
                    closeAllOpenItems();
                    notifyDataSetChanged();
                }

                setItemSelected(holder, messageEntry, position, true);
            }

            return true;
        };
    }

    /**
     * In selection mode a tap toggles the row exactly as a long press does; otherwise the tap goes
     * to the item listener and any open row is closed.
     */
    private View.OnClickListener onItemClicked(final CallListEntry holder, final MessageEntry messageEntry, final int position) {
        return view -> {
            if (actionMode.isSelectionModeActive()) {
                if (holder.item.isSelected()) {
                    setItemSelected(holder, messageEntry, position, false);

                    if (selectedEntries.isEmpty()) {
                        stopSelectionMode();
                        closeAllOpenItems();
                    }
                } else {
                    setItemSelected(holder, messageEntry, position, true);
                }
            } else {
                itemListener.onItemClicked(messageEntry, position);
                closeAllOpenItems();
            }
        };
    }

    /**
     * The entry is read from the list at click time, using the position captured at bind time.
     */
    private View.OnClickListener onReadClicked(final int position) {
        return view -> {
            AnalyticsHelper.trackEvent("call_history_swipe_read", null);
            closeItem(position);

            MessageEntry messageEntry = messageEntries.get(position);
            stateListener.onUpdateEntryReadState(messageEntry, true);
        };
    }

    private View.OnClickListener onUnreadClicked(final int position) {
        return view -> {
            AnalyticsHelper.trackEvent("call_history_swipe_unread", null);
            closeItem(position);

            MessageEntry messageEntry = messageEntries.get(position);
            stateListener.onUpdateEntryReadState(messageEntry, false);
        };
    }

    private View.OnClickListener onShareClicked(final int position) {
        return view -> {
            AnalyticsHelper.trackEvent("call_history_swipe_share", null);
            closeItem(position);

            MessageEntry messageEntry = messageEntries.get(position);
            itemListener.onShareClicked(messageEntry);
        };
    }

    /**
     * Goes straight to restoreItem, with no confirmation step.
     */
    private View.OnClickListener onRestoreClicked(final CallListEntry holder, final MessageEntry messageEntry, final int position) {
        return view -> {
            AnalyticsHelper.trackEvent("call_history_swipe_restore", null);
            restoreItem(messageEntry, position);
        };
    }

    public View.OnClickListener onDeleteClicked(final CallListEntry holder, final MessageEntry messageEntry, final int position) {
        return view -> deleteItem(messageEntry, position);
    }

    /**
     * Opening swaps the swipe option panel for the flag picker before the row slides open, and
     * closing swaps them back. The row's close listener also restores the panel when the row is
     * closed another way.
     */
    private View.OnClickListener onFlagClickedToSwipe(final CallListEntry holder, final int position) {
        return view -> {
            if (isOpen(position)) {
                closeItem(position);

                holder.swipeOptions.setVisibility(View.VISIBLE);
                holder.tapFlagOptions.setVisibility(View.GONE);
            } else {
                holder.swipeOptions.setVisibility(View.GONE);
                holder.tapFlagOptions.setVisibility(View.VISIBLE);

                openItem(position);
            }
        };
    }

    /**
     * Maps the tapped flag view id to a state, with "none" mapping to GRAY. It then closes the
     * row, resets the panels and stores the state on the entry before notifying the listener.
     */
    private View.OnClickListener onFlagSelected(final CallListEntry holder, final int position, final int flagId) {
        return view -> {
            MessageState state = null;

            switch(flagId) {
                case R.id.options_flag_none:
                    state = MessageState.GRAY;
                    break;
                case R.id.options_flag_green:
                    state = MessageState.GREEN;
                    break;
                case R.id.options_flag_blue:
                    state = MessageState.BLUE;
                    break;
                case R.id.options_flag_yellow:
                    state = MessageState.YELLOW;
                    break;
                case R.id.options_flag_red:
                    state = MessageState.RED;
                    break;
            }

            closeItem(position);
            holder.swipeOptions.setVisibility(View.VISIBLE);
            holder.tapFlagOptions.setVisibility(View.GONE);

            MessageEntry messageEntry = messageEntries.get(position);
            // The entry in the list is changed in place, and the listener receives that same
            // object.
            messageEntry.setState(state);
            stateListener.onFlagUpdated(messageEntry);
        };
    }

    /**
     * Adds or removes the same listener instances, so a disable undoes exactly what an enable
     * registered.
     */
    public void enableActionModeItemListener(boolean enable) {
        if (enable) {
            for (Object[] listenerData : actionModeEventListeners) {
                actionMode.addListener((String) listenerData[0], (EventListener) listenerData [1]);
            }
        } else {
            for (Object[] listenerData : actionModeEventListeners) {
                actionMode.removeListener((String) listenerData[0], (EventListener) listenerData [1]);
            }
        }
    }

    /**
     * Removes the row, drops its position from the selection and updates the count, then shifts
     * higher positions down. For example, selected [2,5] and restoring 2 leaves [4]. The (Integer)
     * cast makes remove work by value rather than by index.
     */
    public void restoreItem(MessageEntry messageEntry, int position) {
        closeItem(position);
        messageEntries.remove(position);

        if (selectedEntries.remove((Integer) position)) {
            updateSelectedCountText();
        }

        updateSelectedMessagesPosition(position);
        // Passing false for the hide state takes the entry out of the trash.
        stateListener.onUpdateEntryHideState(messageEntry, false);
    }

    /**
     * Asks first, using the one-item title. Only Yes removes the row and adjusts the selection the
     * same way as restoreItem. The Cancel button just dismisses, while a cancel by back press or
     * an outside touch closes open rows.
     */
    public void deleteItem(MessageEntry messageEntry, int position) {
        String quantity = String.format(context.getResources().getString(R.string.delete_n_item), 1);
        String warning = context.getResources().getString(R.string.delete_warning);

        new MaterialAlertDialogBuilder(context)
                .setTitle(quantity)
                .setMessage(warning)
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                }).setPositiveButton(R.string.yes, (dialog, which) -> {
            closeItem(position);
            messageEntries.remove(position);

            if (selectedEntries.remove((Integer) position)) {
                updateSelectedCountText();
            }

            updateSelectedMessagesPosition(position);
            stateListener.onDeleteEntry(messageEntry);
        }).setOnCancelListener(dialogInterface -> closeAllOpenItems())
                .show();
    }

    /**
     * The bounds check guards only the list removal; the selection update, the position shift and
     * the delete callback run for any position.
     */
    public void deleteItemWithoutDialog(MessageEntry messageEntry, int position) {
        closeItem(position);
        if (position >= 0 && position < messageEntries.size()) {
        messageEntries.remove(position);
        }

        if (selectedEntries.remove((Integer) position)) {
            updateSelectedCountText();
        }

        updateSelectedMessagesPosition(position);
        stateListener.onDeleteEntry(messageEntry);
    }

    /**
     * Builds one listener for each action-mode event. The read, unread and restore handlers use
     * selectedEntries before clearing it, so that order must be kept. ACTION_MODE_FINISHED clears
     * the selection without calling stopSelectionMode.
     */
    private void initOptionActionModeListener() {
        EventListener searchListener = (data) -> {
            closeAllOpenItems();
        };

        actionModeEventListeners.add(new Object[] {"SEARCH_STARTED", searchListener});

        EventListener onSearchListener = (data) -> {
            clearEntriesSelection();
            stopSelectionMode();
            closeAllOpenItems();
        };

        actionModeEventListeners.add(new Object[] {"ON_SEARCH", onSearchListener});

        EventListener finishListener = (data) -> {
            clearEntriesSelection();
            closeAllOpenItems();
            notifyDataSetChanged();
        };

        actionModeEventListeners.add(new Object[] {"ACTION_MODE_FINISHED", finishListener});

        EventListener readListener = (data) -> {
            onMarkMessageEntriesRead();
            clearEntriesSelection();
            closeAllOpenItems();
        };

        actionModeEventListeners.add(new Object[] {"READ_SELECTED", readListener});

        EventListener unreadListener = (data) -> {
            onMarkMessageEntriesUnread();
            clearEntriesSelection();
            closeAllOpenItems();
        };

        actionModeEventListeners.add(new Object[] {"UNREAD_SELECTED", unreadListener});

        EventListener restoreListener = (data) -> {
            onRestoreMultipleMessageEntries();
            clearEntriesSelection();
            closeAllOpenItems();
        };

        actionModeEventListeners.add(new Object[] {"RESTORE_SELECTED", restoreListener});

        // Uses a singular title for one selection and a plural title for more, and an empty title
        // when nothing is selected. Cancel calls dialog.cancel(), so it reaches the same cancel
        // listener as a back press and closes open rows.
        EventListener deleteListener = (data) -> {
            String quantity = selectedEntries.size() == 1 ?
                    String.format(context.getResources().getString(R.string.delete_n_item), selectedEntries.size()) :
                    selectedEntries.size() > 1 ?
                            String.format(context.getResources().getString(R.string.delete_n_items), selectedEntries.size()) :
                            "";
            String warning = context.getResources().getString(R.string.delete_multiple_warning);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(quantity);
            builder.setMessage(warning);

            // Entries are resolved from positions before the selection is cleared.
            builder.setPositiveButton(R.string.yes, (dialog, which) -> {
                onDeleteMultipleMessageEntries();
                clearEntriesSelection();
                stopSelectionMode();
                closeAllOpenItems();
            });

            builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
                dialog.cancel();
            });

            builder.setOnCancelListener(onCancelListener -> {
                closeAllOpenItems();
            });

            builder.show();
        };

        actionModeEventListeners.add(new Object[] {"DELETE_SELECTED", deleteListener});
    }

    /**
     * Collects entries in the order they were selected, not in list order.
     */
    private void onMarkMessageEntriesUnread() {
        List<MessageEntry> messageEntriesToUpdate = new ArrayList<>();

        for (int position : selectedEntries) {
            MessageEntry entry = messageEntries.get(position);
            messageEntriesToUpdate.add(entry);
        }

        stateListener.onUpdateEntriesReadState(messageEntriesToUpdate, false);
    }

    private void onMarkMessageEntriesRead() {
        List<MessageEntry> messageEntriesToUpdate = new ArrayList<>();

        for (int position : selectedEntries) {
            MessageEntry entry = messageEntries.get(position);
            messageEntriesToUpdate.add(entry);
        }

        stateListener.onUpdateEntriesReadState(messageEntriesToUpdate, true);
    }

    /**
     * Resolves the entries before removing them, so the positions are still valid. removeAll
     * matches by equals, and the clearEntriesSelection call that follows redraws the list.
     */
    private void onRestoreMultipleMessageEntries() {
        List<MessageEntry> messageEntriesToRestore = getSortedSelectedEntries();
        messageEntries.removeAll(messageEntriesToRestore);
        stateListener.onUpdateEntriesHideState(messageEntriesToRestore, false);
    }

    private void onDeleteMultipleMessageEntries() {
        List<MessageEntry> messageEntriesToDelete = getSortedSelectedEntries();
        messageEntries.removeAll(messageEntriesToDelete);
        stateListener.onDeleteEntries(messageEntriesToDelete);
    }

    /**
     * Keeps the position list and the row view in step, then pushes the new count to the action
     * mode.
     */
    private void setItemSelected(CallListEntry holder, MessageEntry messageEntry, int position, boolean selected) {
        if (selected) {
            selectedEntries.add(position);
            holder.item.setSelected(selected);
            holder.setSelected(messageEntry, selected);
        } else {
            selectedEntries.remove((Integer) position);
            holder.item.setSelected(selected);
            holder.setSelected(messageEntry, selected);
        }

        updateSelectedCountText();
    }

    private boolean isItemSelected(int position) {
        return selectedEntries.contains(position);
    }

    private void updateSelectedCountText() {
        actionMode.setSelectedCount(selectedEntries.size());
    }

    /**
     * Shifts only positions above the removed one; a position equal to it must already have been
     * dropped by the caller. For example, selected [1,4] with lastClicked 6 and removal at 3 gives
     * [1,3] and 5.
     */
    private void updateSelectedMessagesPosition(int removedPosition) {
        for (int i = 0; i < selectedEntries.size(); i++) {
            if (selectedEntries.get(i) > removedPosition) {
                selectedEntries.set(i, selectedEntries.get(i) - 1);
            }
        }

        if (lastClickedPosition > removedPosition) {
            lastClickedPosition = lastClickedPosition - 1;
        }
    }

    /**
     * Passes 1 to the action mode when the long-pressed entry is read and 2 otherwise. Swipe is
     * disabled and the list redrawn before the mode starts.
     */
    private void startSelectionMode(boolean messageEntryIsRead) {
        int item = messageEntryIsRead ? 1 : 2;
        isSwipeEnabled = false;
        notifyDataSetChanged();
        actionMode.startSelectionMode(item, true);
    }

    private void stopSelectionMode() {
        actionMode.stopSelectionMode();
        isSwipeEnabled = true;
        notifyDataSetChanged();
    }

    /**
     * Re-enables swipe but leaves the action mode running; callers that need it ended also call
     * stopSelectionMode.
     */
    private void clearEntriesSelection() {
        selectedEntries.clear();
        isSwipeEnabled = true;
        notifyDataSetChanged();
    }

    /**
     * The no-argument Handler binds to the calling thread's Looper, so this must be called from a
     * thread that has one, such as the main thread.
     */
    public void closeAllOpenItems() {
        // Close on the next loop pass, after the current callbacks have finished
        new Handler().post(this::closeAllItems);
    }

    /**
     * Sorts the positions ascending, for example [5,1,3] gives the entries at 1, 3 and 5, and
     * reads them while the list is still unchanged.
     */
    private List<MessageEntry> getSortedSelectedEntries() {
        int[] positions = new int[selectedEntries.size()];

        for (int i = 0; i < selectedEntries.size(); i++) {
            positions[i] = selectedEntries.get(i);
        }

        Arrays.sort(positions);
        List<MessageEntry> entriesSelected = new ArrayList<>();

        for (int sortedPosition : positions) {
            MessageEntry entry = messageEntries.get(sortedPosition);
            entriesSelected.add(entry);
        }

        return entriesSelected;
    }

    /**
     * Unlike emptyTrash, this leaves selectedEntries untouched.
     */
    public void clear() {
        messageEntries.clear();
        notifyDataSetChanged();
    }

    /**
     * -1 removes the highlight, and the list is redrawn so the background changes.
     */
    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
        notifyDataSetChanged();
    }
}

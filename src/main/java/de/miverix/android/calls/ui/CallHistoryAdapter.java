/*
 * Backs a swipeable list of call history entries. It holds the entries in memory, binds each one
 * into a CallListEntry row, and turns row taps, long presses and swipe buttons into calls on the
 * item and update listeners. Long presses start a multi-select mode driven through the shared
 * action mode object, and selected rows are tracked as list positions that delete and undo keep in
 * step by shifting them. Action mode events arrive through name and listener pairs built in the
 * constructor, which only take effect once enableActionModeItemListener(true) registers them.
 * Deletes remove rows at once, report the hide state, and offer a snackbar undo that puts the rows
 * back.
 */
package de.miverix.android.calls.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.daimajia.swipe.util.Attributes;
import com.google.android.material.snackbar.Snackbar;

import de.miverix.android.R;
import de.miverix.android.calls.MessageEntryAction;
import de.miverix.android.calls.model.MessageEntry;
import de.miverix.android.calls.model.MessageState;
import de.miverix.android.common.tracking.AnalyticsHelper;
import de.miverix.android.common.ui.events.EventListener;
import de.miverix.android.common.utils.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CallHistoryAdapter extends BaseSwipeAdapter {

    private Context context;

    /**
     * Receives row taps and share requests; the adapter does not change entries for these itself.
     */
    private final MessageEntryAction.ItemListener itemListener;
    /**
     * Receives read, flag and hide changes; the swipe read buttons only report the change to it
     * and never set the read flag here.
     */
    private final MessageEntryAction.UpdateListener stateListener;
    /**
     * Shared selection and search state; its selection flag decides whether a tap toggles
     * selection or opens an entry.
     */
    private SearchAndSelectActionMode actionMode;

    private View convertView;

    /**
     * Backing list for every row. setMessageEntries replaces it with the caller's own list, and
     * the multi-delete undo replaces it with a backup copy, so the field object can change.
     */
    private List<MessageEntry> messageEntries = new ArrayList<>();
    /**
     * Each element is a two-slot array holding an event name string and the EventListener for it,
     * kept so the same instances can be added and later removed.
     */
    private List<Object[]> actionModeEventListeners = new ArrayList<>();
    /**
     * Positions in messageEntries in the order they were selected, not sorted; they must be
     * shifted whenever a row is removed or reinserted above them.
     */
    private List<Integer> selectedEntries = new ArrayList<>();
    
    /**
     * Position drawn as selected during binding, or -1 for none; delete and undo shift it the same
     * way as the selected positions.
     */
    private int lastClickedPosition = -1;
    /**
     * Identifier used to find lastClickedPosition again after the list changes under it.
     */
    private String lastSelectedEntryIdentifier;

    /**
     * Row painted light gray when bound, or -1 for none; a long press clears it.
     */
    private int mSelectedPosition=-1;
    /**
     * Applied to every row on bind; turned off while selection mode runs so rows cannot be swiped
     * open.
     */
    private boolean isSwipeEnabled = true;
    /**
     * Row last painted for mSelectedPosition, so a long press can repaint it white without a
     * rebind.
     */
    private CallListEntry selectedHolder;
    /**
     * Swipe layout of the most recently bound row, used only as the anchor view for undo
     * snackbars.
     */
    private SwipeLayout swipeLayout;
    private Snackbar snackbar;

    public CallHistoryAdapter(Context ct, MessageEntryAction.ItemListener listener,
                              MessageEntryAction.UpdateListener statelistener, SearchAndSelectActionMode am) {
        super();
        this.context = ct;
        this.itemListener = listener;
        this.stateListener = statelistener;
        this.actionMode = am;
        // Only builds the event listener pairs; nothing reaches the action mode until
        // enableActionModeItemListener(true) is called.
        initOptionActionModeListener();
        // Single mode lets the swipe library keep at most one row open at a time.
        setMode(Attributes.Mode.Single);
    }

    public void setLastClicked(int lastClicked) {
        lastClickedPosition = lastClicked;
        notifyDataSetChanged();
    }

    public int getLastClicked() {
        return lastClickedPosition;
    }

    /**
     * Returns one more than the index of the first entry whose identifier equals callId, so an
     * entry at index 0 gives 1; an unknown id also gives 1.
     */
    public int getItemPositionById(String callId) {
        for (int i = 0; i < messageEntries.size(); i++) {
            if (messageEntries.get(i).getIdentifier().equals(callId)) {
                return i + 1;
            }
        }
        return 1;
    }

    /**
     * Appends entries whose identifiers are not already in the list, then sorts newest first
     * unless the caller says the data is already sorted. A null or empty list changes nothing and
     * notifies nothing.
     */
    public void addMessageEntries(List<MessageEntry> data, boolean isSorted) {
        if (data != null && !data.isEmpty()) {
            // Check for duplicate entries
            if (messageEntries.size() > 0) {
                // Duplicates are collected first and removed afterwards so the loops never change
                // a list they are walking; removeAll changes the caller's data list. Example:
                // existing ids A,B and incoming B,C leave only C to append.
                List<MessageEntry> duplicateData = new ArrayList<>();
                for (MessageEntry e1 : messageEntries) {
                    for (MessageEntry e2 : data) {
                        if (e1.getIdentifier().equals(e2.getIdentifier())) {
                            LogUtil.Companion.e("CallHistoryAdapter", "remove duplicate id: " + e2.getIdentifier(), null);
                            duplicateData.add(e2);
                        }
                    }
                }
                data.removeAll(duplicateData);
            }
            messageEntries.addAll(data);
            // With isSorted true the new entries are appended as given, after the existing ones,
            // with no merge.
            if(!isSorted){
                sortEntries();
            }
            notifyDataSetChanged();

        }
    }

    /**
     * Updates one message entry
     * @param entry the updated entry to be added to the list
     */
    public void updateMessageEntry(MessageEntry entry){
        // Returns quietly on an empty list, a null entry or a null identifier.
        if(messageEntries.isEmpty())return;
        if(entry == null) return;
        String identifier = entry.getIdentifier();
        if(identifier == null) return;

        MessageEntry messageEntry = null;
        for(MessageEntry message: messageEntries){

                if(message.getIdentifier() != null && message.getIdentifier().equals(identifier)){
                    messageEntry = message;
                    break;
                }

        }
        // Entries are matched by identifier, and the new object takes the old one's position.
        if(messageEntry != null){
            int position = messageEntries.indexOf(messageEntry);
            messageEntries.set(position,entry);
            notifyDataSetChanged();

            // A hidden update removes the row right away and offers undo at the same position,
            // passing false so undo does not reselect it.
            if(entry.isHide()){
                messageEntries.remove(entry);
                notifyDataSetChanged();
                showUndoDeleteMessageEntry(entry, false, position);
            }

        }

    }

    /**
     * Copies data into the current list object rather than keeping the caller's list; null just
     * empties it.
     */
    public void refreshMessageEntries(List<MessageEntry> data){
        messageEntries.clear();
        if(data != null) {
            messageEntries.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Sets the flag on the entries directly; unlike the swipe read buttons, nothing is sent to the
     * update listener.
     */
    public void markAllRead() {
        for(MessageEntry entry: messageEntries) {
            entry.setRead(true);
        }
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list itself, so later adds, removes and deletes here change that list
     * too.
     */
    public void setMessageEntries(List<MessageEntry> messageEntries) {
        this.messageEntries = messageEntries;
        notifyDataSetChanged();
    }

    /**
     * Only stores the id; lastClickedPosition moves to it when the action mode finishes or a
     * multi-delete is undone.
     */
    public void setLastSelectedEntryIdentifier(String lastIdentifier) {
        lastSelectedEntryIdentifier = lastIdentifier;
    }

    @Override
    public View generateView(final int position, ViewGroup parent) {
        // Builds a fresh row; listeners that depend on position are set in fillValues, not here.
        final CallListEntry holder = CallListEntry_.build(context);

        holder.swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout swipeLayout) {

            }

            @Override
            public void onOpen(SwipeLayout swipeLayout) {

            }

            @Override
            public void onStartClose(SwipeLayout swipeLayout) {

            }

            @Override
            public void onClose(SwipeLayout swipeLayout) {
                // Closing a row returns it to the normal swipe buttons, so a flag picker opened
                // from the flag button is not what the next swipe shows.
                holder.swipeOptions.setVisibility(View.VISIBLE);
                holder.tapFlagOptions.setVisibility(View.GONE);
            }

            @Override
            public void onUpdate(SwipeLayout swipeLayout, int leftOffset, int topOffset) {

            }

            @Override
            public void onHandRelease(SwipeLayout swipeLayout, float xvel, float yvel) {

            }
        });
        return holder;
    }

    @Override
    public void fillValues(final int position, View convertView) {

        // The field is overwritten on each bind, so snackbars anchor to whichever row was bound
        // last.
        swipeLayout = (SwipeLayout) convertView.findViewById(R.id.swipe);
        final MessageEntry entry = (MessageEntry) getItem(position);
        
        final CallListEntry holder = (CallListEntry) convertView;

        holder.setMessageEntry(entry);

        // Listeners are replaced on each bind because rows are reused and the closures capture
        // this position.
        holder.item.setOnClickListener(onItemClicked(holder, entry, position));
        holder.item.setOnLongClickListener(onLongClickItem(holder, entry, position));
        holder.optShare.setOnClickListener(onShareClicked(position));
        holder.optDelete.setOnClickListener(onDeleteClicked(holder, position));
        holder.flag.setOnClickListener(onFlagClickedToSwipe(holder, position));
        holder.flagNone.setOnClickListener(onFlagSelected(holder, position, holder.flagNone.getId()));
        holder.flagGreen.setOnClickListener(onFlagSelected(holder, position, holder.flagGreen.getId()));
        holder.flagBlue.setOnClickListener(onFlagSelected(holder, position, holder.flagBlue.getId()));
        holder.flagYellow.setOnClickListener(onFlagSelected(holder, position, holder.flagYellow.getId()));
        holder.flagRed.setOnClickListener(onFlagSelected(holder, position, holder.flagRed.getId()));

        // The button offers the opposite of the current state: a read entry shows unread and
        // reports false, an unread entry shows read and reports true.
        if (entry.isRead()) {
            holder.optReadUnreadTv.setText(context.getResources().getString(R.string.unread));
            holder.optReadUnreadTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_markunread, 0, 0);
            holder.optReadUnreadTv.setOnClickListener(onUnreadClicked(position));
        } else {
            holder.optReadUnreadTv.setText(context.getResources().getString(R.string.read));
            holder.optReadUnreadTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_markread, 0, 0);
            holder.optReadUnreadTv.setOnClickListener(onReadClicked(position));
        }

        // lastClickedPosition forces the selected look; other rows follow selectedEntries.
        if (position == lastClickedPosition){
            holder.setSelected(entry, true);
        } else {
            holder.setSelected(entry, isItemSelected(position));
        }
        swipeLayout.setSwipeEnabled(isSwipeEnabled);
        // Background priority: mSelectedPosition gives light gray, then a view still marked
        // selected gives the pressed color, otherwise white.
        if(position == mSelectedPosition){
            selectedHolder = holder;
            holder.item.setBackgroundColor(ContextCompat.getColor(context, R.color.lightGray));
        }
        else if(holder.item.isSelected()){
            holder.item.setBackgroundColor(ContextCompat.getColor(context, R.color.pressed));
        }
        else{
            holder.item.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
        // Hands the row to the swipe library's item manager so it opens or closes the row to match
        // the state kept for this position.
        mItemManger.bindView(holder, position);

    }

    @Override
    public int getSwipeLayoutResourceId(int i) {
        return R.id.swipe;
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
    public long getItemId(int i) {
        // Position serves as the id, so ids are not stable across inserts or removals.
        return i;
    }

    /**
     * Zero-based, unlike getItemPositionById, and -1 when no identifier matches.
     */
    public int getItemPosition(final MessageEntry entry) {
        for (int i = 0; i < messageEntries.size(); i++) {
            if (messageEntries.get(i).getIdentifier().equals(entry.getIdentifier())) {
                return i;
            }
        }
        return -1;
    }

    public ArrayList<MessageEntry> getData() {
        // A copy, so callers can change it without changing the rows.
        return new ArrayList<>(messageEntries);
    }

    private View.OnLongClickListener onLongClickItem(final CallListEntry holder, final MessageEntry entry, final int position) {
        // Consumes every long press and clears the light gray highlight first. Outside selection
        // mode, the first long press starts the mode with the entry's read state and selects the
        // entry; inside it, a long press toggles like a tap, and deselecting the last entry ends
        // the mode.
        return view -> {
            mSelectedPosition=-1;
            if (selectedHolder!=null)
                selectedHolder.item.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            if (actionMode.isSelectionModeActive()) {
                if (holder.item.isSelected()) {
                    setItemSelected(holder, entry, position, false);
                    if (selectedEntries.isEmpty()) {
                        stopSelectionMode();
                        closeAllOpenItems();
                    }
                } else {
                    setItemSelected(holder, entry, position, true);
                }
            } else {
                // If positions are still selected while the mode is inactive, the mode is not
                // restarted and the entry is just added.
                if (selectedEntries.isEmpty()) {
                    startSelectionMode(entry.isRead());
                    closeAllOpenItems();
                }
                setItemSelected(holder, entry, position, true);
            }
            return true;
        };
    }

    private View.OnClickListener onItemClicked(final CallListEntry holder, final MessageEntry entry, final int position) {
        // Inside selection mode a tap toggles selection, and reaching zero selected stops the
        // mode; otherwise the tap goes to the item listener with its position.
        return view -> {
            if (actionMode.isSelectionModeActive()) {
                if (holder.item.isSelected()) {
                    setItemSelected(holder, entry, position, false);
                    if (selectedEntries.isEmpty()) {
                        stopSelectionMode();
                        closeAllOpenItems();
                    }
                } else {
                    setItemSelected(holder, entry, position, true);
                }
            } else {
                itemListener.onItemClicked(entry, position);
                closeAllOpenItems();
            }
        };
    }

    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
        // Rebinds every row so the light gray highlight moves.
        notifyDataSetChanged();
    }

    private View.OnClickListener onShareClicked(final int position) {
        // Reads the entry by the captured position when tapped, so that position must still match
        // the list when the button is pressed.
        return view -> {
            AnalyticsHelper.trackEvent("call_history_swipe_share", null);
            closeItem(position);
            itemListener.onShareClicked(messageEntries.get(position));
        };
    }

    private View.OnClickListener onReadClicked(final int position) {
        // Read and unread buttons only report the change; they do not set the flag here.
        return view -> {
            AnalyticsHelper.trackEvent("call_history_swipe_read", null);
            closeItem(position);
            stateListener.onUpdateEntryReadState(messageEntries.get(position), true);
        };
    }

    private View.OnClickListener onUnreadClicked(final int position) {
        return view -> {
            AnalyticsHelper.trackEvent("call_history_swipe_unread", null);
            closeItem(position);
            stateListener.onUpdateEntryReadState(messageEntries.get(position), false);
        };
    }

    private View.OnClickListener onDeleteClicked(final CallListEntry holder, final int position) {
        return view -> {
            AnalyticsHelper.trackEvent("call_history_swipe_delete", null);
            deleteItem(position);
        };
    }

    private View.OnClickListener onFlagClickedToSwipe(final CallListEntry holder, final int position) {
        // Toggles the row between closed and open on the flag picker: opening hides the swipe
        // buttons and shows the picker before the row slides open, and closing restores the swipe
        // buttons.
        return view -> {
            if (isOpen(position)){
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

    private View.OnClickListener onFlagSelected(final CallListEntry holder, final int position, final int flagId) {
        // Maps the tapped button id to a state, with the none button giving GRAY; an id outside
        // these five cases leaves the state null. The entry is changed in place and then passed to
        // onFlagUpdated.
        return view -> {
            MessageState flag = null;
            switch(flagId){
                case R.id.options_flag_none:
                    flag = MessageState.GRAY;
                    break;
                case R.id.options_flag_blue:
                    flag = MessageState.BLUE;
                    break;
                case R.id.options_flag_yellow:
                    flag = MessageState.YELLOW;
                    break;
                case R.id.options_flag_red:
                    flag = MessageState.RED;
                    break;
                case R.id.options_flag_green:
                    flag = MessageState.GREEN;
                    break;
            }
            // Restores the swipe buttons so the next swipe shows them instead of the picker.
            closeItem(position);
            holder.swipeOptions.setVisibility(View.VISIBLE);
            holder.tapFlagOptions.setVisibility(View.GONE);

            MessageEntry entry = messageEntries.get(position);
            entry.setState(flag);

            stateListener.onFlagUpdated(entry);

        };
    }


    /**
     * Adds or removes each stored pair on the action mode; both use the same listener instances
     * from the constructor, so removal matches what was added.
     */
    public void enableActionModeItemListener(boolean enable) {
        if(enable) {
            for(Object[] pair : actionModeEventListeners) {
                actionMode.addListener((String)pair[0], (EventListener) pair[1]);
            }
        }
        else {
            for(Object[] pair : actionModeEventListeners) {
                actionMode.removeListener((String)pair[0], (EventListener) pair[1]);
            }
        }
    }

    public void deleteItem(final int position){
        // Order matters: the entry is removed and reported hidden, its position leaves the
        // selection, then later selected positions and lastClickedPosition shift down by one
        // before the redraw and undo offer. Example: selected [2,5,7] and a delete at 5 gives
        // [2,6].
        closeItem(position);
        MessageEntry entry = messageEntries.remove(position);
        stateListener.onUpdateEntryHideState(entry, true);
        boolean isSelected = selectedEntries.remove(Integer.valueOf(position));
        if(isSelected) {
            updateSelectedCountText();
        }
        updateSelectedMessagesPosition(position, true);
        notifyDataSetChanged();
        showUndoDeleteMessageEntry(entry, isSelected, position);
    }

    private void initOptionActionModeListener() {
        // Search and action mode events clear the selection; the bulk actions run before the
        // selection is cleared because they read selectedEntries.
        EventListener eventListener;

        eventListener = event -> closeAllOpenItems();
        actionModeEventListeners.add(new Object[] {"SEARCH_STARTED", eventListener});

        eventListener = event -> {
            clearEntriesSelection();
            stopSelectionMode();
            closeAllOpenItems();
        };
        actionModeEventListeners.add(new Object[] {"ON_SEARCH", eventListener});

        eventListener = event -> {
            clearEntriesSelection();
            closeAllOpenItems();

            // Clearing the selection can leave the last clicked index stale, so it is found again
            // by identifier.
            updateLastSelectedEntryPosition();
            notifyDataSetChanged();
        };
        actionModeEventListeners.add(new Object[] {"ACTION_MODE_FINISHED", eventListener});

        eventListener = event -> {
            // Deletion runs before clearEntriesSelection because it reads the selected positions
            // and the undo text counts them.
            onDeleteMultipleMessageEntries();
            clearEntriesSelection();
            closeAllOpenItems();
            stopSelectionMode();
        };
        actionModeEventListeners.add(new Object[] {"DELETE_SELECTED", eventListener});


        eventListener = event -> {
            onMarkMessageEntriesRead();
            clearEntriesSelection();
            closeAllOpenItems();
        };
        actionModeEventListeners.add(new Object[] {"READ_SELECTED", eventListener});

        eventListener = event -> {
            onMarkMessageEntriesUnread();
            clearEntriesSelection();
            closeAllOpenItems();
        };
        actionModeEventListeners.add(new Object[] {"UNREAD_SELECTED", eventListener});
    }

    private void onDeleteMultipleMessageEntries() {
        // Nothing happens with no selection; a backup copy is taken before removal so undo can
        // restore the whole list in its order.
        if (selectedEntries.size() > 0)
        {
            ArrayList<MessageEntry> backUpList = new ArrayList<>(messageEntries);
            // Entries are read by position before any removal, since removing first would shift
            // the positions.
            List<MessageEntry> messageEntriesToBeRemoved = getSortedSelectedEntries();
            messageEntries.removeAll(messageEntriesToBeRemoved);
            stateListener.onUpdateEntriesHideState(messageEntriesToBeRemoved, true);
            showUndoDeleteMessageEntries(backUpList, messageEntriesToBeRemoved);
        }
    }

    private void showUndoDeleteMessageEntries(final List<MessageEntry> originalList, final List<MessageEntry> itemToRemove){
        // The count comes from selectedEntries at call time, which still holds the selection
        // because the caller clears it afterwards; with none selected the text stays empty.
        String undoText = "";
        if (selectedEntries.size() == 1) {
            undoText = String.format(context.getResources().getString(R.string.moved_to_trash_item), selectedEntries.size());
        } else if(selectedEntries.size() > 1) {
            undoText = String.format(context.getResources().getString(R.string.moved_to_trash_items), selectedEntries.size());
        }

        snackbar = Snackbar.make(swipeLayout, undoText, Snackbar.LENGTH_LONG)
                .setAction(R.string.undo, view -> {
                    // Undo swaps in the backup list object instead of reinserting, then relocates
                    // lastClickedPosition by identifier.
                    messageEntries = originalList;
                    updateLastSelectedEntryPosition();
                    notifyDataSetChanged();
                    closeAllOpenItems();
                    stateListener.onUpdateEntriesHideState(itemToRemove, false);
                }).setActionTextColor(Color.YELLOW);
        snackbar.show();
    }

    /**
     * Undo reinserts the entry at its old index, shifts selected positions and lastClickedPosition
     * at or above it up by one, and reselects it if it was selected. Example: selected [2,6] and
     * undo at 5 gives [2,7], then 5 is added.
     */
    public void showUndoDeleteMessageEntry(final MessageEntry call, final boolean isSelected, final int position){
        String undoText;
        undoText = String.format(context.getResources().getString(R.string.moved_to_trash_item), 1);
        snackbar = Snackbar.make(swipeLayout, undoText, Snackbar.LENGTH_LONG)
                .setAction(R.string.undo, view -> {
                    messageEntries.add(position, call);
                    updateSelectedMessagesPosition(position, false);
                    if(isSelected) {
                        selectedEntries.add(position);
                        updateSelectedCountText();
                    }
                    notifyDataSetChanged();
                    stateListener.onUpdateEntryHideState(call, false);
                }).setActionTextColor(Color.YELLOW);
        snackbar.show();
    }

    private void onMarkMessageEntriesUnread() {
        // Collects entries in selection order and leaves the read change to the listener.
        List<MessageEntry> entriesList = new ArrayList<>();
        for (int entryPosition : selectedEntries) {
            entriesList.add(messageEntries.get(entryPosition));
        }
        stateListener.onUpdateEntriesReadState(entriesList, false);
    }

    private void onMarkMessageEntriesRead() {
        List<MessageEntry> entriesList = new ArrayList<>();
        for (int entryPosition : selectedEntries) {
            entriesList.add(messageEntries.get(entryPosition));
        }
        stateListener.onUpdateEntriesReadState(entriesList, true);
    }

    /**
     * Updates the position list, the row view state and the action mode count together.
     */
    private void setItemSelected(CallListEntry holder, MessageEntry entry, int position, boolean selected) {
        if (selected) {
            selectedEntries.add(position);
            holder.item.setSelected(selected);
            holder.setSelected(entry, selected);
        } else {
            // Boxed so List.remove drops the value rather than the element at that index.
            selectedEntries.remove(Integer.valueOf(position));
            holder.item.setSelected(selected);
            holder.setSelected(entry, selected);
        }
        updateSelectedCountText();
    }

    private void updateSelectedCountText() {
        actionMode.setSelectedCount(selectedEntries.size());
    }

    private boolean isItemSelected(final int position) {
        return (selectedEntries.contains(position)) ? true : false;
    }

    /**
     * On remove, positions above the removed one shift down by one; on insert, positions at or
     * above the insert point shift up. The removed position itself must already be out of
     * selectedEntries.
     */
    private void updateSelectedMessagesPosition(final int message_position, final boolean isRemoveFromListAction){
        if(isRemoveFromListAction) {
            for (int i = 0; i < selectedEntries.size(); i++) {
                if (selectedEntries.get(i) > message_position) {
                    selectedEntries.set(i, selectedEntries.get(i) - 1); // Deleting an item causes shifting math
                }
            }
            // A lastClickedPosition equal to the removed position stays as it is.
            if(lastClickedPosition > message_position) {
                lastClickedPosition = lastClickedPosition - 1;
            }
        }else{
            for (int i = 0; i < selectedEntries.size(); i++) {
                if (selectedEntries.get(i) >= message_position) {
                    selectedEntries.set(i, selectedEntries.get(i) + 1);
                }
            }
            if(lastClickedPosition >= message_position) {
                lastClickedPosition = lastClickedPosition + 1;
            }
        }

    }

    private void startSelectionMode(boolean firstItemPressedIsRead) {
        // Swipe is turned off and rows rebound before the action mode starts, which receives 1
        // when the first long-pressed entry is read and otherwise 2.
        isSwipeEnabled = false;
        notifyDataSetChanged();
        actionMode.startSelectionMode((firstItemPressedIsRead) ? 1 : 2, false);
    }

    private void stopSelectionMode() {
        // Re-enables swipe only after the action mode is stopped.
        actionMode.stopSelectionMode();
        isSwipeEnabled = true;
        notifyDataSetChanged();
    }

    private void clearEntriesSelection()
    {
        // Also re-enables swipe, but leaves the action mode itself running.
        selectedEntries.clear();
        isSwipeEnabled = true;
        notifyDataSetChanged();
    }

    public void closeAllOpenItems(){
        // Closing is posted to the current thread's looper so it runs after the current event and
        // any rebind it triggered.
        new Handler().post(this::closeAllItems);
    }

    private List<MessageEntry> getSortedSelectedEntries() {
        // Sorting the positions returns entries in list order whatever order they were selected
        // in; selected [4,1,3] reads positions 1,3,4.
        int[] entriesPositions = new int[selectedEntries.size()];
        for (int i = 0; i < selectedEntries.size(); i++) {
            entriesPositions[i] = selectedEntries.get(i);
        }
        Arrays.sort(entriesPositions);

        List<MessageEntry> messageEntries = new ArrayList<>();
        for (int position : entriesPositions) {
            messageEntries.add(this.messageEntries.get(position));
        }
        return messageEntries;
    }

    private void updateLastSelectedEntryPosition() {
        // Leaves lastClickedPosition unchanged when no identifier matches.
        for (int i = 0; i < messageEntries.size(); i++) {
            if (messageEntries.get(i).getIdentifier().equals(lastSelectedEntryIdentifier)) {
                lastClickedPosition = i;
                break;
            }
        }
    }

    private void sortEntries() {
        // Newest first by date; equal dates compare as 0, and Collections.sort is stable, so such
        // entries keep their current order.
        Collections.sort(messageEntries, (entry1, entry2) -> {
            if(entry1.getDate().isAfter(entry2.getDate())) {
                return -1;
            }else if(entry2.getDate().isAfter(entry1.getDate())) {
                return 1;
            }else {
                return 0;
            }
        });
    }

    public void clear(){
        messageEntries.clear();
        notifyDataSetChanged();
    }

    public void clearData(){
        // Unlike clear, leaves notifying the list to the caller.
        messageEntries.clear();
    }

	// MessageEntry Update Listener
    interface MessageEntryListener {
        /**
         * called when a call entry is flagged
         * @param entry the call entry
         */
        void onFlagUpdated(MessageEntry entry);
    }

}

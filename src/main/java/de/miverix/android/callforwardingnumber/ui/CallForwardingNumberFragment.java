/*
 * Shows the forwarding numbers assigned to one call center in a drag-sortable, swipeable list and
 * turns list gestures, dialogs and sub-screen results into calls on CallForwardingNumberManager.
 * initialize reads the passed data array, builds the action bar, list, floating menu and manager
 * listeners, then starts the first load. Loads, assigns, unassigns, deletes and swaps come back as
 * manager events, and their handlers update the shared numbers list, often ending in a forced
 * reload from the server. isLoading stops loads from overlapping, isForceLoad picks server over
 * local data for the next load, and allowBackPress holds navigation while a delete can still be
 * undone. On leaving, home stores the number count and returns the call center, size, warning and
 * update state in the result intent.
 */
package de.miverix.android.callforwardingnumber.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;

import de.miverix.android.R;
import de.miverix.android.accounts.db.PhoneDAO;
import de.miverix.android.callforwardingnumber.CallForwardingNumberManager;
import de.miverix.android.callforwardingnumber.db.CallCenterNumberDAO;
import de.miverix.android.callforwardingnumber.db.CallForwardingNumberDAO;
import de.miverix.android.callforwardingnumber.model.CallCenterNumber;
import de.miverix.android.callforwardingnumber.model.CallForwardingNumber;
import de.miverix.android.common.ui.BaseFragment;
import de.miverix.android.common.ui.events.Event;
import de.miverix.android.common.ui.events.EventListener;
import de.miverix.android.common.ui.listview.UnscrollableListView;
import de.miverix.android.common.ui.swiperefresh.SwipeRefreshLayout;
import de.miverix.android.login.db.UserAccountDAO;
import de.miverix.android.services.callforwarding.db.ContactDAO;
import de.miverix.android.services.callforwarding.model.Contact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Acts as the list's drag/remove listener and as the swipe adapter's click listener, so row
 * gestures arrive here as drag, drop, remove, onItemClick and onDeleteButtonClick.
 */
public class CallForwardingNumberFragment extends BaseFragment implements DragSortListView.DragSortListener,
        CallForwardingNumberSwipeAdapter.OnSwipeItemClickListener {
    /**
     * The call center whose numbers are listed; passed to nearly every manager call and returned
     * as CALL_CENTER when leaving.
     */
    private CallCenterNumber callCenter;
    /**
     * Taken from the data array; in this class it is read only by unassignFWInCallCenters in
     * onUnassigned.
     */
    private List<CallCenterNumber> callCenters;
    /**
     * Integer from the data array; a value above zero makes the instruction block visible at
     * start.
     */
    private int forwardingNo;
    protected DragSortListView list;
    protected CallForwardingNumberDAO callForwardingNumberDAO;
    protected ContactDAO contactDAO;
    protected PhoneDAO phoneDAO;
    protected CallCenterNumberDAO callCenterNumberDAO;
    protected UserAccountDAO userDAO;
    protected CallForwardingNumberManager callForwardingNumberManager;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected FloatingActionMenu fabsMenu;
    protected FloatingActionButton fabAddMenu;
    protected LinearLayout forwardingNumbersInstruction;
    protected LinearLayout noForwardingNumberInstruction;
    protected RelativeLayout emptyNumberLayout;
    protected FrameLayout frameLayout;
    protected String newContactText;
    protected Drawable addDrawable;
    protected Drawable addContactDrawable;
    protected Drawable addressBookDrawable;
    private View footerView;

    /**
     * Backing list of the adapter: the same instance is handed to
     * CallForwardingNumberSwipeAdapter, so it is cleared and refilled rather than replaced, and
     * each change must be followed by notifyDataSetChanged.
     */
    private List<CallForwardingNumber> numbers;
    /**
     * Filled in onAssigned with contacts that still carried a forwarding number, then read in
     * onContactCreated to write the forwarding data back onto the newly created contacts.
     */
    private List<Contact> contactsToAssignBack = new ArrayList<>();
    private CallForwardingNumberSwipeAdapter adapter;
    /**
     * True from the start of loadAllEntries until a load event, onLoaded or onError clears it;
     * while set, new loads and onResume refreshes are skipped.
     */
    private boolean isLoading = false;
    private boolean isUndo = false;
    /**
     * Never set back to true, so the footer is added at most once for this fragment instance.
     */
    private boolean isFirst = true;
    /**
     * Set by any remove or sub-screen result and reported to the caller as IS_UPDATE.
     */
    private boolean isUpdated = false;
    private int positionDeleted = -1;
    private ProgressDialog progressDialog;
    /**
     * Stamped whenever a load event arrives, with or without data; onResume compares against it.
     */
    private DateTime lastFetchDate;
    /**
     * The list object delivered by the last load, kept as-is (numbers holds a copy of its entries)
     * and passed to the selection and entry sub-screens.
     */
    private List<CallForwardingNumber> callForwardingNumbers;
    /**
     * Consumed by the next loadAllEntries call; if a load is already running, the flag stays set
     * and applies to the following load.
     */
    private boolean isForceLoad = false;
    private Snackbar snackbar;
    /**
     * Cleared while an undo snackbar is pending; home and onBackPressed do nothing until the undo,
     * onUnassigned or onError sets it again.
     */
    private boolean allowBackPress = true;

    protected void initialize() {
        // Elements are dispatched by type: an Integer sets forwardingNo, a CallCenterNumber sets
        // callCenter, and any other element is cast to the list of call centers.
        for (Object o : getDataArray()) {
            if (o instanceof Integer) {
                forwardingNo = (Integer) o;
            } else if (o instanceof CallCenterNumber) {
                callCenter = (CallCenterNumber) o;
            } else {
                callCenters = (List<CallCenterNumber>) o;
            }
        }
        // initListView creates numbers and the adapter and initListener registers the load
        // handlers, both before loadAllEntries, so the first load result has a list and a handler
        // waiting for it.
        initActionbar();
        initInstruction();
        initListView();
        initFabsMenu();
        initListener();
        loadAllEntries();
    }

    private void initFabsMenu() {
        fabsMenu.setVisibility(View.VISIBLE);
        fabsMenu.setMenuButtonColorNormalResId(R.color.colorPrimary);
        fabsMenu.setMenuButtonColorPressedResId(R.color.colorPrimaryDark);
        fabsMenu.setClosedOnTouchOutside(true);
        fabsMenu.setIconAnimated(false);

        // First tap opens the menu and relabels the main button as the new-contact action; a tap
        // while open opens the manual entry screen and closes the menu 500 ms later without
        // animation.
        fabsMenu.setOnMenuButtonClickListener(view -> {
            if (fabsMenu.isOpened()) {
                fabsMenu.postDelayed(() -> fabsMenu.close(false), 500);
                startSubScreenForResult(CallForwardingNumberEntryFragment_.class, callCenter, numbers);
            } else {
                fabsMenu.setMenuButtonLabelText(newContactText);
                fabsMenu.getMenuIconView().setImageDrawable(addContactDrawable);
                fabsMenu.open(true);
            }
        });

        // Puts the plus icon back whenever the menu closes, undoing the icon swap made on opening.
        fabsMenu.setOnMenuToggleListener(opened -> {
            if (!opened) fabsMenu.getMenuIconView().setImageDrawable(addDrawable);
        });

        fabAddMenu.setImageDrawable(addressBookDrawable);
        // Opens the reachability selection with the last loaded list so the selection screen can
        // see which numbers already exist.
        fabAddMenu.setOnClickListener(view -> {
            fabsMenu.close(true);
            startSubScreenForResult(ReachabilitySelectionFragment_.class, callCenter, callForwardingNumbers);
        });
    }

    /**
     * Offers a two-item choice: index 0 opens the reachability selection, index 1 the manual entry
     * screen; any other index does nothing.
     */
    protected void add() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme);
        builder.setTitle(R.string.callforwarding_reachability)
                .setItems(R.array.callforwardingselection, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                startSubScreenForResult(ReachabilitySelectionFragment_.class, callCenter);
                                break;
                            case 1:
                                startSubScreenForResult(CallForwardingNumberEntryFragment_.class, callCenter);
                                break;
                        }
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Sets isForceLoad so the load that follows comes from the server rather than the local store.
     */
    protected void refresh() {
        if (fabsMenu.isOpened()) {
            fabsMenu.close(true);
        }
        isForceLoad = true;
        loadAllEntries();
    }

    @Override
    protected void home() {
        // While an undo is pending, leaving is refused so the pending delete is neither dropped
        // nor reported in the result.
        if (!allowBackPress) return;

        // Any number in warning state marks the call center as warning; a call center already in
        // warning is never cleared here.
        for (CallForwardingNumber n : numbers) {
            if (n.isWarning()) {
                callCenter.setWarning(true);
            }
        }

        // Stores the current number count on the call center before the result is built.
        callCenterNumberDAO.updateNumberFwd(numbers.size(), callCenter);

        Intent intent = new Intent();
        intent.putExtra("CALL_CENTER", callCenter);
        intent.putExtra("SIZE", numbers.size());
        intent.putExtra("WARNING", callCenter.isWarning());
        intent.putExtra("IS_UPDATE", isUpdated);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    protected void onInstructionAdded() {
        add();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A load already in progress will deliver fresh data, so no refresh is started.
        if (isLoading) return;
        DateTime now = DateTime.now();

        // Refreshes when nothing was fetched yet or the last fetch is more than 30000 ms old, e.g.
        // fetched 45 s ago refreshes, fetched 10 s ago keeps the list.
        if (lastFetchDate != null) {
            if ((now.getMillis() - lastFetchDate.getMillis()) > 30000)
                refresh();
        } else {
            refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_call_forwarding_number, menu);
    }

    /**
     * Exchanges the sort values of the two rows and then the rows themselves, so sort order
     * follows the on-screen order; e.g. moving sort 2 from position 1 to position 2 where sort 3
     * sits gives the moved row sort 3.
     */
    @Override
    public void drag(int from, int to) {
        int firstTempSort = numbers.get(from).getSort();
        int secondTempSort = numbers.get(to).getSort();

        numbers.get(from).setSort(secondTempSort);
        numbers.get(to).setSort(firstTempSort);
        Collections.swap(numbers, from, to);
    }

    @Override
    public void drop(int from, int to) {
        // A drop on the starting position changes nothing and sends nothing to the manager.
        if (from == to) return;

        if (!progressDialog.isShowing())
            startProgress();
        // Redraws the list with the order already set up by drag before the server call goes out.
        notifyDataSetChanged();

        // from greater than to means the row moved up; the row now at to (the dragged one after
        // drag's swaps) is sent with the distance, e.g. from 4 to 1 calls moveUp with 3; the swap
        // event then triggers a forced reload in onSwapped.
        if (from > to)
            callForwardingNumberManager.moveUp(callCenter, numbers.get(to).getCount(), Math.abs(from - to));
        else
            callForwardingNumberManager.moveDown(callCenter, numbers.get(to).getCount(), Math.abs(from - to));
    }

    @Override
    public void remove(int which) {
        // Called when the undo snackbar commits a delete; the snackbar reference is dismissed so
        // it cannot commit twice.
        if (snackbar != null)
            snackbar.dismiss();

        startProgress();
        isUpdated = true;
        CallForwardingNumber cc = numbers.get(which);
        // Sends the unassign only; the list is updated later by onUnassigned, or progress is reset
        // by onError.
        callForwardingNumberManager.unassign(cc, callCenter, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results change nothing; every accepted result marks the screen updated and
        // forces a server reload.
        if (resultCode == Activity.RESULT_OK) {
            // Request 11 carries ASSIGNED_NUMBERS: each entry takes the name of a contact with the
            // same number if the manager finds one, and receives consecutive counts above the
            // current maximum, e.g. counts 1, 2, 5 give new entries 6 and 7; on an empty list the
            // first gets 0 because getLastestCount returns -1.
            if (requestCode == 11) {
                ArrayList<CallForwardingNumber> list = data.getParcelableArrayListExtra("ASSIGNED_NUMBERS");
                int lastestCount = getLastestCount(numbers);
                for (CallForwardingNumber callForwardingNumber : list) {
                    String name = callForwardingNumberManager.getNameOfContactsWithSameNumber(callCenter, callForwardingNumber.getNumber());
                    if (name != null)
                        callForwardingNumber.setName(name);
                    callForwardingNumber.setCount(++lastestCount);
                    numbers.add(callForwardingNumber);
                }
            } else if (requestCode == 10) {
                CallForwardingNumber callForwardingNumber = data.getParcelableExtra("CALL_FORWARDING_NUMBER");
                String oldName = data.getStringExtra("ORIGINAL_NAME");
                boolean editable = data.getBooleanExtra("EDITABLE", false);
                callForwardingNumber.setEditable(editable);
                if (oldName != null && !oldName.isEmpty()) {
                    for (CallForwardingNumber number : numbers) {
                        if (number.getName().equals(oldName)) {
                            callForwardingNumberManager.editCallForwardingNumber(callCenter, number, callForwardingNumber, true);
                            break;
                        }
                    }
                } else {
                    int lastestCount = getLastestCount(numbers);
                    callForwardingNumber.setCount(++lastestCount);
                    numbers.add(callForwardingNumber);
                }
            }
            isUpdated = true;
            isForceLoad = true;
            loadAllEntries();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns false after home has run and true while back navigation is blocked by a pending
        // undo.
        if (allowBackPress) {
            home();
            return false;
        } else {
            return true;
        }
    }

    private void initActionbar() {
        setTitle(R.string.callforwarding_number);
        setDisplayHome(true);
    }

    private void initListView() {
        // Pull-to-refresh is off; reloads happen through refresh, onResume and the manager event
        // handlers.
        swipeRefreshLayout.setEnabled(false);

        numbers = new ArrayList<>();
        // The adapter shares the numbers list, so edits to numbers show after
        // adapter.notifyDataSetChanged.
        adapter = new CallForwardingNumberSwipeAdapter(getActivity(), R.layout.callforwarding_number_swipe_item, numbers);
        list.setAdapter(adapter);
        list.setDragEnabled(true);
        list.setDragSortListener(this);
        list.setEmptyView(null);

        // The same controller is used for the floating drag view and for touch handling, so drag
        // handle and delete button ids work on every row.
        DragSortController controller = buildController(list);
        list.setFloatViewManager(controller);
        list.setOnTouchListener(controller);
        adapter.setOnSwipeItemClickListener(this);
    }

    private void addFooterViewToList() {
        // The footer is inflated once and reused; the null click listener keeps taps on it from
        // acting as row clicks.
        if (footerView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            footerView = inflater.inflate(R.layout.forwarding_number_footer_item, null, false);
            footerView.setOnClickListener(null);
        }
        list.addFooterView(footerView);
        list.setOverscrollFooter(new ColorDrawable(Color.TRANSPARENT));
    }

    private void removeFooterFromList() {
        list.removeFooterView(footerView);
    }

    private void initListener() {
        // Both load listeners behave alike: they stamp the fetch time, pass a data list to
        // onLoaded, and on null data only end the load and hide the progress dialog, leaving the
        // list as it was.
        callForwardingNumberManager.addLoadLocalForwardingNumberListener(new EventListener() {
            @Override
            public void handleEvent(final Event event) {
                lastFetchDate = DateTime.now();
                if (event.getData() != null)
                    onLoaded((List<CallForwardingNumber>) event.getData());
                else {
                    isLoading = false;
                    stopProgress();
                }
            }
        });

        callForwardingNumberManager.addLoadForwardingNumberListener(new EventListener() {
            @Override
            public void handleEvent(final Event event) {
                lastFetchDate = DateTime.now();
                if (event.getData() != null)
                    onLoaded((List<CallForwardingNumber>) event.getData());
                else {
                    isLoading = false;
                    stopProgress();
                }
            }
        });

        // Each remaining listener forwards its event data, cast to CallForwardingNumber where
        // used, to the matching on-handler below.
        callForwardingNumberManager.addAssignListener(new EventListener() {
            @Override
            public void handleEvent(Event event) {
                onAssigned((CallForwardingNumber) event.getData());
            }
        });

        callForwardingNumberManager.addUnassignListener(new EventListener() {
            @Override
            public void handleEvent(Event event) {
                onUnassigned((CallForwardingNumber) event.getData());
            }
        });

        callForwardingNumberManager.addMultiUnassignListener(new EventListener() {
            @Override
            public void handleEvent(Event event) {
                onMultiUnassigned((CallForwardingNumber) event.getData());
            }
        });

        callForwardingNumberManager.addDeleteListener(new EventListener() {
            @Override
            public void handleEvent(Event event) {
                onDeleted((CallForwardingNumber) event.getData());
            }
        });

        callForwardingNumberManager.addSwapListener(new EventListener() {
            @Override
            public void handleEvent(Event event) {
                onSwapped();
            }
        });

        callForwardingNumberManager.addErrorListener(new EventListener() {
            @Override
            public void handleEvent(Event event) {
                onError();
            }
        });

        callForwardingNumberManager.addCreateContactListener(new EventListener() {
            @Override
            public void handleEvent(Event event) {
                onContactCreated((CallForwardingNumber) event.getData());
            }
        });

        callForwardingNumberManager.addSaveListener(new EventListener() {
            @Override
            public void handleEvent(Event event) {
                onSaved((CallForwardingNumber) event.getData());
            }
        });

        callForwardingNumberManager.addDeleteExsitingContactListener(new EventListener() {
            @Override
            public void handleEvent(Event event) {
                onContactDeleted();
            }
        });
    }

    /**
     * Rows are removed by tapping the view with id delete and dragged by the reordering handle,
     * with the drag starting on touch down.
     */
    private DragSortController buildController(DragSortListView dslv)
    {
        DragSortController controller = new DragSortController(list);
        controller.setClickRemoveId(R.id.delete);
        controller.setDragHandleId(R.id.reordering);
        controller.setRemoveEnabled(true);
        controller.setSortEnabled(true);
        controller.setRemoveMode(DragSortController.CLICK_REMOVE);
        controller.setDragInitMode(DragSortController.ON_DOWN);
        return controller;
    }

    /**
     * isLoading blocks overlapping loads and is cleared when a load ends or fails. A forced load goes to
     * the server once, then the flag falls back to local loading.
     */
    private void loadAllEntries() {
        if (isLoading) return;
        isLoading = true;
        // Syncs the call center's contact entries into the local store before each load.
        storeContactToLocal();
        // A dialog is created only when none is showing, because each showProgressDialog call
        // replaces the field.
        if (progressDialog != null)
        {
            if (!progressDialog.isShowing())
                startProgress();
        }
        else
        {
            startProgress();
        }
        // A forced load queries the server with the main account id; otherwise only the local
        // store for this call center is read.
        if (isForceLoad) {
            callForwardingNumberManager.loadCallForwardingNumbers(callCenter, String.valueOf(userDAO.getIdOfMainAccount()));
            isForceLoad = false;
        }
        else
            callForwardingNumberManager.loadLocalCallForwardingNumbers(callCenter);
    }

    private void removeEntry(CallForwardingNumber number) {
        // Collects rows whose count equals the removed number's count, plus every row with count
        // 0, then renumbers sort from 1; e.g. counts 3, 0, 5 with 5 removed leave only count 3
        // with sort 1.
        List<CallForwardingNumber> numberForDelete = new ArrayList<>();
        for (CallForwardingNumber n : numbers) {
            if (n.getCount() == number.getCount())
                numberForDelete.add(n);
            else if (n.getCount() == 0)
                numberForDelete.add(n);
        }

        numbers.removeAll(numberForDelete);

        int sort = 0;
        for (CallForwardingNumber n : numbers) {
            n.setSort(++sort);
        }
        notifyDataSetChanged();
    }

    /**
     * The appended row is visible only until refresh's forced reload replaces the list.
     */
    private void insertEntry(CallForwardingNumber cc) {
        numbers.add(cc);
        notifyDataSetChanged();
        refresh();
    }

    private void storeContactToLocal() {
        // Gets the call center numbers stored for the main account, falling back to phoneDAO by
        // username when the contact store has none.
        String userId = String.valueOf(userDAO.getIdOfMainAccount());
        List<String> numbersFromDB = contactDAO.getCallCenterNumbers(userId);
        if (numbersFromDB.isEmpty())
            numbersFromDB = phoneDAO.get(userDAO.getMainUserAccount().getUsername());
        if (numbersFromDB != null) {
            // An unknown call center number is appended to the stored list and its initial
            // contacts are saved; a known one gets initial contacts only when none exist for it
            // yet.
            if (!numbersFromDB.contains(callCenter.getCallcenterNumber())) {
                if (userId != null && String.valueOf(userDAO.getIdOfMainAccount()).equals(userId)) {
                    numbersFromDB.add(callCenter.getCallcenterNumber());
                    phoneDAO.create(userDAO.getMainUserAccount().getUsername(), numbersFromDB);
                    callForwardingNumberManager.saveInitialContacts(callCenter.getCallcenterNumber(), userId);
                }
            } else {
                List<Contact> contacts = contactDAO.getByCallCenter(userId, callCenter.getCallcenterNumber());
                if (contacts.isEmpty())
                    callForwardingNumberManager.saveInitialContacts(callCenter.getCallcenterNumber(), userId);
            }
        }
    }

    /**
     * The unassign is sent when the snackbar times out or is swiped away. Undo puts the item back
     * in the adapter. Dismissing it any other way sends nothing. In every case back
     * navigation is unblocked again, either here or in onUnassigned or onError.
     */
    private void showUndoSnackbar(final int position, final CallForwardingNumber cc) {
        snackbar = Snackbar.make(frameLayout, R.string.callforwarding_unassign_hint, Snackbar.LENGTH_LONG);
        snackbar.setAction(R.string.undo, view -> {
            // Puts the removed row back in the adapter and re-enables back navigation; no unassign
            // is sent.
            adapter.restoreItem();
            allowBackPress = true;
        });

        snackbar.setActionTextColor(Color.YELLOW);
        snackbar.show();
        snackbar.setCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                // Only timeout and swipe commit the delete: the adapter item is reinserted first,
                // then remove looks up numbers at the original position and sends the unassign.
                if (event == Snackbar.Callback.DISMISS_EVENT_TIMEOUT || event == Snackbar.Callback.DISMISS_EVENT_SWIPE) {
                    adapter.insertItem();
                    remove(position);
                }
            }

            @Override
            public void onShown(Snackbar snackbar) {

            }
        });
    }

    private int getLastestCount(List<CallForwardingNumber> numbers) {
        // Returns -1 for an empty list, otherwise the largest count with a floor of 0, e.g. counts
        // 0, 0 give 0 and counts 2, 7 give 7.
        if (numbers.isEmpty()) return -1;
        int biggest = 0;
        for (CallForwardingNumber n : numbers) {
            if (n.getCount() > biggest)
                biggest = n.getCount();
        }
        return biggest;
    }

    private void initInstruction() {
        if (forwardingNo > 0) {
            forwardingNumbersInstruction.setVisibility(View.VISIBLE);
        }
    }

    private void refreshInstruction() {
        // An empty list hides the list and instruction and shows the empty layout; otherwise the
        // reverse, with a footer added once the list holds more than three rows and removed at
        // three or fewer.
        if (numbers.isEmpty()) {
            list.setVisibility(View.GONE);
            forwardingNumbersInstruction.setVisibility(View.GONE);
            noForwardingNumberInstruction.setVisibility(View.VISIBLE);
            emptyNumberLayout.setVisibility(View.VISIBLE);
            removeFooterFromList();
        } else {
            list.setVisibility(View.VISIBLE);
            forwardingNumbersInstruction.setVisibility(View.VISIBLE);
            noForwardingNumberInstruction.setVisibility(View.GONE);
            emptyNumberLayout.setVisibility(View.GONE);
            if (numbers.size() > 3) {
                if (isFirst) {
                    addFooterViewToList();
                    isFirst = false;
                }
            } else {
                removeFooterFromList();
            }
        }
        // Recomputes the list height after visibility and footer changes so the list is sized to
        // its current rows.
        UnscrollableListView.justifyListViewHeightBasedOnChildren(list);
    }

    private void notifyDataSetChanged() {
        // Every data change goes through here, which re-enables the list and updates the
        // instruction and empty views together with the adapter.
        list.setEnabled(true);
        adapter.notifyDataSetChanged();
        refreshInstruction();
    }

    protected void startProgress() {
        showProgressDialog();
    }

    protected void stopProgress() {
        dismissProgressDialog();
    }

    protected void onLoaded(List<CallForwardingNumber> numberList) {
        // Clears isLoading first so a reload chained from a handler is not blocked; the list is
        // refilled in place to keep the adapter's reference valid.
        isLoading = false;
        callForwardingNumbers = numberList;
        numbers.clear();
        numbers.addAll(numberList);
        notifyDataSetChanged();
        stopProgress();
    }

    protected void onAssigned(CallForwardingNumber cc) {
        // A warning entry is repaired: its warning is cleared, stored contacts with this number
        // that still carry a forwarding number are kept in contactsToAssignBack, all matching
        // contacts are removed from the store and a new contact is created; the create event leads
        // to onContactCreated.
        if (cc.isWarning()) {
            cc.setWarning(false);
            notifyDataSetChanged();
            List<Contact> contacts = callForwardingNumberManager.getContactsByContactNumber(cc.getNumber(), true);
            if (!contacts.isEmpty()) {
                // contactsToAssignBack is cleared only when matching contacts exist, so an empty
                // result leaves the previous entries in place.
                contactsToAssignBack.clear();
                for (Contact c : contacts) {
                    if (c.getFwNumber() != null) {
                        contactsToAssignBack.add(c);
                    }
                }
                callForwardingNumberManager.removeAllFromDB(contacts);
            }
            callForwardingNumberManager.createContact(getContentResolver(), cc);
        } else {
            // A non-warning entry needs no repair and only triggers a forced reload.
            refresh();
        }
    }

    protected void onUnassigned(CallForwardingNumber cc) {
        // Drops the row from the list first, so the screen reflects the unassign whatever the
        // branch below does.
        removeEntry(cc);
        if (cc.isWarning()) {
            // For a warning entry, the manager deletes the number when getDeletedFWNumber returns
            // nothing (its delete event leads to onDeleted); otherwise a forced reload follows.
            List<CallForwardingNumber> numbersFromDB = callForwardingNumberManager.getDeletedFWNumber(cc);
            if (numbersFromDB.isEmpty()) {
                callForwardingNumberManager.delete(callCenter, cc);
            } else {
                isForceLoad = true;
                stopProgress();
                loadAllEntries();
            }
        } else {
            // Contacts using this forwarding number are split into those of this call center and
            // those of others.
            List<Contact> contactList = callForwardingNumberManager.getByFWNumber(cc.getNumber());
            List<Contact> callCenterList = new ArrayList<>();
            boolean del = true;
            if (!contactList.isEmpty()) {
                for (Contact c : contactList) {
                    if (c.getCallCenterNumber().equals(callCenter.getCallcenterNumber())) {
                        callCenterList.add(c);
                    }
                }
            }
            if (!callCenterList.isEmpty()) {
                del = false;
                contactList.removeAll(callCenterList);
            }

            // If no contact here uses the number, its count becomes 0 and it is deleted only when
            // no other contact uses it either; if some do, it is deleted when no other contact is
            // left, otherwise it is unassigned in the other call centers.
            if (del) {
                cc.setCount(0);
                if (contactList.isEmpty()) {
                    callForwardingNumberManager.delete(callCenter, cc);
                }
            } else {
                if (contactList.isEmpty()) {
                    cc.setCount(0);
                    callForwardingNumberManager.delete(callCenter, cc);
                } else {
                    callForwardingNumberManager.unassignFWInCallCenters(cc, callCenters);
                }
            }
            isForceLoad = true;
            stopProgress();
            loadAllEntries();
        }
        // Runs on every branch, ending the back-navigation block set by onDeleteItemClick.
        allowBackPress = true;
    }

    protected void onMultiUnassigned(CallForwardingNumber cc) {
        // Count 0 marks the number as no longer assigned before it is deleted for this call
        // center.
        cc.setCount(0);
        callForwardingNumberManager.delete(callCenter, cc);
    }

    protected void onDeleted(CallForwardingNumber cc) {
        List<Contact> deletedCalls = new ArrayList<>();
        List<Contact> cl;
        // Warning entries are looked up with the flag set to true, others with false, so the two
        // states are matched against different contact sets.
        if (cc.isWarning())
            cl = callForwardingNumberManager.getContactsByContactNumber(cc.getNumber(), true);
        else
            cl = callForwardingNumberManager.getContactsByContactNumber(cc.getNumber(), false);

        List<Contact> fwContactPersistent = callForwardingNumberManager.getByFWNumber(cc.getNumber());
        List<Contact> removeCl = new ArrayList<>();
        // Contacts whose contact id also appears among contacts still referencing this forwarding
        // number are kept out of the cleanup; contacts without a contact id are not matched.
        if (!fwContactPersistent.isEmpty() && !cl.isEmpty()) {
            for (Contact c : fwContactPersistent) {
                for (Contact c2 : cl) {
                    if (c.getContactId() != null) {
                        if (c2.getContactId().equals(c.getContactId())) {
                            removeCl.add(c2);
                        }
                    }
                }
            }
        }
        cl.removeAll(removeCl);
        if (!cl.isEmpty()) {
            // Among unlinked leftovers, editable contacts are removed from the store and deleted
            // as existing contacts, whose event only stops progress; non-editable ones are removed
            // from the store only if marked deleted.
            for (Contact c : cl) {
                if (!c.isLinked()) {
                    if (c.isEditable()) {
                        callForwardingNumberManager.removeContactFromDB(c);
                        callForwardingNumberManager.deleteExsitingContact(c);
                    }
                    else if (c.isDeleted())
                        callForwardingNumberManager.removeContactFromDB(c);
                }
            }
        }
        List<Contact> allContactsFromDB = callForwardingNumberManager.getAllContactsFromDB();
        if (!allContactsFromDB.isEmpty()) {
            // Stored contacts with neither a forwarding id nor a contact id are dropped.
            for (Contact contact : allContactsFromDB) {
                if (contact.getFwId() == null && contact.getContactId() == null)
                    callForwardingNumberManager.removeContactFromDB(contact);
            }
        }

        List<Contact> usedContacts = callForwardingNumberManager.getContactsByUsed(true);
        List<Contact> unusedContacts = callForwardingNumberManager.getContactsByUsed(false);
        List<Contact> removeUnusedContacts = new ArrayList<>();
        // Unused contacts whose number also appears among used contacts stay unused; every other
        // unused contact is marked in use and saved.
        if (!usedContacts.isEmpty() && !unusedContacts.isEmpty()) {
            for (Contact contact : usedContacts) {
                for (Contact uc : unusedContacts) {
                    if (uc.getNumber().equals(contact.getNumber())) {
                        removeUnusedContacts.add(uc);
                    }
                }
            }
        }

        if (!removeUnusedContacts.isEmpty()) {
            unusedContacts.removeAll(removeUnusedContacts);
        }
        for (Contact c : unusedContacts) {
            c.setInUse(true);
        }
        callForwardingNumberManager.saveAllToDB(unusedContacts);
        stopProgress();
        // Ends with a forced reload so the list matches the server after the cleanup.
        isForceLoad = true;
        loadAllEntries();
    }

    protected void onContactDeleted() {
        stopProgress();
    }

    protected void onSwapped() {
        isForceLoad = true;
        loadAllEntries();
    }

    protected void onError() {
        // Resets loading, progress and back navigation so a failed call leaves the screen usable.
        isLoading = false;
        stopProgress();
        allowBackPress = true;
    }

    protected void onContactCreated(CallForwardingNumber cc) {
        // Every contact with this number has its deleted flag cleared; those whose call center
        // matches an entry in contactsToAssignBack get the forwarding number, name and count as
        // forwarding id, e.g. count 4 becomes id "4".
        List<Contact> contactList = callForwardingNumberManager.getContactsByContactNumber(cc.getNumber(), true);
        if (!contactList.isEmpty()) {
            for (Contact c : contactList) {
                c.setDeleted(false);
                for (Contact c2 : contactsToAssignBack) {
                    if (c.getCallCenterNumber().equals(c2.getCallCenterNumber())) {
                        c.setFwNumber(cc.getNumber());
                        c.setFwId(String.valueOf(cc.getCount()));
                        c.setFwName(cc.getName());
                    }
                }
            }
            callForwardingNumberManager.saveAllToDB(contactList);
        }
        stopProgress();
    }

    protected void onSaved(CallForwardingNumber cc) {
        // Hands the saved number to the manager for assignment to this call center.
        callForwardingNumberManager.assignReachabilityToForwarding(callCenter, cc);
    }

    @Override
    public void onItemClick(int position, CallForwardingNumber cc) {
        // Warning rows open a choice: index 0 repairs the entry through onAssigned, index 1
        // unassigns it at once without the undo snackbar.
        if (cc.isWarning()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme);
            builder.setTitle(R.string.callforwarding_contact_deleted)
                    .setItems(R.array.callforwardingwarningselection, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0:
                                    onAssigned(cc);
                                    break;
                                case 1:
                                    callForwardingNumberManager.unassign(cc, callCenter, true);
                                    break;
                            }
                        }
                    });
            final AlertDialog dialog = builder.create();
            dialog.show();
        }
        else {
            // Other rows open the entry screen for editing, passing whether the number is editable
            // and the last loaded list.
            startSubScreenForResult(CallForwardingNumberEntryFragment_.class, callCenter, cc, cc.isEditable(), callForwardingNumbers);
        }
    }

    @Override
    public void onDeleteButtonClick(int position, CallForwardingNumber cc) {
        // Asks for confirmation first; cancel does nothing and yes starts the undoable delete.
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getContext());
        builder.setMessage(getResources()
                .getString(R.string.delete_number_title))
                .setNegativeButton(R.string.cancel,
                        (dialog, which) -> {
                        })
                .setPositiveButton(R.string.yes,
                        (dialog, which) -> {
                            onDeleteItemClick(position, cc);
                        })
                .show();
    }

    public void onDeleteItemClick(final int position, final CallForwardingNumber cc) {
        // Removes the row from the adapter only; nothing is sent until the snackbar commits, and
        // back navigation stays blocked until it is resolved.
        adapter.removeListItem(position);
        showUndoSnackbar(position, cc);
        allowBackPress = false;
    }

    private void showProgressDialog() {
        try {
            // The configured dialog is replaced by the one ProgressDialog.show returns, so only
            // that shown, non-cancelable dialog stays in the field; exceptions are printed and not
            // rethrown.
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            SpannableStringBuilder ssbuilder = new SpannableStringBuilder(getResources().getString(R.string.loading));
            progressDialog = ProgressDialog.show(getContext(), null, ssbuilder, true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dismissProgressDialog() {
        // Null-safe, so it can run before any dialog has been created.
        if (progressDialog != null)
            if (progressDialog.isShowing())
                progressDialog.dismiss();
    }
}

/*
 * Shows the forwarding numbers assigned to one call center and lets the user add, reorder, open
 * and delete them. After the views are bound, initialize() registers listeners on
 * CallForwardingNumberManager and starts loadCallCenter(). Loading goes local call centers, then
 * remote call centers if none are stored locally, then loadAllEntries(); results come back as
 * events that fill the shared numbers list the adapter displays. Drops, removals, assignments and
 * deletions are sent to the manager, and most of its answering events end in a forced remote
 * reload through isForceLoad. A modal progress dialog covers each load and is dismissed when
 * results or errors arrive.
 */
package de.miverix.android.callforwardingnumber.ui;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.PermissionChecker;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;

import de.miverix.android.R;
import de.miverix.android.accounts.db.PhoneDAO;
import de.miverix.android.callforwardingnumber.CallForwardingNumberManager;
import de.miverix.android.callforwardingnumber.model.CallCenterNumber;
import de.miverix.android.callforwardingnumber.model.CallForwardingNumber;
import de.miverix.android.common.permission.PermissionUtil;
import de.miverix.android.common.ui.BaseFragment;
import de.miverix.android.common.ui.events.Event;
import de.miverix.android.common.ui.events.EventListener;
import de.miverix.android.common.ui.listview.UnscrollableListView;
import de.miverix.android.common.ui.swiperefresh.SwipeRefreshLayout;
import de.miverix.android.common.utils.LogUtil;
import de.miverix.android.login.db.UserAccountDAO;
import de.miverix.android.services.callforwarding.db.ContactDAO;
import de.miverix.android.services.callforwarding.model.Contact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.DrawableRes;
import org.androidannotations.annotations.res.StringRes;
import org.joda.time.DateTime;

@EFragment(R.layout.forwarding_number_swipe_layout)
public class SingleCallCenterNumberFragment extends BaseFragment implements DragSortListView.DragSortListener, CallForwardingNumberSwipeAdapter.OnSwipeItemClickListener {

    /**
     * Drag-sort list whose adapter reads the numbers list; drag and drop callbacks land in drag()
     * and drop() of this fragment.
     */
    @ViewById(R.id.list)
    protected DragSortListView list;

    /**
     * Add button with sub-actions: a tap while closed goes through requestPermission(), which
     * opens the menu once contacts access is granted, and a tap while open starts manual entry.
     */
    @ViewById(R.id.fabsMenu)
    protected FloatingActionMenu fabsMenu;

    @ViewById(R.id.addFromContacts)
    protected FloatingActionButton fabAddMenu;

    @ViewById(R.id.frameLayout)
    protected FrameLayout frameLayout;

    /**
     * Assigned only in onCreateOptionsMenu, so it can still be null when loads or resumes run
     * earlier; every user checks for null first.
     */
    private MenuItem menuRefresh;

    @ViewById(R.id.swipe_refresh_layout)
    protected SwipeRefreshLayout swipeRefreshLayout;

    @ViewById(R.id.instruction)
    protected LinearLayout forwardingNumbersInstruction;

    @ViewById(R.id.no_forwarding_number)
    protected LinearLayout noForwardingNumberInstruction;

    @ViewById(R.id.empty_nummber_layout)
    protected RelativeLayout emptyNumberLayout;

    /**
     * Most recent undo snackbar; kept so onDestroy can detach its callback and a new removal can
     * dismiss it.
     */
    private Snackbar undoSnackbar;
    /**
     * Inflated once on first use and then reused, so removeFooterFromList always removes the same
     * instance that was added.
     */
    private View footerView;

    /**
     * Replaced on each showProgressDialog call; dismissProgressDialog only acts when it is present
     * and showing.
     */
    private ProgressDialog progressDialog;
    private CallForwardingNumberSwipeAdapter adapter;

    @Bean
    protected CallForwardingNumberManager callForwardingNumberManager;
    /**
     * Working list shown by the adapter; it is created once in initListView and changed only in
     * place (clear, addAll, add, swap, removeAll) so the adapter keeps seeing the same instance.
     */
    private List<CallForwardingNumber> numbers;
    /**
     * First call center from the latest local or remote load; stays null until one arrives, and
     * refresh() then restarts the whole load instead of reloading entries.
     */
    private CallCenterNumber callCenter;
    /**
     * List instance delivered by the last load event and passed to sub-screens; unlike numbers, it
     * is not changed by drags or by entries appended from activity results.
     */
    private List<CallForwardingNumber> callForwardingNumbers;
    /**
     * Filled by onAssigned with the contacts of a recreated number that still had a forwarding
     * number, and read by onContactCreated to rebind the new contact records.
     */
    private List<Contact> contactsToAssignBack = new ArrayList<>();
    /**
     * Checked by loadCallCenter to skip starting a load; cleared by the load handlers and by the
     * error handler.
     */
    private boolean isLoading = false;
    private boolean isUndo = false;
    /**
     * Lets the footer be added only the first time the list grows past three entries; nothing in
     * this class sets it back to true.
     */
    private boolean isFirst = true;
    /**
     * Chooses between a remote and a local load in loadAllEntries. It starts true so the first
     * load is remote, and it is reset to false as soon as a remote load is started.
     */
    private boolean isForceLoad = true;
    /**
     * Sent as the force flag of getAllReachabilities in onCallCenterLoaded and cleared right after
     * that call.
     */
    private boolean isManuallyRefresh = false;
    /**
     * False while a deletion waits for its snackbar and the unassign result; home() and
     * onBackPressed ignore back presses until onUnassigned or onError sets it again.
     */
    private boolean allowBackPress = true;
    /**
     * Raised by the content observer and consumed in onResume, so several address-book changes
     * lead to one forced reload.
     */
    private boolean contactDidChanged = false;
    /**
     * Performance trace started in loadCallCenter and stopped, then cleared, by the first
     * onForwardingsLoaded that follows.
     */
    private Trace myTrace;
    /**
     * Time the remote call center list last arrived.
     */
    private DateTime lastFetchDate;

    @Bean
    protected UserAccountDAO userDAO;

    @Bean
    protected PhoneDAO phoneDAO;

    @Bean
    protected ContactDAO contactDAO;

    // notifies fragment after phone contacts in the address book have changed
    private ContentObserver mContentObserver = new ContentObserver(new Handler())
    {
        // Only records the change; the reload is left to onResume, so changes made while the
        // screen is in the background are handled when it comes back.
        @Override
        public void onChange(boolean selfChange)
        {
            super.onChange(selfChange);
            contactDidChanged = true;
        }
    };

    @StringRes(R.string.callforwarding_add_from_contacts)
    protected String newContactText;

    @DrawableRes(R.drawable.ic_add_contact)
    protected Drawable addContactDrawable;

    @DrawableRes(R.drawable.ic_contacts)
    protected Drawable addressBookDrawable;

    @DrawableRes(R.drawable.ic_add)
    protected Drawable addDrawable;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Both contact permissions are checked here because the cached contacts and the observer
        // depend on access to the address book.
        int hasReadPermission = PermissionChecker.checkSelfPermission(getContext(),Manifest.permission.READ_CONTACTS);
        int hasWritePermission = PermissionChecker.checkSelfPermission(getContext(),Manifest.permission.WRITE_CONTACTS);

        // Without either permission the locally cached contacts of the main account are deleted
        // and no observer is registered; with at least one of them, phone number changes in the
        // address book mark contactDidChanged.
        if ((hasReadPermission != PackageManager.PERMISSION_GRANTED) && (hasWritePermission != PackageManager.PERMISSION_GRANTED)) {
            contactDAO.deleteByUserId(String.valueOf(userDAO.getIdOfMainAccount()));
        } else {
            // register content observer for contact changes
            this.getContentResolver().registerContentObserver(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, true, mContentObserver);
        }
    }

    /**
     * The order matters: initListView creates numbers and the adapter that later steps use, and
     * initListener must run before loadCallCenter so the manager's answering events find their
     * handlers.
     */
    @AfterViews
    protected void initialize() {
        initActionbar();
        initInstruction();
        initListView();
        initFabsMenu();
        initListener();
        loadCallCenter();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_call_forwarding_number, menu);
        // Kept so later code can enable or disable refresh; it stays null until the menu is built.
        menuRefresh = menu.findItem(R.id.menu_item_refresh);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Index 0 is READ_CONTACTS, the first permission asked for in requestPermission; on a
        // grant the menu switches to the add-from-contacts look and opens, as onPermissionGranted
        // does.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            fabsMenu.setMenuButtonLabelText(newContactText);
            fabsMenu.getMenuIconView().setImageDrawable(addContactDrawable);
            fabsMenu.open(true);
        }
    }

    /**
     * Switches between the empty placeholder and the list. With more than three entries a footer
     * is added, but only once because of isFirst; with three or fewer it is removed. Example: 4
     * entries add the footer, going down to 3 removes it, and going back to 4 does not add it
     * again.
     */
    private void refreshInstruction() {
        if (numbers.isEmpty()) {
            forwardingNumbersInstruction.setVisibility(View.GONE);
            noForwardingNumberInstruction.setVisibility(View.VISIBLE);
            emptyNumberLayout.setVisibility(View.VISIBLE);
            list.setVisibility(View.INVISIBLE);
            removeFooterFromList();
        } else {
            forwardingNumbersInstruction.setVisibility(View.VISIBLE);
            noForwardingNumberInstruction.setVisibility(View.GONE);
            emptyNumberLayout.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
            if (numbers.size() > 3) {
                if (isFirst) {
                    addFooterViewToList();
                    isFirst = false;
                }
            } else if (numbers.size() <= 3) {
                removeFooterFromList();
            }
        }

        // Runs after the visibility and footer changes so the measured height includes the current
        // rows and footer.
        UnscrollableListView.justifyListViewHeightBasedOnChildren(list);
    }

    private void initFabsMenu() {
        fabsMenu.setVisibility(View.VISIBLE);
        fabsMenu.setMenuButtonColorNormalResId(R.color.colorPrimary);
        fabsMenu.setClosedOnTouchOutside(true);
        fabsMenu.setIconAnimated(false);
        // Two taps are needed for manual entry: the first, while closed, asks for permission and
        // opens the menu; the second, while open, starts the entry screen and closes the menu 500
        // ms later.
        fabsMenu.setOnMenuButtonClickListener(view -> {
            trackEvent("forwarding_number_add", null);
            if (fabsMenu.isOpened()) {
                fabsMenu.postDelayed(() -> fabsMenu.close(false), 500);
                startSubScreenForResult(CallForwardingNumberEntryFragment_.class, callCenter, numbers);
            } else {
                requestPermission();
            }
        });

        // Puts back the plain add icon, which is replaced by the add-contact icon when the menu is
        // opened after a permission grant.
        fabsMenu.setOnMenuToggleListener(opened -> {
            if (!opened) {
                fabsMenu.getMenuIconView().setImageDrawable(addDrawable);
            }
        });

        fabAddMenu.setImageDrawable(addressBookDrawable);
        // Closes the menu and opens contact selection with the list from the last load event.
        fabAddMenu.setOnClickListener(view -> {
            fabsMenu.close(true);
            startSubScreenForResult(ReachabilitySelectionFragment_.class, callCenter, callForwardingNumbers);
        });
    }

    @Click(R.id.instruction_add)
    protected void onInstructionAddClick() {
        add();
    }

    /**
     * Chooser dialog whose items come from an array resource: index 0 opens contact selection,
     * index 1 opens manual entry with the loaded list, and any other index does nothing.
     */
    protected void add() {

        AlertDialog.Builder adb = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme);
        adb.setTitle(R.string.callforwarding_reachability).setItems(R.array.callforwardingselection, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                switch (which) {
                    case 0:
                        SingleCallCenterNumberFragment.this.startSubScreenForResult(ReachabilitySelectionFragment_.class, SingleCallCenterNumberFragment.this.callCenter);
                        break;
                    case 1:
                        SingleCallCenterNumberFragment.this.startSubScreenForResult(CallForwardingNumberEntryFragment_.class, SingleCallCenterNumberFragment.this.callCenter, callForwardingNumbers);
                        break;
                }
            }
        });

        AlertDialog ad = adb.create();
        ad.show();
    }

    @OptionsItem(R.id.menu_item_refresh)
    protected void refresh() {
        trackEvent("forwarding_number_refresh", null);
        if (fabsMenu.isOpened()) {
            // Closed first so the open menu does not stay over the list while it reloads.
            fabsMenu.close(true);
        }

        if (callCenter == null) {
            loadCallCenter();
        } else {
            isForceLoad = true;
            loadAllEntries();
            callForwardingNumberManager.getAllReachabilities(callCenter.getPhoneServiceId(), callCenter.getUserAccountId(), true);
        }
    }

    @Override
    @OptionsItem(android.R.id.home)
    protected void home() {
        if (!allowBackPress) {
            return;
        }

        // if one warning is in numbers set the warning in callcenter
        if (numbers != null && numbers.size() > 0) {
            for (CallForwardingNumber cc : numbers) {
                if (cc.isWarning()) {
                    callCenter.setWarning(true);
                    break;
                }
            }
        }

        Intent intent = new Intent();
        if (callCenter != null) {
            intent.putExtra("CALL_CENTER", callCenter);
            intent.putExtra("WARNING", callCenter.isWarning());
        }

        // SIZE is the current length of numbers, which is zero when nothing was loaded.
        intent.putExtra("SIZE", numbers.size());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * For an entry with a warning, asks whether to restore it or drop it: restoring calls
     * onAssigned directly to recreate the contact, and dropping sends an unassign whose result
     * arrives in onUnassigned. Other entries open the edit screen.
     */
    protected void list(final CallForwardingNumber callForwardingNumber) {
        if (callForwardingNumber == null) {
            return;
        }

        if (callForwardingNumber.isWarning()) {
            AlertDialog.Builder adb = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme);
            adb.setMessage(R.string.callforwarding_contact_deleted);
            adb.setPositiveButton(R.string.callforwarding_delete_dialog_1, (di, i) -> onAssigned(callForwardingNumber));

            adb.setNegativeButton(R.string.callforwarding_delete_dialog_2, (di, i) -> callForwardingNumberManager.unassign(callForwardingNumber, callCenter, true));

            AlertDialog ad = adb.create();
            ad.show();
        } else {
            startSubScreenForResult(CallForwardingNumberEntryFragment_.class, callCenter, callForwardingNumber, callForwardingNumber.isEditable());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        notifyDataSetChanged();
        if (contactDidChanged) {
            contactDidChanged = false;
            isForceLoad = true;
            loadAllEntries();
        }

        int hasReadPermission = PermissionChecker.checkSelfPermission(getContext(),Manifest.permission.READ_CONTACTS);

        if(hasReadPermission != PackageManager.PERMISSION_GRANTED){
            setEnableListAndShowFab(false);
        }else{
            setEnableListAndShowFab(true);
        }
    }

    /**
     * Toggles only the refresh menu item and row clicks in the adapter; the add button is not
     * touched here.
     */
    private void setEnableListAndShowFab(boolean b) {
        if(menuRefresh != null){
            menuRefresh.setEnabled(b);
        }
        adapter.setListOnClickEnabled(b);
    }

    @Override
    public void onDestroy() {
        this.getContentResolver().unregisterContentObserver(mContentObserver);
        dismissProgressDialog();
        if (undoSnackbar != null) {
            // The callback is detached before dismissing so onDismissed does not run setEnableList
            // on a fragment being torn down.
            undoSnackbar.setCallback(null);
            undoSnackbar.dismiss();
        }

        removeListeners();
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void drag(int from, int to) {
        trackEvent("forwarding_number_order", null);
        int ca = numbers.get(from).getSort();
        int cb = numbers.get(to).getSort();

        numbers.get(from).setSort(cb);
        numbers.get(to).setSort(ca);

        Collections.swap(numbers, from, to);
    }

    @Override
    public void drop(int from, int to) {
        if (from == to) {
            return;
        }

        startProgress();
        notifyDataSetChanged();
        if (from > to) {
            callForwardingNumberManager.moveUp(this.callCenter, this.numbers.get(to).getCount(), Math.abs(from - to));
        } else {
            callForwardingNumberManager.moveDown(this.callCenter, this.numbers.get(to).getCount(), Math.abs(from - to));
        }
    }

    @Override
    public void remove(int which) {
        if (undoSnackbar != null) {
            undoSnackbar.dismiss();
        }
        startProgress();
        CallForwardingNumber callForwardingNumber = numbers.get(which);

        LogUtil.Companion.d("number_remove", callForwardingNumber.getName());

        // The final flag true is passed the same way in every unassign call here.
        callForwardingNumberManager.unassign(callForwardingNumber, callCenter, true);
    }

    protected void onCallCenterLoaded(List<CallCenterNumber> callcenters) {
        // With no call center, adding and refreshing are switched off and the spinner is
        // dismissed; with one or more, reachabilities are requested and the first entry's
        // forwardings are loaded.
        if (callcenters.size() == 0) {
            if (fabsMenu != null) {
                fabsMenu.setOnMenuButtonClickListener(null);
            }

            MenuItem menu = menuRefresh;
            if (menu != null) {
                menu.setEnabled(false);
            }

            stopProgress();
        } else {
            CallCenterNumber number = callcenters.get(0);

            callForwardingNumberManager.getAllReachabilities(number.getPhoneServiceId(), number.getUserAccountId(), isManuallyRefresh);

            isManuallyRefresh = false;

            // get first callcenter
            callCenter = callcenters.get(0);
            loadAllEntries();
        }
    }

    protected void onLocalLoaded(List<CallCenterNumber> callCenters) {
        // With no call center stored locally, a remote load for the main account is started and
        // answered in onCallCenterLoaded; otherwise the first local one is used at once.
        if (callCenters.size() == 0) {
            isForceLoad = true;
            callForwardingNumberManager.loadCallCenters(userDAO.getMainUserAccount());
        } else {
            // get first callcenter
            callCenter = callCenters.get(0);
            loadAllEntries();
        }
    }

    /**
     * The parameter hides the field. The delivered list becomes callForwardingNumbers, while its
     * items are copied into the adapter's list so the adapter keeps its own instance.
     */
    protected void onForwardingsLoaded(List<CallForwardingNumber> numbers) {
        callForwardingNumbers = numbers;
        this.numbers.clear();
        this.numbers.addAll(numbers);
        notifyDataSetChanged();
        stopProgress();

        // Only the first load after loadCallCenter stops the trace; later loads find it null.
        if (myTrace != null) {
            myTrace.stop();
            myTrace = null;
        }
    }

    protected void onAssigned(CallForwardingNumber number) {

        if (number.isWarning()) {
            number.setWarning(false);
            notifyDataSetChanged();

            // get all contacts using the deleted number
            List<Contact> contacts = callForwardingNumberManager.getContactsByContactNumber(number.getNumber(), true);
            if (!contacts.isEmpty()) {
                // remember the contacts bound to a forwarding number
                contactsToAssignBack.clear();
                for (Contact c : contacts) {
                    if (c.getFwNumber() != null) {
                        contactsToAssignBack.add(c);
                    }
                }
                // remove entries from db
                callForwardingNumberManager.removeAllFromDB(contacts);
            }
            callForwardingNumberManager.createContact(getContentResolver(), number);
        } else {
            refresh();
        }
    }

    protected void onUnassigned(CallForwardingNumber number) {

        // remove entries from UI
        removeEntry(number);

        if (number.isWarning()) {
            List<Contact> deletedFWNumber = callForwardingNumberManager.getDeletedFWNumber(number);
            if (deletedFWNumber.isEmpty()) {
                callForwardingNumberManager.delete(callCenter, number);
            } else {
                isForceLoad = true;
                stopProgress();
                loadAllEntries();
            }
        } else {
            // remove the association
            List<Contact> contactByFwNumber = callForwardingNumberManager.getByFWNumber(number.getNumber());

            // Collects the contacts linked to this forwarding number that belong to the current
            // call center; contacts with a null call center number on either side never match.
            List<Contact> commonContactList = new ArrayList<>();
            boolean isContactListEmpty = true;

            if(!contactByFwNumber.isEmpty()){
                for (Contact c : contactByFwNumber) {
                    if(c.getCallCenterNumber() != null && callCenter.getCallcenterNumber() != null) {
                        if (c.getCallCenterNumber().equals(callCenter.getCallcenterNumber())) {
                            commonContactList.add(c);
                        }
                    }
                }
            }

            if(!commonContactList.isEmpty()) {
                contactByFwNumber.removeAll(commonContactList);
                isContactListEmpty = false;
            }

            // True only when no linked contact belongs to this call center. Example: a number used
            // only by contacts of another call center gets count 0 before delete; otherwise it
            // keeps its count. Both branches then call delete, whose result arrives in onDeleted.
            if(isContactListEmpty){
                // reset count to 0 to remove reachability from db
                number.setCount(0);
                callForwardingNumberManager.delete(callCenter, number);
            } else {
                callForwardingNumberManager.delete(callCenter, number);
            }
            isForceLoad = true;
            stopProgress();
        }
        allowBackPress = true;
    }

    protected void onDeleted(CallForwardingNumber number) {
        // Cleans up contact records after a forwarding number is deleted, then forces a reload;
        // the contact lookup includes deleted contacts only when the number had a warning.
        List<Contact> toRemove = new ArrayList<>();
        List<Contact> associatedContactsByContactList = new ArrayList<>();

        if (number.isWarning()) {
            associatedContactsByContactList = callForwardingNumberManager.getContactsByContactNumber(number.getNumber(), true);
        } else {
            associatedContactsByContactList = callForwardingNumberManager.getContactsByContactNumber(number.getNumber(), false);
        }

        List<Contact> associatedContactsByFwNumber = callForwardingNumberManager.getByFWNumber(number.getNumber());

        List<Contact> commonContactList = new ArrayList<>();

        // Keeps out every address-book contact whose contact id also appears among the contacts
        // bound by forwarding number; a null contact id never matches.
        if(!associatedContactsByFwNumber.isEmpty() &&!associatedContactsByContactList.isEmpty()) {
            for(Contact fwContact:associatedContactsByFwNumber){
               for(Contact callCenterContact:associatedContactsByContactList){
                   if(fwContact.getContactId() != null) {
                       if (fwContact.getContactId().equals(callCenterContact.getContactId())) {
                           commonContactList.add(callCenterContact);
                       }
                   }
               }
            }
        }

        // keep contacts still bound to the forwarding number out of the list
        associatedContactsByContactList.removeAll(commonContactList);

        if(!associatedContactsByContactList.isEmpty()) {
            for (Contact contact : associatedContactsByContactList) {
                // Unlinked contacts are cleaned up: an editable one is removed from the database
                // and also deleted, a non-editable one only loses its database record if it is
                // already marked deleted, and others stay.
                if (!contact.isLinked()) {
                    if (contact.isEditable()) {
                        // remove from db
                        callForwardingNumberManager.removeContactFromDB(contact);
                        // delete existing contact
                        callForwardingNumberManager.deleteExsitingContact(contact);
                    } else if (contact.isDeleted()) {
                        // remove from db
                        callForwardingNumberManager.removeContactFromDB(contact);
                    }
                }
            }
        }

        /* remove contacts with no fw Id and no contact Id */
        List<Contact> contactList = callForwardingNumberManager.getAllContactsFromDB();
        if(!contactList.isEmpty()) {
            for (Contact c : contactList) {
                // A record with neither a forwarding id nor a contact id belongs to no forwarding
                // number and no address-book entry, so it is removed.
                if (c.getFwId() == null && c.getContactId() == null) {
                    callForwardingNumberManager.removeContactFromDB(c);
                }
            }
        }

        /* mark unused contacts as used unless their number is already in use */
        List<Contact> contactListInUse = callForwardingNumberManager.getContactsByUsed(true);
        List<Contact> contactListNotInUse = callForwardingNumberManager.getContactsByUsed(false);

        List<Contact> commonContactWithUsedNumber = new ArrayList<>();
        if(!contactListInUse.isEmpty() && !contactListNotInUse.isEmpty()) {
            for(Contact inUse:contactListInUse){
                for(Contact notInUse:contactListNotInUse) {
                    // Not-in-use contacts whose number also belongs to an in-use contact stay not
                    // in use. Example: in use A 123, not in use B 123 and C 456 leaves only C to
                    // be marked in use and saved.
                    if (notInUse.getNumber().equals(inUse.getNumber())) {
                        commonContactWithUsedNumber.add(notInUse);
                    }
                }
            }
        }

        if(!commonContactWithUsedNumber.isEmpty()){
            contactListNotInUse.removeAll(commonContactWithUsedNumber);
        }

        for (Contact c : contactListNotInUse) {
            c.setInUse(true);
        }

        // Saves the list even when it is empty.
        callForwardingNumberManager.saveAllToDB(contactListNotInUse);

        isForceLoad = true;
        loadAllEntries();
    }

    protected void onContactDeleted() {
        // The existing-contact deletion needs no UI change here beyond dismissing the spinner.
        stopProgress();
    }

    protected void onSwapped() {
        // The reload is forced so the server order replaces the local swap; the progress dialog
        // that loadAllEntries reuses is dismissed right away, so the reload runs without it.
        isForceLoad = true;
        loadAllEntries();
        stopProgress();
    }

    protected void onError(int error) {
        // Shows the error, then undoes the locks a pending deletion placed on the back press,
        // dragging, the add button and refresh.
        toaster.showLongToast(error);
        stopProgress();

        allowBackPress = true;
        setEnableList(true);

        adapter.notifyDataSetChanged();
    }

    protected void onContactCreated(CallForwardingNumber number) {
        // Completes a restore from onAssigned. Each re-created contact is marked not deleted and
        // rebound to the forwarding number when a remembered contact has the same call center
        // number. Example: an entry with count 5 gives the contact fwId "5". The spinner is
        // dismissed whether or not contacts were found.
        List<Contact> addedContacts = callForwardingNumberManager.getContactsByContactNumber(number.getNumber(), true);
        if (!addedContacts.isEmpty()) {
            for (Contact c : addedContacts) {
                c.setDeleted(false);
                // assign back
                for (Contact b : contactsToAssignBack) {
                    if(c.getCallCenterNumber() != null &&  b.getCallCenterNumber() != null) {
                        if (c.getCallCenterNumber().equals(b.getCallCenterNumber())) {
                            c.setFwNumber(number.getNumber());
                            c.setFwId(String.valueOf(number.getCount()));
                            c.setFwName(number.getName());
                        }
                    }
                }
            }
            // update
            callForwardingNumberManager.saveAllToDB(addedContacts);
        }
        stopProgress();
    }

    protected void onSaved(CallForwardingNumber number) {
        // A saved number is assigned to this call center next; the assign event then reaches
        // onAssigned.
        callForwardingNumberManager.assignReachabilityToForwarding(callCenter, number);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == 11) {
                List<CallForwardingNumber> callForwardingNumbers = data.getParcelableArrayListExtra("ASSIGNED_NUMBERS");
                int count = getLastestCount(this.numbers);
                for (CallForwardingNumber fwNumber : callForwardingNumbers) {
                    // find contact name by number
                    String name = callForwardingNumberManager.getNameOfContactsWithSameNumber(callCenter, fwNumber.getNumber());
                    if (name != null) {
                        fwNumber.setName(name);
                    }
                    fwNumber.setCount(++count);
                    this.numbers.add(fwNumber);
                }

            } else if (requestCode == 10) {

                CallForwardingNumber callForwardingNumber = data.getParcelableExtra("CALL_FORWARDING_NUMBER");
                String originName = data.getStringExtra("ORIGINAL_NAME");

                callForwardingNumber.setEditable(data.getBooleanExtra("EDITABLE", false));
                if (originName != null && !originName.isEmpty()) {
                    for (CallForwardingNumber number : numbers) {
                        // Relies on every listed entry having a non-null name; only the first
                        // match is edited.
                        if (number.getName().equals(originName)) { // edit unsubmitted
                            callForwardingNumberManager.editCallForwardingNumber(callCenter, number, callForwardingNumber, true);
                            break;
                        }
                    }
                } else {
                    callForwardingNumber.setCount(getLastestCount(this.numbers) + 1);
                    this.numbers.add(callForwardingNumber);
                }
            }

            isForceLoad = true;
            loadAllEntries();
        }
    }

    @Override
    public boolean onBackPressed() {
        if (allowBackPress) {
            home();
            return false;
        }
        return true;
    }

    @Override
    public void onItemClick(int position, CallForwardingNumber cc) {
        if (cc.isWarning()) {
            AlertDialog.Builder adb = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme);
            adb.setMessage(R.string.callforwarding_contact_deleted);
            adb.setPositiveButton(R.string.callforwarding_delete_dialog_1, (di, i) -> onAssigned(cc));

            adb.setNegativeButton(R.string.callforwarding_delete_dialog_2, (di, i) -> callForwardingNumberManager.unassign(cc, callCenter, true));

            AlertDialog ad = adb.create();
            ad.show();
        } else {
            trackEvent("forwarding_number_detail", null);
            startSubScreenForResult(CallForwardingNumberEntryFragment_.class, callCenter, cc, callForwardingNumbers, cc.isEditable());
        }
    }

    @Override
    public void onDeleteButtonClick(int position, CallForwardingNumber cc) {
        // The negative button only closes the dialog; deletion starts only from the positive
        // button.
        MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(getContext());
        alertDialogBuilder
                .setMessage(getResources().getString(R.string.delete_number_title))
                .setNegativeButton(R.string.cancel, (di, i) -> {

                })
                .setPositiveButton(R.string.yes, (di, i) -> {
                    onDeleteItemClick(position, cc);
                    trackEvent("forwarding_number_delete", null);
                })
                .show();
    }

    public void onDeleteItemClick(int position, CallForwardingNumber cc) {
        // Removes the row from the adapter only and blocks back presses, dragging, adding and
        // refresh until the undo snackbar is dismissed; the actual unassign waits for its timeout
        // or swipe.
        adapter.removeListItem(position);

        showUndoSnackbar(position, cc);

        allowBackPress = false;
        setEnableList(false);
        // if list is empty display the no forwarding number instruction
        if (list.getCount() == 0) {
            forwardingNumbersInstruction.setVisibility(View.GONE);
            noForwardingNumberInstruction.setVisibility(View.VISIBLE);
            emptyNumberLayout.setVisibility(View.VISIBLE);
            list.setVisibility(View.INVISIBLE);
            removeFooterFromList();
        }
    }

    // UI settings

    private void initActionbar() {
        setTitle(R.string.forwarding_numbers);
        setDisplayHome(true);
    }

    private void initInstruction() {

    }

    private void initListView() {

        // Pull-to-refresh is kept off; reloading goes through the refresh menu item.
        swipeRefreshLayout.setEnabled(false);

        numbers = new ArrayList<>();
        // The adapter is built on the same numbers instance that later loads fill in place.
        adapter = new CallForwardingNumberSwipeAdapter(getActivity(), R.layout.callforwarding_number_swipe_item, numbers);

        list.setAdapter(adapter);
        list.setEmptyView(noForwardingNumberInstruction);
        list.setDragEnabled(true);
        list.setDragSortListener(this);

        DragSortController controller = buildController(list);
        // The controller is both the float view manager and the touch listener, so drag handles
        // and remove taps reach the list callbacks.
        list.setFloatViewManager(controller);
        list.setOnTouchListener(controller);

        adapter.setOnSwipeItemClickListener(this);
    }

    private void addFooterViewToList() {
        if (footerView == null) {
            // Inflated with a null parent; the list adds the view as a footer itself.
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            footerView = inflater.inflate(R.layout.forwarding_number_footer_item, null, false);
            footerView.setOnClickListener(null);
        }
        list.addFooterView(footerView);
        // A transparent overscroll drawable keeps the footer area without a colored glow.
        list.setOverscrollFooter(new ColorDrawable(Color.TRANSPARENT));
    }

    private void removeFooterFromList() {
        list.removeFooterView(footerView);
    }

    private void initListener() {
        // Each manager event is routed to one handler; event data is cast to the type that event
        // is known to carry.
        callForwardingNumberManager.addLoadCallCenterListener(new EventListener() {
            @Override
            public void handleEvent(Event event) {
                isLoading = false;
                lastFetchDate = DateTime.now();
                // The fetch time is recorded before handing the call centers over.
                onCallCenterLoaded((List<CallCenterNumber>) event.getData());
            }
        });

        callForwardingNumberManager.addLoadLocalCallCenterListener(new EventListener() {
            @Override
            public void handleEvent(Event event) {
                onLocalLoaded((List<CallCenterNumber>) event.getData());
            }
        });

        callForwardingNumberManager.addLoadForwardingNumberListener(new EventListener() {
            @Override
            public void handleEvent(final Event event) {
                isLoading = false;
                // An empty remote result falls back to the local forwarding numbers; the local
                // result is always passed on, even when empty.
                if (((List<CallForwardingNumber>) event.getData()).size() > 0) {
                    onForwardingsLoaded((List<CallForwardingNumber>) event.getData());
                } else {
                    callForwardingNumberManager.loadLocalCallForwardingNumbers(callCenter);
                }
            }
        });

        callForwardingNumberManager.addLoadLocalForwardingNumberListener(new EventListener() {
            @Override
            public void handleEvent(final Event event) {
                isLoading = false;
                onForwardingsLoaded((List<CallForwardingNumber>) event.getData());
            }
        });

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
                isLoading = false;

                // Error events without data only clear isLoading; the spinner and locks stay as
                // they are.
                if (event.getData() != null) {
                    int error = ((int) event.getData());
                    onError(error);
                }
            }
        });

        callForwardingNumberManager.addCreateContactListener(new EventListener() {
            @Override
            public void handleEvent(Event event) {
                // The two outcomes of contact creation are told apart by type: success rebinds
                // contacts, missing permission only dismisses the spinner.
                if (event.getType() == "CREATE_CONTACT") {
                    onContactCreated((CallForwardingNumber) event.getData());
                } else if (event.getType() == "CREATE_CONTACT_WITH_NO_PERMISSION") {
                    stopProgress();
                }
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

    private void removeListeners() {
        // Listeners are removed by event type name, so every listener of a type is detached at
        // once.
        callForwardingNumberManager.removeListener("LOAD_CALL_CENTER");
        callForwardingNumberManager.removeListener("LOAD_FORWARDING_NUMBER");
        callForwardingNumberManager.removeListener("ASSIGN");
        callForwardingNumberManager.removeListener("UNASSIGN");
        callForwardingNumberManager.removeListener("DELETE");
        callForwardingNumberManager.removeListener("SWAP");
        callForwardingNumberManager.removeListener("CREATE_CONTACT");
        callForwardingNumberManager.removeListener("SAVE");
        callForwardingNumberManager.removeListener("DELETE_CONTACT");
        callForwardingNumberManager.removeListener("ERROR");
    }

    private DragSortController buildController(DragSortListView dslv) {
        // With CLICK_REMOVE, a tap on the row view with the delete id removes the row through the
        // list's remove callback, which is remove(int) here; dragging starts on touch down at the
        // reordering handle.
        DragSortController controller = new DragSortController(list);
        controller.setClickRemoveId(R.id.delete);
        controller.setDragHandleId(R.id.reordering);
        controller.setRemoveEnabled(true);
        controller.setSortEnabled(true);
        controller.setRemoveMode(DragSortController.CLICK_REMOVE);
        controller.setDragInitMode(DragSortController.ON_DOWN);

        return controller;
    }

    private void loadCallCenter() {
        // Skips starting a second load while isLoading is set.
        if (isLoading) {
            return;
        }

        myTrace = FirebasePerformance.getInstance().newTrace("load_call_forwarding");
        myTrace.start();

        // Show load progress
        startProgress();

        // The local call centers are loaded first; onLocalLoaded decides whether a remote load is
        // needed.
        callForwardingNumberManager.loadLocalCallCenters(userDAO.getMainUserAccount());
    }

    private void loadAllEntries() {
        // Shows the spinner only when none is visible, so nested calls do not stack dialogs.
        if (progressDialog == null) {
            startProgress();
        } else if (!progressDialog.isShowing()) {
            startProgress();
        }

        // A forced load goes to the server and resets the flag, so the next load is local unless
        // something sets it again.
        if (isForceLoad) {
            callForwardingNumberManager.loadCallForwardings(callCenter);
            isForceLoad = false;
        } else {
            callForwardingNumberManager.loadLocalCallForwardingNumbers(callCenter);
        }
    }

    private void removeEntry(CallForwardingNumber number) {
        // Entries are matched by count, so every entry sharing the given count is removed; the
        // rest are then renumbered from 1. Example: counts 1, 2, 3 with sorts 1, 2, 3 lose count 2
        // and end with sorts 1 and 2.
        List<CallForwardingNumber> removeList = new ArrayList<>();
        for (CallForwardingNumber cfm : numbers) {
            if (cfm.getCount() == number.getCount()) {
                removeList.add(cfm);
            }
        }
        numbers.removeAll(removeList);
        int num = 0;
        for (CallForwardingNumber cfm : numbers) {
            cfm.setSort(++num);
        }
        notifyDataSetChanged();
    }

    private void insertEntry(CallForwardingNumber number) {
        // Appends the entry and then reloads through refresh().
        numbers.add(number);
        notifyDataSetChanged();
        refresh();
    }

    private void showUndoSnackbar(int position, final CallForwardingNumber number) {
        // The undo action puts the row back in the adapter and releases the locks placed by
        // onDeleteItemClick.
        undoSnackbar = Snackbar.make(frameLayout, R.string.callforwarding_unassign_hint, Snackbar.LENGTH_LONG).setAction(R.string.undo, v -> {
            // Restore removed item.
            adapter.restoreItem();
            allowBackPress = true;
            setEnableList(true);

            // The placeholder is visible only when the removed row was the last one, so the list
            // views are restored only in that case.
            if (!forwardingNumbersInstruction.isShown()) {
                forwardingNumbersInstruction.setVisibility(View.VISIBLE);
                noForwardingNumberInstruction.setVisibility(View.GONE);
                emptyNumberLayout.setVisibility(View.GONE);
                list.setVisibility(View.VISIBLE);
            }
        }).setActionTextColor(Color.YELLOW);
        undoSnackbar.show();
        undoSnackbar.setCallback(new Snackbar.Callback() {
            @Override
            public void onShown(Snackbar snackbar) {
            }

            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                // A timeout or a swipe-away commits the delete. Undo or a newer snackbar leave
                // the number assigned. insertItem() runs before remove(position), because remove
                // reads numbers.get(position) and starts the unassign.
                if (event == Snackbar.Callback.DISMISS_EVENT_TIMEOUT || event == Snackbar.Callback.DISMISS_EVENT_SWIPE) {
                    // no undo before timeout or swipe, so commit the removal
                    adapter.insertItem();
                    remove(position);
                }

                // The list is re-enabled on every dismissal; after a commit, back presses stay
                // blocked until onUnassigned or onError.
                setEnableList(true);
            }
        });
    }

    private int getLastestCount(List<CallForwardingNumber> numbers) {
        // Highest count in the list, or 0 when it is empty, used as the base for numbering new
        // entries.
        int last = 0;
        for (CallForwardingNumber number : numbers) {
            if (number.getCount() > last) {
                last = number.getCount();
            }
        }

        return last;
    }

    private void notifyDataSetChanged() {
        // Returns early while views are not yet injected; otherwise it re-enables the list,
        // redraws it and updates the placeholder and footer.
        if (list == null) {
            return;
        }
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

    private void setEnableList(boolean enable) {
        // Locks or unlocks dragging, the add button, refresh and the adapter together, around a
        // pending deletion.
        list.setDragEnabled(enable);
        if (enable) {
            fabsMenu.setVisibility(View.VISIBLE);
        } else {
            fabsMenu.setVisibility(View.GONE);
        }

        MenuItem menu = menuRefresh;
        if (menu != null) {
            menu.setEnabled(enable);
        }
        adapter.setListEnabled(enable);
    }

    private void showProgressDialog() {
        // Does nothing while a dialog is already showing, so each load shows at most one spinner.
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }

        // Any exception while building or showing the dialog is caught and printed, so callers
        // never see it.
        try {
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            SpannableStringBuilder sb = new SpannableStringBuilder(getResources().getString(R.string.loading));
            progressDialog = ProgressDialog.show(getActivity(), null, sb, true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void storeContactToLocal() {

        final String userId = String.valueOf(userDAO.getIdOfMainAccount());

        List<String> phoneNumbers = contactDAO.getCallCenterNumbers(userId);
        if(phoneNumbers.isEmpty()){
            phoneNumbers = phoneDAO.get(userDAO.getMainUserAccount().getUsername());
        }

        if(phoneNumbers != null) {
            // check local if the number exists
            if (phoneNumbers.contains(callCenter.getCallcenterNumber())) {
                // get list by callcenter from local
                List<Contact> contacts = contactDAO.getByCallCenter(userId, callCenter.getCallcenterNumber());
                if (contacts.isEmpty()) {

                    // save initial contacts in local
                    callForwardingNumberManager.saveInitialContacts(callCenter.getCallcenterNumber(), userId);
                }
            } else {
                if(userId != null && String.valueOf(userDAO.getIdOfMainAccount()).equals(userId)){
                    phoneNumbers.add(callCenter.getCallcenterNumber());
                    // save callcenter number in local
                    phoneDAO.create(userDAO.getMainUserAccount().getUsername(), phoneNumbers);
                    // save initial contacts in local
                    callForwardingNumberManager.saveInitialContacts(callCenter.getCallcenterNumber(), userId);
                }
            }
        }
    }

    private void requestPermission(){
        // Asks for both contact permissions under request code 0; onRequestPermissionsResult looks
        // only at the first result, and an already granted permission opens the menu directly.
        PermissionUtil.checkPermission(getActivity(), Manifest.permission.READ_CONTACTS, new PermissionUtil.PermissionAskListener() {
            @Override
            public void onNeedPermission() {
                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS}, 0);
            }

            @Override
            public void onPermissionPreviouslyDenied() {
                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS}, 0);
            }

            @Override
            public void onPermissionDisabled() {
                //Show permission denied dialog
                showPermissionDeniedMessage(R.string.no_permission);
            }

            @Override
            public void onPermissionGranted() {
                fabsMenu.setMenuButtonLabelText(newContactText);
                fabsMenu.getMenuIconView().setImageDrawable(addContactDrawable);
                fabsMenu.open(true);
            }
        });
    }
}

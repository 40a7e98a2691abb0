/*
 * Shows address-book contacts as call forwarding numbers for one call center, lets the user filter
 * them, and opens the picked one in an entry screen whose result is handed back to the caller.
 * initialize runs once the views are bound. It reads the call center and the already assigned
 * numbers from the data array, builds the search mode, list and manager listeners, then either
 * shows the no-permission layout or starts a load. The manager delivers loaded contacts through
 * its LOAD_CONTACTS listener to onContactsLoaded and failures to onError. allNumbers holds the
 * full result while displayedNumbers is what the adapter shows, and search narrows only the
 * latter. isLoading, the progress dialog and a Firebase trace bracket each load.
 */
package de.miverix.android.callforwardingnumber.ui;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.PermissionChecker;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.mobeta.android.dslv.DragSortListView;

import de.miverix.android.R;
import de.miverix.android.callforwardingnumber.CallForwardingNumberManager;
import de.miverix.android.callforwardingnumber.model.CallCenterNumber;
import de.miverix.android.callforwardingnumber.model.CallForwardingNumber;
import de.miverix.android.calls.AddressbookWriter;
import de.miverix.android.calls.ui.SearchAndSelectActionMode;
import de.miverix.android.common.ui.BaseFragment;
import de.miverix.android.common.ui.events.Event;
import de.miverix.android.common.ui.events.EventListener;

import java.util.ArrayList;
import java.util.List;

public class ReachabilitySelectionFragment extends BaseFragment implements ReachabilitySelectionAdapter.OnItemClickListener {
    protected DragSortListView list;
    protected RelativeLayout emptyNumberLayout;
    private ReachabilitySelectionAdapter adapter;
    protected SearchAndSelectActionMode searchActionMode;
    protected RelativeLayout rlNoPermission;

    protected AddressbookWriter addressbookWriter;
    protected CallForwardingNumberManager callForwardingNumberManager;

    /**
     * Holds only the entry returned by the entry screen; onFinish attaches it to the result only
     * when it is non-null and non-empty.
     */
    private List<CallForwardingNumber> assignedNumbers;
    private CallCenterNumber callCenter;

    /**
     * Starts as an empty list so searching, ending a search or adding an entry before the first
     * load works on an empty set.
     */
    private List<CallForwardingNumber> allNumbers = new ArrayList<>();
    /**
     * The same list object the adapter was built on; it is cleared and refilled in place, never
     * reassigned, so the adapter keeps showing the current contents.
     */
    private List<CallForwardingNumber> displayedNumbers;
    /**
     * Numbers already assigned, taken from the data array; passed on to loadContacts and to the
     * entry screen.
     */
    private List<CallForwardingNumber> assignedCallForwarding;

    private ProgressDialog progressDialog;
    private Trace myTrace;

    private boolean isLoading = false;
    /**
     * Set only in initialize; search and refresh do nothing while it is false.
     */
    private Boolean isPermissionGranted = false;

    /**
     * initSearchMode must run before initListView, because the adapter binds searchActionMode.
     * Listeners are added before loadAllContact so the manager's result has a receiver.
     */
    protected void initialize() {
        // If several items of one kind are present, the last one wins.
        for (Object data : getDataArray()) {
            if (data instanceof CallCenterNumber) {
                callCenter = (CallCenterNumber) data;
            } else if (data instanceof ArrayList<?>) {
                assignedCallForwarding = (List<CallForwardingNumber>) data;
            }
        }
        initSearchMode();
        initActionbar();
        initListView();
        initListener();
        // Without READ_CONTACTS the list and empty view are hidden and only the prompt with the
        // settings button is visible; no load starts.
        if (PermissionChecker.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            // permission not granted
            list.setVisibility(View.GONE);
            emptyNumberLayout.setVisibility(View.GONE);
            rlNoPermission.setVisibility(View.VISIBLE);
            isPermissionGranted = false;
        }
        else{
            // permission granted
            isPermissionGranted = true;
            loadAllContact();
        }
    }

    private void initSearchMode() {
        searchActionMode = new SearchAndSelectActionMode((AppCompatActivity) getActivity());
    }

    protected void onSearchClicked() {
        if(!isPermissionGranted){
            return;
        }
        searchActionMode.startSearchMode();
    }

    protected void onRefreshCliked() {
        if (!isPermissionGranted){
            return;
        }
        // isLoading blocks a second load while one is running. It is reset when contacts
        // arrive or onError runs.
        if(!isLoading){
            loadAllContact();
        }
    }

    /**
     * Up navigation and back both close the screen as cancelled, with an empty intent.
     */
    @Override
    protected void home() {
        setResult(AppCompatActivity.RESULT_CANCELED, new Intent());
        finish();
    }

    /**
     * Opens the system app-details page for the package so the user can grant the contacts
     * permission there; wired to btn_goto_setting.
     */
    public void openAppSettingClicked() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", "de.miverix.android", null);
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    public boolean onBackPressed() {
        home();
        return true;
    }

    private void initActionbar() {
        setTitle(R.string.callforwarding_reachability);
        setDisplayHome(true);
    }

    /**
     * The result is always RESULT_OK; the ASSIGNED_NUMBERS extra is present only when an entry
     * came back from the entry screen.
     */
    protected void onFinish() {
        if (assignedNumbers != null && assignedNumbers.size() > 0) {
            Intent data = new Intent();
            data.putParcelableArrayListExtra("ASSIGNED_NUMBERS", (ArrayList<? extends Parcelable>) assignedNumbers);
            setResult(AppCompatActivity.RESULT_OK, data);
        } else {
            setResult(AppCompatActivity.RESULT_OK, new Intent());
        }
        finish();
    }

    /**
     * Called on a list item click. It opens the entry screen with the call center, the item, its
     * editable flag, this class name and the assigned list; the outcome comes back through
     * onActivityResult.
     */
    protected void list(CallForwardingNumber item) {
        startSubScreenForResult(CallForwardingNumberEntryFragment_.class, callCenter, item, item.isEditable(), this.getClass().getName(), assignedCallForwarding);
    }

    /**
     * The list shows emptyNumberLayout whenever displayedNumbers is empty, and dragging is turned
     * off so it acts as a plain selection list.
     */
    private void initListView() {
        displayedNumbers = new ArrayList<>();
        adapter = new ReachabilitySelectionAdapter(getActivity(), R.layout.callforwarding_reachability_list_item, displayedNumbers);
        adapter.setOnItemClickListener(this);
        adapter.bindActionMode(searchActionMode);
        list.setAdapter(adapter);
        list.setDragEnabled(false);
        list.setEmptyView(emptyNumberLayout);
    }

    /**
     * Both listeners can fire from the manager; the subclass reposts onContactsLoaded and onError
     * to the UI thread.
     */
    private void initListener() {
        callForwardingNumberManager.addLoadContactsListener(new EventListener() {
            @Override
            public void handleEvent(Event event) {
                onContactsLoaded((List<CallForwardingNumber>) event.getData());
            }
        });

        callForwardingNumberManager.addErrorListener(new EventListener() {
            @Override
            public void handleEvent(Event event) {
                onError();
            }
        });
    }

    /**
     * Removed by event key in onDestroy, so a destroyed fragment no longer receives load results.
     */
    private void removeListeners() {
        callForwardingNumberManager.removeListener("LOAD_CONTACTS");
        callForwardingNumberManager.removeListener("ERROR");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_reachability, menu);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An ORIGINAL_NAME extra marks an edit: the first entry in allNumbers with that name is
        // updated through the manager. Without it the entry is new, gets the call center's user
        // account id and is appended. Either way the entry is handed back as the assigned number
        // and the screen then finishes with OK.
        if (resultCode == AppCompatActivity.RESULT_OK) {
            CallForwardingNumber entry = data.getParcelableExtra("CALL_FORWARDING_NUMBER");
            String originalName = data.getStringExtra("ORIGINAL_NAME");
            if (originalName != null && !originalName.isEmpty()) {
                for (CallForwardingNumber number : allNumbers) {
                    // Only the first name match is edited; if no name matches, nothing is edited
                    // but the entry is still returned.
                    if (number.getName().equals(originalName)) {
                        callForwardingNumberManager.editCallForwardingNumber(callCenter, number, entry, false);
                        break;
                    }
                }
            } else {
                entry.setUserAccountId(callCenter.getUserAccountId());
                allNumbers.add(entry);
            }
            assignedNumbers = new ArrayList<>();
            assignedNumbers.add(entry);
            adapter.notifyDataSetChanged();
            onFinish();
        }
    }

    protected void startProgress() {
        showProgressDialog();
    }

    protected void stopProgress() {
        dismissProgressDialog();
    }

    protected void onError() {
        isLoading = false;
        stopProgress();
    }

    /**
     * allNumbers becomes a fresh copy, so an active filter is dropped and the full list is shown
     * again. The trace started in loadAllContact is stopped here.
     */
    protected void onContactsLoaded(List<CallForwardingNumber> numberList) {
        isLoading = false;
        allNumbers = new ArrayList<>();
        allNumbers.addAll(numberList);
        displayedNumbers.clear();
        displayedNumbers.addAll(numberList);
        adapter.notifyDataSetChanged();
        stopProgress();
        if (myTrace != null) {
            myTrace.stop();
        }
    }

    /**
     * Trace, flag and spinner are set before the manager is asked, so a result or error always
     * finds them ready to reset.
     */
    private void loadAllContact(){
        // measure how long loading the address book contacts takes
        myTrace = FirebasePerformance.getInstance().newTrace("load_address_book_contact");
        myTrace.start();

        isLoading = true;
        startProgress();
        callForwardingNumberManager.loadContacts(callCenter, getContentResolver(), assignedCallForwarding);
    }

    @Override
    public void onSearch(String query) {
        // Filters allNumbers rather than displayedNumbers, so each new query starts from the full
        // set.
        List<CallForwardingNumber> searchResult = callForwardingNumberManager.searchContacts(allNumbers, query);
        displayedNumbers.clear();
        displayedNumbers.addAll(searchResult);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSearchFinished() {
        // Restores the full list when search mode ends.
        displayedNumbers.clear();
        displayedNumbers.addAll(allNumbers);
        adapter.notifyDataSetChanged();
    }

    /**
     * Any exception while building the dialog is printed and swallowed, so loading carries on
     * without a spinner. The dialog left in progressDialog cannot be cancelled by the user.
     */
    private void showProgressDialog() {
        try {
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            String msg = getResources().getString(R.string.loading);
            CharSequence text = new SpannableStringBuilder(msg);
            progressDialog = ProgressDialog.show(getContext(), null, text, true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The null and isShowing checks make it harmless to call before any dialog exists or after it
     * has closed.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * The dialog is dismissed and the listeners removed before the base class tears down.
     */
    @Override
    public void onDestroy() {
        dismissProgressDialog();
        removeListeners();
        super.onDestroy();
    }

}

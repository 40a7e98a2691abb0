/*
 * Shows the user's call center numbers in a list, filled through CallForwardingNumberManager
 * either from a locally stored copy or from a full load. initialize sets up the action bar, the
 * list, the instruction text and the manager listeners, then calls loadCallCenters.
 * loadCallCenters picks the source from the stored "lastFetch" time and the manual-refresh flag,
 * and shows a progress dialog. The manager answers through onLoaded, onLocalLoaded or onError,
 * which refill the shared callCenters list in place and close the dialog. Tapping a row opens a
 * sub screen through list, and onActivityResult writes that screen's result back into the matching
 * row.
 */
package de.miverix.android.callforwardingnumber.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.SpannableStringBuilder;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobeta.android.dslv.DragSortListView;

import de.miverix.android.R;
import de.miverix.android.callforwardingnumber.CallForwardingNumberManager;
import de.miverix.android.callforwardingnumber.model.CallCenterNumber;
import de.miverix.android.common.ui.BaseFragment;
import de.miverix.android.common.ui.events.Event;
import de.miverix.android.common.ui.events.EventListener;
import de.miverix.android.common.ui.listview.UnscrollableListView;
import de.miverix.android.common.ui.swiperefresh.SwipeRefreshLayout;
import de.miverix.android.login.db.UserAccountDAO;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MultipleCallCenterNumbersFragment extends BaseFragment {

    /**
     * Intent extra keys; onActivityResult reads CALL_CENTER, SIZE, WARNING and IS_UPDATED from the
     * sub screen's result intent.
     */
    public static final String CALL_CENTER = "CALL_CENTER";
    public static final String SIZE = "SIZE";
    public static final String WARNING="WARNING";
    public static final String IS_UPDATED ="IS_UPDATE";
    public static final String EDITABLE ="EDITABLE";
    public static final String ORIGINAL_NAME ="ORIGINAL_NAME";
    public static final String CALL_FORWARDING_NUMBER="CALL_FORWARDING_NUMBER";
    public static final String ASSIGNED_NUMBERS = "ASSIGNED_NUMBERS";

    /**
     * Bound by the subclass in onViewChanged and set to null in onDestroyView, so these views are
     * usable only between those two calls.
     */
    protected DragSortListView list;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected LinearLayout callCentersInstruction;
    protected TextView callCentersInstructionTextView;


    protected String appNamePlaceholder;
    protected String callCentersInstructionText;

    protected CallForwardingNumberManager callForwardingNumberManager;

    protected UserAccountDAO userDAO;

    /**
     * Backing list handed to the adapter in initListView; loads replace its contents with clear
     * and addAll instead of assigning a new list, so the adapter keeps reading the same object.
     */
    private List<CallCenterNumber> callCenters;
    private List<CallCenterNumber> ccs;

    private CallCenterNumberAdapter adapter;
    /**
     * Set by a menu refresh, an OK sub screen result or an empty local copy; it makes
     * loadCallCenters skip the local copy, is passed to getAllReachabilities in onLoaded and is
     * reset there.
     */
    private boolean isManuallyRefresh = false;

   private ProgressDialog progressDialog;
   private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/M/yyyy HH:mm:ss");


    /**
     * The subclass calls this from onViewChanged, once views are bound; listeners are registered
     * before loadCallCenters so that the manager's answer has a handler.
     */
    protected void initialize() {
        initActionbar();
        initListView();
        initInsctructionView();
        initListener();
        loadCallCenters();
    }



    /**
     * Hands the tapped call center, the whole list and its current forwarding count to
     * startSubScreenForResult; the answer returns through onActivityResult.
     */
    protected void list(CallCenterNumber callCenter) {
        startSubScreenForResult(CallForwardingNumberFragment_.class, callCenter, callCenters, callCenter.getForwardingsNo());
    }

    protected void refresh() {
        // Setting the flag first makes loadCallCenters go straight to the full load.
        isManuallyRefresh = true;
        loadCallCenters();
    }




    private void initActionbar() {
        setTitle(R.string.callforwarding_number);
        setDisplayHome(true);
    }

    private void initListView() {
        // Pull-to-refresh is off, so refreshing happens only through the menu item.
        swipeRefreshLayout.setEnabled(false);

        callCenters = new ArrayList<>();
        adapter = new CallCenterNumberAdapter(getActivity(), R.layout.callforwarding_callcenter_list_item, callCenters);
        list.setAdapter(adapter);
        list.setEmptyView(null);
        list.setDragEnabled(false);
        list.setDragListener(null);

        // Sizes the list to the height of all its rows; this is repeated after each data change
        // because the row count can change.
        UnscrollableListView.justifyListViewHeightBasedOnChildren(list);
    }

    private void initInsctructionView() {
        callCentersInstruction.setVisibility(View.VISIBLE);

         String instruction = callCentersInstructionText.replace(
                appNamePlaceholder, getString(R.string.app_name));
        callCentersInstructionTextView.setText(instruction);

    }

    private void initListener() {
        callForwardingNumberManager.addLoadCallCenterListener(new EventListener() {

            public void handleEvent(Event event) {
                onLoaded((List<CallCenterNumber>) event.getData());
            }
        });

        callForwardingNumberManager.addLoadLocalCallCenterListener(new EventListener() {
            @Override
            public void handleEvent(Event event) {
                onLocalLoaded((List<CallCenterNumber>) event.getData());
            }
        });

        callForwardingNumberManager.addErrorListener(new EventListener() {
            @Override
            public void handleEvent(Event event) {
                onError();
            }
        });
    }

    private void removeListeners() {
        callForwardingNumberManager.removeListener("LOAD_CALL_CENTER");
        callForwardingNumberManager.removeListener("ERROR");
    }



    private void loadCallCenters(){
        // With nothing stored, getString returns the "0" literal itself, which the check below
        // treats as no previous fetch.
        SharedPreferences sp = getActivity().getSharedPreferences("getReachabilityTimeIterval", Context.MODE_PRIVATE);
        String lastFetchTimestamp = sp.getString("lastFetch", "0");
        String currentTimeStamp = simpleDateFormat.format(new Date());
        Date currentDate ;
        Date previousDate;
        int diff;
            try {
                if(lastFetchTimestamp!="0" && isManuallyRefresh == false) {
                    previousDate = simpleDateFormat.parse(lastFetchTimestamp);
                    currentDate = simpleDateFormat.parse(currentTimeStamp);
                    // Example: a last fetch at 10:00:00 and a current time of 10:29:59 on the same
                    // day give 1799999 ms / 60000 = 29 after integer truncation, which is below
                    // 30, so the local copy is used; at 10:30:00 the result is 30 and the full
                    // load runs.
                    diff =  (int)((currentDate.getTime()-previousDate.getTime())/(60*1000));
                    // Use the locally stored call centers if the last fetch is less than 30 minutes old
                    if(diff<(60)/2) {
                            startProgress();
                            callForwardingNumberManager.loadLocalCallCenters(userDAO.getMainUserAccount());
                    }else{
                        startProgress();
                        callForwardingNumberManager.loadCallCenters(userDAO.getMainUserAccount());
                    }
                }else{
                    startProgress();
                    callForwardingNumberManager.loadCallCenters(userDAO.getMainUserAccount());
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }


        /**
         * Expects at least one entry: the first call center's phone service id and user account id
         * drive the reachability request, and the manual flag is captured before it is reset.
         */
        protected void onLoaded(List<CallCenterNumber> callCenters) {
            CallCenterNumber ccn = callCenters.get(0);
            Boolean autoRefresh = isManuallyRefresh;
            callForwardingNumberManager.getAllReachabilities(ccn.getPhoneServiceId(),ccn.getUserAccountId(),autoRefresh);
            isManuallyRefresh = false;
            this.callCenters.clear();
            this.callCenters.addAll(callCenters);
            adapter.notifyDataSetChanged();
            UnscrollableListView.justifyListViewHeightBasedOnChildren(list);
            stopProgress();
        }

        /**
         * An empty local copy counts as a miss, so a full load starts with the flag set; the
         * dialog stays open until onLoaded or onError closes it.
         */
        protected void onLocalLoaded(List<CallCenterNumber> callCenters) {
            if (callCenters.size()==0){
                isManuallyRefresh=true;
                callForwardingNumberManager.loadCallCenters(userDAO.getMainUserAccount());
            }else {
                isManuallyRefresh = false;
                this.callCenters.clear();
                this.callCenters.addAll(callCenters);
                adapter.notifyDataSetChanged();
                UnscrollableListView.justifyListViewHeightBasedOnChildren(list);
                stopProgress();
            }
        }

        /**
         * Only closes the dialog; the list keeps the rows it had before the failed load.
         */
        protected void onError() {
            stopProgress();
        }

        @Override
        public void onResume(){
            super.onResume();
    }





    @Override
    public void onDestroy() {
        removeListeners();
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
     * The returned call center is matched by its call center number, and only the first match gets
     * the new forwarding count and warning. If there are no rows yet, the local copy is loaded
     * instead.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            CallCenterNumber cc = data.getParcelableExtra(CALL_CENTER);
            int size = data.getIntExtra(SIZE, 0);
            boolean warning = data.getBooleanExtra(WARNING, false);
            data.getBooleanExtra(IS_UPDATED,false);
            if (callCenters.size()!=0) {
                for (CallCenterNumber callcenter : callCenters) {
                    if (callcenter.getCallcenterNumber().equals(cc.getCallcenterNumber())) {
                        callcenter.setForwardingsNo(size);
                        callcenter.setWarning(warning);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
                UnscrollableListView.justifyListViewHeightBasedOnChildren(list);
            } else {
                callForwardingNumberManager.loadLocalCallCenters(userDAO.getMainUserAccount());
            }
            // Set after every OK result, so the next loadCallCenters call goes to the full load.
            isManuallyRefresh = true;

        }
    }

    protected void startProgress() {
        showProgressDialog();
    }
    protected void stopProgress() {
        dismissProgressDialog();
    }


    /**
     * Stores a new non-cancelable indeterminate dialog showing the loading text, created and shown
     * by ProgressDialog.show; any exception, such as one caused by a missing context, is printed
     * and ignored.
     */
    private void showProgressDialog() {
        String msg;
        try{
            progressDialog = new ProgressDialog(getContext());
            progressDialog .setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            msg = getResources().getString(R.string.loading);
            SpannableStringBuilder ssbuilder = new SpannableStringBuilder(msg);
            progressDialog = ProgressDialog.show(getContext(), null, ssbuilder, true, false);
        } catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Only the dialog last stored in progressDialog is closed, and only while it is showing, so
     * repeated calls do nothing.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


}

/*
 * Drives the screen for adding, editing or deleting one call forwarding number of a call center:
 * the number goes into an international number field or a read-only field, along with a name and a
 * private/public choice. initialize reads the passed data objects, registers listeners on the
 * manager, fills the fields and starts an address book load that feeds the as-you-type suggestion
 * list. Saving is a chain of asynchronous manager events. save fills the shared
 * callForwardingNumber and checks it against the passed list for a duplicate, then all
 * reachabilities are loaded, and onReachabilitiesLoaded either matches an existing entry or asks
 * the manager to save. From there onSaved, onAssigned or onContactEdited end in onFinished, which
 * returns the result to the calling activity. Deleting runs unassign, then delete, then finishes
 * with RESULT_OK, and the fields callForwardingNumber, originalName, isPublic and fromReachability
 * carry state between these steps.
 */
package de.miverix.android.callforwardingnumber.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.mobeta.android.dslv.DragSortListView;

import de.miverix.android.R;
import de.miverix.android.callforwardingnumber.CallForwardingNumberManager;
import de.miverix.android.callforwardingnumber.model.CallCenterNumber;
import de.miverix.android.callforwardingnumber.model.CallForwardingNumber;
import de.miverix.android.callforwardingnumber.model.ReachabilityData;
import de.miverix.android.common.ui.BaseFragment;
import de.miverix.android.common.ui.dialogs.ProgressDialog;
import de.miverix.android.common.ui.events.Event;
import de.miverix.android.common.ui.events.EventListener;
import de.miverix.android.login.db.UserAccountDAO;
import de.miverix.android.services.callforwarding.model.Contact;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import th.co.velravo.rest.client.component.InternationalNumberEditText;

/**
 * Implements the suggestion adapter's click callback, so tapping a suggestion row calls
 * onItemClicked.
 */
public class CallForwardingNumberEntryFragment extends BaseFragment implements SuggestionAdapter.OnItemClickListenter {

    /**
     * Injected by AndroidAnnotations; every load, save, assign, unassign and delete goes through
     * it, and the results come back only through the listeners registered in initListener.
     */
    @Bean
    protected CallForwardingNumberManager callForwardingNumberManager;

    @Bean
    protected UserAccountDAO userDAO;

    protected TextView privateTextView, publicTextView;

    /**
     * Injected input method service used by save and showKeyboard; saveMenu, deleteMenu and
     * hideKeyboard look the service up from the activity themselves.
     */
    @SystemService
    protected InputMethodManager imm;

    /**
     * Backing list of the suggestion adapter; onSuggestionLoaded clears and refills this same
     * instance so the adapter sees the change after notifyDataSetChanged.
     */
    private List<Contact> suggestionNumbers;

    /**
     * The entry being edited; null means a new entry. onItemClicked or save creates it on demand,
     * and most handlers read it, so it is shared state across the whole save chain.
     */
    private CallForwardingNumber callForwardingNumber;

    /**
     * Collects a CallForwardingNumber for each reachability in each list that arrives; nothing
     * here clears it, so repeated loads append to it before it is passed to the manager's save.
     */
    private List<CallForwardingNumber> loadedReachability = new ArrayList<>();

    /**
     * Taken from the data array; its phone service id, user account id and call center number are
     * used in loads, saves and deletes, so it must be supplied.
     */
    private CallCenterNumber callCenter;

    /**
     * Taken from the first ArrayList in the data array; save passes it to
     * onForwardingNumbersLoaded, which calls isEmpty on it, so it must be supplied whenever saving
     * is possible.
     */
    private List<CallForwardingNumber> callForwardingNumbers;

    /**
     * Null until onAddressBookLoaded stores the address book contacts; it is passed as-is to the
     * suggestion search.
     */
    private List<Contact> allContact;

    @ViewById(R.id.title)
    protected EditText title;

    /**
     * Read-only display used for non-editable numbers that are in use; whether it is visible
     * decides which validation path saveMenu takes.
     */
    @ViewById(R.id.edit_text_number_suffix)
    protected EditText number_suffix;

    /**
     * Editable number field with a country part; its fullNumber, fullNumberWithPlus and
     * isNumberValid results drive the suggestions, the validation and the prefix/suffix split in
     * save.
     */
    @ViewById(R.id.callforwarding_number_international_edittext)
    protected InternationalNumberEditText etInternationalNumber;

    @ViewById(R.id.selection_private)
    protected ImageView selectionPrivate;

    @ViewById(R.id.selection_public)
    protected ImageView selectionPublic;

    @ViewById(R.id.suggestion_list)
    protected DragSortListView suggestion_list;

    @ViewById(R.id.suggestion_view)
    protected LinearLayout suggestion_view;

    private SuggestionAdapter adapter;

    /**
     * Shown during save and delete and dismissed by the final handler of each chain or by
     * onSaveError.
     */
    private ProgressDialog progressDialog;

    /**
     * Platform spinner shown only while the address book contacts load.
     */
    private android.app.ProgressDialog progressDialog2;

    /**
     * The entry's name from before this edit; the duplicate check compares against it, the OK
     * button of the duplicate alert restores it, and onFinished returns it to the caller.
     */
    private String originalName;

    /**
     * Reads the data array first, because initExtra, initSelection and onCreateOptionsMenu depend
     * on callCenter, callForwardingNumber and fromReachability; each element is dispatched by its
     * runtime type.
     */
    protected void initialize() {
        progressDialog = new ProgressDialog(getFragmentManager());
        for (Object data : getDataArray()) {

            if (data instanceof CallCenterNumber) {
                callCenter = (CallCenterNumber) data;
            } else if (data instanceof CallForwardingNumber) {
                callForwardingNumber = (CallForwardingNumber) data;
            } else if (data instanceof Boolean){
                // A Boolean sets the editable flag on callForwardingNumber, so a
                // CallForwardingNumber must appear earlier in the array than the Boolean.
                callForwardingNumber.setEditable((Boolean) data);
            } else if (data instanceof String){
                // The String is compared with the generated reachability selection fragment's
                // class name; any other string leaves fromReachability false.
                if (data.toString().equals(ReachabilitySelectionFragment_.class.getName())){
                    fromReachability = true;
                } else {
                    fromReachability = false;
                }

            } else if (data instanceof ArrayList) {
                // Unchecked cast: any ArrayList in the array is taken as a list of
                // CallForwardingNumber.
                callForwardingNumbers = (List<CallForwardingNumber>) data;
            }
        }
        initActionbar();
        // Listeners are registered before loadAllContact starts the address book load, so its
        // result event reaches onAddressBookLoaded.
        initListener();
        initExtra();
        initSuggestionList();
        initSelection();
        loadAllContact();
    }

    private MenuItem saveMenu;
    private MenuItem deleteMenu;

    /**
     * Save starts visible only when the screen was opened from the reachability selection and
     * delete only otherwise; delete is also hidden for a new entry because deleteMenu needs
     * callForwardingNumber. afterPhoneNumberChange and onPrivacyChange toggle save later.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_call_forwarding_number_entry_save, menu);
        saveMenu = menu.findItem(R.id.menu_save);
        saveMenu.setVisible(false);
        deleteMenu = menu.findItem(R.id.menu_delete);
        deleteMenu.setVisible(false);
        if (fromReachability){
            saveMenu.setVisible(true);
            deleteMenu.setVisible(false);
        } else {
            saveMenu.setVisible(false);
            deleteMenu.setVisible(true);
        }
        if (callForwardingNumber == null){
            deleteMenu.setVisible(false);
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Dismisses the save/delete progress dialog when the view state is restored.
        progressDialog.dismiss();
    }

    /**
     * Set only in initExtra's read-only branch from libphonenumber validation; it gates saving
     * while number_suffix is visible.
     */
    private Boolean phoneNumChecked = false;

    /**
     * Hides the keyboard, then validates according to which number view is visible: the read-only
     * field relies on phoneNumChecked, and the editable field asks the field itself.
     */
    @OptionsItem(R.id.menu_save)
    protected void saveMenu() {
        View linearLayoutActivity = getActivity().getCurrentFocus();
        if (linearLayoutActivity != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(linearLayoutActivity.getWindowToken(), 0);
            }
        }
        if (number_suffix.getVisibility() == View.VISIBLE) {
            if (phoneNumChecked) {
                progressDialog.show();
                save();
            } else {
                toaster.showToast(R.string.error_invalid_inter_number);
            }
        } else {
            if (etInternationalNumber.isNumberValid()) {
                // Strips all non-digits, e.g. "+49 (30) 12" becomes "493012".
                String number = etInternationalNumber.fullNumber().replaceAll("\\D", "");

                // With a leading zero the field is reset to the digits without it before save
                // reads the field again, e.g. digits "0301234" put "301234" back into the field.
                if (number.startsWith("0")) {
                    etInternationalNumber.setTextNumber(number.substring(1));
                    progressDialog.show();
                    save();
                } else {
                    progressDialog.show();
                    save();
                }
            } else {
                // An invalid number gives a toast only for a new entry; for an existing entry
                // nothing happens and the screen stays open.
                if (callForwardingNumber == null) {
                    toaster.showToast(R.string.error_invalid_inter_number);
                }
            }
        }
    }

    /**
     * Asks for confirmation first. On yes it logs the deleted number and calls unassign, and
     * onUnassigned then calls delete, whose event ends in onNumberDeleted. It needs
     * callForwardingNumber, which onCreateOptionsMenu ensures by hiding delete for new entries.
     */
    @OptionsItem(R.id.menu_delete)
    protected void deleteMenu() {
        View linearLayoutActivity = getActivity().getCurrentFocus();
        if (linearLayoutActivity != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(linearLayoutActivity.getWindowToken(), 0);
            }
        }
        new MaterialAlertDialogBuilder(getContext())
                .setMessage(getResources().getString(R.string.delete_number_title))
                .setNegativeButton(R.string.cancel, (dialog1, which1) -> {

                })
                .setPositiveButton(R.string.yes, (dialog1, which1) -> {
                    progressDialog.show();
                    Bundle params = new Bundle();
                    params.putString("deleted_number", callForwardingNumber.getNumber());
                    trackEvent("forwarding_number_detail_delete", params);
                    callForwardingNumberManager.unassign(callForwardingNumber, callCenter, true);
                })
                .show();
    }

    @Override
    public void home() {
        finish();
    }

    @Override
    public void onItemClicked(Contact number) {
        isSelectedSuggestion = true;
        title.setText(number.getName());
        setEntryEditable(false);
        if (number.getNumber().startsWith("+")) {
            etInternationalNumber.setTextNumberWithCountryCode(number.getNumber());
            setPrefixEditable(false);
        } else {
            etInternationalNumber.setTextNumber(number.getNumber());
            setPrefixEditable(true);
        }
        // Creating the entry makes later afterPhoneNumberChange calls skip the suggestion search,
        // which runs only while callForwardingNumber is null.
        if (callForwardingNumber == null) {
            callForwardingNumber = new CallForwardingNumber();
        }
        callForwardingNumber.setEditable(number.isEditable());
        hideKeyboard();
    }

    private boolean fromReachability;
    /**
     * Read by save and onReachabilitiesLoaded; set only by selectPublic and selectPrivate.
     */
    private boolean isPublic = false;
    /**
     * Once a suggestion is picked this stays true, because nothing shown resets it.
     */
    private boolean isSelectedSuggestion = false;

    /**
     * Runs after changes to either the number or the title. The suggestion search runs only for a
     * new entry with digits and no picked suggestion, and its answer arrives in
     * onSuggestionLoaded. Save is shown only when both the digits and the trimmed title are
     * non-empty, e.g. a title of "  " hides it.
     */
    @AfterTextChange({R.id.callforwarding_number_international_edittext, R.id.title})
    protected void afterPhoneNumberChange() {
        String number = etInternationalNumber.fullNumber().replaceAll("\\D", "");
        if (callForwardingNumber == null) {
            if (number.length() > 0) {
                if (number.isEmpty()) {
                    suggestion_view.setVisibility(View.GONE);
                } else if (isSelectedSuggestion) {
                    suggestion_view.setVisibility(View.GONE);
                } else if (callForwardingNumber == null) {
                    callForwardingNumberManager.loadSuggestionByNumberWithContact(allContact, callCenter, number, callForwardingNumbers);
                } else {
                    if (callForwardingNumber.isEditable()) {
                        callForwardingNumberManager.loadSuggestionByNumberWithContact(allContact, callCenter, number, callForwardingNumbers);
                    } else {
                        suggestion_view.setVisibility(View.GONE);
                    }
                }
            }
        }

        if (saveMenu != null) {
            if (number.length() > 0 && title.getText().toString().trim().length() > 0) {
                saveMenu.setVisible(true);
            } else {
                saveMenu.setVisible(false);
            }
        }
    }

    private void initActionbar() {
        setTitle("");
        setDisplayHome(true);
    }

    /**
     * Maps each manager event to its handler and casts the event data to the type that handler
     * expects; the order of registration does not matter because each event has its own listener.
     */
    private void initListener() {

        callForwardingNumberManager.addSaveListener(new EventListener() {
            @Override
            public void handleEvent(Event event) {
                onSaved((CallForwardingNumber) event.getData());
            }
        });

        callForwardingNumberManager.addAssignListener(new EventListener() {
            @Override
            public void handleEvent(Event event) {
                onAssigned((CallForwardingNumber) event.getData());
            }
        });

        callForwardingNumberManager.addLoadAllReachabilitiesListener(new EventListener() {
            @Override
            public void handleEvent(Event event) {
                // This event and the one registered below both feed onReachabilitiesLoaded, so
                // either load continues the save chain.
                onReachabilitiesLoaded((List<ReachabilityData>) event.getData());
            }
        });

        callForwardingNumberManager.addLoadForwardingNumberListener(new EventListener() {
            @Override
            public void handleEvent(Event event) {
                onForwardingNumbersLoaded((List<CallForwardingNumber>) event.getData());
            }
        });

        callForwardingNumberManager.addEditExistingContactListenter(new EventListener() {
            @Override
            public void handleEvent(Event event) {
                onContactEdited((CallForwardingNumber) event.getData());
            }
        });

        callForwardingNumberManager.addLoadAddressBookContactListener(new EventListener() {
            @Override
            public void handleEvent(Event event) {
                onAddressBookLoaded((List<Contact>) event.getData());
            }
        });

        callForwardingNumberManager.addLoadSuggestionByNumberListener(new EventListener() {
            @Override
            public void handleEvent(Event event) {
                onSuggestionLoaded((List<Contact>) event.getData());
            }
        });

        callForwardingNumberManager.addErrorListener(new EventListener() {
            @Override
            public void handleEvent(Event event) {
                // Every manager error, whatever the operation, goes to onSaveError.
                onSaveError(event.getData());
            }
        });

        callForwardingNumberManager.addLoadReachabilitiesListener(new EventListener() {
            @Override
            public void handleEvent(Event event) {
                onReachabilitiesLoaded((List<ReachabilityData>) event.getData());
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
                onNumberDeleted();
            }
        });
    }

    /**
     * Final step of the delete chain; it returns RESULT_OK without an intent, unlike onFinished.
     */
    private void onNumberDeleted() {
        progressDialog.dismiss();
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Second step of the delete chain: once unassigned, the number is deleted for the call center.
     */
    private void onUnassigned(CallForwardingNumber data) {
        callForwardingNumberManager.delete(callCenter, data);
    }

    /**
     * Resets both radio icons, then checks public only for an existing entry flagged
     * make-public-on-request; a new entry always starts private.
     */
    private void initSelection() {
        privateTextView.setText(R.string.callforwarding_tab_private);
        publicTextView.setText(R.string.callforwarding_tab_public);
        selectionPublic.setImageResource(R.drawable.ic_radio_button_unchecked);
        selectionPrivate.setImageResource(R.drawable.ic_radio_button_unchecked);

        if (callForwardingNumber != null && callForwardingNumber.isMakePublicOnRequest()) {
            selectPublic();
        } else {
            selectPrivate();
        }

    }

    /**
     * Re-evaluates the save item only when the title is non-blank; with a blank title its
     * visibility is left as it was.
     */
    private void onPrivacyChange() {
        if (title.getText().toString().trim().length() != 0) {
            boolean visible = etInternationalNumber.fullNumber().length() > 0 && title.getText().toString().trim().length() > 0;
            if (saveMenu != null) {
                saveMenu.setVisible(visible);
            }
        }
    }

    /**
     * Sets isPublic, fills and tints the chosen radio with the primary color, grays the other,
     * then updates the save item.
     */
    @Click(R.id.view_public)
    protected void selectPublic() {
        isPublic = true;
        selectionPrivate.setImageResource(R.drawable.ic_radio_button_unchecked);
        selectionPublic.setImageResource(R.drawable.ic_radio_button_checked);
        selectionPublic.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        selectionPrivate.setColorFilter(ContextCompat.getColor(getContext(), R.color.gray));
        onPrivacyChange();
    }

    /**
     * Mirror of selectPublic for the private choice; initSelection also calls it as the default.
     */
    @Click(R.id.view_private)
    protected void selectPrivate() {
        isPublic = false;
        selectionPrivate.setImageResource(R.drawable.ic_radio_button_checked);
        selectionPublic.setImageResource(R.drawable.ic_radio_button_unchecked);
        selectionPrivate.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        selectionPublic.setColorFilter(ContextCompat.getColor(getContext(), R.color.gray));
        onPrivacyChange();
    }

    /**
     * Enables or disables all three inputs, but changes text color only when disabling: they are
     * grayed and never restored here.
     */
    private void setEntryEditable(boolean editable) {
        number_suffix.setEnabled(editable);
        title.setEnabled(editable);
        etInternationalNumber.setEnabled(editable);
        if (!editable) {
            title.setTextColor(ContextCompat.getColor(getContext(), R.color.gray));
            number_suffix.setTextColor(ContextCompat.getColor(getContext(), R.color.gray));
        }
    }

    /**
     * Locks or unlocks only the country part of the international field; the number part follows
     * setEntryEditable.
     */
    private void setPrefixEditable(boolean editable) {
        etInternationalNumber.setCCPEnabled(editable);
    }

    /**
     * Three cases: no entry (new, number field focused), an editable entry (full international
     * field), and a non-editable entry (read-only field or locked field, depending on in-use state
     * and a leading "+").
     */
    private void initExtra() {
        if (callForwardingNumber != null) {
            title.setText(callForwardingNumber.getName());
            if (callForwardingNumber.isEditable()) {
                number_suffix.setVisibility(View.GONE);
                setEntryEditable(true);
                etInternationalNumber.setVisibility(View.VISIBLE);
                // A null or non-empty stored prefix means the number already includes its country
                // code; only an empty prefix lets a missing "+" leave the country part editable.
                if (callForwardingNumber.getPhonePrefix() != null){
                    if (callForwardingNumber.getPhonePrefix().equals("")){
                        if (callForwardingNumber.getNumber().startsWith("+")) {
                            etInternationalNumber.setTextNumberWithCountryCode(callForwardingNumber.getNumber());
                        } else {
                            etInternationalNumber.setTextNumber(callForwardingNumber.getNumber());
                            setPrefixEditable(true);
                        }
                    } else {
                        etInternationalNumber.setTextNumberWithCountryCode(callForwardingNumber.getNumber());
                    }
                } else {
                    etInternationalNumber.setTextNumberWithCountryCode(callForwardingNumber.getNumber());
                }
                showKeyboard();
            } else {
                setEntryEditable(false);
                etInternationalNumber.setCCPVisibility(View.GONE);
                String number = callForwardingNumber.getNumber();
                // Keeps only digits and "+", e.g. "+49 (30) 12-3" is shown as "+4930123".
                number_suffix.setText(number.replaceAll("[^0-9\\+]", ""));
                try {
                    PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
                    // If parsing throws, the trace is printed and phoneNumChecked stays false, so
                    // the red icon shows and saveMenu refuses to save.
                    phoneNumChecked = phoneUtil.isValidNumber(phoneUtil.parseAndKeepRawInput(number, "001"));
                } catch (NumberParseException e) {
                    e.printStackTrace();
                }
                if (phoneNumChecked) {
                    number_suffix.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_circle_green_24dp, 0);
                } else {
                    number_suffix.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_error_red_24dp, 0);
                }
                // In-use numbers stay in the read-only field; numbers not in use go into the
                // international field, with the country part locked when the number starts with
                // "+".
                if (callForwardingNumber.getNumber().startsWith("+")) {
                    if (callForwardingNumber.isInUse()) {
                        etInternationalNumber.setTextNumber(callForwardingNumber.getNumber());
                        etInternationalNumber.setVisibility(View.GONE);
                        number_suffix.setVisibility(View.VISIBLE);
                    } else {
                        number_suffix.setVisibility(View.GONE);
                        etInternationalNumber.setCCPVisibility(View.VISIBLE);
                        setPrefixEditable(false);
                        etInternationalNumber.setTextNumberWithCountryCode(callForwardingNumber.getNumber());

                    }
                } else {
                    if (!callForwardingNumber.isInUse()) {
                        number_suffix.setVisibility(View.GONE);
                        etInternationalNumber.setCCPVisibility(View.VISIBLE);
                        setPrefixEditable(true);
                        etInternationalNumber.setTextNumber(callForwardingNumber.getNumber());
                    } else {
                        etInternationalNumber.setVisibility(View.GONE);
                        number_suffix.setVisibility(View.VISIBLE);
                        etInternationalNumber.setTextNumber(callForwardingNumber.getNumber());
                    }
                }
            }
        } else {
            // New entry: save stays hidden until afterPhoneNumberChange sees both digits and a
            // title.
            if (saveMenu != null) {
                saveMenu.setVisible(false);
            }
            etInternationalNumber.requestFocus();
            showKeyboard();
        }
    }


    /**
     * Logs "save" for new entries and for entries from reachability, otherwise "update". It then
     * creates the entry if needed, records originalName, copies name, number and public flag, and
     * calls the duplicate check directly on the passed list rather than through the manager.
     */
    private void save() {
        View linearLayoutActivity = getActivity().getCurrentFocus();
        if (linearLayoutActivity != null) {
            imm.hideSoftInputFromWindow(linearLayoutActivity.getWindowToken(), 0);
        }
        if (callForwardingNumber == null) {
            Bundle params = new Bundle();
            params.putBoolean("is_from_reachability",fromReachability);
            trackEvent("forwarding_number_detail_save",params);
        } else {
            if (fromReachability){

                Bundle params = new Bundle();
                params.putBoolean("is_from_reachability",fromReachability);
                trackEvent("forwarding_number_detail_save",params);
            } else {
                trackEvent("forwarding_number_detail_update", null);
            }
        }
        if (callForwardingNumber == null) {
            callForwardingNumber = new CallForwardingNumber();
            callForwardingNumber.setEditable(true);
        }
        // Keeps the name from before it is overwritten below; a non-editable entry without a name
        // falls back to the typed title.
        originalName = callForwardingNumber.getName();
        if (originalName == null && !callForwardingNumber.isEditable()) {
            originalName = title.getText().toString();
        }
        callForwardingNumber.setName(title.getText().toString());

        // An entry that is in use and not editable keeps its stored prefix and suffix; the field
        // is not read.
        if (!callForwardingNumber.isInUse()) {
            String number = etInternationalNumber.fullNumber().replaceAll("\\D", "");
            String fullNumberWithPlus = etInternationalNumber.fullNumberWithPlus();
            // The prefix is whatever fullNumberWithPlus holds besides the digit string, e.g.
            // "+49301234" with digits "301234" gives "+49"; digits equal to everything after "+"
            // give just "+".
            String prefix = fullNumberWithPlus.replace(number, "");
            callForwardingNumber.setPhonePrefix(prefix);
            callForwardingNumber.setPhoneSuffix(number);
        } else {
            if (callForwardingNumber.isEditable()) {
                String number = etInternationalNumber.fullNumber().replaceAll("\\D", "");
                String fullNumberWithPlus = etInternationalNumber.fullNumberWithPlus();
                String prefix = fullNumberWithPlus.replace(number, "");
                callForwardingNumber.setPhonePrefix(prefix);
                callForwardingNumber.setPhoneSuffix(number);
            }
        }

        callForwardingNumber.setMakePublicOnRequest(isPublic);
        Log.i("save", "save: " + isPublic);
        onForwardingNumbersLoaded(callForwardingNumbers);
    }

    /**
     * Binds the adapter to suggestionNumbers and turns off dragging, so the list only shows rows
     * and takes taps.
     */
    private void initSuggestionList() {
        suggestionNumbers = new ArrayList<>();
        adapter = new SuggestionAdapter(getActivity(), R.layout.callforwarding_suggestion_list_item, suggestionNumbers);
        adapter.setOnItemClickListener(this);
        suggestion_list.setAdapter(adapter);
        suggestion_list.setDragEnabled(false);
    }

    @UiThread
    protected void onSaved(CallForwardingNumber callForwardingNumber) {
        if (!isVisible()) return;
        if (callForwardingNumber.getUserAccountId() == 0) {
            callForwardingNumber.setUserAccountId(callCenter.getUserAccountId());
            callForwardingNumberManager.assignReachabilityToForwarding(callCenter, callForwardingNumber);
        } else {
            if (fromReachability){
                callForwardingNumberManager.assignReachabilityToForwarding(callCenter, callForwardingNumber);
            }else if (originalName != null && !originalName.isEmpty()) {
                if (callForwardingNumber.isEditable()) {
                    // Looks up contacts by the old name and edits the first one found; that path
                    // finishes through onContactEdited.
                    List<Contact> contacts = callForwardingNumberManager.getContactsByName(originalName);
                    if (!contacts.isEmpty()) {
                        callForwardingNumberManager.editExsitingContact(callCenter, callForwardingNumber, contacts.get(0));
                    } else {
                        onFinished(callForwardingNumber);
                    }
                } else {
                    // Reads the count of the field, not of the parameter; a count of 0 assigns the
                    // number, any other count finishes at once.
                    if (this.callForwardingNumber.getCount() == 0) {
                        callForwardingNumberManager.assignReachabilityToForwarding(callCenter, callForwardingNumber);
                    } else {
                        onFinished(callForwardingNumber);
                    }
                }
            } else {
                onFinished(callForwardingNumber);
            }
        }
    }

    @UiThread
    protected void onSaveError(Object error) {
        progressDialog.dismiss();
        if (error != null) {
            try {
                int t = (int) error;
                toaster.showLongToast(t);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Duplicate check: an existing number with the same number string and a different name, or any
     * match while originalName is null, shows an alert and stops the chain. E.g. editing "Home"
     * onto "+4930123" already named "Office" alerts, while a match named "Home" counts as the
     * entry itself. Without a duplicate it loads all reachabilities of the call center.
     */
    protected void onForwardingNumbersLoaded(List<CallForwardingNumber> callForwardingNumbers) {
        if (!isVisible()) return;
        boolean found = false;
        if (!callForwardingNumbers.isEmpty()) {
            for (CallForwardingNumber number : callForwardingNumbers) {
                if (callForwardingNumber.getNumber().equals(number.getNumber())) {
                    if (originalName == null || !originalName.equals(number.getName())) {
                                progressDialog.dismiss();
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.AlertDialogTheme);
                                builder.setTitle(R.string.callforwarding_entry_alert_forwarding_exsited);
                                builder.setNegativeButton("OK", (dialog, which) -> {
                                    if (which == DialogInterface.BUTTON_NEGATIVE) {
                                        // The OK button puts back the name that save overwrote, so
                                        // the in-memory entry is not left renamed.
                                        callForwardingNumber.setName(originalName);
                                    }
                                });
                                builder.show();
                                found = true;
                                break;
                    }
                }
            }
        }
        if (!found) {
            Log.d("ClientHttpResponse", "First Load");
            callForwardingNumberManager.getAllReachabilities(callCenter.getPhoneServiceId(), callCenter.getUserAccountId(), true);
        }
    }

    /**
     * Joins the trimmed prefix and suffix and skips null parts, e.g. " +49 " and "30123 " give
     * "+4930123"; both null give an empty string.
     */
    public String getNumber(String phonePrefix, String phoneSuffix) {
        String number = "";
        if (phonePrefix != null && phoneSuffix != null) {
            number = phonePrefix.trim() + phoneSuffix.trim();
        } else if (phonePrefix != null) {
            number += phonePrefix.trim();
        } else if (phoneSuffix != null) {
            number += phoneSuffix.trim();
        }
        return number;
    }

    /**
     * Appends every reachability to loadedReachability before the visibility check, then compares
     * the current number with each reachability's prefix plus suffix. The loop does not stop at a
     * match, so each matching reachability is handled.
     */
    protected void onReachabilitiesLoaded(List<ReachabilityData> reachabilityDatas) {
        for (ReachabilityData data : reachabilityDatas) {
            loadedReachability.add(new CallForwardingNumber(data));
        }
        List<CallForwardingNumber> callForwardingNumbers = new ArrayList<>();
        if (!isVisible()) return;
        boolean found = false;
        if (!reachabilityDatas.isEmpty()) {
            for (ReachabilityData reachabilityData : reachabilityDatas) {
                CallForwardingNumber callForwardingNumber = new CallForwardingNumber(reachabilityData);
                Log.d("onReachabilitiesLoaded", "onReachabilitiesLoaded: " + reachabilityData.getName());
                if (this.callForwardingNumber.getNumber().equals(getNumber(callForwardingNumber.getPhonePrefix(), callForwardingNumber.getPhoneSuffix()))) {
                    // The editable flag comes from the first contact found by the entry's count,
                    // or from the current entry when none is found.
                    List<Contact> contacts = callForwardingNumberManager.getByFWNumberById(String.valueOf(this.callForwardingNumber.getCount()));
                    if (!contacts.isEmpty()) {
                        callForwardingNumber.setEditable(contacts.get(0).isEditable());
                    } else {
                        callForwardingNumber.setEditable(this.callForwardingNumber.isEditable());
                    }
                    // An editable current entry goes straight to onSaved; otherwise the matched
                    // copy is saved through the manager under the reachability's name, with the
                    // current public choice.
                    if (this.callForwardingNumber.isEditable()) {
                        callForwardingNumber.setMakePublicOnRequest(isPublic);
                        callForwardingNumber.setUserAccountId(callCenter.getUserAccountId());
                        onSaved(this.callForwardingNumber);
                    } else {
                        originalName = reachabilityData.getName();
                        reachabilityData.setMakePublicOnRequest(this.callForwardingNumber.isMakePublicOnRequest());
                        callForwardingNumber.setMakePublicOnRequest(isPublic);
                        callForwardingNumberManager.save(callForwardingNumber,originalName, callCenter, loadedReachability);
                    }
                    found = true;
                }
            }
        }
        // No match: if an unlinked contact exists for this number and call center number, its name
        // replaces originalName and the entry's name, then the entry is saved with the collected
        // reachabilities.
        if (!found) {
            if (originalName != null && !originalName.isEmpty()) {
                Contact contact = callForwardingNumberManager.getByFWNumber(
                        callForwardingNumber.getNumber(), callCenter.getCallcenterNumber());
                if (contact != null && !contact.isLinked()) {
                    originalName = contact.getFwName();
                    this.callForwardingNumber.setName(originalName);
                }
            }
            Log.i("test", "onReachabilitiesLoaded: " + this.callForwardingNumber.getSort());

            callForwardingNumberManager.save(this.callForwardingNumber,originalName, callCenter, loadedReachability);
        }
    }

    /**
     * When opened from the reachability selection, the first contact found by id "0" gives a phone
     * and user id, and every contact for that pair is marked linked and stored before the screen
     * finishes.
     */
    protected void onAssigned(CallForwardingNumber callForwardingNumber) {
        if (!isVisible()) return;
        if (fromReachability){
            List<Contact> contacts = callForwardingNumberManager.getByFWNumberById("0");
            if (!contacts.isEmpty()) {
                String phoneId = contacts.get(0).getPhoneId();
                String userId = contacts.get(0).getUserId();
                List<Contact> contactList = callForwardingNumberManager.getByPhoneId(userId, phoneId);
                if (!contactList.isEmpty()) {
                    for (Contact c : contactList) {
                        c.setLinked(true);
                    }
                    callForwardingNumberManager.saveAllToDB(contactList);
                }
            }
        }

        onFinished(callForwardingNumber);
    }

    /**
     * If any contact's digits do not contain the typed digits, the method returns and leaves the
     * list as it was, so a result that no longer fits the field is dropped whole. E.g. typed
     * "4930" keeps "+49 30 12", whose digits are "493012".
     */
    protected void onSuggestionLoaded(List<Contact> contacts) {
        if (!isVisible()) return;
        List<Contact> isSameName = new ArrayList<>();
        String number = etInternationalNumber.fullNumber().replaceAll("\\D", "");
        for (Contact contact : contacts) {
            if (!contact.getNumber().replaceAll("\\D", "").contains(number)) {
                return;
            } else {
                // A contact with exactly the typed number and the trimmed title is the entry being
                // typed, so it is removed from the event's list before display.
                if (contact.getNumber().replaceAll("\\D", "").equals(number) && contact.getName().equals(title.getText().toString().trim())) {
                    isSameName.add(contact);
                }
            }
        }
        if (!isSameName.isEmpty()) {
            contacts.removeAll(isSameName);
        }
        suggestionNumbers.clear();
        suggestionNumbers.addAll(contacts);
        adapter.notifyDataSetChanged();
        if (contacts.isEmpty()) {
            suggestion_view.setVisibility(View.GONE);
        } else {
            suggestion_view.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Makes the contacts available to the suggestion search and closes the spinner that
     * loadAllContact opened.
     */
    private void onAddressBookLoaded(List<Contact> contacts) {
        allContact = contacts;
        stopProgress();
    }

    protected void onDeleted() {
        progressDialog.dismiss();
    }

    /**
     * Returns the original name, the entry and its editable flag as extras with RESULT_OK, then
     * closes the screen.
     */
    protected void onFinished(CallForwardingNumber callForwardingNumber) {
        progressDialog.dismiss();
        Intent data = new Intent();
        data.putExtra("ORIGINAL_NAME", originalName);
        data.putExtra("CALL_FORWARDING_NUMBER", callForwardingNumber);
        data.putExtra("EDITABLE", callForwardingNumber.isEditable());
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    protected void onContactEdited(CallForwardingNumber callForwardingNumber) {
        onFinished(callForwardingNumber);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The progress dialog is null until initialize creates it, so the lifecycle forwarding
        // checks first.
        if (progressDialog != null) {
            progressDialog.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (progressDialog != null) {
            progressDialog.onStop();
        }
    }

    /**
     * Opens the spinner; the contacts arrive through the listener and onAddressBookLoaded closes
     * it.
     */
    private void loadAllContact() {
        startProgress();
        callForwardingNumberManager.loadAddressbookContact();
    }

    @UiThread
    protected void startProgress() {
        showProgressDialog();
    }

    @UiThread
    protected void stopProgress() {
        dismissProgressDialog();
    }

    /**
     * Shows a non-cancelable indeterminate spinner with the loading text; any exception is only
     * printed, leaving no spinner.
     */
    private void showProgressDialog() {
        try {
            progressDialog2 = new android.app.ProgressDialog(getContext());
            progressDialog2.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
            progressDialog2.setCancelable(false);
            String mess = getResources().getString(R.string.loading);
            SpannableStringBuilder ssbuilder = new SpannableStringBuilder(mess);
            progressDialog2 = android.app.ProgressDialog.show(getContext(), null, ssbuilder, true, false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void dismissProgressDialog() {
        // Dismisses only a spinner that exists and is showing, so calling it twice or before
        // showProgressDialog does nothing.
        if (progressDialog2 != null && progressDialog2.isShowing()) {
            progressDialog2.dismiss();
        }
    }

    private void showKeyboard() {
        if (imm != null) {
            // SHOW_FORCED keeps the keyboard open until it is hidden explicitly, as hideKeyboard
            // and onPause do.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * Hides the keyboard by the window token of the focused view; with no focused view nothing
     * happens.
     */
    public void hideKeyboard() {
        View linearLayoutActivity = getActivity().getCurrentFocus();
        if (linearLayoutActivity != null) {
            ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(linearLayoutActivity.getWindowToken(), 0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        hideKeyboard();
    }
}

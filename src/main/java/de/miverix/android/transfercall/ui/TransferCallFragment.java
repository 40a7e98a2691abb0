package de.miverix.android.transfercall.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.hbb20.CountryCodePicker;

import de.miverix.android.R;
import de.miverix.android.application.model.ApplicationPreferences_;
import de.miverix.android.application.model.ApplicationState;
import de.miverix.android.common.tracking.TrackableEvent;
import de.miverix.android.common.ui.BaseFragment;
import de.miverix.android.common.ui.VersionHelper;
import de.miverix.android.common.ui.swiperefresh.SwipeRefreshLayout;
import de.miverix.android.databinding.TransferCallManualFragmentBinding;
import de.miverix.android.transfercall.CallForwardingManager;
import de.miverix.android.wizard.db.WizardStateDAO;
import de.miverix.android.wizard.model.WizardState;
import de.miverix.annotationprocessing.api.DisplayableException;

import java.util.List;

import th.co.velravo.rest.client.Injection;
import th.co.velravo.rest.client.account.data.source.AccountsDataSource;
import th.co.velravo.rest.model.phoneservice.SecretaryNumber;
import th.co.velravo.rest.model.useraccount.UserAccount;

/**
 * Transfer calls: forwards this phone's calls to the account's secretary number through the
 * network's call forwarding. The user keeps the current setting, forwards automatically (busy, no
 * answer, not reachable) or picks the conditions by hand. The views, beans and the background and
 * main-thread hand-offs come from TransferCallFragment_.
 */
public class TransferCallFragment extends BaseFragment {

    /** The wizard page this screen finishes for the signed-in user. */
    public static final String WIZARD_PAGE_ID = "transfer_call";

    private static final int CALL_PHONE_PERMISSION = 121;

    protected ApplicationPreferences_ mAppPreferences;
    protected TelephonyManager telephonyManager;
    protected VersionHelper mVersionHelper;
    protected CallForwardingManager callForwardingManager;
    protected WizardStateDAO wizardStateDao;
    protected ApplicationState applicationState;

    protected CardView transferCurrentSettingCard;
    protected CountryCodePicker countryCodePicker;
    protected EditText destination_number;
    protected SwipeRefreshLayout swipeRefreshLayout;

    private UserAccount userAccount;

    /**
     * Called by TransferCallFragment_ once the views are bound.
     */
    protected void initialize() {
        setDisplayHome(true);
        setTitle(R.string.transfer_call_title);
        userAccount = getIntent().getParcelableExtra("intent_extra_account");
        countryCodePicker.registerCarrierNumberEditText(destination_number);
        swipeRefreshLayout.setOnRefreshListener(this::refresh);
        loadSecretaryNumber(false);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_transfer_call, menu);
    }

    /**
     * The number calls are forwarded to: the account's first secretary number, read from the
     * phone or, on a refresh, from the server.
     */
    private void loadSecretaryNumber(boolean isRemote) {
        if (userAccount == null) {
            stopRefresh();
            return;
        }
        Injection.INSTANCE.provideAccountManager(requireContext()).getSecretaryNumbers(userAccount, isRemote,
            new AccountsDataSource.LoadDataListCallback<SecretaryNumber>() {
                @Override
                public void onDataListLoaded(@NonNull List<? extends SecretaryNumber> result) {
                    if (!result.isEmpty() && result.get(0).getNumber() != null) {
                        setPhoneNumber(result.get(0).getNumber(), userAccount);
                    }
                    stopRefresh();
                }

                @Override
                public void onError(String error) {
                    stopRefresh();
                    TransferCallFragment.this.onError();
                }
            });
    }

    public void setPhoneNumber(String callForwarding, UserAccount userAccount) {
        if (countryCodePicker == null) {
            return;
        }
        countryCodePicker.setFullNumber(callForwarding);
    }

    protected void refresh() {
        swipeRefreshLayout.setRefreshing(true);
        loadSecretaryNumber(true);
    }

    protected void stopRefresh() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Leaves call forwarding as it is.
     */
    protected void keepSetting() {
        trackEvent(TrackableEvent.TRANSFER_CALL_SKIP, null);
        finishWizardPage();
        finish();
    }

    protected void menuDone() {
        trackEvent(TrackableEvent.TRANSFER_CALL_DONE, null);
        finishWizardPage();
        finish();
    }

    /**
     * Forwards calls to the secretary when busy, unanswered or not reachable.
     */
    protected void activate() {
        if (!hasCallPermission()) {
            return;
        }
        if (!countryCodePicker.isValidFullNumber()) {
            showToast(R.string.reachability_number_error_text);
            return;
        }
        trackEvent(TrackableEvent.TRANSFER_CALL_AUTO, null);
        resetConsole(0, false);
        enableCallForwarding(countryCodePicker.getFullNumberWithPlus(), true, true, true);
    }

    /**
     * The conditions picked by hand, turned on or off for the number shown.
     */
    protected void manual() {
        trackEvent(TrackableEvent.TRANSFER_CALL_MANUAL, null);
        final TransferCallManualFragmentBinding binding = TransferCallManualFragmentBinding.inflate(LayoutInflater.from(getActivity()));
        binding.ccp.registerCarrierNumberEditText(binding.destinationNumber);
        if (countryCodePicker.isValidFullNumber()) {
            binding.ccp.setFullNumber(countryCodePicker.getFullNumber());
        }
        final AlertDialog dialog = new AlertDialog.Builder(requireActivity()).setView(binding.getRoot()).show();
        binding.buttonActivate.setOnClickListener(view -> {
            if (!checkConditions(binding) || !hasCallPermission()) {
                return;
            }
            if (!binding.ccp.isValidFullNumber()) {
                showToast(R.string.reachability_number_error_text);
                return;
            }
            trackEvent(TrackableEvent.TRANSFER_CALL_MANUAL_ACTIVATE, null);
            dialog.dismiss();
            resetConsole(0, false);
            enableCallForwarding(binding.ccp.getFullNumberWithPlus(), binding.checkBoxBusy.isChecked(),
                binding.checkBoxNoAnswer.isChecked(), binding.checkBoxNotReachable.isChecked());
        });
        binding.buttonDeactivate.setOnClickListener(view -> {
            if (!checkConditions(binding) || !hasCallPermission()) {
                return;
            }
            trackEvent(TrackableEvent.TRANSFER_CALL_MANUAL_DEACTIVATE, null);
            dialog.dismiss();
            resetConsole(0, false);
            disableCallForwarding(binding.checkBoxBusy.isChecked(), binding.checkBoxNoAnswer.isChecked(),
                binding.checkBoxNotReachable.isChecked());
        });
    }

    private boolean checkConditions(TransferCallManualFragmentBinding binding) {
        if (!binding.checkBoxBusy.isChecked() && !binding.checkBoxNoAnswer.isChecked() && !binding.checkBoxNotReachable.isChecked()) {
            showToast(R.string.callforwarding_checkbox_message);
            return false;
        }
        return true;
    }

    /**
     * Dialling the codes needs CALL_PHONE; without it the permission is asked for and the tap does
     * nothing.
     */
    private boolean hasCallPermission() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, CALL_PHONE_PERMISSION);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CALL_PHONE_PERMISSION && (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            showPermissionDeniedMessage(R.string.no_permission);
        }
    }

    /**
     * Runs in the background (TransferCallFragment_).
     */
    protected void enableCallForwarding(String number, boolean isEnableOccupied, boolean isEnableUnanswered, boolean isEnableNotReachable) {
        try {
            callForwardingManager.enableCallForwarding(number, isEnableOccupied, isEnableUnanswered, isEnableNotReachable);
            finishWizardPage();
            resetConsole(R.string.forwarded_number, true);
        } catch (DisplayableException e) {
            resetConsole(0, true);
            onError(e.getMessageResourceId());
        }
    }

    /**
     * Runs in the background (TransferCallFragment_).
     */
    protected void disableCallForwarding(boolean isDisableOccupied, boolean isDisableUnanswered, boolean isDisableNotReachable) {
        try {
            callForwardingManager.disableCallForwarding(isDisableOccupied, isDisableUnanswered, isDisableNotReachable);
            resetConsole(R.string.transfer_call_deactivated, true);
        } catch (DisplayableException e) {
            resetConsole(0, true);
            onError(e.getMessageResourceId());
        }
    }

    /**
     * Locks the choices while the codes are dialled and frees them afterwards; a messageId of 0
     * shows no message.
     */
    protected void resetConsole(int messageId, boolean enable) {
        View root = getView();
        if (root != null) {
            root.findViewById(R.id.transfer_current_setting_layout).setEnabled(enable);
            root.findViewById(R.id.transfer_automatic_layout).setEnabled(enable);
            root.findViewById(R.id.transfer_manual_layout).setEnabled(enable);
        }
        if (messageId != 0) {
            showLongToast(messageId);
        }
    }

    protected void onError(int messageId) {
        showLongToast(messageId);
    }

    protected void onError() {
        showLongToast(R.string.forward_number_error);
    }

    private void finishWizardPage() {
        if (userAccount == null) {
            return;
        }
        WizardState wizardState = new WizardState();
        wizardState.setPageId(WIZARD_PAGE_ID);
        wizardState.setUsername(userAccount.getUsername());
        wizardState.setFinished(true);
        wizardStateDao.save(wizardState);
    }
}

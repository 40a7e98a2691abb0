/*
 * Username-recovery screen acting as the recovery view. It sends the trimmed e-mail or phone input
 * to the presenter, which validates it and picks the channel. The presenter's calls drive the
 * button state, the loading dialog, the success dialog and the error toast. On success the screen
 * sets a result so RecoveryPasswordFragment closes with it in the add-account flow; otherwise it
 * starts the landing page in a new task.
 */
package de.miverix.android.accounts.recovery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;

import de.miverix.android.R;
import de.miverix.android.common.ui.BaseFragment;
import de.miverix.android.common.ui.Toaster;
import de.miverix.android.common.ui.dialogs.ProgressDialog;
import de.miverix.android.landing.LandingPageActivity_;

public class RecoveryUsernameFragment extends BaseFragment
        implements AccountRecoveryContract.View{

    private ProgressDialog progressDialog;
    protected LinearLayout recoveryUsernameLayout;
    protected RelativeLayout loadingLayout;
    protected TextInputEditText recoveryTextInput;
    protected TextView recoveryUsernameTextView;

    protected AccountRecoveryPresenter mPresenter;

    protected Toaster mToaster;
    /**
     * Filled from the opener's data in initialize(); RecoveryPasswordFragment passes its own
     * add-account flag.
     */
    boolean isFromAddAccount = false;

    public RecoveryUsernameFragment() {
        super();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter.setup(this);
    }

    protected void initialize() {
        setDisplayHome(true);
        setHasOptionsMenu(true);
        setTitle(R.string.account_recovery_username_title);
        // The data must be a Boolean; a null fails when unboxed.
        isFromAddAccount = (Boolean) getData();
    }

    void forgotUsernameClicked() {
        // Empty or whitespace-only input is ignored, matching the disabled button state that
        // checkRecoveryInput sets.
        if(recoveryTextInput.getText().toString().trim().length() == 0 ){
            return;
        }
        mPresenter.recoveryUsername(recoveryTextInput.getText().toString().trim());
    }

    protected void onRecoveryInputTextChanged() {
        mPresenter.checkRecoveryInput(recoveryTextInput.getText().toString().trim());
    }

    @Override
    public void showLoadingIndicator(boolean active) {
        if(progressDialog == null)
            progressDialog = new ProgressDialog(getFragmentManager());
        if(active)
            progressDialog.show();
        else
            progressDialog.dismiss();
    }


    @Override
    public void showSuccessfullyRecoveryMessage(String destination) {
        // The destination fills both format arguments: for an SMS request it is the word SMS, for
        // e-mail it is the address.
        String message = getResources().getString(R.string.recovery_username_successfully_message,destination,destination);
        new MaterialAlertDialogBuilder(getContext())
                .setTitle(R.string.account_recovery_successfully_title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    if(isFromAddAccount){
                        // RESULT_OK makes the opening RecoveryPasswordFragment finish too, so the
                        // user returns past both screens.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }else{
                        // RESULT_CANCELED leaves the opener's onActivityResult without effect, and
                        // the new task clears it anyway.
                        setResult(Activity.RESULT_CANCELED);
                        startActivity(new Intent(getContext(), LandingPageActivity_.class)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        finish();
                    }
                })
                .show();
    }

    /**
     * Ignored, since this screen has no reset button.
     */
    @Override
    public void setEnableRecoveryPassword(boolean isEnable) {
    }

    @Override
    public void setEnableRecoveryUsername(boolean isEnable) {
        recoveryUsernameTextView.setEnabled(isEnable);
    }

    @Override
    public void showErrorMessage(int stringID) {
        mToaster.showToast(stringID);
        // With the input emptied, forgotUsernameClicked has nothing to send until the user types
        // again.
        recoveryTextInput.setText("");
    }

    @Override
    public void setPresenter(AccountRecoveryContract.Presenter presenter) {
        // Not to use presenter yet.
    }

    @Override
    public void onResume() {
        super.onResume();
        if (progressDialog != null)
            progressDialog.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (progressDialog != null)
            progressDialog.onStop();
    }
}

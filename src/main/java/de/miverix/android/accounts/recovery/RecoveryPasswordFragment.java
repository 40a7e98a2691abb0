/*
 * Password-reset screen acting as the recovery view. It sends the entered username to the
 * presenter, enables its reset button as the presenter judges the input, and shows the progress
 * dialog, success dialog or error toast when asked. isFromAddAccount, read from the launching
 * intent, decides whether a success returns to the caller or restarts at the landing page. The
 * screen can open the username screen for a result, and it closes itself when that screen reports
 * RESULT_OK.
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

public class RecoveryPasswordFragment extends BaseFragment
        implements AccountRecoveryContract.View {

    private ProgressDialog progressDialog;
    protected LinearLayout recoveryPasswordLayout;
    protected RelativeLayout loadingLayout;
    protected TextInputEditText usernameTextInput;
    protected TextView recoveryPasswordTextView;

    /**
     * Set from the intent extra isAddAccount in initialize() and passed on to the username screen.
     */
    private boolean isFromAddAccount = false;

    protected AccountRecoveryPresenter mPresenter;

    protected Toaster mToaster;

    public RecoveryPasswordFragment() {
        super();
    }

    @Override
    public void setPresenter(AccountRecoveryContract.Presenter presenter) {
        // Not yet to use presenter.
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mPresenter must already be assigned here; RecoveryPasswordFragment_ injects it before
        // calling this.
        mPresenter.setup(this);
    }

    protected void initialize() {
        setDisplayHome(true);
        setHasOptionsMenu(true);
        setTitle(R.string.account_recovery_password_title);
        isFromAddAccount = getIntent().getBooleanExtra("isAddAccount",false);
    }

    void forgotUsernameClicked() {
        // The Boolean travels as the sub-screen's data, which RecoveryUsernameFragment casts back
        // in its initialize().
        startSubScreenForResult(RecoveryUsernameFragment_.class, Boolean.valueOf(isFromAddAccount));
    }

    void forgotPasswordClicked() {
        if (usernameTextInput.getText().toString().length() > 0) {
            mPresenter.recoveryPassword(usernameTextInput.getText().toString().trim());
        }
    }

    protected void onUsernameTextChanged() {
        mPresenter.checkUsernameInput(usernameTextInput.getText().toString().trim());
    }

    @Override
    public void showLoadingIndicator(boolean active) {
        // Created lazily on first use, so onResume and onStop skip it until a request has started.
        if(progressDialog == null)
            progressDialog = new ProgressDialog(getFragmentManager());
        if(active)
            progressDialog.show();
        else
            progressDialog.dismiss();
    }


    @Override
    public void showSuccessfullyRecoveryMessage(String destination) {
        String message = getResources().getString(R.string.recovery_password_successfully_message,destination);
        new MaterialAlertDialogBuilder(getContext())
                .setTitle(R.string.account_recovery_successfully_title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // In the add-account flow this screen just closes; otherwise the landing page
                    // starts in a fresh task that clears everything behind it.
                    if(isFromAddAccount){
                        finish();
                    }else{
                        startActivity(new Intent(getContext(), LandingPageActivity_.class)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        finish();
                    }
                })
                .show();
    }

    @Override
    public void setEnableRecoveryUsername(boolean isEnable) {
        // nothing to show.
    }

    @Override
    public void setEnableRecoveryPassword(boolean isEnable) {
        recoveryPasswordTextView.setEnabled(isEnable);
    }

    @Override
    public void showErrorMessage(int stringID) {
        mToaster.showToast(stringID);
        // Clearing the field fires the text watcher, which sends empty input to checkUsernameInput
        // and disables the reset button again.
        usernameTextInput.setText("");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK comes from RecoveryUsernameFragment after a successful username request in the
        // add-account flow, so both screens close together.
        if (resultCode == Activity.RESULT_OK) {
            finish();
        }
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

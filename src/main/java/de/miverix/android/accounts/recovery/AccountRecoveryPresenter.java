/*
 * Drives account recovery for the two recovery screens. A view hands in user input, and the
 * presenter first asks OAuthManager for a credentials token. Once it arrives, the presenter either
 * requests the username by e-mail or SMS, with the channel picked by validating the input, or
 * resets the password, trying e-mail first and SMS second, through
 * AccountRecoveryRemoteDataSource. Each outcome goes back to the view as the loading indicator, a
 * success dialog or an error toast, and most are tracked with AnalyticsHelper using a Bundle
 * holding the input. The context field must be set before setup() runs, because setup() builds the
 * data source from it; AccountRecoveryPresenter_ sets it at construction.
 */
package de.miverix.android.accounts.recovery;

import android.content.Context;
import android.os.Bundle;

import de.miverix.android.R;
import de.miverix.android.application.model.ApplicationState;
import de.miverix.android.common.controller.utils.StringUtils;
import de.miverix.android.common.tracking.AnalyticsHelper;

import th.co.velravo.rest.client.account.IOAuthManager;
import th.co.velravo.rest.client.account.OAuthManager;
import th.co.velravo.rest.client.settings.account.recovery.AccountRecoveryDataSource;
import th.co.velravo.rest.client.settings.account.recovery.AccountRecoveryRemoteDataSource;
import th.co.velravo.rest.model.AccessToken;

public class AccountRecoveryPresenter implements AccountRecoveryContract.Presenter{
    protected ApplicationState applicationState;
    protected Context context;

    /**
     * METHOD_SMS and METHOD_EMAIL are the method values sent to the data source, while
     * RESET_PASSWORD and REQUEST_USERNAME only tag which branch prepareToken takes once the token
     * arrives.
     */
    private final String METHOD_SMS = "SMS";
    private final String METHOD_EMAIL = "email";
    private final String RESET_PASSWORD = "RESET_PASSWORD";
    private final String REQUEST_USERNAME = "REQUEST_USERNAME";

    private AccountRecoveryContract.View mAccountRecoveryView;
    private AccountRecoveryRemoteDataSource repo;

    public AccountRecoveryPresenter() {
    }

    @Override
    public void setup(AccountRecoveryContract.View view) {
        // Relies on context already being set; all later callbacks report to the view passed in
        // the latest call.
        repo = AccountRecoveryRemoteDataSource.getInstance(context);
        mAccountRecoveryView = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void recoveryUsername(String inputText) {
        prepareToken(REQUEST_USERNAME, inputText);
    }

    @Override
    public void recoveryPassword(String username) {
       prepareToken(RESET_PASSWORD, username);
    }

    /**
     * The Bundle is used only for analytics, under key email. AccountRecoveryPresenter_ overrides
     * this method to run it on a background thread.
     */
    protected void recoveryUsernameViaEmail(String email) {
        Bundle bundle = new Bundle();
        bundle.putString("email",email);

        requestUsername(METHOD_EMAIL,email, bundle);
    }

    protected void recoveryUsernameViaSMS(String phone) {
        Bundle bundle = new Bundle();
        bundle.putString("phone",phone);

        requestUsername(METHOD_SMS,phone, bundle);
    }

    private void requestUsername(String method, String target, Bundle bundle ){

        repo.requestUsername(method,target, new AccountRecoveryDataSource.AccountRecoveryCallback() {
            @Override
            public void onSuccess() {
                mAccountRecoveryView.showLoadingIndicator(false);
                if(method.equals(METHOD_SMS)){
                    mAccountRecoveryView.showSuccessfullyRecoveryMessage(METHOD_SMS);
                }
                else{
                    mAccountRecoveryView.showSuccessfullyRecoveryMessage(target);
                }
                AnalyticsHelper.trackEvent("recovery_username_success",bundle);
            }

            @Override
            public void onError(String errorMessage) {
                mAccountRecoveryView.showLoadingIndicator(false);
                mAccountRecoveryView.showErrorMessage(R.string.account_recovery_exception_message);
                AnalyticsHelper.trackEvent("recovery_username_failed",bundle);
            }
        });
    }


    /**
     * Second step of a password reset. Its success dialog names "SMS" rather than a number, and
     * its failure path is the only place a failed reset shows an error and logs
     * recovery_password_failed.
     */
    private void resetPasswordViaSms(String username, String targetUrl, Bundle bundle){

        repo.resetPassword(METHOD_SMS,username, targetUrl, new AccountRecoveryDataSource.AccountRecoveryCallback() {
            @Override
            public void onSuccess() {
                mAccountRecoveryView.showLoadingIndicator(false);
                mAccountRecoveryView.showSuccessfullyRecoveryMessage(METHOD_SMS);
                AnalyticsHelper.trackEvent("recovery_password_success",bundle);
            }

            @Override
            public void onError(String errorMessage) {
                mAccountRecoveryView.showLoadingIndicator(false);
                mAccountRecoveryView.showErrorMessage(R.string.account_recovery_exception_message);
                AnalyticsHelper.trackEvent("recovery_password_failed",bundle);
            }
        });
    }

    /**
     * Every recovery call waits for a credentials token first; success dispatches on method, and a
     * value matching neither tag does nothing. A token failure hides the loading indicator and
     * shows the generic recovery error without any analytics event.
     */
    private void prepareToken(final String method, final String target) {

        OAuthManager.getInstance(context).getCredentialsToken( new IOAuthManager.GetTokenCallBack<AccessToken>() {
            @Override
            public void onSuccess(AccessToken result){
                if(method.equals(RESET_PASSWORD)){
                    resetPassword(target);
                }else if(method.equals(REQUEST_USERNAME)){
                    requestUsername(target);
                }
            }

            @Override
            public void onError(final String errorMessage) {
                mAccountRecoveryView.showLoadingIndicator(false);
                mAccountRecoveryView.showErrorMessage(R.string.account_recovery_exception_message);
            }
        });
    }

    /**
     * E-mail is tested before mobile, so input passing both checks goes by e-mail. Input passing
     * neither shows the invalid-input message without starting the loading indicator or any
     * request.
     */
    private void requestUsername(String inputText) {
        if(StringUtils.isValidEmail(inputText)){
            mAccountRecoveryView.showLoadingIndicator(true);
            recoveryUsernameViaEmail(inputText);

        }
        else if(StringUtils.isValidMobile(inputText)){
            mAccountRecoveryView.showLoadingIndicator(true);
            recoveryUsernameViaSMS(inputText);
        }
        else{
            mAccountRecoveryView.showErrorMessage(R.string.recovery_input_invalid_text);
        }
    }

    /**
     * The e-mail success dialog names the tenth entry of contact_type_readable. An e-mail failure
     * shows no error and leaves the indicator on, because resetPasswordViaSms takes over and
     * clears it in both of its outcomes.
     */
    private void resetPassword(String username) {
        mAccountRecoveryView.showLoadingIndicator(true);

        final Bundle bundle = new Bundle();
        bundle.putString("username",username);

        final String targetURL= context.getString(R.string.account_recovery_target_url);
        final String email= context.getResources().getStringArray(R.array.contact_type_readable)[9];

        repo.resetPassword(METHOD_EMAIL,username, targetURL, new AccountRecoveryDataSource.AccountRecoveryCallback() {
            @Override
            public void onSuccess() {
                mAccountRecoveryView.showLoadingIndicator(false);
                mAccountRecoveryView.showSuccessfullyRecoveryMessage(email);
                AnalyticsHelper.trackEvent("recovery_password_success",bundle);
            }

            @Override
            public void onError(String errorMessage) {
               // fall back to resetting via SMS when the e-mail reset fails
               resetPasswordViaSms(username,targetURL,bundle);
            }
        });

    }

    /**
     * Enables the reset button only for non-empty input. The fragment passes trimmed text, so
     * whitespace alone keeps the button disabled.
     */
    public void checkUsernameInput(String inputText) {
        if(StringUtils.isEmptyString(inputText)){
            mAccountRecoveryView.setEnableRecoveryPassword(false);
        }
        else{
            mAccountRecoveryView.setEnableRecoveryPassword(true);
        }
    }

    /**
     * Same rule for the username request button, fed with RecoveryUsernameFragment's trimmed
     * input.
     */
    public void checkRecoveryInput(String inputText) {
        if(StringUtils.isEmptyString(inputText)){
            mAccountRecoveryView.setEnableRecoveryUsername(false);
        }
        else{
            mAccountRecoveryView.setEnableRecoveryUsername(true);
        }
    }
}

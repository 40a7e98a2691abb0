/*
 * Startup screen that loads the active account and decides where the app goes next. The account
 * manager's lookup returns the active account, then its necessary details are fetched; only when
 * both succeed is the loaded account stored and the setup flow started. A per-account preference
 * decides whether the onboarding wizard opens on top of the main screen or the main screen opens
 * alone. Any error shows a dialog that cannot be dismissed except through its button, which leads
 * to the landing page. Back is ignored and the orientation is fixed at creation.
 */
package de.miverix.android.callinstruction;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zeugmasolutions.localehelper.LocaleAwareCompatActivity;

import de.miverix.android.application.model.ApplicationPreferences_;
import de.miverix.android.application.model.ApplicationState;
import de.miverix.android.common.ui.VersionHelper;
import de.miverix.android.landing.LandingPageActivity_;
import de.miverix.android.login.db.UserAccountDAO;
import de.miverix.android.main.MainActivity_;
import de.miverix.android.settings.db.SettingsDAO;
import de.miverix.android.wizard.db.WizardStateDAO;

import java.util.List;

import th.co.velravo.rest.client.Injection;
import th.co.velravo.rest.client.account.AccountManager;
import th.co.velravo.rest.client.account.data.source.AccountsDataSource;
import th.co.velravo.rest.client.contact.permission.ContactPermissionActivity;
import th.co.velravo.rest.client.notification.NotificationsRepository;
import th.co.velravo.rest.client.onboarding.views.setupwizard.OnboardingAssistantSetupWizardActivity;
import th.co.velravo.rest.client.preferences.LocalPreferencesDataSource;
import th.co.velravo.rest.client.preferences.data.LocalPreference;
import th.co.velravo.rest.client.whatsnew.WhatsNewActivity;
import th.co.velravo.rest.model.useraccount.AccountSetting;
import th.co.velravo.rest.model.useraccount.UserAccount;

public class InitialInstructionLoadingActivity extends LocaleAwareCompatActivity {

    protected ApplicationState applicationState;
    protected SettingsDAO settingsDAO;
    protected UserAccountDAO userAccountDAO;
    protected ApplicationPreferences_ mAppPreferences;
    protected VersionHelper mVersionHelper;

    protected TelephonyManager telephonyManager;

    WizardStateDAO wizardStateDao;

    /**
     * Sent unchanged to the main screen; nothing in this class sets it to true.
     */
    Boolean isAddedAccount = false;

    private AccountManager accountManager = null;
    private NotificationsRepository notificationRepository = null; //notification

    private UserAccount account = null;
    private LocalPreferencesDataSource preferencesDataSource = null;

    /**
     * Two-step load: the active account, then its necessary info; the account kept is the
     * first-step result, and either failure shows the error dialog.
     */
    AccountsDataSource.GetDataCallback<UserAccount> getAccountCallback = new AccountsDataSource.GetDataCallback<UserAccount>() {
        @Override
        public void onDataLoaded(final UserAccount loadedAccount) {
            accountManager.getNecessaryAccountInfo(loadedAccount, new AccountsDataSource.GetDataCallback<UserAccount>() {
                @Override
                public void onDataLoaded(UserAccount necessaryAccount) {
                    account = loadedAccount;

                    legacyInit();
                }

                @Override
                public void onError(String errorMessage) {
                    displayErrorDialog(errorMessage);
                }
            });
        }

        @Override
        public void onError(String error) {
            displayErrorDialog(error);
        }
    };

    /**
     * Hands every loaded account to the notification repository to retry registration; the raw
     * List cast drops the wildcard element type.
     */
    AccountsDataSource.LoadDataListCallback<UserAccount> getAccountsCallback = new AccountsDataSource.LoadDataListCallback<UserAccount>() {
        @Override
        public void onDataListLoaded(List<? extends UserAccount> result) {
            notificationRepository.retryRegisterForNotification((List) result);
        }

        @Override
        public void onError(String error) {
            displayErrorDialog(error);
        }
    };

    /**
     * Starts the asynchronous account load; preferencesDataSource is assigned after the request
     * and is later read in showSetupWizard once both account callbacks have returned.
     */
    protected void init() {

        accountManager = Injection.INSTANCE.provideAccountManager(getApplicationContext());
        notificationRepository = Injection.INSTANCE.provideNotificationsRepository(getApplicationContext());

        //get active account
        accountManager.getActiveAccount(getAccountCallback);

        //get local preferences
        preferencesDataSource = Injection.INSTANCE.provideLocalPreferenceDataSource(getApplicationContext());
    }

    private void legacyInit(){
        userAccountDAO.getAllActiveAccounts();
        beginApplication();
    }


    /**
     * finish() only requests closing this screen; the next screens are started later from the
     * preference callback in showSetupWizard.
     */
    protected void beginApplication() {
        finish();
        showSetupWizard();
    }

    private void showMainActivity() {
        Intent intent = new Intent(InitialInstructionLoadingActivity.this, MainActivity_.class);

        intent.putExtra("intent_extra_account", account);
        intent.putExtra("isAddedAccount", isAddedAccount);

        // NEW_TASK together with CLEAR_TASK removes every existing activity of the task, so the
        // main screen becomes its root.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(intent);
        finish();
    }

    /**
     * The preference defaults to "false", so an account with no stored value is treated as a first
     * run; the main screen is started before the wizard so the wizard opens above it.
     */
    private void showSetupWizard() {
        //check first time run for account
        preferencesDataSource.getPreference(account.getUserAccountId(), "pref_did_display_onboarding_wizard", "false", (LocalPreference data) -> {
            if(data.getValue().equals("false")) {
                //show onboard wizard when it first run
                showMainActivity();

                Intent intent = OnboardingAssistantSetupWizardActivity.Companion.newIntent(InitialInstructionLoadingActivity.this, account, null, null);
                startActivity(intent);

            } else {
                showMainActivity();
            }
            return null;
        });
    }

    /**
     * Checks the contact-sync question first: if the account's setting flag is not 1, it opens the
     * contact permission page with PAGE_FLAG 6 and stops here. Otherwise it compares the stored
     * value with the app's version code. Example: stored "42" with version code 43 saves the new
     * version values and shows the what's-new screen, while stored "43" does nothing. The stored
     * value must parse as an integer.
     */
    private void showWhatNew() {

        //check if didAskToAllowSyncContact before
        if(null != account) {
            AccountSetting accountSetting = account.getSetting();
            if(null != accountSetting) {

                boolean didAskToAllowSyncContact = false;
                if(accountSetting.getDidAskToAllowSyncContact() == 1){
                   didAskToAllowSyncContact = true;
                }

                if(!didAskToAllowSyncContact){
                    //open setup contact permission
                    Intent intent = new Intent(this, ContactPermissionActivity.class);
                    intent.putExtra("intent_extra_account", account);
                    intent.putExtra("PAGE_FLAG", 6);
                    startActivity(intent);
                    finish();
                    return;
                }
            }
        }

        // A stored value of 1 leaves the screen unopened whatever the version code is.
        if (Integer.valueOf(mAppPreferences.whatNew().get()) == 1) {
            return;
        }

        if (Integer.valueOf(mAppPreferences.whatNew().get()) != mVersionHelper.getAppVersionCode()) {
            mAppPreferences.edit().version().put(mVersionHelper.getAppVersion()).apply();
            mAppPreferences.edit().whatNew().put(String.valueOf(mVersionHelper.getAppVersionCode())).apply();
            mVersionHelper.setVersion();
            Intent intent = new Intent(InitialInstructionLoadingActivity.this, WhatsNewActivity.class);
            intent.putExtra("intent_extra_account", account);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    protected void home() {
    }

   /**
    * Not cancelable, so the only way out is the yes button, which leaves for the landing page.
    */
   private void displayErrorDialog(String errorMessage) {
        new MaterialAlertDialogBuilder(this)
                .setMessage(errorMessage).setCancelable(false)
                .setPositiveButton(de.miverix.android.R.string.yes, (dialog, which) -> onCancelApplication()).show();

   }


    /**
     * Empty on purpose, so back cannot leave the screen while the account loads.
     */
    @Override
    public void onBackPressed() {
        //Disable Back Button
    }

    private void onCancelApplication() {
        startActivity(new Intent(this, LandingPageActivity_.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the orientation the screen started in: landscape allows either landscape direction
        // by sensor, and any other orientation becomes fixed portrait.
        int currentOrientation = getResources().getConfiguration().orientation;
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}

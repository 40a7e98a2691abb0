/*
 * Handles the accounts dialog's switch and logout requests. A switch goes through the account
 * manager first, then loads the legacy record with the same username and switches that in the
 * compat manager. Only then are the contact and expiration workers stopped, the change broadcast
 * locally and a restart requested. Logout clears per-account notifications and tracking
 * timestamps, unregisters notifications, stops the same workers, informs the trial manager and
 * deletes the stored accounts before restarting with no account. The view may be null, so each
 * view call is null-safe.
 */
package th.co.velravo.rest.client.account.dialog

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import de.miverix.android.login.model.UserAccount as DatabaseUserAccount
import th.co.velravo.rest.client.account.AccountCompatManager
import th.co.velravo.rest.client.account.AccountManager
import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.client.account.trial.AccountExpirationCheckWorker
import th.co.velravo.rest.client.account.trial.TrialAccountManager
import th.co.velravo.rest.client.contact.FetchContactsWorker
import th.co.velravo.rest.client.contact.SyncContactsWorker
import th.co.velravo.rest.client.feedback.tracking.TrackingManager
import th.co.velravo.rest.client.notification.NotificationUtils
import th.co.velravo.rest.client.notification.NotificationsRepository
import th.co.velravo.rest.client.notification.data.INotificationsDataSource
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Listens to user actions from the UI ([AccountsDialog]), retrieves the data and updates the
 * UI as required.
 */
class AccountsDialogPresenter(
    val context: Context,
    val accountManager: AccountManager,
    val notificationsRepository: NotificationsRepository,
    val view: AccountsDialogContract.View?
) : AccountsDialogContract.Presenter {

    /**
     * Registers this presenter on the view at construction so the view can call back; with a null
     * view nothing is attached.
     */
    init {
        view?.presenter = this
    }

    override fun start() {

    }

    /**
     * The callback gets false if either the legacy lookup or the legacy switch reports an error.
     * On success it gets the compat manager's flag, and the restart follows whatever that flag is.
     */
    override fun switchAccount(account: UserAccount, callback : (Boolean) -> Unit) {
        accountManager.switchAccount(account) { account: UserAccount ->
            val applicationContext = context.applicationContext
            val accountCompatManager = AccountCompatManager.getInstance(applicationContext, AppExecutors())
            // The lambda's account shadows the parameter, so the lookup uses the username of the
            // account returned by the manager's switch.
            accountCompatManager.getAccount(account.username, object : AccountsDataSource.GetDataCallback<DatabaseUserAccount> {
                override fun onDataLoaded(legacyUserAccount: DatabaseUserAccount) {
                    accountCompatManager.switchAccount(legacyUserAccount, object : AccountsDataSource.GetDataCallback<Boolean>{
                        override fun onDataLoaded(switched: Boolean) {
                            // The contact sync, contact fetch and expiration-check workers are
                            // stopped before the broadcast and before the restart.
                            SyncContactsWorker.stopSyncContactsWorker(context.applicationContext);
                            FetchContactsWorker.stopFetchContactsWorker(context.applicationContext);
                            AccountExpirationCheckWorker.stopAccountExpirationCheckWorker(context.applicationContext)
                            val intent = Intent()
                            // Receivers get the new account and the legacy record under separate
                            // extra keys.
                            intent.action = "intent_action_account_change";
                            intent.putExtra("intent_extra_account", account)
                            //for backward compatible
                            intent.putExtra("intent_action_legacy_account_change", legacyUserAccount)
                            // Sent through LocalBroadcastManager, so only receivers registered
                            // within this app's process get it.
                            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)

                            // The caller is told the result before the view restarts the
                            // application.
                            callback(switched)
                            view?.restartApplication(account)
                        }

                        override fun onError(message: String?) {
                            callback(false)
                        }

                    })
                }

                override fun onError(message: String?) {
                    callback(false)
                }

            })
        }

    }

    override fun logout(accounts: List<UserAccount>) {
        for (account in accounts) {
            NotificationUtils.cancelNotification(context.applicationContext, account.username, account.userAccountId)
            TrackingManager.getInstance(context.applicationContext).resetTrackingTimeStamp(account.userAccountId);
        }
        // Both callbacks are empty, so logout does not wait for unregistration and ignores its
        // result.
        notificationsRepository.unregisters(accounts,
            object : INotificationsDataSource.NotificationsCallBack<Any> {
                override fun onSuccess(results: Any) {
                }

                override fun onError(message: String?) {
                }
            }
        )

        SyncContactsWorker.stopSyncContactsWorker(context.applicationContext);
        FetchContactsWorker.stopFetchContactsWorker(context.applicationContext);
        AccountExpirationCheckWorker.stopAccountExpirationCheckWorker(context.applicationContext)

        // The trial manager is notified before deletion starts.
        TrialAccountManager.getInstance(accountManager, context.applicationContext).onAccountChanged();
        // Tracking is disabled and the restart with a null account happen only inside the deletion
        // callback, whose Boolean result is ignored.
        accountManager.deleteAccounts { _: Boolean ->
            TrackingManager.getInstance(context.applicationContext).setTrackingEnable(false)
            view?.restartApplication(null)
        }
    }
}

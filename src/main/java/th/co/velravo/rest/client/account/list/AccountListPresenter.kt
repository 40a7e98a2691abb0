/*
 * Connects an account-list view to the stored user accounts: it loads the list into the view,
 * removes one account or logs all out, and switches the active account. The constructor sets
 * itself as the view's presenter. Removal and logout first cancel notifications and start
 * unregistering them, with results ignored. They then delete through AccountManager and only
 * afterwards refresh the list or restart the application. Switching runs in two stages:
 * AccountManager switches first, then the matching legacy account is looked up by username,
 * switched in AccountCompatManager and announced by a local broadcast.
 */
package th.co.velravo.rest.client.account.list

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import th.co.velravo.rest.client.account.AccountCompatManager
import th.co.velravo.rest.client.account.AccountManager
import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.client.account.trial.AccountExpirationCheckWorker
import th.co.velravo.rest.client.contact.SyncContactsWorker
import th.co.velravo.rest.client.notification.NotificationUtils
import th.co.velravo.rest.client.notification.NotificationsRepository
import th.co.velravo.rest.client.notification.data.INotificationsDataSource
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.model.useraccount.UserAccount

class AccountListPresenter(
    internal val context: Context,
    private val accountManager: AccountManager,
    private val notificationsRepository: NotificationsRepository,
    internal val view: AccountListContract.View
) : AccountListContract.Presenter {

    /**
     * Created on first access; in this class only switchAccount reaches it.
     */
    internal val accountCompatManager by lazy { AccountCompatManager.getInstance(context, AppExecutors()) }

    init {
        // Registers this presenter on the view during construction, so the view can call back as
        // soon as the presenter exists.
        view.presenter = this
    }

    override fun start() {
        fetchAccounts()
    }

    override fun fetchAccounts() {
        accountManager.getAccounts(object : AccountsDataSource.LoadDataListCallback<UserAccount> {
            override fun onDataListLoaded(result: List<UserAccount>) {
                view.onAccountsLoad(result)
            }

            override fun onError(error: String?) {
                // A null error still reaches the view, as an empty message.
                view.showMessage(error ?: "")
            }
        })
    }

    /**
     * Internal variant that reduces any failure to a null list and drops the error text, leaving
     * the caller to decide what to show.
     */
    private fun fetchAccounts(callback: (accounts: List<UserAccount>?) -> Unit) {
        accountManager.getAccounts(object : AccountsDataSource.LoadDataListCallback<UserAccount> {
            override fun onDataListLoaded(result: List<UserAccount>) {
                callback.invoke(result)
            }

            override fun onError(error: String?) {
                callback.invoke(null)
            }
        })
    }

    override fun removeAccount(account: UserAccount) {
        NotificationUtils.cancelNotification(context, account.username, account.userAccountId)
        // The unregister result is ignored both ways, and deletion starts without waiting for it.
        notificationsRepository.unregister(
            account,
            object : INotificationsDataSource.NotificationsCallBack<Any> {
                override fun onSuccess(result: Any) {}
                override fun onError(error: String?) {}
            })
        // The list is reloaded only from the deletion callback, so the view gets the list after
        // the delete; if that reload fails, the view keeps its old list.
        accountManager.deleteAccount(account) {
            fetchAccounts { accounts ->
                accounts?.also {
                    view.onAccountsLoad(it)
                }
            }
        }
    }

    override fun logout(accounts: List<UserAccount>) {
        accounts.forEach {
            NotificationUtils.cancelNotification(context, it.username, it.userAccountId)
        }
        // Every account is unregistered in one call, with the outcome ignored like removeAccount.
        notificationsRepository.unregisters(
            accounts, object : INotificationsDataSource.NotificationsCallBack<Any> {
                override fun onSuccess(result: Any) {}
                override fun onError(error: String?) {}
            })
        SyncContactsWorker.stopSyncContactsWorker(context)
        AccountExpirationCheckWorker.stopAccountExpirationCheckWorker(context)
        // The application restarts only once all accounts are deleted.
        accountManager.deleteAccounts {
            view.restartApplication()
        }
    }

    override fun switchAccount(account: UserAccount, callback: (Boolean) -> Unit) {
        // newAccount is whatever AccountManager switched to, and its username is the key for
        // finding the legacy account.
        accountManager.switchAccount(account) { newAccount ->
            accountCompatManager.getAccount(newAccount.username, object : AccountsDataSource.GetDataCallback<de.miverix.android.login.model.UserAccount> {
                // A failed lookup is reported to callback as false.
                override fun onError(error: String?) {
                    callback(false)
                }

                override fun onDataLoaded(result: de.miverix.android.login.model.UserAccount) {
                    accountCompatManager.switchAccount(result, null)

                    // The intent carries the new account and the legacy account under separate
                    // extras, so receivers of either model can react.
                    val i = Intent()
                    i.action = "intent_action_account_change"
                    i.putExtra("intent_extra_account", newAccount as Parcelable)
                    i.putExtra("intent_action_legacy_account_change", result)
                    LocalBroadcastManager.getInstance(context).sendBroadcast(i)

                    // Success is reported only after both managers have switched and the broadcast
                    // is sent.
                    callback(true)
                }
            })
        }
    }
}

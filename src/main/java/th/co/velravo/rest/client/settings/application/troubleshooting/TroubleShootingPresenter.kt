/*
 * Resets one user's local app state in a fixed order. It first confirms the account info with the
 * account manager, then deletes that user's stored message entries from the local SQLite database.
 * If the system has notifications turned off for the app, it then unregisters push notifications
 * and zeroes the account's notification setting. Each step starts the next only through its
 * callback, ending with the view's reset callback.
 */
package th.co.velravo.rest.client.settings.application.troubleshooting

import android.content.Context

import androidx.core.app.NotificationManagerCompat

import de.miverix.android.calls.db.MessageEntryDAO_
import de.miverix.android.login.db.UserAccountDAO_

import th.co.velravo.rest.client.account.AccountManager
import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.client.notification.NotificationsRepository
import th.co.velravo.rest.client.notification.data.INotificationsDataSource
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.model.useraccount.UserAccount

class TroubleShootingPresenter(
        private val context: Context,
        private val userAccount: UserAccount,
        val view: TroubleShootingContract.View?,
        val accountManager: AccountManager,
        private val notificationsRepository: NotificationsRepository
) : TroubleShootingContract.Presenter {

    /**
     * These are created on first access, so they are built only when a reset reaches the disk
     * step.
     */
    private val sqliteMessageEntryDao by lazy { MessageEntryDAO_.getInstance_(context) }
    private val sqliteUserAccountDao by lazy { UserAccountDAO_.getInstance_(context) }
    private val appExecutors by lazy { AppExecutors() }

    /**
     * Binds this presenter to the optional view at construction so the view can call back into it.
     */
    init {
        view?.presenter = this
    }

    /**
     * The Boolean passed to each callback is ignored here, so only reaching the next lambda
     * matters.
     */
    override fun resetApplication() {
        fetchAccountInfo {
            clearCallHistoryData {
                resetNotifications {
                    view?.onApplicationReset()
                }
            }
        }
    }

    private fun fetchAccountInfo(callback: (Boolean) -> Unit) {
        view?.setLoadingIndicator(true)
        accountManager.getNecessaryAccountInfo(userAccount, object : AccountsDataSource.GetDataCallback<UserAccount> {
            override fun onDataLoaded(result: UserAccount) {
                view?.setLoadingIndicator(false)
                callback(true)
            }

            // The callback is not called here, so after an error the reset chain stops at this
            // step.
            override fun onError(error: String?) {
                view?.showMessage(error ?: "")
                view?.setLoadingIndicator(false)
            }
        })
    }

    private fun clearCallHistoryData(callback: (Boolean) -> Unit) {
        // The lookup and delete run on the disk executor, and the continuation is posted back to
        // the main thread.
        appExecutors.diskIO.execute {
            val userAccountSQLite = sqliteUserAccountDao.getByUsername(userAccount.username)
            sqliteMessageEntryDao.deleteByUserId(userAccountSQLite.id.toLong())
            appExecutors.mainThread.execute {
                callback(true)
            }
        }
    }

    internal fun resetNotifications(callback: (Boolean) -> Unit) {
        // Unregistering happens only when the system reports notifications disabled for the app;
        // otherwise this step completes at once.
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            // The unregister result is replaced by true, so both its success and failure let the
            // chain continue.
            unregisterNotification(userAccount) { callback(true) }
        } else {
            callback(true)
        }
    }

    // Unregisters push notifications and turns off the account's notification setting.
    private fun unregisterNotification(userAccount: UserAccount, callback: (Boolean) -> Unit) {
        notificationsRepository.unregister(userAccount, object : INotificationsDataSource.NotificationsCallBack<Any> {
            override fun onSuccess(result: Any) {
                view?.setLoadingIndicator(false)
                getUserNotificationEnable(userAccount) {
                    // A failed account lookup arrives here as null, which skips the setting update
                    // but still completes.
                    it?.setting?.let { accountSetting ->
                        accountSetting.notificationEnable = 0
                        accountManager.updateAccountSetting(accountSetting)
                    }
                    callback(false)
                }
            }

            override fun onError(error: String?) {
                view?.showMessage(error ?: "")
                view?.setLoadingIndicator(false)
                callback(true)
            }
        })
    }

    private fun getUserNotificationEnable(userAccount: UserAccount, callback: (UserAccount?) -> Unit) {
        accountManager.getAccount(userAccount.username, object : AccountsDataSource.GetDataCallback<UserAccount> {
            override fun onDataLoaded(result: UserAccount) {
                callback(result)
            }

            override fun onError(error: String?) {
                callback(null)
            }
        })
    }

    override fun start() {

    }

}

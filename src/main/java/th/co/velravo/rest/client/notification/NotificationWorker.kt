/*
 * Checks, for every stored account, whether its push-notification registration still matches this
 * device, and renews the registration when it does not. doWork runs
 * checkingCallNoteNotificationRegistration, which reads accounts from the database and starts one
 * coroutine per account. Each coroutine resolves the account through AccountManager and continues
 * only through nested callbacks: first the server Notification record, then either an appDeviceId
 * comparison or an FCM token lookup against CALLNOTES document notifications. Either path ends in
 * updateNotification followed by retryRegisterForNotification. No coroutine suspends waiting for
 * these callbacks, so the work can report success before they run.
 */
package th.co.velravo.rest.client.notification

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import androidx.preference.PreferenceManager
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import th.co.velravo.rest.client.account.AccountManager
import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.client.account.data.source.local.IAccountSettingsDao
import th.co.velravo.rest.client.account.data.source.local.IAccountsDao
import th.co.velravo.rest.client.database.AppDatabase
import th.co.velravo.rest.client.notification.data.INotificationsDataSource
import th.co.velravo.rest.client.notification.data.local.NotificationsLocalDataSource
import th.co.velravo.rest.client.notification.data.remote.NotificationsRemoteDataSource
import th.co.velravo.rest.client.settings.notification.data.DocumentNotificationsDataSource
import th.co.velravo.rest.client.settings.notification.data.DocumentNotificationsRepository
import th.co.velravo.rest.client.settings.notification.data.local.DocumentNotificationsLocalDataSource
import th.co.velravo.rest.client.settings.notification.data.remote.DocumentNotificationsRemoteDataSource
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.model.document.DocumentNotification
import th.co.velravo.rest.model.document.DocumentNotificationType
import th.co.velravo.rest.model.notification.Notification
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Every collaborator is a lazy property, so nothing is built until doWork first touches it on the
 * worker's coroutine.
 */
class NotificationWorker(val context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    /**
     * Neither constant is read inside this class; they are exposed for code that schedules or
     * names this work.
     */
    companion object {
        const val REPEAT_INTERVAL: Long = 1
        const val CHECK_NOTIFICATION_WORK_NAME = "CHECK_NOTIFICATION_WORK"
    }

    /**
     * Shared by the DAOs, the account manager and both repositories below, so all of them operate
     * on the same database instance.
     */
    private val database: AppDatabase by lazy { AppDatabase.getInstance(context) }
    private val settingDao: IAccountSettingsDao by lazy { database.accountSettingDao() }
    private val accountDao: IAccountsDao by lazy { database.accountDao() }
    /**
     * Each lazy property that needs executors constructs its own AppExecutors rather than sharing
     * one.
     */
    private val accountManager: AccountManager by lazy { AccountManager.getInstance(context, database, AppExecutors()) }
    /**
     * Combines a remote source built from the context with a local source backed by the shared
     * database; used only for the CALLNOTES lookup in the matching-appDeviceId branch.
     */
    private val documentRepository: DocumentNotificationsRepository by lazy {
        DocumentNotificationsRepository.getInstance(DocumentNotificationsRemoteDataSource.getInstance(context),
            DocumentNotificationsLocalDataSource.getInstance(AppExecutors(), database))
    }
    /**
     * Supplies getNotification, updateNotification and retryRegisterForNotification for both the
     * mismatching-appDeviceId and the missing-token paths.
     */
    private val notificationsRepository: NotificationsRepository by lazy {
        NotificationsRepository.getInstance(context, NotificationsRemoteDataSource.getInstance(context),
            NotificationsLocalDataSource.getInstance(AppExecutors(), database))
    }
    private val sharedPreferences: SharedPreferences by lazy { PreferenceManager.getDefaultSharedPreferences(context) }

    /**
     * CancellationException is rethrown so that WorkManager's stop request is honoured rather than
     * turned into a retry. Any other exception that reaches here makes WorkManager reschedule the
     * work. Errors reported through the callbacks below never reach here and still yield success.
     */
    override suspend fun doWork(): Result = try {
        coroutineScope {
            // Awaiting immediately makes this equivalent to a direct call, apart from the extra
            // coroutine. An exception from the check surfaces through await into the catch blocks.
            val checkingCallNoteNotificationRegistrationDeferred = async { checkingCallNoteNotificationRegistration() }
            checkingCallNoteNotificationRegistrationDeferred.await()
            Result.success()
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.retry()
    }

    /**
     * coroutineScope does not return until the IO launch and all of its per-account children
     * finish, so the Job handed back is already complete.
     */
    private suspend fun checkingCallNoteNotificationRegistration(): Job {
        return coroutineScope { launch(Dispatchers.IO) {
            // A null result from the DAO becomes an empty list, so the loop below does nothing and
            // doWork still succeeds.
            val accounts = withContext(Dispatchers.Default) {
                accountDao.getAccounts() ?: emptyList()
            }
            Log.d("NotiWorker", accounts.toString())
            for (account in accounts) {
                // Each account gets a child coroutine that inherits Dispatchers.IO. An exception
                // thrown directly in one child cancels its siblings and propagates up to doWork as
                // a retry.
                launch {
                    accountManager.getAccount(account.username, object : AccountsDataSource.GetDataCallback<UserAccount> {
                        override fun onDataLoaded(data: UserAccount) {
                            data.let {
                                // Only an explicit value of 1 counts as enabled; a missing setting
                                // or any other value skips the account without logging.
                                if (it.setting?.notificationEnable == 1) {
                                    // Both the account setting and the system-level permission
                                    // must allow notifications before any network call is made.
                                    if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                                        Log.d("NotiWorker", "enable noti")
                                            notificationsRepository.getNotification(it, false, object : INotificationsDataSource.NotificationsCallBack<Notification> {
                                                override fun onSuccess(value: Notification) {
                                                    // The account's stored appDeviceId is compared with
                                                    // the one on the server record; any difference,
                                                    // including one side being null, triggers
                                                    // re-registration without checking the token.
                                                    if (it.appDeviceId != value.appDeviceId) {
                                                        Log.d("NotiWorker", "diff appid")
                                                        // validTill is set to today's date in the device's
                                                        // default time zone, formatted as year, month and
                                                        // day joined by hyphens. This mutated record is what
                                                        // gets sent back to the server.
                                                        val current = DateTime.now()
                                                        val formatter = DateTimeFormat.forPattern("yyyy-MM-dd")
                                                        val formattedDate: String = formatter.print(current)
                                                        value.validTill = formattedDate
                                                        notificationsRepository.updateNotification(it, value, object : INotificationsDataSource.NotificationsCallBack<Notification> {
                                                            override fun onSuccess(value: Notification) {
                                                                Log.d("NotiWorker", "${account.userAccountId} retry regis")
                                                                // Registration is retried only after the update
                                                                // succeeds, and only for this one account; a failed
                                                                // update is silently dropped, leaving the next run
                                                                // to try again.
                                                                notificationsRepository.retryRegisterForNotification(listOf(it))
                                                            }

                                                            override fun onError(message: String?) {

                                                            }
                                                        })
                                                    } else {
                                                        Log.d("NotiWorker", "same appid")
                                                        // The token arrives asynchronously through a Task
                                                        // listener. If fetching it fails, the account is
                                                        // skipped with no retry until the next run.
                                                        FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
                                                            if (!task.isSuccessful) {
                                                                return@OnCompleteListener
                                                            }

                                                            // Get new FCM registration token
                                                            val token = task.result
                                                            Log.d("NotiWorker", "${it.userAccountId} token : $token")

                                                            // Requests CALLNOTES document notifications for the
                                                            // account's user and phone service ids, passing true
                                                            // as the flag argument.
                                                            documentRepository.getDocumentNotifications(
                                                                it.userAccountId,
                                                                it.phoneServiceId,
                                                                DocumentNotificationType.CALLNOTES,
                                                                true, object : DocumentNotificationsDataSource.LoadDataListCallback<DocumentNotification> {
                                                                    override fun onDataListLoaded(data: List<DocumentNotification>) {
                                                                        Log.d("NotiWorker", "${it.userAccountId} : $data")
                                                                        // Only entries whose reachability type is exactly
                                                                        // "PUSH" are kept; entries with a null reachability
                                                                        // drop out.
                                                                        val result = data.filter { notification ->
                                                                            notification.reachability?.type == "PUSH"
                                                                        }
                                                                        Log.d("NotiWorker", "${account.userAccountId} : ${result}")
                                                                        // Both sides are trimmed before comparing, so
                                                                        // surrounding whitespace in the stored deviceId does
                                                                        // not cause a false mismatch; a null deviceId never
                                                                        // matches.
                                                                        val isRegister = result.find { r ->
                                                                            r.reachability?.deviceId?.trim() == token.trim()
                                                                        }
                                                                        Log.d("NotiWorker", "${account.userAccountId} reachability token: $isRegister")
                                                                        // If no PUSH entry carries the current token, the
                                                                        // device is treated as unregistered. It then gets
                                                                        // the same validTill update and retry as the
                                                                        // mismatching-appDeviceId branch, applied to the
                                                                        // Notification captured from the outer onSuccess.
                                                                        if (isRegister == null) {
                                                                            val current = DateTime.now()
                                                                            val formatter = DateTimeFormat.forPattern("yyyy-MM-dd")
                                                                            val formattedDate: String = formatter.print(current)
                                                                            value.validTill = formattedDate
                                                                            notificationsRepository.updateNotification(it, value, object : INotificationsDataSource.NotificationsCallBack<Notification> {
                                                                                override fun onSuccess(value: Notification) {
                                                                                    Log.d("NotiWorker", "${account.userAccountId} retry regis")
                                                                                    notificationsRepository.retryRegisterForNotification(listOf(it))
                                                                                }

                                                                                override fun onError(message: String?) {

                                                                                }

                                                                            })
                                                                        }
                                                                    }

                                                                    override fun onError(message: String?) {
                                                                    }
                                                                })

                                                        })
                                                    }
                                                }

                                                override fun onError(message: String?) {
                                                }

                                            })
                                    } else {
                                        Log.d("NotiWorker", "unenable noti")
                                    }
                                }
                            }
                        }

                        // A failed account lookup skips that account silently, and the overall
                        // work still reports success.
                        override fun onError(message: String?) {}
                    })
                    // This runs as soon as getAccount returns, which can be before any of the
                    // callbacks above have fired.
                    Log.d("NotiWorker", Thread.currentThread().name)
                }
            }
        } }
    }

    private fun finishWork(result: Result): Result {
        return result
    }

}

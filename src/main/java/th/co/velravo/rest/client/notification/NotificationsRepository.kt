package th.co.velravo.rest.client.notification

import android.content.Context
import android.os.Build
import android.provider.Settings
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.google.firebase.messaging.FirebaseMessaging
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import th.co.velravo.rest.client.feedback.tracking.data.TrackingConstants
import th.co.velravo.rest.client.notification.data.INotificationsDataSource
import th.co.velravo.rest.client.notification.data.INotificationsDataSource.NotificationsCallBack
import th.co.velravo.rest.client.notification.data.local.NotificationsLocalDataSource
import th.co.velravo.rest.client.notification.data.remote.NotificationsRemoteDataSource
import th.co.velravo.rest.core.TokenStore
import th.co.velravo.rest.model.notification.DeviceData
import th.co.velravo.rest.model.notification.Notification
import th.co.velravo.rest.model.notification.PushMessage
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Push registration of the accounts on this device: register / unregister the device token with
 * the notification service, fetch the key the push messages are encrypted with, and report the
 * status of received push messages. Lists of accounts are worked off one account after the other
 * (temp*Accounts queues and the Do* callbacks).
 */
class NotificationsRepository private constructor(
    val context: Context,
    val notificationRemoteDataSource: NotificationsRemoteDataSource,
    val notificationLocalDataSource: NotificationsLocalDataSource
) : INotificationsDataSource {

    val tempRegisterAccounts: MutableList<UserAccount> = ArrayList()
    val tempUnregisterAccounts: MutableList<UserAccount> = ArrayList()
    // each queued account's access token, read when it is queued: its request still has it after
    // the accounts are deleted
    val tempUnregisterTokens: MutableMap<Int, String?> = HashMap()
    val tempEncryptionAccounts: MutableList<UserAccount> = ArrayList()

    /**
     * The FCM registration token of this app instance; null when it can't be had.
     */
    private fun deviceToken(callback: (String?) -> Unit) {
        try {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                callback(if (task.isSuccessful) task.result else null)
            }
        } catch (e: IllegalStateException) {
            // no FirebaseApp in this process
            callback(null)
        }
    }

    private fun collectDeviceData(account: UserAccount, callback: (DeviceData) -> Unit) {
        val deviceName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            Settings.Global.getString(context.contentResolver, Settings.Global.DEVICE_NAME)
        } else Build.MODEL
        callback(DeviceData(account.phoneServiceId, account.appDeviceId, "ANDROID",
            deviceName ?: Build.MODEL, Locale.getDefault().language))
    }

    override fun getNotification(
        userAccount: UserAccount,
        forceRegister: Boolean,
        callback: NotificationsCallBack<Notification>
    ) {
        notificationLocalDataSource.getNotification(userAccount.userAccountId, object : NotificationsCallBack<Notification> {
            override fun onSuccess(result: Notification) {
                when {
                    result.key != null -> GetNotificationForwardCallback(callback).onSuccess(result)
                    result.didRegister -> encryption(userAccount, GetNotificationRelayCallback(callback))
                    forceRegister -> register(userAccount, GetNotificationEncryptFallbackCallback(this@NotificationsRepository, userAccount, callback))
                    else -> callback.onSuccess(result)
                }
            }

            override fun onError(error: String?) {
                if (forceRegister) {
                    register(userAccount, GetNotificationEncryptCallback(this@NotificationsRepository, userAccount, callback))
                } else {
                    callback.onError(error)
                }
            }
        })
    }

    override fun register(userAccount: UserAccount, callback: NotificationsCallBack<Any>) {
        deviceToken { token ->
            if (token == null) {
                callback.onError("No device token")
                return@deviceToken
            }
            collectDeviceData(userAccount) { deviceData ->
                notificationRemoteDataSource.register(userAccount.userAccountId, token, deviceData, object : NotificationsCallBack<Any> {
                    override fun onSuccess(result: Any) {
                        notificationLocalDataSource.updateNotificationRegisterStatus(userAccount.userAccountId,
                            token, true, userAccount.appDeviceId, RegisterSuccessForwardCallback(callback))
                    }

                    override fun onError(error: String?) {
                        notificationLocalDataSource.updateNotificationRegisterStatus(userAccount.userAccountId,
                            token, false, userAccount.appDeviceId, RegisterErrorForwardCallback(callback, error ?: ""))
                    }
                })
            }
        }
    }

    override fun unregister(userAccount: UserAccount, callback: NotificationsCallBack<Any>) {
        val accessToken = TokenStore.getInstance(context).getAccessToken(userAccount.userAccountId.toString())
        deviceToken { token ->
            if (token == null) {
                callback.onError("No device token")
                return@deviceToken
            }
            notificationRemoteDataSource.unregister(userAccount.userAccountId, token, userAccount.phoneServiceId, object : NotificationsCallBack<Any> {
                override fun onSuccess(result: Any) {
                    notificationLocalDataSource.updateNotificationRegisterStatus(userAccount.userAccountId,
                        token, false, userAccount.appDeviceId, RegisterSuccessForwardCallback(callback))
                }

                override fun onError(error: String?) {
                    callback.onError(error)
                }
            }, accessToken)
        }
    }

    override fun registers(accounts: List<UserAccount>, callback: NotificationsCallBack<Any>) {
        tempRegisterAccounts.addAll(accounts)
        doRegister(callback)
    }

    override fun unregisters(accounts: List<UserAccount>, callback: NotificationsCallBack<Any>) {
        tempUnregisterAccounts.addAll(accounts)
        accounts.forEach { tempUnregisterTokens[it.userAccountId] = TokenStore.getInstance(context).getAccessToken(it.userAccountId.toString()) }
        doUnregister(callback)
    }

    /**
     * Registers the first queued account (then fetches its key); the Do* callbacks drop it from
     * the queue and come back here until the queue is empty.
     */
    fun doRegister(callback: NotificationsCallBack<Any>?) {
        val account = tempRegisterAccounts.firstOrNull()
        if (account == null) {
            callback?.onSuccess(true)
            return
        }
        deviceToken { token ->
            if (token == null) {
                tempRegisterAccounts.clear()
                callback?.onError("No device token")
                return@deviceToken
            }
            collectDeviceData(account, DoRegisterDeviceHandler(this, account, token, callback))
        }
    }

    fun doUnregister(callback: NotificationsCallBack<Any>?) {
        val account = tempUnregisterAccounts.firstOrNull()
        if (account == null) {
            callback?.onSuccess(true)
            return
        }
        deviceToken { token ->
            if (token == null) {
                tempUnregisterAccounts.clear()
                callback?.onError("No device token")
                return@deviceToken
            }
            notificationRemoteDataSource.unregister(account.userAccountId, token, account.phoneServiceId,
                DoUnregisterStatusCallback(this, account, token, callback), tempUnregisterTokens[account.userAccountId])
        }
    }

    override fun encryption(userAccount: UserAccount, callback: NotificationsCallBack<Notification>) {
        deviceToken { token ->
            if (token == null) {
                callback.onError("No device token")
                return@deviceToken
            }
            notificationRemoteDataSource.encryption(userAccount.userAccountId, token,
                EncryptionSaveCallback(this, userAccount, callback))
        }
    }

    override fun encryptions(accounts: List<UserAccount>, callback: NotificationsCallBack<Any>?) {
        tempEncryptionAccounts.addAll(accounts)
        doEncryptions(callback)
    }

    fun doEncryptions(callback: NotificationsCallBack<Any>?) {
        val account = tempEncryptionAccounts.firstOrNull()
        if (account == null) {
            callback?.onSuccess(true)
            return
        }
        deviceToken { token ->
            if (token == null) {
                tempEncryptionAccounts.clear()
                callback?.onError("No device token")
                return@deviceToken
            }
            notificationRemoteDataSource.encryption(account.userAccountId, token,
                DoEncryptionsUpdateCallback(this, account, callback))
        }
    }

    override fun updateNotification(
        userAccount: UserAccount,
        notification: Notification,
        callback: NotificationsCallBack<Notification>
    ) {
        notificationLocalDataSource.updateNotification(userAccount.userAccountId, notification, callback)
    }

    /**
     * Tells the server that the push message of this document was received. The message is kept
     * locally until the server has it.
     */
    override fun updatePushMessage(
        userAccount: UserAccount,
        pushMessageId: String,
        documentId: String,
        callback: NotificationsCallBack<Any>?
    ) {
        val pushMessage = PushMessage()
        pushMessage.userAccountId = userAccount.userAccountId
        pushMessage.pushMessageId = pushMessageId
        pushMessage.documentId = documentId
        pushMessage.status = PushMessage.PUSH_MESSAGE_STATUS_RECEIVED
        pushMessage.modificationDate = DateTime.now().toString(TrackingConstants.TRACKING_PUSH_MESSAGE_DATE_FORMAT)
        notificationLocalDataSource.savePushMessage(pushMessage) {
            dispatchPushMessage(pushMessage)
            callback?.onSuccess(pushMessage)
        }
    }

    private fun dispatchPushMessage(pushMessage: PushMessage) {
        notificationRemoteDataSource.updatePushMessage(pushMessage.userAccountId, pushMessage,
            DispatchPushMessageCallback(this, pushMessage))
    }

    /**
     * Sends again the push message states that failed to reach the server.
     */
    fun dispatchFailedPushMessages() {
        notificationLocalDataSource.getPushMessages { pushMessages ->
            pushMessages.filter { it.status == PushMessage.PUSH_MESSAGE_STATUS_ERROR }.forEach { pushMessage ->
                pushMessage.status = PushMessage.PUSH_MESSAGE_STATUS_RECEIVED
                notificationLocalDataSource.savePushMessage(pushMessage) { dispatchPushMessage(pushMessage) }
            }
        }
    }

    /**
     * Registers the accounts again (and fetches their keys), e.g. when the server no longer knows
     * this device.
     */
    fun retryRegisterForNotification(accounts: List<UserAccount>) {
        if (accounts.isEmpty()) return
        registers(accounts, object : NotificationsCallBack<Any> {
            override fun onSuccess(result: Any) {
            }

            override fun onError(error: String?) {
            }
        })
    }

    /**
     * Schedules the periodic check of the push registrations (NotificationWorker).
     */
    fun createPeriodCheckToken() {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val request = PeriodicWorkRequest.Builder(NotificationWorker::class.java,
            NotificationWorker.REPEAT_INTERVAL, TimeUnit.DAYS)
            .setConstraints(constraints)
            .build()
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            NotificationWorker.CHECK_NOTIFICATION_WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request)
    }

    companion object {
        @Volatile
        private var INSTANCE: NotificationsRepository? = null

        @JvmStatic
        fun getInstance(
            context: Context,
            notificationRemoteDataSource: NotificationsRemoteDataSource,
            notificationLocalDataSource: NotificationsLocalDataSource
        ): NotificationsRepository {
            val instance = INSTANCE
            if (instance != null && instance.notificationRemoteDataSource === notificationRemoteDataSource &&
                instance.notificationLocalDataSource === notificationLocalDataSource) {
                return instance
            }
            synchronized(NotificationsRepository::class.java) {
                return NotificationsRepository(context.applicationContext, notificationRemoteDataSource,
                    notificationLocalDataSource).also { INSTANCE = it }
            }
        }
    }
}

package th.co.velravo.rest.client.notification.data.local

import th.co.velravo.rest.client.database.AppDatabase
import th.co.velravo.rest.client.notification.data.INotificationsDataSource.NotificationsCallBack
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.model.notification.Notification
import th.co.velravo.rest.model.notification.PushMessage

/**
 * Stores the push registration of each account (table notifications) and the push messages whose
 * status still has to reach the server (table push_message). Storage work runs on
 * appExecutors.diskIO, results are posted to appExecutors.mainThread.
 */
class NotificationsLocalDataSource private constructor(
    private val appExecutors: AppExecutors,
    private val database: AppDatabase
) {

    private val notificationDao: INotificationsDao by lazy { database.notificationDao() }

    private val pushMessageDao: IPushMessageDao by lazy { database.pushMessageDao() }

    fun getNotification(userAccountId: Int, callback: NotificationsCallBack<Notification>) {
        appExecutors.diskIO.execute {
            val notification: Notification? = notificationDao.getNotification(userAccountId)
            appExecutors.mainThread.execute {
                if (notification != null) {
                    callback.onSuccess(notification)
                } else {
                    callback.onError("No notification registration for account $userAccountId")
                }
            }
        }
    }

    /**
     * Saves the notification as the one of the account. Token and device id the given one lacks
     * are kept from the stored row.
     */
    fun updateNotification(
        userAccountId: Int,
        notification: Notification,
        callback: NotificationsCallBack<Notification>?
    ) {
        appExecutors.diskIO.execute {
            val stored: Notification? = notificationDao.getNotification(userAccountId)
            notification.userAccountId = userAccountId
            if (stored != null) {
                notification.id = stored.id
                notification.deviceToken = notification.deviceToken ?: stored.deviceToken
                notification.appDeviceId = notification.appDeviceId ?: stored.appDeviceId
                notificationDao.update(notification)
            } else {
                notification.id = 0
                notificationDao.insert(notification)
            }
            val saved: Notification = notificationDao.getNotification(userAccountId)
            appExecutors.mainThread.execute {
                callback?.onSuccess(saved)
            }
        }
    }

    fun updateNotificationRegisterStatus(
        userAccountId: Int,
        deviceToken: String,
        didRegister: Boolean,
        appDeviceId: String?,
        callback: NotificationsCallBack<Notification>?
    ) {
        appExecutors.diskIO.execute {
            val notification: Notification = notificationDao.getNotification(userAccountId)
                ?: Notification().also { it.userAccountId = userAccountId }
            notification.deviceToken = deviceToken
            notification.didRegister = didRegister
            notification.appDeviceId = appDeviceId
            if (notification.id == 0) {
                notificationDao.insert(notification)
            } else {
                notificationDao.update(notification)
            }
            val saved: Notification = notificationDao.getNotification(userAccountId)
            appExecutors.mainThread.execute {
                callback?.onSuccess(saved)
            }
        }
    }

    fun getPushMessages(callback: (List<PushMessage>) -> Unit) {
        appExecutors.diskIO.execute {
            val pushMessages = pushMessageDao.getPushMessages()
            appExecutors.mainThread.execute { callback(pushMessages) }
        }
    }

    /**
     * Inserts a new message (no id yet) or updates the stored one.
     */
    fun savePushMessage(pushMessage: PushMessage, callback: (Boolean) -> Unit) {
        appExecutors.diskIO.execute {
            if (pushMessage.id == null) {
                pushMessageDao.insert(pushMessage)
                pushMessage.id = pushMessageDao.getPushMessages().lastOrNull {
                    it.pushMessageId == pushMessage.pushMessageId && it.documentId == pushMessage.documentId
                }?.id
            } else {
                pushMessageDao.update(pushMessage)
            }
            appExecutors.mainThread.execute { callback(true) }
        }
    }

    fun deletePushMessage(pushMessage: PushMessage, callback: (Boolean) -> Unit) {
        appExecutors.diskIO.execute {
            pushMessageDao.delete(pushMessage)
            appExecutors.mainThread.execute { callback(true) }
        }
    }

    companion object {
        @Volatile
        private var INSTANCE: NotificationsLocalDataSource? = null

        @JvmStatic
        fun getInstance(appExecutors: AppExecutors, database: AppDatabase): NotificationsLocalDataSource {
            if (INSTANCE?.database !== database) {
                synchronized(NotificationsLocalDataSource::class.java) {
                    if (INSTANCE?.database !== database) {
                        INSTANCE = NotificationsLocalDataSource(appExecutors, database)
                    }
                }
            }
            return INSTANCE!!
        }
    }
}

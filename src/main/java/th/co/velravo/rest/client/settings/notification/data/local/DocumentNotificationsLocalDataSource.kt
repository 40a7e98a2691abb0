package th.co.velravo.rest.client.settings.notification.data.local

import th.co.velravo.rest.client.database.AppDatabase
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.model.callforwarding.Reachability
import th.co.velravo.rest.model.document.DocumentNotification
import th.co.velravo.rest.model.document.DocumentNotificationType

/**
 * The document notifications of each phone service (which reachability hears of which kind of
 * new document) and the reachabilities they can go to, kept on the device. A reachability the
 * server no longer lists stays stored, marked deleted, and is left out of every list given here.
 * DAO work runs on diskIO, callbacks on mainThread.
 */
class DocumentNotificationsLocalDataSource private constructor(
    private val appExecutors: AppExecutors,
    private val database: AppDatabase
) {

    private val documentNotificationDao by lazy { database.documentNotificationDao() }
    private val reachabilityDao by lazy { database.reachabilityDao() }

    fun getDocumentNotifications(phoneServiceId: Int, reachabilityId: Int, callback: (List<DocumentNotification>) -> Unit) {
        appExecutors.diskIO.execute {
            val notifications = documentNotificationDao.getByReachabilityId(reachabilityId, phoneServiceId)
            appExecutors.mainThread.execute { callback(notifications) }
        }
    }

    fun getDocumentNotifications(phoneServiceId: Int, type: DocumentNotificationType, callback: (List<DocumentNotification>) -> Unit) {
        appExecutors.diskIO.execute {
            val notifications = documentNotificationDao.getByPhoneServiceId(phoneServiceId, type)
            appExecutors.mainThread.execute { callback(notifications) }
        }
    }

    /**
     * Replaces the phone service's notifications of one type.
     */
    fun saveDocumentNotifications(
        phoneServiceId: Int,
        type: DocumentNotificationType,
        notifications: List<DocumentNotification>,
        callback: (List<DocumentNotification>) -> Unit
    ) {
        appExecutors.diskIO.execute {
            notifications.forEach {
                it.phoneServiceId = phoneServiceId
                it.type = type
                if (it.reachabilityId == null) it.reachabilityId = it.reachability?.reachabilityId
            }
            documentNotificationDao.deleteByPhoneServiceId(phoneServiceId, type)
            documentNotificationDao.insert(notifications)
            appExecutors.mainThread.execute { callback(notifications) }
        }
    }

    /**
     * Stores (or replaces) one notification.
     */
    fun saveDocumentNotification(
        phoneServiceId: Int,
        type: DocumentNotificationType,
        notification: DocumentNotification,
        callback: (DocumentNotification) -> Unit
    ) {
        appExecutors.diskIO.execute {
            notification.phoneServiceId = phoneServiceId
            notification.type = type
            if (notification.reachabilityId == null) notification.reachabilityId = notification.reachability?.reachabilityId
            notification.notificationId?.let { documentNotificationDao.deleteByNotificationId(it) }
            documentNotificationDao.insert(notification)
            appExecutors.mainThread.execute { callback(notification) }
        }
    }

    fun deleteDocumentNotification(notificationId: Int, callback: () -> Unit) {
        appExecutors.diskIO.execute {
            documentNotificationDao.deleteByNotificationId(notificationId)
            appExecutors.mainThread.execute { callback() }
        }
    }

    /**
     * The phone service's reachabilities that document notifications can go to
     * (DocumentNotificationsDataSource.REACHABILITY_FILTER_TYPES).
     */
    fun getReachabilities(phoneServiceId: Int, types: Collection<String>, callback: (List<Reachability>) -> Unit) {
        appExecutors.diskIO.execute {
            val reachabilities = reachabilityDao.get(phoneServiceId).filter { !it.deleted && it.type in types }
            appExecutors.mainThread.execute { callback(reachabilities) }
        }
    }

    fun getReachabilityNames(phoneServiceId: Int, callback: (List<String>) -> Unit) {
        appExecutors.diskIO.execute {
            val names = reachabilityDao.get(phoneServiceId).filter { !it.deleted }.mapNotNull { it.name }
            appExecutors.mainThread.execute { callback(names) }
        }
    }

    /**
     * Stores the server's reachability list of the phone service.
     */
    fun saveReachabilities(phoneServiceId: Int, reachabilities: List<Reachability>, callback: (List<Reachability>) -> Unit) {
        appExecutors.diskIO.execute {
            val ids = reachabilities.mapNotNull { it.reachabilityId }.toSet()
            reachabilityDao.get(phoneServiceId).filter { it.reachabilityId !in ids && !it.deleted }.forEach {
                it.deleted = true
                reachabilityDao.update(it)
            }
            reachabilities.forEach { reachability ->
                reachability.phoneServiceId = phoneServiceId
                reachability.deleted = false
                val old = reachability.reachabilityId?.let { reachabilityDao.get(it, phoneServiceId) }
                if (old != null) reachabilityDao.update(reachability) else reachabilityDao.insert(reachability)
            }
            appExecutors.mainThread.execute { callback(reachabilities) }
        }
    }

    /**
     * Drops a reachability and the notifications that went to it.
     */
    fun deleteReachability(phoneServiceId: Int, reachabilityId: Int, callback: () -> Unit) {
        appExecutors.diskIO.execute {
            documentNotificationDao.getByReachabilityId(reachabilityId, phoneServiceId).forEach {
                documentNotificationDao.delete(it)
            }
            reachabilityDao.get(reachabilityId, phoneServiceId)?.let { reachabilityDao.delete(it) }
            appExecutors.mainThread.execute { callback() }
        }
    }

    companion object {
        private var instance: DocumentNotificationsLocalDataSource? = null

        @JvmStatic
        fun getInstance(appExecutors: AppExecutors, database: AppDatabase): DocumentNotificationsLocalDataSource {
            if (instance == null) {
                synchronized(DocumentNotificationsLocalDataSource::class.java) {
                    if (instance == null) {
                        instance = DocumentNotificationsLocalDataSource(appExecutors, database)
                    }
                }
            }
            return instance!!
        }
    }
}

package th.co.velravo.rest.client.notification.data.local

import th.co.velravo.rest.model.notification.Notification

interface INotificationsDao {
    /**
     * Non-null return: an implementation must return a Notification or throw, never null.
     */
    fun getNotification(userAccountId: Int): Notification

    fun insert(notification: Notification)

    fun update(notification: Notification)

    fun delete(notification: Notification)
}

package th.co.velravo.rest.client.notification

import androidx.core.app.NotificationCompat

/**
 * Holds the builder of the notification posted last, so a later update can build on it.
 */
class GlobalNotificationBuilder private constructor() {

    companion object {
        private var notificationCompatBuilder: NotificationCompat.Builder? = null

        @JvmStatic
        fun getNotificationCompatBuilderInstance(): NotificationCompat.Builder? = notificationCompatBuilder

        @JvmStatic
        fun setNotificationCompatBuilderInstance(builder: NotificationCompat.Builder) {
            notificationCompatBuilder = builder
        }
    }
}

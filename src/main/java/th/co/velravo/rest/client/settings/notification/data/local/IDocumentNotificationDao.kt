package th.co.velravo.rest.client.settings.notification.data.local

import th.co.velravo.rest.model.document.DocumentNotification
import th.co.velravo.rest.model.document.DocumentNotificationType

/**
 * Call notes DAO access
 */
interface IDocumentNotificationDao {

    /**
     * Get items by reachability id
     */
    fun getByReachabilityId(id: Int, phoneServiceId: Int): List<DocumentNotification>

    /**
     * Results are narrowed to the given notification type as well as the phone service.
     */
    fun getByPhoneServiceId(id: Int,
                            type: DocumentNotificationType): List<DocumentNotification>

    /**
     * The return type is non-null, so implementations must return a value or throw.
     */
    fun getByNotificationId(id: Int, phoneServiceId: Int): DocumentNotification

    fun update(callNoteNotification: DocumentNotification)

    fun delete(callNoteNotification: DocumentNotification)

    /**
     * Removes every type for the phone service. The overload below removes only one type.
     */
    fun deleteByPhoneServiceId(id: Int)

    fun deleteByNotificationId(id: Int)

    fun deleteByPhoneServiceId(id: Int, type: DocumentNotificationType)

    fun insert(callNoteNotification: DocumentNotification)

    fun insert(callNoteNotifications: List<DocumentNotification>)
}

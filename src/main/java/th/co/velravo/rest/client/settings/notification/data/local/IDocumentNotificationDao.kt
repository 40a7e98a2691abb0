/*
 * Room DAO over the document_notifications table. Reads filter by phoneServiceId together with the
 * reachability, notification or notification type. Both insert methods replace on conflict, so
 * writing a fetched list again overwrites matching rows instead of failing. Deletes can clear a
 * whole phone service, one type within it, a single entity, or a notificationId.
 */
package th.co.velravo.rest.client.settings.notification.data.local

import androidx.room.Update
import androidx.room.Query
import androidx.room.OnConflictStrategy
import androidx.room.Insert
import androidx.room.Delete
import androidx.room.Dao
import th.co.velravo.rest.model.document.DocumentNotification
import th.co.velravo.rest.model.document.DocumentNotificationType

/**
 * Call notes DAO access
 */
@Dao
interface IDocumentNotificationDao {

    /**
     * Get items by reachability id
     */
    @Query("SELECT * FROM document_notifications WHERE reachabilityId = :id AND phoneServiceId = :phoneServiceId")
    fun getByReachabilityId(id: Int, phoneServiceId: Int): List<DocumentNotification>

    /**
     * The parameter named id is matched against phoneServiceId, not notificationId.
     */
    @Query("SELECT * FROM document_notifications WHERE phoneServiceId = :id AND type = :type")
    fun getByPhoneServiceId(id: Int,
                            type: DocumentNotificationType): List<DocumentNotification>

    /**
     * The return type is non-nullable, so callers should only ask for a notificationId they know
     * is stored.
     */
    @Query("SELECT * FROM document_notifications WHERE notificationId = :id AND phoneServiceId = :phoneServiceId")
    fun getByNotificationId(id: Int, phoneServiceId: Int): DocumentNotification

    @Update
    fun update(callNoteNotification: DocumentNotification)

    @Delete
    fun delete(callNoteNotification: DocumentNotification)

    @Query("DELETE FROM document_notifications WHERE phoneServiceId = :id")
    fun deleteByPhoneServiceId(id: Int)

    /**
     * Unlike getByNotificationId, this delete is not limited to one phoneServiceId.
     */
    @Query("DELETE FROM document_notifications WHERE notificationId = :id")
    fun deleteByNotificationId(id: Int)

    /**
     * An overload of the delete above that removes only one notification type within the phone
     * service.
     */
    @Query("DELETE FROM document_notifications WHERE phoneServiceId = :id AND type = :type")
    fun deleteByPhoneServiceId(id: Int, type: DocumentNotificationType)

    /**
     * REPLACE overwrites the existing row with the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(callNoteNotification: DocumentNotification)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(callNoteNotifications: List<DocumentNotification>)
}

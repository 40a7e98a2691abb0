/*
 * Room data access for the notifications table, where a row is looked up by its userAccountId and
 * written back as a whole Notification entity.
 */
package th.co.velravo.rest.client.notification.data.local

import androidx.room.OnConflictStrategy
import androidx.room.Delete
import androidx.room.Update
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Dao
import th.co.velravo.rest.model.notification.Notification

@Dao
interface INotificationsDao {
    @Query("SELECT * FROM notifications WHERE userAccountId = :userAccountId")
    fun getNotification(userAccountId: Int): Notification

    /**
     * REPLACE makes an insert with an existing primary key overwrite that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(notification: Notification)

    @Update
    fun update(notification: Notification)

    @Delete
    fun delete(notification: Notification)
}

/*
 * Room data access for the push_message table: reading all stored PushMessage rows at once, and
 * inserting, updating or deleting single entities.
 */
package th.co.velravo.rest.client.notification.data.local

import androidx.room.OnConflictStrategy
import androidx.room.Delete
import androidx.room.Update
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Dao
import th.co.velravo.rest.model.notification.PushMessage

@Dao
interface IPushMessageDao {
    @Query("SELECT * FROM push_message")
    fun getPushMessages(): List<PushMessage>

    /**
     * An insert whose primary key already exists replaces the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(pushMessage: PushMessage)

    @Update
    fun update(pushMessage: PushMessage)

    @Delete
    fun delete(pushMessage: PushMessage)
}

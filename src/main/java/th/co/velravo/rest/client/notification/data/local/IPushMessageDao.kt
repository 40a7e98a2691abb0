package th.co.velravo.rest.client.notification.data.local

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import th.co.velravo.rest.model.notification.PushMessage

@Dao
interface IPushMessageDao {
    /**
     * Non-null list, so having no messages means an empty list, not null.
     */
    @Query("SELECT * FROM push_message")
    fun getPushMessages(): List<PushMessage>

    /**
     * Room returns the row id of the new message.
     */
    @Insert
    fun insert(pushMessage: PushMessage): Long

    @Update
    fun update(pushMessage: PushMessage)

    @Delete
    fun delete(pushMessage: PushMessage)
}

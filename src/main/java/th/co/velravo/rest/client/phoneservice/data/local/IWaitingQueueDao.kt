/*
 * Room data access for the waiting_queue table, with each read and bulk delete scoped to a phone
 * service id.
 */
package th.co.velravo.rest.client.phoneservice.data.local

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import th.co.velravo.rest.model.phoneservice.WaitingQueue

@Dao
interface IWaitingQueueDao {

    /**
     * Nullable result: null means no queue row is stored for that phone service.
     */
    @Query("SELECT * FROM waiting_queue WHERE phoneServiceId = :phoneServiceId")
    fun getWaitingQueue(phoneServiceId: Int): WaitingQueue?

    @Insert
    fun insert(waitingQueue: WaitingQueue): Long

    @Update
    fun update(waitingQueue: WaitingQueue)

    @Delete
    fun delete(waitingQueue: WaitingQueue)

    @Query("DELETE FROM waiting_queue WHERE phoneServiceId = :phoneServiceId")
    fun delete(phoneServiceId: Int)

}

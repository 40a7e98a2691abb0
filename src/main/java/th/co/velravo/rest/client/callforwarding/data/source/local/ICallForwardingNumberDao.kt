/*
 * Room data-access interface for the call_forwarding_number table, reading rows by forwarding id
 * with phone service id, by phone service id alone or by reachability id, and writing single rows
 * or lists.
 */
package th.co.velravo.rest.client.callforwarding.data.source.local

import androidx.room.Update
import androidx.room.Query
import androidx.room.OnConflictStrategy
import androidx.room.Insert
import androidx.room.Delete
import androidx.room.Dao
import th.co.velravo.rest.model.callforwarding.CallForwardingNumber

@Dao
interface ICallForwardingNumberDao {

    /**
     * Returns null when no row matches both ids.
     */
    @Query("SELECT * FROM call_forwarding_number WHERE forwardingId = :forwardingId AND phoneServiceId = :phoneServiceId")
    fun get(forwardingId: Int, phoneServiceId: Int): CallForwardingNumber?

    @Query("SELECT * FROM call_forwarding_number WHERE phoneServiceId = :phoneServiceId")
    fun get(phoneServiceId: Int): List<CallForwardingNumber>?

    @Query("SELECT * FROM call_forwarding_number WHERE reachabilityId = :reachabilityId")
    fun getByReachability(reachabilityId: Int): CallForwardingNumber?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(callForwardingNumber: CallForwardingNumber)

    /**
     * Room matches rows by primary key; entities with no stored row are left unchanged rather than
     * inserted.
     */
    @Update
    fun update(callForwardingNumbers: List<CallForwardingNumber>)

    @Update
    fun update(callForwardingNumber: CallForwardingNumber)

    /**
     * Removes every row of the given phone service in one statement.
     */
    @Query("DELETE FROM call_forwarding_number WHERE phoneServiceId = :phoneServiceId")
    fun delete(phoneServiceId: Int)

    @Delete
    fun delete(callForwardingNumber: CallForwardingNumber)
}

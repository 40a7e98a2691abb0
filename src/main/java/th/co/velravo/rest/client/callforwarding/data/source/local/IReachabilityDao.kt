/*
 * Room data-access interface for the reachability table, with lookups by phone service, a
 * replacing insert, an update and two kinds of delete.
 */
package th.co.velravo.rest.client.callforwarding.data.source.local

import androidx.room.OnConflictStrategy
import androidx.room.Delete
import androidx.room.Update
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Dao
import th.co.velravo.rest.model.callforwarding.Reachability

@Dao
interface IReachabilityDao {

    @Query("SELECT * FROM reachability WHERE reachabilityId = :reachabilityId AND phoneServiceId = :phoneServiceId")
    fun get(reachabilityId: Int, phoneServiceId: Int): Reachability?

    @Query("SELECT * FROM reachability WHERE phoneServiceId = :phoneServiceId")
    fun get(phoneServiceId: Int): List<Reachability>

    /**
     * REPLACE overwrites an existing row with the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(reachability: Reachability)

    @Update
    fun update(reachability: Reachability)

    /**
     * Deletes all reachabilities of one phone service.
     */
    @Query("DELETE FROM reachability WHERE phoneServiceId = :phoneServiceId")
    fun delete(phoneServiceId: Int)

    @Delete
    fun delete(reachability: Reachability)
}

/*
 * Room DAO for the timeframes belonging to a phone service. Whole lists can be inserted, with
 * clashing rows replaced.
 */
package th.co.velravo.rest.client.account.data.source.local

import androidx.room.Update
import androidx.room.Query
import androidx.room.OnConflictStrategy
import androidx.room.Insert
import androidx.room.Delete
import androidx.room.Dao
import th.co.velravo.rest.model.customer.Timeframe

@Dao
interface ITimeframesDao {

    @Query("SELECT * FROM timeframes WHERE phoneServiceId = :phoneServiceId")
    fun getTimeframes(phoneServiceId: Int): List<Timeframe>

    /**
     * Inserts the whole list in one call. Each clashing row is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(timeframes: List<Timeframe>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(timeframe: Timeframe)

    @Delete
    fun delete(timeframe: Timeframe)

    /**
     * Returns the number of timeframes removed for that service.
     */
    @Query("DELETE FROM timeframes WHERE phoneServiceId = :phoneServiceId")
    fun deleteTimeframes(phoneServiceId: Int): Int

    /**
     * Empties the table across every service.
     */
    @Query("DELETE FROM timeframes")
    fun deleteTimeFrames()
}

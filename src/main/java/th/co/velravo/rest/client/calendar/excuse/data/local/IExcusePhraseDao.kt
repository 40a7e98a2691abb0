/*
 * Room data access for cached excuse phrases, keyed by phone service, supporting read, bulk upsert
 * and deletion by service or by row.
 */
package th.co.velravo.rest.client.calendar.excuse.data.local

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import th.co.velravo.rest.model.calendar.Excuse

@Dao
interface IExcusePhraseDao {
    /**
     * Newest rows come first, since a higher id sorts earlier.
     */
    @Query("SELECT * FROM excuse_phrase WHERE phoneServiceId = :phoneServiceId ORDER BY id DESC")
    fun getExcuses(phoneServiceId: Int): List<Excuse>

    /**
     * A row whose primary key already exists is overwritten, not rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(excuse: List<Excuse>)

    /**
     * Removes every cached phrase for one phone service at once.
     */
    @Query("DELETE FROM excuse_phrase WHERE phoneServiceId = :phoneServiceId")
    fun delete(phoneServiceId: Int)

    @Delete
    fun delete(excuse: Excuse)
}

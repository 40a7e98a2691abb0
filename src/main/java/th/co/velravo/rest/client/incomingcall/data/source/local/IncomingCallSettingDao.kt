/*
 * Room data-access interface for the incoming_call_setting table, whose queries select rows by
 * userAccountId. It reads, inserts, updates and deletes whole rows, and can switch only the
 * enabled flag.
 */
package th.co.velravo.rest.client.incomingcall.data.source.local

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import th.co.velravo.rest.client.incomingcall.data.model.IncomingCallSetting

@Dao
interface IncomingCallSettingDao {

    /**
     * With REPLACE, inserting a row whose key already exists overwrites that row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(incomingCallSetting: IncomingCallSetting)

    /**
     * Returns null when the account has no row.
     */
    @Query("SELECT * FROM incoming_call_setting WHERE userAccountId = :userAccountId")
    fun getIncomingCallSetting(userAccountId: Int): IncomingCallSetting?

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(incomingCallSetting: IncomingCallSetting)

    @Delete
    fun delete(incomingCallSetting: IncomingCallSetting)

    @Query("DELETE FROM incoming_call_setting WHERE userAccountId = :userAccountId")
    fun delete(userAccountId: Int)

    /**
     * Changes only the enabled column, leaving the rest of the row as it is.
     */
    @Query("UPDATE incoming_call_setting SET enabled = :enable WHERE userAccountId = :userAccountId")
    fun updateEnabledSetting(enable: Boolean, userAccountId: Int)
}

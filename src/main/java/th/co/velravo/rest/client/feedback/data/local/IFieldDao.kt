/*
 * Room DAO for the field table. Inserts replace conflicting rows, and reads return all fields or
 * only those of one concern_id, with no ORDER BY and so no guaranteed order.
 */
package th.co.velravo.rest.client.feedback.data.local

import androidx.room.OnConflictStrategy
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Dao
import th.co.velravo.rest.model.feedback.Field

@Dao
interface IFieldDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(fields: List<Field>)
    @Query("SELECT * FROM field")
    fun getFields(): List<Field>
    @Query("SELECT * FROM field WHERE concern_id = :concernId")
    fun getFields(concernId: Int): List<Field>
    @Query("DELETE FROM field")
    fun deleteAll()
}

/*
 * Room DAO for the concern table. Inserts replace rows with conflicting keys, and both reads
 * return rows ordered by concern_sort, optionally filtered to one concern_type.
 */
package th.co.velravo.rest.client.feedback.data.local

import androidx.room.OnConflictStrategy
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Dao
import th.co.velravo.rest.model.feedback.Concern

@Dao
interface IConcernDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(concerns: List<Concern>)
    @Query("SELECT * FROM concern ORDER BY concern_sort")
    fun getConcerns(): List<Concern>
    @Query("SELECT * FROM concern WHERE concern_type = :type ORDER BY concern_sort")
    fun getConcerns(type: String): List<Concern>
    @Query("DELETE FROM concern")
    fun deleteAll()
}

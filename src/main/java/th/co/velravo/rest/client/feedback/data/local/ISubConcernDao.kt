/*
 * Room DAO for the sub_concern table, insertable singly or in bulk with conflicting rows replaced.
 * Reads are ordered by sub_concern_sort and return either every row or only the children of one
 * parentId, and deleteAll empties the table.
 */
package th.co.velravo.rest.client.feedback.data.local

import androidx.room.OnConflictStrategy
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Dao
import th.co.velravo.rest.model.feedback.SubConcern

@Dao
interface ISubConcernDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(concerns: List<SubConcern>)
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(concern: SubConcern)
    @Query("SELECT * FROM sub_concern ORDER BY sub_concern_sort")
    fun getSubConcerns(): List<SubConcern>
    @Query("SELECT * FROM sub_concern WHERE parentId = :parentId ORDER BY sub_concern_sort")
    fun getSubConcerns(parentId: Int): List<SubConcern>
    @Query("DELETE FROM sub_concern")
    fun deleteAll()
}

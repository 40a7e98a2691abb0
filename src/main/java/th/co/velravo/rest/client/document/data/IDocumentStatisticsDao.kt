/*
 * Room access to stored document statistics, one row per user account and folder type. A read
 * returns at most one row or null, an insert replaces a conflicting row, and deletes work by
 * account, by account and folder, or by entity.
 */
package th.co.velravo.rest.client.document.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import th.co.velravo.rest.model.document.DocumentStatistics

@Dao
interface IDocumentStatisticsDao {
    /**
     * LIMIT 1 yields null when no row matches, so callers must handle a missing record.
     */
    @Query("SELECT * FROM document_statistics WHERE userAccountId = :userAccountId AND folderType = :folderType LIMIT 1")
    fun getDocumentStatistics(userAccountId: Int, folderType: String): DocumentStatistics?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(documentStatistics: DocumentStatistics): Long

    /**
     * Removes the rows for every folder of the account, unlike the overload below, which removes
     * one folder.
     */
    @Query("DELETE FROM document_statistics WHERE userAccountId = :userAccountId")
    fun delete(userAccountId: Int)

    @Query("DELETE FROM document_statistics WHERE userAccountId = :userAccountId AND folderType = :folderType")
    fun delete(userAccountId: Int, folderType: String)

    @Delete
    fun delete(documentStatistics: DocumentStatistics)

    @Update
    fun update(documentStatistics: DocumentStatistics)

}

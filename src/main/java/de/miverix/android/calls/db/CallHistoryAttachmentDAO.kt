/*
 * Room DAO that saves Attachment rows and returns every attachment whose messageEntryId equals the
 * given entry id.
 */
package de.miverix.android.calls.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import th.co.velravo.rest.model.document.Attachment

@Dao
interface CallHistoryAttachmentDAO {

    /**
     * Inserting a row whose key already exists replaces that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(attachment: Attachment)

    /**
     * Returns the attachments of the given message entry.
     */
    @Query("SELECT * FROM `call_history_attachment` WHERE messageEntryId = :messageEntryId")
    fun getByEntryId(messageEntryId: String): List<Attachment>
}

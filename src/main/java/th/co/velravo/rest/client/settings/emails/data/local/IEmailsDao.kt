/*
 * Gives Room access to the emails table, where rows are grouped by userAccountId. It covers
 * reading, inserting, updating and deleting rows, either one row at a time or all rows of one
 * account.
 */
package th.co.velravo.rest.client.settings.emails.data.local

import androidx.room.Update
import androidx.room.Query
import androidx.room.OnConflictStrategy
import androidx.room.Insert
import androidx.room.Delete
import androidx.room.Dao
import th.co.velravo.rest.model.phoneservice.Email

@Dao
interface IEmailsDao {

    @Query("SELECT * FROM emails WHERE userAccountId = :userAccountId")
    fun getEmails(userAccountId: Int): List<Email>

    /**
     * With REPLACE, a row whose key clashes is removed and the new one is inserted. The returned
     * Long is the new rowId.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(email: Email): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(email: Email)

    @Delete
    fun delete(email: Email)

    /**
     * Deletes every email row of the account. An id with no rows deletes nothing.
     */
    @Query("DELETE FROM emails WHERE userAccountId = :userAccountId")
    fun delete(userAccountId: Int)
}

/*
 * Room data-access interface over the logging_body table. It reads all rows, rows for one account
 * or one row by id, and inserts one row, replacing any row it conflicts with and returning the new
 * row id. It also deletes or updates single rows or lists of rows.
 */
package th.co.velravo.rest.client.logging.data.local

import androidx.room.Update
import androidx.room.Query
import androidx.room.OnConflictStrategy
import androidx.room.Insert
import androidx.room.Delete
import androidx.room.Dao
import th.co.velravo.rest.model.logging.LoggingBody

@Dao
interface ILoggingDao {

    @Query("SELECT * FROM logging_body")
    fun getLogging(): List<LoggingBody>

    @Query("SELECT * FROM logging_body WHERE userAccountId = :userAccountId")
    fun getLogging(userAccountId: Int): List<LoggingBody>

    @Query("SELECT * FROM logging_body WHERE id = :id")
    fun get(id: Long): LoggingBody

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(logMessage: LoggingBody): Long

    @Delete
    fun delete(logMessage: LoggingBody)

    @Delete
    fun delete(logMessages: List<LoggingBody>)

    /**
     * Removes every row for the account in one statement, while the entity-based deletes match
     * rows by primary key.
     */
    @Query("DELETE FROM logging_body WHERE userAccountId = :userAccountId")
    fun deleteAll(userAccountId: Int)

    @Update
    fun update(logMessage: LoggingBody)

    @Update
    fun update(logMessage: List<LoggingBody>)
}

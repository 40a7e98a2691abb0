/*
 * Room data-access interface for the secretary_phone_numbers table. Reads and deletes filter rows
 * by phoneServiceId or act on the whole table. Writes take one entity or a list, and an insert
 * that conflicts with an existing row replaces it.
 */
package th.co.velravo.rest.client.settings.secretary.numbers.data.source.local

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import th.co.velravo.rest.model.secretary.SecretaryPhoneNumber

@Dao
interface SecretaryPhoneNumberDao {
    @Query("SELECT * FROM secretary_phone_numbers WHERE phoneServiceId = :phoneServiceId")
    fun getSecretaryNumbers(phoneServiceId: Int): List<SecretaryPhoneNumber>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(secretaryPhoneNumbers: List<SecretaryPhoneNumber>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(secretaryPhoneNumber: SecretaryPhoneNumber)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(secretaryPhoneNumber: SecretaryPhoneNumber)

    /**
     * Returns how many rows the delete removed, so zero means no number had that phoneServiceId.
     */
    @Query("DELETE FROM secretary_phone_numbers WHERE phoneServiceId = :phoneServiceId")
    fun deleteByPhoneServiceId(phoneServiceId: Int): Int

    /**
     * Clears every row, whatever its phoneServiceId.
     */
    @Query("DELETE FROM secretary_phone_numbers")
    fun deleteSecretaryNumbers()

    /**
     * Room matches the row to remove by the entity's primary key.
     */
    @Delete
    fun delete(secretaryPhoneNumber: SecretaryPhoneNumber)
}

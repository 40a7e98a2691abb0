/*
 * Room DAO for the secretary numbers of a phone service. Rows can be removed one at a time, per
 * service, or all at once.
 */
package th.co.velravo.rest.client.account.data.source.local

import androidx.room.Update
import androidx.room.Query
import androidx.room.OnConflictStrategy
import androidx.room.Insert
import androidx.room.Delete
import androidx.room.Dao
import th.co.velravo.rest.model.phoneservice.SecretaryNumber

@Dao
interface ISecretaryNumbersDao {

    /**
     * Returns an empty list when the service has no numbers.
     */
    @Query("SELECT * FROM secretarynumbers WHERE phoneServiceId = :phoneServiceId")
    fun getSecretaryNumbers(phoneServiceId: Int): List<SecretaryNumber>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(secretaryNumber: SecretaryNumber)

    @Delete
    fun delete(secretaryNumber: SecretaryNumber)

    /**
     * Returns how many numbers were deleted for that service.
     */
    @Query("DELETE FROM secretarynumbers WHERE phoneServiceId = :phoneServiceId")
    fun deleteByPhoneServiceId(phoneServiceId: Int): Int

    /**
     * Clears the table for all services.
     */
    @Query("DELETE FROM secretarynumbers")
    fun deleteSecretaryNumbers()
}

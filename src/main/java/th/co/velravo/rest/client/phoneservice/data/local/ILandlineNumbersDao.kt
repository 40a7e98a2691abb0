/*
 * Room data access for the landline_numbers table, offering lookup of a single number by id and of
 * all numbers of a phone service.
 */
package th.co.velravo.rest.client.phoneservice.data.local

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import th.co.velravo.rest.model.phoneservice.LandlineNumber

@Dao
interface ILandlineNumbersDao {

    @Query("SELECT * FROM landline_numbers WHERE id = :id")
    fun geLandlineNumber(id: Int): LandlineNumber

    /**
     * Returns an empty list rather than null when the phone service has no numbers.
     */
    @Query("SELECT * FROM landline_numbers WHERE phoneServiceId = :phoneServiceId")
    fun geLandlineNumbers(phoneServiceId: Int): List<LandlineNumber>

    @Insert
    fun insert(landlineNumber: LandlineNumber): Long

    @Update
    fun update(landlineNumber: LandlineNumber)

    @Delete
    fun delete(landlineNumber: LandlineNumber)

    @Query("DELETE FROM landline_numbers WHERE phoneServiceId = :phoneServiceId")
    fun delete(phoneServiceId: Int)

}

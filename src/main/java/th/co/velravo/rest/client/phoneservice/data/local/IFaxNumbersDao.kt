/*
 * Room data access for the fax_numbers table, keyed by user account rather than phone service.
 */
package th.co.velravo.rest.client.phoneservice.data.local

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import th.co.velravo.rest.model.phoneservice.FaxNumber

@Dao
interface IFaxNumbersDao {

    @Query("SELECT * FROM fax_numbers WHERE userAccountId = :userAccountId")
    fun geFaxNumbers(userAccountId: Int): List<FaxNumber>

    @Insert
    fun insert(faxNumber: FaxNumber): Long

    @Update
    fun update(faxNumber: FaxNumber)

    @Delete
    fun delete(faxNumber: FaxNumber)

    /**
     * Removes every fax number of the account in one statement; an account with no rows deletes
     * nothing.
     */
    @Query("DELETE FROM fax_numbers WHERE userAccountId = :userAccountId")
    fun delete(userAccountId: Int)

}

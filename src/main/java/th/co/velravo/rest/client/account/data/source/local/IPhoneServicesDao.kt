/*
 * Room DAO linking one PhoneService row to a user account, by userAccountId.
 */
package th.co.velravo.rest.client.account.data.source.local

import androidx.room.Update
import androidx.room.Query
import androidx.room.OnConflictStrategy
import androidx.room.Insert
import androidx.room.Delete
import androidx.room.Dao
import th.co.velravo.rest.model.phoneservice.PhoneService

@Dao
interface IPhoneServicesDao {

    /**
     * Yields null when the account has no phone service stored.
     */
    @Query("SELECT * FROM phoneservices WHERE userAccountId = :userAccountId")
    fun getPhoneService(userAccountId: Int): PhoneService?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(phoneService: PhoneService)

    /**
     * The returned count shows how many rows were deleted. It is 0 if the account had none.
     */
    @Query("DELETE FROM phoneservices WHERE userAccountId = :userAccountId")
    fun deleteByUserAccountId(userAccountId: Int): Int
}

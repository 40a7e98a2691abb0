/*
 * Room DAO for the referral table: it looks rows up by code, by referrer account id or by row id,
 * and each lookup returns null when no row matches. Insert replaces any conflicting row and
 * returns its row id.
 */
package th.co.velravo.rest.client.referrer.data.local

import androidx.room.OnConflictStrategy
import androidx.room.Delete
import androidx.room.Update
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Dao
import th.co.velravo.rest.model.referral.Referral

@Dao
interface IReferralDao {

    /**
     * These are single-row queries, so if several rows match, Room returns only the first.
     */
    @Query("SELECT * FROM referral WHERE code = :code")
    fun getReferral(code: String): Referral?

    @Query("SELECT * FROM referral WHERE referrerUserAccountId = :userAccountId")
    fun getReferral(userAccountId: Int): Referral?

    @Query("SELECT * FROM referral WHERE id = :id")
    operator fun get(id: Long): Referral?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(referral: Referral): Long

    /**
     * Update matches the row by primary key and changes nothing if no row has that key.
     */
    @Update
    fun update(referral: Referral)

    /**
     * Removes every referral of that referrer, whatever its id or code.
     */
    @Query("DELETE FROM referral WHERE referrerUserAccountId = :userAccountId")
    fun delete(userAccountId: Int)

    /**
     * Unlike the overload above, this delete matches only the given entity's primary key.
     */
    @Delete
    fun delete(referral: Referral)
}

/*
 * Reads and writes the local_preferences table, where a preference is identified by its key and
 * optionally by the owning user account.
 */
package th.co.velravo.rest.client.preferences.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

/**
 * Defines the data access object (DAO) for the [LocalPreference] entity, providing
 * methods for accessing local user preferences.
 */
@Dao
interface ILocalPreferences {

    /**
     * Matches the key across all accounts, so it can return several rows or an empty list.
     */
    @Query("SELECT * FROM local_preferences WHERE preference_key = :key")
    fun getPreference(key: String): List<LocalPreference>

    @Query("SELECT * FROM local_preferences WHERE preference_key = :key AND userAccountId = :userAccountId")
    fun getPreference(userAccountId: Int, key: String): LocalPreference?

    @Insert
    fun insert(preference: LocalPreference): Long

    @Update
    fun update(preference: LocalPreference)

    @Delete
    fun delete(preference: LocalPreference)

    @Query("DELETE FROM local_preferences WHERE preference_key = :key")
    fun delete(key: String)

    /**
     * Clears every preference of one account while leaving other accounts untouched.
     */
    @Query("DELETE FROM local_preferences WHERE userAccountId = :userAccountId")
    fun delete(userAccountId: Int)

}

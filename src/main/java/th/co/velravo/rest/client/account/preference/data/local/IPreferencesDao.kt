/*
 * Room data access for the user_preferences table, always scoped by user account id. It offers a
 * lookup by key, the full list, a replacing bulk insert, a single-row update and a per-user
 * delete.
 */
package th.co.velravo.rest.client.account.preference.data.local

import androidx.room.Update
import androidx.room.Query
import androidx.room.OnConflictStrategy
import androidx.room.Insert
import androidx.room.Dao
import th.co.velravo.rest.model.useraccount.Preference

@Dao
interface IPreferencesDao {

    /**
     * Returns null when no row matches both the account and the key.
     */
    @Query("SELECT * FROM user_preferences WHERE userAccountId = :userAccountId AND preference_key = :key")
    fun getPreference(userAccountId: Int, key: String): Preference?

    @Query("SELECT * FROM user_preferences WHERE userAccountId = :userAccountId")
    fun getPreferences(userAccountId: Int): List<Preference>

    /**
     * REPLACE overwrites any existing row with the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(preferences: List<Preference>)

    /**
     * Room matches the row to change by the entity's primary key.
     */
    @Update
    fun update(preference: Preference)

    @Query("DELETE FROM user_preferences WHERE userAccountId = :userAccountId")
    fun deleteAll(userAccountId: Int)
}

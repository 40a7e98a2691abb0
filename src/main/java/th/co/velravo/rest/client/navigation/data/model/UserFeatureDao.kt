/*
 * Room accessor for the user_features table. Reads and deletes are scoped to one user account, and
 * saving a row whose key already exists replaces that row instead of failing.
 */
package th.co.velravo.rest.client.navigation.data.model

import androidx.room.OnConflictStrategy
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Dao
import th.co.velravo.rest.model.useraccount.UserFeature

@Dao
interface UserFeatureDao {

    @Query("SELECT * FROM user_features WHERE userAccountId = :userAccountId")
    fun getUserFeatures(userAccountId: Int): List<UserFeature>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveUserFeature(userFeatures: List<UserFeature>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveUserFeature(userFeatures: UserFeature)

    /**
     * Clears only this account's rows, leaving other accounts' features in place.
     */
    @Query("DELETE FROM user_features WHERE userAccountId = :userAccountId")
    fun deleteUserFeatures(userAccountId: Int)
}

/*
 * Room accessor for the visible_features table, scoped by user account. Reads and deletes cover
 * every row of one account, while inserts overwrite any row whose key already exists instead of
 * failing.
 */
package th.co.velravo.rest.client.navigation.data.model

import androidx.room.Query
import androidx.room.OnConflictStrategy
import androidx.room.Insert
import androidx.room.Dao
import th.co.velravo.rest.model.useraccount.VisibleFeature

@Dao
interface IVisibleFeatureDao {

    @Query("SELECT * FROM visible_features WHERE userAccountId = :userAccountId")
    fun getVisibleFeatures(userAccountId: Int): List<VisibleFeature>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveVisibleFeature(visibleFeatureList: List<VisibleFeature>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveVisibleFeature(visibleFeature: VisibleFeature)

    /**
     * Removes only the given account's rows and leaves other accounts untouched.
     */
    @Query("DELETE FROM visible_features WHERE userAccountId = :userAccountId")
    fun deleteVisibleFeatures(userAccountId: Int)
}

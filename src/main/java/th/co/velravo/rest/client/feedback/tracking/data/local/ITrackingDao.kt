/*
 * Room DAO for the tracking_data table. Every read and bulk delete is keyed by userAccountId, and
 * some are also narrowed by the function column.
 */
package th.co.velravo.rest.client.feedback.tracking.data.local

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import th.co.velravo.rest.model.feedback.TrackingData

@Dao
interface ITrackingDao {
    /**
     * Returns the row id that Room assigns to the inserted entity.
     */
    @Insert
    fun insert(trackingData: TrackingData):Long

    @Delete
    fun delete(trackingData: TrackingData)

    @Delete
    fun delete(trackingList: List<TrackingData>)

    @Update
    fun update(trackingData: TrackingData)

    @Update
    fun update(trackingData: List<TrackingData>)

    @Query("SELECT * FROM tracking_data WHERE userAccountId = :userAccountId AND function = :function")
    fun getTrackingData(userAccountId: Int,function: String) : List<TrackingData>

    @Query("SELECT * FROM tracking_data WHERE userAccountId = :userAccountId")
    fun getTrackingData(userAccountId: Int) : List<TrackingData>

    @Query("DELETE FROM tracking_data WHERE userAccountId = :userAccountId")
    fun deleteAll(userAccountId: Int)

    /**
     * Returns rows for this function that are not yet counted and whose start is on or after
     * date('now'). That is SQLite's current UTC date as text, so whether a row matches depends on
     * how start is stored.
     */
    @Query("SELECT * FROM tracking_data WHERE userAccountId = :userAccountId AND counted = 0 AND function = :function AND start >= date('now')")
    fun getUnCountedTrackingData(userAccountId: Int,function: String) : List<TrackingData>

}

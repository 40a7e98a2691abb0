/*
 * Room DAO for tracking_property rows. Reads and bulk deletes go by trackingId, while insert and
 * delete take whole entities or lists.
 */
package th.co.velravo.rest.client.feedback.tracking.data.local

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import th.co.velravo.rest.model.feedback.TrackingProperty

@Dao
interface ITrackingPropertyDao {
    @Insert
    fun insert(trackingProperty: TrackingProperty)

    @Insert
    fun insert(trackingProperties: List<TrackingProperty>)

    @Delete
    fun delete(trackingProperty: TrackingProperty)

    @Delete
    fun delete(trackingProperties: List<TrackingProperty>)

    @Query("SELECT * FROM tracking_property WHERE trackingId = :trackingId")
    fun getTrackingProperties(trackingId: Int) : List<TrackingProperty>

    /**
     * Removes every property with this trackingId in one statement; if no rows match, nothing
     * changes.
     */
    @Query("DELETE FROM tracking_property WHERE trackingId = :trackingId")
    fun deleteAll(trackingId: Int)
}

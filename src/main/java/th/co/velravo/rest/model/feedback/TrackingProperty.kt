package th.co.velravo.rest.model.feedback

import androidx.room.Entity
import androidx.room.PrimaryKey
import th.co.velravo.rest.core.Exclude

/**
 * One name/value pair of a tracked event (table tracking_property), linked to its row in
 * tracking_data through trackingId.
 */
@Entity(tableName = "tracking_property")
data class TrackingProperty(
    var name: String? = null,
    var value: String? = null
) {
    @PrimaryKey(autoGenerate = true)
    @field:Exclude
    var id: Int = 0

    @field:Exclude
    var trackingId: Int = 0
}

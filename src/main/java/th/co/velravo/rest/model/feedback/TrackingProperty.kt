package th.co.velravo.rest.model.feedback

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import th.co.velravo.rest.core.Exclude

/**
 * One name/value property of a tracking event, stored in tracking_property under the tracking
 * row's id.
 */
@Entity(tableName = "tracking_property")
data class TrackingProperty(
    @PrimaryKey(autoGenerate = true) @Exclude var id: Int = 0,
    @Exclude var trackingId: Int = 0,
    var name: String? = null,
    var value: String? = null
) {
    @Ignore
    constructor(name: String?, value: String?) : this(0, 0, name, value)
}

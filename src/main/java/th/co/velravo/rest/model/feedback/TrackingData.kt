package th.co.velravo.rest.model.feedback

import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.Entity
import th.co.velravo.rest.core.Exclude

@Entity(tableName = "tracking_data")
data class TrackingData @JvmOverloads constructor(
    @PrimaryKey(autoGenerate = true)
    @field:Exclude
    var id: Int = 0
) {

    var isAgent: Boolean = false

    var userAccountId: Int = 0

    var function: String = ""

    @Ignore
    var properties: List<TrackingProperty>? = null

    var start: String = ""

    @Exclude
    var counted: Boolean = false

    @Exclude
    var status: String? = null

    /**
     * Unsaved instances all hold id 0, so any two of them compare equal until Room assigns ids.
     */
    override operator fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrackingData) return false
        return id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "TrackingData(id=$id)"
    }

    companion object {
        const val TRACKING_STATUS_CREATE = "tracking_status_create"
        const val TRACKING_STATUS_SENT = "tracking_status_sent"
        const val TRACKING_STATUS_ERROR = "tracking_status_error"
    }
}

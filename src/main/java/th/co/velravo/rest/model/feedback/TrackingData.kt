package th.co.velravo.rest.model.feedback

import th.co.velravo.rest.core.Exclude

data class TrackingData @JvmOverloads constructor(
    @field:Exclude
    var id: Int = 0
) {

    var isAgent: Boolean = false

    var userAccountId: Int = 0

    var function: String = ""

    var properties: List<TrackingProperty>? = null

    var start: String = ""

    @Exclude
    var counted: Boolean = false

    @Exclude
    var status: String? = null

    /**
     * Only id counts for equality and hashing, so two instances with the same id are treated as
     * one in sets and map keys.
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

package th.co.velravo.rest.model.callforwarding

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * A call forwarding number of a phone service: the order in which a reachability is called,
 * stored in call_forwarding_number.
 */
@Entity(tableName = "call_forwarding_number")
data class CallForwardingNumber(
    @PrimaryKey @SerializedName("forwardingId") var forwardingId: Int? = null,
    @SerializedName("order") var order: Int? = null,
    @SerializedName("phoneServiceId") var phoneServiceId: Int? = null,
    @SerializedName("reachabilityId") var reachabilityId: Int? = null,
    @SerializedName("useInPreviewIncomingCall") var useInPreviewIncomingCall: Boolean = false,
    var deleted: Boolean = false
) {
    @Ignore
    @SerializedName("reachability")
    var reachability: Reachability? = null
}

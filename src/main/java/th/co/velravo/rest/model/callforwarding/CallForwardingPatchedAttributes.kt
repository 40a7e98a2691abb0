package th.co.velravo.rest.model.callforwarding

import com.google.gson.annotations.SerializedName

/**
 * The attributes of a manual forwarding that a PATCH changes: its place in the calling order.
 */
data class CallForwardingPatchedAttributes(
    @SerializedName("order")
    var order: Int? = null
)

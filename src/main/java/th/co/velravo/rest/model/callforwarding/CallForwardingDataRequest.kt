package th.co.velravo.rest.model.callforwarding

import com.google.gson.annotations.SerializedName

/**
 * PATCH body of a manual forwarding: only the attributes set in patchedAttributes change.
 */
class CallForwardingDataRequest {
    @SerializedName("patchedAttributes")
    var patchedAttributes: CallForwardingPatchedAttributes? = null
}

package th.co.velravo.rest.model.callforwarding

import com.google.gson.annotations.SerializedName
import th.co.velravo.rest.model.Embedded

/**
 * The list reply of the manual forwardings endpoint. embedded is null when the reply has no
 * "_embedded" object.
 */
data class CallForwardingNumberDataResponse<T>(

    @SerializedName("_embedded")
    var embedded: Embedded<T>?

)

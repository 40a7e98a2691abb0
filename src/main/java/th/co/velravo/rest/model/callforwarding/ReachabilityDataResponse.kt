/*
 * Wraps a Gson response whose items of type T sit under _embedded.
 */
package th.co.velravo.rest.model.callforwarding

import com.google.gson.annotations.SerializedName
import th.co.velravo.rest.model.Embedded

data class ReachabilityDataResponse<T>(

    @SerializedName("_embedded")
    var embedded: Embedded<T>?

)

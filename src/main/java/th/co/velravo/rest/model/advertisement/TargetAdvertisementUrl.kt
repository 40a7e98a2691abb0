/*
 * Holds the redirect and tracking strings from an advertisement's JSON url object.
 */
package th.co.velravo.rest.model.advertisement

import com.google.gson.annotations.SerializedName

data class TargetAdvertisementUrl(
    @SerializedName("redirect")var redirect : String? = null,
    @SerializedName("tracking")var tracking : String? = null
)

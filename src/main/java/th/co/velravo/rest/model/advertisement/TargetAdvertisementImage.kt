/*
 * Gson reads the small and default image entries of an advertisement into it.
 */
package th.co.velravo.rest.model.advertisement

import com.google.gson.annotations.SerializedName

data class TargetAdvertisementImage(
    @SerializedName("small")var small: String? = null,
    @SerializedName("default")var default: String? = null
)

/*
 * Same translation and fallback pair as Text and Title, for a tracking URL.
 */
package th.co.velravo.rest.model.advertisement

import com.google.gson.annotations.SerializedName

data class TrackingUrl (
    @SerializedName("translation" ) var translation : String? = null,
    @SerializedName("fallback" ) var fallback : String? = null
)

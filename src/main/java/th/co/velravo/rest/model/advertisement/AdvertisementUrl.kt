/*
 * Gson-mapped ad URL with a translation string and a fallback string, both nullable.
 */
package th.co.velravo.rest.model.advertisement

import com.google.gson.annotations.SerializedName

data class AdvertisementUrl(
    @SerializedName("translation")
    var translation: String? = null,
    @SerializedName("fallback")
    var fallback: String? = null
)

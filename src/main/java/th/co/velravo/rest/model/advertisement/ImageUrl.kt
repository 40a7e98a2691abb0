/*
 * Gson-mapped image URL for a card, with nullable translation and fallback strings.
 */
package th.co.velravo.rest.model.advertisement

import com.google.gson.annotations.SerializedName

data class ImageUrl(
    @SerializedName("translation")
    var translation: String? = null,
    @SerializedName("fallback")
    var fallback: String? = null
)

/*
 * Gson maps a JSON title object with translation and fallback strings; both nullable.
 */
package th.co.velravo.rest.model.advertisement

import com.google.gson.annotations.SerializedName

data class Title (
    @SerializedName("translation" ) var translation: String? = null,
    @SerializedName("fallback"    ) var fallback    : String? = null
)

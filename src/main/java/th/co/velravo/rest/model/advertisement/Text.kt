/*
 * Gson maps a JSON text object holding translation and fallback strings.
 */
package th.co.velravo.rest.model.advertisement

import com.google.gson.annotations.SerializedName

data class Text (
    @SerializedName("translation") var translation: String? = null,
    @SerializedName("fallback" ) var fallback: String? = null
)

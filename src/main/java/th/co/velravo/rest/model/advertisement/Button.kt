/*
 * Gson-mapped button label whose translation and fallback stay null when their keys are absent.
 */
package th.co.velravo.rest.model.advertisement

import com.google.gson.annotations.SerializedName

data class Button(
    @SerializedName("translation")
    var translation: String? = null,
    @SerializedName("fallback")
    var fallback: String? = null
)

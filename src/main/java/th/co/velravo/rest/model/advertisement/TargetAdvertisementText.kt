/*
 * Holds the advertisement's button label, body text and title strings as Gson reads them.
 */
package th.co.velravo.rest.model.advertisement

import com.google.gson.annotations.SerializedName

data class TargetAdvertisementText(
    @SerializedName("button")var button : String? = null,
    @SerializedName("text") var text : String? = null,
    @SerializedName("title")var title : String? = null
)

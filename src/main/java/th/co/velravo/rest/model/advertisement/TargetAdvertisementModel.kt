/*
 * Gson builds this advertisement record from JSON, nesting the attr, image, text and url objects;
 * every field is nullable, so callers check each level.
 */
package th.co.velravo.rest.model.advertisement

import com.google.gson.annotations.SerializedName

data class TargetAdvertisementModel(
    @SerializedName("id")var id : String? = null,
    @SerializedName("attr")var attr : TargetAdvertisementAttr? = null,
    @SerializedName("image")var image: TargetAdvertisementImage? = null,
    @SerializedName("message")var message : String? = null,
    @SerializedName("text")var text : TargetAdvertisementText? = null,
    @SerializedName("url")var url : TargetAdvertisementUrl? = null
)

/*
 * Parts of one carousel card, each mapped by Gson and left null when its JSON key is missing.
 */
package th.co.velravo.rest.model.advertisement

import com.google.gson.annotations.SerializedName

data class Dasd(
    @SerializedName("title")
    var title: Title? = null,
    @SerializedName("text")
    var text: Text? = null,
    @SerializedName("button")
    var button: Button? = null,
    @SerializedName("tracking_url")
    var trackingUrl: TrackingUrl? = null,
    @SerializedName("url")
    var url: AdvertisementUrl? = null,
    @SerializedName("mobile_image_url")
    var imageUrl: ImageUrl? = null
)

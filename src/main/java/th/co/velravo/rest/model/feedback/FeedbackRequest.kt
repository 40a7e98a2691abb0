package th.co.velravo.rest.model.feedback

import com.google.gson.annotations.SerializedName

/**
 * One message to customer support, sent as the JSON "message" part of the feedback request.
 * concernId is the sub-concern (or a fixed concern) the message is filed under.
 */
data class FeedbackRequest(
    @SerializedName("concernId") var concernId: Int,
    @SerializedName("brandId") var brandId: Int,
    @SerializedName("phoneServiceId") var phoneServiceId: Int,
    @SerializedName("customerId") var customerId: Int,
    @SerializedName("language") var language: Int,
    @SerializedName("message") var message: String,
    @SerializedName("body") var body: String? = null
) {
    @SerializedName("callBackRequest") var callBackRequest: Boolean = false
    @SerializedName("senderTelephone") var senderTelephone: Long? = null
    @SerializedName("concernType") var concernType: String? = null
    @SerializedName("labels") var labels: List<String>? = null
}

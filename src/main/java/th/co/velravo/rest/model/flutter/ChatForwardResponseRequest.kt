package th.co.velravo.rest.model.flutter

import com.google.gson.annotations.SerializedName

/**
 * The answer to a request to take over a forwarded chat: accepted or declined.
 */
data class ChatForwardResponseRequest(
    @SerializedName("accepted") var accepted: Boolean
)

package th.co.velravo.rest.model.greetings

import com.google.gson.annotations.SerializedName

/**
 * PATCH body that changes only whether calls may be handed to outsourced secretaries.
 */
data class GreetingsStatusRequestBody(
    @SerializedName("admitOutsourcing") val admitOutsourcing: Boolean,
)

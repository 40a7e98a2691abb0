package th.co.velravo.rest.model.greetings

import com.google.gson.annotations.SerializedName

/**
 * PATCH body that changes only the phone service's greeting text.
 */
data class GreetingsRequestBody(
    @SerializedName("greeting") val greeting: String,
)

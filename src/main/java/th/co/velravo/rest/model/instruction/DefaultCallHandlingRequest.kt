package th.co.velravo.rest.model.instruction

import com.google.gson.annotations.SerializedName
import th.co.velravo.rest.model.phoneservice.DefaultCallHandling

/**
 * Default Call Handling Request
 */
data class DefaultCallHandlingRequest(
    @SerializedName("defaultCallHandling")
    val defaultCallHandling: DefaultCallHandling
)

package th.co.velravo.rest.client.settings.callscenario.data.model

import com.google.gson.annotations.SerializedName

/**
 * value is a nullable Int, so an absent key gives null, not 0.
 */
data class Era(
    @SerializedName("value") var value: Int?=null
)

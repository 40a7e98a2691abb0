package th.co.velravo.rest.client.settings.callscenario.data.model

import com.google.gson.annotations.SerializedName

/**
 * name stays null when the key is absent from the JSON.
 */
data class DurationType(
    @SerializedName("name") var name: String?=null
)

package th.co.velravo.rest.client.settings.callscenario.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only name is mapped here, and Gson ignores any other JSON keys.
 */
data class RangeDurationType(
    @SerializedName("name")
    var name: String? = null
)

package th.co.velravo.rest.client.settings.callscenario.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only type starts as an empty instance. Every other field starts null.
 */
data class LeapDurationField(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("precise")
    var precise: Boolean? = null,
    @SerializedName("supported")
    var supported: Boolean? = null,
    @SerializedName("type")
    var type: Type? = Type(),
    @SerializedName("unitMillis")
    var unitMillis: Int? = null
)

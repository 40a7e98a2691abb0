package th.co.velravo.rest.client.settings.callscenario.data.model

import com.google.gson.annotations.SerializedName

/**
 * Fields default to null, so keys missing from the JSON stay null.
 */
data class ValidFromTime(
    @SerializedName("hour")
    var hour: Int? = null,

    @SerializedName("minute")
    var minute: Int? = null,

    @SerializedName("nano")
    var nano: Int? = null,

    @SerializedName("second")
    var second: Int? = null
)

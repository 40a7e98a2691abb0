package th.co.velravo.rest.model.calendar

import com.google.gson.annotations.SerializedName

/**
 * A calendar provider the service can link an account of (name "GOOGLE", "GOOGLE_OLD", "O365"),
 * as calendar/v1/providers lists them for a brand.
 */
data class Provider(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String
)

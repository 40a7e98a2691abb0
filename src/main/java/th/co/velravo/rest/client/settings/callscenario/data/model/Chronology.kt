package th.co.velravo.rest.client.settings.callscenario.data.model

import com.google.gson.annotations.SerializedName

/**
 * All-default parameters give Gson a no-arg constructor, and absent keys stay null.
 */
data class Chronology(
    @SerializedName("calendarType") var calendarType: String? = null,
    @SerializedName("id") var id: String? = null
)

/*
 * Gson-mapped response holding a result string and calendarAccountId; either stays null when its
 * key is absent.
 */
package th.co.velravo.rest.model.calendar

import com.google.gson.annotations.SerializedName

data class StateTokenResult (
    @SerializedName("result")
    val result: String? = null,
    @SerializedName("calendarAccountId")
    val calendarAccountId: Int? = null
)

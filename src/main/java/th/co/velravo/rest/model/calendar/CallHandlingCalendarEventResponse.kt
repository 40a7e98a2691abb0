/*
 * Holds a server reply for a call-handling calendar. Gson fills fetchData from the JSON key
 * fetchedData, whatever the property is called.
 */
package th.co.velravo.rest.model.calendar

import com.google.gson.annotations.SerializedName

data class CallHandlingCalendarEventResponse(
    @SerializedName("fetchedData")
    var fetchData: List<CallHandlingCalendarEvent>?,
    @SerializedName("callhandlingCalendarId")
    val callhandlingCalendarId: Int,
    @SerializedName("calendarId")
    val calendarId: Int?,
    @SerializedName("resultStatus")
    val resultStatus: String
)

package th.co.velravo.rest.model.document.callnote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * An appointment the secretariat noted on a call. start and end are ISO date-time strings, status
 * the name of an AppointmentStatus.
 */
class CalendarEvent {
    @SerializedName("title")
    @Expose
    var title: String? = null
    @SerializedName("start")
    @Expose
    var start: String? = null
    @SerializedName("end")
    @Expose
    var end: String? = null
    @SerializedName("location")
    @Expose
    var location: String? = null
    @SerializedName("note")
    @Expose
    var note: String? = null
    @SerializedName("status")
    @Expose
    var status: String? = null

}

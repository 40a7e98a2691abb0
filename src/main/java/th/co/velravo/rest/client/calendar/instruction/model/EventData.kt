/*
 * Holds one calendar event's title, start and end strings, calendar id and name, priority and
 * all-day flag as a mutable value object whose equality and hash cover every field. Because all
 * fields are vars, changing one after the object is stored in a hash-based set or used as a map
 * key changes its hash.
 */
package th.co.velravo.rest.client.calendar.instruction.model

data class EventData(var title: String? = null) {

    var startDateTime: String? = null
    var endDateTime: String? = null
    var callHandlingCalendarId: String? = null
    var calendarName: String? = null
    var priority: Int = 0
    var allDay: Boolean = false

    // Compares the body properties too, not only the constructor ones
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as EventData

        if (title != other.title) return false
        if (startDateTime != other.startDateTime) return false
        if (endDateTime != other.endDateTime) return false
        if (callHandlingCalendarId != other.callHandlingCalendarId) return false
        if (calendarName != other.calendarName) return false
        if (priority != other.priority) return false
        return allDay == other.allDay
    }

    /**
     * Folds each field in with factor 31, with null counting as 0, so an instance with every field
     * at its default hashes to 1237, the hash of false.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (startDateTime?.hashCode() ?: 0)
        result = 31 * result + (endDateTime?.hashCode() ?: 0)
        result = 31 * result + (callHandlingCalendarId?.hashCode() ?: 0)
        result = 31 * result + (calendarName?.hashCode() ?: 0)
        result = 31 * result + priority
        result = 31 * result + allDay.hashCode()
        return result
    }

}

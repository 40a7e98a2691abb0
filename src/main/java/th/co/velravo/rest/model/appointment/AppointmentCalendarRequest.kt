/*
 * Holds the data for creating or updating an appointment calendar. It takes five required
 * constructor values plus optional settings.
 */
package th.co.velravo.rest.model.appointment

data class AppointmentCalendarRequest(
    val calendarId: Int,
    val phoneServiceId: Int,
    val name: String,
    val appointmentMinDuration: Int,
    val appointmentMaxDuration: Int
) {
    /**
     * These body properties are left out of the data class equals, hashCode, toString and copy.
     */
    var defaultLocation: String? = null
    var locationFixed: Boolean? = null
    var preparationTime: Int? = null
    var followUpTime: Int? = null
    var priority: Int? = null
    var infoToCaller: String? = null
    var infoToAgent: String? = null

    var info: String? = null
    /**
     * Status and start-time mode begin with preset values rather than null.
     */
    var status: String? = "ACTIVE"
    var appointmentStartTime: String? = "ANY"
    var availableSlots: List<AvailableSlotDTO>? = null
    var enabledExternalBooking: Boolean = false
    var externalBookingUri: String? = null
    var selfBookingUrlValid: Boolean? = null;


}

/*
 * Carries one appointment's seven required fields, with start and end times kept as plain strings.
 */
package th.co.velravo.rest.model.appointment

data class AppointmentRequest(
    val appointmentType: String,
    val description: String,
    val endDateTime: String,
    val gespraechId: Int,
    val location: String,
    val startDateTime: String,
    val subject: String,
)

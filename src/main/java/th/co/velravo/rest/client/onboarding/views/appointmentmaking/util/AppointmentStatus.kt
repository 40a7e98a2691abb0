/*
 * Appointment calendar states; INACCESSIBLE matches the status the DAO filters out.
 */
package th.co.velravo.rest.client.onboarding.views.appointmentmaking.util

enum class AppointmentStatus {
    ACTIVE,
    INACTIVE,
    INACCESSIBLE

}

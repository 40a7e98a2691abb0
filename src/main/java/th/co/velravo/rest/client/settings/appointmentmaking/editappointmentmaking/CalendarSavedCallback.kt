/*
 * Finishes the fragment's host activity once a saved calendar arrives; a null result leaves the
 * screen open.
 */
package th.co.velravo.rest.client.settings.appointmentmaking.editappointmentmaking

import th.co.velravo.rest.model.appointment.AppointmentCalendar

internal class CalendarSavedCallback(private val fragment: EditAppointmentMakingFragment) :
    ((AppointmentCalendar?) -> Unit) {

    override fun invoke(appointmentCalendar: AppointmentCalendar?) {
        if (appointmentCalendar != null) {
            fragment.activity?.finish()
        }
    }
}

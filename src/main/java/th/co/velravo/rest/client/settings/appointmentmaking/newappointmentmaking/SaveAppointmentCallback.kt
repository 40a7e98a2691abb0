/*
 * When the saved calendar is not null, it becomes the only entry in the adapter's list and
 * proceedNextStep(1) is called. A null result does nothing.
 */
package th.co.velravo.rest.client.settings.appointmentmaking.newappointmentmaking

import th.co.velravo.rest.model.appointment.AppointmentCalendar

class SaveAppointmentCallback(private val fragment : NewAppointmentMakingFragment) : (AppointmentCalendar?) -> Unit {
    override fun invoke(it: AppointmentCalendar?) {
        if (it != null) {
            fragment.adapter?.appointmentCalendars = mutableListOf(it)
            fragment.proceedNextStep(1)
        }

    }
}

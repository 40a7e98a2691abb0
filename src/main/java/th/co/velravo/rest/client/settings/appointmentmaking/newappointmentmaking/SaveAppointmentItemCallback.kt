/*
 * Does the same as SaveAppointmentCallback but takes a non-null calendar, so it always replaces
 * the adapter's list and calls proceedNextStep(1).
 */
package th.co.velravo.rest.client.settings.appointmentmaking.newappointmentmaking

import th.co.velravo.rest.model.appointment.AppointmentCalendar

class SaveAppointmentItemCallback(private val fragment : NewAppointmentMakingFragment) : (AppointmentCalendar) -> Unit {
    override fun invoke(it: AppointmentCalendar) {
        fragment.adapter?.appointmentCalendars = mutableListOf(it)
        fragment.proceedNextStep(1)

    }
}

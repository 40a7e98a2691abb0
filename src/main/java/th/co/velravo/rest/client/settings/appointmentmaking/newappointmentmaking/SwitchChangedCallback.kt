/*
 * When the calendar is not null, it replaces the adapter's list with a one-item list, but the step
 * is not advanced. A null value is ignored.
 */
package th.co.velravo.rest.client.settings.appointmentmaking.newappointmentmaking

import th.co.velravo.rest.model.appointment.AppointmentCalendar

class SwitchChangedCallback(private val fragment : NewAppointmentMakingFragment) : (AppointmentCalendar?) -> Unit {
    override fun invoke(it: AppointmentCalendar?) {
        if (it != null) {
            fragment.adapter?.appointmentCalendars = mutableListOf(it)
            // Redraws the whole list, because the list was replaced rather than edited.
            fragment.adapter?.notifyDataSetChanged()

        }

    }
}

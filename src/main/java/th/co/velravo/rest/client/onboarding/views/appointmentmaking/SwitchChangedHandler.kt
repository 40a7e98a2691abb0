/*
 * Replaces the sub-adapter's calendars with the single calendar given and redraws the list. A null
 * calendar leaves the list unchanged.
 */
package th.co.velravo.rest.client.onboarding.views.appointmentmaking

import th.co.velravo.rest.model.appointment.AppointmentCalendar

internal class SwitchChangedHandler(private val fragment: AppointmentMakingFragment) :
    (AppointmentCalendar?) -> Unit {
    override fun invoke(calendar: AppointmentCalendar?) {
        calendar?.let {
            fragment.subAdapter?.appointmentCalendars = mutableListOf(it)
            fragment.subAdapter?.notifyDataSetChanged()
        }
    }
}

/*
 * Callback that writes the given base URL into the holder's baseUrlText field, and does nothing
 * when the holder or field is null.
 */
package th.co.velravo.rest.client.settings.appointmentmaking.newappointmentmaking.adapter

import th.co.velravo.rest.client.settings.appointmentmaking.newappointmentmaking.adapter.NewAppointmentMakingViewHolder.CreateConfig

class BaseUrlTextSetter(private val viewHolder: CreateConfig?) : Function1<String, Unit> {
    override fun invoke(baseUrl: String) {
        viewHolder?.baseUrlText?.setText(baseUrl)
    }

}

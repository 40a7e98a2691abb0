/*
 * Handles a tooltip dismissal by clearing the fragment's tooltip reference, so the fragment stops
 * holding the dismissed tooltip.
 */
package th.co.velravo.rest.client.settings.appointmentmaking.newappointmentmaking

import it.sephiroth.android.library.xtooltip.Tooltip

class ShowTooltipDismissCallback(private val fragment : NewAppointmentMakingFragment) : (Tooltip) -> Unit {
    override fun invoke(it: Tooltip) {
        fragment.tooltip = null
    }
}

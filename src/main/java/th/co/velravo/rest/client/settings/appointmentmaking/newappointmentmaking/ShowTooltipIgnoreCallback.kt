/*
 * Stateless tooltip callback that ignores the tooltip it is given.
 */
package th.co.velravo.rest.client.settings.appointmentmaking.newappointmentmaking

import it.sephiroth.android.library.xtooltip.Tooltip

object ShowTooltipIgnoreCallback : (Tooltip) -> Unit {
    override fun invoke(it: Tooltip) {}
}

/*
 * Second stateless tooltip callback that ignores its tooltip, like ShowTooltipIgnoreCallback.
 */
package th.co.velravo.rest.client.settings.appointmentmaking.newappointmentmaking

import it.sephiroth.android.library.xtooltip.Tooltip

object ShowTooltipIgnoreCallback2 : (Tooltip) -> Unit {
    override fun invoke(it: Tooltip) {}
}

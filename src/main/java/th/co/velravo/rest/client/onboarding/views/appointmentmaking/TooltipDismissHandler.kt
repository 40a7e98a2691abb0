/*
 * Clears the fragment's tooltip reference on dismiss, whichever tooltip instance is passed in.
 */
package th.co.velravo.rest.client.onboarding.views.appointmentmaking

import it.sephiroth.android.library.xtooltip.Tooltip

internal class TooltipDismissHandler(private val fragment: AppointmentMakingFragment) :
    (Tooltip) -> Unit {
    override fun invoke(tooltip: Tooltip) {
        fragment.tooltip = null
    }
}

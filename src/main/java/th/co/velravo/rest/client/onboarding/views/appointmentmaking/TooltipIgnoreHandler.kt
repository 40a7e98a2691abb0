/*
 * A shared, stateless tooltip callback that ignores the tooltip it receives.
 */
package th.co.velravo.rest.client.onboarding.views.appointmentmaking

import it.sephiroth.android.library.xtooltip.Tooltip

internal object TooltipIgnoreHandler : (Tooltip) -> Unit {
    override fun invoke(tooltip: Tooltip) {
        // do nothing
    }
}

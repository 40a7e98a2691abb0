/*
 * A stateless tooltip callback with an empty body, like TooltipIgnoreHandler.
 */
package th.co.velravo.rest.client.onboarding.views.appointmentmaking

import it.sephiroth.android.library.xtooltip.Tooltip

internal object TooltipNoopHandler : (Tooltip) -> Unit {
    override fun invoke(tooltip: Tooltip) {
        // no-op
    }
}

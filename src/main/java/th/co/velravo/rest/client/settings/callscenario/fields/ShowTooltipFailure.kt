package th.co.velravo.rest.client.settings.callscenario.fields

import it.sephiroth.android.library.xtooltip.Tooltip

/**
 * A tooltip that cannot be shown is simply left out; the info icon stays tappable.
 */
internal class ShowTooltipFailure : (Tooltip) -> Unit {
    override fun invoke(tooltip: Tooltip) = Unit
}

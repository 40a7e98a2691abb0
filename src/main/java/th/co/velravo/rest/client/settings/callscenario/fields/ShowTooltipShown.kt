package th.co.velravo.rest.client.settings.callscenario.fields

import it.sephiroth.android.library.xtooltip.Tooltip

/**
 * Nothing more happens once the tooltip shows; it hides itself after its show duration.
 */
internal class ShowTooltipShown : (Tooltip) -> Unit {
    override fun invoke(tooltip: Tooltip) = Unit
}

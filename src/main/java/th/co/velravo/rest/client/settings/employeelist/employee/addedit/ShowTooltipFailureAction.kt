/*
 * A callback taking a Tooltip that does nothing when invoked.
 */
package th.co.velravo.rest.client.settings.employeelist.employee.addedit

import it.sephiroth.android.library.xtooltip.Tooltip

internal object ShowTooltipFailureAction : (Tooltip) -> Unit {
    override fun invoke(tooltip: Tooltip) {}
}

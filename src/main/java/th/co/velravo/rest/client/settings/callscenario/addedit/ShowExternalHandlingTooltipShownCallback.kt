/*
 * Empty (Tooltip) -> Unit callback that ignores the tooltip it receives.
 */
package th.co.velravo.rest.client.settings.callscenario.addedit

import it.sephiroth.android.library.xtooltip.Tooltip

val showExternalHandlingTooltipShownCallback: (Tooltip) -> Unit = {

}

/*
 * Callback that switches the forwarding fragment between its automatic and manual layouts
 * according to the mode fixed at construction; the Boolean it receives is ignored.
 */
package th.co.velravo.rest.client.forwarding.automatic

import android.view.View

internal class DetermineForwardingResult(
    private val mode: String,
    private val fragment: ForwardingAutomaticFragment
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        // Only the exact string "mode_auto" selects the automatic layout, and it also unticks the
        // three forwarding-condition checkboxes; any other mode, null-like or not, shows the
        // manual layout.
        if (mode == "mode_auto") {
            fragment.binding.layoutAutoForwarded?.visibility = View.VISIBLE
            // INVISIBLE rather than GONE, so the hidden layout keeps its space on screen.
            fragment.binding.layoutManualForwarded?.visibility = View.INVISIBLE
            fragment.binding.checkBoxNoAnswer?.isChecked = false
            fragment.binding.checkBoxOnBusy?.isChecked = false
            fragment.binding.checkBoxOnNotReachable?.isChecked = false
        } else {
            fragment.binding.layoutManualForwarded?.visibility = View.VISIBLE
            fragment.binding.layoutAutoForwarded?.visibility = View.INVISIBLE
        }
    }
}

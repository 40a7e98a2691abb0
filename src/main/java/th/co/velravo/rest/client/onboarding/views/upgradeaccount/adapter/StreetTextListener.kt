/*
 * Updates Save after a street edit by comparing the stored contract street with the street input's
 * text.
 */
package th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter

import android.text.Editable

internal class StreetTextListener(
    private val stepper: UpgradeAccountViewHolder.UpgradeAccountStepper1?,
    private val adapter: UpgradeAccountAdapter
) : (Editable?) -> Unit {

    override fun invoke(s: Editable?) {
        // A null stepper makes the safe call skip the assignment entirely.
        stepper?.saveBtn?.isEnabled =
            adapter.customer?.contractAddress?.street != stepper?.streetInputLayout?.text
    }
}

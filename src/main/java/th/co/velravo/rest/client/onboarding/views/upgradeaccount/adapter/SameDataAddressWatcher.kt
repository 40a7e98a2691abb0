/*
 * Reacts to address edits in the second stepper. While the same-data box is unchecked, saving is
 * enabled only when the address differs from the stored billing street.
 */
package th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter

import android.text.Editable

internal class SameDataAddressWatcher(private val viewHolder: UpgradeAccountViewHolder.UpgradeAccountStepper2?, private val adapter: UpgradeAccountAdapter) : (Editable?) -> Unit {
    override fun invoke(editable: Editable?) {
        if (viewHolder?.checkBoxSameData?.isChecked == false) {
            viewHolder.saveBtn.isEnabled = adapter.customer?.billingAddress?.street != viewHolder.addressInputLayout.text
        }
    }
}

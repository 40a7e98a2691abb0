/*
 * Clears the salutation dropdown error on each change and updates Save from the billing
 * salutation, unless the same-data checkbox is checked.
 */
package th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter

import android.text.Editable
import android.text.TextWatcher

class SalutationTextWatcher(private val stepper: UpgradeAccountViewHolder.UpgradeAccountStepper2, private val adapter: UpgradeAccountAdapter): TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        stepper.salutationFormatDropdown.error = null
        // While the checkbox is checked, Save keeps whatever state it already had.
        if (!stepper.checkBoxSameData.isChecked) {
            stepper.saveBtn.isEnabled = adapter.customer?.billingAddress?.salutation != stepper.salutationFormatDropdown.text.toString()
        }
    }
}

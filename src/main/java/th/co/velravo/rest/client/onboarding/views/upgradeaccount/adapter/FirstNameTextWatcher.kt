/*
 * Clears the first-name error on each edit and updates Save from the billing first name, unless
 * the same-data checkbox is checked.
 */
package th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter

import android.text.Editable
import android.text.TextWatcher

class FirstNameTextWatcher(private val stepper: UpgradeAccountViewHolder.UpgradeAccountStepper2, private val adapter: UpgradeAccountAdapter): TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        stepper.firstnameInputText.error = null
        // While the checkbox is checked, this watcher leaves Save's enabled state as another part
        // of the adapter set it.
        if (!stepper.checkBoxSameData.isChecked) {
            stepper.saveBtn.isEnabled = adapter.customer?.billingAddress?.firstName != "${stepper.firstnameInputText.text}"
        }
    }
}

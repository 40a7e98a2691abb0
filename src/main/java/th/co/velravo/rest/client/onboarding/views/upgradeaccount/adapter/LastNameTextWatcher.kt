/*
 * Clears the last-name error on each edit and updates Save from the billing last name, unless the
 * same-data checkbox is checked.
 */
package th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter

import android.text.Editable
import android.text.TextWatcher

class LastNameTextWatcher(private val stepper: UpgradeAccountViewHolder.UpgradeAccountStepper2, private val adapter: UpgradeAccountAdapter): TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        stepper.lastnameInputText.error = null
        // While the checkbox is checked, this watcher leaves Save's enabled state untouched.
        if (!stepper.checkBoxSameData.isChecked) {
            stepper.saveBtn.isEnabled = adapter.customer?.billingAddress?.lastName != "${stepper.lastnameInputText.text}"
        }
    }
}

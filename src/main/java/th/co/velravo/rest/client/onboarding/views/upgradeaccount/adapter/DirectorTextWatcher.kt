/*
 * Clears the director field error on each edit and enables Save only while the typed director
 * differs from the stored attorney.
 */
package th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter

import android.text.Editable
import android.text.TextWatcher

class DirectorTextWatcher(private val stepper: UpgradeAccountViewHolder.UpgradeAccountStepper1, private val adapter: UpgradeAccountAdapter): TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        stepper.directorInputLayout.error = null
        // With no company information the left side is null and never equals the interpolated
        // string, so Save stays enabled.
        stepper.saveBtn.isEnabled = adapter.companyInformation?.attorney != "${stepper.directorInputText?.text}"
    }
}

/*
 * Validates the email field after each edit, showing a required-field or invalid-email error, then
 * enables Save when the text differs from the stored contract email.
 */
package th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter

import android.text.Editable
import android.text.TextWatcher

import de.miverix.android.R

class EmailTextWatcher(private val stepper: UpgradeAccountViewHolder.UpgradeAccountStepper1, private val adapter: UpgradeAccountAdapter): TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        if (s.isNullOrEmpty()) {
            stepper.emailInputLayout.error =
                adapter.context.getString(R.string.free_trial_error_required_field)
        } else if (adapter.isEmailValid(s)) {
            stepper.emailInputLayout.error = null
        } else {
            stepper.emailInputLayout.error =
                adapter.context.getString(R.string.reachability_email_error_text)
        }
        // Save depends only on the text differing from the stored email, not on validity, so an
        // invalid new address still enables it.
        stepper.saveBtn.isEnabled = adapter.customer?.contractAddress?.email != "${stepper.emailInputText.text}"
    }
}

/*
 * Validates the stepper2 billing email after each edit. Empty text gives the required-field error;
 * otherwise adapter.isEmailValid chooses between no error and the email error. While
 * checkBoxSameData is unchecked, it also overwrites the state of the shared save button.
 */
package th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter

import android.text.Editable
import android.text.TextWatcher

import de.miverix.android.R

/**
 * Text Watcher - stepper2: Billing Email
 * */
class BillingEmailTextWatcher(
    private val viewHolder: UpgradeAccountViewHolder.UpgradeAccountStepper2,
    private val adapter: UpgradeAccountAdapter
) : TextWatcher {
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
    override fun afterTextChanged(p0: Editable?) {
        val emailBilling = p0.toString()
        val isError = p0.isNullOrEmpty()
        when {
            isError -> viewHolder.emailInputLayout.error = adapter.context.getString(R.string.free_trial_error_required_field)
            !isError ->
                if (adapter.isEmailValid(emailBilling)) viewHolder.emailInputLayout.error = null
                else viewHolder.emailInputLayout.error = adapter.context.getString(R.string.reachability_email_error_text)
        }

        // save button state - only while same data is not checked
        if (!viewHolder.checkBoxSameData.isChecked) {
            // Compares emailInputText, not p0, with the stored billing email. Differing text
            // enables the button, and so does a null customer or address.
            viewHolder.saveBtn.isEnabled =
                adapter.customer?.billingAddress?.email != viewHolder.emailInputText.text.toString()
        }
    }
}

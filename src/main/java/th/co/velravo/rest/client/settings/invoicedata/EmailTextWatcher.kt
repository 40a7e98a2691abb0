/*
 * Checks the invoice email field after every edit. It shows a required-field error or a format
 * error on the field's layout. For non-empty text, it also sets the save button and the fragment's
 * change flag by whether the text differs from the loaded billing email.
 */
package th.co.velravo.rest.client.settings.invoicedata

import android.text.Editable
import android.text.TextWatcher

import de.miverix.android.R

class EmailTextWatcher(private val fragment: InvoiceDataFragment) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        // Empty text only sets the error; the save button and hasChanged keep whatever values they
        // had before.
        if (editable.isNullOrEmpty()) {
            fragment.binding.content.emailInputLayout.error =
                fragment.requireContext().getString(R.string.free_trial_error_required_field)
        } else {
            if (fragment.isEmailValid(editable)) {
                fragment.binding.content.emailInputLayout.error = null
            } else {
                fragment.binding.content.emailInputLayout.error =
                    fragment.requireContext().getString(R.string.reachability_email_error_text)
            }
            // A null customer or address compares unequal, so any text then enables saving, even
            // text that just failed the format check.
            fragment.binding.content.saveBtn.isEnabled =
                fragment.customer?.billingAddress?.email != fragment.binding.content.emailInputText.text.toString()
            fragment.hasChanged =
                fragment.customer?.billingAddress?.email != fragment.binding.content.emailInputText.text.toString()
        }
    }

    override fun beforeTextChanged(
        text: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) {
    }

    override fun onTextChanged(
        text: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
    ) {
    }
}

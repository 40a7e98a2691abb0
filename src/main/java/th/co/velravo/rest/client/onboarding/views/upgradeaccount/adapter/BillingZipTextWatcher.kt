/*
 * Flags the stepper2 billing zip code as required after each edit and, while checkBoxSameData is
 * unchecked, sets the shared save button from whether the code changed.
 */
package th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter

import android.text.Editable
import android.text.TextWatcher

import de.miverix.android.R

/**
 * Text Watcher - stepper2: Billing Zipcode
 * */
class BillingZipTextWatcher(
    private val viewHolder: UpgradeAccountViewHolder.UpgradeAccountStepper2,
    private val adapter: UpgradeAccountAdapter
) : TextWatcher {
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
    override fun afterTextChanged(p0: Editable?) {
        val isError = viewHolder.zipInputText.text.isNullOrEmpty()
        when {
            isError -> viewHolder.zipInputLayout.error = adapter.context.getString(R.string.free_trial_error_required_field)
            !isError -> viewHolder.zipInputLayout.error = null
        }

        // save button state - only while same data is not checked
        if (!viewHolder.checkBoxSameData.isChecked) {
            // Enabled only when zipInputText differs from the stored zip code: stored "1" and
            // typed "1" give false. A null customer or address always enables it.
            viewHolder.saveBtn.isEnabled =
                adapter.customer?.billingAddress?.zipCode != viewHolder.zipInputText.text.toString()
        }
    }
}

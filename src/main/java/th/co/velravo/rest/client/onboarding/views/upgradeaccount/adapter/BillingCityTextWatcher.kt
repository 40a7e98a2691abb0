/*
 * Flags the stepper2 billing city as required after each edit and, while checkBoxSameData is
 * unchecked, sets the shared save button from whether the city changed.
 */
package th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter

import android.text.Editable
import android.text.TextWatcher

import de.miverix.android.R

/**
 * Text Watcher - stepper2: Billing City
 * */
class BillingCityTextWatcher(
    private val viewHolder: UpgradeAccountViewHolder.UpgradeAccountStepper2,
    private val adapter: UpgradeAccountAdapter
) : TextWatcher {
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
    override fun afterTextChanged(p0: Editable?) {
        val isError = viewHolder.cityDropdown.text.isNullOrEmpty()
        when {
            isError -> viewHolder.cityInputLayout.error = adapter.context.getString(R.string.free_trial_error_required_field)
            !isError -> viewHolder.cityInputLayout.error = null
        }

        // save button state - only while same data is not checked
        if (!viewHolder.checkBoxSameData.isChecked) {
            // Enabled only when the dropdown text differs from the stored city: stored "A" and
            // typed "A" give false. A null customer or address compares null with a string, so the
            // button is enabled.
            viewHolder.saveBtn.isEnabled =
                adapter.customer?.billingAddress?.city != viewHolder.cityDropdown.text.toString()
        }
    }
}

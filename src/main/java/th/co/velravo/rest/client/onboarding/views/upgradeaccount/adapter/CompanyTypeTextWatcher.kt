/*
 * Reacts to edits of the stepper1 company type dropdown and clears its error once it has text, but
 * never sets one. The save button is then enabled whenever the stored legal form code differs from
 * the code of the filtered legal form whose description equals the dropdown text.
 */
package th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter

import android.text.Editable
import android.text.TextWatcher

/**
 * Text Watcher - stepper1: Company Type
 * */
class CompanyTypeTextWatcher(
    private val viewHolder: UpgradeAccountViewHolder.UpgradeAccountStepper1,
    private val adapter: UpgradeAccountAdapter
) : TextWatcher {
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
    override fun afterTextChanged(p0: Editable?) {
        val isError = viewHolder.companyTypeDropdown.text.isNullOrEmpty()
        when {
            !isError -> viewHolder.companyTypeDropdown.error = null
        }

        // save button state
        // - compare original data to the latest to determine isEnable status or not
        viewHolder.saveBtn.isEnabled =
            adapter.customer?.legalForm !=
            adapter.legalFormAdapter?.filteredLegalForms?.find {
                // If nothing matches, the result is null, so a non-null stored code enables the
                // button.
                it.description == viewHolder.companyTypeDropdown?.text.toString()
            }?.code
    }
}

/*
 * Updates the payment form after an IBAN check. A "passed" result clears the error and shows a
 * check icon. It also fills the BIC field from the first candidate and builds a new BankAccount on
 * the fragment before recomputing the save button state. Any other result shows an invalid-IBAN
 * error, clears the BIC field and icon, and disables saving.
 */
package th.co.velravo.rest.client.settings.paymentdata

import android.util.Log
import android.view.View

import de.miverix.android.R

import th.co.velravo.rest.model.customer.BankAccount
import th.co.velravo.rest.model.onboarding.OnboardingBICResponse

/**
 * Handles the result from the IBAN check
 */
class IbanCheckResultHandler(

        private val fragment: PaymentDataFragment

) : (OnboardingBICResponse) -> Unit {

    /**
     * Handle the result from the IBAN check
     * @param response the result
     */
    override fun invoke(response: OnboardingBICResponse) {
        if (response.result == "passed") { //IBAN = Correct ,put BIC to there
            fragment.binding.content.ibanInputLayout.error = null
            fragment.binding.content.ibanProgressBar.visibility = View.INVISIBLE
            fragment.binding.content.ibanInputText.setCompoundDrawablesWithIntrinsicBounds(null, null, fragment.requireContext().resources.getDrawable(R.drawable.ic_check_gray_24dp), null)

            Log.d("Bic",response.bicCandidates.toString())

            // With no candidates the BIC field keeps its previous text, while the stored bic below
            // becomes null.
            response.bicCandidates?.firstOrNull()?.let { candidate ->
                fragment.binding.content.bicInputText?.setText(candidate.bic)
            }

            // A fresh BankAccount replaces any earlier one, so a previously set owner is not
            // carried over; BankAccountSaveListener later fills an empty owner from the account's
            // names.
            fragment.bankAccount = BankAccount(fragment.account.customerId).apply {
                iban = response.iban
                bic = response.bicCandidates?.firstOrNull()?.bic
            }

            fragment.setSaveBtnState()
        } else if (response.result == "failed") {
            fragment.binding.content.ibanInputLayout.error = fragment.requireContext().getString(R.string.payment_error_invalid_iban)
            fragment.binding.content.bicInputText.setText(null)
            fragment.binding.content.ibanProgressBar.visibility = View.INVISIBLE
            fragment.binding.content.ibanInputText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            fragment.binding.content.saveBtn.isEnabled = false
        } else {
            fragment.binding.content.ibanInputLayout.error = fragment.requireContext().getString(R.string.payment_error_invalid_iban)
            fragment.binding.content.bicInputText.setText(null)
            fragment.binding.content.ibanProgressBar.visibility = View.INVISIBLE
            fragment.binding.content.ibanInputText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            fragment.binding.content.saveBtn.isEnabled = false
        }
    }

}

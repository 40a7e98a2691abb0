/*
 * Updates step 5 of the upgrade form from the server's IBAN check response. A result of "passed"
 * clears the error, hides the spinner, shows a check icon, puts the first BIC candidate into the
 * BIC field, stores a new BankAccount on the adapter and enables saving. Any other result shows
 * the invalid-IBAN error, clears the BIC field and icon, and disables saving. Every widget is
 * reached through fragment.adapter with safe calls, so when the adapter is null nothing changes on
 * screen.
 */
package th.co.velravo.rest.client.onboarding.views.upgradeaccount

import android.util.Log
import android.view.View

import de.miverix.android.R

import th.co.velravo.rest.model.customer.BankAccount
import th.co.velravo.rest.model.onboarding.OnboardingBICResponse

class IbanResultHandler(private val fragment: UpgradeAccountFragment): (OnboardingBICResponse) -> Unit {
    override fun invoke(it: OnboardingBICResponse) {
        if (it.result == "passed") {
            fragment.adapter?.ibanInputLayout?.error = null
            fragment.adapter?.ibanProgressBar?.visibility =
                View.INVISIBLE
            fragment.adapter?.ibanInputText?.setCompoundDrawablesWithIntrinsicBounds(
                null, null,
                fragment.requireContext().resources.getDrawable(R.drawable.ic_check_gray_24dp),
                null
            )
            Log.d("Bic", it.bicCandidates.toString())
            val bicCandidates = it.bicCandidates
            // The null-or-empty check keeps get(0) from failing; with no candidates the BIC field
            // is left as it was.
            if (!bicCandidates.isNullOrEmpty()){
                fragment.adapter?.bicInputText?.setText(bicCandidates.get(0).bic)
            }
            // A new BankAccount for the customer replaces any earlier one on each passed result,
            // so the IBAN and BIC come only from this response.
            fragment.adapter?.bankAccount = BankAccount(fragment.account.customerId)
            fragment.adapter?.bankAccount?.iban = it.iban
            // The BIC is the first candidate, or null when the list is null or empty.
            fragment.adapter?.bankAccount?.bic = it.bicCandidates?.firstOrNull()?.bic
            fragment.adapter?.btnSaveStep5?.isEnabled = true

        } else if (it.result == "failed") {

            fragment.adapter?.ibanInputLayout?.error = fragment.requireContext().getString(de.miverix.android.R.string.payment_error_invalid_iban)
            fragment.adapter?.bicInputText?.setText(null)
            fragment.adapter?.ibanProgressBar?.visibility =
                View.INVISIBLE
            fragment.adapter?.ibanInputText?.setCompoundDrawablesWithIntrinsicBounds(
                null, null, null, null
            )
            fragment.adapter?.btnSaveStep5?.isEnabled = false

        } else {

            fragment.adapter?.ibanInputLayout?.error =  fragment.requireContext().getString(de.miverix.android.R.string.payment_error_invalid_iban)
            fragment.adapter?.bicInputText?.setText(null)
            fragment.adapter?.ibanProgressBar?.visibility =
                View.INVISIBLE
            fragment.adapter?.ibanInputText?.setCompoundDrawablesWithIntrinsicBounds(
                null, null, null, null
            )
            fragment.adapter?.btnSaveStep5?.isEnabled = false

        }
    }
}

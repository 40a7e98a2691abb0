/*
 * Updates step 3 of the upgrade form from a tax number format check. A valid response clears the
 * error, hides the shared tax spinner, shows a check icon, enables saving and sets
 * holderStep3.isValidTaxNumber to true. An invalid one shows the response message as the error,
 * removes the icon, disables saving and sets the flag to false.
 */
package th.co.velravo.rest.client.onboarding.views.upgradeaccount

import android.view.View

import de.miverix.android.R

import th.co.velravo.rest.model.onboarding.CheckFormatVatTinResponse

class TinFormatResultHandler(private val fragment: UpgradeAccountFragment): (CheckFormatVatTinResponse) -> Unit {
    override fun invoke(it: CheckFormatVatTinResponse) {
        if (it.valid) {
            fragment.adapter?.taxNumberInputLayout?.error = null
            fragment.adapter?.taxProgressBar?.visibility =
                View.INVISIBLE

            fragment.adapter?.taxNumberInputText?.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                fragment.requireContext().resources.getDrawable(R.drawable.ic_check_gray_24dp),
                null)
            // The save button follows whichever check result arrives last, because the VAT
            // handlers also set btnSaveStep3 without looking at this flag.
            fragment.adapter?.btnSaveStep3?.isEnabled = true
            fragment.adapter?.holderStep3?.isValidTaxNumber = true
        } else {
            // The error text is taken straight from the server message.
            fragment.adapter?.taxNumberInputLayout?.error = it.message
            fragment.adapter?.taxProgressBar?.visibility =
                View.INVISIBLE
            fragment.adapter?.taxNumberInputText?.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                null,
                null
            )
            fragment.adapter?.btnSaveStep3?.isEnabled = false
            fragment.adapter?.holderStep3?.isValidTaxNumber = false
        }
    }

}

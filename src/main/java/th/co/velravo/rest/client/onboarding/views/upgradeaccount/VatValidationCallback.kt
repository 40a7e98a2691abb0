/*
 * Applies the result of the second VAT ID check, which VatFormatResultHandler starts through the
 * presenter. A valid result clears the error, hides the shared tax spinner, shows a check icon,
 * enables saving on step 3 and sets holderStep3.isValidVat to true. An invalid one shows the
 * response message, removes the icon, disables saving and sets the flag to false.
 */
package th.co.velravo.rest.client.onboarding.views.upgradeaccount

import android.view.View

import de.miverix.android.R

import th.co.velravo.rest.model.onboarding.CheckFormatVatTinResponse

class VatValidationCallback(private val fragment: UpgradeAccountFragment): (CheckFormatVatTinResponse) -> Unit {
    override fun invoke(it: CheckFormatVatTinResponse) {
        if (it.valid) {
            fragment.adapter?.vatIdInputLayout?.error = null
            fragment.adapter?.taxProgressBar?.visibility =
                View.INVISIBLE

            fragment.adapter?.vatIdInputText?.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                fragment.requireContext().resources.getDrawable(R.drawable.ic_check_gray_24dp),
                null)

            // The button is enabled on the VAT result alone, even if the tax number check failed
            // earlier.
            fragment.adapter?.btnSaveStep3?.isEnabled = true
            fragment.adapter?.holderStep3?.isValidVat = true
        } else {
            fragment.adapter?.vatIdInputLayout?.error = it.message
            fragment.adapter?.taxProgressBar?.visibility =
                View.INVISIBLE
            fragment.adapter?.vatIdInputText?.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                null,
                null
            )
            fragment.adapter?.btnSaveStep3?.isEnabled = false
            fragment.adapter?.holderStep3?.isValidVat = false
        }
    }

}

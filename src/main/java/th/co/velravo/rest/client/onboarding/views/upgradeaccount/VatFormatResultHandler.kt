/*
 * Runs the first of two VAT ID checks on step 3. When the format is valid, it passes the current
 * VAT field text and the account to presenter.checkValidVat, along with a VatValidationCallback
 * that applies the final result. The spinner therefore stays visible until that callback runs.
 * When the format is invalid, or the call throws IOException, it shows an error, hides the
 * spinner, clears the icon, disables saving and sets isValidVat to false.
 */
package th.co.velravo.rest.client.onboarding.views.upgradeaccount

import android.view.View

import java.io.IOException

import th.co.velravo.rest.model.onboarding.CheckFormatVatTinResponse

class VatFormatResultHandler(private val fragment: UpgradeAccountFragment): (CheckFormatVatTinResponse) -> Unit {
    override fun invoke(it: CheckFormatVatTinResponse) {
        if (it.valid) {
            // Only an IOException thrown while checkValidVat is being called is caught here.
            try {
                // Format is fine, so let the presenter validate the VAT ID itself
                fragment.presenter?.checkValidVat(fragment.account, fragment.adapter?.vatIdInputText?.text.toString(), VatValidationCallback(fragment))
            } catch (e: IOException) {
                fragment.adapter?.vatIdInputLayout?.error = "Please try again"
                // The tax number and VAT checks share this spinner.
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

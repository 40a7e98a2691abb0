/*
 * Handles the tax form in the third stepper. Valid input is saved as a customer record, while
 * invalid input triggers format rechecks and an email error message.
 */
package th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter

import de.miverix.android.R

import th.co.velravo.rest.model.customer.Customer

internal class TaxInfoSaveAction(private val adapter: UpgradeAccountAdapter, private val viewHolder: UpgradeAccountViewHolder.UpgradeAccountStepper3) : (Boolean) -> Unit {
    override fun invoke(isValid: Boolean) {
        if (isValid) {
            // The customer is built from the account's customer id, with the four tax fields
            // copied in from the inputs.
            val customer = Customer(adapter.account.customerId).apply {
                vat = viewHolder.vatIdInputText.text.toString()
                tin = viewHolder.taxNumberInputText.text.toString()
                recipientCode = viewHolder.recipientCodeInputText.text.toString()
                certifiedEmail = viewHolder.certifiedEmailInputText.text.toString()
            }
            adapter.actionListener?.saveTaxInfomation(customer)
        } else {
            if (viewHolder.vatIdInputText.text?.isNotEmpty() == true) {
                // Any pending VAT format check is removed before a new one starts, and an empty
                // field is not rechecked. The tax number below is handled the same way.
                adapter.actionListener?.removeRunnableFormatVat()
                adapter.actionListener?.checkFormatVat()
            }
            if (viewHolder.taxNumberInputText.text?.isNotEmpty() == true) {
                adapter.actionListener?.removeRunnableFormatTin()
                adapter.actionListener?.checkFormatTin()
            }
            if (adapter.isEmailValid(viewHolder.certifiedEmailInputText.text.toString())) {
                viewHolder.certifiedEmailInputLayout.error = null
            } else {
                viewHolder.certifiedEmailInputLayout.error = adapter.context.getString(R.string.reachability_email_error_text)
            }
        }
    }
}

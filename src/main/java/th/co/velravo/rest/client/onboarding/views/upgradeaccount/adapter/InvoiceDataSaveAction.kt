/*
 * Gathers the invoice contact form of the second stepper after validation succeeds and passes it
 * to the adapter's action listener in one call. Nothing happens when validation fails or no
 * listener is set.
 */
package th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter

import th.co.velravo.rest.client.account.utils.DisplayNameUtils

internal class InvoiceDataSaveAction(
    private val adapter: UpgradeAccountAdapter,
    private val viewHolder: UpgradeAccountViewHolder.UpgradeAccountStepper2,
) : (Boolean) -> Unit {
    override fun invoke(isValid: Boolean) {
        if (isValid) {
            adapter.actionListener?.let { listener ->
                val companyName = viewHolder.companyChip.text.toString()
                // The salutation dropdown holds display text, which is turned into a contact type
                // using the adapter's context.
                val contactType = DisplayNameUtils.getSalutationType(
                    adapter.context,
                    viewHolder.salutationFormatDropdown.text.toString(),
                )
                val firstName = viewHolder.firstnameInputText.text.toString()
                val lastName = viewHolder.lastnameInputText.text.toString()
                // The address field's text may be null, so it falls back to an empty string.
                val street = viewHolder.addressInputLayout.text.orEmpty()
                val city = viewHolder.cityDropdown.text.toString()
                val country = viewHolder.ccp.selectedCountryNameCode
                val zip = viewHolder.zipInputText.text.toString()
                val email = viewHolder.emailInputText.text.toString()
                // The phone value is the full number reported by the phone field, not its raw
                // text.
                val phone = viewHolder.autoCompletePhoneNumber.getFullNumber()
                listener.saveInvoiceData(
                    companyName,
                    contactType,
                    firstName,
                    lastName,
                    street,
                    city,
                    country,
                    zip,
                    email,
                    phone,
                )
            }
        }
    }
}

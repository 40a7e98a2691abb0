/*
 * Callback taking a boolean. When the value is true, it copies every field of the invoice form
 * into a new billing address on a new customer and hands that customer to the presenter's
 * updateCustomer. A false value does nothing.
 */
package th.co.velravo.rest.client.settings.invoicedata

import th.co.velravo.rest.client.account.utils.DisplayNameUtils
import th.co.velravo.rest.model.customer.BillingAddress
import th.co.velravo.rest.model.customer.Customer

internal class SaveCustomerOnCheck(private val fragment: InvoiceDataFragment) :
    (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        if (checked) {
            // The address and the customer are each created from the account's customerId alone
            // and filled only from the form. Any billing field not set below keeps the
            // constructor's default.
            val billingAddress = BillingAddress(
                fragment.account.customerId,
            )
            billingAddress.companyName =
                fragment.binding.content.companyChip.text.toString()
            // The dropdown's displayed text is turned into a salutation type through
            // DisplayNameUtils with the fragment's context.
            billingAddress.salutationType = DisplayNameUtils.getSalutationType(
                fragment.requireContext(),
                fragment.binding.content.salutationFormatDropdown.text.toString(),
            )
            billingAddress.firstName =
                fragment.binding.content.firstnameInputText.text.toString()
            billingAddress.lastName =
                fragment.binding.content.lastnameInputText.text.toString()
            billingAddress.street =
                fragment.binding.content.streetInputLayout.text
            billingAddress.city =
                fragment.binding.content.cityDropdown.text.toString()
            billingAddress.countryCode =
                fragment.binding.content.ccp.selectedCountryNameCode
            billingAddress.zipCode =
                fragment.binding.content.zipInputText.text.toString()
            billingAddress.email =
                fragment.binding.content.emailInputText.text.toString()
            billingAddress.phoneNumber =
                fragment.binding.content.autoCompletePhoneNumber.getFullNumber()
            val customer = Customer(
                fragment.account.customerId,
            )
            customer.billingAddress = billingAddress
            // With no presenter attached, the save is skipped without notice. The third argument
            // is read from the same-data checkbox at this moment, not taken from checked, and it
            // later goes into the analytics event.
            fragment.presenter?.updateCustomer(
                fragment.account,
                customer,
                fragment.binding.content.checkBoxSameData.isChecked,
            )
        }
    }
}

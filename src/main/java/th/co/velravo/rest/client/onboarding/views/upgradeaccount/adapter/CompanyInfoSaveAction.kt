/*
 * Collects the company form of the first stepper once validation passes. It hands the form to the
 * adapter's action listener as one save call.
 */
package th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter

import android.util.Log

internal class CompanyInfoSaveAction(
    private val adapter: UpgradeAccountAdapter,
    private val viewHolder: UpgradeAccountViewHolder.UpgradeAccountStepper1,
) : (Boolean) -> Unit {
    override fun invoke(isValid: Boolean) {
        if (isValid) {
            // The typed street is kept on the adapter even when no listener is set.
            adapter.step1Address = viewHolder.streetInputLayout.binding.streetAutoComplete.text.toString()
            Log.d("Test", viewHolder.streetInputLayout.binding.streetAutoComplete.text.toString())
            adapter.actionListener?.let { listener ->
                val isNewCompany = adapter.companyInformation == null
                val companyName = viewHolder.companyChip.text.toString()
                // The dropdown shows a description, so the code is found by matching that text
                // among the filtered legal forms. No match, or no legal-form adapter, yields an
                // empty code.
                val companyType = adapter.legalFormAdapter?.filteredLegalForms?.firstOrNull { it.description == viewHolder.companyTypeDropdown.text.toString() }?.code ?: ""
                val street = viewHolder.streetInputLayout.text.orEmpty()
                val city = viewHolder.cityDropdown.text.toString()
                val country = viewHolder.ccp.selectedCountryNameCode
                val zip = viewHolder.zipInputText.text.toString()
                val email = viewHolder.emailInputText.text.toString()
                val phone = viewHolder.autoCompletePhoneNumber.getFullNumber()
                val boss = viewHolder.directorInputText.text.toString()
                listener.saveCompanyInfo(
                    isNewCompany,
                    companyName,
                    companyType,
                    street,
                    city,
                    country,
                    zip,
                    email,
                    phone,
                    boss,
                )
            }
        }
    }
}

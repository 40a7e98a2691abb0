/*
 * Runs when the user answers the save prompt for the company information card. On confirm it
 * copies the card's fields into a new contract address, customer and company information. It
 * stores the additional street, state, commune and district text in local preferences keyed by the
 * user account id. It then hands the models and the save button to the adapter's action listener.
 * On decline it only hides the loading shown at the start.
 */
package th.co.velravo.rest.client.onboarding.views.aboutyourcompany.adapter

import th.co.velravo.rest.model.customer.ContractAddress
import th.co.velravo.rest.model.customer.Customer
import th.co.velravo.rest.model.onboarding.CompanyInformation

class SaveCompanyInformation(
    private val viewHolder: AboutYourCompanyViewHolder.CompanyInformation,
    private val adapter: AboutYourCompanyAdapter,
    private val viewType: Int,
    private val position: Int) : (Boolean) -> Unit
{
    override fun invoke(isConfirmedSave: Boolean) {
        // Loading starts before the answer is checked, so the decline branch below has to hide it
        // again.
        viewHolder.saveBtn.showLoading()
        if (true == isConfirmedSave)
        {
            val contractAddress = ContractAddress(adapter.account.customerId)
            contractAddress.companyName = viewHolder.companyChip.text.toString()
            contractAddress.street = viewHolder.streetInputLayout.text
            contractAddress.city = viewHolder.cityDropdown.text.toString()
            contractAddress.countryCode = viewHolder.ccp.selectedCountryNameCode
            contractAddress.zipCode = viewHolder.zipInputText.text.toString()
            contractAddress.email = viewHolder.emailInputText.text.toString()
            contractAddress.phoneNumber = viewHolder.autoCompletePhoneNumber.getFullNumber()
            val customer = Customer(adapter.account.customerId)
            customer.companyName = viewHolder.companyChip.text.toString()
            // The legal form code is found by matching the dropdown's shown description against
            // the adapter's filtered list. With no match, or no legal form adapter, the code is
            // null. The same lookup fills the company information below.
            customer.legalForm = adapter.legalFormAdapter?.filteredLegalForms?.firstOrNull { legalForm ->
                legalForm.description == viewHolder.companyTypeDropdown.text.toString()
            }?.code
            customer.contractAddress = contractAddress

            val companyInformation = CompanyInformation(null)
            companyInformation.attorney = viewHolder.directorInputText.text.toString()
            companyInformation.companyLegalForm = adapter.legalFormAdapter?.filteredLegalForms?.firstOrNull { legalForm ->
                legalForm.description == viewHolder.companyTypeDropdown.text.toString()
            }?.code


            //Save additional address information
            adapter.localPref.savePreference(adapter.account.userAccountId
                , "PREF_COMPANY_STREET_ADDITIONAL"
                , viewHolder.additionalStreetInputText.text.toString()
                , {
                }
            )
            //Save state information
            adapter.localPref.savePreference(adapter.account.userAccountId
                , "PREF_COMPANY_STATE"
                , viewHolder.stateInputText.text.toString()
                , {
                }
            )
            //Save commune information
            adapter.localPref.savePreference(adapter.account.userAccountId
                , "PREF_COMPANY_COMMUNE"
                ,viewHolder.communeInputText.text.toString()
                , {
                }
            )
            //Save district information
            adapter.localPref.savePreference(adapter.account.userAccountId
                , "PREF_COMPANY_DISTRICT"
                , viewHolder.districtNameInputText.text.toString()
                , {
                }
            )
            // The four preference writes above pass empty callbacks, so nothing here acts on their
            // outcome. The district key is the one DistrictTextWatcher reads back to compare with
            // its input.
            adapter.actionListener?.updateCompanyInformationAndCustomer(
                viewType,
                position,
                companyInformation,
                customer,
                viewHolder.saveBtn
            )
        } else {
            viewHolder.saveBtn.hideLoading()
        }
    }
}

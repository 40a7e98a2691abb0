/*
 * Fills the company-information card, preferring the customer's contract-address data and falling
 * back to account data or fixed defaults. The additional street, state, commune and district
 * fields are each filled by a separate preference lookup, keyed by the user account id, that
 * passes its result to a small setter callback. Last, the address now shown in the fields is
 * geocoded, and if a position is found the map is centred there and given a click callback.
 */
package th.co.velravo.rest.client.onboarding.views.aboutyourcompany.adapter

import android.annotation.SuppressLint
import th.co.velravo.rest.client.preferences.data.LocalPreference

class CompanyInformationBindCallback(
    private val viewHolder: AboutYourCompanyViewHolder.CompanyInformation?,
    private val adapter: AboutYourCompanyAdapter
) : (LocalPreference) -> Unit {
    @SuppressLint("SetTextI18n")
    override fun invoke(it: LocalPreference) {
        // The customer's company name takes precedence; the preference value passed in is used
        // only when that name is null.
        viewHolder?.companyChip?.setText(adapter.customer?.contractAddress?.companyName ?: it.value)
        // Shows the description of the filtered legal form whose code equals the customer's; with
        // no match or no legal-form adapter, the fixed label is used.
        viewHolder?.companyTypeDropdown?.setText( adapter.legalFormAdapter?.filteredLegalForms?.find { it.code == adapter.customer?.legalForm }?.description
            ?: "Ltd. & Co. KG")
        viewHolder?.streetInputLayout?.text = adapter.customer?.contractAddress?.street
        viewHolder?.streetInputLayout?.setCanShowDropdown(false)

        adapter.localPref.getPreference(
            adapter.account.userAccountId,
            "PREF_COMPANY_STREET_ADDITIONAL", "", AdditionalStreetPreferenceCallback(viewHolder))

        viewHolder?.ccp?.setCountryForNameCode(adapter.customer?.contractAddress?.countryCode
            ?: "de")
        viewHolder?.zipInputText?.setText(adapter.customer?.contractAddress?.zipCode)
        // A null or empty city is replaced by the adapter's base city for the given key.
        viewHolder?.cityDropdown?.setText(
            if (adapter.customer?.contractAddress?.city.isNullOrEmpty()) adapter.getBaseCity("miverix")
            else adapter.customer?.contractAddress?.city
        )
        adapter.localPref.getPreference(
            adapter.account.userAccountId,
            "PREF_COMPANY_STATE", "", StatePreferenceCallback(viewHolder))
        adapter.localPref.getPreference(
            adapter.account.userAccountId,
            "PREF_COMPANY_COMMUNE", "", CommunePreferenceCallback(viewHolder))
        adapter.localPref.getPreference(
            adapter.account.userAccountId,
            "PREF_COMPANY_DISTRICT", "",
            DistrictPreferenceCallback(viewHolder)
        )

        viewHolder?.emailInputText?.setText(adapter.customer?.contractAddress?.email
            ?: adapter.account.email)

        viewHolder?.directorInputText?.setText(
            adapter.companyInformation?.attorney ?: (adapter.account.firstName + " " + adapter.account.lastName)
        )
        // Takes the first non-null of phone, mobile and account mobile; if all three are null, the
        // phone field is left unchanged.
        val number = adapter.customer?.contractAddress?.phoneNumber
            ?: adapter.customer?.contractAddress?.mobileNumber
            ?: adapter.account.mobile
        number?.let {
            viewHolder?.autoCompletePhoneNumber?.setTextNumberWithCountryCode(it)
        }

        // Fall back to city and country when the full address can't be located
        val newAddressLatLng = adapter.getLocationFromAddress(viewHolder?.companyChip?.text.toString() + ", " + viewHolder?.streetInputLayout?.text.toString()
                + ", " + viewHolder?.additionalStreetInputText?.text + ", " + viewHolder?.cityDropdown?.text + ", " + viewHolder?.ccp?.selectedCountryName + ", " + viewHolder?.zipInputText?.text)
            ?: adapter.getLocationFromAddress(viewHolder?.cityDropdown?.text.toString() + ", " + viewHolder?.ccp?.selectedCountryName)
        // The safe call skips its arguments when viewHolder is null, so the !! is only evaluated
        // on a non-null holder.
        if (newAddressLatLng != null) {
            viewHolder?.setMapLocation(newAddressLatLng, CompanyMapReadyCallback(adapter, viewHolder!!))
        }
    }
}

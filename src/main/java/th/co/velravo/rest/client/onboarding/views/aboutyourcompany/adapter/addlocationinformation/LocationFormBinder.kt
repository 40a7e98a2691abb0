/*
 * Fills an address form row from the adapter's stored company location, falling back to the
 * customer's contract address and then to a base city, and then geocodes the shown address for the
 * map. If the full address cannot be geocoded, it retries with city and country only. Any point
 * found goes to the adapter's address holder together with a MapReadyCallback. Last, the same-data
 * switch mirrors whether the company-information module is completed.
 */
package th.co.velravo.rest.client.onboarding.views.aboutyourcompany.adapter.addlocationinformation

import th.co.velravo.rest.client.preferences.data.LocalPreference

internal class LocationFormBinder(
    private val viewHolder: AddLocationInformationViewHolder.AddEditLocationAddress?,
    private val adapter: AddLocationInformationAdapter
) : (LocalPreference) -> Unit {

    override fun invoke(pref: LocalPreference) {
        with(viewHolder) {
            this?.streetInputLayout?.text = adapter.companyLocation?.address ?: adapter.customer?.contractAddress?.street
            this?.streetInputLayout?.setCanShowDropdown(false)
            this?.locationAdditionalStreetInputText?.setText(adapter.companyLocation?.addressAdditional)
            this?.ccp?.setCountryForNameCode(adapter.companyLocation?.country?.let { adapter.getCountryCode(it) } ?: adapter.customer?.contractAddress?.countryCode)
            // The city comes from the company location, else from the contract address, and the
            // base city is used only when that result is null or empty; for example, a null
            // company city with an empty contract city shows the base city.
            this?.cityDropdown?.setText(if (!(adapter.companyLocation?.city ?: adapter.customer?.contractAddress?.city).isNullOrEmpty()) adapter.companyLocation?.city ?: adapter.customer?.contractAddress?.city else adapter.getBaseCity("miverix"))
            this?.zipInputText?.setText(adapter.companyLocation?.zip ?: adapter.customer?.contractAddress?.zipCode)
            this?.stateInputText?.setText(adapter.companyLocation?.federalState)
            this?.communeInputText?.setText(adapter.companyLocation?.commune)
            this?.districtNameInputText?.setText(adapter.companyLocation?.district)

            var cityBase: CharSequence? = this?.cityDropdown?.text ?: adapter.getBaseCity("miverix")
            // The geocoding query is built from the values just set on the form, not from the
            // adapter's model, so it reflects any fallbacks chosen above.
            var geoPoints = adapter.getLocationFromAddress(this?.streetInputLayout?.text
                .toString() + ", " + this?.locationAdditionalStreetInputText?.text
                .toString() + ", " + cityBase
                    + ", " + this?.ccp?.selectedCountryName + ", " + this?.zipInputText?.text.toString())

            // Fall back to locating by city and country only
            if (geoPoints == null) {
                cityBase = this?.cityDropdown?.text ?: adapter.getBaseCity("miverix")
                geoPoints = adapter.getLocationFromAddress(cityBase.toString() + ", " + this?.ccp?.selectedCountryName)
            }

            geoPoints?.let {
                adapter.holderAddress?.setMapLocation(it, MapReadyCallback(
                    adapter,
                    this
                ))
            }

            this?.switchSameData?.let {
                val address = adapter.onboardingModule.modules.firstOrNull {
                    it.name == "OAM_COMPANY_INFORMATION"
                }
                // The null-safe equals gives false when no module with that name exists, which
                // leaves the switch unchecked.
                it.isChecked = address?.status.equals("COMPLETED")
            }
        }
    }
}

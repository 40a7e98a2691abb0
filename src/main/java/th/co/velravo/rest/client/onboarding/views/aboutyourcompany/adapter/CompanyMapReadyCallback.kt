package th.co.velravo.rest.client.onboarding.views.aboutyourcompany.adapter

import com.google.android.gms.maps.model.LatLng

class CompanyMapReadyCallback(
    private val adapter: AboutYourCompanyAdapter,
    private val viewHolder: AboutYourCompanyViewHolder.CompanyInformation
) : AboutYourCompanyViewHolder.CompanyInformation.OnMapReadyCallback {

    override fun onMapClick(clickPointLatLng: LatLng) {
        val company = viewHolder.companyChip?.text
        val streetName = viewHolder.streetInputLayout?.text
        val streetNumber = viewHolder.additionalStreetInputText?.text
        val city = viewHolder.cityDropdown?.text
        val country = viewHolder.ccp?.selectedCountryName
        val zipCode = viewHolder.zipInputText?.text

        // Order is company, street, additional street, city, country, zip; null fields appear as
        // the text "null".
        val fullAddress = "$company, $streetName, $streetNumber, $city, $country, $zipCode"
        var addressLatLng = adapter.getLocationFromAddress(fullAddress)

        // Fall back to city and country when the full address can't be located
        if (addressLatLng == null) {
            val cityAddress = "${viewHolder.cityDropdown?.text}, ${viewHolder.ccp?.selectedCountryName}"
            addressLatLng = adapter.getLocationFromAddress(cityAddress)
        }

        // The listener receives the company label and the located position, or the tapped point
        // when neither lookup finds one; with no listener nothing is launched.
        adapter.actionListener?.launchMapActivityCompany(viewHolder.companyChip.text.toString(), addressLatLng ?: clickPointLatLng)
    }
}

package th.co.velravo.rest.client.onboarding.views.aboutyourcompany.adapter.addlocationinformation

import com.google.android.gms.maps.model.LatLng

/**
 * A tap on the location form's map opens the map screen at the form's address (or, when that
 * can't be located, at its city and country).
 */
internal class MapReadyCallback(
    private val adapter: AddLocationInformationAdapter,
    private val viewHolder: AddLocationInformationViewHolder.AddEditLocationAddress?
) : AddLocationInformationViewHolder.AddEditLocationAddress.OnMapReadyCallback {

    override fun onMapClick(latlng: LatLng) {
        val address = "${viewHolder?.streetInputLayout?.text}, ${viewHolder?.locationAdditionalStreetInputText?.text}, " +
            "${viewHolder?.cityDropdown?.text}, ${viewHolder?.ccp?.selectedCountryName}, ${viewHolder?.zipInputText?.text}"
        val location = adapter.getLocationFromAddress(address)
            ?: adapter.getLocationFromAddress("${viewHolder?.cityDropdown?.text}, ${viewHolder?.ccp?.selectedCountryName}")
            ?: latlng
        adapter.actionListener?.startMapActivity(location)
    }
}

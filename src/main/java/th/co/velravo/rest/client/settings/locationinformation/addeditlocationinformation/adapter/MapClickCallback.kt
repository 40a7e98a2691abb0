package th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.adapter

import com.google.android.gms.maps.model.LatLng

/**
 * Opens the map screen at a position geocoded by the adapter from the typed address.
 */
internal class MapClickCallback(
    private val adapter: AddEditLocationAdapter,
    private val address: AddEditLocationViewHolder.AddEditLocationAddress?
) : AddEditLocationViewHolder.AddEditLocationAddress.OnMapReadyCallback {

    override fun onMapClick(latlng: LatLng) {
        // Street, additional street, city, country and zip, in that order and joined by ", ", form
        // one lookup query.
        var addressString =
            (address?.streetInputLayout?.text?.toString() + ", " + address?.locationAdditionalStreetInputText?.text?.toString()
                    + ", " + address?.cityDropdown?.text?.toString() + ", "
                    + address?.ccp?.selectedCountryName + ", " + address?.zipInputText?.text?.toString())

        var latLng = addressString.let { adapter.getLocationFromAddress(it) }

        // Fall back to a coarser city/country lookup when the full address can't be resolved
        if (latLng == null) {
            addressString =
                (address?.cityDropdown?.text?.toString() + ", " + address?.ccp?.selectedCountryName)

            latLng = addressString.let { adapter.getLocationFromAddress(it) }
        }

        // Gets the full-address result when it resolved, otherwise the city and country result,
        // otherwise the tapped point.
        adapter.actionListener?.startMapActivity(
            adapter.locationNameInputText?.text.toString(),
            latLng ?: latlng
        )
    }
}

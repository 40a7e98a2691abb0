/*
 * Turns a tap on the location map into opening the map screen, passing the current location name
 * text and the tapped coordinates to the fragment.
 */
package th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation

import com.google.android.gms.maps.model.LatLng
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.adapter.AddEditLocationViewHolder

class LocationMapClickCallback(private val owner: AddEditLocationInformationFragment): AddEditLocationViewHolder.AddEditLocationAddress.OnMapReadyCallback {

    override fun onMapClick(latlng: LatLng) {
        owner.run {
            // If the adapter or its input field is missing, toString on null yields the text
            // "null" as the name.
            val name = adapter?.locationNameInputText?.text.toString()
            lunchMapActivity(name, latlng)
        }
    }
}

// Stand-in for com.google.android.libraries.places.api.model.Place (Google Places SDK, not usable here): a
// place and the fields asked for (the others stay null).
package com.google.android.libraries.places.api.model

import com.google.android.gms.maps.model.LatLng

class Place(
    val id: String? = null,
    val name: String? = null,
    val address: String? = null,
    val latLng: LatLng? = null,
    val addressComponents: AddressComponents? = null,
) {
    enum class Field { ID, NAME, ADDRESS, LAT_LNG, ADDRESS_COMPONENTS }
}

package th.co.velravo.rest.client.settings.locationinformation

import android.location.Address
import android.location.Geocoder
import android.os.Build
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stand-in for the device's geocoding provider (an outside service this host lacks; the host would
 * wait 60 s for each answer): as on a device without one, every address or position lookup fails
 * at once with "Service not Available". A test that plays a device with one puts the addresses it
 * knows in [places] (and empties it after): a name lookup then finds those whose street (the
 * address line up to its first comma) the name holds or holds the name (a typed part of it), a
 * position lookup the nearest ones.
 * Registered for every test in robolectric.properties (one sandbox).
 */
@Implements(Geocoder::class)
class GeocodingService {

    @Implementation(minSdk = Build.VERSION_CODES.TIRAMISU)
    protected fun getFromLocationName(name: String, maxResults: Int, lowerLeftLatitude: Double, lowerLeftLongitude: Double,
                                      upperRightLatitude: Double, upperRightLongitude: Double, listener: Geocoder.GeocodeListener) {
        if (places.isEmpty()) listener.onError(NOT_AVAILABLE)
        else listener.onGeocode(places.filter { it.getAddressLine(0).substringBefore(",").let { street -> name.contains(street) || street.contains(name) } }.take(maxResults))
    }

    @Implementation(minSdk = Build.VERSION_CODES.TIRAMISU)
    protected fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int, listener: Geocoder.GeocodeListener) {
        if (places.isEmpty()) listener.onError(NOT_AVAILABLE)
        else listener.onGeocode(places.sortedBy { Math.hypot(it.latitude - latitude, it.longitude - longitude) }.take(maxResults))
    }

    companion object {
        const val NOT_AVAILABLE = "Service not Available"
        val places = mutableListOf<Address>()
    }
}

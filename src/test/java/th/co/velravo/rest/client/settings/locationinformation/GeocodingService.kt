package th.co.velravo.rest.client.settings.locationinformation

import android.location.Geocoder
import android.os.Build
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stand-in for the device's geocoding provider (an outside service this host lacks; the host would
 * wait 60 s for each answer): as on a device without one, every address or position lookup fails
 * at once with "Service not Available". Registered for every test in robolectric.properties (one sandbox).
 */
@Implements(Geocoder::class)
class GeocodingService {

    @Implementation(minSdk = Build.VERSION_CODES.TIRAMISU)
    protected fun getFromLocationName(name: String, maxResults: Int, lowerLeftLatitude: Double, lowerLeftLongitude: Double,
                                      upperRightLatitude: Double, upperRightLongitude: Double, listener: Geocoder.GeocodeListener) {
        listener.onError(NOT_AVAILABLE)
    }

    @Implementation(minSdk = Build.VERSION_CODES.TIRAMISU)
    protected fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int, listener: Geocoder.GeocodeListener) {
        listener.onError(NOT_AVAILABLE)
    }

    companion object {
        const val NOT_AVAILABLE = "Service not Available"
    }
}

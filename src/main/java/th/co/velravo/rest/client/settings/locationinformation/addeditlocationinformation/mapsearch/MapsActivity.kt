/*
 * Lets the user pick a place on a Google map and hands its name, street, city, country, postal
 * code and coordinates back to the calling activity as the result. Three sources fill the same
 * address fields: a Places autocomplete selection, reverse geocoding of the camera centre when the
 * camera stops, and a position passed in through intent extras. Each source then calls
 * updateBottomContent, which shows the values and wires the button that packs them into the result
 * intent. The isClickSearch flag makes the next camera-idle event after a move to a chosen place
 * skip geocoding, so that place's data is kept. mMap is only assigned in onMapReady, after
 * getMapAsync completes.
 */
package th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.mapsearch

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.SearchView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AddressComponents
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.libraries.places.widget.AutocompleteSupportFragment
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import de.miverix.android.R
import de.miverix.android.databinding.MapLocationActivityBinding
import java.io.IOException
import java.util.Locale

/**
 * Hosts the map, the autocomplete widget and the bottom panel, and reports the chosen place
 * through setResult.
 */
class MapsActivity : FragmentActivity(), OnMapReadyCallback,
    LocationListener {
    private lateinit var binding: MapLocationActivityBinding
    private lateinit var mMap: GoogleMap
    /**
     * The selection state shared by every source and read only when the result is built. The
     * strings start empty, so the result never carries null for them.
     */
    private var nameLocation: String = ""
    private var address: String = ""
    private var addressComponents: AddressComponents? = null
    private var street: String = ""
    private var city: String = ""
    private var country: String = ""
    private var zip: String = ""
    private var mapLat = 0.0
    private var mapLng = 0.0

    // search
    private var searchView: SearchView? = null
    var placesClient: PlacesClient? = null
    /**
     * The same keys are used to read the incoming extras (name, latitude, longitude) and to write
     * the result extras.
     */
    companion object {
        const val MAP_NAME = "map_name"
        const val MAP_STREET = "map_street"
        const val MAP_CITY = "map_city"
        const val MAP_COUNTRY = "map_country"
        const val MAP_ZIP = "map_zip"
        const val MAP_LAT = "map_lat"
        const val MAP_LNG = "map_lng"
        /**
         * Used for every animated move. onLocationChanged uses the fixed zoom 11 instead.
         */
        private const val DEFAULT_ZOOM = 16f
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MapLocationActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The launcher is registered in onCreate because the Activity Result API requires
        // registration before the activity is started. Only a grant leads anywhere, to centring on
        // the device; a denial does nothing.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                updateLocationUI()
            }
        }
        val mapFragment = supportFragmentManager
            .findFragmentById(R.id.map) as SupportMapFragment
        // onMapReady is called later, once the map exists.
        mapFragment.getMapAsync(this)
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        findViewById<View>(R.id.floating_close_button).also {
            it as FloatingActionButton
            it.setOnClickListener {
                finish()
            }
        }
        findViewById<View>(R.id.floating_find_my_location_button).also {
            it as FloatingActionButton
            it.setOnClickListener {
                // The permission is checked on each tap. If it is granted, the map centres at
                // once; otherwise the request's callback continues the work.
                if ((ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                    updateLocationUI()
                } else {
                    permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                }
            }
        }
        // Places may be initialised only once per process, so this guard lets the activity be
        // recreated without initialising it again.
        if (!Places.isInitialized()) {
            Places.initialize(applicationContext,getString(R.string.google_api_key))
        }

        placesClient = Places.createClient(this)
        val autocompleteFragment = supportFragmentManager
            .findFragmentById(R.id.place_autocomplete_fragment) as AutocompleteSupportFragment

        // Only these fields are filled on the Place passed to onPlaceSelected. The non-null
        // assertions below rely on LAT_LNG being in this list.
        autocompleteFragment.setPlaceFields(listOf(
            Place.Field.ID,
            Place.Field.NAME,
            Place.Field.ADDRESS,
            Place.Field.LAT_LNG,
            Place.Field.ADDRESS_COMPONENTS))

        autocompleteFragment.setOnPlaceSelectedListener(object :
            PlaceSelectionListener {
            override fun onPlaceSelected(place: Place) {
                var addressTV = place.address?.toString()
                val latLng = place.latLng!!
                val latitude = latLng.latitude
                val longitude = latLng.longitude
                val currentLocation = LatLng(latitude, longitude)
                // This is set before animateCamera, so the idle event that the animation ends with
                // is consumed and does not replace this place's data with a geocoder result.
                isClickSearch = true
                if( mCurrLocationMarker != null ) mCurrLocationMarker!!.remove()
                mMap.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        currentLocation, DEFAULT_ZOOM)
                )
                nameLocation = place.name ?: ""
                address = place.address ?: ""
                addressComponents = place.addressComponents
                mapLat = place.latLng!!.latitude
                mapLng = place.latLng!!.longitude

                var streetNumber = ""
                var streetName = ""
                // a locality takes precedence; the district is only used while no city has been set
                var isCityNotSet = true

                // Only each component's first type chooses its slot. Components whose first type
                // is not listed here are ignored. For example, route "Main Street" and
                // street_number "12" give street "Main Street 12".
                place.addressComponents?.asList()?.forEach { addressItem ->
                    val types = addressItem.types
                    val address = addressItem.name
                    Log.d("Map", "$types:$address")
                    when (addressItem.types[0]) {
                        "street_number" -> streetNumber = addressItem.name

                        "route" -> streetName = addressItem.name

                        "locality" -> {
                            city = addressItem.name ?: ""
                            isCityNotSet = false
                        }

                        "administrative_area_level_2" -> if (isCityNotSet) {
                            city = addressItem.name
                            isCityNotSet = false
                        }

                        "country" -> country = addressItem.name

                        "postal_code" -> zip = addressItem.name
                    }
                }
                // Name comes before number. If neither is found, street is a single space.
                street = "$streetName $streetNumber"
                updateBottomContent()
            }

            // Failures are only logged, and the fields and the panel stay as they were.
            override fun onError(status: Status) {
                Log.d("Map", status.toString())
            }
        })

    }



    /**
     * Sets up the map once it exists. It may show the passed-in place, enables the my-location
     * layer when allowed, and installs the camera listeners that drive reverse geocoding.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        if (mCurrLocationMarker != null) {
            mCurrLocationMarker!!.remove()
        }

        // The initial place comes from the extras. The camera moves to it only when a name was
        // passed as well.
        val mapName = intent.extras?.getString(MAP_NAME)
        val mLat: Double? = intent.extras?.getDouble(MAP_LAT)
        val mLng: Double? = intent.extras?.getDouble(MAP_LNG)

        if (mLat != null && mLng != null) {
            if (mapName != null) {
                val latLng = LatLng(mLat, mLng)
                val markerOptions = MarkerOptions()
                markerOptions.position(latLng)
                markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, DEFAULT_ZOOM))
                // The passed position is geocoded right away, and the flag stops the idle event at
                // the end of the animation from geocoding it a second time.
                onMapGetGeo(LatLng(mLat, mLng))
                isClickSearch = true
            }
        }

        // From API 23 on, location is a runtime permission. Below that, it is granted at install,
        // so the layer is enabled without a check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
            ) {
                mMap.isMyLocationEnabled = true
            }
        } else mMap.isMyLocationEnabled = true


        mMap.setOnCameraMoveListener {
            Log.d("Map ", "Camera move")
         }

        // Each stop after the user drags the map reverse-geocodes the new centre. A stop that
        // follows a search or a passed-in place only clears the flag.
        mMap.setOnCameraIdleListener {
            Log.d("Map ", "Camera stop")
            if(!isClickSearch){
                val target = mMap.cameraPosition.target
                onMapGetGeo(target)
            } else {
                isClickSearch = false
            }

        }
    }
    private var isClickSearch = false
    /**
     * Moves the current marker, if there is one, to the target and replaces the selection with the
     * address found there, named "Marked Location".
     */
    private fun onMapGetGeo(target: LatLng) {
        if (mCurrLocationMarker != null) {
            mCurrLocationMarker!!.setPosition(target)
        }
        val geocoder = Geocoder(applicationContext, Locale.getDefault())
        try {
            // Asks for at most one result. No match (a null or empty list) leaves all fields and the
            // bottom panel unchanged. Only IOException is caught, and it is reported with a toast.
            val addressList = geocoder.getFromLocation(target.latitude, target.longitude, 1) ?: emptyList()
            if (addressList.isNotEmpty()) {
                val address = addressList[0]
                Log.d("Map", address.toString())
                // Takes the text before the first comma of the first address line. For example,
                // "12 Main St, Springfield, IL" gives "12 Main St".
                val streetString = address.getAddressLine(0).split(",")[0]
                Log.d("Map", "Street:$streetString")
                Log.d("Map", "City:" + address.locality)
                Log.d("Map", "City:" + address.adminArea)
                Log.d("Map", "City:" + address.subAdminArea)
                Log.d("Map", "Country:" + address.countryName)
                Log.d("Map", "Zip:" + address.postalCode)
                street = address.getAddressLine(0).split(",")[0]
                // The city falls back from locality to subAdminArea, then to an empty string. A
                // missing country or postal code (open water, rural land) becomes an empty string.
                city = address.locality ?: address.subAdminArea ?: ""
                country = address.countryName ?: ""
                zip = address.postalCode ?: ""
                // These are the coordinates of the matched address, not of the camera target, so
                // the result may differ slightly from where the user stopped.
                mapLat = address.latitude
                mapLng = address.longitude
                nameLocation = "Marked Location"
                // Builds the panel text. For example, street "12 Main St", city "Springfield",
                // country "United States" and zip "62701" give "12 Main St, Springfield, United
                // States, 62701".
                this.address = "${address.getAddressLine(0).split(",")[0]}, $city, $country, $zip"
                updateBottomContent()
            }
        } catch (e: IOException) {

            Toast.makeText(applicationContext, "Unable connect to Geocoder", Toast.LENGTH_LONG)
                .show()
        }
    }



    /**
     * Replaces any earlier marker with a green "Current Position" marker. It then jumps the camera
     * there without animation and sets zoom 11.
     */
    override fun onLocationChanged(location: Location) {
        mLastLocation = location
        if (mCurrLocationMarker != null) {
            mCurrLocationMarker!!.remove()
        }

        //Place current location marker
        val latLng = LatLng(location.latitude, location.longitude)
        val markerOptions = MarkerOptions()
        markerOptions.position(latLng)
        markerOptions.title("Current Position")
        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))
        mCurrLocationMarker = mMap.addMarker(markerOptions)

        //move map camera
        mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng))
        mMap.moveCamera(CameraUpdateFactory.zoomTo(11f))

        if (mGoogleApiClient != null) {
            LocationServices.getFusedLocationProviderClient(this)
        }
    }

    /**
     * The one marker that search, geocoding and location updates remove or move. It is only
     * created in onLocationChanged.
     */
    private var mCurrLocationMarker: Marker? = null
    lateinit var mFusedLocationClient: FusedLocationProviderClient
    private lateinit var permissionLauncher: ActivityResultLauncher<String>

    private var mGoogleApiClient: GoogleApiClient? = null
    private lateinit var mLastLocation: Location
    internal lateinit var mLocationRequest: LocationRequest

    /**
     * Centres the map on the newest fix in the result. If the result has no last location, nothing
     * happens.
     */
    private val mLocationCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            val mLatLng = locationResult.lastLocation?.latitude?.let {
                LatLng(
                    locationResult.lastLocation?.latitude!!,
                    locationResult.lastLocation?.longitude!!
                )
            }
            mLatLng?.let { CameraUpdateFactory.newLatLngZoom(it, DEFAULT_ZOOM) }
                ?.let { mMap.animateCamera(it) }
        }
    }

    private var dialog:  BottomSheetDialog? = null
    /**
     * Shows the current name and address. The click listener reads the fields when it is tapped,
     * so changes made after this call still reach the result. Each call replaces the previous
     * listener.
     */
    private fun updateBottomContent() {
        binding.bottomContent.nameLocation.text = nameLocation
        binding.bottomContent.textAddress.text = address
        binding.bottomContent.useLocationBtn.setOnClickListener {
            Log.d("Map", "City $city")
            dialog?.dismiss()
            val resultIntent = Intent()
            resultIntent.putExtra(MAP_NAME, nameLocation)
            resultIntent.putExtra(MAP_STREET, street)
            resultIntent.putExtra(MAP_CITY, city)
            resultIntent.putExtra(MAP_COUNTRY, country)
            resultIntent.putExtra(MAP_ZIP, zip)
            resultIntent.putExtra(MAP_LAT, mapLat)
            resultIntent.putExtra(MAP_LNG, mapLng)
            // Returns RESULT_OK with the values stored as strings and doubles under the companion
            // keys, then closes the activity.
            setResult(RESULT_OK, resultIntent)
            finish()
        }
    }
    /**
     * Both callers reach this only after the fine location permission has been granted.
     */
    @SuppressLint("MissingPermission")
    private fun updateLocationUI(){
        mMap.isMyLocationEnabled = true
        // The cached last location can be null when the device has no recent fix. In that case one
        // fresh fix is requested, and mLocationCallback centres on it.
        mFusedLocationClient.lastLocation.addOnCompleteListener(this) { task: Task<Location> ->
            val location = task.result
            if (location == null) {
                requestNewLocationData()
            } else {
                val mLatLng = LatLng(location.latitude, location.longitude)
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, DEFAULT_ZOOM))
            }
        }
    }
    /**
     * Asks for one high-accuracy update with no delay between updates. Its caller runs on the main
     * thread, so Looper.myLooper() delivers the callback there.
     */
    @SuppressLint("MissingPermission")
    private fun requestNewLocationData() {
        val mLocationRequest = LocationRequest()
        mLocationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        mLocationRequest.interval = 0
        mLocationRequest.fastestInterval = 0
        mLocationRequest.numUpdates = 1
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        mFusedLocationClient.requestLocationUpdates(
            mLocationRequest, mLocationCallback,
            Looper.myLooper()
        )
    }
}

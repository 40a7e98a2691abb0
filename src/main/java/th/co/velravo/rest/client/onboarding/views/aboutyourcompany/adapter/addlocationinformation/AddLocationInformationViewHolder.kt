/*
 * Builds the RecyclerView view holders for a location form with three collapsible sections: an
 * address section with an embedded map, a directions section and an office-hours section. The
 * factory functions inflate each section's layout, and each holder looks up and keeps its child
 * views once, in its init block. Callers set isActive and then call updateView to expand or
 * collapse a section. The address holder also drives its own MapView. Any location requested
 * before the map is ready is held back and replayed once the map arrives.
 */
package th.co.velravo.rest.client.onboarding.views.aboutyourcompany.adapter.addlocationinformation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.hbb20.CountryCodePicker

import de.miverix.android.R

import th.co.velravo.rest.client.onboarding.views.upgradeaccount.AddressAutocomplete

/**
 * Stateless factory namespace, so an adapter can call these builders straight from
 * onCreateViewHolder without holding an instance.
 */
object AddLocationInformationViewHolder {

    /**
     * Inflates with attachToRoot false: the parent only supplies layout params, because
     * RecyclerView attaches item views itself. The context is kept by the holder for
     * MapsInitializer in onMapReady.
     */
    fun buildAddEditLocationAddressViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        context: Context
    ): AddEditLocationAddress {
        return AddEditLocationAddress(
            layoutInflater.inflate(
                R.layout.oba_add_location_address,
                parent,
                false
            ),
            context
        )
    }

    /**
     * Same inflate pattern as the address builder, but without a context, since this holder has no
     * map.
     */
    fun buildAddEditLocationDirectionViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): AddEditLocationDirection {
        return AddEditLocationDirection(
            layoutInflater.inflate(
                R.layout.oba_add_location_direction,
                parent,
                false
            )
        )
    }

    /**
     * Same inflate pattern. The office-hour holder only needs its own views.
     */
    fun buildAddEditLocationOfficeHourViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): AddEditLocationOfficeHour {
        return AddEditLocationOfficeHour(
            layoutInflater.inflate(
                R.layout.oba_add_location_office_hour,
                parent,
                false
            )
        )
    }

    /**
     * The interface is fully qualified because the nested OnMapReadyCallback below has the same
     * simple name but is a different type.
     */
    class AddEditLocationAddress(itemView: View, private val context: Context) :
        RecyclerView.ViewHolder(itemView), com.google.android.gms.maps.OnMapReadyCallback {

        lateinit var mapView: MapView
        lateinit var hintMap: TextView
        lateinit var layoutHeadAddress: LinearLayout
        lateinit var imgHeaderAddress: ImageView
        lateinit var layoutActiveAddress: LinearLayout
        lateinit var layoutCheckboxMakeMain: LinearLayout
        lateinit var checkboxMakeMain: MaterialCheckBox
        lateinit var streetInputLayout: AddressAutocomplete
        lateinit var locationAdditionalStreetInputLayout: TextInputLayout
        lateinit var locationAdditionalStreetInputText: TextInputEditText
        lateinit var layoutCityZip: LinearLayout
        lateinit var zipInputLayout: TextInputLayout
        lateinit var zipInputText: TextInputEditText
        lateinit var cityInputLayout: TextInputLayout
        lateinit var cityDropdown: AutoCompleteTextView
        lateinit var ccp: CountryCodePicker
        lateinit var layoutStateCommune: LinearLayout
        lateinit var stateInputLayout: TextInputLayout
        lateinit var stateInputText: TextInputEditText
        lateinit var communeInputLayout: TextInputLayout
        lateinit var communeInputText: TextInputEditText
        lateinit var districtNameInputLayout: TextInputLayout
        lateinit var districtNameInputText: TextInputEditText
        lateinit var switchSameData: SwitchCompat

        var isInit = false
        /**
         * Expanded state read by updateView. Holders are reused across positions, so the caller
         * must set it on every bind before calling updateView.
         */
        var isActive = false

        /**
         * Assigned only in onMapReady. setMapLocation checks it with isInitialized, but clearView
         * does not, so clearView must only be called after onMapReady has run.
         */
        private lateinit var map: GoogleMap

        // Location requested before the map was ready; applied in onMapReady.
        private var cacheLocation: LatLng? = null
        /**
         * Paired with cacheLocation. Only the latest pending request is kept, because every call
         * made before readiness overwrites both fields.
         */
        private var cacheCallback: OnMapReadyCallback? = null

        init {
            mapView = itemView.findViewById(R.id.map)
            hintMap = itemView.findViewById(R.id.hint_map)
            layoutHeadAddress = itemView.findViewById(R.id.layout_head_address)
            imgHeaderAddress = itemView.findViewById(R.id.img_header_address)
            layoutActiveAddress = itemView.findViewById(R.id.layout_active_address)
            layoutCheckboxMakeMain = itemView.findViewById(R.id.layout_checkbox_make_main)
            checkboxMakeMain = itemView.findViewById(R.id.checkbox_make_main)
            streetInputLayout = itemView.findViewById(R.id.street_input_layout)
            locationAdditionalStreetInputLayout = itemView.findViewById(R.id.location_additional_street_input_layout)
            locationAdditionalStreetInputText = itemView.findViewById(R.id.location_additional_street_input_text)
            layoutCityZip = itemView.findViewById(R.id.layout_city_zip)
            zipInputLayout = itemView.findViewById(R.id.zip_input_layout)
            zipInputText = itemView.findViewById(R.id.zip_input_text)
            cityInputLayout = itemView.findViewById(R.id.city_input_layout)
            cityDropdown = itemView.findViewById(R.id.city_dropdown)
            ccp = itemView.findViewById(R.id.ccp)
            layoutStateCommune = itemView.findViewById(R.id.layout_state_commune)
            stateInputLayout = itemView.findViewById(R.id.state_input_layout)
            stateInputText = itemView.findViewById(R.id.state_input_text)
            communeInputLayout = itemView.findViewById(R.id.commune_input_layout)
            communeInputText = itemView.findViewById(R.id.commune_input_text)
            districtNameInputLayout = itemView.findViewById(R.id.district_name_input_layout)
            districtNameInputText = itemView.findViewById(R.id.district_name_input_text)
            switchSameData = itemView.findViewById(R.id.switch_same_data)


            // A MapView must be forwarded lifecycle calls to show anything. Here it is created
            // with no saved state and resumed at once, at holder construction. getMapAsync later
            // delivers onMapReady through this holder.
            mapView.onCreate(null)
            mapView.onResume()
            mapView.getMapAsync(this)
        }

        override fun onMapReady(googleMap: GoogleMap) {
            // Initializes the Maps classes so that CameraUpdateFactory and related factories can
            // be used in setMapLocation.
            MapsInitializer.initialize(context)
            map = googleMap
            // Hides the toolbar the map shows when a marker is tapped, so taps stay within this
            // form.
            map.uiSettings.isMapToolbarEnabled = false

            // Replays a request that arrived early, now that map is set, so it takes the normal
            // path below. This happens only when both a location and a callback were cached.
            cacheLocation?.let { cacheLocation ->
                cacheCallback?.let { cacheCallback ->
                    setMapLocation(cacheLocation, cacheCallback)
                }
            }
        }

        /**
         * When the map is not yet ready, this stores the request and returns. Otherwise it redraws
         * the map around a single point. For example, calling it twice before readiness with A and
         * then B shows only B once the map loads.
         */
        fun setMapLocation(latLng: LatLng, callback: OnMapReadyCallback?) {
            if (!::map.isInitialized) {
                cacheLocation = latLng
                cacheCallback = callback
                return
            }

            val googleMap = map

            // Removes the previous marker, so the map always shows exactly one pin for the current
            // location.
            googleMap.clear()
            // Zoom 13 centers on the point at roughly city-district scale, and the camera moves
            // without animation.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13f))
            googleMap.addMarker(MarkerOptions().position(latLng))
            // Restores normal tiles, which clearView switches off by setting MAP_TYPE_NONE.
            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL)
            // Replaces any earlier click listener. With a null callback, taps are ignored.
            googleMap.setOnMapClickListener { latlng ->
                callback?.onMapClick(latlng)
            }

            // Drops the pending request so it cannot be applied a second time.
            cacheLocation = null
            cacheCallback = null
        }

        /**
         * Blanks the map by removing markers and hiding tiles, for example before the holder is
         * rebound. A later setMapLocation brings the map back.
         */
        fun clearView() {
            map.apply {
                clear()
                mapType = GoogleMap.MAP_TYPE_NONE
            }
        }

        /**
         * GONE, unlike INVISIBLE, removes the body from layout, so the row shrinks to just its
         * header. The arrow points up when the section is expanded and down when it is collapsed.
         */
        fun updateView(context: Context) {
            if (isActive) {
                layoutActiveAddress.visibility = View.VISIBLE
                imgHeaderAddress.setImageDrawable(context.getDrawable(R.drawable.ic_ch_vector_arrow_up_icon))
            } else {
                layoutActiveAddress.visibility = View.GONE
                imgHeaderAddress.setImageDrawable(context.getDrawable(R.drawable.ic_ch_vector_arrow_down_icon))
            }
        }

        /**
         * Reports only the coordinates the user tapped on the map. It is installed by
         * setMapLocation, so taps before the first successful call are not reported.
         */
        interface OnMapReadyCallback {
            fun onMapClick(latlng: LatLng)
        }

    }

    /**
     * Directions section with the same collapse mechanism as the address holder, but without a map
     * or a context in its constructor.
     */
    class AddEditLocationDirection(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        lateinit var layoutHeadDirection: LinearLayout
        lateinit var imgHeaderDirection: ImageView
        lateinit var layoutActiveDirection: LinearLayout
        lateinit var directionNearCityInputLayout: TextInputLayout
        lateinit var directionNearCityInputText: TextInputEditText
        lateinit var directionInputLayout: TextInputLayout
        lateinit var directionInputText: TextInputEditText

        var isActive = false

        init {
            layoutHeadDirection = itemView.findViewById(R.id.layout_head_direction)
            imgHeaderDirection = itemView.findViewById(R.id.img_header_direction)
            layoutActiveDirection = itemView.findViewById(R.id.layout_active_direction)
            directionNearCityInputLayout = itemView.findViewById(R.id.direction_near_city_input_layout)
            directionNearCityInputText = itemView.findViewById(R.id.direction_near_city_input_text)
            directionInputLayout = itemView.findViewById(R.id.direction_input_layout)
            directionInputText = itemView.findViewById(R.id.direction_input_text)
        }

        /**
         * Same expand and collapse rule as the address section: VISIBLE with an up arrow when
         * active, GONE with a down arrow otherwise.
         */
        fun updateView(context: Context) {
            if (isActive) {
                layoutActiveDirection.visibility = View.VISIBLE
                imgHeaderDirection.setImageDrawable(context.getDrawable(R.drawable.ic_ch_vector_arrow_up_icon))
            } else {
                layoutActiveDirection.visibility = View.GONE
                imgHeaderDirection.setImageDrawable(context.getDrawable(R.drawable.ic_ch_vector_arrow_down_icon))
            }
        }
    }

    /**
     * Office-hours section. It holds the officeHours container and three preset buttons, bound to
     * the setTimeSuggestion ids. Click handling is left to the caller.
     */
    class AddEditLocationOfficeHour(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        lateinit var layoutHeadOfficeHour: LinearLayout
        lateinit var imgHeaderOfficeHour: ImageView
        lateinit var layoutActiveOfficeHour: LinearLayout
        lateinit var officeHours: LinearLayout
        lateinit var setNineAMtoSevenTeenPM: MaterialButton
        lateinit var setEightAMtoEightTeenPM: MaterialButton
        lateinit var setNineAMtoSevenTeenPM2: MaterialButton

        var isActive = false

        init {
            layoutHeadOfficeHour = itemView.findViewById(R.id.layout_head_office_hour)
            imgHeaderOfficeHour = itemView.findViewById(R.id.img_header_office_hour)
            layoutActiveOfficeHour = itemView.findViewById(R.id.layout_active_office_hour)
            officeHours = itemView.findViewById(R.id.office_hours)
            setNineAMtoSevenTeenPM = itemView.findViewById(R.id.setTimeSuggestion)
            setEightAMtoEightTeenPM = itemView.findViewById(R.id.setTimeSuggestion2)
            setNineAMtoSevenTeenPM2 = itemView.findViewById(R.id.setTimeSuggestion3)
        }

        /**
         * Same expand and collapse rule as the other two sections, applied to the office-hours
         * body and its header arrow.
         */
        fun updateView(context: Context) {
            if (isActive) {
                layoutActiveOfficeHour.visibility = View.VISIBLE
                imgHeaderOfficeHour.setImageDrawable(context.getDrawable(R.drawable.ic_ch_vector_arrow_up_icon))
            } else {
                layoutActiveOfficeHour.visibility = View.GONE
                imgHeaderOfficeHour.setImageDrawable(context.getDrawable(R.drawable.ic_ch_vector_arrow_down_icon))
            }
        }
    }
}

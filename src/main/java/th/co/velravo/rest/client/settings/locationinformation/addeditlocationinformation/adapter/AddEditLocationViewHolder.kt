/*
 * Builds and binds the RecyclerView view holders for the sections of a location add/edit form:
 * address, direction, mailbox, contact and office hours. Each builder inflates one section layout
 * and wraps it in a holder whose constructor looks up every child view once, so the owner can read
 * and write the fields directly. Every holder uses the same collapse pattern: the owner sets
 * isActive and then calls updateView, which shows or hides the section body and swaps the header
 * arrow. The address holder also hosts a MapView. A location given before the map has loaded is
 * cached and applied when the map arrives, and map taps are passed back through the holder's own
 * callback interface.
 */
package th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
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
import th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter.OBAPhoneNumberView

/**
 * Stateless factory. Each builder inflates with attachToRoot false, so the parent's layout params
 * are applied while RecyclerView stays in charge of adding the view to the list.
 */
object AddEditLocationViewHolder {
    /**
     * Only the address builder takes a Context, because its holder keeps it for MapsInitializer
     * when the map becomes ready.
     */
    fun buildAddEditLocationAddressViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup, context: Context): AddEditLocationAddress {
        val view = layoutInflater.inflate(R.layout.add_edit_location_address, parent, false)
        return AddEditLocationAddress(view, context)
    }

    fun buildAddEditLocationDirectionViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): AddEditLocationDirection {
        val view = layoutInflater.inflate(R.layout.add_edit_location_direction, parent, false)
        return AddEditLocationDirection(view)
    }

    fun buildAddEditLocationMailboxViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): AddEditLocationMailbox {
        val view = layoutInflater.inflate(R.layout.add_edit_location_mailbox, parent, false)
        return AddEditLocationMailbox(view)
    }

    fun buildAddEditLocationContactViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): AddEditLocationContact {
        val view = layoutInflater.inflate(R.layout.add_edit_location_contact, parent, false)
        return AddEditLocationContact(view)
    }

    fun buildAddEditLocationOfficeHourViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): AddEditLocationOfficeHour {
        val view = layoutInflater.inflate(R.layout.add_edit_location_office_hour, parent, false)
        return AddEditLocationOfficeHour(view)
    }

    /**
     * The holder is itself the Maps SDK ready callback, so map stays unset until onMapReady runs,
     * and setMapLocation has to bridge that gap.
     */
    class AddEditLocationAddress(itemView: View, private val context: Context) : RecyclerView.ViewHolder(itemView), com.google.android.gms.maps.OnMapReadyCallback {

        /**
         * Expanded state read by updateView. The holder never changes it itself, so the owner must
         * set it before calling updateView.
         */
        var isActive = false
        var isInit = false

        /**
         * Pending request while the map loads. Only the most recent call survives: calls with
         * point A and then point B before the map is ready leave only B and B's callback to be
         * applied.
         */
        private var cacheLocation: LatLng? = null
        private var cacheCallback: OnMapReadyCallback? = null

        /**
         * Assigned only in onMapReady. Touching it earlier throws, which is why setMapLocation
         * checks isInitialized first.
         */
        private lateinit var map: GoogleMap
        var mapView: MapView

        var layoutHeadAddress: LinearLayout
        var imgHeaderAddress: ImageView
        var layoutActiveAddress: LinearLayout
        var streetInputLayout: AddressAutocomplete
        var locationAdditionalStreetInputLayout: TextInputLayout
        var locationAdditionalStreetInputText: TextInputEditText
        var zipInputLayout: TextInputLayout
        var zipInputText: TextInputEditText
        var cityInputLayout: TextInputLayout
        var cityDropdown: AutoCompleteTextView
        var ccp: CountryCodePicker
        var stateInputLayout: TextInputLayout
        var stateInputText: TextInputEditText
        var communeInputLayout: TextInputLayout
        var communeInputText: TextInputEditText
        var districtNameInputLayout: TextInputLayout
        var districtNameInputText: TextInputEditText

        /**
         * All lookups run once per holder, so rebinding a recycled row does not search the view
         * tree again.
         */
        init {
            mapView = itemView.findViewById(R.id.map)
            layoutHeadAddress = itemView.findViewById(R.id.layout_head_address)
            imgHeaderAddress = itemView.findViewById(R.id.img_header_address)
            layoutActiveAddress = itemView.findViewById(R.id.layout_active_address)
            streetInputLayout = itemView.findViewById(R.id.street_input_layout)
            locationAdditionalStreetInputLayout = itemView.findViewById(R.id.location_additional_street_input_layout)
            locationAdditionalStreetInputText = itemView.findViewById(R.id.location_additional_street_input_text)
            zipInputLayout = itemView.findViewById(R.id.zip_input_layout)
            zipInputText = itemView.findViewById(R.id.zip_input_text)
            cityInputLayout = itemView.findViewById(R.id.city_input_layout)
            cityDropdown = itemView.findViewById(R.id.city_dropdown)
            ccp = itemView.findViewById(R.id.ccp)
            stateInputLayout = itemView.findViewById(R.id.state_input_layout)
            stateInputText = itemView.findViewById(R.id.state_input_text)
            communeInputLayout = itemView.findViewById(R.id.commune_input_layout)
            communeInputText = itemView.findViewById(R.id.commune_input_text)
            districtNameInputLayout = itemView.findViewById(R.id.district_name_input_layout)
            districtNameInputText = itemView.findViewById(R.id.district_name_input_text)

            // MapView needs lifecycle calls before it draws. onCreate gets a null bundle, so no
            // saved map state is restored, and onResume is called here in the constructor rather
            // than by a host lifecycle.
            mapView.onCreate(null)
            mapView.onResume()
            // The map arrives later through onMapReady, so it is not usable when the constructor
            // returns.
            mapView.getMapAsync(this)
        }

        override fun onMapReady(googleMap: GoogleMap) {
            // Initializes the Maps SDK with the stored context before the map is used. It then
            // turns off the map toolbar that otherwise appears when a marker is tapped.
            MapsInitializer.initialize(context)
            map = googleMap
            map.uiSettings.isMapToolbarEnabled = false

            // This applies a location that was requested before the map existed. It runs whenever
            // a location was cached, with or without a callback.
            if (cacheLocation != null) {
                // map is set by now, so this call takes the drawing path and clears the cache at
                // its end.
                setMapLocation(cacheLocation!!, cacheCallback)
            }
        }

        // Until the map is ready, the location and callback are cached and applied in onMapReady
        fun setMapLocation(latLng: LatLng, callback: OnMapReadyCallback?) {
            // Map not loaded yet, so the request is stored and replayed by onMapReady. A null
            // callback is stored as well, and then taps on the map are ignored.
            if (!::map.isInitialized) {
                this.cacheLocation = latLng
                this.cacheCallback = callback
                return
            }

            // Removes any earlier marker so only the new point shows, then centers the camera on
            // it at zoom level 13.
            map.clear()
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13f))
            map.addMarker(MarkerOptions().position(latLng))
            // Restores normal tiles, which clearView switches off with MAP_TYPE_NONE.
            map.mapType = GoogleMap.MAP_TYPE_NORMAL
            // Each call replaces the previous click listener, so taps reach only the latest
            // callback. With a null callback a tap does nothing.
            map.setOnMapClickListener {
                callback?.onMapClick(it)
            }
            // The owner gets the map only after the camera, marker and map type are set.
            callback?.onMapReady(map)

            // Once applied, the point and callback are no longer held by the holder.
            cacheLocation = null
            cacheCallback = null
        }

        /**
         * Precondition: the map must already be ready, because map is used here without the
         * isInitialized check that setMapLocation has. MAP_TYPE_NONE stops drawing tiles until
         * setMapLocation sets the type back to normal.
         */
        fun clearView() {
            map.clear()
            map.mapType = GoogleMap.MAP_TYPE_NONE
        }

        /**
         * When expanded, the body is visible and the header shows an up arrow. When collapsed, the
         * body is GONE, so it takes no space, and the header shows a down arrow. It loads
         * drawables from the passed context, not the one given to the constructor.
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
         * This is separate from the Maps SDK interface of the same name. It passes map taps back
         * to the owner, for example so a tapped point can become the location, and hands it the map
         * once a location is applied.
         */
        interface OnMapReadyCallback {
            /**
             * Both methods have empty defaults, so an owner overrides only the events it needs.
             */
            fun onMapClick(latlng: LatLng) {}
            fun onMapReady(googleMap: GoogleMap) {}
        }
    }

    /**
     * Contact section: two phone rows, each with a forward checkbox, a button for more phones, and
     * mobile, fax and email fields. The views are only bound here; this holder sets no listeners
     * and does not read their values.
     */
    class AddEditLocationContact(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Same collapse flag as the address holder. It is applied only when updateView is called.
         */
        var isActive = false

        var layoutHeadContact: LinearLayout
        var imgHeaderContact: ImageView
        var layoutActiveContact: LinearLayout
        var activePhone1InputFieldsLl: LinearLayout
        var activePhone1AutoCompletePhoneNumber: OBAPhoneNumberView
        var layoutCheckboxPhoneForward1: RelativeLayout
        var contactPhone1CheckboxForward: MaterialCheckBox
        var textCheckbox1: TextView
        var addMorePhoneBtn: MaterialButton
        var activePhone2InputFieldsLl: LinearLayout
        var activePhone2AutoCompletePhoneNumber: OBAPhoneNumberView
        var textCheckbox2: TextView
        var layoutContactPhone2Checkbox: RelativeLayout
        var contactPhone2CheckboxForward: MaterialCheckBox
        var contactMobileInputFieldsLl: LinearLayout
        var contactMobileAutoCompletePhoneNumber: OBAPhoneNumberView
        var contactFaxInputFieldsLl: LinearLayout
        var contactFaxAutoCompletePhoneNumber: OBAPhoneNumberView
        var contactEmailInputLayout: TextInputLayout
        var contactEmailInputText: TextInputEditText

        init {
            layoutHeadContact = itemView.findViewById(R.id.layout_head_contact)
            imgHeaderContact = itemView.findViewById(R.id.img_header_contact)
            layoutActiveContact = itemView.findViewById(R.id.layout_active_contact)
            activePhone1InputFieldsLl = itemView.findViewById(R.id.active_phone1_input_fields_ll)
            activePhone1AutoCompletePhoneNumber = itemView.findViewById(R.id.active_phone1_auto_complete_phone_number)
            layoutCheckboxPhoneForward1 = itemView.findViewById(R.id.layout_checkbox_phone_forward_1)
            contactPhone1CheckboxForward = itemView.findViewById(R.id.contact_phone1_checkbox_forward)
            textCheckbox1 = itemView.findViewById(R.id.text_checkbox_1)
            addMorePhoneBtn = itemView.findViewById(R.id.add_more_phone_btn)
            activePhone2InputFieldsLl = itemView.findViewById(R.id.active_phone2_input_fields_ll)
            activePhone2AutoCompletePhoneNumber = itemView.findViewById(R.id.active_phone2_auto_complete_phone_number)
            textCheckbox2 = itemView.findViewById(R.id.text_checkbox_2)
            layoutContactPhone2Checkbox = itemView.findViewById(R.id.layout_contact_phone2_checkbox)
            contactPhone2CheckboxForward = itemView.findViewById(R.id.contact_phone2_checkbox_forward)
            contactMobileInputFieldsLl = itemView.findViewById(R.id.contact_mobile_input_fields_ll)
            contactMobileAutoCompletePhoneNumber = itemView.findViewById(R.id.contact_mobile_auto_complete_phone_number)
            contactFaxInputFieldsLl = itemView.findViewById(R.id.contact_fax_input_fields_ll)
            contactFaxAutoCompletePhoneNumber = itemView.findViewById(R.id.contact_fax_auto_complete_phone_number)
            contactEmailInputLayout = itemView.findViewById(R.id.contact_email_input_layout)
            contactEmailInputText = itemView.findViewById(R.id.contact_email_input_text)
        }

        /**
         * Same expand and collapse rule as the address section, applied to the contact body and
         * its header arrow.
         */
        fun updateView(context: Context) {
            if (isActive) {
                layoutActiveContact.visibility = View.VISIBLE
                imgHeaderContact.setImageDrawable(context.getDrawable(R.drawable.ic_ch_vector_arrow_up_icon))
            } else {
                layoutActiveContact.visibility = View.GONE
                imgHeaderContact.setImageDrawable(context.getDrawable(R.drawable.ic_ch_vector_arrow_down_icon))
            }
        }
    }

    /**
     * Direction section: a map link field with a generate button, a nearby city field and a free
     * text direction field. No click handler is set on the button here.
     */
    class AddEditLocationDirection(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Collapse flag applied by updateView. Changing it alone does not update the screen.
         */
        var isActive = false

        var layoutHeadDirection: LinearLayout
        var imgHeaderDirection: ImageView
        var layoutActiveDirection: LinearLayout
        var directionGoogleMapInputLayout: TextInputLayout
        var directionGoogleMapInputText: TextInputEditText
        var directionGenerateMapBtn: MaterialButton
        var directionNearCityInputLayout: TextInputLayout
        var directionNearCityInputText: TextInputEditText
        var directionInputLayout: TextInputLayout
        var directionInputText: TextInputEditText

        init {
            layoutHeadDirection = itemView.findViewById(R.id.layout_head_direction)
            imgHeaderDirection = itemView.findViewById(R.id.img_header_direction)
            layoutActiveDirection = itemView.findViewById(R.id.layout_active_direction)
            directionGoogleMapInputLayout = itemView.findViewById(R.id.direction_google_map_input_layout)
            directionGoogleMapInputText = itemView.findViewById(R.id.direction_google_map_input_text)
            directionGenerateMapBtn = itemView.findViewById(R.id.direction_generate_map_btn)
            directionNearCityInputLayout = itemView.findViewById(R.id.direction_near_city_input_layout)
            directionNearCityInputText = itemView.findViewById(R.id.direction_near_city_input_text)
            directionInputLayout = itemView.findViewById(R.id.direction_input_layout)
            directionInputText = itemView.findViewById(R.id.direction_input_text)
        }

        /**
         * Same expand and collapse rule, applied to the direction body and its header arrow.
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
     * Mailbox section: the mailbox field with a checkbox, a zip field, a city dropdown and a
     * delivery field. Like the other holders, it only binds views.
     */
    class AddEditLocationMailbox(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Collapse flag applied by updateView. The owner sets it, then calls updateView.
         */
        var isActive = false

        var layoutHeadMailbox: LinearLayout
        var imgHeaderMailbox: ImageView
        var layoutActiveMailbox: LinearLayout
        var mailboxInputLayout: TextInputLayout
        var mailboxInputText: TextInputEditText
        var layoutCheckboxMailbox: LinearLayout
        var mailboxCheckbox: MaterialCheckBox
        var mailboxZipInputLayout: TextInputLayout
        var mailboxZipInputText: TextInputEditText
        var mailboxCityInputLayout: TextInputLayout
        var mailboxCityDropdown: AutoCompleteTextView
        var mailboxDeliverInputLayout: TextInputLayout
        var mailboxDeliverInputText: TextInputEditText

        init {
            layoutHeadMailbox = itemView.findViewById(R.id.layout_head_mailbox)
            imgHeaderMailbox = itemView.findViewById(R.id.img_header_mailbox)
            layoutActiveMailbox = itemView.findViewById(R.id.layout_active_mailbox)
            mailboxInputLayout = itemView.findViewById(R.id.mailbox_input_layout)
            mailboxInputText = itemView.findViewById(R.id.mailbox_input_text)
            layoutCheckboxMailbox = itemView.findViewById(R.id.layout_checkbox_mailbox)
            mailboxCheckbox = itemView.findViewById(R.id.mailbox_checkbox)
            mailboxZipInputLayout = itemView.findViewById(R.id.mailbox_zip_input_layout)
            mailboxZipInputText = itemView.findViewById(R.id.mailbox_zip_input_text)
            mailboxCityInputLayout = itemView.findViewById(R.id.mailbox_city_input_layout)
            mailboxCityDropdown = itemView.findViewById(R.id.mailbox_city_dropdown)
            mailboxDeliverInputLayout = itemView.findViewById(R.id.mailbox_deliver_input_layout)
            mailboxDeliverInputText = itemView.findViewById(R.id.mailbox_deliver_input_text)
        }

        /**
         * Same expand and collapse rule, applied to the mailbox body and its header arrow.
         */
        fun updateView(context: Context) {
            if (isActive) {
                layoutActiveMailbox.visibility = View.VISIBLE
                imgHeaderMailbox.setImageDrawable(context.getDrawable(R.drawable.ic_ch_vector_arrow_up_icon))
            } else {
                layoutActiveMailbox.visibility = View.GONE
                imgHeaderMailbox.setImageDrawable(context.getDrawable(R.drawable.ic_ch_vector_arrow_down_icon))
            }
        }
    }

    /**
     * Office hour section: a container for hour rows plus three preset buttons.
     */
    class AddEditLocationOfficeHour(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Collapse flag applied by updateView. The owner sets it, then calls updateView.
         */
        var isActive = false

        var layoutHeadOfficeHour: LinearLayout
        var imgHeaderOfficeHour: ImageView
        var layoutActiveOfficeHour: LinearLayout
        /**
         * Only the container is bound here. This holder adds no children to it.
         */
        var officeHours: LinearLayout
        var setNineAMtoSevenTeenPM: MaterialButton
        var setEightAMtoEightTeenPM: MaterialButton
        var setNineAMtoSevenTeenPM2: MaterialButton

        init {
            layoutHeadOfficeHour = itemView.findViewById(R.id.layout_head_office_hour)
            imgHeaderOfficeHour = itemView.findViewById(R.id.img_header_office_hour)
            layoutActiveOfficeHour = itemView.findViewById(R.id.layout_active_office_hour)
            officeHours = itemView.findViewById(R.id.office_hours)
            // The presets are bound in id order setTimeSuggestion, setTimeSuggestion2 and
            // setTimeSuggestion3. Keep this pairing when renaming either a property or a layout
            // id.
            setNineAMtoSevenTeenPM = itemView.findViewById(R.id.setTimeSuggestion)
            setEightAMtoEightTeenPM = itemView.findViewById(R.id.setTimeSuggestion2)
            setNineAMtoSevenTeenPM2 = itemView.findViewById(R.id.setTimeSuggestion3)
        }

        /**
         * Same expand and collapse rule, applied to the office hour body and its header arrow.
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

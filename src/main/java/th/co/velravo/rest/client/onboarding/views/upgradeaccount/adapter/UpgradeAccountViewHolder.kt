package th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.hbb20.CountryCodePicker
import de.miverix.android.R
import th.co.velravo.rest.client.onboarding.views.upgradeaccount.AddressAutocomplete

object UpgradeAccountViewHolder {

    private val verticalLineDoneColor = "#4CA56E"
    private val verticalLineColor = "#EAEAEA"

    /**
     * Only step 1 takes a context, because its holder needs one to initialize maps.
     */
    fun buildUpgradeAccountViewHolderStep1(layoutInflater: LayoutInflater, parent: ViewGroup, context: Context): UpgradeAccountStepper1 {
        // attachToRoot is false because RecyclerView attaches the item view itself. Attaching here
        // would add it to the parent twice.
        val view = layoutInflater.inflate(R.layout.oba_upgrade_account_step_1, parent, false)
        return UpgradeAccountStepper1(view, context)
    }
    fun buildUpgradeAccountViewHolderStep2(layoutInflater: LayoutInflater, parent: ViewGroup): UpgradeAccountStepper2 {
        val view = layoutInflater.inflate(R.layout.oba_upgrade_account_step_2, parent, false)
        return UpgradeAccountStepper2(view)
    }
    fun buildUpgradeAccountViewHolderStep3(layoutInflater: LayoutInflater, parent: ViewGroup): UpgradeAccountStepper3 {
        val view = layoutInflater.inflate(R.layout.oba_upgrade_account_step_3, parent, false)
        return UpgradeAccountStepper3(view)
    }
    fun buildUpgradeAccountViewHolderStep4(layoutInflater: LayoutInflater, parent: ViewGroup): UpgradeAccountStepper4 {
        val view = layoutInflater.inflate(R.layout.oba_upgrade_account_step_4, parent, false)
        return UpgradeAccountStepper4(view)
    }
    fun buildUpgradeAccountViewHolderStep5(layoutInflater: LayoutInflater, parent: ViewGroup): UpgradeAccountStepper5 {
        val view = layoutInflater.inflate(R.layout.oba_upgrade_account_step_5, parent, false)
        return UpgradeAccountStepper5(view)
    }
    fun buildUpgradeAccountViewHolderStep6(layoutInflater: LayoutInflater, parent: ViewGroup): UpgradeAccountStepper6 {
        val view = layoutInflater.inflate(R.layout.oba_upgrade_account_step_6, parent, false)
        return UpgradeAccountStepper6(view)
    }

    /**
     * The maps interface is written out in full because the nested OnMapReadyCallback below
     * shadows that name inside this class.
     */
    class UpgradeAccountStepper1(itemView: View,private val context: Context): RecyclerView.ViewHolder(itemView), com.google.android.gms.maps.OnMapReadyCallback {

        var isActive = false
        var isDone = false

        var bulletActive: MaterialButton
        var bulletActiveDone: MaterialButton
        var bulletInactive: MaterialButton
        var bulletDone: MaterialButton
        var contentLayout: FrameLayout
        var textLayout: RelativeLayout
        var titleTextView: TextView
        var companyTypeDropdown: AutoCompleteTextView
        var industryDropdown: AutoCompleteTextView
        var companyChip: Chip
        var companyTypeInputLayout: TextInputLayout
        var streetInputLayout: AddressAutocomplete
        var cityInputLayout: TextInputLayout
        var cityDropdown: AutoCompleteTextView
        var zipInputLayout: TextInputLayout
        var zipInputText: TextInputEditText
        var ccp: CountryCodePicker
        var websiteInputText: TextInputEditText
        var purposeInputText: TextInputEditText
        var saveBtn: MaterialButton
        var contentLL: FrameLayout
        var verticalLine: View
        var layoutCompleteBg: RelativeLayout
        var emailInputLayout: TextInputLayout
        var emailInputText: TextInputEditText
        var autoCompletePhoneNumber: OBAPhoneNumberView
        var directorInputLayout: TextInputLayout
        var directorInputText: TextInputEditText

        var mapView: MapView
        /**
         * This is assigned only in onMapReady, so any code touching it must run after the async
         * load completes.
         */
        private lateinit var map: GoogleMap
        /**
         * A location and callback requested before the map is ready are held here. They are
         * replayed only when both are non-null.
         */
        private var cacheLocation: LatLng? = null
        private var cacheCallback: OnMapReadyCallback? = null

        init {
            bulletActive = itemView.findViewById<MaterialButton>(R.id.stepperBulletActive)
            bulletActiveDone = itemView.findViewById<MaterialButton>(R.id.stepperBulletActiveDone)
            bulletInactive = itemView.findViewById<MaterialButton>(R.id.stepperBulletInactive)
            bulletDone = itemView.findViewById<MaterialButton>(R.id.stepperBulletDone)
            contentLayout = itemView.findViewById<FrameLayout>(R.id.contentLL)
            textLayout = itemView.findViewById<RelativeLayout>(R.id.textRL)
            titleTextView = itemView.findViewById<TextView>(R.id.titleTextView)
            companyTypeDropdown = itemView.findViewById(R.id.company_type_dropdown)
            industryDropdown = itemView.findViewById(R.id.industry_dropdown)
            companyChip = itemView.findViewById(R.id.company_chip)
            companyTypeInputLayout = itemView.findViewById(R.id.company_type_input_layout)
            streetInputLayout = itemView.findViewById(R.id.street_input_layout)
            cityInputLayout = itemView.findViewById(R.id.city_input_layout)
            cityDropdown = itemView.findViewById(R.id.city_dropdown)
            zipInputLayout = itemView.findViewById(R.id.zip_input_layout)
            zipInputText = itemView.findViewById(R.id.zip_input_text)
            ccp = itemView.findViewById(R.id.ccp)
            websiteInputText = itemView.findViewById(R.id.website_input_text)
            purposeInputText = itemView.findViewById(R.id.purpose_input_text)
            saveBtn = itemView.findViewById(R.id.save_btn)
            // This looks up the same view id as contentLayout, so both fields point at one view.
            contentLL = itemView.findViewById<FrameLayout>(R.id.contentLL)
            verticalLine = itemView.findViewById(R.id.verticalLine)
            layoutCompleteBg = itemView.findViewById(R.id.layout_complete_bg)
            emailInputLayout = itemView.findViewById(R.id.email_input_layout)
            emailInputText = itemView.findViewById(R.id.email_input_text)
            autoCompletePhoneNumber = itemView.findViewById(R.id.auto_complete_phone_number)
            directorInputLayout = itemView.findViewById(R.id.director_input_layout)
            directorInputText = itemView.findViewById(R.id.director_input_text)
            mapView = itemView.findViewById(R.id.map)
            // A MapView only draws once its lifecycle calls are forwarded. No fragment forwards
            // them here, so the holder starts the map itself. Passing null means no saved map
            // state is restored.
            mapView.onCreate(null)
            mapView.onResume()
            // The map arrives later through onMapReady on the main thread. Until then the lateinit
            // map is unset, and reading it throws.
            mapView.getMapAsync(this)
        }

        /**
         * This nested interface is a different type from the maps OnMapReadyCallback. It carries
         * the tap listener that is stored alongside a pending location.
         */
        interface OnMapReadyCallback {
            fun onMapClick(latlng: LatLng)
        }

        override fun onMapReady(googleMap: GoogleMap) {
            // Initializing with the holder's context lets maps helper classes be used once the map
            // exists.
            MapsInitializer.initialize(context)
            map = googleMap
            // This hides the overlay buttons that hand the user off to the external Maps app.
            map.uiSettings.isMapToolbarEnabled = false
            // Apply a location that was requested before the map was ready
            if (cacheLocation != null && cacheCallback != null) setMapLocation(cacheLocation!!, cacheCallback!!)
        }
    }


}

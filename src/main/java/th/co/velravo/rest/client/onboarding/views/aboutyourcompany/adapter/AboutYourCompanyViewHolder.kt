/*
 * Builds and holds the views for five steps of a vertical stepper shown in a RecyclerView. Each
 * step is its own ViewHolder type, inflated from its own layout by a factory function on the
 * enclosing object. Every holder looks up its child views once in init. Its updateView then turns
 * the isActive and isDone flags, which the caller must set first, into which bullet icon shows and
 * whether the step's content is expanded. CompanyInformation also embeds a MapView and keeps a
 * requested location until the map is ready. CompanyInformation and SecretaryCheatSheet check
 * their fields in checkCanSave, set or clear field errors as they go, and report the overall
 * result through a callback that the caller can pass on to setSaveState.
 */
package th.co.velravo.rest.client.onboarding.views.aboutyourcompany.adapter

import android.content.Context
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.slider.Slider
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import com.hbb20.CountryCodePicker

import de.miverix.android.R

import java.util.Locale

import pl.droidsonroids.gif.GifImageView

import th.co.velravo.rest.client.customclass.MaterialProgressButton
import th.co.velravo.rest.client.onboarding.views.upgradeaccount.AddressAutocomplete
import th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter.OBAPhoneNumberView
import th.co.velravo.rest.client.settings.richtext.CustomRichText
import th.co.velravo.rest.model.onboarding.OnboardingModule

/**
 * Groups the factory functions and the holder classes; it keeps no state, so each build call
 * returns a new holder with a freshly inflated view.
 */
object AboutYourCompanyViewHolder {

    /**
     * Inflates with attachToRoot false because RecyclerView attaches item views itself; parent is
     * passed only so the layout root's layout params are resolved against it.
     */
    fun buildCompanyCulture(layoutInflater: LayoutInflater, parent: ViewGroup): CompanyCulture {
        return CompanyCulture(
            layoutInflater.inflate(R.layout.oba_about_your_company_company_culture, parent, false)
        )
    }

    /**
     * Same inflation pattern as buildCompanyCulture; the caller drives the returned holder's
     * terminology slots and buttons through setStateControl and setSaveState.
     */
    fun buildBusinessTerminology(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BusinessTerminology {
        return BusinessTerminology(
            layoutInflater.inflate(
                R.layout.oba_about_your_company_business_terminology,
                parent,
                false
            )
        )
    }

    /**
     * Unlike the other builders this one also takes a Context, which the holder keeps for
     * MapsInitializer. Building the holder starts its MapView and requests the map asynchronously,
     * so every call begins a map load.
     */
    fun buildCompanyInformation(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        context: Context,
    ): CompanyInformation {
        return CompanyInformation(
            layoutInflater.inflate(R.layout.oba_about_your_company_company_information, parent, false),
            context
        )
    }

    /**
     * The returned holder has no validation or save-state method, so its save button and lists are
     * left for the caller to wire up.
     */
    fun buildLocationInformation(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): LocationInformation {
        return LocationInformation(
            layoutInflater.inflate(R.layout.oba_about_your_company_location_information, parent, false)
        )
    }

    /**
     * Same inflation pattern; the returned holder validates its own fields through checkCanSave.
     */
    fun buildSecretaryCheatSheet(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): SecretaryCheatSheet {
        return SecretaryCheatSheet(
            layoutInflater.inflate(R.layout.oba_about_your_company_secretary_cheat_sheet, parent, false)
        )
    }

    /**
     * Holds the step with two slider questions and their result texts; this class only handles the
     * stepper state and never reads or writes the slider values or result texts.
     */
    class CompanyCulture(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Four stacked bullet icons for the stepper; updateView decides which ones are visible for
         * each pair of flags.
         */
        var bulletActive: MaterialButton
        var bulletActiveDone: MaterialButton
        var bulletInactive: MaterialButton
        var bulletDone: MaterialButton
        /**
         * Collapsed with GONE when the step is inactive, so a closed step takes no space in the
         * list.
         */
        var contentLayout: FrameLayout
        var textLayout: RelativeLayout
        var textResultQuestion1: TextView
        var textResultQuestion2: TextView
        var sliderQuestion1: Slider
        var sliderQuestion2: Slider
        var saveBtn: MaterialProgressButton
        var verticalLine: View
        var layoutCompleteBg: RelativeLayout

        /**
         * Plain flags that the caller must set before calling updateView; changing them has no
         * visible effect until updateView runs again.
         */
        var isActive: Boolean = false
        var isDone: Boolean = false

        init {
            bulletActive = itemView.findViewById(R.id.stepperBulletActive)
            bulletActiveDone = itemView.findViewById(R.id.stepperBulletActiveDone)
            bulletInactive = itemView.findViewById(R.id.stepperBulletInactive)
            bulletDone = itemView.findViewById(R.id.stepperBulletDone)
            contentLayout = itemView.findViewById(R.id.contentLL)
            textLayout = itemView.findViewById(R.id.textRL)
            textResultQuestion1 = itemView.findViewById(R.id.text_result_question1)
            textResultQuestion2 = itemView.findViewById(R.id.text_result_question2)
            sliderQuestion1 = itemView.findViewById(R.id.slider_question1)
            sliderQuestion2 = itemView.findViewById(R.id.slider_question2)
            saveBtn = itemView.findViewById(R.id.save_btn)
            verticalLine = itemView.findViewById(R.id.verticalLine)
            layoutCompleteBg = itemView.findViewById(R.id.layout_complete_bg)

        }

        /**
         * Maps the two flags to four states. When active, the content stays visible and bulletDone
         * is shown, with bulletActiveDone on top if done or bulletActive if not. When inactive,
         * the content is hidden with GONE and bulletDone shows if done, otherwise bulletInactive.
         * bulletInactive is only ever made visible here, never hidden, and views a branch does not
         * name keep their previous visibility.
         */
        fun updateView(
            onboardingModule: OnboardingModule,
        ) {
            if (isActive) { // Active
                if (isDone) {
                    bulletActive.visibility = View.INVISIBLE
                    bulletActiveDone.visibility = View.VISIBLE
                    bulletDone.visibility = View.VISIBLE

                    contentLayout.visibility = View.VISIBLE
                } else {
                    bulletActive.visibility = View.VISIBLE
                    bulletActiveDone.visibility = View.INVISIBLE
                    bulletDone.visibility = View.VISIBLE

                    contentLayout.visibility = View.VISIBLE
                }
            } else { // In active
                if (isDone) {
                    bulletDone.visibility = View.VISIBLE
                    bulletActive.visibility = View.INVISIBLE
                    bulletActiveDone.visibility = View.INVISIBLE
                } else {
                    bulletInactive.visibility = View.VISIBLE
                    bulletActive.visibility = View.INVISIBLE
                    bulletDone.visibility = View.INVISIBLE
                    bulletActiveDone.visibility = View.INVISIBLE
                }
                contentLayout.visibility = View.GONE
            }
        }

        fun setSaveState(canSubmit: Boolean) {
        }

    }

    /**
     * Step for entering up to five terminology entries. The five CustomTerminology views are fixed
     * slots in the layout, and setStateControl adjusts the add and delete buttons to the number of
     * entries in use.
     */
    class BusinessTerminology(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var bulletActive: MaterialButton
        var bulletActiveDone: MaterialButton
        var bulletInactive: MaterialButton
        var bulletDone: MaterialButton
        var contentLayout: FrameLayout
        var textLayout: RelativeLayout
        var recyclerView: RecyclerView
        var layoutControl: LinearLayout
        var addBtn: MaterialButton
        var deleteBtn: MaterialButton
        var saveBtn: MaterialProgressButton
        var layoutCompleteBg: RelativeLayout
        var verticalLine: View

        /**
         * Five fixed slots; this class never shows or hides them, so which slots appear is decided
         * outside it.
         */
        var terminology1: CustomTerminology
        var terminology2: CustomTerminology
        var terminology3: CustomTerminology
        var terminology4: CustomTerminology
        var terminology5: CustomTerminology
        var layoutSeeState: LinearLayout
        var textSeeState: TextView
        var iconSeeState: ImageView
        var newAddBtn: MaterialButton


        var isActive: Boolean = false
        var isDone: Boolean = false

        init {
            bulletActive = itemView.findViewById(R.id.stepperBulletActive)
            bulletActiveDone = itemView.findViewById(R.id.stepperBulletActiveDone)
            bulletInactive = itemView.findViewById(R.id.stepperBulletInactive)
            bulletDone = itemView.findViewById(R.id.stepperBulletDone)
            contentLayout = itemView.findViewById(R.id.contentLL)
            textLayout = itemView.findViewById(R.id.textRL)
            // This id comes from th.co.velravo.rest.R, not from the R class imported at the top
            // of the file.
            recyclerView = itemView.findViewById(th.co.velravo.rest.R.id.recycler_view)
            layoutControl = itemView.findViewById(R.id.layout_control)
            addBtn = itemView.findViewById(R.id.add_btn)
            deleteBtn = itemView.findViewById(R.id.delete_btn)
            saveBtn = itemView.findViewById(R.id.save_btn)
            layoutCompleteBg = itemView.findViewById(R.id.layout_complete_bg)
            verticalLine = itemView.findViewById(R.id.verticalLine)
            terminology1 = itemView.findViewById(R.id.terminology_1)
            terminology2 = itemView.findViewById(R.id.terminology_2)
            terminology3 = itemView.findViewById(R.id.terminology_3)
            terminology4 = itemView.findViewById(R.id.terminology_4)
            terminology5 = itemView.findViewById(R.id.terminology_5)
            layoutSeeState = itemView.findViewById(R.id.layout_see_state)
            textSeeState = itemView.findViewById(R.id.text_see_state)
            iconSeeState = itemView.findViewById(R.id.icon_see_state)
            newAddBtn = itemView.findViewById(R.id.new_add_btn)

        }

        /**
         * Same four-state mapping as CompanyCulture.updateView, including which bullets each
         * branch leaves untouched.
         */
        fun updateView(
            onboardingModule: OnboardingModule,
        ) {
            if (isActive) { // Active
                if (isDone) {
                    bulletActive.visibility = View.INVISIBLE
                    bulletActiveDone.visibility = View.VISIBLE
                    bulletDone.visibility = View.VISIBLE


                    contentLayout.visibility = View.VISIBLE

                } else {
                    bulletActive.visibility = View.VISIBLE
                    bulletActiveDone.visibility = View.INVISIBLE
                    bulletDone.visibility = View.VISIBLE

                    contentLayout.visibility = View.VISIBLE
                }
            } else { // In active
                if (isDone) {
                    bulletDone.visibility = View.VISIBLE
                    bulletActive.visibility = View.INVISIBLE
                    bulletActiveDone.visibility = View.INVISIBLE
                } else {
                    bulletInactive.visibility = View.VISIBLE
                    bulletActive.visibility = View.INVISIBLE
                    bulletDone.visibility = View.INVISIBLE
                    bulletActiveDone.visibility = View.INVISIBLE
                }
                contentLayout.visibility = View.GONE
            }
        }

        /**
         * Only toggles isEnabled; canSubmit comes from the caller, for example from a validation
         * result.
         */
        fun setSaveState(canSubmit: Boolean) {
            saveBtn.isEnabled = canSubmit
        }

        /**
         * size is the number of entries in use, and the named branches cover 1 and 5. At 1
         * deleteBtn is hidden; at 5 addBtn and newAddBtn are hidden. Any other value, including 0
         * or above 5, shows all three. Each named branch touches only some buttons, so at 1 addBtn
         * keeps its previous visibility and at 5 deleteBtn does. Example: going from 5 to 4 hits
         * else, which shows addBtn and newAddBtn again; going from 2 to 1 hides deleteBtn, and
         * addBtn stays visible from the earlier else.
         */
        fun setStateControl(size: Int) {
            when (size) {
                1 -> {
                    deleteBtn.visibility = View.GONE
                    newAddBtn.visibility = View.VISIBLE
                }

                5 -> {
                    addBtn.visibility = View.GONE
                    newAddBtn.visibility = View.GONE
                }

                else -> {
                    addBtn.visibility = View.VISIBLE
                    deleteBtn.visibility = View.VISIBLE
                    newAddBtn.visibility = View.VISIBLE
                }
            }
        }

    }

    /**
     * Step that collects company type, address, email, phone and director, with a map preview of a
     * location. The class implements the Play services map-ready callback for its own MapView.
     * Inside its members, the unqualified name OnMapReadyCallback resolves to the nested interface
     * declared below, which only reports map clicks.
     */
    class CompanyInformation(itemView: View, private val context: Context) :
        RecyclerView.ViewHolder(itemView), com.google.android.gms.maps.OnMapReadyCallback {
        var bulletActive: MaterialButton
        var bulletActiveDone: MaterialButton
        var bulletInactive: MaterialButton
        var bulletDone: MaterialButton
        var contentLayout: FrameLayout
        var textLayout: RelativeLayout
        var companyChip: Chip
        var companyTypeInputLayout: TextInputLayout
        var companyTypeDropdown: AutoCompleteTextView
        /**
         * An AddressAutocomplete, not a TextInputLayout: checkCanSave reads its text through its
         * binding and sets its error with setError.
         */
        var streetInputLayout: AddressAutocomplete
        var additionalStreetInputLayout: TextInputLayout
        var additionalStreetInputText: TextInputEditText
        var ccp: CountryCodePicker
        var zipInputLayout: TextInputLayout
        var zipInputText: TextInputEditText
        var cityInputLayout: TextInputLayout
        var cityDropdown: AutoCompleteTextView
        var stateInputLayout: TextInputLayout
        var stateInputText: TextInputEditText
        var communeInputLayout: TextInputLayout
        var communeInputText: TextInputEditText
        var districtNameInputLayout: TextInputLayout
        var districtNameInputText: TextInputEditText
        var emailInputLayout: TextInputLayout
        var emailInputText: TextInputEditText
        var directorInputLayout: TextInputLayout
        var directorInputText: TextInputEditText
        /**
         * Phone input whose own isNumberValid and getFullNumber feed checkCanSave; its error is
         * shown on the TextInputLayout inside its binding.
         */
        var autoCompletePhoneNumber : OBAPhoneNumberView
        var saveBtn: MaterialProgressButton
        var layoutCompleteBg: RelativeLayout
        var verticalLine: View

        /**
         * Started in init when the holder is built, not when it is bound or shown.
         */
        var mapView: MapView

        var isActive: Boolean = false
        var isDone: Boolean = false
        /**
         * Null until onMapReady runs; setMapLocation takes a null here as the signal to store its
         * arguments instead of drawing.
         */
        private var map: GoogleMap? = null
        /**
         * Only one pending location is kept: a second setMapLocation call before the map is ready
         * overwrites the first, together with its callback.
         */
        private var cacheLocation: LatLng? = null
        private var cacheCallback: OnMapReadyCallback? = null

        init {
            bulletActive = itemView.findViewById(R.id.stepperBulletActive)
            bulletActiveDone = itemView.findViewById(R.id.stepperBulletActiveDone)
            bulletInactive = itemView.findViewById(R.id.stepperBulletInactive)
            bulletDone = itemView.findViewById(R.id.stepperBulletDone)

            contentLayout = itemView.findViewById(R.id.contentLL)
            textLayout = itemView.findViewById(R.id.textRL)
            companyChip = itemView.findViewById(R.id.company_chip)
            companyTypeInputLayout = itemView.findViewById(R.id.company_type_input_layout)
            companyTypeDropdown = itemView.findViewById(R.id.company_type_dropdown)
            streetInputLayout = itemView.findViewById(R.id.street_input_layout)
            additionalStreetInputLayout = itemView.findViewById(R.id.additional_street_input_layout)
            additionalStreetInputText = itemView.findViewById(R.id.additional_street_input_text)
            ccp = itemView.findViewById(R.id.ccp)
            zipInputLayout = itemView.findViewById(R.id.zip_input_layout)
            zipInputText = itemView.findViewById(R.id.zip_input_text)
            cityInputLayout = itemView.findViewById(R.id.city_input_layout)
            cityDropdown = itemView.findViewById(R.id.city_dropdown)
            stateInputLayout = itemView.findViewById(R.id.state_input_layout)
            stateInputText = itemView.findViewById(R.id.state_input_text)
            communeInputLayout = itemView.findViewById(R.id.commune_input_layout)
            communeInputText = itemView.findViewById(R.id.commune_input_text)
            districtNameInputLayout = itemView.findViewById(R.id.district_name_input_layout)
            districtNameInputText = itemView.findViewById(R.id.district_name_input_text)
            emailInputLayout = itemView.findViewById(R.id.email_input_layout)
            emailInputText = itemView.findViewById(R.id.email_input_text)
            directorInputLayout = itemView.findViewById(R.id.director_input_layout)
            directorInputText = itemView.findViewById(R.id.director_input_text)
            autoCompletePhoneNumber = itemView.findViewById(R.id.auto_complete_phone_number)
            saveBtn = itemView.findViewById(R.id.save_btn)

            layoutCompleteBg = itemView.findViewById(R.id.layout_complete_bg)
            verticalLine = itemView.findViewById(R.id.verticalLine)
            mapView = itemView.findViewById(R.id.map)

            // Initialise the MapView
            mapView.onCreate(null)
            // onCreate gets a null bundle, so no saved map state is restored. onResume follows at
            // once so the map starts rendering as soon as the holder is built. getMapAsync
            // registers this holder, and its onMapReady runs later.
            mapView.onResume()
            mapView.getMapAsync(this)

        }

        /**
         * Runs when the map requested in init is available. map is assigned before the stored
         * location is replayed, so the replayed setMapLocation call takes its drawing path instead
         * of storing the location again.
         */
        override fun onMapReady(googleMap: GoogleMap) {
            MapsInitializer.initialize(context)
            map = googleMap
            // Turns off the map toolbar of shortcut buttons that Google Maps can show after a
            // marker is tapped.
            googleMap.uiSettings.isMapToolbarEnabled = false
            // A stored location is replayed with whatever callback was stored with it, including
            // a null one.
            cacheLocation?.let {
                setMapLocation(it, cacheCallback)
            }
        }

        /**
         * Draws one marker at latLng and centres the camera on it at zoom 13. If the map is not
         * ready yet, it stores latLng and callback for onMapReady to replay. On the drawing path
         * the map is cleared first, so at most one marker shows. Example: a call before the map
         * loads and another after it leaves only the second position marked, because the replay is
         * cleared by the later call.
         */
        fun setMapLocation(latLng: LatLng, callback: OnMapReadyCallback?) {
            if (map == null) {
                this.cacheLocation = latLng
                this.cacheCallback = callback
                return
            }

            map?.clear()

            // moveCamera jumps straight to the position without animating.
            map!!.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13f))

            map?.addMarker(
                MarkerOptions()
                    .position(latLng)
            )
            map!!.setMapType(GoogleMap.MAP_TYPE_NORMAL)

            // Replaces any earlier click listener, so only the most recent callback receives
            // clicks; with a null callback, map clicks do nothing.
            map!!.setOnMapClickListener {

                callback?.onMapClick(it)
            }
            // Clearing both cached fields marks that no location is pending once it has been
            // drawn.
            this.cacheLocation = null
            this.cacheCallback = null

        }

        fun setSaveState(canSubmit: Boolean) {
            saveBtn.isEnabled = canSubmit
        }

        /**
         * Checks every field in a fixed order and sets or clears each field's error along the way,
         * so all messages refresh in one pass instead of stopping at the first failure. It then
         * calls callBack exactly once with the overall result, before returning. The context
         * parameter shadows the one passed to the constructor and is the one used for the error
         * strings.
         */
        fun checkCanSave(context: Context, callBack: (Boolean) -> Unit) {

            // Company Type
            val companyTypeText = companyTypeDropdown.text
            // isNullOrEmpty treats a null text and an empty one as missing; whitespace-only input
            // such as a single space counts as filled.
            if (companyTypeText.isNullOrEmpty()) {
                companyTypeInputLayout.error =
                    context.getString(R.string.free_trial_error_required_field)
            } else {
                companyTypeInputLayout.error = null
            }

            // Street Address
            val streetText = streetInputLayout.binding.streetAutoComplete.text
            // The street text is checked with isEmpty, not isNullOrEmpty like the other fields;
            // the final check further down uses isNullOrEmpty on the same value.
            if (streetText.isEmpty()) {
                streetInputLayout.setError(
                    context.getString(R.string.free_trial_error_required_field))
            } else {
                streetInputLayout.setError(null)
            }

            // City
            val cityText = cityDropdown.text
            if (cityText.isNullOrEmpty()) {
                cityInputLayout.error = context.getString(R.string.free_trial_error_required_field)
            } else {
                cityInputLayout.error = null
            }

            // Zip Code
            val zipText = zipInputText.text
            if (zipText.isNullOrEmpty()) {
                zipInputLayout.error = context.getString(R.string.free_trial_error_required_field)
            } else {
                zipInputLayout.error = null
            }

            // Company Email
            if (!isEmailValid(emailInputText.text.toString())) {
                // An empty email fails the pattern as well, so empty and malformed addresses get
                // the same required-field message.
                emailInputLayout.error =
                    context.getString(R.string.free_trial_error_required_field)
            } else {
                emailInputLayout.error = null
            }

            // Company Phone
            if (autoCompletePhoneNumber.isNumberValid()) {
                // The phone is checked in two stages: first the view's own isNumberValid, then
                // libphonenumber parses the full number to find its type.
                val fullNumber = autoCompletePhoneNumber.getFullNumber()
                try {
                    // parse uses the device locale's country as the default region, which only
                    // matters when fullNumber has no leading plus and country code; a number it
                    // cannot read throws, and the catch below handles that.
                    val phoneUtil = PhoneNumberUtil.getInstance()
                    val phoneNumber: Phonenumber.PhoneNumber =
                        phoneUtil.parse(
                            fullNumber,
                            Locale.getDefault().country
                        )
                    val numberType = phoneUtil.getNumberType(phoneNumber)

                    // Only these three library types clear the error. Any other type, including
                    // UNKNOWN, keeps the reachability error.
                    if (numberType == PhoneNumberUtil.PhoneNumberType.MOBILE
                        || numberType == PhoneNumberUtil.PhoneNumberType.FIXED_LINE
                        || numberType == PhoneNumberUtil.PhoneNumberType.FIXED_LINE_OR_MOBILE
                    ) {
                        autoCompletePhoneNumber.binding.textInputLayout.error = null
                    } else {
                        autoCompletePhoneNumber.binding.textInputLayout.error =
                            context.getString(
                                R.string.reachability_number_error_text
                            )
                    }
                } catch (e: Exception) {
                    // Any exception from parsing or classifying ends in the same reachability
                    // error as an unsupported number type.
                    autoCompletePhoneNumber.binding.textInputLayout.error =
                        context.getString(
                            R.string.reachability_number_error_text
                        )
                }
            } else {
                // When the view itself rejects the number, the error is set without parsing, and
                // the binding and layout are reached through safe calls.
                autoCompletePhoneNumber.binding?.textInputLayout?.error =
                    context.getString(R.string.reachability_number_error_text)
            }

            //Director
            val directorText = directorInputText.text
            // The director only has to be non-empty; its content is not otherwise checked.
            if (directorText.isNullOrEmpty()) {
                directorInputLayout.error =
                    context.getString(R.string.free_trial_error_required_field)
            } else {
                directorInputLayout.error = null
            }

            // The overall result checks each field again from its current text instead of reading
            // the errors set above. For the phone it uses only getFullNumber and isNumberValid, so
            // the number-type check above affects just the error shown. Example: every field
            // filled with a valid email and phone but an empty director gives callBack(false), and
            // only the director field shows an error.
            if (!companyTypeText.isNullOrEmpty() && !streetText.isNullOrEmpty() && !cityText.isNullOrEmpty() && !zipText.isNullOrEmpty()
                && !emailInputText.text.isNullOrEmpty() && isEmailValid(emailInputText.text.toString())
                && (autoCompletePhoneNumber.getFullNumber().isNotEmpty() && autoCompletePhoneNumber.isNumberValid())
                && !directorText.isNullOrEmpty()
            ) {
                callBack.invoke(true)
            } else {
                callBack.invoke(false)
            }
        }

        /**
         * Uses Android's built-in email pattern with matches, so the whole string must fit the
         * pattern, not just part of it; an empty string does not match.
         */
        fun isEmailValid(email: CharSequence): Boolean {
            return Patterns.EMAIL_ADDRESS.matcher(email).matches()
        }

        /**
         * Click callback passed to setMapLocation. It shares its name with the Play services
         * map-ready interface but is a separate type with the single method onMapClick.
         */
        interface OnMapReadyCallback {
            fun onMapClick(latlng: LatLng)
        }

        /**
         * Same four-state mapping as CompanyCulture.updateView; the map keeps running whether the
         * content is shown or collapsed.
         */
        fun updateView(
            onboardingModule: OnboardingModule,
        ) {
            if (isActive) { // Active
                if (isDone) {
                    bulletActive.visibility = View.INVISIBLE
                    bulletActiveDone.visibility = View.VISIBLE
                    bulletDone.visibility = View.VISIBLE

                    contentLayout.visibility = View.VISIBLE
                } else {
                    bulletActive.visibility = View.VISIBLE
                    bulletActiveDone.visibility = View.INVISIBLE
                    bulletDone.visibility = View.VISIBLE

                    contentLayout.visibility = View.VISIBLE
                }
            } else { // In active
                if (isDone) {
                    bulletDone.visibility = View.VISIBLE
                    bulletActive.visibility = View.INVISIBLE
                    bulletActiveDone.visibility = View.INVISIBLE
                } else {
                    bulletInactive.visibility = View.VISIBLE
                    bulletActive.visibility = View.INVISIBLE
                    bulletDone.visibility = View.INVISIBLE
                    bulletActiveDone.visibility = View.INVISIBLE
                }
                contentLayout.visibility = View.GONE
            }
        }

    }

    /**
     * Step for a location name, photos and a list of company locations. It has no validation or
     * save-state method; updateView is its only logic.
     */
    class LocationInformation(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var bulletActive: MaterialButton
        var bulletActiveDone: MaterialButton
        var bulletInactive: MaterialButton
        var bulletDone: MaterialButton
        var contentLayout: FrameLayout
        var textLayout: RelativeLayout

        var layoutAddPhoto: LinearLayout
        var locationNameInputLayout: TextInputLayout
        var locationNameInputText: TextInputEditText
        var layoutCompanyLocation: LinearLayout
        var layoutAddEditCompanyLocation: LinearLayout
        var imageRecyclerView: RecyclerView
        var imagePlaceHolder: RelativeLayout
        var image: ImageView
        var recycleView: RecyclerView
        var scrollView: NestedScrollView
        var layoutButton: RelativeLayout
        var saveButton: MaterialProgressButton
        var uploadLogoBtn: MaterialButton
        var companyLocationRecyclerView: RecyclerView
        var addBtn: MaterialButton

        var layoutCompleteBg: RelativeLayout
        var verticalLine: View

        var isActive: Boolean = false
        var isDone: Boolean = false

        init {
            bulletActive = itemView.findViewById(R.id.stepperBulletActive)
            bulletActiveDone = itemView.findViewById(R.id.stepperBulletActiveDone)
            bulletInactive = itemView.findViewById(R.id.stepperBulletInactive)
            bulletDone = itemView.findViewById(R.id.stepperBulletDone)
            contentLayout = itemView.findViewById(R.id.contentLL)
            textLayout = itemView.findViewById(R.id.textRL)

            layoutAddPhoto = itemView.findViewById(R.id.layout_add_photo)
            locationNameInputLayout =
                itemView.findViewById(R.id.location_name_input_layout)
            locationNameInputText =
                itemView.findViewById(R.id.location_name_input_text)
            layoutCompanyLocation =
                itemView.findViewById(R.id.layout_company_location)
            layoutAddEditCompanyLocation =
                itemView.findViewById(R.id.layout_add_edit_company_location)
            imageRecyclerView = itemView.findViewById(R.id.image_recycler_view)
            imagePlaceHolder = itemView.findViewById(R.id.image_place_holder)
            // As with the scroll view below, this id is taken from th.co.velravo.rest.R rather
            // than the imported R.
            image = itemView.findViewById(th.co.velravo.rest.R.id.image)
            recycleView = itemView.findViewById(R.id.recycleView)
            scrollView = itemView.findViewById(th.co.velravo.rest.R.id.scrollView)
            layoutButton = itemView.findViewById(R.id.layout_button)
            saveButton = itemView.findViewById(R.id.save_button)
            uploadLogoBtn = itemView.findViewById(R.id.upload_logo_btn)
            companyLocationRecyclerView = itemView.findViewById(R.id.company_location_recycler_view)
            addBtn = itemView.findViewById(R.id.add_btn)

            layoutCompleteBg = itemView.findViewById(R.id.layout_complete_bg)
            verticalLine = itemView.findViewById(R.id.verticalLine)

        }

        /**
         * Hides verticalLine in every state before applying the flags, which no other step's
         * updateView in this object does; INVISIBLE keeps the line's space in the layout. The
         * bullet and content mapping is otherwise the same as in CompanyCulture.
         */
        fun updateView(
            onboardingModule: OnboardingModule,
        ) {
            verticalLine.visibility = View.INVISIBLE

            if (isActive) { // Active
                if (isDone) {
                    bulletActive.visibility = View.INVISIBLE
                    bulletActiveDone.visibility = View.VISIBLE
                    bulletDone.visibility = View.VISIBLE

                    contentLayout.visibility = View.VISIBLE

                } else {
                    bulletActive.visibility = View.VISIBLE
                    bulletActiveDone.visibility = View.INVISIBLE
                    bulletDone.visibility = View.VISIBLE

                    contentLayout.visibility = View.VISIBLE
                }
            } else { // In active
                if (isDone) {
                    bulletDone.visibility = View.VISIBLE
                    bulletActive.visibility = View.INVISIBLE
                    bulletActiveDone.visibility = View.INVISIBLE
                } else {
                    bulletInactive.visibility = View.VISIBLE
                    bulletActive.visibility = View.INVISIBLE
                    bulletDone.visibility = View.INVISIBLE
                    bulletActiveDone.visibility = View.INVISIBLE
                }

                contentLayout.visibility = View.GONE
            }
        }

    }

    /**
     * Step for a rich-text purpose, slogan, website, industry and logo. checkCanSave checks only
     * the purpose, slogan, website and industry; the current-info field, logo views and formatting
     * buttons are held for the caller and are not checked here.
     */
    class SecretaryCheatSheet(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var bulletActive: MaterialButton
        var bulletActiveDone: MaterialButton
        var bulletInactive: MaterialButton
        var bulletDone: MaterialButton
        var contentLayout: FrameLayout
        var textLayout: RelativeLayout
        var currentInfoTextInputLayout: TextInputLayout
        var currentInfoTextInput: TextInputEditText
        var layoutAddPhoto: LinearLayout
        var layoutLogoDetail: RelativeLayout
        var image: ImageView
        var gifImageView: GifImageView
        var imageRecyclerView: RecyclerView
        var layoutCompanyLogoPlaceholder: RelativeLayout
        var uploadLogoBtn: MaterialButton
        var deleteLogoBtn: MaterialButton
        var sloganInputLayout: TextInputLayout
        var sloganInputText: TextInputEditText
        var webInputLayout: TextInputLayout
        var webInputText: TextInputEditText
        var industryLayout: TextInputLayout
        var industryDropdown: AutoCompleteTextView
        var saveBtn: MaterialProgressButton
        var layoutCompleteBg: RelativeLayout
        var verticalLine: View

        var testSaveBtn: MaterialProgressButton

        /**
         * Rich text editor whose own checkCanSave decides whether the purpose is acceptable; this
         * holder only shows or hides purposeEditorError based on that answer.
         */
        var customRichText: CustomRichText
        var purposeEditorError: TextView
        var purposeEditorCounter: TextView
        var layoutTextExceed: LinearLayout
        var tvTextExceeded: TextView
        var descLayoutTextExceed: LinearLayout

        /**
         * Formatting buttons for the rich text editor; this class looks them up but attaches no
         * listeners to them.
         */
        var actionBold: ImageButton
        var actionItalic: ImageButton
        var actionUnderline: ImageButton
        var actionInsertBullets: ImageButton
        var actionInsertNumbers: ImageButton

        var isActive: Boolean = false
        var isDone: Boolean = false

        init {
            bulletActive = itemView.findViewById(R.id.stepperBulletActive)
            bulletActiveDone = itemView.findViewById(R.id.stepperBulletActiveDone)
            bulletInactive = itemView.findViewById(R.id.stepperBulletInactive)
            bulletDone = itemView.findViewById(R.id.stepperBulletDone)
            contentLayout = itemView.findViewById(R.id.contentLL)
            textLayout = itemView.findViewById(R.id.textRL)
            currentInfoTextInputLayout = itemView.findViewById(R.id.current_info_text_input_layout)
            currentInfoTextInput = itemView.findViewById(R.id.current_info_text_input)
            layoutAddPhoto = itemView.findViewById(R.id.layout_add_photo)
            layoutLogoDetail = itemView.findViewById(R.id.layout_logo_detail)
            // The image id is taken from th.co.velravo.rest.R, as in LocationInformation.
            image = itemView.findViewById(th.co.velravo.rest.R.id.image)
            gifImageView = itemView.findViewById(R.id.gifImageView)
            imageRecyclerView = itemView.findViewById(R.id.image_recycler_view)
            layoutCompanyLogoPlaceholder = itemView.findViewById(R.id.layout_company_logo_placeholder)
            uploadLogoBtn = itemView.findViewById(R.id.upload_logo_btn)
            deleteLogoBtn = itemView.findViewById(R.id.delete_logo_btn)
            sloganInputLayout = itemView.findViewById(R.id.slogan_input_layout)
            sloganInputText = itemView.findViewById(R.id.slogan_input_text)
            webInputLayout = itemView.findViewById(R.id.web_input_layout)
            webInputText = itemView.findViewById(R.id.web_input_text)
            industryLayout = itemView.findViewById(R.id.industry_layout)
            industryDropdown = itemView.findViewById(R.id.industry_dropdown)
            saveBtn = itemView.findViewById(R.id.save_btn)
            layoutCompleteBg = itemView.findViewById(R.id.layout_complete_bg)
            verticalLine = itemView.findViewById(R.id.verticalLine)
            testSaveBtn = itemView.findViewById(R.id.test_save_btn)
            customRichText = itemView.findViewById(R.id.custom_rich_text)
            purposeEditorError = itemView.findViewById(R.id.purpose_editor_error)
            purposeEditorCounter = itemView.findViewById(R.id.purpose_editor_counter)
            layoutTextExceed = itemView.findViewById(R.id.layout_text_exceed)
            tvTextExceeded = itemView.findViewById(R.id.tv_text_exceeded)
            descLayoutTextExceed = itemView.findViewById(R.id.desc_layout_text_exceed)

            actionBold = itemView.findViewById(R.id.action_bold)
            actionItalic = itemView.findViewById(R.id.action_italic)
            actionUnderline = itemView.findViewById(R.id.action_underline)
            actionInsertBullets = itemView.findViewById(R.id.action_insert_bullets)
            actionInsertNumbers = itemView.findViewById(R.id.action_insert_numbers)

        }

        /**
         * Same four-state mapping as CompanyCulture.updateView.
         */
        fun updateView(
            onboardingModule: OnboardingModule,
        ) {
            if (isActive) { // Active
                if (isDone) {
                    bulletActive.visibility = View.INVISIBLE
                    bulletActiveDone.visibility = View.VISIBLE
                    bulletDone.visibility = View.VISIBLE

                    contentLayout.visibility = View.VISIBLE

                } else {
                    bulletActive.visibility = View.VISIBLE
                    bulletActiveDone.visibility = View.INVISIBLE
                    bulletDone.visibility = View.VISIBLE

                    contentLayout.visibility = View.VISIBLE
                }
            } else { // In active
                if (isDone) {
                    bulletDone.visibility = View.VISIBLE
                    bulletActive.visibility = View.INVISIBLE
                    bulletActiveDone.visibility = View.INVISIBLE
                } else {
                    bulletInactive.visibility = View.VISIBLE
                    bulletActive.visibility = View.INVISIBLE
                    bulletDone.visibility = View.INVISIBLE
                    bulletActiveDone.visibility = View.INVISIBLE
                }
                contentLayout.visibility = View.GONE
            }
        }

        /**
         * Only toggles isEnabled from the caller's canSubmit.
         */
        fun setSaveState(canSubmit: Boolean) {
            saveBtn.isEnabled = canSubmit
        }

        /**
         * Like CompanyInformation.checkCanSave, it refreshes every field's error before reporting
         * and calls callBack exactly once, before returning. A purpose the editor accepts, a
         * website matching the web URL pattern and an industry are required. The slogan may be
         * empty but must not be longer than the limit.
         */
        fun checkCanSave(context: Context, callBack: (Boolean) -> Unit) {
            // purpose
            val canSavePurpose = customRichText.checkCanSave()
             // The error view uses GONE when the purpose passes, so it takes no space, and its
             // text is cleared as well.
             if (!canSavePurpose){
                 purposeEditorError.visibility = View.VISIBLE
                 purposeEditorError.text = context.getString(R.string.free_trial_error_required_field)
            }else{
                 purposeEditorError.visibility = View.GONE
                 purposeEditorError.text = null
            }

            // Slogan
            val sloganLength = 80
            // length counts UTF-16 chars, so characters outside the Basic Multilingual Plane, such
            // as many emoji, count twice toward the limit of 80. Example: an 80-char slogan passes
            // and an 81-char one gets the error.
            val sloganTextLength = sloganInputText.text.toString().length
            if (sloganTextLength > sloganLength) {
                // The message comes from a resource format string filled by String.format, which
                // formats with the default locale.
                sloganInputLayout.error = String.format(
                    context.getString(R.string.error_text_exceed),
                    context.getString(R.string.title_mission),
                    context.getString(R.string.title_mission)
                )
            } else {
                sloganInputLayout.error = null
            }

            // The website is required: empty text gets the required-field error, and anything else
            // must fully match Android's WEB_URL pattern, which also accepts addresses without a
            // scheme, such as a bare domain.
            val websiteText = webInputText.text
            if (!websiteText.isNullOrEmpty()) {
                val webUrlPattern = Patterns.WEB_URL
                if (webUrlPattern.matcher(webInputText.text.toString()).matches()){
                    webInputLayout.error = null
                }else{
                    webInputLayout.error = "Invalid format"
                }
            } else {
                webInputLayout.error =
                    context.getString(R.string.free_trial_error_required_field)
            }

            // Industry
            val industryText = industryDropdown.text
            // The industry only has to be non-empty; the value is not checked against the
            // dropdown's options.
            if (industryText.isNullOrEmpty()) {
                industryLayout.error = context.getString(R.string.free_trial_error_required_field)
            } else {
                industryLayout.error = null
            }

            // customRichText.checkCanSave runs again here rather than reusing canSavePurpose, so the
            // purpose rule is evaluated twice per call.
            if (customRichText.checkCanSave() && sloganTextLength <= sloganLength
                && !websiteText.isNullOrEmpty() && Patterns.WEB_URL.matcher(webInputText.text.toString()).matches()
                && !industryText.isNullOrEmpty()) {
                // Example: a purpose the editor accepts, an empty slogan, example.com as the
                // website and a non-empty industry give callBack(true); the same input with an
                // empty website gives callBack(false).
                callBack.invoke(true)
            } else {
                callBack.invoke(false)
            }
        }
    }
}

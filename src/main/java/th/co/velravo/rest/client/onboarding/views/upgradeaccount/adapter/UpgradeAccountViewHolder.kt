/*
 * Builds the view holders for a six-step form shown in a RecyclerView, and holds the two line
 * colours they share. Each buildUpgradeAccountViewHolderStepN inflates one layout and wraps it in
 * the matching holder, which looks up its views once while it is constructed. The caller sets a
 * holder's isActive and isDone flags and then calls updateView, which turns them into bullet
 * visibility, content visibility and the colour of the connecting line. The validation methods of
 * steps 1, 2, 3 and 5 mark each field's error and then report one overall result through a
 * callback instead of a return value. Step 1 also starts an embedded map in its constructor and
 * keeps a requested location until that map is ready; step 4 switches radio buttons and card
 * strokes for plan choices, and step 6 enables its save button from two checkboxes.
 */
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
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.Patterns
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale
import th.co.velravo.rest.model.onboarding.OnboardingModule
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.CircularProgressIndicator
import android.widget.RadioButton
import android.widget.RadioGroup
import com.cooltechworks.creditcarddesign.CreditCardView
import th.co.velravo.rest.client.utils.RegularExpressionsUtils
import th.co.velravo.rest.model.onboarding.OnboardingSubModule

object UpgradeAccountViewHolder {

    /**
     * Hex colour for the line of a done step. Color.parseColor parses it on each updateView call,
     * so it must stay a valid "#RRGGBB" string or those calls throw IllegalArgumentException.
     */
    private val verticalLineDoneColor = "#4CA56E"
    /**
     * Line colour for a step that is not done, including a step in 1 to 5 that is active but not
     * yet done.
     */
    private val verticalLineColor = "#EAEAEA"

    /**
     * Inflates with attachToRoot false because RecyclerView adds each holder's view to itself;
     * parent is still passed so the root's layout parameters are resolved against it. Only step 1
     * takes a Context, which its holder later passes to MapsInitializer.
     */
    fun buildUpgradeAccountViewHolderStep1(layoutInflater: LayoutInflater, parent: ViewGroup, context: Context): UpgradeAccountStepper1 {
        val view = layoutInflater.inflate(R.layout.oba_upgrade_account_step_1, parent, false)
        return UpgradeAccountStepper1(view, context)
    }
    /**
     * Steps 2 to 6 follow the same pattern: every call returns a new holder, and all of its view
     * lookups happen while that holder is constructed, so the inflated layout must contain each id
     * the holder looks up.
     */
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
     * Holder for step 1: two dropdowns filled through statusArrayAdapter, address, email, phone
     * and director fields checked by checkCanSave, and a MapView that shows one marker for a given
     * location. The holder itself is the Maps SDK ready callback for that map. isActive and isDone
     * are written by the caller and read only by updateView.
     */
    class UpgradeAccountStepper1(itemView: View,private val context: Context): RecyclerView.ViewHolder(itemView), com.google.android.gms.maps.OnMapReadyCallback {

        /**
         * Both start false, so a new holder renders as inactive and not done until the caller
         * changes them and calls updateView again.
         */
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
         * Assigned only in onMapReady. setMapLocation checks this::map.isInitialized first, so a
         * call made before the map has loaded is stored instead of failing on an uninitialised
         * lateinit.
         */
        private lateinit var map: GoogleMap
        /**
         * The pending request from such an early call. A later early call overwrites it, so only
         * the most recent location is applied once the map is ready; both fields go back to null
         * after a request is applied.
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
            // Looks up the same contentLL id as contentLayout, so both fields point at one view
            // and visibility set through either one changes that same view.
            contentLL = itemView.findViewById<FrameLayout>(R.id.contentLL)
            verticalLine = itemView.findViewById(R.id.verticalLine)
            layoutCompleteBg = itemView.findViewById(R.id.layout_complete_bg)
            emailInputLayout = itemView.findViewById(R.id.email_input_layout)
            emailInputText = itemView.findViewById(R.id.email_input_text)
            autoCompletePhoneNumber = itemView.findViewById(R.id.auto_complete_phone_number)
            directorInputLayout = itemView.findViewById(R.id.director_input_layout)
            directorInputText = itemView.findViewById(R.id.director_input_text)
            mapView = itemView.findViewById(R.id.map)
            // The constructor drives the MapView itself: onCreate with no saved state, onResume so
            // it starts drawing, then getMapAsync, which later delivers the map to onMapReady on
            // this holder. Until that callback runs, map is unset and locations go through the
            // cache in setMapLocation.
            mapView.onCreate(null)
            mapView.onResume()
            mapView.getMapAsync(this)
        }

        /**
         * Inside this class the simple name OnMapReadyCallback means this interface, not the Maps
         * SDK one, so setMapLocation takes a listener for taps; onMapClick receives the
         * coordinates of the tapped point.
         */
        interface OnMapReadyCallback {
            fun onMapClick(latlng: LatLng)
        }

        /**
         * Runs after the map started in the constructor has loaded. The map toolbar is switched
         * off before any marker is added. The replay on the following line needs both cached
         * values to be non-null, so a location that was cached together with a null callback is
         * not shown by this path.
         */
        override fun onMapReady(googleMap: GoogleMap) {
            MapsInitializer.initialize(context)
            map = googleMap
            map.uiSettings.isMapToolbarEnabled = false
            // Apply a location that was requested before the map was ready
            if (cacheLocation != null && cacheCallback != null) setMapLocation(cacheLocation!!, cacheCallback!!)
        }

        /**
         * Before the map exists the call only records the request and returns. Afterwards it
         * clears everything drawn before, moves the camera without animation so the point is
         * centred at zoom level 13, adds a single marker there and replaces any earlier tap
         * listener. Example: two calls with points A then B leave only B's marker and only the
         * second callback listening. With a null callback, taps on the map do nothing.
         */
        fun setMapLocation(latLng: LatLng, callback: OnMapReadyCallback?) {
            if (!this::map.isInitialized) {
                cacheLocation = latLng
                cacheCallback = callback
                return
            }
            val addressLocation = latLng
            map!!.clear()
            val cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                addressLocation, 13f)
            map!!.moveCamera(cameraUpdate)
            val selectedLocationOptions = MarkerOptions().position(addressLocation)
            map!!.addMarker(selectedLocationOptions)
            map!!.mapType = GoogleMap.MAP_TYPE_NORMAL
            map!!.setOnMapClickListener {
                callback?.onMapClick(it)
            }
            // Clearing both here keeps a request that was already applied from being replayed
            // later by onMapReady.
            cacheLocation = null
            cacheCallback = null
        }
        private fun isEmailValid(email: CharSequence): Boolean {
            return Patterns.EMAIL_ADDRESS.matcher(email).matches()
        }
        /**
         * Fills the company type dropdown through statusArrayAdapter and gives its popup the
         * drop_down_item_bg background. The icon array has five entries, all null, so no row shows
         * an icon whatever the length of the list. Calling it again installs a new adapter in
         * place of the old one.
         */
        fun setCompanyType(companyType: List<String>, activity: FragmentActivity) {
            val itemIcon: Array<Int?> = arrayOf(null,null,null,null,null)
            val adapter = statusArrayAdapter(
                itemView.context,
                companyType,
                itemIcon
            )
            companyTypeDropdown.setAdapter(adapter)

            val dropdownItem: Drawable? = AppCompatResources.getDrawable(
                itemView.context, R.drawable.drop_down_item_bg
            )
            companyTypeDropdown.setDropDownBackgroundDrawable(dropdownItem)
        }
        /**
         * Same setup as setCompanyType, for the city dropdown. Rows appear in list order, and
         * ArrayAdapter's default filter narrows them as the user types into the field.
         */
        fun setCitiesAutocomplete(cities: List<String>, activity: FragmentActivity) {
            val itemIcon: Array<Int?> = arrayOf(null,null,null,null,null)
            val adapter = statusArrayAdapter(
                itemView.context,
                cities,
                itemIcon
            )
            cityDropdown.setAdapter(adapter)

            val dropdownItem: Drawable? = AppCompatResources.getDrawable(
                itemView.context, R.drawable.drop_down_item_bg
            )
            cityDropdown.setDropDownBackgroundDrawable(dropdownItem)
        }
        /**
         * Maps the two flags onto four looks. Active and done: done-active bullet and done bullet
         * shown, content visible, line in the done colour. Active only: active bullet and done
         * bullet shown, content visible, plain line. Inactive and done: done bullet shown, both
         * active bullets hidden, done line. Inactive only: inactive bullet shown, the other three
         * hidden, plain line. bulletInactive is touched only in that last look.
         */
        fun updateView(onboardingModule: OnboardingModule, activity: FragmentActivity) {
            if(isActive){
                titleTextView.requestFocus()
                if(isDone) {
                    bulletActive.visibility = View.INVISIBLE
                    bulletActiveDone.visibility = View.VISIBLE
                    bulletDone.visibility = View.VISIBLE
                    contentLayout.visibility = View.VISIBLE
                    verticalLine.setBackgroundColor(Color.parseColor(verticalLineDoneColor))
                } else {
                    bulletActive.visibility = View.VISIBLE
                    bulletActiveDone.visibility = View.INVISIBLE
                    bulletDone.visibility = View.VISIBLE
                    contentLayout.visibility = View.VISIBLE
                    verticalLine.setBackgroundColor(Color.parseColor(verticalLineColor))
                }
            } else {
                if (isDone) {
                    bulletDone.visibility = View.VISIBLE
                    bulletActive.visibility = View.INVISIBLE
                    bulletActiveDone.visibility = View.INVISIBLE
                    verticalLine.setBackgroundColor(Color.parseColor(verticalLineDoneColor))
                } else {
                    bulletInactive.visibility = View.VISIBLE
                    bulletActive.visibility = View.INVISIBLE
                    bulletDone.visibility = View.INVISIBLE
                    bulletActiveDone.visibility = View.INVISIBLE
                    verticalLine.setBackgroundColor(Color.parseColor(verticalLineColor))
                }
                // Set after the inner branch, so both inactive looks take the content out of the
                // layout with GONE regardless of isDone.
                contentLayout.visibility = View.GONE
            }
        }
        /**
         * Returns an ArrayAdapter whose rows come from oba_dropdown_item; 0 is passed as the row
         * resource because getView is overridden and does its own inflating. colorDot holds
         * optional drawable ids by row position, and a null or missing entry hides that row's
         * icon. The cast hands the list to the ArrayAdapter constructor that takes a MutableList.
         */
        private fun statusArrayAdapter(
            context: Context,
            status: List<String?>,
            colorDot: Array<Int?>
        ): ArrayAdapter<String?> {
            return object : ArrayAdapter<String?>(
                context, 0, status as MutableList<String?>
            ) {

                override fun getView(
                    position: Int,
                    convertView: View?,
                    parent: ViewGroup
                ): View? {
                    // A new row is inflated on every call and convertView is ignored, so no state
                    // carries over from a recycled row.
                    val rowView: View = LayoutInflater.from(getContext()).inflate(
                        R.layout.oba_dropdown_item,
                        parent,
                        false
                    )
                    // getItem reads the list the adapter is currently showing, which after
                    // filtering can differ from the list passed in; colorDot is indexed by that
                    // same shown position, not by the item's place in the original list.
                    val status = getItem(position)
                    val textView = rowView.findViewById<TextView>(R.id.textView)
                    textView.text = status

                    val imgView = rowView.findViewById<ImageView>(R.id.imgView)
                    // Items past the end of the icon array have no icon
                    val colorDotPos = colorDot.getOrNull(position)
                    // Example: with the five-null array from setCompanyType, position 2 gives null
                    // and position 7 is past the end, which getOrNull also turns into null, so
                    // both rows hide imgView. A non-null entry must be a drawable resource id for
                    // setImageResource.
                    if (colorDotPos != null) {
                        imgView.visibility = View.VISIBLE
                        imgView.setImageResource(colorDotPos)
                    } else {
                        imgView.visibility = View.GONE
                    }

                    // The trailing image is made visible on every row, whatever the position or
                    // icon.
                    val imgEnds = rowView.findViewById<ImageView>(R.id.imgEnds)
                    imgEnds.visibility = View.VISIBLE
                    return rowView
                }

            }
        }
        /**
         * Every field is checked and its error set or cleared before the decision, so all problems
         * show at once rather than only the first. The result is passed to callBack exactly once,
         * synchronously, before the method returns. An invalid email shows the required-field
         * text, not a separate format message. Example: all fields filled but email "a@b" gives an
         * email error and false.
         */
        fun checkCanSave(context: Context, callBack: (Boolean) -> Unit) {
            if (companyTypeDropdown.text.isNullOrEmpty()){
                companyTypeInputLayout.error = context.getString(R.string.free_trial_error_required_field)
            } else {
                companyTypeInputLayout.error = null
            }
            // The street text lives in the AddressAutocomplete's binding, and its error goes
            // through that view's setError instead of a TextInputLayout property.
            if (streetInputLayout.binding.streetAutoComplete.text.isNullOrEmpty()){
                streetInputLayout.setError(context.getString(R.string.free_trial_error_required_field))
            } else {
                streetInputLayout.setError(null)
            }
            if (cityDropdown.text.isNullOrEmpty()){
                cityInputLayout.error = context.getString(R.string.free_trial_error_required_field)
            } else {
                cityInputLayout.error = null
            }
            if (zipInputText.text.isNullOrEmpty()){
                zipInputLayout.error = context.getString(R.string.free_trial_error_required_field)
            } else {
                zipInputLayout.error = null
            }
            // Empty email text also fails the pattern, so this single check covers both the
            // missing and the malformed case.
            if (!isEmailValid(emailInputText.text.toString())) {
                emailInputLayout.error = context.getString(R.string.free_trial_error_required_field)
            } else {
                emailInputLayout.error = null
            }
            // Only a number the phone view already accepts is parsed by libphonenumber, with the
            // device locale's country as the region for numbers written without a leading +. Here
            // only the MOBILE type clears the error; any other type, and any exception thrown by
            // parse, shows the reachability message.
            if (autoCompletePhoneNumber.isNumberValid()) {
                val number = autoCompletePhoneNumber.getFullNumber()

                var isValid = false
                val phoneNumber = PhoneNumberUtil.getInstance()
                try {
                    val numberObject =
                        phoneNumber.parse(number, Locale.getDefault().country)
                    if (phoneNumber.getNumberType(numberObject) == PhoneNumberUtil.PhoneNumberType.MOBILE) {
                        isValid = true
                    }
                    if (isValid) {
                        autoCompletePhoneNumber.binding!!.textInputLayout.error = null
                    } else {
                        autoCompletePhoneNumber.binding!!.textInputLayout.error =
                            context.getString(R.string.reachability_number_error_text)
                    }
                } catch (e: Exception) {
                    autoCompletePhoneNumber.binding!!.textInputLayout.error =
                        context.getString(R.string.reachability_number_error_text)
                }
            } else {
                // A number the view rejects gets the same message without parsing; with ?. the
                // assignment is skipped if binding or its layout is null.
                autoCompletePhoneNumber.binding?.textInputLayout?.error = context.getString(R.string.reachability_number_error_text)
            }
            if (directorInputText.text.isNullOrEmpty()){
                directorInputLayout.error = context.getString(R.string.free_trial_error_required_field)
            } else {
                directorInputLayout.error = null
            }

            if (!(companyTypeDropdown.text.isNullOrEmpty()||streetInputLayout.binding.streetAutoComplete.text.isNullOrEmpty()
                        ||cityDropdown.text.isNullOrEmpty() || zipInputText.text.isNullOrEmpty()||
                        emailInputText.text.isNullOrEmpty() || !isEmailValid(emailInputText.text.toString()) ||
                        autoCompletePhoneNumber.getFullNumber().isEmpty() || !autoCompletePhoneNumber.isNumberValid()
                        || directorInputText.text.isNullOrEmpty()) ){
                callBack(true)
            } else {
                callBack(false)
            }
        }
    }



    /**
     * Holder for step 2: name, address, email and phone fields checked by checkCanSave, plus a
     * checkbox, a company chip and invoice layouts. Every view is a lateinit field assigned in
     * init, which runs while the holder is constructed, so all of them are set before any method
     * can be called.
     */
    class UpgradeAccountStepper2(itemView: View): RecyclerView.ViewHolder(itemView){

        var isActive = false
        var isDone = false

        //StepperView

        lateinit var bulletActive: MaterialButton
        lateinit var bulletActiveDone: MaterialButton
        lateinit var bulletInactive: MaterialButton
        lateinit var bulletDone: MaterialButton
        lateinit var contentLayout: FrameLayout
        lateinit var textLayout: RelativeLayout
        lateinit var titleTextView: TextView
        lateinit var salutationInputLayout: TextInputLayout
        lateinit var salutationFormatDropdown: AutoCompleteTextView
        lateinit var rlCheckbox: RelativeLayout
        lateinit var checkBoxSameData: MaterialCheckBox
        lateinit var companyLayout: LinearLayout
        lateinit var companyChip: Chip
        private lateinit var firstnameInputLayout: TextInputLayout
        lateinit var firstnameInputText: TextInputEditText
        private lateinit var lastnameInputLayout: TextInputLayout
        lateinit var lastnameInputText: TextInputEditText
        lateinit var addressInputLayout: AddressAutocomplete
        lateinit var ccp: CountryCodePicker
        lateinit var cityInputLayout: TextInputLayout
        lateinit var cityDropdown : AutoCompleteTextView
        lateinit var zipInputLayout: TextInputLayout
        lateinit var zipInputText: TextInputEditText
        lateinit var emailInputLayout: TextInputLayout
        lateinit var emailInputText: TextInputEditText
        private lateinit var layoutCityZip: LinearLayout
        lateinit var autoCompletePhoneNumber: OBAPhoneNumberView
        lateinit var saveBtn: MaterialButton
        private lateinit var verticalLine: View
        lateinit var layoutCompleteBg: RelativeLayout
        private lateinit var layoutShowInvoice: LinearLayout
        private lateinit var layoutHideInvoice: RelativeLayout
        private lateinit var textBackToCompany: TextView

        init {
            bulletActive = itemView.findViewById(R.id.stepperBulletActive)
            bulletActiveDone = itemView.findViewById(R.id.stepperBulletActiveDone)
            bulletInactive = itemView.findViewById(R.id.stepperBulletInactive)
            bulletDone = itemView.findViewById(R.id.stepperBulletDone)
            contentLayout = itemView.findViewById(R.id.contentLL)
            textLayout = itemView.findViewById(R.id.textRL)
            titleTextView = itemView.findViewById(R.id.titleTextView)
            salutationInputLayout = itemView.findViewById(R.id.salutation_input_layout)
            salutationFormatDropdown = itemView.findViewById(R.id.salutation_format_dropdown)
            rlCheckbox = itemView.findViewById(R.id.rl_checkbox)
            checkBoxSameData = itemView.findViewById(R.id.checkBox_same_data)
            companyLayout = itemView.findViewById(R.id.company_layout)
            companyChip = itemView.findViewById(R.id.company_chip)
            firstnameInputLayout = itemView.findViewById(R.id.firstname_input_layout)
            firstnameInputText = itemView.findViewById(R.id.firstname_input_text)
            lastnameInputLayout = itemView.findViewById(R.id.lastname_input_layout)
            lastnameInputText = itemView.findViewById(R.id.lastname_input_text)
            addressInputLayout = itemView.findViewById(R.id.street_input_layout)
            ccp = itemView.findViewById(R.id.ccp)
            cityInputLayout = itemView.findViewById(R.id.city_input_layout)
            cityDropdown = itemView.findViewById(R.id.city_dropdown)
            zipInputLayout = itemView.findViewById(R.id.zip_input_layout)
            zipInputText = itemView.findViewById(R.id.zip_input_text)
            emailInputLayout = itemView.findViewById(R.id.email_input_layout)
            emailInputText = itemView.findViewById(R.id.email_input_text)
            layoutCityZip = itemView.findViewById(R.id.layout_city_zip)
            autoCompletePhoneNumber = itemView.findViewById(R.id.auto_complete_phone_number)
            saveBtn = itemView.findViewById(R.id.save_btn)
            verticalLine = itemView.findViewById(R.id.verticalLine)
            layoutCompleteBg = itemView.findViewById(R.id.layout_complete_bg)
            layoutShowInvoice = itemView.findViewById(R.id.layout_show_invoice)
            layoutHideInvoice = itemView.findViewById(R.id.layout_hide_invoice)
            textBackToCompany = itemView.findViewById(R.id.text_back_to_company)
        }

        /**
         * Same shape as step 1's check, with first and last name in place of company type and
         * director. Every field's error is updated before the decision, and callBack is invoked
         * exactly once. The email error is written twice: first by the emptiness check, then by
         * the pattern check, whose result is the one left on screen; since empty text fails the
         * pattern, both give the required-field text.
         */
        fun checkCanSave(context: Context, callBack : (isCanSave: Boolean) -> Unit) {
            if (firstnameInputText.text.isNullOrEmpty()) {
                firstnameInputLayout.error = context.getString(R.string.free_trial_error_required_field)
            } else {
                firstnameInputLayout.error = null
            }

            if (lastnameInputText.text.isNullOrEmpty()) {
                lastnameInputLayout.error = context.getString(R.string.free_trial_error_required_field)
            } else {
                lastnameInputLayout.error = null
            }

            if (addressInputLayout.binding.streetAutoComplete.text.isEmpty()) {
                addressInputLayout.setError(context.getString(R.string.free_trial_error_required_field))
            } else {
                addressInputLayout.setError(null)
            }

            if (cityDropdown.text.isNullOrEmpty()) {
                cityInputLayout.error = context.getString(R.string.free_trial_error_required_field)
            } else {
                cityInputLayout.error = null
            }

            if (zipInputText.text.isNullOrEmpty()) {
                zipInputLayout.error = context.getString(R.string.free_trial_error_required_field)
            } else {
                zipInputLayout.error = null
            }

            if (emailInputText.text.isNullOrEmpty()) {
                emailInputLayout.error = context.getString(R.string.free_trial_error_required_field)
            } else {
                emailInputLayout.error = null
            }

            if (isEmailValid(emailInputText.text.toString())) {
                emailInputLayout.error = null
            } else {
                emailInputLayout.error = context.getString(R.string.free_trial_error_required_field)
            }

            // Parsing uses the device locale's country as the default region, so a number typed
            // without a country code is read as a number of that region. Unlike step 1, a
            // fixed-line number also clears the error here.
            if (autoCompletePhoneNumber.isNumberValid()) {
                val fullNumber = autoCompletePhoneNumber.getFullNumber()

                try {
                    val phoneNumber = PhoneNumberUtil.getInstance().parse(
                        fullNumber,
                        Locale.getDefault().country
                    )
                    val phoneNumberType = PhoneNumberUtil.getInstance().getNumberType(phoneNumber)
                    // Only mobile and fixed-line numbers are accepted
                    if (phoneNumberType == PhoneNumberUtil.PhoneNumberType.MOBILE || phoneNumberType == PhoneNumberUtil.PhoneNumberType.FIXED_LINE) {
                        autoCompletePhoneNumber.binding.textInputLayout.error = null
                    } else {
                        autoCompletePhoneNumber.binding.textInputLayout.error = context.getString(R.string.reachability_number_error_text)
                    }

                } catch (e: Exception) {
                    autoCompletePhoneNumber.binding.textInputLayout.error = context.getString(R.string.reachability_number_error_text)
                }
            } else {
                autoCompletePhoneNumber?.binding?.textInputLayout?.error = context.getString(R.string.reachability_number_error_text)
            }

            // As in step 1, the decision rereads the text: the phone part needs only a non-empty
            // full number that isNumberValid accepts, and the number-type check above changes only
            // the error message.
            if (firstnameInputText.text.isNullOrEmpty() || lastnameInputText.text.isNullOrEmpty() ||
                addressInputLayout.binding.streetAutoComplete.text.isEmpty() || cityDropdown.text.isNullOrEmpty() ||
                zipInputText.text.isNullOrEmpty() || emailInputText.text.isNullOrEmpty() || !isEmailValid(emailInputText.text.toString())
                || autoCompletePhoneNumber.getFullNumber().isEmpty() || !autoCompletePhoneNumber.isNumberValid()){
                callBack.invoke( false)

            } else {
                callBack.invoke(true)
            }
        }
        /**
         * Called only with toString() results, which are never null, so the nullable parameter
         * does not reach the matcher as null.
         */
        private fun isEmailValid(email: CharSequence?): Boolean {
            return Patterns.EMAIL_ADDRESS.matcher(email).matches()
        }
        /**
         * Renders the same four looks as step 1's updateView from isActive and isDone, so set both
         * flags before calling it.
         */
        fun updateView(onboardingModule: OnboardingModule) {
            if (isActive) {
                titleTextView.requestFocus()
                if (isDone) {
                    bulletActive.visibility = View.INVISIBLE
                    bulletActiveDone.visibility = View.VISIBLE

                    bulletDone.visibility = View.VISIBLE
                    contentLayout.visibility = View.VISIBLE
                    verticalLine.setBackgroundColor(Color.parseColor(verticalLineDoneColor))
                } else {
                    bulletActive.visibility = View.VISIBLE
                    bulletActiveDone.visibility = View.INVISIBLE

                    bulletDone.visibility = View.VISIBLE
                    contentLayout.visibility = View.VISIBLE
                    verticalLine.setBackgroundColor(Color.parseColor(verticalLineColor))
                }
            } else {
                if (isDone) {
                    bulletDone.visibility = View.VISIBLE
                    bulletActive.visibility = View.INVISIBLE
                    bulletActiveDone.visibility = View.INVISIBLE
                    verticalLine.setBackgroundColor(Color.parseColor(verticalLineDoneColor))
                } else {
                    bulletInactive.visibility = View.VISIBLE
                    bulletActive.visibility = View.INVISIBLE
                    bulletDone.visibility = View.INVISIBLE
                    bulletActiveDone.visibility = View.INVISIBLE
                    verticalLine.setBackgroundColor(Color.parseColor(verticalLineColor))
                }
                contentLayout.visibility = View.GONE
            }

        }
    }

    /**
     * Holder for step 3: VAT id, tax number, recipient code, certified email and registration
     * fields, two selects and a progress indicator. Views are bound in property initializers,
     * which run top to bottom while the holder is constructed. checkCanSave depends on isValidVat
     * and isValidTaxNumber, and nothing in this class sets either of them.
     */
    class UpgradeAccountStepper3(view: View) : RecyclerView.ViewHolder(view) {

        // Stepper
        var bulletActive: MaterialButton = view.findViewById(R.id.stepperBulletActive)
        var bulletActiveDone: MaterialButton = view.findViewById(R.id.stepperBulletActiveDone)
        var bulletInactive: MaterialButton = view.findViewById(R.id.stepperBulletInactive)
        var bulletDone: MaterialButton = view.findViewById(R.id.stepperBulletDone)
        var contentLayout: FrameLayout = view.findViewById(R.id.contentLL)
        var textLayout: RelativeLayout = view.findViewById(R.id.textRL)
        var titleTextView: TextView = view.findViewById(R.id.titleTextView)

        var vatIdInputLayout: TextInputLayout = view.findViewById(R.id.vat_id_input_layout)
        var vatIdInputText: TextInputEditText = view.findViewById(R.id.vat_id_input_text)
        var taxNumberInputLayout: TextInputLayout = view.findViewById(R.id.tax_number_input_layout)
        var taxNumberInputText: TextInputEditText = view.findViewById(R.id.tax_number_input_text)
        var recipientCodeInputLayout: TextInputLayout = view.findViewById(R.id.recipient_code_input_layout)
        var recipientCodeInputText: TextInputEditText = view.findViewById(R.id.recipient_code_input_text)
        var directorInputLayout: TextInputLayout = view.findViewById(R.id.director_input_layout)
        var directorInputText: TextInputEditText = view.findViewById(R.id.director_input_text)
        var certifiedEmailInputLayout: TextInputLayout = view.findViewById(R.id.certified_email_input_layout)
        var certifiedEmailInputText: TextInputEditText = view.findViewById(R.id.certified_email_input_text)
        var regisNumberInputLayout: TextInputLayout = view.findViewById(R.id.regis_number_input_layout)
        var regisNumberInputText: TextInputEditText = view.findViewById(R.id.regis_number_input_text)
        var regisPlaceInputLayout: TextInputLayout = view.findViewById(R.id.regis_place_input_layout)
        var regisPlaceInputText: TextInputEditText = view.findViewById(R.id.regis_place_input_text)

        var saveBtn: MaterialButton = view.findViewById(R.id.save_btn)
        var verticalLine: View = view.findViewById(R.id.verticalLine)
        var layoutCompleteBg: RelativeLayout = view.findViewById(R.id.layout_complete_bg)
        /**
         * itemView is the same view that was passed in as view, so these lookups search the same
         * tree as the ones above.
         */
        var select1: AutoCompleteTextView = itemView.findViewById(R.id.select_1)
        var select2: AutoCompleteTextView = itemView.findViewById(R.id.select_2)
        var taxProgressBar:CircularProgressIndicator = itemView.findViewById(R.id.progress_bar)

        var isActive = false
        var isDone = false

        /**
         * Both start false, so the step cannot pass checkCanSave until the flag that matches the
         * visible field is set to true from outside. isValidVat is read when vatIdInputLayout is
         * visible; otherwise isValidTaxNumber is read when the tax number layout is visible.
         */
        var isValidVat = false
        var isValidTaxNumber = false

        /**
         * Renders the same four looks as step 1's updateView, from isActive and isDone alone.
         */
        fun updateView(
            onboardingModule: OnboardingModule
        ) {
            if (isActive) {
                titleTextView.requestFocus()
                if (isDone) {
                    bulletActive.visibility = View.INVISIBLE
                    bulletActiveDone.visibility = View.VISIBLE
                    bulletDone.visibility = View.VISIBLE
                    contentLayout.visibility = View.VISIBLE
                    verticalLine.setBackgroundColor(Color.parseColor(verticalLineDoneColor))
                } else {
                    bulletActive.visibility = View.VISIBLE
                    bulletActiveDone.visibility = View.INVISIBLE
                    bulletDone.visibility = View.VISIBLE
                    contentLayout.visibility = View.VISIBLE
                    verticalLine.setBackgroundColor(Color.parseColor(verticalLineColor))
                }
            } else {
                if (isDone) {
                    bulletDone.visibility = View.VISIBLE
                    bulletActive.visibility = View.INVISIBLE
                    bulletActiveDone.visibility = View.INVISIBLE
                    verticalLine.setBackgroundColor(Color.parseColor(verticalLineDoneColor))
                } else {
                    bulletInactive.visibility = View.VISIBLE
                    bulletActive.visibility = View.INVISIBLE
                    bulletDone.visibility = View.INVISIBLE
                    bulletActiveDone.visibility = View.INVISIBLE
                    verticalLine.setBackgroundColor(Color.parseColor(verticalLineColor))
                }
                contentLayout.visibility = View.GONE
            }

        }

        private fun isEmailValid(email: CharSequence): Boolean {
            return Patterns.EMAIL_ADDRESS.matcher(email).matches()
        }

        /**
         * Marks VAT id, tax number, recipient code and certified email as required one by one, yet
         * passing needs only one field of each pair: VAT id or tax number, and recipient code or
         * certified email. Director and registration fields are not checked here. After the pair
         * checks, the visible field decides: if the VAT layout is visible its flag must be true,
         * otherwise the tax number layout and its flag are used, so VAT wins when both are
         * visible. A visible certified email layout adds a pattern check on its text.
         */
        fun checkCanSave(context: Context, callBack: (Boolean) -> (Unit)) {
            if (vatIdInputText.text.isNullOrEmpty()) {
                vatIdInputLayout.error = context.getString(R.string.free_trial_error_required_field)
            } else {
                vatIdInputLayout.error = null
            }

            if (taxNumberInputText.text.isNullOrEmpty()) {
                taxNumberInputLayout.error = context.getString(R.string.free_trial_error_required_field)
            } else {
                taxNumberInputLayout.error = null
            }

            if (recipientCodeInputText.text.isNullOrEmpty()) {
                recipientCodeInputLayout.error = context.getString(R.string.free_trial_error_required_field)
            } else {
                recipientCodeInputLayout.error = null
            }

            if (certifiedEmailInputText.text.isNullOrEmpty()) {
                certifiedEmailInputLayout.error = context.getString(R.string.free_trial_error_required_field)
            } else {
                certifiedEmailInputLayout.error = null
            }

            // Example: VAT filled and the other three empty → this pair passes, the next one
            // fails, and the callback gets false before returning, even though three fields now
            // show an error.
            if (vatIdInputText.text.isNullOrEmpty() && taxNumberInputText.text.isNullOrEmpty()) {
                callBack.invoke(false)
                return
            }
            if (recipientCodeInputText.text.isNullOrEmpty() && certifiedEmailInputText.text.isNullOrEmpty()) {
                callBack.invoke(false)
                return
            }
            // Example: VAT layout visible, isValidVat true, recipient code filled and a visible
            // but empty certified email → the pair checks pass, isEmailValid("") is false, and the
            // callback gets false. With the certified email layout hidden, the same input gives
            // true.
            if (vatIdInputLayout.isVisible) {
                if (isValidVat) {
                    if (certifiedEmailInputLayout.isVisible) {
                        callBack.invoke(isEmailValid(certifiedEmailInputText.text.toString()))
                    } else {
                        callBack.invoke(true)
                    }
                } else {
                    callBack.invoke(false)
                }
            } else if (taxNumberInputLayout.isVisible) {
                if (isValidTaxNumber) {
                    if (certifiedEmailInputLayout.isVisible) {
                        callBack.invoke(isEmailValid(certifiedEmailInputText.text.toString()))
                    } else {
                        callBack.invoke(true)
                    }
                } else {
                    callBack.invoke(false)
                }
            }
        }
    }
    /**
     * Holder for step 4: four plan cards, each with an active and an inactive layout and their own
     * radio, price and detail texts, plus add-on checkboxes and a horizontal list. Views are bound
     * by property initializers and then, for most of them, again in init. Kotlin runs initializers
     * and init in the order they appear, and init comes after all of them. Fields declared without
     * a value get their only assignment there.
     */
    class UpgradeAccountStepper4(view: View) : RecyclerView.ViewHolder(view) {

        // Stepper
        var bulletActive: MaterialButton = view.findViewById(R.id.stepperBulletActive)
        private var bulletActiveDone: MaterialButton = view.findViewById(R.id.stepperBulletActiveDone)
        var bulletInactive: MaterialButton = view.findViewById(R.id.stepperBulletInactive)
        var bulletDone: MaterialButton = view.findViewById(R.id.stepperBulletDone)
        private var contentLayout: FrameLayout = view.findViewById(R.id.contentLL)
        var textLayout: RelativeLayout = view.findViewById(R.id.textRL)
        private var titleTextView: TextView = view.findViewById(R.id.titleTextView)

        /**
         * This initializer reads contentLayout, so it must stay below that declaration;
         * initializers run top to bottom, and above it contentLayout would still be unset. The
         * list lays out items horizontally and does not take part in nested scrolling with an
         * enclosing scrolling view.
         */
        val tariffPlanRecyclerView: RecyclerView =
            contentLayout.findViewById<RecyclerView>(R.id.recyclerView).also {
                it.layoutManager =
                    LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
                it.isNestedScrollingEnabled = false
            }

        var cardBeginner:MaterialCardView = view.findViewById(R.id.card_beginner)
        var cardStandard:MaterialCardView = view.findViewById(R.id.card_standard)
        var cardPro:MaterialCardView = view.findViewById(R.id.card_pro)
        var cardSmart:MaterialCardView = view.findViewById(R.id.card_smart)

        /**
         * The active layout of each card; updateStrokeColor reads their visibility to choose each
         * card's stroke and background.
         */
        private var layoutBeginnerActive:LinearLayout = view.findViewById(R.id.layout_beginner_active)
        private var layoutStandardActive:LinearLayout = view.findViewById(R.id.layout_standard_active)
        private var layoutProActive:LinearLayout = view.findViewById(R.id.layout_pro_active)
        private var layoutSmartActive:LinearLayout = view.findViewById(R.id.layout_smart_active)

        private var layoutBeginnerInactive:LinearLayout = view.findViewById(R.id.layout_beginner_inactive)
        private var layoutStandardInactive:LinearLayout = view.findViewById(R.id.layout_standard_inactive)
        private var layoutProInactive:LinearLayout = view.findViewById(R.id.layout_pro_inactive)
        private var layoutSmartInactive:LinearLayout = view.findViewById(R.id.layout_smart_inactive)

        /**
         * init later points this field at layout_twenty_four_pro_unselect, so after construction
         * it is the same view as layoutTwentyFourProUnselect rather than layout_twenty_four.
         */
        private var layoutTwentyFour:FlexboxLayout = view.findViewById(R.id.layout_twenty_four)

        var isActive = false
        var isDone = false

        /**
         * The lateinit fields in this block are assigned in init. No initializer above reads them,
         * which is why they can wait until then.
         */
        private lateinit var beginnerBg: ImageView
        private lateinit var standardBg: ImageView
        private lateinit var proBg: ImageView
        private lateinit var smartBg: ImageView
        lateinit var textMonthFreeActivePro: TextView
        lateinit var textMonthFreeInactivePro: TextView
        lateinit var textMonthFreeActiveSmart: TextView
        lateinit var textMonthFreeInactiveSmart: TextView
        lateinit var layoutCompleteBg: RelativeLayout
        private lateinit var verticalLine: View
        private lateinit var radioActiveBeginner: RadioButton
        private lateinit var radioInactiveBeginner: RadioButton
        private lateinit var radioActiveStandard: RadioButton
        private lateinit var radioInactiveStandard: RadioButton
        private lateinit var radioActivePro: RadioButton
        private lateinit var radioInactivePro: RadioButton
        private lateinit var radioActiveSmart: RadioButton
        private lateinit var radioInActiveSmart: RadioButton
        /**
         * Renders the same four looks as step 1's updateView from isActive and isDone.
         * verticalLine and the other lateinit views it touches are assigned in init, which has
         * finished before any method can be called.
         */
        fun updateView(onboardingModule: OnboardingModule) {
            if (isActive) {
                titleTextView.requestFocus()
                if (isDone) {
                    bulletActive.visibility = View.INVISIBLE
                    bulletActiveDone.visibility = View.VISIBLE
                    bulletDone.visibility = View.VISIBLE
                    contentLayout.visibility = View.VISIBLE
                    verticalLine.setBackgroundColor(Color.parseColor(verticalLineDoneColor))
                } else {
                    bulletActive.visibility = View.VISIBLE
                    bulletActiveDone.visibility = View.INVISIBLE
                    bulletDone.visibility = View.VISIBLE
                    contentLayout.visibility = View.VISIBLE
                    verticalLine.setBackgroundColor(Color.parseColor(verticalLineColor))
                }
            } else {
                if (isDone) {
                    bulletDone.visibility = View.VISIBLE
                    bulletActive.visibility = View.INVISIBLE
                    bulletActiveDone.visibility = View.INVISIBLE
                    verticalLine.setBackgroundColor(Color.parseColor(verticalLineDoneColor))
                } else {
                    bulletInactive.visibility = View.VISIBLE
                    bulletActive.visibility = View.INVISIBLE
                    bulletDone.visibility = View.INVISIBLE
                    bulletActiveDone.visibility = View.INVISIBLE
                    verticalLine.setBackgroundColor(Color.parseColor(verticalLineColor))
                }
                contentLayout.visibility = View.GONE
            }
        }
        /**
         * Styles each card from whether its active layout is VISIBLE right now, so call it after
         * switching the active and inactive layouts. Example: layoutProActive visible → card_pro
         * gets stroke colour #333333 at width 3 and proBg is shown; otherwise it gets #E1E1E1 at
         * width 2 and proBg is gone. MaterialCardView takes the stroke width in pixels, so 3 and 2
         * do not scale with screen density.
         */
        fun updateStrokeColor(context: Context) {
            cardBeginner.setStrokeColor(if (layoutBeginnerActive.visibility == View.VISIBLE) Color.parseColor("#333333") else Color.parseColor("#E1E1E1"))
            cardBeginner.strokeWidth = if (layoutBeginnerActive.visibility == View.VISIBLE) 3 else 2
            beginnerBg.visibility = if (layoutBeginnerActive.visibility == View.VISIBLE) View.VISIBLE else View.GONE

            cardStandard.setStrokeColor(if (layoutStandardActive.visibility == View.VISIBLE) Color.parseColor("#333333") else Color.parseColor("#E1E1E1"))
            cardStandard.strokeWidth = if (layoutStandardActive.visibility == View.VISIBLE) 3 else 2
            standardBg.visibility = if (layoutStandardActive.visibility == View.VISIBLE) View.VISIBLE else View.GONE

            cardPro.setStrokeColor(if (layoutProActive.visibility == View.VISIBLE) Color.parseColor("#333333") else Color.parseColor("#E1E1E1"))
            cardPro.strokeWidth = if (layoutProActive.visibility == View.VISIBLE) 3 else 2
            proBg.visibility = if (layoutProActive.visibility == View.VISIBLE) View.VISIBLE else View.GONE

            cardSmart.setStrokeColor(if (layoutSmartActive.visibility == View.VISIBLE) Color.parseColor("#333333") else Color.parseColor("#E1E1E1"))
            cardSmart.strokeWidth = if (layoutSmartActive.visibility == View.VISIBLE) 3 else 2
            smartBg.visibility = if (layoutSmartActive.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        }
        /**
         * Checks both radios, active and inactive, of exactly one card and clears the other six,
         * so the choice looks the same whichever layout of the card is showing. STARTER selects
         * the beginner card, STANDARD the standard card, PROFESSIONAL the pro card and AUTO the
         * smart card. Matching is exact and case-sensitive; any other string falls to else and
         * selects the smart card as well.
         */
        fun updateRadioButton(plan: String) {
            when (plan) {
                "STARTER" -> {
                    radioActiveBeginner.isChecked = true
                    radioInactiveBeginner.isChecked = true
                    radioActiveStandard.isChecked = false
                    radioInactiveStandard.isChecked = false
                    radioActivePro.isChecked = false
                    radioInactivePro.isChecked = false
                    radioActiveSmart.isChecked = false
                    radioInActiveSmart.isChecked = false

                }
                "PROFESSIONAL" -> {
                    radioActiveBeginner.isChecked = false
                    radioInactiveBeginner.isChecked = false
                    radioActiveStandard.isChecked = false
                    radioInactiveStandard.isChecked = false
                    radioActivePro.isChecked = true
                    radioInactivePro.isChecked = true
                    radioActiveSmart.isChecked = false
                    radioInActiveSmart.isChecked = false

                }
                "AUTO" -> {
                    radioActiveBeginner.isChecked = false
                    radioInactiveBeginner.isChecked = false
                    radioActiveStandard.isChecked = false
                    radioInactiveStandard.isChecked = false
                    radioActivePro.isChecked = false
                    radioInactivePro.isChecked = false
                    radioActiveSmart.isChecked = true
                    radioInActiveSmart.isChecked = true
                }
                "STANDARD" -> {
                    radioActiveBeginner.isChecked = false
                    radioInactiveBeginner.isChecked = false
                    radioActiveStandard.isChecked = true
                    radioInactiveStandard.isChecked = true
                    radioActivePro.isChecked = false
                    radioInactivePro.isChecked = false
                    radioActiveSmart.isChecked = false
                    radioInActiveSmart.isChecked = false
                }
                else -> {
                    radioActiveBeginner.isChecked = false
                    radioInactiveBeginner.isChecked = false
                    radioActiveStandard.isChecked = false
                    radioInactiveStandard.isChecked = false
                    radioActivePro.isChecked = false
                    radioInactivePro.isChecked = false
                    radioActiveSmart.isChecked = true
                    radioInActiveSmart.isChecked = true
                }
            }
        }

        /**
         * Declared without a value, so Kotlin requires init below to assign each of these before
         * construction ends; removing one of those assignments is a compile error.
         */
        private var checkboxTwentyFour: MaterialCheckBox
        private var layoutOnlineFax: FlexboxLayout
        private var checkboxOnlineFax: MaterialCheckBox
        private var layoutBeginner: LinearLayout
        private var layoutStandard: LinearLayout
        private var layoutPro: LinearLayout
        var saveBtn: MaterialButton
        private var textAddOnTwentyFour: TextView
        private var textAddOnOnlineFax: TextView
        //Price
        private var textPriceActiveBeginner: TextView
        private var textPriceInactiveBeginner: TextView
        private var textPriceActiveStandard: TextView
        private var textPriceInactiveStandard: TextView
        private var textPriceActivePro: TextView
        private var textPriceInactivePro: TextView
        private var textPriceAddOnTwentyFour: TextView
        private var textPriceAddOnOnlineFax: TextView
        //Pro Layout
        private var layoutTwentyFourProSelected: RelativeLayout
        private var layoutTwentyFourProUnselect: FlexboxLayout
        //Text in Detail
        private var textPriceDetailBeginner: TextView
        private var textPriceDetailStandard: TextView
        private var textPriceDetailPro: TextView
        private var textPriceDetailSmart: TextView
        private var textBeginnerCallProcessing: TextView
        private var textBeginnerStartedMinute: TextView
        private var textBeginnerMonthly: TextView
        private var textStandardCallProcessing: TextView
        private var textStandardStartedMinute: TextView
        private var textStandardMonthly: TextView
        private var textProCallProcessing: TextView
        private var textProStartedMinute: TextView
        private var textProMonthly: TextView
        //month free
        private var textMonthFreeActiveBeginner: TextView
        private var textMonthFreeInactiveBeginner: TextView
        private var textMonthFreeActiveStandard: TextView
        private var textMonthFreeInactiveStandard: TextView
        /**
         * Repeats lookups for views already bound by initializers; the same ids return the same
         * views, except for layoutTwentyFour, which gets a different id here. The lateinit and
         * value-less fields declared above get their values in this block.
         */
        init {
            bulletActive = itemView.findViewById(R.id.stepperBulletActive)
            bulletActiveDone = itemView.findViewById(R.id.stepperBulletActiveDone)
            bulletInactive = itemView.findViewById(R.id.stepperBulletInactive)
            bulletDone = itemView.findViewById(R.id.stepperBulletDone)

            contentLayout = itemView.findViewById(R.id.contentLL)
            textLayout = itemView.findViewById(R.id.textRL)
            titleTextView = itemView.findViewById(R.id.titleTextView)


            //Card View
            cardBeginner = itemView.findViewById(R.id.card_beginner)
            cardStandard = itemView.findViewById(R.id.card_standard)
            cardPro = itemView.findViewById(R.id.card_pro)
            cardSmart = itemView.findViewById(R.id.card_smart)

            //Card State Layout
            layoutBeginnerActive = itemView.findViewById(R.id.layout_beginner_active)
            layoutStandardActive = itemView.findViewById(R.id.layout_standard_active)
            layoutProActive = itemView.findViewById(R.id.layout_pro_active)
            layoutSmartActive = itemView.findViewById(R.id.layout_smart_active)

            layoutBeginnerInactive = itemView.findViewById(R.id.layout_beginner_inactive)
            layoutStandardInactive = itemView.findViewById(R.id.layout_standard_inactive)
            layoutProInactive = itemView.findViewById(R.id.layout_pro_inactive)
            layoutSmartInactive = itemView.findViewById(R.id.layout_smart_inactive)

            //Card Complete Layout
            layoutTwentyFour = itemView.findViewById(R.id.layout_twenty_four_pro_unselect)
            checkboxTwentyFour = itemView.findViewById(R.id.checkbox_twenty_four)
            layoutOnlineFax = itemView.findViewById(R.id.layout_online_fax)
            checkboxOnlineFax = itemView.findViewById(R.id.checkbox_online_fax)

            //Card Background
            beginnerBg = itemView.findViewById(R.id.beginner_bg)
            layoutBeginner = itemView.findViewById(R.id.layout_beginner)
            standardBg = itemView.findViewById(R.id.standard_bg)
            layoutStandard = itemView.findViewById(R.id.layout_standard)
            proBg = itemView.findViewById(R.id.pro_bg)
            layoutPro = itemView.findViewById(R.id.layout_pro)
            smartBg = itemView.findViewById(R.id.smart_bg)

            saveBtn = itemView.findViewById(R.id.save_btn)
            verticalLine = itemView.findViewById(R.id.verticalLine)

            //Add On
            textAddOnTwentyFour = itemView.findViewById(R.id.text_add_on_twenty_four)
            textAddOnOnlineFax = itemView.findViewById(R.id.text_add_on_online_fax)

            //Price
            textPriceActiveBeginner = itemView.findViewById(R.id.text_price_active_beginner)
            textPriceInactiveBeginner = itemView.findViewById(R.id.text_price_inactive_beginner)
            textPriceActiveStandard = itemView.findViewById(R.id.text_price_active_standard)
            textPriceInactiveStandard = itemView.findViewById(R.id.text_price_inactive_standard)
            textPriceActivePro = itemView.findViewById(R.id.text_price_active_pro)
            textPriceInactivePro = itemView.findViewById(R.id.text_price_inactive_pro)

            textPriceAddOnTwentyFour = itemView.findViewById(R.id.text_price_add_on_twenty_four)
            textPriceAddOnOnlineFax = itemView.findViewById(R.id.text_price_add_on_online_fax)

            //Radio
            radioActiveBeginner = itemView.findViewById(R.id.radio_active_beginner)
            radioInactiveBeginner = itemView.findViewById(R.id.radio_inactive_beginner)
            radioActiveStandard = itemView.findViewById(R.id.radio_active_standard)
            radioInactiveStandard = itemView.findViewById(R.id.radio_inactive_standard)
            radioActivePro = itemView.findViewById(R.id.radio_active_pro)
            radioInactivePro = itemView.findViewById(R.id.radio_inactive_pro)
            radioActiveSmart = itemView.findViewById(R.id.radio_active_smart)
            radioInActiveSmart = itemView.findViewById(R.id.radio_inactive_smart)

            //Pro Layout
            layoutTwentyFourProSelected = itemView.findViewById(R.id.layout_twenty_four_pro_selected)
            layoutTwentyFourProUnselect = itemView.findViewById(R.id.layout_twenty_four_pro_unselect)

            //Text in Detail
            textPriceDetailBeginner = itemView.findViewById(R.id.text_price_detail_beginner)
            textPriceDetailStandard = itemView.findViewById(R.id.text_price_detail_standard)
            textPriceDetailPro = itemView.findViewById(R.id.text_price_detail_pro)
            textPriceDetailSmart = itemView.findViewById(R.id.text_price_detail_smart)

            textBeginnerCallProcessing  = itemView.findViewById(R.id.text_beginner_call_processing)
            textBeginnerStartedMinute  = itemView.findViewById(R.id.text_beginner_started_minute)
            textBeginnerMonthly  = itemView.findViewById(R.id.text_beginner_monthly)

            textStandardCallProcessing  = itemView.findViewById(R.id.text_standard_call_processing)
            textStandardStartedMinute  = itemView.findViewById(R.id.text_standard_started_minute)
            textStandardMonthly  = itemView.findViewById(R.id.text_standard_monthly)

            textProCallProcessing  = itemView.findViewById(R.id.text_pro_call_processing)
            textProStartedMinute  = itemView.findViewById(R.id.text_pro_started_minute)
            textProMonthly  = itemView.findViewById(R.id.text_pro_monthly)

            //month free
            textMonthFreeActiveBeginner = itemView.findViewById(R.id.text_month_free_active_beginner)
            textMonthFreeInactiveBeginner = itemView.findViewById(R.id.text_month_free_inactive_beginner)
            textMonthFreeActiveStandard = itemView.findViewById(R.id.text_month_free_active_standard)
            textMonthFreeInactiveStandard = itemView.findViewById(R.id.text_month_free_inactive_standard)
            textMonthFreeActivePro = itemView.findViewById(R.id.text_month_free_active_pro)
            textMonthFreeInactivePro = itemView.findViewById(R.id.text_month_free_inactive_pro)
            textMonthFreeActiveSmart = itemView.findViewById(R.id.text_month_free_active_smart)
            textMonthFreeInactiveSmart = itemView.findViewById(R.id.text_month_free_inactive_smart)

            layoutCompleteBg=itemView.findViewById(R.id.layout_complete_bg)
        }
    }

    /**
     * Holder for step 5: a radio group that switches between a SEPA bank form and a card area with
     * add, edit and result views, plus a progress indicator next to the IBAN field. Its views are
     * bound in a secondary constructor instead of an init block, to the same effect: every
     * lateinit field is set before any method can run. checkCanSaveSepa validates the SEPA form
     * alone.
     */
    class UpgradeAccountStepper5 : RecyclerView.ViewHolder {

        lateinit var bulletActive: MaterialButton
        lateinit var bulletActiveDone: MaterialButton
        lateinit var bulletInactive: MaterialButton
        lateinit var bulletDone: MaterialButton
        lateinit var contentLayout: FrameLayout
        lateinit var textLayout: RelativeLayout
        lateinit var titleTextView: TextView
        lateinit var accountHolderInputLayout: TextInputLayout
        lateinit var accountHolderInputText: TextInputEditText
        lateinit var ibanInputLayout: TextInputLayout
        lateinit var ibanInputText: TextInputEditText
        lateinit var bicInputLayout: TextInputLayout
        lateinit var bicInputText: TextInputEditText

        lateinit var radioGroup: RadioGroup
        lateinit var radioSepa: RadioButton
        private lateinit var radioMastercardVisa: RadioButton
        lateinit var layoutSepa: LinearLayout
        lateinit var layoutMastercardVisa: LinearLayout

        private lateinit var layoutCreditAdd: RelativeLayout
        lateinit var layoutCreditComplete: RelativeLayout

        lateinit var btnAddCreditCard: MaterialButton
        lateinit var creditCardView: CreditCardView
        lateinit var saveBtn: MaterialButton
        private lateinit var verticalLine: View
        private lateinit var mockBtn: MaterialButton
        lateinit var layoutResultCard: LinearLayout
        lateinit var icCard: ImageView
        lateinit var textCard: TextView
        private lateinit var editCardBtn: MaterialButton
        public lateinit var ibanProgressBar: CircularProgressIndicator

        private lateinit var icCreditCompleteType: ImageView
        private lateinit var textCardNumber: TextView
        private lateinit var textCardHolder: TextView
        private lateinit var textExpiredDate: TextView
        lateinit var btnEditCreditCard: MaterialButton

        lateinit var layoutCompleteBg: RelativeLayout
        lateinit var layoutPaymentProgress: RelativeLayout

        var isActive: Boolean = false
        var isDone: Boolean = false

        constructor(itemView: View) : super(itemView) {
            bulletActive = itemView.findViewById(R.id.stepperBulletActive)
            bulletActiveDone = itemView.findViewById(R.id.stepperBulletActiveDone)
            bulletInactive = itemView.findViewById(R.id.stepperBulletInactive)
            bulletDone = itemView.findViewById(R.id.stepperBulletDone)
            contentLayout = itemView.findViewById(R.id.contentLL)
            textLayout = itemView.findViewById(R.id.textRL)
            titleTextView = itemView.findViewById(R.id.titleTextView)
            accountHolderInputLayout = itemView.findViewById(R.id.account_holder_input_layout)
            accountHolderInputText = itemView.findViewById(R.id.account_holder_input_text)
            ibanInputLayout = itemView.findViewById(R.id.iban_input_layout)
            ibanInputText = itemView.findViewById(R.id.iban_input_text)
            bicInputLayout = itemView.findViewById(R.id.bic_input_layout)
            bicInputText = itemView.findViewById(R.id.bic_input_text)

            radioGroup = itemView.findViewById(R.id.radio_group)
            radioSepa = itemView.findViewById(R.id.radio_sepa)
            radioMastercardVisa = itemView.findViewById(R.id.radio_mastercard_visa)
            layoutSepa = itemView.findViewById(R.id.layout_sepa)
            layoutMastercardVisa = itemView.findViewById(R.id.layout_mastercard_visa)

            layoutCreditAdd = itemView.findViewById(R.id.layout_mastercard_visa_add)
            layoutCreditComplete = itemView.findViewById(R.id.layout_mastercard_visa_complete)

            btnAddCreditCard = itemView.findViewById(R.id.btn_add_credit_card)
            creditCardView = itemView.findViewById(R.id.credit_card_view)
            saveBtn = itemView.findViewById(R.id.save_btn)
            verticalLine = itemView.findViewById(R.id.verticalLine)
            mockBtn = itemView.findViewById(R.id.mock_btn)
            layoutResultCard = itemView.findViewById(R.id.layout_result_card)
            icCard = itemView.findViewById(R.id.ic_card)
            textCard = itemView.findViewById(R.id.text_card)
            editCardBtn = itemView.findViewById(R.id.edit_card_btn)
            ibanProgressBar = itemView.findViewById(R.id.iban_progress_bar)

            icCreditCompleteType = itemView.findViewById(R.id.ic_credit_complete_type)
            textCardNumber = itemView.findViewById(R.id.text_card_number)
            textCardHolder = itemView.findViewById(R.id.text_card_holder)
            textExpiredDate = itemView.findViewById(R.id.text_expired_date)
            btnEditCreditCard = itemView.findViewById(R.id.btn_edit_credit_card)

            layoutCompleteBg = itemView.findViewById(R.id.layout_complete_bg)
            layoutPaymentProgress = itemView.findViewById(R.id.layout_payment_progress)
        }

        /**
         * Renders the same four looks as step 1's updateView from isActive and isDone.
         */
        fun updateView(onboardingModule: OnboardingModule) {
            if (isActive) {
                titleTextView.requestFocus()
                if (isDone) {
                    bulletActive.visibility = View.INVISIBLE
                    bulletActiveDone.visibility = View.VISIBLE
                    bulletDone.visibility = View.VISIBLE
                    contentLayout.visibility = View.VISIBLE
                    verticalLine.setBackgroundColor(Color.parseColor(verticalLineDoneColor))
                } else {
                    bulletActive.visibility = View.VISIBLE
                    bulletActiveDone.visibility = View.INVISIBLE
                    bulletDone.visibility = View.VISIBLE
                    contentLayout.visibility = View.VISIBLE
                    verticalLine.setBackgroundColor(Color.parseColor(verticalLineColor))

                }
            } else {
                if (isDone) {
                    bulletDone.visibility = View.VISIBLE
                    bulletActive.visibility = View.INVISIBLE
                    bulletActiveDone.visibility = View.INVISIBLE
                    verticalLine.setBackgroundColor(Color.parseColor(verticalLineDoneColor))
                } else {
                    bulletInactive.visibility = View.VISIBLE
                    bulletActive.visibility = View.INVISIBLE
                    bulletDone.visibility = View.INVISIBLE
                    bulletActiveDone.visibility = View.INVISIBLE
                    verticalLine.setBackgroundColor(Color.parseColor(verticalLineColor))
                }
                contentLayout.visibility = View.GONE
            }
        }
        /**
         * Updates each field's error and then passes one boolean to callBack, invoked exactly
         * once. The holder error is written twice, and the second write, based on
         * isValidSepaHolder, is the one that stays. IBAN and BIC are only checked for being
         * non-empty here. Example: a holder that passes isValidSepaHolder, with IBAN and BIC both
         * filled, gives true; clearing the holder gives false.
         */
        fun checkCanSaveSepa(context: Context, callBack: (canSave: Boolean) -> Unit) {
            // check validate
            if (accountHolderInputText.text.isNullOrEmpty()) {
                accountHolderInputLayout.error = context.getString(R.string.free_trial_error_required_field)
            } else {
                accountHolderInputLayout.error = null
            }
            // This replaces whatever the emptiness check just set. What isValidSepaHolder accepts
            // is decided in RegularExpressionsUtils, so the message shown for an empty holder
            // depends on that method's result for an empty string.
            if (!RegularExpressionsUtils.isValidSepaHolder(accountHolderInputText.text.toString())) {
                accountHolderInputLayout.error = context.getString(R.string.free_trial_text_error_holder)
            } else {
                accountHolderInputLayout.error = null
            }
            if (ibanInputText.text.isNullOrEmpty()) {
                ibanInputLayout.error = context.getString(R.string.payment_error_iban_empty)
            } else {
                ibanInputLayout.error = null
            }
            // The BIC comes from the IBAN check, so an empty BIC reports a typed IBAN as not valid;
            // an empty IBAN keeps its own error.
            if (bicInputText.text.isNullOrEmpty() && !ibanInputText.text.isNullOrEmpty()) {
                ibanInputLayout.error = context.getString(R.string.payment_error_invalid_iban)
            }
            // The result rereads the text rather than the errors set above, so both holder
            // conditions are evaluated again here.
            if (!accountHolderInputText.text.isNullOrEmpty() && RegularExpressionsUtils.isValidSepaHolder(accountHolderInputText.text.toString()) && !ibanInputText.text.isNullOrEmpty() && !bicInputText.text.isNullOrEmpty()) {
                callBack(true)
            } else {
                callBack(false)
            }
        }
    }

    /**
     * Holder for the last step: a summary with plan and price texts, name fields, and two
     * checkboxes that together enable saveBtn. Its active look depends on the other steps' models
     * and on a module status, not on isDone. It has two init blocks that both run, in order, and
     * bind the same views.
     */
    class UpgradeAccountStepper6(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var isActive = false
        var isDone = false

        private lateinit var bulletActive: MaterialButton
        private lateinit var bulletActiveDone: MaterialButton
        private lateinit var bulletInactive: MaterialButton
        private lateinit var bulletDone: MaterialButton
        private lateinit var contentLayout: FrameLayout
        private lateinit var textLayout: RelativeLayout
        private lateinit var titleTextView: TextView

        lateinit var layoutCheckbox1: LinearLayout
        lateinit var layoutCheckbox2: LinearLayout
        private lateinit var textCheckbox2: TextView
        lateinit var checkbox1: MaterialCheckBox
        lateinit var checkbox2: MaterialCheckBox
        lateinit var saveBtn: MaterialButton
        private lateinit var verticalLine: View

        private lateinit var textPlan: TextView
        private lateinit var textBasePrice: TextView
        private lateinit var layoutTwentyFour: RelativeLayout
        private lateinit var layoutOnlineFax: RelativeLayout
        private lateinit var textSummaryPrice: TextView
        private lateinit var textPriceTwentyFour: TextView
        private lateinit var textPriceOnlineFax: TextView
        private lateinit var textIncludePro1: TextView
        private lateinit var textIncludePro2: TextView

        private lateinit var salutationInputLayout: TextInputLayout
        private lateinit var salutationFormatDropdown: AutoCompleteTextView
        private lateinit var firstnameInputLayout: TextInputLayout
        lateinit var firstnameInputText: TextInputEditText
        private lateinit var lastnameInputLayout: TextInputLayout
        lateinit var lastnameInputText: TextInputEditText

        private lateinit var textStartInvoiceDate: TextView

        private lateinit var textDetailSmartPlan: TextView
        private lateinit var textDetail1: TextView
        private lateinit var textDetail2: TextView
        private lateinit var textDetail3: TextView
        private lateinit var textDetail4: TextView
        /**
         * A val can be assigned only once, so it is bound in the first init block alone; the
         * second block does not touch it.
         */
        private val separatorLine: View

        lateinit var layoutCompleteBg: RelativeLayout
        lateinit var layoutLoadingBg: RelativeLayout

        init {
            bulletActive = itemView.findViewById(R.id.stepperBulletActive)
            bulletActiveDone = itemView.findViewById(R.id.stepperBulletActiveDone)
            bulletInactive = itemView.findViewById(R.id.stepperBulletInactive)
            bulletDone = itemView.findViewById(R.id.stepperBulletDone)
            contentLayout = itemView.findViewById(R.id.contentLL)
            textLayout = itemView.findViewById(R.id.textRL)
            titleTextView = itemView.findViewById(R.id.titleTextView)
            layoutCheckbox1 = itemView.findViewById(R.id.layout_checkbox_1)
            layoutCheckbox2 = itemView.findViewById(R.id.layout_checkbox_2)
            textCheckbox2 = itemView.findViewById(R.id.text_checkbox_2)
            checkbox1 = itemView.findViewById(R.id.checkbox_1)
            checkbox2 = itemView.findViewById(R.id.checkbox_2)
            saveBtn = itemView.findViewById(R.id.save_btn)
            verticalLine = itemView.findViewById(R.id.verticalLine)

            textPlan = itemView.findViewById(R.id.text_plan)
            textBasePrice = itemView.findViewById(R.id.text_base_price)
            layoutTwentyFour = itemView.findViewById(R.id.layout_twenty_four)
            layoutOnlineFax = itemView.findViewById(R.id.layout_online_fax)
            textSummaryPrice = itemView.findViewById(R.id.text_summary_price)
            textPriceTwentyFour = itemView.findViewById(R.id.text_price_twenty_four)
            textPriceOnlineFax = itemView.findViewById(R.id.text_price_online_fax)
            textIncludePro1 = itemView.findViewById(R.id.text_include_pro_1)
            textIncludePro2 = itemView.findViewById(R.id.text_include_pro_2)

            salutationInputLayout = itemView.findViewById(R.id.salutation_input_layout)
            salutationFormatDropdown = itemView.findViewById(R.id.salutation_format_dropdown)
            firstnameInputLayout = itemView.findViewById(R.id.firstname_input_layout)
            firstnameInputText = itemView.findViewById(R.id.firstname_input_text)
            lastnameInputLayout = itemView.findViewById(R.id.lastname_input_layout)
            lastnameInputText = itemView.findViewById(R.id.lastname_input_text)

            textStartInvoiceDate = itemView.findViewById(R.id.text_start_invoice_date)

            textDetailSmartPlan = itemView.findViewById(R.id.text_detail_smart_plan)
            textDetail1 = itemView.findViewById(R.id.text_detail_1)
            textDetail2 = itemView.findViewById(R.id.text_detail_2)
            textDetail3 = itemView.findViewById(R.id.text_detail_3)
            textDetail4 = itemView.findViewById(R.id.text_detail_4)
            separatorLine = itemView.findViewById(R.id.separator_line)

            layoutCompleteBg = itemView.findViewById(R.id.layout_complete_bg)
            layoutLoadingBg = itemView.findViewById(R.id.layout_loading_bg)
        }

        /**
         * Enables saveBtn only when both checkboxes are checked. It reads their state at call time
         * and registers no listener, so it has to be called again after either box changes.
         */
        fun upDateStateGetStartButton() {
            saveBtn.isEnabled = checkbox1.isChecked && checkbox2.isChecked
        }
        // endregion
        // region initialization
        init {
            // itemViewType is read while the holder is still being constructed; the when has only
            // an else branch, so the block runs whatever value it returns.
            when (this.itemViewType) {
                //region type stepPreview
                else -> {
                    contentLayout = itemView.findViewById(R.id.contentLL)
                    textLayout = itemView.findViewById(R.id.textRL)
                    bulletInactive = itemView.findViewById(R.id.stepperBulletInactive)
                    bulletActive = itemView.findViewById(R.id.stepperBulletActive)
                    bulletActiveDone = itemView.findViewById(R.id.stepperBulletActiveDone)
                    bulletDone = itemView.findViewById(R.id.stepperBulletDone)
                    titleTextView = itemView.findViewById(R.id.titleTextView)
                    layoutCheckbox1 = itemView.findViewById(R.id.layout_checkbox_1)
                    layoutCheckbox2 = itemView.findViewById(R.id.layout_checkbox_2)
                    textCheckbox2 = itemView.findViewById(R.id.text_checkbox_2)
                    checkbox1 = itemView.findViewById(R.id.checkbox_1)
                    checkbox2 = itemView.findViewById(R.id.checkbox_2)
                    saveBtn = itemView.findViewById(R.id.save_btn)
                    verticalLine = itemView.findViewById(R.id.verticalLine)

                    //Step 6
                    textPlan = itemView.findViewById(R.id.text_plan)
                    textBasePrice = itemView.findViewById(R.id.text_base_price)
                    layoutTwentyFour = itemView.findViewById(R.id.layout_twenty_four)
                    layoutOnlineFax = itemView.findViewById(R.id.layout_online_fax)
                    textSummaryPrice = itemView.findViewById(R.id.text_summary_price)
                    textPriceTwentyFour = itemView.findViewById(R.id.text_price_twenty_four)
                    textPriceOnlineFax = itemView.findViewById(R.id.text_price_online_fax)
                    textIncludePro1 = itemView.findViewById(R.id.text_include_pro_1)
                    textIncludePro2 = itemView.findViewById(R.id.text_include_pro_2)
                    salutationInputLayout = itemView.findViewById(R.id.salutation_input_layout)
                    salutationFormatDropdown = itemView.findViewById(R.id.salutation_format_dropdown)
                    firstnameInputLayout = itemView.findViewById(R.id.firstname_input_layout)
                    firstnameInputText = itemView.findViewById(R.id.firstname_input_text)
                    lastnameInputLayout = itemView.findViewById(R.id.lastname_input_layout)
                    lastnameInputText = itemView.findViewById(R.id.lastname_input_text)
                    textStartInvoiceDate = itemView.findViewById(R.id.text_start_invoice_date)
                    textDetailSmartPlan = itemView.findViewById(R.id.text_detail_smart_plan)
                    textDetail1 = itemView.findViewById(R.id.text_detail_1)
                    textDetail2 = itemView.findViewById(R.id.text_detail_2)
                    textDetail3 = itemView.findViewById(R.id.text_detail_3)
                    textDetail4 = itemView.findViewById(R.id.text_detail_4)

                    layoutCompleteBg = itemView.findViewById(R.id.layout_complete_bg)
                    layoutLoadingBg = itemView.findViewById(R.id.layout_loading_bg)
                }
                //endregion
            }
        }
        // endregion
        // region function
        fun updateView(context: Context, onboardingModule: OnboardingModule, model: List<UpgradeAccountModel>) {
            verticalLine.visibility = View.INVISIBLE
            if (isActive) {
                titleTextView.requestFocus()
                if (isRequiredStepsDone(model)) {
                    titleTextView.text = context.getString(R.string.checkout_title)
                    // firstOrNull gives null when no module has that name; module?.status is then
                    // null, the comparison is false, and the not-completed look is used. Only the
                    // first module with that name is considered.
                    val module =
                        onboardingModule.modules.firstOrNull { it.name == "OAM_CHECKOUT" }
                    if (module?.status == "COMPLETED") {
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
                } else {
                    titleTextView.text =
                        context.getString(R.string.incoming_call_preview_step_6_title_2)
                    bulletActive.visibility = View.VISIBLE
                    bulletActiveDone.visibility = View.INVISIBLE
                    bulletDone.visibility = View.INVISIBLE
                    contentLayout.visibility = View.GONE
                }
            } else {
                // No line colour is set here, so the two inactive looks differ only in their
                // bullets, and both hide the content.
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
        // Every step except the last one must be done.
        fun isRequiredStepsDone(stepperModels: List<UpgradeAccountModel>): Boolean {
            stepperModels.forEachIndexed { index, stepperModel ->
                if (index != stepperModels.lastIndex) {
                    if (!stepperModel.isDone) return false
                }
            }
            return true
        }
        // endregion
    }
}

package th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.chip.Chip
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.hbb20.CountryCodePicker
import de.miverix.android.R
import java.util.Locale
import th.co.velravo.rest.client.onboarding.views.upgradeaccount.AddressAutocomplete
import th.co.velravo.rest.model.onboarding.OnboardingModule

class UpgradeAccountViewHolder {

    /**
     * These colours are shared by every holder, and updateView feeds them to Color.parseColor.
     */
    companion object{
        //Color
        private lateinit var verticalLineDoneColor: String
        private lateinit var verticalLineColor: String
    }

    /**
     * Google's map-ready callback is named in full because the nested OnMapReadyCallback interface
     * below shadows it inside this class.
     */
    class UpgradeAccountStepper1(itemView: View): RecyclerView.ViewHolder(itemView), com.google.android.gms.maps.OnMapReadyCallback{

        //StepperView
        var isActive = false
        var isDone = false

        private var map: GoogleMap? = null
        private var cacheLocation: LatLng? = null
        private var cacheCallback: OnMapReadyCallback? = null

        lateinit var bulletActive: MaterialButton
        lateinit var bulletActiveDone: MaterialButton
        lateinit var bulletInactive: MaterialButton
        lateinit var bulletDone: MaterialButton
        lateinit var contentLayout: FrameLayout
        lateinit var titleTextView: TextView
        private lateinit var companyTypeDropdown: AutoCompleteTextView
        private lateinit var companyTypeInputLayout: TextInputLayout
        private lateinit var streetInputLayout: AddressAutocomplete
        private lateinit var cityInputLayout: TextInputLayout
        private lateinit var cityDropdown : AutoCompleteTextView
        lateinit var zipInputLayout: TextInputLayout
        private lateinit var zipInputText: TextInputEditText
        private lateinit var verticalLine: View
        private lateinit var  emailInputLayout: TextInputLayout
        private lateinit var emailInputText: TextInputEditText
        private lateinit var autoCompletePhoneNumber: OBAPhoneNumberView
        private lateinit var directorInputLayout: TextInputLayout
        private lateinit var directorInputText: TextInputEditText

        /**
         * Until a map is set, only the latest location and callback are kept. A second early call
         * replaces the first.
         */
        fun setMapLocation(latLng: LatLng, callback: OnMapReadyCallback?) {
            if (map == null) {
                cacheLocation = latLng
                cacheCallback = callback
                return
            }
            val addressLocation = latLng
            // Removes earlier markers so only the current location is marked.
            map!!.clear()
            val cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                addressLocation, 13f)
            map!!.moveCamera(cameraUpdate)
            val selectedLocationOptions = MarkerOptions().position(addressLocation)
            map!!.addMarker(selectedLocationOptions)
            map!!.mapType = GoogleMap.MAP_TYPE_NORMAL
            // The listener is replaced on every call, so only the latest callback gets taps. A
            // null callback makes taps do nothing.
            map!!.setOnMapClickListener {
                callback?.onMapClick(it)
            }
            // Pending values are cleared once applied so a stale location is not shown again
            // later.
            cacheLocation = null
            cacheCallback = null
        }

        /**
         * This is not Google's map-ready callback. It only forwards map taps, and unqualified uses
         * inside this class resolve to it.
         */
        interface OnMapReadyCallback {
            fun onMapClick(latlng: LatLng)
        }
        /**
         * Uses Android's built-in email pattern, which must match the whole text.
         */
        private fun isEmailValid(email: CharSequence): Boolean {
            return Patterns.EMAIL_ADDRESS.matcher(email).matches()
        }

        fun setCompanyType(companyType: List<String>, activity: FragmentActivity) {
            // Every entry is null, so no row in this list shows a leading icon.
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
            companyTypeDropdown.dropDownBackground = dropdownItem
        }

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
            cityDropdown.dropDownBackground = dropdownItem
        }

        /**
         * Four states: active or inactive, crossed with done or not done. Only an active step
         * shows its content and takes focus; the done flag picks the bullet and line colour.
         */
        fun updateView(onboardingModule: OnboardingModule, activity: FragmentActivity) {
            if(isActive){
                titleTextView.requestFocus()
                if(isDone) {
                    bulletActive.visibility = View.INVISIBLE
                    bulletActiveDone.visibility = View.VISIBLE
                    bulletDone.visibility = View.VISIBLE
                    contentLayout.visibility = View.VISIBLE
                    // parseColor takes strings such as "#RRGGBB" and throws
                    // IllegalArgumentException on anything it cannot parse.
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
                // GONE rather than INVISIBLE, so an inactive step's content takes no space in the
                // list.
                contentLayout.visibility = View.GONE
            }
        }

        /**
         * The layout resource is 0 because getView inflates its own row layout. Entries in
         * colorDot line up with items by position.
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
                    val rowView: View = LayoutInflater.from(getContext()).inflate(
                        R.layout.oba_dropdown_item,
                        parent,
                        false
                    )
                    val status = getItem(position)
                    val textView = rowView.findViewById<TextView>(R.id.textView)
                    textView.text = status

                    val imgView = rowView.findViewById<ImageView>(R.id.imgView)
                    // Items past the end of the icon array have no icon
                    val colorDotPos = colorDot.getOrNull(position)
                    if (colorDotPos != null) {
                        imgView.visibility = View.VISIBLE
                        imgView.setImageResource(colorDotPos)
                    } else {
                        imgView.visibility = View.GONE
                    }

                    val imgEnds = rowView.findViewById<ImageView>(R.id.imgEnds)
                    // The trailing image is shown on every row, whatever the item.
                    imgEnds.visibility = View.VISIBLE
                    return rowView
                }

            }
        }

        /**
         * Every field's error is set before the result is computed, so all problems show at once.
         * The callback is called exactly once, synchronously.
         */
        fun checkCanSave(context: Context, callBack: (Boolean) -> Unit) {
            if (companyTypeDropdown.text.isNullOrEmpty()){
                companyTypeInputLayout.error = context.getString(R.string.free_trial_error_required_field)
            } else {
                companyTypeInputLayout.error = null
            }
            if (streetInputLayout.getBinding().streetAutoComplete.text.isNullOrEmpty()){
                streetInputLayout.error = context.getString(R.string.free_trial_error_required_field)
            } else {
                streetInputLayout.error = null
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
            // An empty address fails the pattern too, so empty and malformed emails show the same
            // required-field message.
            if (!isEmailValid(emailInputText.text.toString())) {
                emailInputLayout.error = context.getString(R.string.free_trial_error_required_field)
            } else {
                emailInputLayout.error = null
            }
            if (autoCompletePhoneNumber.isNumberValid()) {
                val number = autoCompletePhoneNumber.getFullNumber()

                var isValid = false
                val phoneNumber = PhoneNumberUtil.getInstance()
                try {
                    // The default locale's country is the region for numbers without a leading
                    // "+". Parsing throws on unparsable input, which the catch below reports as an
                    // invalid number.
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
                autoCompletePhoneNumber.binding?.textInputLayout?.error = context.getString(R.string.reachability_number_error_text)
            }
            if (directorInputText.text.isNullOrEmpty()){
                directorInputLayout.error = context.getString(R.string.free_trial_error_required_field)
            } else {
                directorInputLayout.error = null
            }

            // Only a non-empty number and isNumberValid feed the result. The mobile-type check
            // above sets the error text but never changes what the callback receives.
            if (!(companyTypeDropdown.text.isNullOrEmpty()||streetInputLayout.getBinding().streetAutoComplete.text.isNullOrEmpty()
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
        private lateinit var firstnameInputText: TextInputEditText
        private lateinit var lastnameInputLayout: TextInputLayout
        private lateinit var lastnameInputText: TextInputEditText
        private lateinit var addressInputLayout: AddressAutocomplete
        private lateinit var ccp: CountryCodePicker
        private lateinit var cityInputLayout: TextInputLayout
        private lateinit var cityDropdown : AutoCompleteTextView
        private lateinit var zipInputLayout: TextInputLayout
        private lateinit var zipInputText: TextInputEditText
        private lateinit var emailInputLayout: TextInputLayout
        private lateinit var emailInputText: TextInputEditText
        private lateinit var layoutCityZip: LinearLayout
        private lateinit var autoCompletePhoneNumber: OBAPhoneNumberView
        private lateinit var saveBtn: MaterialButton
        private lateinit var verticalLine: View
        private lateinit var layoutCompleteBg: RelativeLayout
        private lateinit var layoutShowInvoice: LinearLayout
        private lateinit var layoutHideInvoice: RelativeLayout
        private lateinit var textBackToCompany: TextView

        /**
         * All views are looked up once here, and later calls use the stored references.
         */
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
    }

}

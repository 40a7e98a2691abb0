/*
 * Drives a RecyclerView form for adding or editing one company location. The form has five
 * sections: address, directions, mailbox, contact and office hours, and each model's viewType
 * picks the section. On bind, a section copies its views into adapter fields and prefills them
 * from companyLocation, falling back to customer, account or preference data. It then attaches
 * watchers that compare input with the stored location, set hasChanged and a per-field onChange
 * flag, and ask actionListener to refresh the save state. Address edits are geocoded and drawn
 * through AddressMapReadyCallback. Office hours live as per-day strings in officeHoursOfDay,
 * rendered as rows that open OfficeHourDialogFragment.
 */
package th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.location.Address
import android.location.Geocoder
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.hbb20.CountryCodePicker

import de.miverix.android.common.ext.hideKeyboard
import de.miverix.android.databinding.ViewLocationOfiiceHourEditBinding

import java.io.IOException
import java.util.Calendar
import java.util.Locale

import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.onboarding.views.upgradeaccount.AddressAutocomplete
import th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter.OBAPhoneNumberView
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.dialog.OfficeHourDialogFragment
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.AddEditLocationModel
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.OfficeHourModel
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.OfficeHourOfDayModel
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.TimeOfficeHourModel
import th.co.velravo.rest.model.customer.Customer
import th.co.velravo.rest.model.customer.companylocotion.CompanyLocation
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * models decides the item count and the section at each position. When isHadBefore is false, the
 * main-location checkbox is forced on during the first address bind. childFragmentManager hosts
 * the office-hour dialog. The other constructor values are stored as given.
 */
class AddEditLocationAdapter(
    var activity: FragmentActivity,
    val context: Context,
    val account: UserAccount,
    var isHadBefore: Boolean,
    var isHadOne: Boolean,
    var mode: String,
    var childFragmentManager: FragmentManager,
    var models: List<AddEditLocationModel>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // View
    var mapView: MapView? = null
    /**
     * Clicking this row toggles checkboxMakeMain only while the checkbox is enabled, so a locked
     * main-location state cannot be cleared from the row.
     */
    var layoutCheckboxMakeMain: LinearLayout? = null
    var layoutHeadAddress: LinearLayout? = null
    var layoutActiveAddress: LinearLayout? = null
    /**
     * Mailbox-section views, reassigned on every mailbox bind, so they always point at the most
     * recently bound mailbox holder.
     */
    var mailboxCityInputLayout: TextInputLayout? = null
    var mailboxZipInputLayout: TextInputLayout? = null
    var layoutActiveMailbox: LinearLayout? = null
    /**
     * Assigned only in the office-hour bind. appendOfficeHour and setOfficeHour add rows to it, so
     * calling either before an office-hour row has been bound throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var officeHours: LinearLayout
    /**
     * Its checked and enabled state comes from firstLoadAddress, isHadBefore, fromOBA and
     * canChangeHQ during the address bind, and its listener compares the checked state with
     * companyLocation.headquarter.
     */
    var checkboxMakeMain: MaterialCheckBox? = null

    var locationNameInputLayout: TextInputLayout? = null
    /**
     * Address-section views, overwritten on each address bind. The directions section and
     * AddressMapReadyCallback read these adapter fields, not their own holders, to build geocoding
     * queries.
     */
    var locationStreetInputLayout: AddressAutocomplete? = null
    var locationAdditionalStreetInputLayout: TextInputLayout? = null
    var locationAdditionalStreetInputText: TextInputEditText? = null
    var locationNameInputText: TextInputEditText? = null
    var cityInputLayout: TextInputLayout? = null
    var stateInputLayout: TextInputLayout? = null
    var cityDropdown: AutoCompleteTextView? = null
    var stateInputText: TextInputEditText? = null
    var communeInputLayout: TextInputLayout? = null
    var communeInputText: TextInputEditText? = null
    var districtNameInputLayout: TextInputLayout? = null
    var districtNameInputText: TextInputEditText? = null
    /**
     * Direction views are copied here after that section's prefill and watcher setup run against
     * the holder's own views.
     */
    var directionGoogleMapInputText: TextInputEditText? = null
    var directionNearCityInputText: TextInputEditText? = null
    var directionInputText: TextInputEditText? = null
    var mailboxInputText: TextInputEditText? = null
    var mailboxCheckbox: MaterialCheckBox? = null
    var mailboxZipInputText: TextInputEditText? = null
    var mailboxCityDropdown: AutoCompleteTextView? = null
    var mailboxDeliverInputText: TextInputEditText? = null
    /**
     * Contact-section phone views. Their onTextChange handlers compare getFullNumber() with the
     * stored number, and checkPhoneFormat can validate any of them.
     */
    var activePhone1AutoCompletePhoneNumber: OBAPhoneNumberView? = null
    var contactPhone1CheckboxForward: MaterialCheckBox? = null

    var activePhone2AutoCompletePhoneNumber: OBAPhoneNumberView? = null
    var contactPhone2CheckboxForward: MaterialCheckBox? = null
    var contactMobileAutoCompletePhoneNumber: OBAPhoneNumberView? = null
    var contactFaxAutoCompletePhoneNumber: OBAPhoneNumberView? = null
    var contactEmailInputText: TextInputEditText? = null

    // variable
    var companyLocation: CompanyLocation? = null
    /**
     * Fallback prefill source for name, street, country, city and zip when companyLocation has no
     * value for that field.
     */
    var customer: Customer? = null
    var zipInputText: TextInputEditText? = null
    var zipInputLayout: TextInputLayout? = null
    /**
     * Country picker of the address section. Its selected name is part of every geocoding query
     * and is passed to getCity and getCityForMailbox.
     */
    var ccp: CountryCodePicker? = null

    /**
     * Checked only when companyLocation is null. If other locations already exist, the name field
     * is cleared instead of being prefilled with the company name.
     */
    var companyLocations: List<CompanyLocation>? = null
    /**
     * Mirrors the mailbox checkbox on each toggle.
     */
    var mailboxChecked: Boolean = false
    /**
     * Together with fromOBA, this overrides the main-location checkbox on every address bind. It
     * is unchecked and editable when true, and checked and locked when false.
     */
    var canChangeHQ: Boolean = false
    var fromOBA: Boolean = false

    // onChangeAndSet
    var onChangeMapUrl: Boolean = false
    var onChangeNearCity: Boolean = false
    var onChangeDirection: Boolean = false
    var onChangeMailbox: Boolean = false
    var onChangeMailboxCheckbox:Boolean = false
    var onChangeMailboxCity: Boolean = false
    var onChangeMailboxZip:Boolean = false
    var onChangeMailboxDelivery: Boolean = false
    var onChangeActivePhone1: Boolean = false
    var onChangeCheckBoxPhone1: Boolean = false
    var onChangeActivePhone2: Boolean = false
    var onChangeCheckBoxPhone2: Boolean = false
    var onChaneMobilePhone: Boolean = false
    var onChangeFaxNumber: Boolean = false
    var onChangeEmail: Boolean = false
    var onChangeStreet: Boolean = false
    var onChangeAdditionalStreet: Boolean=false
    var onChangeCountry: Boolean = false
    var onChangeCity: Boolean = false
    var onChangeZip: Boolean = false
    var onChangeState: Boolean = false
    var onChangeCommune: Boolean = false
    var onChangeDistrict: Boolean = false
    var onChangeOfficeHour: Boolean = false

    /**
     * Written by whichever watcher fired last, as that single field's comparison with the stored
     * value, then read through updateSaveState. Editing one field and then typing another back to
     * its stored value leaves it false.
     */
    var hasChanged: Boolean = false
    /**
     * One entry per Calendar day number (1 = Sunday through 7 = Saturday), holding
     * semicolon-terminated ranges such as "09:00-18:00;" or "-;" for closed. It is seeded on the
     * first office-hour bind and rewritten by every appendOfficeHour call. Unselected days in
     * setOfficeHour are redrawn from it.
     */
    val officeHoursOfDay: MutableList<OfficeHourOfDayModel> = mutableListOf()
    /**
     * Cleared by the main-location checkbox listener, after which the first-load rule (forced on
     * when there was no earlier location or this one is headquarters) is no longer applied on
     * rebind.
     */
    var firstLoadAddress: Boolean = true
    var firstLoadDirection: Boolean = true
    /**
     * Cleared by the mailbox checkbox listener, after which rebinding stops resetting the checkbox
     * from lockboxMainAdress.
     */
    var firstLoadMailbox: Boolean = true
    var firstLoadContact: Boolean = true
    var firstLoadOfficeHour: Boolean = true
    /**
     * Created on first use by checkPhoneFormat and shared by later calls.
     */
    private val phoneNumberUtil: PhoneNumberUtil by lazy {
        PhoneNumberUtil.getInstance()
    }

    /**
     * The address holder from the latest bind. Every watcher sends map updates to this holder, not
     * to the one that captured the watcher.
     */
    var holderAddress: AddEditLocationViewHolder.AddEditLocationAddress? = null
    /**
     * Keeps the watcher added by the previous address bind so it can be removed before a fresh one
     * is attached.
     */
    private var additionalStreetWatcher: TextWatcher? = null

    /**
     * An unknown view type still gets an address holder, but onBindViewHolder has no branch for it
     * and leaves that holder unbound.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ADD_EDIT_ADDRESS -> AddEditLocationViewHolder.buildAddEditLocationAddressViewHolder(
                inflater,
                parent,
                parent.context
            )
            ADD_EDIT_DIRECTION -> AddEditLocationViewHolder.buildAddEditLocationDirectionViewHolder(inflater, parent)
            ADD_EDIT_MAILBOX -> AddEditLocationViewHolder.buildAddEditLocationMailboxViewHolder(inflater, parent)
            ADD_EDIT_CONTACT -> AddEditLocationViewHolder.buildAddEditLocationContactViewHolder(inflater, parent)
            ADD_EDIT_OFFICE_HOUR -> AddEditLocationViewHolder.buildAddEditLocationOfficeHourViewHolder(inflater, parent)
            else -> AddEditLocationViewHolder.buildAddEditLocationAddressViewHolder(inflater, parent, parent.context)
        }

    }

    /**
     * The section is taken from the model, so the order of models decides the order of sections on
     * screen.
     */
    override fun getItemViewType(position: Int): Int {
        return this.models[position].viewType
    }

    override fun getItemCount(): Int {
        return this.models.size
    }

    /**
     * Listeners, except the additional-street watcher, are added again on every bind. Editable fields prefill only when their onChange
     * flag is false.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // position is captured by the header click lambdas below, so expandStep receives the
        // position as it was at this bind.
        val itemViewType = getItemViewType(position)
        val addEditLocationModel: AddEditLocationModel = this.models[position]
        when (itemViewType) {
            ADD_EDIT_ADDRESS -> {
                // The safe cast yields null for a mismatched holder, and every following ?. call
                // is then skipped.
                val itemView = holder as? AddEditLocationViewHolder.AddEditLocationAddress
                itemView?.isActive = addEditLocationModel.isActive
                holderAddress = itemView
                mapView = itemView?.mapView
                layoutHeadAddress = itemView?.layoutHeadAddress
                layoutActiveAddress = itemView?.layoutActiveAddress
                locationStreetInputLayout = itemView?.streetInputLayout
                locationAdditionalStreetInputLayout = itemView?.locationAdditionalStreetInputLayout
                locationAdditionalStreetInputText = itemView?.locationAdditionalStreetInputText
                zipInputLayout = itemView?.zipInputLayout
                zipInputText = itemView?.zipInputText
                cityInputLayout = itemView?.cityInputLayout
                cityDropdown = itemView?.cityDropdown
                ccp = itemView?.ccp
                stateInputLayout = itemView?.stateInputLayout
                stateInputText = itemView?.stateInputText
                communeInputLayout = itemView?.communeInputLayout
                communeInputText = itemView?.communeInputText
                districtNameInputLayout = itemView?.districtNameInputLayout
                districtNameInputText = itemView?.districtNameInputText
                // The ColorStateList matches states in order, so the checked color wins over the
                // enabled color for an enabled checked box.
                val colors = intArrayOf(
                    ContextCompat.getColor(context, de.miverix.android.R.color.calendar_check_box_checked),
                    ContextCompat.getColor(context, de.miverix.android.R.color.calendar_check_box_unchecked)
                )
                val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(android.R.attr.state_enabled))
                val myList = ColorStateList(states, colors)
                this.checkboxMakeMain?.buttonTintList = myList
                itemView?.layoutHeadAddress?.setOnClickListener {
                    actionListener?.expandStep(position)
                }
                itemView?.ccp?.setBackgroundResource(de.miverix.android.R.drawable.bg_bottom_ccp_setting)
                // All of the address prefill runs inside this preference callback. Its value is
                // only used as the last name fallback, after companyLocation.name and
                // customer.companyName, when this is a new location and no other locations exist.
                Injection.provideLocalPreferenceDataSource(context)
                    .getPreference(
                        account.userAccountId,
                        "greeting_company_name_key", ""
                    ) {
                        if (companyLocation != null) {
                            locationNameInputText?.setText(companyLocation?.name)
                        } else {
                            if (companyLocations.isNullOrEmpty()) {
                                locationNameInputText?.setText(
                                    companyLocation?.name ?: customer?.companyName ?: it.value
                                )
                            } else {
                                locationNameInputText?.setText("")
                            }
                        }
                        if(!onChangeStreet){

                            itemView?.streetInputLayout?.text = (
                                companyLocation?.address ?: customer?.contractAddress?.street
                            )
                        }
                        // Called after the street text may have been set programmatically, on
                        // every bind.
                        itemView?.streetInputLayout?.setCanShowDropdown(false)
                        if(!onChangeAdditionalStreet){
                            itemView?.locationAdditionalStreetInputText?.setText(
                                companyLocation?.addressAdditional
                            )
                        }
                        // companyLocation.country holds a display name, so getCountryCode turns it
                        // into an ISO code. If no code matches, the elvis falls back to the
                        // customer's contract country code.
                        if(!onChangeCountry){
                            itemView?.ccp?.setCountryForNameCode(
                                companyLocation?.country?.let { country -> getCountryCode(country) }
                                    ?: customer?.contractAddress?.countryCode
                            )
                        }
                        // An empty or missing stored city is replaced by getBaseCity for the fixed
                        // flavor string, which yields "Berlin".
                        if(!onChangeCity){

                            itemView?.cityDropdown?.setText(
                                if (companyLocation?.city.isNullOrEmpty()) {
                                    getBaseCity(flavor = "miverix")
                                } else {

                                    companyLocation?.city ?: customer?.contractAddress?.city

                                }
                            )
                        }
                        if(!onChangeZip){
                            itemView?.zipInputText?.setText(
                                companyLocation?.zip ?: customer?.contractAddress?.zipCode
                            )
                        }
                        if(!onChangeState){
                            itemView?.stateInputText?.setText(
                                companyLocation?.federalState
                            )
                        }
                        if(!onChangeCommune){
                            itemView?.communeInputText?.setText(
                                companyLocation?.commune
                            )
                        }
                        if(!onChangeDistrict){
                            itemView?.districtNameInputText?.setText(
                                companyLocation?.district
                            )
                        }


                        // Geocodes "street, additional, city, country, zip" first and, on no
                        // result, just "city, country". If both return null, the map is left as it
                        // was.
                        var locationFromAddress: LatLng? = getLocationFromAddress(
                            "${itemView?.streetInputLayout?.text}, ${itemView?.locationAdditionalStreetInputText?.text}, " +
                                    "${itemView?.cityDropdown?.text}, ${itemView?.ccp?.selectedCountryName}, ${itemView?.zipInputText?.text}"
                        )
                        if (locationFromAddress == null) {
                            locationFromAddress =
                                getLocationFromAddress("${itemView?.cityDropdown?.text}, ${itemView?.ccp?.selectedCountryName}")
                        }
                        if (locationFromAddress != null) {
                            holderAddress?.setMapLocation(
                                locationFromAddress,
                                AddressMapReadyCallback(
                                    this@AddEditLocationAdapter,
                                    itemView
                                )
                            )
                        }
                    }
                // On the first address bind, the main-location checkbox is forced on and locked
                // when there was no earlier location or this one is the headquarters.
                if (firstLoadAddress) {
                    if (!isHadBefore || companyLocation?.headquarter == true) {
                        this.checkboxMakeMain?.isChecked = true
                        this.checkboxMakeMain?.isEnabled = false
                    }
                }
                // Unlike the first-load rule, this runs on every bind whenever fromOBA is set,
                // resetting the checkbox from canChangeHQ.
                if (fromOBA) {
                    if (canChangeHQ) {
                        this.checkboxMakeMain?.isChecked = false
                        this.checkboxMakeMain?.isEnabled = true
                    } else {
                        this.checkboxMakeMain?.isChecked = true
                        this.checkboxMakeMain?.isEnabled = false
                    }
                }
                // Asks the host to load cities for the picker's current country on each bind.
                itemView?.ccp?.selectedCountryName?.let { actionListener?.getCity(it) }
                this.locationNameInputText?.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // Acts only on non-empty text, so clearing the name leaves hasChanged and
                        // the save state as they were.
                        if(locationNameInputText?.text?.isNotEmpty() == true){
                            hasChanged = "${locationNameInputText?.text}" != companyLocation?.name
                            actionListener?.updateSaveState()
                        }
                    }

                })
                this.layoutCheckboxMakeMain?.setOnClickListener {
                    this.checkboxMakeMain?.let { checkbox ->
                        if (checkbox.isEnabled) {
                            checkbox.isChecked = !checkbox.isChecked
                        }
                    }
                }
                // Any checked change, including one set by the code above on a reused view, ends
                // the first-load rule for later binds.
                this.checkboxMakeMain?.setOnCheckedChangeListener { _, isChecked ->
                    hasChanged = companyLocation?.headquarter != isChecked
                    firstLoadAddress = false
                    actionListener?.updateSaveState()
                }
                // Runs a blocking Geocoder lookup on every street text change. Visibility first
                // follows the text: shown at length 1 and hidden when blank. A lookup with no
                // result then hides the map for non-empty text. The change flags are set the same
                // way in both outcomes.
                itemView?.streetInputLayout?.onTextChange = {
                    val streetText = itemView.streetInputLayout.text

                    if(!streetText.isNullOrBlank() && streetText.length==1) {
                        // Shown only on the move to exactly one character, so the map comes back
                        // as soon as typing restarts after the field was cleared.
                        mapView?.isVisible = true
                    }else if(streetText.isNullOrBlank()){
                        mapView?.isVisible = false
                    }
                    var locationFromAddress: LatLng? = getLocationFromAddress(
                        "${streetText}, ${itemView.locationAdditionalStreetInputText?.text}," +
                            " ${itemView.cityDropdown?.text}, ${itemView.ccp?.selectedCountryName}," +
                            " ${itemView.zipInputText?.text}"
                    )
                    if (locationFromAddress == null) {
                        locationFromAddress =
                            getLocationFromAddress("${itemView.cityDropdown?.text}," +
                                    " ${itemView.ccp?.selectedCountryName}")
                    }
                    if (locationFromAddress != null) {
                        holderAddress?.setMapLocation(
                            locationFromAddress,
                            AddressMapReadyCallback(
                                this@AddEditLocationAdapter,
                                itemView
                            )
                        )
                        // With companyLocation null, any street text differs from null, so both
                        // values become true even for an empty field.
                        this.hasChanged = companyLocation?.address != streetText
                        this.onChangeStreet = companyLocation?.address != streetText
                        actionListener?.updateSaveState()
                    } else {
                        if(!streetText.isNullOrEmpty()){
                            mapView?.isVisible = false
                        }

                        this.hasChanged = companyLocation?.address != streetText
                        this.onChangeStreet = companyLocation?.address != streetText
                        actionListener?.updateSaveState()
                    }

                }
                // Removing first keeps a single additional-street watcher on the reused view,
                // whatever the number of binds.
                additionalStreetWatcher?.let { itemView?.locationAdditionalStreetInputText?.removeTextChangedListener(it) }
                // Visibility from emptiness is only provisional: the geocoding result below then
                // shows or hides the map. The lookup uses the new text in place of the field
                // value.
                additionalStreetWatcher = itemView?.locationAdditionalStreetInputText?.addTextChangedListener(
                    afterTextChanged = {
                        if(itemView.locationAdditionalStreetInputText?.text?.isEmpty() == true){
                            mapView?.isVisible = false
                        }else{
                            mapView?.isVisible = true
                        }
                        var locationFromAddress: LatLng? = getLocationFromAddress(
                            "${itemView.streetInputLayout?.text}, ${it.toString()}, " +
                                    "${itemView.cityDropdown?.text}, ${itemView.ccp?.selectedCountryName}, ${itemView.zipInputText?.text}"
                        )
                        if (locationFromAddress == null) {
                            locationFromAddress =
                                getLocationFromAddress("${itemView.cityDropdown?.text}, ${itemView.ccp?.selectedCountryName}")
                        }
                        if (locationFromAddress != null) {
                            holderAddress?.setMapLocation(
                                locationFromAddress,
                                AddressMapReadyCallback(
                                    this@AddEditLocationAdapter,
                                    itemView
                                )
                            )
                            mapView?.isVisible = true

                        } else {
                            mapView?.isVisible = false
                        }
                        this.hasChanged = companyLocation?.addressAdditional != it.toString()
                        if(it.toString().length==1){
                            // Updated only when the text is exactly one character long. For
                            // example, typing "B" sets it from the stored value, further
                            // characters leave it unchanged, and clearing the field does not reset
                            // it.
                            this.onChangeAdditionalStreet = companyLocation?.addressAdditional != (it.toString())
                        }
                        actionListener?.updateSaveState()
                    }
                )
                // Picking a suggestion always marks the city changed, even when the picked city
                // equals the stored one. The text watcher below only clears the field error.
                itemView?.cityDropdown?.setOnItemClickListener { parent, view, position, id ->
                            Log.d("Test", "${parent?.adapter?.getItem(position)}")
                            itemView.cityDropdown?.hideKeyboard()
                            itemView.cityDropdown?.setText("${parent?.adapter?.getItem(position)}")
                            this.hasChanged = true
                            onChangeCity = true
                            actionListener?.updateSaveState()

                }

                itemView?.cityDropdown?.addTextChangedListener(
                    afterTextChanged = {
                        itemView.cityInputLayout?.error = null
                    }
                )
                // Acts only when the zip is exactly five non-blank characters. For example, "1234"
                // changes nothing, while a fifth digit triggers the lookup and the flag update.
                // This query puts the zip before the city and has no additional-street part.
                itemView?.zipInputText?.addTextChangedListener(
                    afterTextChanged = {
                        if(itemView.zipInputText?.text?.isNotEmpty() == true && itemView.zipInputText?.text?.isBlank() == false && itemView.zipInputText?.text?.length == 5){
                            var locationFromAddress: LatLng? = getLocationFromAddress(
                                "${itemView.streetInputLayout?.text}, " +
                                        "${itemView.zipInputText?.text} ${itemView.cityDropdown?.text} ,${itemView.ccp?.selectedCountryName}"
                            )
                            if (locationFromAddress == null) {
                                locationFromAddress =
                                    getLocationFromAddress("${itemView.cityDropdown?.text}, ${itemView.ccp?.selectedCountryName}")
                            }
                            if (locationFromAddress != null) {
                                holderAddress?.setMapLocation(
                                    locationFromAddress,
                                    AddressMapReadyCallback(
                                        this@AddEditLocationAdapter,
                                        itemView
                                    )
                                )
                                mapView?.isVisible = true
                            } else {
                                mapView?.isVisible = false
                            }

                            this.hasChanged = companyLocation?.zip != it.toString()
                            this.onChangeZip = companyLocation?.zip != (it.toString())
                            actionListener?.updateSaveState()
                        }


                    }
                )
                // The picker's code is compared with the code of the stored country name, or of
                // the picker's own name when there is no stored location. In that case, the result
                // is true only if getCountryCode finds no match. The !! throws when the picker has
                // no selected name.
                itemView?.ccp?.setOnCountryChangeListener {
                    //call method to recieve selected country data and perform required operations
                    this.hasChanged = itemView.ccp.selectedCountryNameCode != getCountryCode(
                        companyLocation?.country ?: itemView.ccp.selectedCountryName!!
                    )
                    this.onChangeCountry = itemView.ccp.selectedCountryNameCode != getCountryCode(
                        companyLocation?.country ?: itemView.ccp.selectedCountryName!!
                    )
                    actionListener?.updateSaveState()
                    actionListener?.getCity(itemView.ccp.selectedCountryName)
                    // Keeps the street autocomplete limited to the newly chosen country.
                    itemView.streetInputLayout.setCountryCode(itemView.ccp.selectedCountryNameCode)
                }

                // A missing stored state is treated as an empty string here, so an empty field
                // with no stored state is not a change. Commune and district below compare against
                // null directly, so for them an empty field still counts as changed.
                itemView?.stateInputText?.addTextChangedListener(
                    afterTextChanged = {

                        this.hasChanged = (companyLocation?.federalState ?: "") != it.toString()
                        this.onChangeState = (companyLocation?.federalState ?: "") != (it.toString())
                        actionListener?.updateSaveState()
                    }
                )
                itemView?.communeInputText?.addTextChangedListener(
                    afterTextChanged = {

                        this.hasChanged = companyLocation?.commune != it.toString()
                        this.onChangeCommune = companyLocation?.commune != (it.toString())
                        actionListener?.updateSaveState()
                    }
                )
                itemView?.districtNameInputText?.addTextChangedListener(
                    afterTextChanged = {
                        this.hasChanged = companyLocation?.district != it.toString()
                        this.onChangeDistrict = companyLocation?.district != (it.toString())
                        actionListener?.updateSaveState()
                    }
                )
                itemView?.updateView(context)
            }
            // The directions section reads the address fields held by the adapter. If the address
            // row has not been bound yet, those fields are null and each part of the query becomes
            // the text "null".
            ADD_EDIT_DIRECTION -> {
                val itemView = holder as? AddEditLocationViewHolder.AddEditLocationDirection
                itemView?.isActive = addEditLocationModel.isActive

                if(!onChangeMapUrl){
                    itemView?.directionGoogleMapInputText?.setText(companyLocation?.googleMapURL)
                }
                if(!onChangeNearCity){
                    itemView?.directionNearCityInputText?.setText(companyLocation?.nearestCity)
                }
                if(!onChangeDirection){
                    itemView?.directionInputText?.setText(companyLocation?.directions)
                }

               // When this section is open, each bind geocodes the full address and, on success,
               // asks the host for a short link to that point.
               if(itemView?.isActive == true){
                    val locationFromAddress = getLocationFromAddress("${locationStreetInputLayout?.text}, " +
                            "${locationAdditionalStreetInputText?.text}, ${cityDropdown?.text}, " +
                            "${ccp?.selectedCountryName}, ${zipInputText?.text}")
                    if (locationFromAddress!= null) {
                        actionListener?.generateShortLink(locationFromAddress)
                    }
               }


                directionGoogleMapInputText = itemView?.directionGoogleMapInputText
                directionNearCityInputText = itemView?.directionNearCityInputText
                directionInputText = itemView?.directionInputText
                // The map URL input and the generate button are hidden on every bind, whatever
                // their state before.
                itemView?.directionGoogleMapInputLayout?.isGone = true
                itemView?.directionGenerateMapBtn?.isGone = true
                itemView?.layoutHeadDirection?.setOnClickListener {
                    actionListener?.expandStep(position)
                }
                itemView?.directionGoogleMapInputText?.addTextChangedListener(
                    afterTextChanged = {
                        this.hasChanged = companyLocation?.googleMapURL != it.toString()
                        this.onChangeMapUrl = companyLocation?.googleMapURL != (it.toString())
                        actionListener?.updateSaveState()
                    }
                )
                // Builds the same five-part query as the active-bind lookup above.
                itemView?.directionGenerateMapBtn?.setOnClickListener {
                    val locationFromAddress = getLocationFromAddress("${locationStreetInputLayout?.text}, " +
                            "${locationAdditionalStreetInputText?.text}, ${cityDropdown?.text}, " +
                            "${ccp?.selectedCountryName}, ${zipInputText?.text}")
                    if (locationFromAddress!= null) {
                        actionListener?.generateShortLink(locationFromAddress)
                    }
                }
                itemView?.directionNearCityInputText?.addTextChangedListener(
                    afterTextChanged = {
                        this.hasChanged = companyLocation?.nearestCity != it.toString()
                        this.onChangeNearCity = companyLocation?.nearestCity != (it.toString())
                        actionListener?.updateSaveState()
                    }
                )
                itemView?.directionInputText?.addTextChangedListener(
                    afterTextChanged = {
                        this.hasChanged = companyLocation?.directions != it.toString()
                        this.onChangeDirection = companyLocation?.directions != (it.toString())
                        actionListener?.updateSaveState()
                    }
                )

                itemView?.updateView(context)
            }
            ADD_EDIT_MAILBOX -> {
                val itemView = holder as? AddEditLocationViewHolder.AddEditLocationMailbox
                itemView?.isActive = addEditLocationModel.isActive
                layoutActiveMailbox = itemView?.layoutActiveMailbox
                mailboxCityInputLayout = itemView?.mailboxCityInputLayout
                mailboxZipInputLayout = itemView?.mailboxZipInputLayout
                mailboxInputText = itemView?.mailboxInputText
                mailboxCheckbox = itemView?.mailboxCheckbox
                mailboxZipInputText = itemView?.mailboxZipInputText
                mailboxCityDropdown = itemView?.mailboxCityDropdown
                mailboxDeliverInputText = itemView?.mailboxDeliverInputText
                itemView?.layoutHeadMailbox?.setOnClickListener {
                    actionListener?.expandStep(position)
                }
                // Same checked-over-enabled tint as the address checkbox.
                val colors = intArrayOf(
                    ContextCompat.getColor(context, de.miverix.android.R.color.calendar_check_box_checked),
                    ContextCompat.getColor(context, de.miverix.android.R.color.calendar_check_box_unchecked)
                )
                val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(android.R.attr.state_enabled))
                val myList = ColorStateList(states, colors)
                this.mailboxCheckbox?.buttonTintList = myList

                if(!onChangeMailbox){

                    this.mailboxInputText?.setText(
                        companyLocation?.lockbox

                    )
                }
                // The mailbox checkbox follows lockboxMainAdress until the user toggles it, which
                // clears firstLoadMailbox.
                if(firstLoadMailbox){

                    this.mailboxCheckbox?.isChecked = companyLocation?.lockboxMainAdress == true
                }
                // A missing stored mailbox city falls back to the same base city as the address
                // section.
                if(!onChangeMailboxCity){

                    this.mailboxCityDropdown?.setText(
                        companyLocation?.lockboxCity ?: getBaseCity(flavor = "miverix")
                    )
                }
                // Uses the address section's country picker, so the mailbox city list is requested
                // only once an address row has been bound.
                ccp?.selectedCountryName?.let { selectedCountryName ->
                    itemView?.mailboxCityDropdown?.let {
                        actionListener?.getCityForMailbox(it, selectedCountryName)
                    }
                }
                if(!onChangeMailboxZip){

                    this.mailboxZipInputText?.setText(
                        companyLocation?.lockboxZip
                    )
                }
                if(!onChangeMailboxDelivery){
                    this.mailboxDeliverInputText?.setText(
                        companyLocation?.packageDeliveryTo
                    )
                }

                itemView?.mailboxInputText?.addTextChangedListener(
                    afterTextChanged = {
                        this.hasChanged = companyLocation?.lockbox != it.toString()
                        this.onChangeMailbox = companyLocation?.lockbox != (it.toString())

                        actionListener?.updateSaveState()
                    }
                )
                // The !! calls throw if the holder has no mailbox checkbox.
                itemView?.layoutCheckboxMailbox?.setOnClickListener { itemView.mailboxCheckbox!!.isChecked = !itemView.mailboxCheckbox!!.isChecked }
                itemView?.mailboxCheckbox?.setOnCheckedChangeListener { _, isChecked ->
                    this.mailboxChecked = isChecked
                    this.hasChanged = companyLocation?.lockboxMainAdress != isChecked
                    this.onChangeMailboxCheckbox = companyLocation?.lockboxMainAdress != isChecked
                    this.firstLoadMailbox = false
                    actionListener?.updateSaveState()
                }
                // setText below fires the text watcher, which sets the flags by comparison. The
                // next two lines then force both to true, so a picked city always counts as
                // changed.
                itemView?.mailboxCityDropdown?.setOnItemClickListener { adapterView, view, position, _ ->
                    Log.d("Test", "${adapterView?.adapter?.getItem(position)}")
                    itemView.mailboxCityDropdown?.hideKeyboard()
                    itemView.mailboxCityDropdown?.setText("${adapterView?.adapter?.getItem(position)}")
                    this.onChangeMailboxCity=true
                    this.hasChanged = true
                    actionListener?.updateSaveState()
                }
                itemView?.mailboxCityDropdown?.addTextChangedListener(

                    afterTextChanged = {
                        this.hasChanged =
                            companyLocation?.lockboxCity != it.toString()
                        this.onChangeMailboxCity =
                            companyLocation?.lockboxCity != (it.toString())
                        actionListener?.updateSaveState()
                    }
                )
                itemView?.mailboxZipInputText?.addTextChangedListener(
                    afterTextChanged = {
                        this.hasChanged = companyLocation?.lockboxZip != it.toString()
                        this.onChangeMailboxZip = companyLocation?.lockboxZip != (it.toString())
                        actionListener?.updateSaveState()
                    }
                )
                itemView?.mailboxDeliverInputText?.addTextChangedListener(
                    afterTextChanged = {
                        this.hasChanged =
                            companyLocation?.packageDeliveryTo != it.toString()
                        this.onChangeMailboxDelivery = companyLocation?.packageDeliveryTo != (it.toString())
                        actionListener?.updateSaveState()
                    }
                )
                itemView?.updateView(context)
            }
            ADD_EDIT_CONTACT -> {
                val itemView = holder as? AddEditLocationViewHolder.AddEditLocationContact
                itemView?.isActive = addEditLocationModel.isActive
                itemView?.layoutHeadContact?.setOnClickListener {
                    actionListener?.expandStep(position)
                }
                // Contact views are copied to adapter fields before prefill, so checkPhoneFormat
                // and other readers see this holder's views.
                activePhone1AutoCompletePhoneNumber =
                    itemView?.activePhone1AutoCompletePhoneNumber
                contactPhone1CheckboxForward = itemView?.contactPhone1CheckboxForward
                activePhone2AutoCompletePhoneNumber =
                    itemView?.activePhone2AutoCompletePhoneNumber
                contactPhone2CheckboxForward = itemView?.contactPhone2CheckboxForward
                contactMobileAutoCompletePhoneNumber =
                    itemView?.contactMobileAutoCompletePhoneNumber
                contactFaxAutoCompletePhoneNumber = itemView?.contactFaxAutoCompletePhoneNumber
                contactEmailInputText = itemView?.contactEmailInputText
                val colors = intArrayOf(
                    ContextCompat.getColor(context, de.miverix.android.R.color.calendar_check_box_checked),
                    ContextCompat.getColor(context, de.miverix.android.R.color.calendar_check_box_unchecked)
                )
                val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(android.R.attr.state_enabled))
                val myList = ColorStateList(states, colors)
                this.contactPhone1CheckboxForward?.buttonTintList = myList
                this.contactPhone2CheckboxForward?.buttonTintList = myList

                itemView?.contactMobileAutoCompletePhoneNumber?.setHint(context.getString(de.miverix.android.R.string.mobile_number))
                itemView?.contactFaxAutoCompletePhoneNumber?.setHint(context.getString(de.miverix.android.R.string.fax_numbers))

                // The preference value is ignored here. Each of the three flags is kept only while
                // its field still differs from the stored value, so a field edited back to its
                // stored value is prefilled again.
                Injection.provideLocalPreferenceDataSource(context)
                    .getPreference(
                        account.userAccountId,
                        "greeting_company_name_key", ""
                    ) {
                        this.onChangeEmail = onChangeEmail && companyLocation?.email != contactEmailInputText?.text?.toString()
                        this.onChaneMobilePhone = onChaneMobilePhone && companyLocation?.mobile != contactMobileAutoCompletePhoneNumber?.getFullNumber()
                        this.onChangeFaxNumber = onChangeFaxNumber && companyLocation?.fax != contactFaxAutoCompletePhoneNumber?.getFullNumber()
                    }
                // With no stored first telephone, the account mobile is used. Numbers starting
                // with "+" go through setTextNumberWithCountryCode, and all others through
                // setTextNumber without a country prefix.
                if(!onChangeActivePhone1) {

                    if(companyLocation?.telephone1.isNullOrEmpty()) {
                        account.mobile?.let { mobile ->
                            itemView?.activePhone1AutoCompletePhoneNumber?.setTextNumberWithCountryCode(
                                mobile
                            )
                        }
                    }
                    companyLocation?.telephone1?.let { telephone1 ->
                        if (telephone1.isNotEmpty()) {
                            if (telephone1.startsWith("+")) {
                                itemView?.activePhone1AutoCompletePhoneNumber?.setTextNumberWithCountryCode(
                                    telephone1
                                )
                            } else {
                                itemView?.activePhone1AutoCompletePhoneNumber?.setTextNumber(
                                    telephone1
                                )

                            }
                        }
                    }
                }
                if(!onChangeCheckBoxPhone1){
                    itemView?.contactPhone1CheckboxForward?.isChecked =
                        companyLocation?.telephone1ForwardToMiverix == true
                }
                // Same "+" rule as the first telephone but with no fallback, so an empty stored
                // second number leaves the field untouched.
                if(!onChangeActivePhone2){
                    companyLocation?.telephone2?.let { telephone2 ->
                        if (telephone2.isNotEmpty()) {
                            if (telephone2.startsWith("+")) {
                                itemView?.activePhone2AutoCompletePhoneNumber?.setTextNumberWithCountryCode(
                                    telephone2
                                )
                            } else {
                                itemView?.activePhone2AutoCompletePhoneNumber?.setTextNumber(
                                    telephone2
                                )

                            }
                        }
                    }
                }
                if(!onChangeCheckBoxPhone2){
                    itemView?.contactPhone2CheckboxForward?.isChecked =
                        companyLocation?.telephone2ForwardToMiverix == true
                }
                if(!onChaneMobilePhone){
                    companyLocation?.mobile?.let { mobile ->
                        if (mobile.isNotEmpty()) {
                            if (mobile.startsWith("+")) {
                                itemView?.contactMobileAutoCompletePhoneNumber?.setTextNumberWithCountryCode(
                                    mobile
                                )
                            } else {
                                itemView?.contactMobileAutoCompletePhoneNumber?.setTextNumber(
                                    mobile
                                )

                            }
                        }
                    }

                }
                if(!onChangeFaxNumber){

                    companyLocation?.fax?.let { fax ->
                        if (fax.isNotEmpty()) {
                            if (fax.startsWith("+")) {
                                itemView?.contactFaxAutoCompletePhoneNumber?.setTextNumberWithCountryCode(
                                    fax
                                )
                            } else {
                                itemView?.contactFaxAutoCompletePhoneNumber?.setTextNumber(
                                    fax
                                )

                            }
                        }
                    }


                }
                // A null stored email falls back to the account email.
                if(!onChangeEmail){

                    itemView?.contactEmailInputText?.setText(
                        companyLocation?.email ?: account.email
                    )
                }
                // The second phone row shows whenever a second number is stored, even an empty
                // one. Otherwise it is hidden on each bind until the add button reveals it.
                if (companyLocation?.telephone2 != null) {
                    itemView?.activePhone2InputFieldsLl?.isVisible = true
                    itemView?.addMorePhoneBtn?.isGone = true
                } else {
                    itemView?.activePhone2InputFieldsLl?.isGone = true
                    itemView?.addMorePhoneBtn?.isVisible = true
                }
                itemView?.addMorePhoneBtn?.setOnClickListener {
                    itemView.activePhone2InputFieldsLl?.isVisible = true
                    itemView.addMorePhoneBtn?.isGone = true
                }
                // Each phone handler compares the view's full number, including the country code,
                // with the stored string, so a stored number without a "+" prefix can read as
                // changed.
                itemView?.activePhone1AutoCompletePhoneNumber?.onTextChange = {
                    this.hasChanged = companyLocation?.telephone1 != itemView.activePhone1AutoCompletePhoneNumber?.getFullNumber()
                    this.onChangeActivePhone1 = companyLocation?.telephone1 != itemView.activePhone1AutoCompletePhoneNumber?.getFullNumber()
                    actionListener?.updateSaveState()
                }


                // The !! calls throw if the holder has no forward checkbox.
                itemView?.layoutCheckboxPhoneForward1?.setOnClickListener { itemView.contactPhone1CheckboxForward!!.isChecked = !itemView.contactPhone1CheckboxForward!!.isChecked }
                itemView?.contactPhone1CheckboxForward?.setOnCheckedChangeListener { _, isChecked ->
                    this.onChangeCheckBoxPhone1 = companyLocation?.telephone1ForwardToMiverix != isChecked
                    this.hasChanged = companyLocation?.telephone1ForwardToMiverix != isChecked
                    actionListener?.updateSaveState()
                }
                itemView?.activePhone2AutoCompletePhoneNumber?.onTextChange = {
                    this.hasChanged = companyLocation?.telephone2 != itemView.activePhone2AutoCompletePhoneNumber?.getFullNumber()
                    this.onChangeActivePhone2 = companyLocation?.telephone2 != itemView.activePhone2AutoCompletePhoneNumber?.getFullNumber()
                    actionListener?.updateSaveState()
                }
                itemView?.layoutContactPhone2Checkbox?.setOnClickListener { itemView.contactPhone2CheckboxForward!!.isChecked = !itemView.contactPhone2CheckboxForward!!.isChecked }
                itemView?.contactPhone2CheckboxForward?.setOnCheckedChangeListener { _, isChecked ->
					this.onChangeCheckBoxPhone2 = companyLocation?.telephone2ForwardToMiverix != isChecked
                    this.hasChanged = companyLocation?.telephone2ForwardToMiverix != isChecked
                    actionListener?.updateSaveState()
                }
                itemView?.contactMobileAutoCompletePhoneNumber?.onTextChange = {
                    this.hasChanged = companyLocation?.mobile != itemView.contactMobileAutoCompletePhoneNumber?.getFullNumber()
                    this.onChaneMobilePhone = companyLocation?.mobile != itemView.contactMobileAutoCompletePhoneNumber?.getFullNumber()
                    actionListener?.updateSaveState()
                }
                itemView?.contactFaxAutoCompletePhoneNumber?.onTextChange = {
                    this.hasChanged = companyLocation?.fax != itemView.contactFaxAutoCompletePhoneNumber?.getFullNumber()
                    this.onChangeFaxNumber = companyLocation?.fax != itemView.contactFaxAutoCompletePhoneNumber?.getFullNumber()
                    actionListener?.updateSaveState()
                }

                // Flags update only for an empty field or a text that matches the platform email
                // pattern after trimming. A half-typed address without a domain leaves the
                // previous flags and save state unchanged.
                itemView?.contactEmailInputText?.addTextChangedListener(
                    afterTextChanged = {
                        if(itemView.contactEmailInputText?.text?.isEmpty() == true || isEmailValid(itemView.contactEmailInputText!!.text!!.toString().trim())){
                            this.hasChanged = companyLocation?.email != it.toString()
                            this.onChangeEmail = companyLocation?.email != (it.toString())
                            actionListener?.updateSaveState()
                        }
                    }
                )
                itemView?.updateView(context)
            }
            // The office-hour section renders one or more rows per day into the holder's
            // container, in Monday-to-Sunday order.
            ADD_EDIT_OFFICE_HOUR -> {
                val itemView = holder as? AddEditLocationViewHolder.AddEditLocationOfficeHour
                itemView?.isActive = addEditLocationModel.isActive
                // Unlike the other sections, the !! here throws if the holder at this position is
                // not an office-hour holder.
                officeHours = itemView?.officeHours!!
                itemView.layoutHeadOfficeHour.setOnClickListener {
                    actionListener?.expandStep(position)
                }
                // Calendar.DAY_OF_WEEK uses 1 for Sunday through 7 for Saturday. It is passed
                // along as the current day to every appendOfficeHour call.
                val calendar = Calendar.getInstance()
                val day: Int = calendar.get(Calendar.DAY_OF_WEEK)
                // Clearing first keeps a rebind from appending a second set of rows.
                itemView.officeHours.removeAllViews()
                // Seeds the working week as 09:00 to 18:00 on Monday to Friday, with Saturday and
                // Sunday empty, which renders as closed.
                if (officeHoursOfDay.isEmpty()) {
                    officeHoursOfDay.add(OfficeHourOfDayModel(2, "09:00-18:00;"))
                    officeHoursOfDay.add(OfficeHourOfDayModel(3, "09:00-18:00;"))
                    officeHoursOfDay.add(OfficeHourOfDayModel(4, "09:00-18:00;"))
                    officeHoursOfDay.add(OfficeHourOfDayModel(5, "09:00-18:00;"))
                    officeHoursOfDay.add(OfficeHourOfDayModel(6, "09:00-18:00;"))
                    officeHoursOfDay.add(OfficeHourOfDayModel(7, ""))
                    officeHoursOfDay.add(OfficeHourOfDayModel(1, ""))
                }

                // Before any office-hour edit, rows come from the stored per-day strings, with
                // weekdays defaulting to 09:00-18:00 and weekends to closed. After an edit, the
                // else branch redraws every day from officeHoursOfDay with no day selected, so the
                // user's edits survive rebinding.
                if(!onChangeOfficeHour){
                    appendOfficeHour(
                        companyLocation?.mondayBusinessHours ?: "09:00-18:00;",
                        context.getString(de.miverix.android.R.string.monday),
                        day,
                        2
                    )
                    appendOfficeHour(
                        companyLocation?.tuesdayBusinessHours ?: "09:00-18:00;",
                        context.getString(de.miverix.android.R.string.tuesday),
                        day,
                        3
                    )
                    appendOfficeHour(
                        companyLocation?.wednesdayBusinessHours ?: "09:00-18:00;",
                        context.getString(de.miverix.android.R.string.wednesday),
                        day,
                        4
                    )
                    appendOfficeHour(
                        companyLocation?.thursdayBusinessHours ?: "09:00-18:00;",
                        context.getString(de.miverix.android.R.string.thursday),
                        day,
                        5
                    )
                    appendOfficeHour(
                        companyLocation?.fridayBusinessHours ?: "09:00-18:00;",
                        context.getString(de.miverix.android.R.string.friday),
                        day,
                        6
                    )
                    appendOfficeHour(
                        companyLocation?.saturdayBusinessHours,
                        context.getString(de.miverix.android.R.string.saturday),
                        day,
                        7
                    )
                    appendOfficeHour(
                        companyLocation?.sundayBusinessHours,
                        context.getString(de.miverix.android.R.string.sunday),
                        day,
                        1
                    )
                } else {
                    setOfficeHour(listOf(2, 3, 4, 5, 6, 7, 1).map { OfficeHourModel(it, false) }, "")
                }
                // Each suggestion string is stored and shown exactly as written, so these rows
                // keep the spaces around the dash.
                itemView.setNineAMtoSevenTeenPM.setOnClickListener {
                    setTimeSuggestion(day, "09:00 - 17:00;", false, itemView.officeHours)
                }

                itemView.setEightAMtoEightTeenPM.setOnClickListener {
                    setTimeSuggestion(day, "08:00-18:00;", false, itemView.officeHours)
                }
                itemView.setNineAMtoSevenTeenPM2.setOnClickListener {
                    setTimeSuggestion(day, "09:00 - 17:00;", true, itemView.officeHours)
                }

                itemView.updateView(context)

            }
        }

    }

    /**
     * Clears the rows, marks office hours as edited and refreshes the save state before redrawing
     * the week. openTime goes to Monday to Friday, and also Saturday when isSaturday is true. The
     * remaining days get null, which renders as closed and stores "-;". Rows are added through
     * appendOfficeHour to the officeHours field, not to the view parameter, which the caller
     * passes as the same container.
     */
    private fun setTimeSuggestion(
        toDaysNumber: Int,
        openTime: String,
        isSaturday: Boolean,
        view: LinearLayout
    ) {
        view.removeAllViews()
        this.hasChanged = true
        this.onChangeOfficeHour = true
        actionListener?.updateSaveState()
        when {
            isSaturday -> {
                appendOfficeHour(openTime, context.getString(de.miverix.android.R.string.monday), toDaysNumber, 2)
                appendOfficeHour(openTime, context.getString(de.miverix.android.R.string.tuesday), toDaysNumber, 3)
                appendOfficeHour(openTime, context.getString(de.miverix.android.R.string.wednesday), toDaysNumber, 4)
                appendOfficeHour(openTime, context.getString(de.miverix.android.R.string.thursday), toDaysNumber, 5)
                appendOfficeHour(openTime, context.getString(de.miverix.android.R.string.friday), toDaysNumber, 6)
                appendOfficeHour(openTime, context.getString(de.miverix.android.R.string.saturday), toDaysNumber, 7)
                appendOfficeHour(null, context.getString(de.miverix.android.R.string.sunday), toDaysNumber, 1)
            }
            else -> {
                appendOfficeHour(openTime, context.getString(de.miverix.android.R.string.monday), toDaysNumber, 2)
                appendOfficeHour(openTime, context.getString(de.miverix.android.R.string.tuesday), toDaysNumber, 3)
                appendOfficeHour(openTime, context.getString(de.miverix.android.R.string.wednesday), toDaysNumber, 4)
                appendOfficeHour(openTime, context.getString(de.miverix.android.R.string.thursday), toDaysNumber, 5)
                appendOfficeHour(openTime, context.getString(de.miverix.android.R.string.friday), toDaysNumber, 6)
                appendOfficeHour(null, context.getString(de.miverix.android.R.string.saturday), toDaysNumber, 7)
                appendOfficeHour(null, context.getString(de.miverix.android.R.string.sunday), toDaysNumber, 1)

            }
        }

    }

    /**
     * Renders one day and writes its string into officeHoursOfDay. A null or empty string gives
     * one "close" row and stores "-;". Otherwise the string is split on ";" and empty pieces are
     * skipped. For example, "08:00-12:00;13:00-18:00;" gives two rows, and only the first shows
     * the day name. A "-" piece gives a close row, and "00:00-23:59" reads as open 24 hours. Every
     * row opens the dialog for this day with the full day string.
     */
    private fun appendOfficeHour(
        officeHours: String?,
        textDay: String,
        dayNow: Int,
        dayOfHour: Int
    ) {
        if (officeHours.isNullOrEmpty()) {
            val inflater = LayoutInflater.from(context)
            val binding: ViewLocationOfiiceHourEditBinding =
                ViewLocationOfiiceHourEditBinding.inflate(inflater, this.officeHours, false)
            binding.day.text = textDay
            binding.hour.text = context.getString(de.miverix.android.R.string.close)
            // Closed days are stored as "-;", so later redraws from officeHoursOfDay render them
            // through the "-" branch.
            officeHoursOfDay.find { it.day == dayOfHour }?.time = "-;"
            binding.root.setOnClickListener {
                Log.d("Test", textDay)

                showDialogOfficeHour(
                    "select_one_day",
                    dayOfHour,
                    officeHours
                )
            }
            this.officeHours.addView(binding.root)
            return
        }
        val listOfOfficeHour = officeHours.split(";")
        officeHoursOfDay.find { it.day == dayOfHour }?.time = officeHours

        listOfOfficeHour.forEach { oneHour ->
            if (oneHour.isNotEmpty()) {
                if (oneHour == "-") {
                    val inflater = LayoutInflater.from(context)
                    val binding: ViewLocationOfiiceHourEditBinding =
                        ViewLocationOfiiceHourEditBinding.inflate(
                            inflater,
                            this.officeHours,
                            false
                        )
                    Log.d("textDay", textDay)
                    binding.day.text = textDay

                    binding.hour.text = context.getString(de.miverix.android.R.string.close)
                    binding.root.setOnClickListener {

                        Log.d("Test", textDay)
                        showDialogOfficeHour(
                            "select_one_day",
                            dayOfHour,
                            officeHours
                        )
                    }
                    this.officeHours.addView(binding.root)

                } else {
                    val inflater = LayoutInflater.from(context)
                    val binding: ViewLocationOfiiceHourEditBinding =
                        ViewLocationOfiiceHourEditBinding.inflate(
                            inflater,
                            this.officeHours,
                            false
                        )
                    // indexOf returns the first match, so a range repeated within one day shows
                    // the day name on every copy.
                    binding.day.isVisible = listOfOfficeHour.indexOf(oneHour) == 0
                    binding.day.text = textDay
                    binding.hour.text = if (oneHour == "00:00-23:59") {
                        "Open 24 hours"
                    } else {
                        oneHour
                    }
                    binding.root.setOnClickListener {
                        Log.d("Test", textDay)
                        showDialogOfficeHour(
                            "select_one_day",
                            dayOfHour,
                            officeHours
                        )
                    }
                    this.officeHours.addView(binding.root)

                }
            }
        }
    }

    /**
     * The dialog gets all seven days, unselected and in Monday-to-Sunday order, plus the clicked
     * day and its current string. On OK, the selected days are redrawn with open-24
     * ("00:00-23:59;") first, then closed ("-;"). Otherwise the ranges are joined, so ranges
     * 08:00–12:00 and 13:00–17:00 become "08:00-12:00;13:00-17:00;". The edit flags and save state
     * update even when no branch applies and nothing is redrawn.
     */
    private fun showDialogOfficeHour(mode: String, day: Int?, officeHours: String?) {
        val listOfOfficeHour: MutableList<OfficeHourModel> = mutableListOf()
        listOfOfficeHour.add(OfficeHourModel(2, false))
        listOfOfficeHour.add(OfficeHourModel(3, false))
        listOfOfficeHour.add(OfficeHourModel(4, false))
        listOfOfficeHour.add(OfficeHourModel(5, false))
        listOfOfficeHour.add(OfficeHourModel(6, false))
        listOfOfficeHour.add(OfficeHourModel(7, false))
        listOfOfficeHour.add(OfficeHourModel(1, false))
        val officeHourDialogFragment = OfficeHourDialogFragment(
            mode,
            listOfOfficeHour,
            day,
            officeHours
        )

        officeHourDialogFragment.onOkClickListener = { officeHour, hoursOfDay: List<TimeOfficeHourModel>, open24, close24 ->
            this.hasChanged = true
            this.onChangeOfficeHour = true
            actionListener?.updateSaveState()
            when {
                open24 -> {
                    setOfficeHour(officeHour, "00:00-23:59;")
                }
                close24 -> {
                    setOfficeHour(officeHour, "-;")
                }
                hoursOfDay.isNotEmpty() -> {
                    val times = StringBuilder()
                    hoursOfDay.forEach { listTimeOfOfficeHour ->

                        times.append("${listTimeOfOfficeHour.open}-${listTimeOfOfficeHour.close};")

                    }
                    setOfficeHour(officeHour, times.toString())
                }
            }
        }
        // Closing the dialog changes nothing.
        officeHourDialogFragment.onCloseClickListener = { }
        officeHourDialogFragment.show(
            childFragmentManager,
            "OfficeHourDialogFragment"
        )
    }

    /**
     * Rebuilds all rows in the order of the given list. Selected days get times, and the rest are
     * redrawn from officeHoursOfDay. Since appendOfficeHour writes back, an unselected day with a
     * null or empty entry is stored as "-;". Days missing from the list are not drawn at all.
     */
    private fun setOfficeHour(officeHour: List<OfficeHourModel>, times: String) {
        val calendar = Calendar.getInstance()
        val day: Int = calendar.get(Calendar.DAY_OF_WEEK)
        officeHours.removeAllViews()
        officeHour.forEach { officeHourModel ->
            when (officeHourModel.day) {
                2 -> {
                    if (officeHourModel.selected) {
                        appendOfficeHour(
                            times,
                            context.getString(de.miverix.android.R.string.monday),
                            day,
                            2
                        )
                    } else {
                        appendOfficeHour(
                            officeHoursOfDay.find { it.day == 2 }?.time,
                            context.getString(de.miverix.android.R.string.monday),
                            day,
                            2
                        )
                    }
                }
                3 -> {
                    if (officeHourModel.selected) {
                        appendOfficeHour(
                            times,
                            context.getString(de.miverix.android.R.string.tuesday),
                            day,
                            3
                        )
                    } else {
                        appendOfficeHour(
                            officeHoursOfDay.find { it.day == 3 }?.time,
                            context.getString(de.miverix.android.R.string.tuesday),
                            day,
                            3
                        )
                    }
                }
                4 -> {
                    if (officeHourModel.selected) {
                        appendOfficeHour(
                            times,
                            context.getString(de.miverix.android.R.string.wednesday),
                            day,
                            4
                        )
                    } else {
                        appendOfficeHour(
                            officeHoursOfDay.find { it.day == 4 }?.time,
                            context.getString(de.miverix.android.R.string.wednesday),
                            day,
                            4
                        )
                    }
                }
                5 -> {
                    if (officeHourModel.selected) {
                        appendOfficeHour(
                            times,
                            context.getString(de.miverix.android.R.string.thursday),
                            day,
                            5
                        )
                    } else {
                        appendOfficeHour(
                            officeHoursOfDay.find { it.day == 5 }?.time,
                            context.getString(de.miverix.android.R.string.thursday),
                            day,
                            5
                        )
                    }
                }
                6 -> {
                    if (officeHourModel.selected) {
                        appendOfficeHour(
                            times,
                            context.getString(de.miverix.android.R.string.friday),
                            day,
                            6
                        )
                    } else {
                        appendOfficeHour(
                            officeHoursOfDay.find { it.day == 6 }?.time,
                            context.getString(de.miverix.android.R.string.friday),
                            day,
                            6
                        )
                    }
                }

                7 -> {
                    if (officeHourModel.selected) {
                        appendOfficeHour(
                            times,
                            context.getString(de.miverix.android.R.string.saturday),
                            day,
                            7
                        )
                    } else {
                        appendOfficeHour(
                            officeHoursOfDay.find { it.day == 7 }?.time,
                            context.getString(de.miverix.android.R.string.saturday),
                            day,
                            7
                        )
                    }
                }
                1 -> {
                    if (officeHourModel.selected) {
                        appendOfficeHour(
                            times,
                            context.getString(de.miverix.android.R.string.sunday),
                            day,
                            1
                        )
                    } else {
                        appendOfficeHour(
                            officeHoursOfDay.find { it.day == 1 }?.time,
                            context.getString(de.miverix.android.R.string.sunday),
                            day,
                            1
                        )
                    }
                }
            }

        }
    }

    /**
     * Scans every ISO country code and returns the first whose display name in the default locale
     * equals countryName exactly, otherwise null. For example, "Germany" yields "DE" under an
     * English locale but not under a locale that names the country differently.
     */
    fun getCountryCode(countryName: String): String? {
        val countries = Locale.getISOCountries()
        for (countryCode in countries) {
            val locale = Locale("", countryCode)
            if (locale.displayCountry == countryName) {
                return countryCode
            }
        }
        return null
    }

    /**
     * Maps a fixed set of flavor strings to a city name and returns an empty string for any other
     * flavor.
     */
    private fun getBaseCity(flavor: String): String {
        return when (flavor) {
            "miverix", "bueroservice24" -> "Berlin"
            "bureau24", "thelem" -> "Paris"
            "secretaria" -> "Madrid"
            "segretaria24" -> "Rome"
            else -> ""
        }
    }

    /**
     * Makes a new Geocoder and a blocking lookup for at most one result, returning its point. No
     * result or an IOException gives null, and other exceptions propagate. A null input is sent as
     * the text "null".
     */
    fun getLocationFromAddress(strAddress: String?): LatLng? {
        val coder = Geocoder(context)
        val address: List<Address>?
        var latLng: LatLng? = null
        try {
            address = coder.getFromLocationName(strAddress.toString(), 1)
            if (address.isNullOrEmpty()) {
                return null
            }
            val location: Address = address[0]
            latLng = LatLng(location.latitude, location.longitude)
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
        return latLng
    }

    /**
     * The whole string must match the platform's email pattern, not just a part of it.
     */
    internal fun isEmailValid(email: CharSequence?): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * A null view is skipped. A number the view rejects gets the error at once. Otherwise the full
     * number is parsed with the default locale's country as the region and its type is checked
     * against checkMode. "check_only_landline" needs FIXED_LINE, "check_only_mobile" needs MOBILE,
     * and "chcek_both" accepts either. Any other mode string, or any parse exception, sets the
     * error.
     */
    internal fun checkPhoneFormat(binding: OBAPhoneNumberView?, checkMode: String) {
        if (binding == null) return
        if (!binding.isNumberValid()) {
            binding.binding.textInputLayout.error =
                context.getString(de.miverix.android.R.string.reachability_number_error_text)
            return
        }
        val phoneNumber = binding.getFullNumber()
        try {
            val numberProto = phoneNumberUtil.parse(phoneNumber, Locale.getDefault().country)
            val phoneType = phoneNumberUtil.getNumberType(numberProto)
            val validPhone: Boolean = when (checkMode) {
                "check_only_landline" -> {
                    phoneType == PhoneNumberUtil.PhoneNumberType.FIXED_LINE
                }
                "check_only_mobile" -> {
                    phoneType == PhoneNumberUtil.PhoneNumberType.MOBILE
                }
                "chcek_both" -> {
                    phoneType == PhoneNumberUtil.PhoneNumberType.MOBILE || phoneType == PhoneNumberUtil.PhoneNumberType.FIXED_LINE
                }
                else -> {
                    false
                }
            }
            if (validPhone) {
                binding.binding.textInputLayout.error = null
            } else {
                binding.binding.textInputLayout.error =
                    context.getString(de.miverix.android.R.string.reachability_number_error_text)
            }
        } catch (e: Exception) {
            binding.binding.textInputLayout.error =
                context.getString(de.miverix.android.R.string.reachability_number_error_text)
        }
    }

    /**
     * Callbacks the adapter makes to its host. updateSaveState follows every flag change,
     * expandStep receives the bound position, getCity and getCityForMailbox receive the picker's
     * country name, generateShortLink and startMapActivity receive a geocoded point.
     */
    interface AddEditAdapterActionListener {
        fun updateSaveState()

        fun startMapActivity(locationName: String, latLng: LatLng?)

        fun expandStep(step: Int)
        fun getCity(countryName: String)
        fun getCityForMailbox(autoCompleteTextView: AutoCompleteTextView, countryName: String)
        fun generateShortLink(latLng: LatLng)
    }

    /**
     * While this is null, every callback is skipped through the safe calls, and the form still
     * records changes in its flags.
     */
    var actionListener: AddEditAdapterActionListener? = null

    /**
     * Handles the map of the address holder. It geocodes again from the adapter's current address
     * fields, joined by commas without spaces and with no city-only fallback. On a result, it
     * clears the map and draws a single marker, and map or marker clicks open the map screen. On
     * no result, it hides the holder's map.
     */
    private class AddressMapReadyCallback constructor(
        private var adapter: AddEditLocationAdapter,
        private var view: AddEditLocationViewHolder.AddEditLocationAddress?
    ) :
        AddEditLocationViewHolder.AddEditLocationAddress.OnMapReadyCallback {
        override fun onMapReady(googleMap: GoogleMap) {
            val uiSettings = googleMap.uiSettings
            val icon = BitmapDescriptorFactory.fromResource(de.miverix.android.R.drawable.ic_map_marker)
            val latLng = adapter.getLocationFromAddress(
                "${adapter.locationStreetInputLayout?.text}," +
                        "${adapter.locationAdditionalStreetInputText?.text}," +
                        "${adapter.cityDropdown?.text}," +
                        "${adapter.ccp?.selectedCountryName}," +
                        "${adapter.zipInputText?.text}"
            )

            if (latLng != null) {
                val markerOptions = MarkerOptions().position(latLng).icon(icon)
                googleMap.clear()
                googleMap.addMarker(markerOptions)
                // Skip the camera move for the (0, 0) fallback position
                if (!(latLng.latitude == 0.0 && latLng.longitude == 0.0)) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14.0f))
                }
                googleMap.setOnMapClickListener {
                    adapter.actionListener?.startMapActivity("select_one_location", latLng)
                }
                googleMap.setOnMarkerClickListener {
                    adapter.actionListener?.startMapActivity("select_one_location", latLng)
                    // Returning true consumes the marker click, so the map's default marker
                    // handling does not run.
                    true
                }
                // Gestures are off, so the map is a fixed preview while its click listeners still
                // fire.
                uiSettings.isMyLocationButtonEnabled = false
                uiSettings.setAllGesturesEnabled(false)
            } else {
                view?.mapView?.isGone = true
            }
        }

    }

    /**
     * View type ids. Each model's viewType must equal one of these for its section to be bound.
     */
    companion object {
        const val ADD_EDIT_ADDRESS = 500
        const val ADD_EDIT_DIRECTION = 501
        const val ADD_EDIT_MAILBOX = 502
        const val ADD_EDIT_CONTACT = 503
        const val ADD_EDIT_OFFICE_HOUR = 504
    }
}

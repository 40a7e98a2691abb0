/*
 * Drives a RecyclerView form for adding or editing a company location, with three row kinds chosen
 * by each model's viewType: an address section, a directions section and a weekly office-hours
 * section. Binding a row wires its widgets to listeners that write the shared hasChanged flag and
 * then call actionListener.updateSaveState, and header taps call expandStep with the row position.
 * The address bind also keeps the latest bound widgets in public fields and can copy the
 * customer's contract address into them when the same-data switch is turned on. Office hours are
 * kept per day as semicolon-separated interval strings: appendOfficeHour draws rows into the bound
 * officeHours layout and records each day's string in officeHoursOfDay, and the suggestion buttons
 * and OfficeHourDialogFragment results redraw every day from those strings. The office-hours row
 * must be bound before any of these redraw helpers run, because they write into the lateinit
 * officeHours layout.
 */
package th.co.velravo.rest.client.onboarding.views.aboutyourcompany.adapter.addlocationinformation

import android.content.Context
import android.content.res.ColorStateList
import android.location.Address
import android.location.Geocoder
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.hbb20.CountryCodePicker
import de.miverix.android.R
import de.miverix.android.common.ext.hideKeyboard
import de.miverix.android.databinding.ViewLocationOfiiceHourEditBinding
import java.io.IOException
import java.util.Calendar
import java.util.Locale
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.onboarding.views.aboutyourcompany.adapter.addlocationinformation.AddLocationInformationViewHolder.AddEditLocationAddress
import th.co.velravo.rest.client.onboarding.views.aboutyourcompany.adapter.addlocationinformation.AddLocationInformationViewHolder.AddEditLocationDirection
import th.co.velravo.rest.client.onboarding.views.aboutyourcompany.adapter.addlocationinformation.AddLocationInformationViewHolder.AddEditLocationOfficeHour
import th.co.velravo.rest.client.onboarding.views.upgradeaccount.AddressAutocomplete
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.dialog.OfficeHourDialogFragment
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.AddEditLocationModel
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.OfficeHourModel
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.OfficeHourOfDayModel
import th.co.velravo.rest.model.customer.Customer
import th.co.velravo.rest.model.customer.companylocotion.CompanyLocation
import th.co.velravo.rest.model.onboarding.OnboardingModule
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * companyLocation, customer, fromOBA and canChangeHQ are assigned after construction and read at
 * bind time or when a listener fires, so a value assigned after a row is bound only reaches
 * bind-time logic when that row is bound again.
 */
class AddLocationInformationAdapter(
    var activity: FragmentActivity,
    val context: Context,
    val account: UserAccount,
    var isHadBefore: Boolean,
    var isHadOne: Boolean,
    var mode: String,
    var childFragmentManager: FragmentManager,
    var models: MutableList<AddEditLocationModel>,
    var onboardingModule: OnboardingModule
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every call goes through ?., so with no listener the form still reacts locally, but no save
     * state, city list or expand request leaves the adapter.
     */
    var actionListener: AddLocationAdapterActionListener? = null
    /**
     * The location being edited, or null for a new one; null makes office hours fall back to
     * defaults and makes the make-main handler treat any checkbox state as a change.
     */
    var companyLocation: CompanyLocation? = null
    /**
     * Container for the office-hour rows, assigned only when the office-hour row is bound;
     * appendOfficeHour, setOfficeHour and setTimeSuggestion all write into it, so calling them
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var officeHours: LinearLayout
    /**
     * The nullable widget fields hold the views of the most recently bound holder of their row
     * kind and stay null until that row is first bound.
     */
    var checkboxMakeMain: MaterialCheckBox? = null
    var mapView: MapView? = null
    var holderAddress: AddEditLocationAddress? = null
    var ccp: CountryCodePicker? = null
    var locationStreetInputLayout: AddressAutocomplete? = null
    var zipInputText: TextInputEditText? = null
    var cityDropdown: AutoCompleteTextView? = null
    var cityInputLayout: TextInputLayout? = null
    var communeInputText: TextInputEditText? = null
    var stateInputText: TextInputEditText? = null
    var stateInputLayout: TextInputLayout? = null
    var communeInputLayout: TextInputLayout? = null
    /**
     * When true, the address bind sets the make-main checkbox from canChangeHQ alone, after and
     * over the first-load rule.
     */
    var fromOBA: Boolean = false
    var canChangeHQ: Boolean = false
    private val phoneNumberUtil by lazy { PhoneNumberUtil.getInstance() }

    var layoutCheckboxMakeMain: LinearLayout? = null
    var layoutHeadAddress: LinearLayout? = null
    var layoutActiveAddress: LinearLayout? = null
    /**
     * Stays true until the make-main checkbox first changes; while true, each address bind
     * re-applies the default headquarter lock.
     */
    var firstLoadAddress = true
    var directionInputText: TextInputEditText? = null
    var directionNearCityInputText: TextInputEditText? = null
    /**
     * While true, the directions bind reloads both fields from companyLocation; a text edit that
     * differs from the stored value turns it off.
     */
    var firstLoadDirection = true
    var locationAdditionalStreetInputLayout: TextInputLayout? = null
    var locationAdditionalStreetInputText: TextInputEditText? = null
    var zipInputLayout: TextInputLayout? = null
    var switchSameData: SwitchCompat? = null
    var districtNameInputLayout: TextInputLayout? = null
    var districtNameInputText: TextInputEditText? = null

    var firstLoadMailbox = true

    var firstLoadContact = true

    /**
     * One flag shared by all three rows. Some handlers set it to true and others assign a
     * comparison with companyLocation, so its value is whatever the most recent handler computed;
     * updateSaveState is called right after each write.
     */
    var hasChanged: Boolean = false

    var firstLoadOfficeHour = true
    /**
     * Source of the contract address the same-data switch copies into the address fields; it is
     * read when the switch changes, so it must be set before the user toggles it.
     */
    var customer: Customer? = null
    var mailboxChecked: Boolean = false

    /**
     * View-type values matched against AddEditLocationModel.viewType.
     */
    companion object {
        const val ADD_EDIT_ADDRESS = 600
        const val ADD_EDIT_DIRECTION = 601
        const val ADD_EDIT_OFFICE_HOUR = 604
    }

    /**
     * Unknown view types fall back to an address holder here, while onBindViewHolder leaves such
     * holders unbound.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            ADD_EDIT_ADDRESS -> {
                return AddLocationInformationViewHolder.buildAddEditLocationAddressViewHolder(inflater, parent, parent.context)
            }
            ADD_EDIT_OFFICE_HOUR -> {
                return AddLocationInformationViewHolder.buildAddEditLocationOfficeHourViewHolder(inflater, parent)
            }
            ADD_EDIT_DIRECTION -> {
                return AddLocationInformationViewHolder.buildAddEditLocationDirectionViewHolder(inflater, parent)
            }
            else -> {
                return AddLocationInformationViewHolder.buildAddEditLocationAddressViewHolder(inflater, parent, parent.context)
            }
        }
    }


    override fun getItemCount(): Int = models.size

    /**
     * Reads viewType straight from the model, so a model needs one of the companion's values to
     * get a bound row.
     */
    override fun getItemViewType(position: Int): Int {
        return models[position].viewType
    }

    /**
     * Each branch casts with as?, so a holder whose class does not match the position's view type
     * is left untouched.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            ADD_EDIT_ADDRESS -> {
                (holder as? AddEditLocationAddress)?.let {
                    // Rebinding the same holder registers every listener again: the setOn… calls
                    // replace the previous listener, but doAfterTextChanged adds another watcher
                    // each time.
                    model ->
                    val item = models[position]
                    model.isActive = item.isActive
                    // Copies this holder and its widgets into the adapter's public fields,
                    // replacing whatever an earlier bind stored.
                    holderAddress = model

                    mapView = model.mapView
                    layoutHeadAddress = model.layoutHeadAddress
                    layoutActiveAddress = model.layoutActiveAddress
                    layoutCheckboxMakeMain = model.layoutCheckboxMakeMain
                    checkboxMakeMain = model.checkboxMakeMain
                    locationStreetInputLayout = model.streetInputLayout
                    locationAdditionalStreetInputLayout = model.locationAdditionalStreetInputLayout
                    locationAdditionalStreetInputText = model.locationAdditionalStreetInputText
                    zipInputLayout = model.zipInputLayout
                    zipInputText = model.zipInputText
                    cityInputLayout = model.cityInputLayout
                    cityDropdown = model.cityDropdown
                    ccp = model.ccp
                    stateInputLayout = model.stateInputLayout
                    stateInputText = model.stateInputText
                    communeInputLayout = model.communeInputLayout
                    communeInputText = model.communeInputText
                    districtNameInputLayout = model.districtNameInputLayout
                    districtNameInputText = model.districtNameInputText
                    switchSameData = model.switchSameData

                    // The checked state is listed first because ColorStateList takes the first
                    // matching state set, so a checked, enabled thumb gets the check color and an
                    // unchecked, enabled one the uncheck color.
                    val colorStateList = ColorStateList(
                        arrayOf(
                            intArrayOf(android.R.attr.state_checked),
                            intArrayOf(android.R.attr.state_enabled)
                        ),
                        intArrayOf(
                            ContextCompat.getColor(
                                context,
                                R.color.oba_thumb_color_switch_check
                            ),
                            ContextCompat.getColor(
                                context,
                                R.color.oba_thumb_color_switch_uncheck
                            )
                        )
                    )

                    val colorStateListForTracker = ColorStateList(
                        arrayOf(
                            intArrayOf(android.R.attr.state_checked),
                            intArrayOf(android.R.attr.state_enabled)
                        ),
                        intArrayOf(
                            ContextCompat.getColor(
                                context,
                                R.color.oba_track_color_switch_check
                            ),
                            ContextCompat.getColor(
                                context,
                                R.color.oba_track_color_switch_uncheck
                            )
                        )
                    )

                    model.switchSameData.trackTintList = colorStateListForTracker
                    model.switchSameData.thumbTintList = colorStateList

                    // The same-data switch is offered only when the onboarding modules include
                    // OAM_COMPANY_INFORMATION; that module's status is not checked here.
                    val switchBizprof =
                        onboardingModule.modules.find { m -> m.name == "OAM_COMPANY_INFORMATION" }

                    model.switchSameData.visibility =
                        if (switchBizprof != null) View.VISIBLE else View.GONE
                    val colorStateListCheckBox = ColorStateList(
                        arrayOf(
                            intArrayOf(android.R.attr.state_checked),
                            intArrayOf(android.R.attr.state_enabled)
                        ),
                        intArrayOf(
                            ContextCompat.getColor(
                                context,
                                R.color.calendar_check_box_checked
                            ),
                            ContextCompat.getColor(
                                context,
                                R.color.calendar_check_box_unchecked
                            )
                        )
                    )
                    model.checkboxMakeMain.buttonTintList = colorStateListCheckBox
                    // The position captured for expandStep is the one from this bind.
                    model.layoutHeadAddress.setOnClickListener {
                        actionListener?.expandStep(position)
                    }

                    model.ccp.setBackgroundResource(R.drawable.bg_bottom_ccp_setting)

                    // Looks up the greeting_company_name_key preference for this account with an
                    // empty default, handing the lookup a LocationFormBinder built from this
                    // holder and adapter.
                    Injection.provideLocalPreferenceDataSource(context).getPreference(
                        account.userAccountId,
                        "greeting_company_name_key",
                        "",
                        LocationFormBinder(model, this)
                    )

                    // A new location is the headquarter by default unless an existing non-headquarter one is edited
                    if (firstLoadAddress) {
                        // For example, isHadBefore true with a non-headquarter companyLocation
                        // leaves the checkbox alone, while isHadBefore false locks it checked even
                        // when companyLocation is null.
                        if (!isHadBefore || companyLocation?.headquarter == true) {
                            model.checkboxMakeMain.isChecked = true
                            model.checkboxMakeMain.isEnabled = false
                        }
                    }

                    // Runs after the first-load rule and on every bind: canChangeHQ true clears
                    // and unlocks the checkbox, false checks and locks it.
                    if (fromOBA) {
                        if (canChangeHQ) {
                            model.checkboxMakeMain.isChecked = false
                            model.checkboxMakeMain.isEnabled = true
                        } else {
                            model.checkboxMakeMain.isChecked = true
                            model.checkboxMakeMain.isEnabled = false
                        }
                    }

                    // Switching on hides every address widget and fills them with the customer's
                    // contract address; switching off shows them again and refills them only when
                    // the company information module is COMPLETED, otherwise the current text
                    // stays.
                    model.switchSameData.setOnCheckedChangeListener { button, isChecked ->
                        button.hideKeyboard()
                        // Street search is turned off before any text is written and stays off
                        // after either branch.
                        model.streetInputLayout.setCanSearch(false)
                        if (!isChecked) {
                            model.mapView.visibility = View.VISIBLE
                            model.hintMap.visibility = View.VISIBLE
                            model.streetInputLayout.visibility = View.VISIBLE
                            model.locationAdditionalStreetInputLayout.visibility = View.VISIBLE
                            model.layoutCityZip.visibility = View.VISIBLE
                            model.ccp.visibility = View.VISIBLE
                            model.layoutStateCommune.visibility = View.VISIBLE
                            model.districtNameInputLayout.visibility = View.VISIBLE

                            val companyInformationModule =
                                onboardingModule.modules.find { m -> m.name == "OAM_COMPANY_INFORMATION" }

                            if (companyInformationModule?.status == "COMPLETED") {
                                model.streetInputLayout.text = customer?.contractAddress?.street
                                model.streetInputLayout.setCanShowDropdown(false)
                                model.zipInputText.setText(customer?.contractAddress?.zipCode)
                                model.cityDropdown.setText(customer?.contractAddress?.city)
                                model.ccp.setCountryForNameCode(customer?.contractAddress?.countryCode)
                            }

                        } else {
                            model.mapView.visibility = View.GONE
                            model.hintMap.visibility = View.GONE
                            model.streetInputLayout.visibility = View.GONE
                            model.locationAdditionalStreetInputLayout.visibility = View.GONE
                            model.layoutCityZip.visibility = View.GONE
                            model.ccp.visibility = View.GONE
                            model.layoutStateCommune.visibility = View.GONE
                            model.districtNameInputLayout.visibility = View.GONE

                            model.streetInputLayout.text = customer?.contractAddress?.street
                            model.streetInputLayout.setCanShowDropdown(false)
                            model.zipInputText.setText(customer?.contractAddress?.zipCode)
                            model.cityDropdown.setText(customer?.contractAddress?.city)
                            model.ccp.setCountryForNameCode(customer?.contractAddress?.countryCode)

                        }
                        // Reports the new switch state after the fields have been filled.
                        actionListener?.onCheckSameStep(isChecked)
                    }

                    // Requests the city list for the country currently shown, on every address
                    // bind.
                    model.ccp.selectedCountryName?.let {
                        actionListener?.getCity(it)
                    }

                    // The whole row toggles the checkbox, but only while it is enabled, so a
                    // locked headquarter choice cannot be changed by tapping the row.
                    model.layoutCheckboxMakeMain.setOnClickListener {
                        if (model.checkboxMakeMain.isEnabled) {
                            model.checkboxMakeMain.isChecked = !model.checkboxMakeMain.isChecked
                        }
                    }
                    // Compares with the stored headquarter flag: for an existing headquarter,
                    // unchecking gives true and checking again gives false; with companyLocation
                    // null, null never equals a Boolean, so every change gives true. The first
                    // change also ends the first-load rule.
                    model.checkboxMakeMain.setOnCheckedChangeListener { _, isChecked ->
                        hasChanged = companyLocation?.headquarter != isChecked
                        firstLoadAddress = false
                        actionListener?.updateSaveState()
                    }

                    // Only non-empty text marks the form changed; clearing the street does not.
                    model.streetInputLayout.onTextChange = {
                        if (!it.isNullOrEmpty()) {
                            hasChanged = true
                            actionListener?.updateSaveState()
                        }
                    }

                    // Empty text returns early, so clearing the field neither clears its error nor
                    // marks a change; the state, commune and district fields below follow the same
                    // pattern.
                    model.locationAdditionalStreetInputText.doAfterTextChanged {
                        if (it.toString().isNullOrEmpty())
                            return@doAfterTextChanged

                        model.locationAdditionalStreetInputLayout.error = null
                        hasChanged = true
                        actionListener?.updateSaveState()
                    }

                    // The chosen item's toString is written back as the field text after the
                    // keyboard is hidden.
                    model.cityDropdown.setOnItemClickListener { parent, _, position, _ ->
                        val itemSelected = parent?.adapter?.getItem(position)
                        Log.d("Test", itemSelected.toString())
                        model.cityDropdown.hideKeyboard()
                        model.cityDropdown.setText(itemSelected.toString())
                        hasChanged = true
                        actionListener?.updateSaveState()
                    }

                    // Any edit, clearing included, removes the city error.
                    model.cityDropdown.doAfterTextChanged {
                        model.cityInputLayout.error = null
                    }

                    // A non-empty zip also asks the listener to refill the city dropdown, passing
                    // the picker's country name code, such as DE, rather than its display name.
                    model.zipInputText.doAfterTextChanged {
                        if (!it.isNullOrEmpty()) {
                            hasChanged = true
                            actionListener?.updateSaveState()
                            actionListener?.getCityForMailbox(
                                model.cityDropdown,
                                model.ccp.selectedCountryNameCode
                            )
                        }
                    }
                    // Compares the picked country's ISO code with the code looked up from the
                    // stored country name. Example: stored country Germany resolves to DE, so
                    // picking France (FR) sets hasChanged true and picking Germany again sets it
                    // false. If the name matches no ISO country, the lookup gives null and every
                    // pick counts as a change.
                    model.ccp.setOnCountryChangeListener {
                        val countryNameCode = model.ccp.selectedCountryNameCode
                        val countryName = companyLocation?.country ?: model.ccp.selectedCountryName
                        val countryNameCodeBase = getCountryCode(countryName)
                        hasChanged = countryNameCode != countryNameCodeBase
                        actionListener?.updateSaveState()
                        actionListener?.getCity(
                            model.ccp.selectedCountryName
                        )
                    }

                    model.stateInputText.doAfterTextChanged {

                        if (it.toString().isNullOrEmpty())
                            return@doAfterTextChanged

                        model.stateInputLayout.error = null
                        hasChanged = true
                        actionListener?.updateSaveState()
                    }

                    model.communeInputText.doAfterTextChanged {
                        if (it.toString().isNullOrEmpty())
                            return@doAfterTextChanged

                        model.communeInputLayout.error = null
                        hasChanged = true
                        actionListener?.updateSaveState()
                    }

                    model.districtNameInputText.doAfterTextChanged {
                        if (it.toString().isNullOrEmpty())
                            return@doAfterTextChanged

                        model.districtNameInputLayout.error = null
                        hasChanged = true
                        actionListener?.updateSaveState()
                    }


                    // Runs after isActive has been copied from the model and every listener is
                    // attached.
                    model.updateView(context)
                }
            }
            ADD_EDIT_DIRECTION -> {
                (holder as? AddEditLocationDirection)?.let {
                    model ->
                    val item = models[position]
                    model.isActive = item.isActive
                    // The first bind loads the stored nearest city and directions; a later bind
                    // onto a different holder copies the text from the previously bound fields,
                    // and a rebind of the same holder keeps its text. The !== check compares
                    // instances, not text.
                    if (firstLoadDirection) {
                        model.directionNearCityInputText.setText(companyLocation?.nearestCity)
                        model.directionInputText.setText(companyLocation?.directions)
                    } else if (directionInputText !== model.directionInputText) {
                        model.directionNearCityInputText.setText(directionNearCityInputText?.text)
                        model.directionInputText.setText(directionInputText?.text)
                    }
                    // Kept so the next bind onto another holder can copy this text.
                    directionNearCityInputText = model.directionNearCityInputText
                    directionInputText = model.directionInputText
                    model.layoutHeadDirection.setOnClickListener {
                        actionListener?.expandStep(position)
                    }

                    // Empty text returns early. Otherwise the flag is the comparison with the
                    // stored value: with stored nearest city Bonn, typing Bonn gives false and
                    // leaves firstLoadDirection true, while Bonna gives true and stops the
                    // first-load reload.
                    model.directionNearCityInputText.doAfterTextChanged {

                        if (it.toString().isNullOrEmpty())
                            return@doAfterTextChanged

                        hasChanged = model.directionNearCityInputText.text.toString() != companyLocation?.nearestCity
                        if (hasChanged) firstLoadDirection = false
                        actionListener?.updateSaveState()
                    }

                    model.directionInputText.doAfterTextChanged {

                        if (it.toString().isNullOrEmpty())
                            return@doAfterTextChanged

                        hasChanged = model.directionInputText.text.toString() != companyLocation?.directions
                        if (hasChanged) firstLoadDirection = false
                        actionListener?.updateSaveState()
                    }

                    model.updateView(context)
                }
            }
            ADD_EDIT_OFFICE_HOUR -> {
                (holder as? AddEditLocationOfficeHour)?.let {
                    model ->
                    val item = models[position]
                    model.isActive = item.isActive
                    // Assigned before any appendOfficeHour call below, since those calls write
                    // into this field.
                    officeHours = model.officeHours
                    model.layoutHeadOfficeHour.setOnClickListener {
                        actionListener?.expandStep(position)
                    }

                    val calendar = Calendar.getInstance()
                    val dayNow = calendar.get(Calendar.DAY_OF_WEEK)
                    // Clears the old rows first; otherwise each bind would append another seven
                    // days.
                    model.officeHours.removeAllViews()

                    // Seeded only once, keyed by Calendar day numbers (SUNDAY 1, MONDAY 2 through
                    // SATURDAY 7), with weekdays at 09:00-18:00 and an empty weekend;
                    // appendOfficeHour then overwrites each entry with what it draws.
                    if (officeHoursOfDay.isEmpty()) {
                        officeHoursOfDay.add(OfficeHourOfDayModel(2, "09:00-18:00;"))
                        officeHoursOfDay.add(OfficeHourOfDayModel(3, "09:00-18:00;"))
                        officeHoursOfDay.add(OfficeHourOfDayModel(4, "09:00-18:00;"))
                        officeHoursOfDay.add(OfficeHourOfDayModel(5, "09:00-18:00;"))
                        officeHoursOfDay.add(OfficeHourOfDayModel(6, "09:00-18:00;"))
                        officeHoursOfDay.add(OfficeHourOfDayModel(7, ""))
                        officeHoursOfDay.add(OfficeHourOfDayModel(1, ""))
                    }
                    // Rows are drawn from companyLocation on every bind, not from
                    // officeHoursOfDay; weekdays fall back to 09:00-18:00, and a missing Saturday
                    // or Sunday value is drawn as Closed.
                    appendOfficeHour(
                        companyLocation?.mondayBusinessHours ?: "09:00-18:00;",
                        context.getString(R.string.monday),
                        dayNow, Calendar.MONDAY
                    )
                    appendOfficeHour(
                        companyLocation?.tuesdayBusinessHours ?: "09:00-18:00;",
                        context.getString(R.string.tuesday),
                        dayNow, Calendar.TUESDAY
                    )
                    appendOfficeHour(
                        companyLocation?.wednesdayBusinessHours ?: "09:00-18:00;",
                        context.getString(R.string.wednesday),
                        dayNow, Calendar.WEDNESDAY
                    )
                    appendOfficeHour(
                        companyLocation?.thursdayBusinessHours ?: "09:00-18:00;",
                        context.getString(R.string.thursday),
                        dayNow, Calendar.THURSDAY
                    )
                    appendOfficeHour(
                        companyLocation?.fridayBusinessHours ?: "09:00-18:00;",
                        context.getString(R.string.friday),
                        dayNow, Calendar.FRIDAY
                    )
                    appendOfficeHour(
                        companyLocation?.saturdayBusinessHours,
                        context.getString(R.string.saturday),
                        dayNow, Calendar.SATURDAY
                    )
                    appendOfficeHour(
                        companyLocation?.sundayBusinessHours,
                        context.getString(R.string.sunday),
                        dayNow, Calendar.SUNDAY
                    )

                    // Same value as dayNow above; the suggestion buttons pass it on to
                    // setTimeSuggestion.
                    val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)

                    // This preset fills Monday to Friday and closes Saturday and Sunday; the third
                    // button below also fills Saturday.
                    model.setNineAMtoSevenTeenPM.setOnClickListener {
                        setTimeSuggestion(
                            dayOfWeek,
                            "09:00 - 17:00;",
                            false,
                            model.officeHours
                        )
                    }
                    model.setEightAMtoEightTeenPM.setOnClickListener {
                        setTimeSuggestion(
                            dayOfWeek,
                            "08:00-18:00;",
                            false,
                            model.officeHours
                        )
                    }
                    model.setNineAMtoSevenTeenPM2.setOnClickListener {

                        setTimeSuggestion(
                            dayOfWeek,
                            "09:00 - 17:00;",
                            true,
                            model.officeHours
                        )
                    }

                    model.updateView(context)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Per-day hour strings keyed by Calendar day number. appendOfficeHour stores the string it
     * draws, "-;" for a closed day, and setOfficeHour reads it back for days the dialog did not
     * select. It is initialized with the adapter, before any bind runs.
     */
    val officeHoursOfDay: MutableList<OfficeHourOfDayModel> = mutableListOf()


    /**
     * Linear search over ISO country codes, comparing each code's display name in the default
     * locale with countryName and returning the first match or null. Example: on an
     * English-language device, Germany gives DE, while a name in another language gives null.
     */
    fun getCountryCode(countryName: String): String? = Locale.getISOCountries().find {
        val locale = Locale("", it)
        locale.displayCountry == countryName
    }


    /**
     * Maps each flavor string listed here to a fixed city name, and any other string, empty
     * included, to an empty string; matching is exact and case-sensitive.
     */
    internal fun getBaseCity(flavor: String): String {
        return when (flavor) {
            "miverix" -> "Berlin"
            "bureau24" -> "Paris"
            "segretaria24" -> "Rome"
            "secretaria" -> "Madrid"
            "bueroservice24" -> "Berlin"
            "thelem" -> "Paris"
            else -> {
                ""
            }
        }
    }

    /**
     * Callbacks the adapter makes: expandStep with a row position from header taps,
     * updateSaveState after each write to hasChanged, getCity with a country display name,
     * getCityForMailbox with the city dropdown and a country name code, and onCheckSameStep with
     * the same-data switch state.
     */
    interface AddLocationAdapterActionListener {
        fun onCheckSameStep(isSame: Boolean)
        fun getCity(countryName: String)
        fun getCityForMailbox(autoCompleteTextView: AutoCompleteTextView, countryName: String)
        fun updateSaveState()
        fun startMapActivity(latLng: LatLng)
        fun generateShortLink(latLng: LatLng)
        fun expandStep(step: Int)
    }

    /**
     * Geocodes an address to the coordinates of its first match; null input, no match or an
     * IOException from the geocoder all give null. Geocoder.getFromLocationName is synchronous, so
     * this blocks the calling thread.
     */
    fun getLocationFromAddress(strAddress: String?): LatLng? {

        val coder = Geocoder(context)
        val address: List<Address>?
        try {
            // Asks for at most one result.
            address = strAddress?.let { coder.getFromLocationName(it, 1) }
            if (address == null || address.isEmpty()) {
                return null
            }

            val location = address[0]

            return LatLng(
                location.latitude, location.longitude
            )
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
        return null
    }


    /**
     * Replaces every day with a preset: Monday to Friday get openTime, Saturday gets it only when
     * isSaturday is true, and Sunday is always closed. It clears view but draws into the
     * officeHours field, so view must be that same layout, as it is when called from the bind.
     * Each day's string also replaces its officeHoursOfDay entry.
     */
    private fun setTimeSuggestion(
        toDaysNumber: Int,
        openTime: String,
        isSaturday: Boolean,
        view: LinearLayout
    ) {
        view.removeAllViews()
        hasChanged = true
        actionListener?.updateSaveState()
        appendOfficeHour(
            openTime,
            context.getString(R.string.monday),
            toDaysNumber, Calendar.MONDAY
        )

        appendOfficeHour(
            openTime,
            context.getString(R.string.tuesday),
            toDaysNumber, Calendar.TUESDAY
        )

        appendOfficeHour(
            openTime,
            context.getString(R.string.wednesday),
            toDaysNumber, Calendar.WEDNESDAY
        )

        appendOfficeHour(
            openTime,
            context.getString(R.string.thursday),
            toDaysNumber, Calendar.THURSDAY
        )

        appendOfficeHour(
            openTime,
            context.getString(R.string.friday),
            toDaysNumber, Calendar.FRIDAY
        )

        appendOfficeHour(
            if (isSaturday) openTime else null,
            context.getString(R.string.saturday),
            toDaysNumber, Calendar.SATURDAY
        )

        appendOfficeHour(
            null,
            context.getString(R.string.sunday),
            toDaysNumber, Calendar.SUNDAY
        )
    }

    /**
     * Draws one day's rows into the officeHours field; the parameter of the same name shadows it,
     * hence this.officeHours. Example: "09:00-12:00;13:00-18:00;" splits into two intervals plus a
     * trailing empty piece, which is skipped, giving two rows with the day name only on the first.
     * A "-" piece or a null or empty string gives a Closed row, and 00:00-23:59 is shown as Open
     * 24 hours.
     */
    private fun appendOfficeHour(
        officeHours: String?,
        textDay: String,
        dayNow: Int,
        dayOfHour: Int
    ) {
        // The cache entry becomes "-;" so setOfficeHour later redraws this day as closed; find
        // returns null for a day not in the list, and then nothing is stored.
        if (officeHours.isNullOrEmpty()) {
            val inflater = LayoutInflater.from(context)
            val binding =
                ViewLocationOfiiceHourEditBinding.inflate(inflater, this.officeHours, false)
            binding.day.text = textDay
            binding.hour.text = "Closed"
            officeHoursOfDay.find { i -> i.day == dayOfHour }?.time = "-;"
            // Every row opens the single-day dialog for its own day with that day's full string,
            // not only the tapped interval.
            binding.root.setOnClickListener {
                Log.d("Test", textDay)
                showDialogOfficeHour("select_one_day", dayOfHour, officeHours)
            }
            this.officeHours.addView(binding.root)
        } else {
            val officeHourSplit = officeHours.split(";")
            officeHoursOfDay.find { i -> i.day == dayOfHour }?.time = officeHours
            officeHourSplit.forEach {
                if (it.isNotEmpty()) {
                    if (it == "-") {
                        val inflater = LayoutInflater.from(context)
                        val binding =
                            ViewLocationOfiiceHourEditBinding.inflate(
                                inflater,
                                this.officeHours,
                                false
                            )
                        binding.day.text = textDay
                        binding.hour.text = "Closed"
                        binding.root.setOnClickListener {
                            Log.d("Test", textDay)
                            showDialogOfficeHour("select_one_day", dayOfHour, officeHours)
                        }
                        this.officeHours.addView(binding.root)
                    } else {
                        val inflater = LayoutInflater.from(context)
                        val binding =
                            ViewLocationOfiiceHourEditBinding.inflate(
                                inflater,
                                this.officeHours,
                                false
                            )
                        // The day label shows only on the row whose piece is found at index 0,
                        // which places it on the first interval.
                        binding.day.visibility =
                            if (officeHourSplit.indexOf(it) == 0) View.VISIBLE else View.GONE
                        binding.day.text = textDay
                        binding.hour.text = if (it == "00:00-23:59") "Open 24 hours" else it
                        binding.root.setOnClickListener {
                            Log.d("Test", textDay)
                            showDialogOfficeHour("select_one_day", dayOfHour, officeHours)
                        }
                        this.officeHours.addView(binding.root)
                    }
                }
            }
        }
    }


    /**
     * Opens OfficeHourDialogFragment with all seven days listed Monday to Sunday, none selected,
     * plus the mode, the tapped day and its hour string. On OK the form is marked changed first,
     * then the chosen days get 00:00-23:59 when hourStatus is set, "-;" when isClosed is set, or
     * otherwise the given intervals.
     */
    private fun showDialogOfficeHour(mode: String, day: Int?, officeHoursOfDay: String?) {
        val days = mutableListOf<OfficeHourModel>()
        days.add(
            OfficeHourModel(
                Calendar.MONDAY,
                false
            )
        )
        days.add(
            OfficeHourModel(
                Calendar.TUESDAY,
                false
            )
        )
        days.add(
            OfficeHourModel(
                Calendar.WEDNESDAY,
                false
            )
        )
        days.add(
            OfficeHourModel(
                Calendar.THURSDAY,
                false
            )
        )
        days.add(
            OfficeHourModel(
                Calendar.FRIDAY,
                false
            )
        )
        days.add(
            OfficeHourModel(
                Calendar.SATURDAY,
                false
            )
        )
        days.add(
            OfficeHourModel(
                Calendar.SUNDAY,
                false
            )
        )
        val dialog = OfficeHourDialogFragment(mode, days, day, officeHoursOfDay)

        dialog.onOkClickListener = { selectedDays, officeHours, hourStatus, isClosed ->
            hasChanged = true
            actionListener?.updateSaveState()
            if (hourStatus) {
                setOfficeHour(selectedDays, "00:00-23:59;")
            } else if (isClosed) {
                setOfficeHour(selectedDays, "-;")
            } else {
                // Intervals 08:00 to 12:00 and 13:00 to 17:00 become "08:00-12:00;13:00-17:00;".
                // An empty list leaves the hours unchanged, although the form was already marked
                // changed.
                if (officeHours.isNotEmpty()) {
                    val officeHourText = StringBuilder()
                    for (i in officeHours) {
                        officeHourText.append("${i.open}-${i.close};")
                    }
                    setOfficeHour(selectedDays, officeHourText.toString())
                }
            }
        }
        dialog.onCloseClickListener = {
        }
        dialog.show(childFragmentManager, "OfficeHourDialogFragment")
    }

    /**
     * Rebuilds every row from the dialog's day list, in that list's order: selected days get text,
     * and the others redraw their cached officeHoursOfDay string. A day missing from the list gets
     * no row. The numbers passed to find are Calendar day numbers: 2 for Monday through 7 for
     * Saturday, and 1 for Sunday.
     */
    private fun setOfficeHour(officeHours: List<OfficeHourModel>, text: String) {
        val day = Calendar.getInstance()
        val dayNow = day[Calendar.DAY_OF_WEEK]

        this.officeHours.removeAllViews()
        officeHours.forEach {
            when (it.day) {

                Calendar.MONDAY -> {
                    if (it.selected) {
                        appendOfficeHour(
                            text,
                            context.getString(R.string.monday),
                            dayNow, Calendar.MONDAY
                        )
                    } else {
                        appendOfficeHour(
                            officeHoursOfDay.find { i -> i.day == 2 }?.time,
                            context.getString(R.string.monday),
                            dayNow, Calendar.MONDAY
                        )
                    }
                }

                Calendar.TUESDAY -> {
                    if (it.selected) {
                        appendOfficeHour(
                            text,
                            context.getString(R.string.tuesday),
                            dayNow, Calendar.TUESDAY
                        )
                    } else {
                        appendOfficeHour(
                            officeHoursOfDay.find { i -> i.day == 3 }?.time,
                            context.getString(R.string.tuesday),
                            dayNow, Calendar.TUESDAY
                        )
                    }
                }

                Calendar.WEDNESDAY -> {
                    if (it.selected) {
                        appendOfficeHour(
                            text,
                            context.getString(R.string.wednesday),
                            dayNow, Calendar.WEDNESDAY
                        )
                    } else {
                        appendOfficeHour(
                            officeHoursOfDay.find { i -> i.day == 4 }?.time,
                            context.getString(R.string.wednesday),
                            dayNow, Calendar.WEDNESDAY
                        )
                    }
                }

                Calendar.THURSDAY -> {
                    if (it.selected) {
                        appendOfficeHour(
                            text,
                            context.getString(R.string.thursday),
                            dayNow, Calendar.THURSDAY
                        )
                    } else {
                        appendOfficeHour(
                            officeHoursOfDay.find { i -> i.day == 5 }?.time,
                            context.getString(R.string.thursday),
                            dayNow, Calendar.THURSDAY
                        )
                    }
                }

                Calendar.FRIDAY -> {
                    if (it.selected) {
                        appendOfficeHour(
                            text,
                            context.getString(R.string.friday),
                            dayNow, Calendar.FRIDAY
                        )
                    } else {
                        appendOfficeHour(
                            officeHoursOfDay.find { i -> i.day == 6 }?.time,
                            context.getString(R.string.friday),
                            dayNow, Calendar.FRIDAY
                        )
                    }

                }

                Calendar.SATURDAY -> {
                    if (it.selected) {
                        appendOfficeHour(
                            text,
                            context.getString(R.string.saturday),
                            dayNow, Calendar.SATURDAY
                        )
                    } else {
                        appendOfficeHour(
                            officeHoursOfDay.find { i -> i.day == 7 }?.time,
                            context.getString(R.string.saturday),
                            dayNow, Calendar.SATURDAY
                        )
                    }
                }

                Calendar.SUNDAY -> {
                    if (it.selected) {
                        appendOfficeHour(
                            text,
                            context.getString(R.string.sunday),
                            dayNow, Calendar.SUNDAY
                        )
                    } else {
                        appendOfficeHour(
                            officeHoursOfDay.find { i -> i.day == 1 }?.time,
                            context.getString(R.string.sunday),
                            dayNow, Calendar.SUNDAY
                        )
                    }
                }
            }
        }
    }
}

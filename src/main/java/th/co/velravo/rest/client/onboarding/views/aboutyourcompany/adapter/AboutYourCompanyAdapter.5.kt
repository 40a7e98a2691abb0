/*
 * Shows the onboarding steps for describing a company in a RecyclerView: a location-information
 * form, an add-location row and an add-another-company row, picked for each position by its
 * model's view type. Row clicks and the final save go out through an
 * AboutYourCompanyActionListener held by the adapter. Saving reads field values through
 * locationInformationView and addLocationAdapter and checks the required ones. It then builds a
 * CompanyLocation and passes it, with the image lists, to createCompanyLocation. The models list
 * is lateinit, so it must be assigned before the RecyclerView asks for the item count or binds
 * rows.
 */
package th.co.velravo.rest.client.onboarding.views.aboutyourcompany.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.hbb20.CountryCodePicker
import de.miverix.android.R
import th.co.velravo.rest.client.customclass.MaterialProgressButton
import th.co.velravo.rest.client.onboarding.views.aboutyourcompany.adapter.addlocationinformation.AddLocationInformationAdapter
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.adapter.CompanyImageAdapter
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.LocationImageFile
import th.co.velravo.rest.model.customer.companylocotion.CompanyImage
import th.co.velravo.rest.model.customer.companylocotion.CompanyLocation

class AboutYourCompanyAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    /**
     * Read by getItemCount, getItemViewType, getModels and the save path; reading it before
     * assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var models: List<AboutYourCompanyModel>
    private var actionListener: AboutYourCompanyActionListener? = null
    /**
     * Supplies the location name text and its error layout; when null, validation treats the name
     * as empty and blocks saving.
     */
    private var locationInformationView: AboutYourCompanyViewHolder.LocationInformation? = null
    private var ccp: CountryCodePicker? = null
    private var zipInputText: TextInputEditText? = null
    private var cityDropdown: AutoCompleteTextView? = null
    private var addLocationAdapter: AddLocationInformationAdapter? = null
    private var imageAddEditLocationAdapter: CompanyImageAdapter? = null
    private var saveButtonLocation: MaterialProgressButton? = null
    /**
     * Starts empty; setLocationImageFile replaces by index, so a position must already exist in
     * this list.
     */
    private var locationImageFileList: List<LocationImageFile> = arrayListOf()

    /**
     * The returned type decides which holder cast onBindViewHolder applies, so each model's type
     * must match the holder created for it.
     */
    override fun getItemViewType(position: Int): Int {
        return models[position].getViewType()
    }


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A view type other than these three leaves the holder unbound; a holder of the wrong
        // class throws ClassCastException on the cast.
        when (getItemViewType(position)) {
            AboutYourCompanyModel.TYPE_LOCATION_INFORMATION -> {
               
                (holder as AboutYourCompanyViewHolder.LocationInformation).bindData(models[position], this)
            }
            AboutYourCompanyModel.TYPE_LOCATION -> (holder as LocationViewHolder).bindData(models[position], this)
            AboutYourCompanyModel.TYPE_SECOND_COMPANY -> (holder as AddAnotherCompanyViewHolder).bindData(models[position], this)
        }
    }

    fun getModels(): List<AboutYourCompanyModel> = models

    fun getActionListener(): AboutYourCompanyActionListener? = actionListener

    fun getLocationInformationView(): AboutYourCompanyViewHolder.LocationInformation? = locationInformationView

    fun getCcp(): CountryCodePicker? = ccp

    fun getZipInputText(): TextInputEditText? = zipInputText

    fun getCityDropdown(): AutoCompleteTextView? = cityDropdown

    fun getAddLocationAdapter(): AddLocationInformationAdapter? = addLocationAdapter

    fun getImageAddEditLocationAdapter(): CompanyImageAdapter? = imageAddEditLocationAdapter

    fun getSaveButtonLocation(): MaterialProgressButton? = saveButtonLocation

    fun getLocationImageFileList(): List<LocationImageFile> = locationImageFileList

    /**
     * Copies the list, replaces the element at position and reassigns the field, so a list taken
     * earlier from getLocationImageFileList keeps its old contents.
     */
    fun setLocationImageFile(locationImageFile: LocationImageFile, position: Int) {
        if (locationImageFile != null) {
            locationImageFileList = locationImageFileList.toMutableList().apply {
                set(position, locationImageFile)
            }
        }
    }

    override fun getItemCount(): Int {
        return models.size
    }

    /**
     * Logs each day's office hours, validates through checkCanSave and, if valid, shows the
     * button's loading state and sends a headquarter CompanyLocation to the listener.
     */
    private fun saveCompanyInformation() {

        // Logging pass only; the same office-hours list is read again when the request is built.
        addLocationAdapter?.getOfficeHoursOfDay()?.let { list ->
            list.forEach { model ->
                when (model.day) {
                    1 -> {
                        Log.d("Resutl", "sun "+ model.time)
                    }
                    2 -> {
                        Log.d("Resutl", "mon "+ model.time)
                    }
                    3 -> {
                        Log.d("Resutl", "tue "+ model.time)
                    }
                    4 -> {
                        Log.d("Resutl", "wed "+ model.time)
                    }
                    5 -> {
                        Log.d("Resutl", "thu "+ model.time)
                    }
                    6 -> {
                        Log.d("Resutl", "fri " +" "+ model.time)
                    }
                    7 -> {
                        Log.d("Resutl", "sat "+ model.time)
                    }
                }
            }
        }

        // checkCanSave calls the callback synchronously, so this block finishes before
        // checkCanSave returns.
        checkCanSave(context) { canSave ->
            if (canSave) {
                saveButtonLocation?.showLoading()
                // Fields filled with `?.text.toString()` get the string "null" when the view is
                // missing, because Kotlin's toString on a null receiver returns "null".
                val locationRequest = CompanyLocation().apply {
                    name = locationInformationView?.locationNameInputText?.text.toString()
                    // Every request built here is marked as headquarter.
                    headquarter = true
                    address = addLocationAdapter?.locationStreetInputLayout?.text
                    addressAdditional =
                        addLocationAdapter?.locationAdditionalStreetInputText?.text.toString()
                    // Uses the picker's display name for the selected country, not a code.
                    country = addLocationAdapter?.ccp?.selectedCountryName
                    city = addLocationAdapter?.cityDropdown?.text.toString()
                    zip = addLocationAdapter?.zipInputText?.text.toString()
                    federalState = addLocationAdapter?.stateInputText?.text.toString()
                    commune = addLocationAdapter?.communeInputText?.text.toString()
                    district = addLocationAdapter?.districtNameInputText?.text.toString()
                    nearestCity = addLocationAdapter?.directionNearCityInputText?.text.toString()
                    directions = addLocationAdapter?.directionInputText?.text.toString()
                    // Day codes run from 1 (Sunday) to 7 (Saturday)
                    addLocationAdapter?.getOfficeHoursOfDay()?.forEach { officeHourOfDayModel ->
                        when (officeHourOfDayModel.day) {
                            // A day code outside 1..7 is ignored, and a day absent from the list
                            // leaves that business-hours field unchanged.
                            1 -> {
                                sundayBusinessHours = officeHourOfDayModel.time
                            }
                            2 -> {
                                mondayBusinessHours = officeHourOfDayModel.time
                            }
                            3 -> {
                                tuesdayBusinessHours = officeHourOfDayModel.time
                            }
                            4 -> {
                                wednesdayBusinessHours = officeHourOfDayModel.time
                            }
                            5 -> {
                                thursdayBusinessHours = officeHourOfDayModel.time
                            }
                            6 -> {
                                fridayBusinessHours = officeHourOfDayModel.time
                            }
                            7 -> {
                                saturdayBusinessHours = officeHourOfDayModel.time
                            }
                        }
                    }

                    // The "add_layout" entry is the add-image placeholder, not a real image
                    val images: MutableList<CompanyImage> = mutableListOf()
                    // For example, data names [a.jpg, add_layout] give images
                    // [CompanyImage("a.jpg")]; a null adapter or data leaves the list empty.
                    imageAddEditLocationAdapter?.getData()?.filter { it.name != "add_layout" }
                        ?.forEach { imageModel ->
                            images.add(CompanyImage(imageModel.name))
                        }
                    // Inside apply, the local named images shadows the property, so the this@apply
                    // qualifier is what writes the list into the CompanyLocation.
                    this@apply.images = images
                }

                Log.d("Test", locationRequest.toString())
                // Position is models.size - 1, the last row. saveButtonLocation!! throws
                // NullPointerException if the button was never set.
                actionListener?.createCompanyLocation(
                    815,
                    models.size - 1,
                    locationRequest,
                    locationRequest.images ?: arrayListOf(),
                    locationImageFileList,
                    saveButtonLocation!!
                )
            }
        }
    }

    /**
     * First sets or clears the error on each required field, then checks the same four values
     * again to decide the result. On failure it reveals the address layout and sends the stepper
     * to the last row.
     */
    private fun checkCanSave(context: Context, callBack: (Boolean) -> Unit) {
        locationInformationView?.apply {
            // With a null view no error is shown, yet the check below still counts the name as
            // empty.
            if (locationNameInputText?.text.isNullOrEmpty()) {
                locationNameInputLayout?.error =
                    context.getString(R.string.free_trial_error_required_field)
            } else {
                locationNameInputLayout?.error = null
            }
        }

        addLocationAdapter?.apply {
            // locationStreetInputLayout is read both for its text and as the holder of the error
            // message.
            if (locationStreetInputLayout?.text.isNullOrEmpty()) {
                locationStreetInputLayout?.error =
                    context.getString(R.string.free_trial_error_required_field)
            } else {
                locationStreetInputLayout?.error = null
            }

            if (cityDropdown?.text.isNullOrEmpty()) {
                cityInputLayout?.error =
                    context.getString(R.string.free_trial_error_required_field)
            } else {
                cityInputLayout?.error = null
            }

            if (zipInputText?.text.isNullOrEmpty()) {
                zipInputLayout?.error =
                    context.getString(R.string.free_trial_error_required_field)
            } else {
                zipInputLayout?.error = null
            }
        }

        // Name, street, city and zip are required. For example, a filled name, street and city
        // with an empty zip gives false.
        if (locationInformationView?.locationNameInputText?.text.isNullOrEmpty() ||
            addLocationAdapter?.locationStreetInputLayout?.text.isNullOrEmpty() ||
            addLocationAdapter?.cityDropdown?.text.isNullOrEmpty() ||
            addLocationAdapter?.zipInputText?.text.isNullOrEmpty()
        ) {
            // The callback runs before the layout is shown and the stepper moves. The Boolean
            // returned by onStepperItemClicked is not used.
            callBack(false)
            addLocationAdapter?.layoutActiveAddress?.visibility = View.VISIBLE
            actionListener?.onStepperItemClicked(models.size - 1)
        } else {
            callBack(true)
        }
    }

    /**
     * Holder for the add-location row. Binding only attaches a click listener and does not read
     * the model.
     */
    class LocationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var addAnotherLocation: LinearLayout = itemView.findViewById(R.id.add_location)

        fun bindData(aboutYourCompanyModel: AboutYourCompanyModel, adapter: AboutYourCompanyAdapter) {
            addAnotherLocation.setOnClickListener {
               
                // A nested class can read the outer class's private actionListener. If no listener
                // is set, the click does nothing.
                adapter.actionListener?.addAnotherLocation()
            }
        }
    }

    class AddAnotherCompanyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var addAnotherCompanyView: ConstraintLayout =
            itemView.findViewById(R.id.view_add_another_company)
        private var addAnotherCompanyButton: LinearLayout =
            itemView.findViewById(R.id.add_another_company_button)

        fun bindData(aboutYourCompanyModel: AboutYourCompanyModel, adapter: AboutYourCompanyAdapter) {
            // Throws ClassCastException if the model at this position is not an
            // AddAnotherCompanyDataModel.
            val locationDataModel: AddAnotherCompanyDataModel =
                aboutYourCompanyModel as AddAnotherCompanyDataModel
            // Visibility is only ever set to VISIBLE here. For other item values, the view keeps
            // whatever visibility it already had, including from an earlier binding of a recycled
            // holder.
            if (locationDataModel.item == 0) {
                addAnotherCompanyView.visibility = View.VISIBLE
            }

            addAnotherCompanyButton.setOnClickListener {
                adapter.actionListener?.addAnotherCompany()
            }
        }
    }

    /**
     * Callbacks the adapter and its holders use to hand navigation, image upload, opening hours
     * and saving to the host.
     */
    interface AboutYourCompanyActionListener {
        fun addAnotherLocation()
        fun addAnotherCompany()
        fun uploadImage(activeAddress: Boolean, position: Int)
        fun addOpeningHours(view: View,officeHourOfDay: OfficeHourOfDay,closeDay: Boolean,branch: Branch)
        fun onStepperItemClicked(position: Int): Boolean
        /**
         * Receives the action code, the row position, the built request, its image names, the
         * local image files and the button whose loading state was started.
         */
        fun createCompanyLocation(actionCase : Int,position :Int,locationRequest: CompanyLocation,companyImage: List<CompanyImage>,
                                  file: List<LocationImageFile>,saveButtonLocation: MaterialProgressButton)
    }
}

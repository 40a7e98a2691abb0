package th.co.velravo.rest.client.onboarding.views.aboutyourcompany.adapter

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.textfield.TextInputEditText
import com.hbb20.CountryCodePicker
import java.io.File
import java.util.Locale
import th.co.velravo.rest.client.customclass.MaterialProgressButton
import th.co.velravo.rest.client.onboarding.views.aboutyourcompany.adapter.addlocationinformation.AddLocationInformationAdapter
import th.co.velravo.rest.client.onboarding.views.aboutyourcompany.adapter.addlocationinformation.AddLocationInformationViewHolder
import th.co.velravo.rest.client.onboarding.views.aboutyourcompany.models.AboutYourCompanyModel
import th.co.velravo.rest.client.onboarding.views.upgradeaccount.AddressAutocomplete
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.CompanyImageModel
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.LocationImageFile
import th.co.velravo.rest.model.customer.Customer
import th.co.velravo.rest.model.customer.companylocotion.CompanyImage
import th.co.velravo.rest.model.customer.companylocotion.CompanyLocation
import th.co.velravo.rest.model.onboarding.CompanyInformation
import th.co.velravo.rest.model.onboarding.OnboardingCities

/**
 * Adapter for the about-your-company onboarding screens. It keeps references to the location views
 * so map and city results can be written back, and passes user actions to actionListener.
 */
class AboutYourCompanyAdapter(
    private val context: Context?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object

    var actionListener: AboutYourCompanyActionListener? = null
    var locationInformationView: AboutYourCompanyViewHolder.LocationInformation? = null
    var addLocationAdapter: AddLocationInformationAdapter? = null
    var streetInputLayout: AddressAutocomplete? = null
    var cityDropdown: AutoCompleteTextView? = null
    var ccp: CountryCodePicker? = null
    var zipInputText: TextInputEditText? = null

    /**
     * Callback interface for the actions raised by this adapter.
     */
    interface AboutYourCompanyActionListener {
        fun onStepperItemClicked(newPosition: Int)
        fun getCompanyImage(imageId: Int, companyImage: CompanyImage, callback: (CompanyImageModel) -> Unit)
        fun getLogoImage(imageId: Int, callback: (CompanyImageModel) -> Unit)
        fun deleteLogoImage(imageId: Int)
        fun onClickAddPhoto(willAllowSelectMultipleImage: Boolean)
        fun getDataForAddEditAdapter(countryCodeName: String?)
        fun launchMapActivity(companyName: String, latLng: LatLng)
        fun nextMainModule()
        fun createCompanyLocation(
            addressType: Int,
            companyID: Int,
            companyLocation: CompanyLocation,
            companyImages: List<CompanyImage>,
            selectedImageFileList: List<LocationImageFile>?,
            btnLoading: MaterialProgressButton
        )

        fun openAddEditActivity(activityMode: String, companyLocation: CompanyLocation?)
        fun launchMapActivityCompany(companyName: String, latLng: LatLng)
        fun requestChangeCompanyName(companyName: String)
        fun updateCompanyInformation(newLocationID: Int, companyID: Int, companyInformation: CompanyInformation, loadingButton: MaterialProgressButton)
        fun getCityData(cityDropdown: AutoCompleteTextView, countryCode: String)
        fun onClickMakeMainLocation(newLocationID: Int)
        fun generateShortLink(locationDetail: LatLng)
        fun copyTextToClipboard(shortLinkUrl: String)
        fun updateAboutYourCompany(newLocationID: Int, companyID: Int, aboutYourCompanyModel: AboutYourCompanyModel)
        fun updateBusinessTerminologyIncomplete(newLocationID: Int, companyID: Int, companyInfo: CompanyInformation, loadingButton: MaterialProgressButton)
        fun updateCompanyInformationAndCustomer(newLocationID: Int, companyID: Int, companyInfo: CompanyInformation, customer: Customer, loadingButton: MaterialProgressButton)
        fun updateCompanyInformationForNewLogo(newLocationID: Int, companyID: Int, companyInfo: CompanyInformation, logoFile: File, loadingButton: MaterialProgressButton)
    }

    /**
     * Fills the location form from a map result. Each null argument leaves its field as it is. The
     * map, the edited flag and the save state are always updated.
     */
    fun setMapLocation(companyName: String?, streetName: String?, cityName: String?, countryName: String?, zipCode: String?, latLng: LatLng) {
        if (companyName != null) {
            // A company name equal to "Marked Location" never overwrites the location name field;
            // any other non-null name does.
            if (companyName != "Marked Location") {
                locationInformationView?.locationNameInputText?.setText(companyName)
            }
        }
        streetName?.let {
            addLocationAdapter?.locationStreetInputLayout?.setText(it)
            // The text is set from the map, so dropdown suggestions and searching are switched off
            // to keep this value from starting an autocomplete lookup.
            addLocationAdapter?.locationStreetInputLayout?.canShowDropdown = false
            addLocationAdapter?.locationStreetInputLayout?.canSearch = false
        }
        cityName?.let {
            addLocationAdapter?.cityDropdown?.setText(it)
        }
        countryName?.let {
            // Uses the location adapter's own lookup, so a name it can't match passes null to the
            // picker.
            val code = countryName.let { addLocationAdapter?.getCountryCode(it) }
            addLocationAdapter?.ccp?.setCountryForNameCode(code)
        }
        zipCode?.let {
            addLocationAdapter?.zipInputText?.setText(it)
        }
        addLocationAdapter?.holderAddress?.setMapLocation(latLng, object : AddLocationInformationViewHolder.AddEditLocationAddress.OnMapReadyCallback {
            override fun onMapClick(clickLatLng: LatLng) {
                var searchLatLng: LatLng? = getLocationFromAddress(
                    "${locationInformationView?.locationNameInputText?.text}, ${addLocationAdapter?.holderAddress?.streetInputLayout?.text}, ${addLocationAdapter?.holderAddress?.locationAdditionalStreetInputText?.text}, ${addLocationAdapter?.holderAddress?.cityDropdown?.text}, ${addLocationAdapter?.holderAddress?.ccp?.selectedCountryName}, ${addLocationAdapter?.holderAddress?.zipInputText?.text}"
                )

                // Fall back to city and country when the full address can't be resolved
                if (searchLatLng == null) {
                    searchLatLng = getLocationFromAddress(
                        "${addLocationAdapter?.holderAddress?.cityDropdown?.text}, ${addLocationAdapter?.holderAddress?.ccp?.selectedCountryName}"
                    )
                }

                // The map opens at the geocoded address from the form fields, not at clickLatLng.
                actionListener?.launchMapActivity("${locationInformationView?.locationNameInputText?.text}", searchLatLng!!)
            }
        })
        // Marks the form as edited, because these values came from the map rather than from
        // typing.
        addLocationAdapter?.hasChanged = true
        setSaveMapEnable()
    }

    fun setCitiesAdapter(cities: OnboardingCities) {
        // With no context there is nothing to build the list with, so the city dropdown keeps its
        // current adapter.
        val adapter = ArrayAdapter(
            context ?: return,
            android.R.layout.simple_list_item_1,
            cities.data
        )
        addLocationAdapter?.cityDropdown?.setAdapter(adapter)
    }

    /**
     * Matches the name against each ISO code's country name in the default locale, exactly and
     * case-sensitively. With an English default locale, "Thailand" gives "TH". Returns null when
     * nothing matches.
     */
    fun getCountryCode(countryName: String): String? {
        val locales = Locale.getISOCountries()
        locales.forEach { countryCode ->
            val country = Locale("", countryCode).displayCountry
            if (country == countryName) {
                return countryCode
            }
        }
        return null
    }

    fun setMapShortLink(url: String) {
    }

}

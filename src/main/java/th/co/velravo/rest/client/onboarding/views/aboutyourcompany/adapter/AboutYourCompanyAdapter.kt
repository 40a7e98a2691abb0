/*
 * Runs the company onboarding steps as a RecyclerView stepper, where each model's viewType picks
 * which section holder is built and bound. onCreateViewHolder attaches the inner adapters and
 * listeners. Most inner adapters live in fields and are created only while that field is null, so
 * later holders reuse them. onBindViewHolder fills each holder from companyInformation, customer
 * and companyLocationList, which the owner sets before binding, and stores the holder in a field.
 * Later calls such as checkCanNext, showCompleteBg, setMapLocation and updateLogos act on those
 * stored holders. Saves, navigation, image picking and lookups all leave through actionListener,
 * while this class only validates form fields and builds request objects.
 */
package th.co.velravo.rest.client.onboarding.views.aboutyourcompany.adapter

import android.content.Context
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.hbb20.CountryCodePicker
import java.io.File
import pl.droidsonroids.gif.GifImageView
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.customclass.MaterialProgressButton
import th.co.velravo.rest.client.onboarding.views.aboutyourcompany.adapter.addlocationinformation.AddLocationInformationAdapter
import th.co.velravo.rest.client.onboarding.views.upgradeaccount.AddressAutocomplete
import th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter.LegalFormAdapter
import th.co.velravo.rest.client.preferences.LocalPreferencesDataSource
import th.co.velravo.rest.client.settings.businessdetail.IndustryAdapter
import th.co.velravo.rest.client.settings.locationinformation.LocationInformationAdapter
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.adapter.CompanyImageAdapter
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.CompanyImageModel
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.LocationImageFile
import th.co.velravo.rest.model.customer.Customer
import th.co.velravo.rest.model.customer.companylocotion.CompanyImage
import th.co.velravo.rest.model.customer.companylocotion.CompanyLocation
import th.co.velravo.rest.model.onboarding.CompanyInformation
import th.co.velravo.rest.model.onboarding.OnboardingModule
import th.co.velravo.rest.model.useraccount.UserAccount
import android.widget.ArrayAdapter
import com.google.android.gms.maps.model.LatLng
import java.util.Locale
import th.co.velravo.rest.client.onboarding.views.aboutyourcompany.adapter.addlocationinformation.AddLocationInformationViewHolder
import th.co.velravo.rest.model.onboarding.OnboardingCities
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.get
import androidx.recyclerview.widget.LinearLayoutManager
import com.tunjid.androidx.core.text.color
import de.miverix.android.R
import de.miverix.android.common.ext.hideKeyboard
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.AddEditLocationModel
import th.co.velravo.rest.client.utils.ViewAnimation
import th.co.velravo.rest.model.localization.LegalForm
import th.co.velravo.rest.model.onboarding.Industry
import th.co.velravo.rest.model.onboarding.Terminology
import android.graphics.BitmapFactory
import android.media.ThumbnailUtils
import android.text.Spanned
import java.io.ByteArrayInputStream
import android.location.Address
import android.location.Geocoder
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import java.io.IOException
import th.co.velravo.rest.client.utils.makeToast

/**
 * The order of models sets each step's position, which is what the bullets report and what
 * saveCompanyInformation and checkCanSave use as models.size - 1. onboardingModule is searched for
 * submodule status in onCheckSameStep and is passed to every holder's updateView.
 * childFragmentManager and account are handed on to AddLocationInformationAdapter.
 */
class AboutYourCompanyAdapter(
    internal val activity: FragmentActivity,
    internal val context: Context,
    private var childFragmentManager: FragmentManager,
    internal val account: UserAccount,
    var models: MutableList<AboutYourCompanyModel>,
    var onboardingModule: OnboardingModule
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    internal val phoneNumberUtil: PhoneNumberUtil by lazy {
        PhoneNumberUtil.getInstance()
    }

    companion object {
        /**
         * View-type codes read from each model by getItemViewType; onCreateViewHolder,
         * onBindViewHolder, checkCanNext and showCompleteBg branch on them. COMPANY_CULTURE has no
         * branch of its own, so it gets a cheat sheet holder from the else branch and
         * onBindViewHolder binds nothing into it.
         */
        const val SECRETARY_CHEAT_SHEET = 811
        const val BUSINESS_TERMINOLOGY = 812
        const val COMPANY_CULTURE = 813
        const val COMPANY_INFORMATION = 814
        const val LOCATION_INFORMATION = 815
        const val PREF_COMPANY_COMMUNE = "PREF_COMPANY_COMMUNE"
        const val PREF_COMPANY_DISTRICT = "PREF_COMPANY_DISTRICT"
        const val PREF_COMPANY_STREET_ADDITIONAL = "PREF_COMPANY_STREET_ADDITIONAL"
        const val PREF_COMPANY_STATE = "PREF_COMPANY_STATE"
        const val MAX_LENGTH_PURPOSE = 10000

        /**
         * onBindViewHolder passes the view type as headerPosition and the adapter position as
         * itemPosition, and both go on to the listener unchanged. Row 0's placeholder texts are
         * emptied first, then rows with both fields empty are dropped. The rest must each have an
         * abbreviation of at most 30 and an explanation of at most 60 characters, with both
         * filled. Example: rows ("VAT", "value added tax") and ("", "") leave one row, which goes
         * to updateCompanyInformation.
         */
        fun onSaveTerminologyClick(
            viewHolder: AboutYourCompanyViewHolder.BusinessTerminology?,
            adapter: AboutYourCompanyAdapter,
            headerPosition: Int,
            itemPosition: Int,
            view: View
        ) {

            // The spinner starts before any check. Each branch that does not hand the button to
            // the listener hides it again itself.
            viewHolder?.saveBtn?.showLoading()

            Log.d("terminology", "Before ${adapter.adapterBusinessTerminology?.data}")

            //Revert to EMPTY text if user not write or remove text in fields
            if (adapter.adapterBusinessTerminology?.data?.get(0)?.abbreviation == adapter.context.getString(R.string.placeholder_term)) {
                // Only row 0 is compared with the placeholder strings. This line runs only when
                // that comparison matched, which requires the inner adapter, its data and row 0 to
                // exist, so the !! here does not meet a null.
                adapter.adapterBusinessTerminology?.data!![0].abbreviation = ""
            }
            if (adapter.adapterBusinessTerminology?.data?.get(0)?.explanation == adapter.context.getString(R.string.placeholder_explanation)) {
                adapter.adapterBusinessTerminology?.data!![0].explanation = ""
            }

            //Filter out the empty data
            val data =
                adapter.adapterBusinessTerminology?.data?.filter { item -> item.abbreviation.isNotEmpty() || item.explanation.isNotEmpty() }
            Log.d("terminology", "After $data")

            // When nothing is left, the save is not rejected. The empty list, or null when there
            // is no inner adapter, goes to updateBusinessTerminologyIncomplete instead. viewHolder
            // must be non-null on this path because of the !!.
            if (data == null || data.isEmpty()) {
                //If data is empty
                val information = CompanyInformation(null)
                information.terminologies = data
                adapter.actionListener?.updateBusinessTerminologyIncomplete(headerPosition, itemPosition, information, viewHolder!!.saveBtn)
            } else {
                // Length is checked before completeness, so a too-long row ends the save without
                // the empty-field marks. Example: a 31-character abbreviation fails here even when
                // every field is filled, and only the spinner stops; no error is flagged from this
                // method.
                val isLengthValid = data.all { item -> item.abbreviation.length <= 30 && item.explanation.length <= 60 }
                if (isLengthValid) {
                    // The filter kept rows with at least one field filled; this check needs both.
                    // ("VAT", "") passes the filter but fails here.
                    val canSave = data.all { item -> item.abbreviation.isNotEmpty() && item.explanation.isNotEmpty() }

                    if (canSave) {
                        Log.d("terminology", "save")
                        val information = CompanyInformation(null)
                        information.terminologies = data
                        adapter.actionListener?.updateCompanyInformation(headerPosition, itemPosition, information, viewHolder!!.saveBtn)
                    } else {
                        Log.d("terminology", "show empty err")
                        // Sets onClickSave and redraws every row, so the inner adapter can mark
                        // its empty fields. The flag is never reset in this class.
                        adapter.adapterBusinessTerminology?.onClickSave = true
                        adapter.adapterBusinessTerminology?.notifyDataSetChanged()
                        viewHolder!!.saveBtn.hideLoading()
                    }
                } else {
                    Log.d("terminology", "some exceed length")
                    viewHolder!!.saveBtn.hideLoading()
                }
            }

        }
        /**
         * Validation and saving go through the holder's checkCanSave with a SaveCompanyInformation
         * built from these arguments. onBindViewHolder passes the view type as adapterPostion.
         * Unlike the logo and terminology saves, no spinner is started here.
         */
        fun onSaveCompanyClick(
            viewHolder: AboutYourCompanyViewHolder.CompanyInformation,
            adapter: AboutYourCompanyAdapter,
            adapterPostion: Int,
            itemPosition: Int,
            view: View
        ) {
            viewHolder.checkCanSave(adapter.context, SaveCompanyInformation(viewHolder, adapter, adapterPostion, itemPosition))
        }
        /**
         * The spinner is shown and focus is dropped from the tapped view before the holder's
         * checkCanSave runs with a SaveSecretaryInformation. Nothing in this method hides the
         * spinner again.
         */
        fun onSaveLogoClick(
            viewHolder: AboutYourCompanyViewHolder.SecretaryCheatSheet,
            adapter: AboutYourCompanyAdapter,
            headerPosition: Int,
            itemPosition: Int,
            view: View
        ) {
            viewHolder.saveBtn.showLoading()
            view.clearFocus()
            //Check can save
            viewHolder.checkCanSave(adapter.context, SaveSecretaryInformation(adapter, viewHolder, headerPosition, itemPosition))
        }
        //ลบ logo บริษัท
        fun onDeleteLogoClick(viewHolder: AboutYourCompanyViewHolder.SecretaryCheatSheet, adapter: AboutYourCompanyAdapter, view: View) {
            viewHolder.gifImageView.setImageDrawable(adapter.context.getDrawable(R.drawable.img_company_logo_placeholder))
            adapter.companyInformation?.logo?.id?.let { adapter.actionListener?.deleteLogoImage(it.toInt()) }
        }
    }

    /**
     * Profile data set by the owner. onBindViewHolder reads its mission, website, industry sector,
     * business purpose, terminologies and logo id from here. A null leaves those fields blank or
     * at their hints and skips the logo download.
     */
    var companyInformation: CompanyInformation? = null
    /**
     * Filled from aboutYourCompanyModel only when the first location holder is created.
     */
    var companyLocations: List<CompanyLocation> = emptyList()
    /**
     * These holder fields point at the holder RecyclerView last bound for each step;
     * companyInformationView is also set when its holder is created. Code that runs later acts on
     * whatever holder is stored here, and null means that step has not been bound yet.
     */
    var secretaryCheatSheet: AboutYourCompanyViewHolder.SecretaryCheatSheet? = null
    var businessTerminology: AboutYourCompanyViewHolder.BusinessTerminology? = null
    var companyCulture: AboutYourCompanyViewHolder.CompanyCulture? = null
    var companyInformationView: AboutYourCompanyViewHolder.CompanyInformation? = null
    var locationInformationView: AboutYourCompanyViewHolder.LocationInformation? = null
    /**
     * Every save, navigation, image and lookup request goes here. While it is null, the safe calls
     * drop those requests without any error.
     */
    var actionListener: AboutYourCompanyActionListener? = null
    var aboutYourCompanyModel: th.co.velravo.rest.client.onboarding.views.aboutyourcompany.models.AboutYourCompanyModel? = null
    var companyLogo: ByteArray? = null
    var companyLocationAdapter: LocationInformationAdapter? = null
    var legalFormAdapter: LegalFormAdapter? = null
    var industryAdapter: IndustryAdapter? = null
    var customer: Customer? = null
    var imageAddEditLocationAdapter: CompanyImageAdapter? = null
    var adapterBusinessTerminology: BusinessTerminologyAdapter? = null
    var adapterCompanyLogo: CompanyLogoAdapter? = null
    var addLocationAdapter: AddLocationInformationAdapter? = null
    var cardMapPlaceHolder: MaterialCardView? = null
    var saveButtonLocation: MaterialProgressButton? = null
    /**
     * Saved locations set by the owner. Null or empty shows the add-location form in the location
     * step; otherwise the saved list is shown, newest id first.
     */
    var companyLocationList: List<CompanyLocation>? = null
    var companyLocationImage: MutableList<CompanyImage> = arrayListOf()
    /**
     * File of the last logo accepted by updateLogos, kept alongside newImage.
     */
    var imageFile: File? = null
    /**
     * These two layouts are taken from each newly created location holder in onCreateViewHolder.
     * They are not updated on bind.
     */
    var layoutCompanyLocations: LinearLayout? = null
    var layoutAddEditCompanyLocation: LinearLayout? = null
    var companyLogos: MutableList<CompanyImageModel>? = null
    /**
     * The logo-related view fields below are repointed at the cheat sheet holder on every bind, so
     * updateLogos and updateLogoBtnState act on the holder shown last.
     */
    var layoutLogoDetail: RelativeLayout? = null
    var imagePlaceHolder: RelativeLayout? = null
    var uploadLogoBtn: MaterialButton? = null
    var recyclerView: RecyclerView? = null
    var testImage: ImageView? = null
    var gifImageView: GifImageView? = null
    var zipInputText: TextInputEditText? = null
    var ccp: CountryCodePicker? = null
    var cityDropdown: AutoCompleteTextView? = null
    var companyInputText: TextInputEditText? = null
    var layoutAddLogo: LinearLayout? = null
    var deleteLogoBtn: MaterialButton? = null
    var companyLogoRecyclerView: RecyclerView? = null
    var streetInputLayout: AddressAutocomplete? = null
    var companyLogoPlaceHolder: RelativeLayout? = null
    var industryDropDown: AutoCompleteTextView? = null
    var imageRecyclerView: RecyclerView? = null
    /**
     * Bytes of a logo picked in this session. Together with oldImage it decides in
     * updateLogoBtnState whether the add-logo layout or the image view is shown.
     */
    var newImage: ByteArray? = null
    var scrollView: NestedScrollView? = null
    /**
     * Built on first access from the injected data source for this context. onBindViewHolder reads
     * the greeting company name through it.
     */
    internal val localPref: LocalPreferencesDataSource by lazy {
        Injection.provideLocalPreferenceDataSource(context)
    }
    /**
     * Stays true until the first logo download callback runs. While it is true, every bind of the
     * cheat sheet requests the logo again. With no logo id in companyInformation it never turns
     * false.
     */
    private var fistLoadSecretaryCheatSheet: Boolean = true
    /**
     * Files picked for the new location, each under a generated name that matches a
     * CompanyImageModel in imageAddEditLocationAdapter. removeImageLocation deletes by that name,
     * and saveCompanyInformation sends the whole list.
     */
    var locationImageFileList: MutableList<LocationImageFile> = arrayListOf()
    /**
     * Bytes of the logo downloaded on first bind. A non-null value makes updateLogoBtnState show
     * the image view.
     */
    var oldImage: ByteArray? = null

    // Default city for the given build flavor.
    internal fun getBaseCity(flavor: String): String {
        // The flavor must match one of the listed strings exactly; any other value, including one
        // that differs only in case, returns an empty string.
        return when (flavor) {
            "miverix" -> "Berlin"
            "thelem" -> "Paris"
            "bueroservice24" -> "Berlin"
            "secretaria" -> "Madrid"
            "bureau24" -> "Paris"
            "segretaria24" -> "Rome"
            else -> ""
        }
    }


    /**
     * Callback interface for the actions raised by this adapter.
     */
    interface AboutYourCompanyActionListener {
        /**
         * Receives a position in models, coming from bullet and title clicks, from
         * onCheckSameStep, and from checkCanSave's jump to the last step.
         */
        fun onStepperItemClicked(newPosition: Int)
        fun getCompanyImage(imageId: Int, companyImage: CompanyImage, callback: (CompanyImageModel) -> Unit)
        fun getLogoImage(imageId: Int, callback: (CompanyImageModel) -> Unit)
        fun deleteLogoImage(imageId: Int)
        fun onClickAddPhoto(willAllowSelectMultipleImage: Boolean)
        fun getDataForAddEditAdapter(countryCodeName: String?)
        fun launchMapActivity(companyName: String, latLng: LatLng)
        fun nextMainModule()
        /**
         * Called only from saveCompanyInformation, with LOCATION_INFORMATION as addressType,
         * models.size - 1 as companyID, the image names, the picked files, and the save button
         * whose spinner is already running.
         */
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
        fun updateAboutYourCompany(newLocationID: Int, companyID: Int, aboutYourCompanyModel: th.co.velravo.rest.client.onboarding.views.aboutyourcompany.models.AboutYourCompanyModel)
        /**
         * Used in place of updateCompanyInformation when no terminology row has any text in it.
         */
        fun updateBusinessTerminologyIncomplete(newLocationID: Int, companyID: Int, companyInfo: CompanyInformation, loadingButton: MaterialProgressButton)
        fun updateCompanyInformationAndCustomer(newLocationID: Int, companyID: Int, companyInfo: CompanyInformation, customer: Customer, loadingButton: MaterialProgressButton)
        fun updateCompanyInformationForNewLogo(newLocationID: Int, companyID: Int, companyInfo: CompanyInformation, logoFile: File, loadingButton: MaterialProgressButton)
        fun onBusinessDetailInformationEdit()
    }
    /**
     * Fills the add-location form from a map result. A null argument leaves its field as it is,
     * and the name "Marked Location" is not copied into the name field. After the street text is
     * set, that field's dropdown and search are turned off.
     */
    fun setMapLocation(companyName: String?, streetName: String?, cityName: String?, countryName: String?, zipCode: String?, latLng: LatLng) {
        if (companyName != null) {
            if (companyName != "Marked Location") {
                locationInformationView?.locationNameInputText?.setText(companyName)
            }
        }
        streetName?.let {
            addLocationAdapter?.locationStreetInputLayout?.text = it
            addLocationAdapter?.locationStreetInputLayout?.setCanShowDropdown(false)
            addLocationAdapter?.locationStreetInputLayout?.setCanSearch(false)
        }
        cityName?.let {
            addLocationAdapter?.cityDropdown?.setText(it)
        }
        countryName?.let {
            // The country name goes through addLocationAdapter's own getCountryCode, not the one
            // in this class. With no inner adapter the code is null.
            val code = countryName.let { addLocationAdapter?.getCountryCode(it) }
            addLocationAdapter?.ccp?.setCountryForNameCode(code)
        }
        zipCode?.let {
            addLocationAdapter?.zipInputText?.setText(it)
        }
        // The callback reads the form fields when the map is tapped, not when this method runs, so
        // later edits are part of the lookup. Geocoder runs on the thread that delivers the tap.
        addLocationAdapter?.holderAddress?.setMapLocation(latLng, object : AddLocationInformationViewHolder.AddEditLocationAddress.OnMapReadyCallback {
            override fun onMapClick(clickLatLng: LatLng) {
                // Kotlin string templates write a null field as the text "null", so missing views
                // show up inside the query as that word.
                var searchLatLng: LatLng? = getLocationFromAddress(
                    "${locationInformationView?.locationNameInputText?.text}, ${addLocationAdapter?.holderAddress?.streetInputLayout?.text}, ${addLocationAdapter?.holderAddress?.locationAdditionalStreetInputText?.text}, ${addLocationAdapter?.holderAddress?.cityDropdown?.text}, ${addLocationAdapter?.holderAddress?.ccp?.selectedCountryName}, ${addLocationAdapter?.holderAddress?.zipInputText?.text}"
                )

                // Fall back to city and country when the full address can't be resolved
                if (searchLatLng == null) {
                    searchLatLng = getLocationFromAddress(
                        "${addLocationAdapter?.holderAddress?.cityDropdown?.text}, ${addLocationAdapter?.holderAddress?.ccp?.selectedCountryName}"
                    )
                }

                // The map opens at the geocoded address from the form fields, or at clickLatLng
                // when neither lookup finds one.
                actionListener?.launchMapActivity("${locationInformationView?.locationNameInputText?.text}", searchLatLng ?: clickLatLng)
            }
        })
        // Counts as a change even if no field was typed into, so setSaveMapEnable enables the save
        // button.
        addLocationAdapter?.hasChanged = true
        setSaveMapEnable()
    }
    /**
     * Each call puts a new list adapter on the add-location city dropdown. Nothing happens if the
     * inner adapter or its dropdown does not exist yet.
     */
    fun setCitiesAdapter(cities: OnboardingCities) {
        val adapter = ArrayAdapter(
            context ?: return,
            android.R.layout.simple_list_item_1,
            cities.data
        )
        addLocationAdapter?.cityDropdown?.setAdapter(adapter)
    }
    /**
     * Scans every ISO 3166 two-letter code and compares its country name, in the default display
     * locale, with countryName exactly. Example: under an English locale "Germany" gives "DE",
     * while under a German locale the name is "Deutschland" and "Germany" gives null. An unknown
     * name gives null.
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
    /**
     * Holder wiring for each view type. Listeners on the holder's own views are set on every
     * creation. For the terminology, location list, add-location and location image adapters,
     * attaching them to the holder's RecyclerView happens inside the null check, so only the first
     * holder of that type created receives them.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            SECRETARY_CHEAT_SHEET -> {
                // A new CompanyLogoAdapter is made on each creation and replaces the one in the
                // field. Its add tile opens the picker with multiple selection allowed.
                val viewBinding = AboutYourCompanyViewHolder.buildSecretaryCheatSheet(inflater, parent)
                adapterCompanyLogo = CompanyLogoAdapter(object :
                    CompanyLogoAdapter.CompanyLogoActionListener {
                    override fun onClickAddPhoto() {
                        actionListener?.onClickAddPhoto(true)
                    }

                    override fun removePhoto(companyImageModel: CompanyImageModel) {

                    }
                })
                viewBinding.apply {
                    imageRecyclerView.adapter = adapterCompanyLogo
                    imageRecyclerView.layoutManager =
                        LinearLayoutManager(this@AboutYourCompanyAdapter.context, RecyclerView.HORIZONTAL, false)
                    imageRecyclerView.isNestedScrollingEnabled = false

                    // The hint resource is parsed as HTML and tinted grey. The mode-flag form of
                    // Html.fromHtml needs API 24 (N), so the one-argument form is used below that.
                    val fullText = context.getString(R.string.business_purpose_hint_text)
                    val text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Html.fromHtml(fullText, Html.FROM_HTML_MODE_LEGACY).color(Color.parseColor("#8C8C8C"))
                    } else {
                        Html.fromHtml(fullText).color(Color.parseColor("#8C8C8C"))
                    }
                    viewBinding.customRichText.hint = text
                    // Above 500 characters the exceed banner and its message appear and the editor
                    // is flagged. At 500 or fewer only the banner is hidden; the editor flag is
                    // cleared only when the field gains focus. Example: typing the 501st character
                    // shows the banner.
                    viewBinding.customRichText.setOnTextChange { _ ->
                        val viewContext = viewBinding.itemView.context
                        if (viewBinding.customRichText.length() > 500) {
                            viewBinding.layoutTextExceed.visibility = View.VISIBLE
                            viewBinding.tvTextExceeded.text = "${viewContext.getString(R.string.text_exceeded_maximum_please_reduce_it_to_less_than)} 500 ${viewContext.getString(
                                        R.string.characters
                            )}"
                            viewBinding.customRichText.setTextExceed(true)
                        } else {
                            viewBinding.layoutTextExceed.visibility = View.GONE
                        }
                    }

                    // Gaining focus clears the exceed flag and hides the description under the
                    // editor. Losing focus shows the description again, and the banner too if the
                    // text is still over 500 characters.
                    viewBinding.customRichText.setOnFocusChange { isFocus ->
                        if (isFocus) {
                            viewBinding.customRichText.setTextExceed(false)
                            viewBinding.descLayoutTextExceed.visibility = View.GONE
                        } else {
                            viewBinding.descLayoutTextExceed.visibility = View.VISIBLE
                            if (viewBinding.customRichText.length() > 500){
                                viewBinding.layoutTextExceed.visibility = View.VISIBLE
                            }

                        }

                    }
                    // Built once for each holder. The focus listener below compares the field's
                    // text with it to tell the hint from real input, so text typed to match the
                    // hint exactly is also cleared on focus.
                    val mission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        val missionHint =
                            Html.fromHtml(context.getString(R.string.mission_placeholder), Html.FROM_HTML_MODE_LEGACY)
                                .color(Color.parseColor("#8C8C8C"))
                        missionHint
                    } else {
                        val missionHint = Html.fromHtml(context.getString(R.string.mission_placeholder))
                            .color(Color.parseColor("#8C8C8C"))
                        missionHint
                    }

                    // Any non-empty change reports an edit, including the hint put back by the
                    // focus listener and the values written by onBindViewHolder through setText.
                    viewBinding.sloganInputText.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        }

                        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        }

                        override fun afterTextChanged(p0: Editable?) {
                            if (p0.toString() != "") {
                                actionListener?.onBusinessDetailInformationEdit()
                            }
                        }

                    })

                    // The mission hint is shown as text while the field is empty and unfocused
                    viewBinding.sloganInputText.onFocusChangeListener =
                        View.OnFocusChangeListener { v, hasFocus ->
                            if (hasFocus) {
                                if (viewBinding.sloganInputText.text.toString() == mission.toString()) {
                                    viewBinding.sloganInputText.setText("")
                                }
                                viewBinding.sloganInputLayout.isCounterEnabled = true
                            } else {
                                if (viewBinding.sloganInputText.text.isNullOrEmpty()) {
                                    viewBinding.sloganInputText.setText(mission)
                                }
                                // This is measured after the hint may have been put back, so an
                                // emptied field counts the hint's own length. Example: 81
                                // characters turns the counter on and sets the error, with the
                                // mission title filled into both format arguments; 80 or fewer
                                // turns both off.
                                if (viewBinding.sloganInputText.text.toString().length >
                                    80
                                ) {
                                    viewBinding.sloganInputLayout.isCounterEnabled = true
                                    viewBinding.sloganInputLayout.error = String.format(
                                        context.getString(R.string.error_text_exceed),
                                        context.getString(R.string.title_mission),
                                        context.getString(R.string.title_mission)
                                    )
                                } else {
                                    viewBinding.sloganInputLayout.isCounterEnabled = false
                                    viewBinding.sloganInputLayout.error = null
                                }
                            }
                        }

                    viewBinding.webInputText.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        }

                        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        }

                        override fun afterTextChanged(p0: Editable?) {
                            if (p0.toString() != "") {
                                actionListener?.onBusinessDetailInformationEdit()
                            }

                        }

                    })

                    // Created only on the first build of this row; the dropdown adapter is
                    // attached on every build.
                    if (industryAdapter == null) {
                        industryAdapter = IndustryAdapter(context, R.layout.legal_form_adapter_view)
                    }
                    viewBinding.industryDropdown.setAdapter(industryAdapter)

                    // Industry text changes report an edit, including the setText from item clicks
                    // and from binding.
                    viewBinding.industryDropdown.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                        override fun afterTextChanged(p0: Editable?) {
                            if (p0.toString() != "") {
                                actionListener?.onBusinessDetailInformationEdit()
                            }
                        }
                    })

                    // The picked item is cast to Industry and only its name is put in the field;
                    // the selected id is not kept here.
                    viewBinding.industryDropdown.setOnItemClickListener { adapterView, view, i, l ->
                        val data = adapterView?.adapter?.getItem(i)
                        Log.d("Test", data.toString())

                        val industryName = data as Industry
                        viewBinding.industryDropdown.hideKeyboard()
                        viewBinding.industryDropdown.setText(industryName.name)

                    }
                    // The keyboard is hidden on both focus gain and focus loss.
                    viewBinding.industryDropdown.setOnFocusChangeListener { view, hasFocus ->
                        view.hideKeyboard()
                    }

                    // All four of these views open the picker with multiple selection (true); the
                    // location step passes false instead.
                    viewBinding.image.setOnClickListener {
                        this@AboutYourCompanyAdapter.actionListener?.onClickAddPhoto(true)
                    }
                    viewBinding.gifImageView.setOnClickListener {
                        this@AboutYourCompanyAdapter.actionListener?.onClickAddPhoto(true)
                    }

                    viewBinding.uploadLogoBtn.setOnClickListener {
                        this@AboutYourCompanyAdapter.actionListener?.onClickAddPhoto(true)
                    }

                    viewBinding.layoutAddPhoto.setOnClickListener {
                        this@AboutYourCompanyAdapter.actionListener?.onClickAddPhoto(true)
                    }

                    this
                }
            }
            BUSINESS_TERMINOLOGY -> {
                // The terminology adapter is created once. Its setSaveState callback goes to
                // businessTerminology, the holder bound last, which may not be this one.
                val viewBinding = AboutYourCompanyViewHolder.buildBusinessTerminology(inflater, parent)
                if (adapterBusinessTerminology == null) {
                    adapterBusinessTerminology = BusinessTerminologyAdapter(object :
                        BusinessTerminologyAdapter.BusinessTerminologyActionListener {
                        override fun setSaveState(saveState: Boolean) {
                            businessTerminology?.setSaveState(saveState)
                        }
                    })
                    viewBinding.apply {
                        recyclerView.adapter = adapterBusinessTerminology
                        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                        recyclerView.isNestedScrollingEnabled = false
                    }
                }

                // The add and new-add buttons both append a blank row; delete drops the last row.
                // After each, setStateControl gets the new row count, or 1 if there is no inner
                // adapter. Delete needs at least one row, since lastIndex is -1 for an empty list.
                viewBinding.addBtn.setOnClickListener {
                    adapterBusinessTerminology?.data?.add(Terminology("", ""))
                    adapterBusinessTerminology?.notifyDataSetChanged()
                    val itemView = adapterBusinessTerminology?.data?.size ?: 1
                    viewBinding.setStateControl(itemView)
                }
                viewBinding.newAddBtn.setOnClickListener {
                    adapterBusinessTerminology?.data?.add(Terminology("", ""))
                    adapterBusinessTerminology?.notifyDataSetChanged()
                    val itemView = adapterBusinessTerminology?.data?.size ?: 1
                    viewBinding.setStateControl(itemView)
                }
                viewBinding.deleteBtn.setOnClickListener {
                    adapterBusinessTerminology?.data?.removeAt(adapterBusinessTerminology?.data?.lastIndex!!)
                    adapterBusinessTerminology?.notifyDataSetChanged()
                    val itemView = adapterBusinessTerminology?.data?.size ?: 1
                    viewBinding.setStateControl(itemView)
                }

                // The label's own text holds the expanded state: when it equals see_more, rows 2
                // to 5 are shown and the label and arrow switch to see_less; otherwise those rows
                // are hidden again.
                viewBinding.layoutSeeState.setOnClickListener {
                    if (viewBinding.textSeeState.text == context.getString(R.string.see_more)) {
                        viewBinding.terminology2.visibility = View.VISIBLE
                        viewBinding.terminology3.visibility = View.VISIBLE
                        viewBinding.terminology4.visibility = View.VISIBLE
                        viewBinding.terminology5.visibility = View.VISIBLE
                        viewBinding.textSeeState.text = context.getString(R.string.see_less)
                        viewBinding.iconSeeState.setImageDrawable(context.getDrawable(R.drawable.ic_ch_vector_arrow_up_icon))
                    } else {
                        viewBinding.terminology2.visibility = View.GONE
                        viewBinding.terminology3.visibility = View.GONE
                        viewBinding.terminology4.visibility = View.GONE
                        viewBinding.terminology5.visibility = View.GONE
                        viewBinding.textSeeState.text = context.getString(R.string.see_more)
                        viewBinding.iconSeeState.setImageDrawable(context.getDrawable(R.drawable.ic_ch_vector_arrow_down_icon))
                    }
                }

                viewBinding
            }
            COMPANY_INFORMATION -> {
                // Only the first holder also starts a city lookup for the picker's initial
                // country. Later holders reuse the legal form adapter without a new lookup.
                val viewBinding = AboutYourCompanyViewHolder.buildCompanyInformation(inflater, parent, parent.context)
                if (legalFormAdapter == null) {
                    legalFormAdapter = LegalFormAdapter(context, R.layout.legal_form_adapter_view)

                    val autoCompleteTextView = viewBinding.cityDropdown
                    actionListener?.getCityData(autoCompleteTextView, viewBinding.ccp.selectedCountryName)
                }

                viewBinding.companyTypeDropdown.setAdapter(legalFormAdapter)
                // Stored at creation as well as at bind, so onCheckSameStep and setMapCompany can
                // reach the form before its first bind.
                companyInformationView = viewBinding

                // Non-empty changes to the legal form, street, city and zip enable the step's save
                // button through setSaveState(true). Clearing a field never disables it again.
                viewBinding.companyTypeDropdown.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                    override fun afterTextChanged(p0: Editable?) {
                        if (p0.toString() != "") {
                            viewBinding.setSaveState(true)
                        }
                    }
                })

                // The picked item is cast to LegalForm, and its description is shown in the field.
                viewBinding.companyTypeDropdown.setOnItemClickListener { adapterView, view, i, l ->
                    val data = adapterView?.adapter?.getItem(i)
                    Log.d("Test", data.toString())

                    val legalForm = data as LegalForm
                    viewBinding.companyTypeDropdown.hideKeyboard()
                    viewBinding.companyTypeDropdown.setText(legalForm.description)
                }

                viewBinding.streetInputLayout.onTextChange = {
                    if (!it.isNullOrEmpty()) {
                        viewBinding.setSaveState(true)
                    }
                }

                // The additional street line allows 50 characters. Example: 51 shows the exceed
                // error, while 50 or fewer, or an empty field, clears it. The error is only
                // displayed and does not stop any save here.
                viewBinding.additionalStreetInputText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                    override fun afterTextChanged(p0: Editable?) {
                        if (viewBinding.additionalStreetInputText.text.toString() == "") {
                            viewBinding.additionalStreetInputLayout.error = null
                        } else {
                            if (viewBinding.additionalStreetInputText.text.toString().length > 50) {
                                viewBinding.additionalStreetInputLayout.error = String.format(
                                    context.getString(R.string.error_text_exceed),
                                    context.getString(R.string.add_street), context.getString(R.string.additional_street)
                                )
                            } else {
                                viewBinding.additionalStreetInputLayout.error = null
                            }
                        }
                    }
                })

                viewBinding.cityDropdown.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                    override fun afterTextChanged(p0: Editable?) {
                        if (p0.toString() != "") {
                            viewBinding.setSaveState(true)
                        }
                    }
                })

                viewBinding.zipInputText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                    override fun afterTextChanged(p0: Editable?) {
                        if (p0.toString() != "") {
                            viewBinding.setSaveState(true)
                        }
                    }
                })
                // A country change narrows street suggestions to the new ISO code, enables save,
                // and requests the cities for the new country's display name. City text already
                // entered stays.
                viewBinding.ccp.setOnCountryChangeListener {
                    Log.d("Test", viewBinding.ccp.selectedCountryNameCode)
                    viewBinding.streetInputLayout.setCountryCode(viewBinding.ccp.selectedCountryNameCode)
                    viewBinding.setSaveState(true)
                    val autoCompleteTextView = viewBinding.cityDropdown
                    actionListener?.getCityData(autoCompleteTextView, viewBinding.ccp.selectedCountryName)
                }

                // State, commune, district, email, phone and director changes only report an edit
                // to the listener. They do not change the save state.
                viewBinding.stateInputText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                    override fun afterTextChanged(p0: Editable?) {
                        if (p0.toString() != "") {
                            actionListener?.onBusinessDetailInformationEdit()
                        }
                    }
                })

                viewBinding.communeInputText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                    override fun afterTextChanged(p0: Editable?) {
                        if (p0.toString() != "") {
                            actionListener?.onBusinessDetailInformationEdit()
                        }
                    }
                })

                viewBinding.districtNameInputText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                    override fun afterTextChanged(p0: Editable?) {
                        if (p0.toString() != "") {
                            actionListener?.onBusinessDetailInformationEdit()
                        }
                    }
                })

                viewBinding.emailInputText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                    override fun afterTextChanged(p0: Editable?) {
                        if (p0.toString() != "") {
                            actionListener?.onBusinessDetailInformationEdit()
                        }
                    }
                })

                // autoNumber is nullable, so no watcher is added when it is missing.
                viewBinding.autoCompletePhoneNumber.binding.autoNumber?.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                    override fun afterTextChanged(p0: Editable?) {
                        if (p0.toString() != "") {
                            actionListener?.onBusinessDetailInformationEdit()
                        }
                    }
                })

                viewBinding.directorInputText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                    override fun afterTextChanged(p0: Editable?) {
                        if (p0.toString() != "") {
                            actionListener?.onBusinessDetailInformationEdit()
                        }
                    }
                })



                viewBinding
            }
            LOCATION_INFORMATION -> {
                val viewBinding = AboutYourCompanyViewHolder.buildLocationInformation(inflater, parent)
                // Created once. Its callbacks forward to actionListener, apart from scrollView,
                // which scrolls the NestedScrollView of the holder created first.
                if (companyLocationAdapter == null) {
                    companyLocationAdapter =
                        LocationInformationAdapter(object : LocationInformationAdapter.LocationActionListener {
                            override fun onClickMakeAsMain(newCompanyLocationId: Int) {
                                actionListener?.onClickMakeMainLocation(newCompanyLocationId)
                            }

                            override fun onClickCompanyImage(
                                companyLocationId: Int,
                                data: List<CompanyImageModel>,
                                position: Int
                            ) {

                            }

                            override fun onClickEdit(companyLocation: CompanyLocation) {
                                actionListener?.openAddEditActivity("edit_location", companyLocation)
                            }

                            override fun getCompanyImage(
                                companyLocationId: Int,
                                companyImage: CompanyImage,
                                callBack: (CompanyImageModel) -> Unit
                            ) {
                                actionListener?.getCompanyImage(companyLocationId, companyImage) { companyImageModel ->
                                    callBack.invoke(companyImageModel)
                                }

                            }

                            override fun copyTextToClipboard(text: String?) {
                                text?.let { actionListener?.copyTextToClipboard(it) }
                            }

                            // Waits 300 ms, then scrolls over 200 ms to the y of the child at that
                            // index. ViewGroup.get takes a child index and throws when position is
                            // not one of the current children.
                            override fun scrollView(position: Int) {
                                viewBinding.companyLocationRecyclerView.clearFocus()
                                val handler = Handler(Looper.getMainLooper())
                                handler.postDelayed({
                                    val layout = viewBinding.companyLocationRecyclerView.get(position)
                                    if (activity.windowManager != null) {
                                        ViewAnimation.scrollWithDuration(
                                            viewBinding.scrollView,
                                            layout.y.toInt(),
                                            200
                                        ) {

                                        }
                                    }
                                }, 300)
                            }
                        })
                    // Read from aboutYourCompanyModel at this moment; a model set later does not
                    // reach this field.
                    companyLocations = aboutYourCompanyModel?.companyLocations ?: emptyList()
                    viewBinding.companyLocationRecyclerView.adapter = companyLocationAdapter
                    viewBinding.companyLocationRecyclerView.layoutManager = LinearLayoutManager(activity)
                    viewBinding.companyLocationRecyclerView.isNestedScrollingEnabled = false
                }

                // The add form is a RecyclerView with three sections in a fixed order: address
                // (already expanded), directions, and office hours. expandStep indexes into this
                // list.
                if (addLocationAdapter == null) {
                    val list =  mutableListOf(
                        AddEditLocationModel().apply {
                            this.viewType = AddLocationInformationAdapter.ADD_EDIT_ADDRESS
                            isActive = true
                        },
                        AddEditLocationModel().apply { this.viewType = AddLocationInformationAdapter.ADD_EDIT_DIRECTION },
                        AddEditLocationModel().apply { this.viewType = AddLocationInformationAdapter.ADD_EDIT_OFFICE_HOUR }
                    )
                    addLocationAdapter = AddLocationInformationAdapter(activity,
                        context,
                        account,
                        false,
                        false,
                        "add_location",
                        childFragmentManager,
                        list,
                        onboardingModule)
                    addLocationAdapter?.apply {
                        // Inside apply, actionListener is the inner adapter's own field. That is
                        // why calls to this class's listener are qualified with
                        // this@AboutYourCompanyAdapter.
                        actionListener = (object : AddLocationInformationAdapter.AddLocationAdapterActionListener {
                            override fun startMapActivity(latLng: LatLng) {
                                this@AboutYourCompanyAdapter.actionListener?.launchMapActivity(
                                    viewBinding.locationNameInputText.text.toString(),
                                    latLng
                                )

                            }

                            override fun getCity(countryName: String) {
                                this@AboutYourCompanyAdapter.actionListener?.getDataForAddEditAdapter(countryName)
                            }

                            override fun getCityForMailbox(
                                autoCompleteTextView: AutoCompleteTextView,
                                countryName: String
                            ) {
                                this@AboutYourCompanyAdapter.actionListener?.getCityData(autoCompleteTextView, countryName)
                            }

                            override fun generateShortLink(latLng: LatLng) {
                                this@AboutYourCompanyAdapter.actionListener?.generateShortLink(latLng)
                            }

                            // Flips isActive for the section at step and redraws only that row.
                            // step must be 0, 1 or 2, the indexes of the list built above.
                            override fun expandStep(step: Int) {
                                viewBinding.recycleView.clearFocus()
                                this@AboutYourCompanyAdapter.addLocationAdapter?.models?.let {
                                    it[step].isActive = !it[step].isActive
                                    this@AboutYourCompanyAdapter.addLocationAdapter?.apply {
                                        notifyItemChanged(step)
                                    }
                                    if (it[step].isActive) {
                                    }
                                }
                            }

                            override fun updateSaveState() {
                                this@AboutYourCompanyAdapter.setSaveMapEnable()
                            }

                            // Copies the company address into the new location once the company information step is completed
                            override fun onCheckSameStep(isCheck: Boolean) {
                                // Only a check copies values. Unchecking leaves the copied fields
                                // as they are. If no submodule is named OAM_COMPANY_INFORMATION,
                                // status is null and counts as not completed, so the user is sent
                                // to the company information step instead.
                                if (isCheck) {
                                    val isOnBoardingCompanyInfoStatusCompleted =
                                        this@AboutYourCompanyAdapter.onboardingModule.modules.find { onboardingSubModule ->
                                            onboardingSubModule.name == "OAM_COMPANY_INFORMATION"
                                        }?.status == "COMPLETED"
                                    if (isOnBoardingCompanyInfoStatusCompleted) {
                                        val companyInformationView = this@AboutYourCompanyAdapter.companyInformationView
                                        val addLocationAdapter = this@AboutYourCompanyAdapter.addLocationAdapter
                                        addLocationAdapter?.locationStreetInputLayout?.text =
                                            companyInformationView?.streetInputLayout?.text
                                        addLocationAdapter?.locationAdditionalStreetInputText?.setText(
                                            companyInformationView?.additionalStreetInputText?.text.toString()
                                        )
                                        addLocationAdapter?.zipInputText?.setText(
                                            companyInformationView?.zipInputText?.text.toString()
                                        )
                                        addLocationAdapter?.cityDropdown?.setText(
                                            companyInformationView?.cityDropdown?.text.toString()
                                        )
                                        // The country is copied by ISO code, so unlike
                                        // setMapLocation and setMapCompany no name lookup takes
                                        // place.
                                        addLocationAdapter?.ccp?.setCountryForNameCode(
                                            companyInformationView?.ccp?.selectedCountryNameCode
                                        )
                                        addLocationAdapter?.stateInputText?.setText(
                                            companyInformationView?.stateInputText?.text.toString()
                                        )
                                        addLocationAdapter?.communeInputText?.setText(
                                            companyInformationView?.communeInputText?.text.toString()
                                        )
                                        addLocationAdapter?.districtNameInputText?.setText(
                                            companyInformationView?.districtNameInputText?.text.toString()
                                        )

                                    } else {
                                        // indexOfFirst returns -1 when no model has
                                        // COMPANY_INFORMATION, and that -1 is passed on as the
                                        // position.
                                        this@AboutYourCompanyAdapter.actionListener?.onStepperItemClicked(this@AboutYourCompanyAdapter.models.indexOfFirst { it.viewType == COMPANY_INFORMATION })
                                    }
                                }
                            }
                        })
                        viewBinding.recycleView.adapter = this@AboutYourCompanyAdapter.addLocationAdapter
                        viewBinding.recycleView.layoutManager = LinearLayoutManager(activity)
                        viewBinding.recycleView.isNestedScrollingEnabled = false
                    }
                }

                // The image list begins with one entry named "add_layout" with empty bytes.
                // updateViewMapLocation and saveCompanyInformation leave it out by that name.
                // Removing a photo goes through removeImageLocation's confirmation dialog.
                if (imageAddEditLocationAdapter == null) {
                    imageAddEditLocationAdapter =
                        CompanyImageAdapter(object : CompanyImageAdapter.CompanyImageActionListener {
                            override fun onClickAddPhoto() {
                                Log.d("Photo", "click add photo")
                                actionListener?.onClickAddPhoto(false)
                            }

                            override fun onRemovePhoto(companyImage: CompanyImageModel) {
                                removeImageLocation(companyImage)
                            }

                            override fun getLocalCompanyImage(
                                companyImage: CompanyImageModel,
                                callBack: (CompanyImageModel) -> Unit
                            ) {

                            }

                            override fun onClickCompanyImage(
                                data: List<CompanyImageModel>,
                                position: Int
                            ) {

                            }
                        }, true).apply {
                            data =
                                mutableListOf(
                                    CompanyImageModel(
                                        id = null,
                                        name = "add_layout",
                                        image = ByteArray(0),
                                        filePath = null
                                    )
                                )

                        }
                    viewBinding.imageRecyclerView.adapter = imageAddEditLocationAdapter
                    viewBinding.imageRecyclerView.layoutManager =
                        LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    viewBinding.imageRecyclerView.isNestedScrollingEnabled = false
                }

                // The add button opens the separate add/edit screen in "add_location" mode. The
                // upload, image and add-photo views open the picker with single selection (false).
                viewBinding.addBtn.setOnClickListener {
                    actionListener?.openAddEditActivity("add_location", null)
                }
                viewBinding.uploadLogoBtn.setOnClickListener {
                    actionListener?.onClickAddPhoto(false)
                }
                viewBinding.image.setOnClickListener {
                    actionListener?.onClickAddPhoto(false)
                }
                viewBinding.layoutAddPhoto.setOnClickListener {
                    actionListener?.onClickAddPhoto(false)
                }

                viewBinding.locationNameInputText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                    override fun afterTextChanged(p0: Editable?) {
                        if (p0.toString() != "") {
                            actionListener?.onBusinessDetailInformationEdit()
                        }
                    }
                })

                // These fields follow the most recently created location holder. The visibility
                // switch in onBindViewHolder works on the bound holder's own layouts instead.
                layoutAddEditCompanyLocation = viewBinding.layoutAddEditCompanyLocation
                layoutCompanyLocations = viewBinding.layoutCompanyLocation

                viewBinding
            }
            else -> {
                AboutYourCompanyViewHolder.buildSecretaryCheatSheet(inflater, parent)
            }
        }
    }
    /**
     * The view type is whatever the model carries. A value with no branch in onCreateViewHolder
     * gets a cheat sheet holder, and onBindViewHolder binds nothing for it.
     */
    override fun getItemViewType(position: Int): Int {
        return models?.get(position)?.viewType ?: 0
    }
    override fun getItemCount(): Int {
        return models?.size ?: 0
    }
    /**
     * Removes the image only after the user confirms. On confirm it drops the image from both
     * the image files to upload (matched by name) and the image list shown, so the two stay in step.
     * Cancelling changes neither.
     */
    fun removeImageLocation(companyImage: CompanyImageModel) {

        // The message resource is parsed as HTML and then passed on through toString, so the tags
        // are removed but their styling is lost.
        val image = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(
                context.getString(R.string.are_you_sure_delete_company_image),
                Html.FROM_HTML_MODE_LEGACY
            )
        } else {
            Html.fromHtml(context.getString(R.string.are_you_sure_delete_company_image))
        }

        val builder = CommonDialogView.showConfirmImageRemove2ButtonDialog(
            activity,
            context.getString(R.string.delete_image),
            image.toString(),
            context.getString(R.string.delete)
        ) {
            Log.d("Photo", "delete image")
            locationImageFileList.removeAll { it.name == companyImage.name }
            imageAddEditLocationAdapter?.removeData(companyImage)
            // Refreshes the image area, so the placeholder comes back once only the "add_layout"
            // entry is left.
            updateViewMapLocation()
        }
        builder.show()
    }
    /**
     * Each step's bullets and title send the position captured at this bind to
     * onStepperItemClicked. Save buttons get a new click listener on every bind, which replaces
     * the previous one.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        val model = models.get(position)
        when(viewType) {
            // secretary cheat sheet
            SECRETARY_CHEAT_SHEET -> {
                val sheet = holder as? AboutYourCompanyViewHolder.SecretaryCheatSheet
                // Stored even when the cast fails, in which case the field becomes null.
                secretaryCheatSheet = sheet
                secretaryCheatSheet?.apply {
                    isActive = model.isActive
                    isDone = model.isDone
                    bulletActive?.setOnClickListener {
                        actionListener?.onStepperItemClicked(position)
                    }
                    bulletInactive?.setOnClickListener {
                        actionListener?.onStepperItemClicked(position)
                    }
                    bulletDone?.setOnClickListener {
                        actionListener?.onStepperItemClicked(position)
                    }
                    textLayout?.setOnClickListener {
                        actionListener?.onStepperItemClicked(position)
                    }
                }

                testImage = secretaryCheatSheet?.image
                gifImageView = secretaryCheatSheet?.gifImageView
                layoutAddLogo = secretaryCheatSheet?.layoutAddPhoto
                layoutLogoDetail = secretaryCheatSheet?.layoutLogoDetail
                companyLogoRecyclerView = secretaryCheatSheet?.imageRecyclerView
                companyLogoPlaceHolder =  secretaryCheatSheet?.layoutCompanyLogoPlaceholder
                industryDropDown = secretaryCheatSheet?.industryDropdown
                uploadLogoBtn = secretaryCheatSheet?.uploadLogoBtn
                deleteLogoBtn = secretaryCheatSheet?.deleteLogoBtn
                // Runs after the view fields point at this holder, so the visibility is applied to
                // the holder being bound.
                updateLogoBtnState()

                // The logo is downloaded only once, because the flag is cleared inside the
                // callback. The bytes are decoded and center-cropped to a 100×100 thumbnail.
                if (fistLoadSecretaryCheatSheet) {
                    companyInformation?.logo?.id?.let { id ->
                        actionListener?.getLogoImage(id) {
                            Log.d("Logo", it.toString())
                            oldImage = it.image
                            val thumbnail = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeStream(ByteArrayInputStream(oldImage)), 100 , 100)
                            // Written through sheet, the holder captured at this bind, rather than
                            // through gifImageView, which may point at another holder by the time
                            // the callback runs.
                            sheet?.gifImageView?.setImageBitmap(thumbnail)
                            updateLogoBtnState()
                            fistLoadSecretaryCheatSheet = false
                        }
                    }
                }

                // business purpose hint, built but not shown
                val businessPurposeHint: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(context.getString(R.string.business_purpose_hint_text), Html.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml(context.getString(R.string.business_purpose_hint_text))
                }
                businessPurposeHint.color(Color.parseColor("#8C8C8C"))

                // set hint for mission edit text
                val hintText: Spanned
                hintText = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(context.getString(R.string.mission_placeholder), Html.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml(context.getString(R.string.mission_placeholder))
                }
                secretaryCheatSheet?.sloganInputText.apply {
                    // A null mission puts the grey hint in as real text, which the focus listener
                    // recognises and clears. The watcher from onCreateViewHolder sees this setText
                    // too and reports an edit.
                    this?.setText(companyInformation?.mission ?: hintText.color(Color.parseColor("#8C8C8C")))
                }

                // set web url edit text
                secretaryCheatSheet?.webInputText?.setText(companyInformation?.website)

                // set default selected industry
                secretaryCheatSheet?.industryDropdown.apply {
                    // The industry is looked up by id in the industry adapter's filtered list. No
                    // match, or no list, sets null, and the field becomes empty.
                    this?.setText(industryAdapter?.filteredIndustries?.find { it.id == companyInformation?.industrySector }?.name)
                }

                secretaryCheatSheet?.apply {
                    // Empty paragraph tags are removed before the business purpose is shown, and a
                    // null value becomes an empty string.
                    customRichText?.setDefaultText(companyInformation?.businessPurpose?.replace("<p></p>", "") ?: "")
                    deleteLogoBtn?.setOnClickListener { view ->
                        onDeleteLogoClick(this, this@AboutYourCompanyAdapter, view)
                    }
                    saveBtn?.setOnClickListener { view ->
                        onSaveLogoClick(this, this@AboutYourCompanyAdapter, viewType, position, view)

                    }

                    // testSaveBtn only shows its spinner for 2000 ms and saves nothing.
                    testSaveBtn?.apply {
                        setOnClickListener { view ->
                            showLoading()
                            Handler().postDelayed({
                                hideLoading()
                            }, 2000)

                        }
                    }
                    updateView(onboardingModule)
                }
            }
            // company information
            COMPANY_INFORMATION -> {
                companyInformationView = holder as? AboutYourCompanyViewHolder.CompanyInformation
                companyInformationView?.apply {
                    isActive = model.isActive
                    isDone = model.isDone
                    // Step numbers are positions plus one; position 2 shows "3".
                    bulletActive?.text = (position + 1).toString()
                    bulletInactive?.text = (position + 1).toString()
                    bulletActive?.setOnClickListener {
                        actionListener?.onStepperItemClicked(position)
                    }
                    bulletInactive?.setOnClickListener {
                        actionListener?.onStepperItemClicked(position)
                    }
                    bulletDone?.setOnClickListener {
                        actionListener?.onStepperItemClicked(position)
                    }
                    textLayout?.setOnClickListener {
                        actionListener?.onStepperItemClicked(position)
                    }
                    companyChip?.apply {
                        setOnClickListener {
                            // Sends the chip's current text, which is the company name on display,
                            // to requestChangeCompanyName.
                            actionListener?.requestChangeCompanyName(text.toString())
                        }
                    }
                }
                val information = companyInformationView
                // The chip shows the contract's company name, else the per-account preference's value
                // (read asynchronously). The holder is captured first so the callback writes to this
                // bind's chip.
                localPref.getPreference(account.userAccountId, "greeting_company_name_key", "") { companyName ->
                    information?.companyChip?.text = customer?.contractAddress?.companyName ?: companyName.value
                }
                companyInformationView?.apply {
                    saveBtn?.setOnClickListener { view ->
                        onSaveCompanyClick(this, this@AboutYourCompanyAdapter, viewType, position, view)
                    }
                    updateView(onboardingModule)
                }
            }
            // business terminology
            BUSINESS_TERMINOLOGY -> {
                businessTerminology = holder as? AboutYourCompanyViewHolder.BusinessTerminology
                businessTerminology?.apply {
                    isActive = model.isActive
                    isDone = model.isDone
                    bulletActive?.setOnClickListener {
                        actionListener?.onStepperItemClicked(position)
                    }
                    bulletInactive?.setOnClickListener {
                        actionListener?.onStepperItemClicked(position)
                    }
                    bulletDone?.setOnClickListener {
                        actionListener?.onStepperItemClicked(position)
                    }
                    textLayout?.setOnClickListener {
                        actionListener?.onStepperItemClicked(position)
                    }
                }

                val terminologies = companyInformation?.terminologies
                // A null or empty list becomes a single blank Terminology, so the inner adapter
                // always holds at least one row; a rebind keeps the rows being typed into.
                if (terminologies.isNullOrEmpty()) {
                    if (adapterBusinessTerminology?.data.isNullOrEmpty())
                        adapterBusinessTerminology?.updateData(listOf(Terminology("", "")))
                } else
                    adapterBusinessTerminology?.updateData(terminologies)

                businessTerminology?.apply {
                    // Receives the row count after the update above, or 1 when there is no inner
                    // adapter.
                    setStateControl(adapterBusinessTerminology?.data?.size ?: 1)
                }

                // When a server list exists, the five fixed rows are cleared, row 1 gets its
                // placeholder, and the first five items fill them in order. Items past the fifth
                // have no fixed row.
                terminologies?.let {
                    businessTerminology?.apply {
                        terminology1?.clearText()
                        terminology1?.setPlaceHolder()
                        terminology2?.clearText()
                        terminology3?.clearText()
                        terminology4?.clearText()
                        terminology5?.clearText()
                        for ((position, item) in it.withIndex()) {
                            when(position) {
                                0 -> terminology1?.setTerminology(item)
                                1 -> terminology2?.setTerminology(item)
                                2 -> terminology3?.setTerminology(item)
                                3 -> terminology4?.setTerminology(item)
                                4 -> terminology5?.setTerminology(item)
                            }
                        }
                    }
                }

                businessTerminology?.apply {
                    saveBtn?.setOnClickListener { view ->
                        onSaveTerminologyClick(this, this@AboutYourCompanyAdapter, viewType, position, view)
                    }
                    updateView(onboardingModule)

                }

            }
            // location information
            LOCATION_INFORMATION -> {
                locationInformationView = holder as? AboutYourCompanyViewHolder.LocationInformation
                locationInformationView?.apply {
                    isActive = model.isActive
                    isDone = model.isDone
                    bulletActive?.text = (position + 1).toString()
                    bulletInactive?.text = (position + 1).toString()
                    bulletActive?.setOnClickListener {
                        actionListener?.onStepperItemClicked(position)
                    }
                    bulletInactive?.setOnClickListener {
                        actionListener?.onStepperItemClicked(position)
                    }
                    bulletDone?.setOnClickListener {
                        actionListener?.onStepperItemClicked(position)
                    }
                    textLayout?.setOnClickListener {
                        actionListener?.onStepperItemClicked(position)
                    }
                }
                scrollView = locationInformationView?.scrollView
                recyclerView = locationInformationView?.recycleView
                saveButtonLocation = locationInformationView?.saveButton
                imageRecyclerView = locationInformationView?.imageRecyclerView
                imagePlaceHolder = locationInformationView?.imagePlaceHolder

                // Null or empty shows the add form; any saved location shows the list instead.
                if (companyLocationList.isNullOrEmpty()) {
                    locationInformationView?.layoutAddEditCompanyLocation?.visibility = View.VISIBLE
                    locationInformationView?.layoutCompanyLocation?.visibility = View.GONE
                } else {
                    locationInformationView?.layoutCompanyLocation?.visibility = View.VISIBLE
                    locationInformationView?.layoutAddEditCompanyLocation?.visibility = View.GONE
                }

                companyLocationList?.let {
                    // Sorted by id, highest first, and the first one is marked expanded. Example:
                    // ids 3, 7, 5 become 7, 5, 3 with location 7 expanded. The sorted copy holds
                    // the same objects, so the expand flag also shows up in companyLocationList.
                    val data = it.sortedByDescending { location -> location.id }
                    if (data.isNotEmpty())
                        data[0].expand = true
                    companyLocationAdapter?.updateData(data)
                }
                // Every bind overwrites the name field with the customer's company name, which
                // replaces typed text. With no customer the field is emptied.
                locationInformationView?.locationNameInputText?.setText(customer?.companyName)

                // The customer goes to the add-location adapter, which then redraws all of its
                // sections.
                customer?.let { customer ->
                    addLocationAdapter?.customer = customer
                    addLocationAdapter?.notifyDataSetChanged()
                }

                locationInformationView?.apply {
                    this.saveButton?.setOnClickListener {
                        // Same save path that checkCanNext takes while the add form is visible.
                        saveCompanyInformation()
                    }
                    updateView(onboardingModule)
                }
            }
        }
    }
    /**
     * On API 31 (S) and later, plays the predefined tick through the default vibrator. On API 26
     * to 30 it plays a 20 ms one-shot at default amplitude, and below API 26 it does nothing.
     */
    private fun vibratePhone() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager =
                context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            val vibrator = vibratorManager.defaultVibrator
            vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK))
        } else {
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(
                    VibrationEffect.createOneShot(
                        20,
                        VibrationEffect.DEFAULT_AMPLITUDE
                    )
                )
            }
        }
    }
    /**
     * Shows the image strip and scrolls to its last entry only when at least one real image exists
     * besides "add_layout"; otherwise the placeholder is shown.
     */
    private fun updateViewMapLocation() {

        val list = imageAddEditLocationAdapter?.data?.filter { item -> item.name != "add_layout" }

        if (list.isNullOrEmpty()) {
            imageRecyclerView?.visibility = View.GONE
            imagePlaceHolder?.visibility = View.VISIBLE

        } else {
            imageRecyclerView?.visibility = View.VISIBLE
            imagePlaceHolder?.visibility = View.GONE
            imageRecyclerView?.scrollToPosition(imageAddEditLocationAdapter?.data?.lastIndex ?: 0)
        }
    }
    //สถานะบนปุ่มเพิ่มปุ่มลบ logo
    private fun updateLogoBtnState() {
        // With neither a downloaded nor a newly picked logo, the add-logo layout is shown; with
        // either, the image view is shown. layoutLogoDetail is hidden in both cases.
        if (oldImage == null && newImage == null) {
            layoutAddLogo?.visibility = View.VISIBLE
            layoutLogoDetail?.visibility = View.GONE
            gifImageView?.visibility = View.GONE
        } else {
            layoutAddLogo?.visibility = View.GONE
            layoutLogoDetail?.visibility = View.GONE
            gifImageView?.visibility = View.VISIBLE
        }
    }
    //เพิ่ม logo บริษัท
    fun updateLogos(file: File, image: ByteArray) {

        // Integer division rounds down. Example: 1,049,599 bytes counts as 1024 KB and is
        // accepted, while 1,049,600 bytes counts as 1025 KB and only triggers the toast.
        val sizeInKb = image.size / 1024
        Log.d("Image", "byte size: " + image.size)
        Log.d("Image", "size: $sizeInKb")

        if (sizeInKb <= 1024) {

            val bitmap = ThumbnailUtils.extractThumbnail(
                BitmapFactory.decodeStream(ByteArrayInputStream(image)),
                100, 100
            )

            // Once accepted, the image becomes newImage and imageFile, appears as a 100×100
            // thumbnail, and enables the cheat sheet's save button. Nothing is uploaded until
            // save.
            newImage = image
            imageFile = file
            //ImageView สำหรับทดสอบ
            testImage?.setImageBitmap(bitmap)
            gifImageView?.setImageBitmap(bitmap)
            secretaryCheatSheet?.setSaveState(true)

            updateLogoBtnState()

        } else {
            context.makeToast("File size exceed")
        }

    }
    //เพิ่มภาพในส่วน ข้อมูลสถานประกอบการ
    fun updateImage(file: File, image: ByteArray) {
        // The name "location_image_<millis>" links the file entry to the image shown. Two picks
        // within the same millisecond share a name, and removing one of them by name drops both
        // files.
        val timeStamp = System.currentTimeMillis()
        locationImageFileList.add(
            LocationImageFile("location_image_$timeStamp", file)
        )
        imageAddEditLocationAdapter?.addData(
            CompanyImageModel(
                null,
                "location_image_$timeStamp",
                image,
                file.path
            )
        )

        addLocationAdapter?.hasChanged = true
        setSaveMapEnable()
        updateViewMapLocation()
    }
    /**
     * Asks Geocoder for at most one match and returns its coordinates. No match gives null, and an
     * IOException is printed and also gives null. A null argument is searched as the text "null".
     * The call blocks the thread it runs on.
     */
    fun getLocationFromAddress(strAddress: String?): LatLng? {
        val coder = Geocoder(context)
        val address: MutableList<Address>?
        var latLng: LatLng? = null
        try {
            address = coder.getFromLocationName(strAddress.toString(), 1)
            if (address.isNullOrEmpty()) {
                return null
            }
            val location = address[0]
            latLng = LatLng(location.latitude, location.longitude)
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
        return latLng

    }
    fun setSaveMapEnable() {
        // Enabled only while the add-location adapter reports a change. With no inner adapter the
        // button is disabled.
        saveButtonLocation?.isEnabled = addLocationAdapter?.hasChanged == true
    }
    /**
     * Advances by pressing the step's save button, so the same checks and save run as for a tap.
     * The holder for that type must already be bound because of the !!. For the location step, a
     * visible add form means a location still has to be saved; otherwise the listener moves on to
     * the next module.
     */
    fun checkCanNext(viewType: Int) {
        when(viewType) {
            BUSINESS_TERMINOLOGY -> {
                businessTerminology!!.saveBtn.performClick()
            }
            SECRETARY_CHEAT_SHEET -> {
                secretaryCheatSheet!!.saveBtn.performClick()
            }
            COMPANY_INFORMATION -> {
                companyInformationView!!.saveBtn.performClick()
            }
            LOCATION_INFORMATION -> {
                val location = locationInformationView!!.layoutAddEditCompanyLocation
                if (location.visibility == View.VISIBLE) saveCompanyInformation() else actionListener?.nextMainModule()
            }
        }
    }
    /**
     * Shows the step's completion overlay for one second, then hides it and calls callback. If
     * that step's holder was never bound, nothing is shown and callback is never called.
     */
    fun showCompleteBg(viewType: Int, callback: () -> Unit) {
        when(viewType) {
            BUSINESS_TERMINOLOGY -> {
                businessTerminology?.let { businessHolder ->
                    businessHolder.layoutCompleteBg.visibility = View.VISIBLE
                    Handler().postDelayed({
                        businessHolder.layoutCompleteBg.visibility = View.INVISIBLE
                        callback()
                    }, 1000L)
                }
            }
            SECRETARY_CHEAT_SHEET -> {
                secretaryCheatSheet?.let { secretaryHolder ->
                    secretaryHolder.layoutCompleteBg.visibility = View.VISIBLE
                    Handler().postDelayed({
                        secretaryHolder.layoutCompleteBg.visibility = View.INVISIBLE
                        callback()
                    }, 1000L)

                }
            }
            COMPANY_INFORMATION -> {
                companyInformationView?.let { companyHolder ->
                    companyHolder.layoutCompleteBg.visibility = View.VISIBLE
                    Handler().postDelayed({
                        companyHolder.layoutCompleteBg.visibility = View.INVISIBLE
                        callback()
                    }, 1000L)
                }
            }
            LOCATION_INFORMATION -> {
                locationInformationView?.let { locationHolder ->
                    locationHolder.layoutCompleteBg.visibility = View.VISIBLE
                    Handler().postDelayed({
                        locationHolder.layoutCompleteBg.visibility = View.INVISIBLE
                        callback()
                    }, 1000L)
                }
            }
        }
    }
    fun setMapCompany(name: String?, street: String?, city: String?, countryCodeName: String?, zip: String?, latLng: LatLng) {
        // "Marked Location" stands for a picked map point without a street address
        if (street != null && street != "Marked Location") {
            companyInformationView?.streetInputLayout?.text = street
            companyInformationView?.streetInputLayout?.setCanShowDropdown(false)
        }

        if (city != null) companyInformationView?.cityDropdown?.setText(city)
        // The country name is turned into a code by addLocationAdapter's getCountryCode, and that
        // code is null while the inner adapter does not exist.
        if (countryCodeName != null) companyInformationView?.ccp?.setCountryForNameCode(addLocationAdapter?.getCountryCode(countryCodeName))
        if (zip != null) companyInformationView?.zipInputText?.setText(zip)

        // Same two-stage lookup as in setMapLocation, here built from the company form fields read
        // at tap time, with the chip text used as the name.
        companyInformationView?.setMapLocation(latLng, object: AboutYourCompanyViewHolder.CompanyInformation.OnMapReadyCallback {
            override fun onMapClick(latlng: LatLng) {
                // Looks up the full address first and falls back to just city and country when
                // that finds nothing, then to the tapped point.
                val location = this@AboutYourCompanyAdapter
                        .getLocationFromAddress("${companyInformationView?.companyChip?.text}, ${companyInformationView?.streetInputLayout?.text}, ${companyInformationView?.cityDropdown?.text}, ${companyInformationView?.ccp?.selectedCountryName}, ${companyInformationView?.zipInputText?.text}")
                        ?: getLocationFromAddress("${companyInformationView?.cityDropdown?.text}, ${companyInformationView?.ccp?.selectedCountryName}")
                actionListener?.launchMapActivityCompany("${companyInformationView?.companyChip?.text}", location ?: latlng)
            }
        })
    }
    /**
     * Replaces the entry at position in a new copy of the list, so references to the old list keep
     * the old entry. position must be an existing index, or set throws.
     */
    fun setLocationImageFile(locationImageFile: LocationImageFile, position: Int) {
        if (locationImageFile != null) {
            locationImageFileList = locationImageFileList.toMutableList().apply {
                set(position, locationImageFile)
            }
        }
    }

    /**
     * Builds a headquarter CompanyLocation from the name field and the add-location form, then
     * passes it to createCompanyLocation together with the picked files. checkCanSave calls its
     * callback before it returns, so the check and the save happen in a single pass.
     */
    private fun saveCompanyInformation() {

        // Only logs each office-hour entry by day; nothing is changed here.
        addLocationAdapter?.officeHoursOfDay?.let { list ->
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

        checkCanSave(context) { canSave ->
            if (canSave) {
                saveButtonLocation?.showLoading()
                // Every location saved from this step is a headquarter. Fields read with
                // text.toString() on a missing view become the string "null", while address keeps
                // the nullable street text as it is.
                val locationRequest = CompanyLocation().apply {
                    name = locationInformationView?.locationNameInputText?.text.toString()
                    headquarter = true
                    address = addLocationAdapter?.locationStreetInputLayout?.text
                    addressAdditional =
                        addLocationAdapter?.locationAdditionalStreetInputText?.text.toString()
                    // The country is stored as the picker's display name, not its ISO code.
                    country = addLocationAdapter?.ccp?.selectedCountryName
                    city = addLocationAdapter?.cityDropdown?.text.toString()
                    zip = addLocationAdapter?.zipInputText?.text.toString()
                    federalState = addLocationAdapter?.stateInputText?.text.toString()
                    commune = addLocationAdapter?.communeInputText?.text.toString()
                    district = addLocationAdapter?.districtNameInputText?.text.toString()
                    nearestCity = addLocationAdapter?.directionNearCityInputText?.text.toString()
                    directions = addLocationAdapter?.directionInputText?.text.toString()
                    // Day codes run from 1 (Sunday) to 7 (Saturday)
                    addLocationAdapter?.officeHoursOfDay?.forEach { officeHourOfDayModel ->
                        when (officeHourOfDayModel.day) {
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
                    imageAddEditLocationAdapter?.data?.filter { it.name != "add_layout" }
                        ?.forEach { imageModel ->
                            images.add(CompanyImage(imageModel.name))
                        }
                    // Images are sent by name only; the matching files travel separately in
                    // locationImageFileList.
                    this@apply.images = images
                }

                Log.d("Test", locationRequest.toString())
                // companyID receives models.size - 1, the index of the last step.
                // saveButtonLocation must be set by a location bind, and nothing in this method
                // hides its spinner again.
                actionListener?.createCompanyLocation(
                    LOCATION_INFORMATION,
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
     * Each of the four required fields (location name, street, city, zip) gets the required-field
     * error when empty and has it cleared when filled. The final check reads the same four fields,
     * so the marks and the result agree. Example: with only zip empty, the zip field shows the
     * error and callBack(false) runs. The context parameter hides the class field.
     */
    private fun checkCanSave(context: Context, callBack: (Boolean) -> Unit) {
        locationInformationView?.apply {
            if (locationNameInputText?.text.isNullOrEmpty()) {
                locationNameInputLayout?.error =
                    context.getString(R.string.free_trial_error_required_field)
            } else {
                locationNameInputLayout?.error = null
            }
        }

        addLocationAdapter?.apply {
            if (locationStreetInputLayout?.text.isNullOrEmpty()) {
                locationStreetInputLayout?.setError(
                    context.getString(R.string.free_trial_error_required_field))
            } else {
                locationStreetInputLayout?.setError(null)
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

        // On failure the address section is made visible and the stepper jumps to the last step,
        // models.size - 1.
        if (locationInformationView?.locationNameInputText?.text.isNullOrEmpty() ||
            addLocationAdapter?.locationStreetInputLayout?.text.isNullOrEmpty() ||
            addLocationAdapter?.cityDropdown?.text.isNullOrEmpty() ||
            addLocationAdapter?.zipInputText?.text.isNullOrEmpty()
        ) {
            callBack(false)
            addLocationAdapter?.layoutActiveAddress?.visibility = View.VISIBLE
            actionListener?.onStepperItemClicked(models.size - 1)
        } else {
            callBack(true)
        }
    }
}

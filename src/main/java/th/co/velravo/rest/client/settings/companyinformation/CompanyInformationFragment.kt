package th.co.velravo.rest.client.settings.companyinformation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.i18n.phonenumbers.PhoneNumberUtil
import de.miverix.android.R
import de.miverix.android.common.ext.hideKeyboard
import de.miverix.android.common.tracking.AnalyticsHelper
import de.miverix.android.databinding.FragmentCompanyInformationBinding
import java.io.IOException
import java.util.Locale
import java.util.TreeMap
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.feedback.secretary.MessageToSecretaryActivity
import th.co.velravo.rest.client.onboarding.views.aboutyourcompany.adapter.AboutYourCompanyViewHolder
import th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter.LegalFormAdapter
import th.co.velravo.rest.client.settings.greeting.ModalBottomSheet
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.mapsearch.MapsActivity
import th.co.velravo.rest.client.utils.makeToast
import th.co.velravo.rest.model.customer.ContractAddress
import th.co.velravo.rest.model.customer.Customer
import th.co.velravo.rest.model.localization.LegalForm
import th.co.velravo.rest.model.onboarding.CompanyInformation
import th.co.velravo.rest.model.onboarding.OnboardingCities
import th.co.velravo.rest.model.onboarding.OnboardingCitiesRequestBody
import th.co.velravo.rest.service.onboarding.OnboardingAssistantService

/**
 * Acts as the View of CompanyInformationContract and as the map's ready callback; the fragment
 * itself is passed to getMapAsync, so onMapReady below runs on this instance.
 */
class CompanyInformationFragment : BaseFragment(), CompanyInformationContract.View,

    OnMapReadyCallback {

    /**
     * Assigned from outside this class; every call goes through ?., so with no presenter the loads
     * and the save silently do nothing.
     */
    override var presenter: CompanyInformationContract.Presenter? = null
    /**
     * The snackbar currently on screen, kept so showSnackBar can dismiss it before showing the
     * next one and snackbars never stack.
     */
    private var snackBar: Snackbar? = null
    /**
     * Inflated in onCreate rather than onCreateView, so it exists before any view and lives for
     * the whole fragment; onDestroy relies on that to still reach the MapView.
     */
    private lateinit var binding: FragmentCompanyInformationBinding
    /**
     * Kept after the sheet is shown so a second tap on the company chip does not add another sheet
     * while the first is still added.
     */
    private var requestCompanyNameDialog: ModalBottomSheet? = null
    /**
     * Null until onMapReady delivers the map; setMapLocation treats null as not ready and caches
     * the request instead of drawing.
     */
    private var map: GoogleMap? = null
    /**
     * Pending location saved by setMapLocation while map is null; written and cleared together
     * with cacheCallback and replayed by onMapReady.
     */
    private var cacheLocation: LatLng? = null
    /**
     * Click handler for the pending location; onMapReady replays the cached location only when
     * this is non-null.
     */
    private var cacheCallback: AboutYourCompanyViewHolder.CompanyInformation.OnMapReadyCallback? = null
    private var handler = Handler()
    /**
     * Baseline the field watchers compare against, assigned in onCustomerDataLoaded before any
     * field is filled. While it is null the legal-form, street, city and zip comparisons use empty
     * strings and the email falls back to account.email, so any non-empty entry there counts as a
     * change.
     */
    private var customer: Customer? = null
    /**
     * Null means no company-information record was loaded; the save then creates one instead of
     * updating, and the director watcher falls back to the account's first and last name as its
     * baseline.
     */
    internal var companyInformation: CompanyInformation? = null
    /**
     * True when the last field watcher found a difference from the loaded data; cleared only when
     * onCustomerDataLoaded gets an updated customer, and read by the cancel button and
     * canAbortEditing.
     */
    private var hasChanged: Boolean = false
    /**
     * Created on first use and used by the phone watcher; checkCanSave fetches the library's
     * shared instance directly instead.
     */
    private val phoneNumberUtil: PhoneNumberUtil by lazy {
        PhoneNumberUtil.getInstance()
    }

    /**
     * Its filteredLegalForms list is what every description-to-code lookup on this screen
     * searches; onLegalFormsLoaded is what assigns it here.
     */
    internal var legalFormAdapter: LegalFormAdapter? = null

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of CompanyInformationFragment.
         */
        fun newInstance(): CompanyInformationFragment {
            // Takes no arguments; everything is loaded through the presenter once the view exists.
            return CompanyInformationFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with the fragment's own layoutInflater and no parent, so onCreateView only has
        // to hand back the same root.
        binding = FragmentCompanyInformationBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.stepContent.ccp.setBackgroundResource(R.drawable.bg_bottom_ccp_setting)
        // The cancel button is shown on this screen; what its click does depends on hasChanged.
        binding.stepContent.cancelBtn.isVisible = true
        // The adapter is created before the listeners and the presenter requests so that the
        // dropdown and the legal-form lookups in the data callbacks already find it.
        initAdapter()
        iniListener()
        presenter?.getCustomerData(
            account.userAccountId, account.customerId, false
        )
        presenter?.getCustomerData(
            account.userAccountId, account.customerId, true
        )
        presenter?.getCompanyInfo(account)
        // Legal forms may arrive after the customer; onLegalFormsLoaded then sets the dropdown
        // text itself, so the arrival order does not matter for that field.
        presenter?.getLegalForms(true, account)

        val mapView: MapView = binding.stepContent.map
        // The MapView follows the fragment through onResume, onPause and onDestroy below (the
        // binding, and so the MapView, lives as long as the fragment). It is created with no saved
        // state and resumed at once so the map renders; getMapAsync then delivers onMapReady.
        mapView.onCreate(null)
        mapView.onResume()
        mapView.getMapAsync(this)
    }

    override fun onResume() {
        super.onResume()
        // Forwards resume to the MapView; the first call after onViewCreated repeats the resume
        // made there.
        binding.stepContent.map.onResume()
    }

    override fun onPause() {
        // The MapView is paused before the fragment's own onPause, mirroring onResume where it is
        // resumed after super.
        binding.stepContent.map.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        // Destroyed before super.onDestroy; the binding still holds the MapView here because the
        // field is only ever assigned in onCreate.
        binding.stepContent.map.onDestroy()
        super.onDestroy()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // Initialises the Maps SDK with the fragment's context before the map is configured.
        MapsInitializer.initialize(requireContext())
        this.map = googleMap
        // The map toolbar is turned off; taps on the map are handled by the click listener that
        // setMapLocation installs.
        googleMap.uiSettings.isMapToolbarEnabled = false

        // Apply a location that was requested before the map was ready
        cacheLocation?.let {
            // A cached location whose callback is null is left cached and not drawn; the next
            // setMapLocation call replaces it.
            if (cacheCallback != null) {
                setMapLocation(it, cacheCallback)
            }
        }
    }

    /**
     * Draws a single marker at latLng and makes taps call callback, or, when the map is not ready
     * yet, stores both for onMapReady. For example, a location geocoded in onCustomerDataLoaded
     * before the map arrives lands in cacheLocation and is drawn once onMapReady runs.
     */
    private fun setMapLocation(
        latLng: LatLng,
        callback: AboutYourCompanyViewHolder.CompanyInformation.OnMapReadyCallback?
    ) {

        // Read once into a local so the null check and the drawing use the same map.
        val map = this.map
        if (map == null) {
            cacheLocation = latLng
            cacheCallback = callback
            return
        }

        // Clearing first removes the previous marker, so each call leaves exactly one marker on
        // the map.
        map.clear()
        // The camera jumps without animation to latLng at zoom level 13.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13f))
        map.addMarker(MarkerOptions().position(latLng))
        map.mapType = GoogleMap.MAP_TYPE_NORMAL
        // Replaces any earlier click listener, so only the latest callback handles taps; a null
        // callback leaves taps doing nothing.
        map.setOnMapClickListener {
            callback?.onMapClick(it)
        }

        // Reset cache variables
        cacheLocation = null
        cacheCallback = null

    }

    /**
     * Creates the legal-form adapter with its row layout and attaches it to the dropdown; its data
     * arrives later in onLegalFormsLoaded.
     */
    private fun initAdapter() {
        legalFormAdapter = LegalFormAdapter(
            requireContext(), R.layout.legal_form_adapter_view
        )


        binding.stepContent.companyTypeDropdown.setAdapter(legalFormAdapter)
    }

    /**
     * Installs the click handlers and one watcher per field. Each watcher compares only its own
     * field with the loaded value and overwrites saveBtn.isEnabled and hasChanged with that single
     * result.
     */
    private fun iniListener() {

        binding.stepContent.cancelBtn.setOnClickListener {
            // With unsaved changes the user must confirm leaving; otherwise the activity finishes
            // at once, still reporting RESULT_OK.
            if (hasChanged) {
                confirmationExitDialog()
            } else {
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }
        }

        // The company name is not edited here; tapping the chip opens the change-request sheet
        // instead.
        binding.stepContent.companyChip.setOnClickListener {
            requestChangeCompanyNameDialog()
        }

        //region ------------------------------------------------------- companyTypeDropdown
        binding.stepContent.companyTypeDropdown.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Runs for typing, item selection and programmatic setText. The text is mapped back to
            // a legal-form code through its description; with a stored code "X", showing the
            // description of the form whose code is "X" gives false for both values. Text matching
            // no description yields a null code, which never equals the stored string, so save is
            // enabled. Empty text leaves the previous state untouched.
            override fun afterTextChanged(s: Editable?) {

                if (!binding.stepContent.companyTypeDropdown.text.isNullOrEmpty()) {
                    binding.stepContent.companyTypeDropdown.error = null
                    binding.stepContent.saveBtn.isEnabled = (customer?.legalForm
                        .orEmpty() != legalFormAdapter?.filteredLegalForms?.firstOrNull {
                        it.description == "${binding.stepContent.companyTypeDropdown.text}"
                    }?.code)

                    hasChanged = (customer?.legalForm.orEmpty() != legalFormAdapter?.filteredLegalForms?.firstOrNull {
                        it.description == "${binding.stepContent.companyTypeDropdown.text}"
                    }?.code)
                }

            }

        })

        // Fires when a suggestion is picked; the dropdown already holds the picked entry's text
        // then, so the comparisons below work on it.
        binding.stepContent.companyTypeDropdown.setOnItemClickListener { parent, _, position, _ ->
            if (binding.stepContent.companyTypeDropdown.text.isNullOrEmpty()) {
                binding.stepContent.companyTypeInputLayout.error =
                    requireContext().getString(R.string.free_trial_error_required_field)
            } else {
                binding.stepContent.companyTypeInputLayout.error = null
                binding.stepContent.saveBtn.isEnabled = (customer?.legalForm
                    .orEmpty() != legalFormAdapter?.filteredLegalForms?.firstOrNull {
                    it.description == "${binding.stepContent.companyTypeDropdown.text}"
                }?.code)

                hasChanged = (customer?.legalForm.orEmpty() != legalFormAdapter?.filteredLegalForms?.firstOrNull {
                    it.description == "${binding.stepContent.companyTypeDropdown.text}"
                }?.code)
            }

            Log.d("Test", parent?.adapter?.getItem(position).toString())
            val item = parent?.adapter?.getItem(position)
            // Every adapter item is cast to LegalForm, group header entries included.
            val cItem = item as LegalForm

            binding.stepContent.companyTypeDropdown.hideKeyboard()
            // setText fires the text watcher above again, which recomputes the save state from the
            // same description.
            binding.stepContent.companyTypeDropdown.setText(cItem.description)
        }

        //endregion

        //region ------------------------------------------------------------------------------- streetInputLayout

        binding.stepContent.streetInputLayout.onTextChange = {
            if (!binding.stepContent.streetInputLayout.text.isNullOrEmpty()) {
                // Compared with contractAddress.street, empty when missing; clearing the street
                // leaves the save state as it was.
                binding.stepContent.saveBtn.isEnabled = (customer?.contractAddress?.street.orEmpty() != binding.stepContent.streetInputLayout.text)
                hasChanged = (customer?.contractAddress?.street
                    .orEmpty() != binding.stepContent.streetInputLayout.text)
            }
        }

        //endregion

        //region ------------------------------------------------------------------------------- cityDropdown

        binding.stepContent.cityDropdown.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Same pattern as the legal form: the city is compared as text with
            // contractAddress.city; an empty field changes nothing, a non-empty one also clears
            // the layout's error.
            override fun afterTextChanged(s: Editable?) {

                if (!binding.stepContent.cityDropdown.text.isNullOrEmpty()) {

                    binding.stepContent.cityInputLayout.error = null
                    // For example, a stored city of null and a typed "Berlin" compare "" with
                    // "Berlin", so save is enabled.
                    binding.stepContent.saveBtn.isEnabled =
                        (customer?.contractAddress?.city.orEmpty() != "${binding.stepContent.cityDropdown.text}")

                    hasChanged = (customer?.contractAddress?.city.orEmpty() != "${binding.stepContent.cityDropdown.text}")

                }

            }

        })

        //endregion

        //region ------------------------------------------------------------------------------- zipInputText
        binding.stepContent.zipInputText.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Zip follows the city rules; a stored "10115" and a typed "1011" enable save until
            // the last digit is typed back.
            override fun afterTextChanged(s: Editable?) {

                if (!binding.stepContent.zipInputText.text.isNullOrEmpty()) {

                    binding.stepContent.zipInputLayout.error = null

                    binding.stepContent.saveBtn.isEnabled =
                        (customer?.contractAddress?.zipCode.orEmpty() != "${binding.stepContent.zipInputText.text}")

                    hasChanged = (customer?.contractAddress?.zipCode.orEmpty() != "${binding.stepContent.zipInputText.text}")

                }

            }

        })

        //endregion

        //region ------------------------------------------------------------------------------- ccp
        binding.stepContent.ccp.setOnCountryChangeListener {
            // Each country change moves the street field to the new country code and reloads the
            // city suggestions.
            Log.d("Test", binding.stepContent.ccp.selectedCountryNameCode)
            binding.stepContent.streetInputLayout.setCountryCode(binding.stepContent.ccp.selectedCountryNameCode)
            // The city list is requested with the country's display name, not its code.
            getData(binding.stepContent.cityDropdown, binding.stepContent.ccp.selectedCountryName)
        }

        //endregion

        //region ------------------------------------------------------------------------------- emailInputText
        binding.stepContent.emailInputText.addTextChangedListener(object : TextWatcher {

            // An empty address shows the required-field error; a non-empty one either clears the
            // error or shows the email-format error. The save state is recomputed only for
            // non-empty text and ignores validity, so an invalid address that differs still
            // enables save and is rejected later by checkCanSave.
            override fun afterTextChanged(s: Editable?) {

                if (s.isNullOrEmpty()) {
                    binding.stepContent.emailInputLayout.error = requireContext().getString(
                        R.string.free_trial_error_required_field
                    )
                } else {
                    if (s.isEmailValid()) {
                        binding.stepContent.emailInputLayout.error = null
                    } else {
                        binding.stepContent.emailInputLayout.error = requireContext().getString(
                            R.string.reachability_email_error_text
                        )
                    }
                    // The baseline is the contract email, else the account email; if both are null
                    // the baseline is "" and any entry differs.
                    binding.stepContent.saveBtn.isEnabled = (customer?.contractAddress?.email ?: account.email).orEmpty() != "${binding.stepContent.emailInputText.text}"
                    hasChanged = (customer?.contractAddress?.email ?: account.email).orEmpty() != "${binding.stepContent.emailInputText.text}"
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        //endregion

        //region ------------------------------------------------------------------------------- autoCompletePhoneNumber
        binding.stepContent.autoCompletePhoneNumber.binding.autoNumber?.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // Validates on every edit; the save state below is recomputed only when the
                // customer has a stored phoneNumber, so without one the phone field never changes
                // the button or hasChanged.
                override fun afterTextChanged(s: Editable?) {
                    // A number is accepted only if it is valid and libphonenumber types it as
                    // MOBILE, FIXED_LINE or FIXED_LINE_OR_MOBILE. Every other type shows the error.
                    if (binding.stepContent.autoCompletePhoneNumber.isNumberValid()) {
                        val fullNumber =
                            binding.stepContent.autoCompletePhoneNumber.getFullNumber()

                        try {
                            // The device locale's country serves only as the default region for
                            // numbers written without an international prefix.
                            val phoneNumber = phoneNumberUtil.parse(
                                fullNumber,
                                Locale.getDefault().country
                            )
                            if (phoneNumberUtil.getNumberType(phoneNumber) !=
                                PhoneNumberUtil.PhoneNumberType.MOBILE &&
                                phoneNumberUtil.getNumberType(phoneNumber) !=
                                PhoneNumberUtil.PhoneNumberType.FIXED_LINE &&
                                phoneNumberUtil.getNumberType(phoneNumber) !=
                                PhoneNumberUtil.PhoneNumberType.FIXED_LINE_OR_MOBILE
                            ) {
                                binding.stepContent.autoCompletePhoneNumber.binding.textInputLayout.error =
                                    requireContext().getString(R.string.reachability_number_error_text)
                            } else {
                                binding.stepContent.autoCompletePhoneNumber.binding.textInputLayout.error =
                                    null
                            }

                        } catch (e: Exception) {
                            // A number the library cannot parse gets the same error as a number of
                            // the wrong type.
                            binding.stepContent.autoCompletePhoneNumber.binding.textInputLayout.error =
                                requireContext().getString(R.string.reachability_number_error_text)
                        }
                    } else {
                        binding.stepContent.autoCompletePhoneNumber.binding.textInputLayout.error =
                            requireContext().getString(R.string.reachability_number_error_text)
                    }

                    customer?.contractAddress?.phoneNumber?.let {
                        // A stored number equal to getFullNumber disables save; any other full
                        // number enables it.
                        binding.stepContent.saveBtn.isEnabled = (it != binding.stepContent.autoCompletePhoneNumber.getFullNumber())
                        hasChanged = (it != binding.stepContent.autoCompletePhoneNumber.getFullNumber())
                    }

                }

            }
        )
        //endregion

        //region ------------------------------------------------------------------------------- directorInputText

        binding.stepContent.directorInputText.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The baseline is companyInformation.attorney or, with no record or no attorney, the
            // account's first and last name joined by a space, the same text
            // onCompanyInformationLoaded puts into the field, so loading alone does not count as a
            // change.
            override fun afterTextChanged(s: Editable?) {

                if (!binding.stepContent.directorInputText.text.isNullOrEmpty()) {

                    binding.stepContent.directorInputLayout.error =
                        null
                    binding.stepContent.saveBtn.isEnabled =
                        (companyInformation?.attorney
                            ?: "${account.firstName} ${account.lastName}") != "${binding.stepContent.directorInputText.text}"

                    hasChanged = (companyInformation?.attorney
                        ?: "${account.firstName} ${account.lastName}") != "${binding.stepContent.directorInputText.text}"
                }

            }
        })
        //endregion

        //region ------------------------------------------------------------------------------- saveBtn
        binding.stepContent.saveBtn.setOnClickListener { view ->

            view.hideKeyboard()

            // checkCanSave calls back synchronously with the combined validity; only a fully valid
            // form reaches the confirmation dialog, anything else gets a toast plus the field
            // errors set by the check.
            checkCanSave(requireContext()) { result ->
                if (result) {

                    // On OK the current field texts are saved; the legal form is sent as the code
                    // whose description matches the dropdown text, null if none matches, and
                    // companyInformation == null picks creating over updating.
                    MaterialAlertDialogBuilder(requireContext())
                        .setMessage(
                            resources.getString(
                                R.string.alert_about_your_company_save_description
                            )
                        )
                        .setPositiveButton(R.string.confirmation_ok) { _, _ ->
                            saveCompanyInfo(
                                companyInformation == null,
                                "${binding.stepContent.companyChip.text}",
                                legalFormAdapter?.filteredLegalForms?.firstOrNull {
                                    it.description == "${binding.stepContent.companyTypeDropdown.text}"
                                }?.code,
                                "${binding.stepContent.streetInputLayout.text}",
                                "${binding.stepContent.cityDropdown.text}",
                                binding.stepContent.ccp.selectedCountryNameCode,
                                "${binding.stepContent.zipInputText.text}",
                                "${binding.stepContent.emailInputText.text}",
                                binding.stepContent.autoCompletePhoneNumber.getFullNumber(),
                                binding.stepContent.directorInputText.text.toString()
                            )
                        }
                        .setNegativeButton(R.string.cancel) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .show()

                } else {
                    requireContext().makeToast(
                        resources.getString(R.string.alert_about_your_company_save_error)
                    )
                }
            }

        }

        //endregion

    }

    /**
     * Builds three objects from the field values and saves them in order: the customer first,
     * then, inside its callback, the company information. The activity finishes with RESULT_OK
     * only from that second callback, so both calls must call back for the screen to close.
     */
    private fun saveCompanyInfo(
        companyInformationIsNull: Boolean,
        companyName: String?,
        legalForm: String?,
        street: String?,
        city: String?,
        countryCode: String?,
        zip: String?,
        email: String?,
        phoneNumber: String?,
        director: String?
    ) {
        // The contract address is keyed by the account's customer id and carries every address
        // field; legal form and director are not part of it.
        val contractAddress = ContractAddress(account.customerId).apply {
            this.companyName = companyName
            this.street = street
            this.city = city
            this.countryCode = countryCode
            this.zipCode = zip
            this.email = email
            this.phoneNumber = phoneNumber
        }

        // Customer update carrying the name, the legal form code and the new contract address.
        val updateCustomer =
            Customer(account.customerId).apply {
                this.companyName = companyName
                this.legalForm = legalForm
                this.contractAddress = contractAddress
            }

        // Built with a null argument and only the director and legal form set.
        val mCompanyInformation =
            CompanyInformation(null).apply {
                attorney = director
                companyLegalForm = legalForm
            }

        // The updated customer is fed back through onCustomerDataLoaded with isUpdated true, which
        // clears hasChanged and, for a non-null customer, refills the fields and disables save
        // before the company information is written.
        presenter?.updateCustomer(account, updateCustomer) { updatedCustomer ->
            onCustomerDataLoaded(
                true,
                updatedCustomer
            )

            // Create when no record was loaded, update otherwise; both success paths then do the
            // same steps.
            if (companyInformationIsNull) {
                presenter?.createCompanyInfo(account, mCompanyInformation) { _ ->
                    showMessage(
                        getString(
                            R.string.update_successful
                        )
                    )

                    // The analytics event carries only the account's username.
                    val bundle = Bundle()
                    bundle.putString("username", account.username)
                    AnalyticsHelper.trackEvent(
                        "company_information_updated",
                        bundle
                    )
                    activity?.setResult(Activity.RESULT_OK)
                    activity?.finish()
                }
            } else {
                presenter?.updateCompanyInfo(account, mCompanyInformation) { _ ->
                    showMessage(
                        getString(
                            R.string.update_successful
                        )
                    )

                    val bundle = Bundle()
                    bundle.putString("username", account.username)

                    AnalyticsHelper.trackEvent(
                        "company_information_updated",
                        bundle
                    )
                    activity?.setResult(Activity.RESULT_OK)
                    activity?.finish()
                }
            }
        }
    }

    /**
     * Reverse lookup from a display name to an ISO country code, comparing against every ISO
     * country's name in the device's default language. For example, on an English device "Germany"
     * returns "DE"; a name in another language or spelling returns null.
     */
    private fun getCountryCode(countryName: String): String? {
        return Locale.getISOCountries().find { Locale("", it).displayCountry == countryName }
    }

    private fun getData(autoCompleteTextView: AutoCompleteTextView, countryName: String) {

        // The response later touches the field and the context, so no request is made once the
        // view is gone.
        if (view == null) return

        // A new Retrofit client is built on every call, with its base URL from a string resource
        // and Gson to read the response.
        val countryClient = Retrofit.Builder()
            .baseUrl(getString(R.string.cities_api_base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(OnboardingAssistantService::class.java)

        val body = OnboardingCitiesRequestBody(countryName)

        // The body is serialized with Gson and round-tripped through JSONObject before being sent
        // as UTF-8 JSON.
        val formBody = Gson().toJson(body)
        Log.d("OAM", formBody.toString())

        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()

        val afterChanging = JSONObject(formBody).toString()

        // Asynchronous; Retrofit on Android delivers these callbacks on the main thread.
        countryClient.getCities(afterChanging.toRequestBody(mediaType)).enqueue(object : Callback<OnboardingCities> {
            override fun onResponse(
                call: Call<OnboardingCities>,
                response: Response<OnboardingCities>
            ) {

                // body() is null for unsuccessful HTTP responses, which therefore change nothing.
                val model = response.body()
                Log.d("Test", "${response.body()}")

                // A response without a body leaves the current suggestions in place. The list is handed to the
                // field on its own thread, where its filter is made; a missing context by then builds no adapter.
                model?.let {
                    autoCompleteTextView.post { autoCompleteTextView.setAdapter(ArrayAdapter(context ?: return@post, android.R.layout.simple_list_item_1, it.data)) }
                }

            }

            // Network failures are ignored: the field keeps its previous suggestions and no
            // message is shown.
            override fun onFailure(call: Call<OnboardingCities>, t: Throwable) {

            }
        })
    }

    /**
     * Sets or clears the error of every field, then calls callBack once, synchronously, with true
     * only when legal form, street, city and zip are non-empty, the email matches the address
     * pattern, the phone number is non-empty, valid and left without an error by the type check,
     * and the director is non-empty. Because the phone error is read after being set here, a valid
     * number of a type other than mobile or fixed line still gives false.
     */
    private fun checkCanSave(context: Context, callBack: (Boolean) -> Unit) {

        //region ------------------------------------------------------- companyTypeDropdown
        if (binding.stepContent.companyTypeDropdown.text.isNullOrEmpty()) {
            binding.stepContent.companyTypeInputLayout.error = context.getString(
                R.string.free_trial_error_required_field
            )
        } else {
            binding.stepContent.companyTypeInputLayout.error = null
        }

        //endregion

        // streetInputLayout
        if (binding.stepContent.streetInputLayout.binding.streetAutoComplete.text.isEmpty()) {
            // The street component is checked through its inner streetAutoComplete field.
            binding.stepContent.streetInputLayout.setError(context.getString(R.string.free_trial_error_required_field))
        } else {
            binding.stepContent.streetInputLayout.setError(null)
        }

        // cityDropdown
        if (binding.stepContent.cityDropdown.text.isNullOrEmpty()) {
            binding.stepContent.cityInputLayout.error = context.getString(
                R.string.free_trial_error_required_field
            )
        } else {
            binding.stepContent.cityInputLayout.error = null
        }

        // zipInputLayout
        if (binding.stepContent.zipInputText.text.isNullOrEmpty()) {

            binding.stepContent.zipInputLayout.error = context.getString(
                R.string.free_trial_error_required_field
            )
        } else {
            binding.stepContent.zipInputLayout.error = null
        }

        // emailInputLayout
        if ("${binding.stepContent.emailInputText.text}".isEmailValid()) {
            // Empty text fails the pattern too, so one check covers both cases; either way the
            // message here is the required-field text, unlike the watcher's format message.
            binding.stepContent.emailInputLayout.error = null
        } else {
            binding.stepContent.emailInputLayout.error = context.getString(
                R.string.free_trial_error_required_field
            )
        }

        // autoCompletePhoneNumber
        if (binding.stepContent.autoCompletePhoneNumber.isNumberValid()) {
            val fullNumber =
                binding.stepContent.autoCompletePhoneNumber.getFullNumber()

            try {
                // Same parse and number-type rule as the phone watcher.
                val phoneNumber = PhoneNumberUtil.getInstance().parse(
                    fullNumber, Locale.getDefault().country
                )
                if (PhoneNumberUtil.getInstance().getNumberType(phoneNumber) !=
                    PhoneNumberUtil.PhoneNumberType.MOBILE && PhoneNumberUtil.getInstance()
                        .getNumberType(phoneNumber) != PhoneNumberUtil.PhoneNumberType.FIXED_LINE && PhoneNumberUtil.getInstance()
                        .getNumberType(phoneNumber) != PhoneNumberUtil.PhoneNumberType.FIXED_LINE_OR_MOBILE
                ) {
                    binding.stepContent.autoCompletePhoneNumber.binding.textInputLayout.error =
                        context.getString(R.string.reachability_number_error_text)
                } else {
                    binding.stepContent.autoCompletePhoneNumber.binding.textInputLayout.error = null
                }

            } catch (e: Exception) {
                binding.stepContent.autoCompletePhoneNumber.binding.textInputLayout.error =
                    context.getString(R.string.reachability_number_error_text)
            }
        } else {
            binding.stepContent.autoCompletePhoneNumber?.binding?.textInputLayout?.error =
                context.getString(R.string.reachability_number_error_text)
        }

        //region ------------------------------------------------------- directorInputLayout
        if (binding.stepContent.directorInputText.text.isNullOrEmpty()) {
            binding.stepContent.directorInputLayout.error = context.getString(
                R.string.free_trial_error_required_field
            )
        } else {
            binding.stepContent.directorInputLayout.error = null
        }
        //endregion
        callBack.invoke(
            (!binding.stepContent.companyTypeDropdown.text.isNullOrEmpty()) && (!binding.stepContent.streetInputLayout.binding.streetAutoComplete.text.isNullOrEmpty()) &&
                    (!binding.stepContent.cityDropdown.text.isNullOrEmpty()) && (!binding.stepContent.zipInputText.text.isNullOrEmpty()) &&
                    (!binding.stepContent.emailInputText.text.isNullOrEmpty()) && (binding.stepContent.emailInputText.text.toString()
                .isEmailValid()) && (binding.stepContent.autoCompletePhoneNumber.getFullNumber().isNotEmpty()) && (binding.stepContent.autoCompletePhoneNumber.isNumberValid()) &&
                    (binding.stepContent.autoCompletePhoneNumber.binding.textInputLayout.error == null) &&
                    (!binding.stepContent.directorInputText.text.isNullOrEmpty())
        )
    }

    /**
     * True only when the whole text matches Android's EMAIL_ADDRESS pattern; empty text gives
     * false.
     */
    private fun CharSequence.isEmailValid(): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(this).matches()
    }

    /**
     * Shown as a toast through the activity; nothing is shown once the fragment is detached.
     */
    override fun showMessage(message: String) {
        activity?.let {
            it.makeToast(message)
        }
    }

    override fun setLoadingIndicator(active: Boolean) {
        // Calls arriving while the fragment has no view are ignored.
        if (view == null) return
        if (active) {
            binding.progressIndicator.visibility = View.VISIBLE
            binding.progressIndicator.animate()
        } else {
            binding.progressIndicator.visibility = View.GONE
        }
    }

    /**
     * Shows a long snackbar on the fragment's view after dismissing the previous one; without a
     * view nothing happens.
     */
    override fun showSnackBar(messageId: Int) {
        view?.let { v ->
            snackBar?.dismiss()

            val snack = Snackbar.make(v, messageId, Snackbar.LENGTH_LONG)
            snackBar = snack
            snack.show()
        }
    }

    /**
     * True when no unsaved change is flagged; callers outside this class can ask before closing
     * the screen.
     */
    fun canAbortEditing(): Boolean {
        return !hasChanged
    }

    /**
     * The dialog cannot be dismissed by tapping outside. The positive button, labelled cancel,
     * only closes it and keeps editing; the negative one, labelled ok, drops the edits and
     * finishes with RESULT_OK.
     */
    fun confirmationExitDialog() {
        view?.hideKeyboard()
        val message = getString(R.string.confirmation_unsaved_changes_text)
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(message).setCancelable(false)
            .setPositiveButton(R.string.cancel) { _, _ ->
            }
            .setNegativeButton(R.string.ok) { _, _ ->
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }
            .show()

    }

    private fun requestChangeCompanyNameDialog() {
        // A null sheet and one no longer added both pass, so a new sheet is only created when none
        // is showing.
        if (requestCompanyNameDialog?.isAdded != true) {
            // The sheet gets the current company name, and its action opens the secretary message
            // screen with the account and the text "COMPANY_WELCOME_TEXT".
            activity?.supportFragmentManager?.let { fragManager ->

                requestCompanyNameDialog = ModalBottomSheet(binding.stepContent.companyChip.text.toString(), {
                    startActivity(
                        MessageToSecretaryActivity.newIntent(
                            requireContext(), account,
                            "COMPANY_WELCOME_TEXT"
                        )
                    )
                })

                // Shown on the activity's fragment manager under the tag "ModalBottomSheet".
                requestCompanyNameDialog?.show(fragManager, "ModalBottomSheet")
            }
        }
    }

    /**
     * Geocodes a free-text address to the first match's coordinates, or returns null when there is
     * no match or the geocoder throws an IOException. The call is synchronous on the calling
     * thread; onCustomerDataLoaded and the map click handler call it directly.
     */
    fun getLocationFromAddress(strAddress: String?): LatLng? {

        val coder = Geocoder(requireContext())
        val address: List<Address>?

        try {

            // A null argument is sent as the text "null"; at most one result is requested.
            address = coder.getFromLocationName(strAddress.toString(), 1)

            if (address.isNullOrEmpty()) return null

            val location: Address = address[0]

            return LatLng(location.latitude, location.longitude)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Registered as a property initializer, while the fragment is constructed, because
     * activity-result launchers must be registered before the fragment is created. On RESULT_OK it
     * copies the picked address into the fields and moves the marker to the picked point.
     */
    private val requestMapCompany: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                Log.d("Map", result.data.toString())

                val mapName = result.data?.getStringExtra("map_name")
                val mapStreet = result.data?.getStringExtra("map_street")
                val mapCity = result.data?.getStringExtra("map_city")
                val mapCountry = result.data?.getStringExtra("map_country")
                val mapZip = result.data?.getStringExtra("map_zip")
                // getDoubleExtra falls back to 0.0 when a key is missing, so these are null only
                // when the result carries no intent at all.
                val mapLat = result.data?.getDoubleExtra("map_lat", 0.0)
                val mapLng = result.data?.getDoubleExtra("map_lng", 0.0)


                Log.d("Address", "$mapName $mapStreet, $mapCity, $mapCountry, $mapZip, $mapLat, $mapLng")
                view?.clearFocus()
                view?.hideKeyboard()

                if (mapLat == null || mapLng == null) return@registerForActivityResult

                // A street equal to "Marked Location" is not copied into the street field; the
                // other fields are still filled.
                if (mapStreet != null && mapStreet != "Marked Location") {
                    binding.stepContent.streetInputLayout.text = mapStreet
                    binding.stepContent.streetInputLayout.setCanShowDropdown(false)
                }

                mapCity?.let {
                    // Setting the city and zip fires their watchers, which update the save state
                    // against the loaded customer.
                    binding.stepContent.cityDropdown.setText(it)
                }

                mapCountry?.let {
                    // The country name from the map is turned back into a code through
                    // getCountryCode before the picker is set.
                    binding.stepContent.ccp.setCountryForNameCode(getCountryCode(it))
                }

                mapZip?.let {
                    binding.stepContent.zipInputText.setText(it)
                }

                // Tapping the map afterwards reopens the search at the picked point, not at the
                // tapped one.
                setMapLocation(LatLng(mapLat, mapLng), object :
                    AboutYourCompanyViewHolder.CompanyInformation.OnMapReadyCallback {
                    override fun onMapClick(clickPointLatLng: LatLng) {
                        lunchMapActivityCompany(
                            binding.stepContent.companyChip.text.toString(),
                            LatLng(mapLat, mapLng)
                        )
                    }
                })
                val bundle = Bundle()
                bundle.putString("username", account.username)

                AnalyticsHelper.trackEvent(
                    "company_information_use_map",
                    bundle
                )
            }
        }

    /**
     * Opens MapsActivity with the name and coordinates as extras; its result comes back through
     * requestMapCompany.
     */
    internal fun lunchMapActivityCompany(locationName: String?, latLng: LatLng) {

        val intent = Intent(requireContext(), MapsActivity::class.java)
        intent.putExtra("map_name", locationName)
        intent.putExtra("map_lat", latLng.latitude)
        intent.putExtra("map_lng", latLng.longitude)
        requestMapCompany.launch(intent)

    }

    /**
     * Fills every field from the customer, resolves the legal-form description, reloads city
     * suggestions and places the map marker. this.customer is assigned before the fields are set,
     * so the watchers firing during filling compare against the new data; save is disabled again
     * at the end anyway. A null customer only clears the baseline and fills nothing.
     */
    override fun onCustomerDataLoaded(isUpdated: Boolean, customer: Customer?) {

        // Only a customer coming back from a save clears the unsaved flag; a plain load leaves it
        // as it was.
        if (isUpdated) hasChanged = false
        
        this.customer = customer

        customer?.let {
            binding.stepContent.companyChip.text = it.companyName

            // Get legal form description
            val legalFormDescription =
                legalFormAdapter?.filteredLegalForms
                    ?.firstOrNull { form -> form.code == customer?.legalForm }?.description

            binding.stepContent.companyTypeDropdown.setText(
                legalFormDescription
            )

            binding.stepContent.streetInputLayout.text =
                it.contractAddress?.street.orEmpty()
            binding.stepContent.streetInputLayout.setCanShowDropdown(false)

            // Check if country code is provided else default to Germany "de"
            val defaultCountryCode = it.contractAddress?.countryCode ?: "de"
            binding.stepContent.ccp.setCountryForNameCode(defaultCountryCode)

            binding.stepContent.cityDropdown.setText(it.contractAddress?.city)


            // An empty stored zip leaves whatever the zip field already holds.
            if (!it.contractAddress?.zipCode.isNullOrEmpty()) {
                // Set zip content
                binding.stepContent.zipInputText.setText(it.contractAddress?.zipCode.orEmpty())
            }


            binding.stepContent.emailInputText.setText(
                it.contractAddress?.email ?: account.email
            )


            // Shows the stored phone number, else the mobile number; the phone watcher still
            // compares with phoneNumber only.
            binding.stepContent.autoCompletePhoneNumber.setTextNumberWithCountryCode(
                (it.contractAddress?.phoneNumber ?: it.contractAddress?.mobileNumber).orEmpty()
            )

            // City suggestions are fetched for the country just selected from the stored code.
            getData(binding.stepContent.cityDropdown, binding.stepContent.ccp.selectedCountryName)

            val locationName =
                binding.stepContent.companyChip.text.toString()

            val street: String =
                binding.stepContent.streetInputLayout.text.toString()

            val city: String =
                binding.stepContent.cityDropdown.text.toString()

            val country: String =
                binding.stepContent.ccp.selectedCountryName

            val zip: String =
                binding.stepContent.zipInputText.text.toString()

            // Tries the full address first, for example "Name, Street 1, City, Country, 12345",
            // then city and country alone; when both find nothing the map is left as it was.
            var location: LatLng? = getLocationFromAddress(
                "$locationName, $street, $city, $country, $zip")

            if (location == null) {
                val cityLL: String = binding.stepContent.cityDropdown.text.toString()

                val countryLL: String = binding.stepContent.ccp.selectedCountryName

                location = getLocationFromAddress("$cityLL, $countryLL")
            }

            if (location != null) {
                setMapLocation(location, object :
                    AboutYourCompanyViewHolder.CompanyInformation.OnMapReadyCallback {
                    override fun onMapClick(clickPointLatLng: LatLng) {
                        // The address is geocoded again from the current field values when the map
                        // is tapped, so edits made since loading are used; the tapped point is the
                        // last fallback.
                        var clickLocation: LatLng? = getLocationFromAddress(
                            "${binding.stepContent.companyChip.text}, " +
                                    "${binding.stepContent.streetInputLayout.text}, " +
                                    "${binding.stepContent.cityDropdown.text}, " +
                                    "${binding.stepContent.ccp.selectedCountryName}, " +
                                    "${binding.stepContent.zipInputText.text}"
                        )

                        if (clickLocation == null) {
                            clickLocation = getLocationFromAddress(
                                "${binding.stepContent.cityDropdown.text}, " +
                                        binding.stepContent.ccp.selectedCountryName
                            )
                        }

                        lunchMapActivityCompany(
                            binding.stepContent.companyChip.text.toString(),
                            clickLocation ?: clickPointLatLng
                        )
                    }
                })
            }

            // Every setText above fired its watcher; disabling here leaves a freshly loaded form
            // unsaveable until the next edit.
            binding.stepContent.saveBtn.isEnabled = false
        }

    }

    override fun onCompanyInformationLoaded(companyInformation: CompanyInformation?) {
        // Stored before the director field is set, so its watcher compares against this record.
        this.companyInformation = companyInformation

        binding.stepContent.directorInputText.setText(
            companyInformation?.attorney ?: "${account.firstName} ${account.lastName}"
        )
    }

    /**
     * Builds the dropdown list: forms grouped by group, groups in their natural key order, each
     * group introduced by a header entry and followed by its forms sorted by description. For
     * example, groups B and A become header A with id 1111, A's forms, header B with id 1112, B's
     * forms.
     */
    override fun onLegalFormsLoaded(list: List<LegalForm>) {
        val resultList = mutableListOf<LegalForm>()

        val groupBy = list.groupBy { it.group }
        Log.d("legal", groupBy.keys.toString())

        // TreeMap orders the groups by key; groupBy alone keeps first-seen order.
        val sortedGroupBy = TreeMap(groupBy)
        Log.d("legal", sortedGroupBy.keys.toString())

        sortedGroupBy.keys.forEachIndexed { index, group ->
            // Group header entry followed by the group's legal forms
            resultList.add(LegalForm(id = index + 1111, group = group))

            sortedGroupBy[group]?.let {
                // Within a group, forms with a null description sort first.
                resultList.addAll(it.sortedBy { form -> form.description })
            }
        }


        Log.d("legal", resultList.toString())

        // Needed when customer data arrived before the legal forms; onCustomerDataLoaded could not
        // resolve the description then.
        // Description lookups across the screen read the filtered list, so it is set before the
        // dropdown text and before the adapter is refreshed.
        legalFormAdapter?.filteredLegalForms = resultList
        binding.stepContent.companyTypeDropdown.setText(
            resultList.firstOrNull { it.code == customer?.legalForm }?.description
        )

        legalFormAdapter?.allLegalForm = (resultList)
        // Both lists are in place before the adapter is told to redraw.
        legalFormAdapter?.notifyDataSetChanged()
    }
}

package th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import de.miverix.android.R
import de.miverix.android.common.ext.hideKeyboard
import de.miverix.android.databinding.BottomSheetLocationSelectNewMainBinding
import de.miverix.android.databinding.FragmentAddEditLocationInformationBinding
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.onboarding.views.aboutyourcompany.models.AboutYourCompanyModel
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.adapter.AddEditLocationAdapter
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.adapter.BottomSheetChooseMainAdaptor
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.adapter.CompanyImageAdapter
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.mapsearch.MapsActivity
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.AddEditLocationModel
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.ChooseNewMainModel
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.CompanyImageModel
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.LocationImageFile
import th.co.velravo.rest.client.utils.makeToast
import th.co.velravo.rest.model.customer.Customer
import th.co.velravo.rest.model.customer.companylocotion.CompanyLocation
import th.co.velravo.rest.model.onboarding.OnboardingCities
import th.co.velravo.rest.model.onboarding.OnboardingCitiesRequestBody
import th.co.velravo.rest.service.onboarding.OnboardingAssistantService
import java.io.File

/**
 * Form for adding ("add_location") or editing ("edit_location") one company location. The
 * sections (address, directions, mailbox, contact, office hours) are rows of
 * AddEditLocationAdapter; name, main-location checkbox and photos sit in this fragment's layout.
 * AddEditLocationInformationActivity fills the mode and the location facts before the view exists.
 */
class AddEditLocationInformationFragment : BaseFragment(), AddEditLocationInformationContract.View,
    AddEditLocationAdapter.AddEditAdapterActionListener {

    private lateinit var binding: FragmentAddEditLocationInformationBinding
    override var presenter: AddEditLocationInformationContract.Presenter? = null
    override var companyLocationId: Int? = null
    override var mode: String = "add_location"
    override var companyLocations: List<CompanyLocation> = listOf()
    override var isHasBefore: Boolean = false
    override var isHasOne: Boolean = false
    override var mainCompanyLocationId: Int? = null
    override var fromOBA: Boolean = false

    var adapter: AddEditLocationAdapter? = null
    private var imageAdapter: CompanyImageAdapter? = null
    private var companyLocation: CompanyLocation? = null
    private var snackBar: Snackbar? = null

    /**
     * Photos picked on this screen and not yet sent. They go with the next create or update.
     */
    val locationImageFileList: ArrayList<LocationImageFile> = arrayListOf()

    private val requestPickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        val context = context ?: return@registerForActivityResult
        uri ?: return@registerForActivityResult
        val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: return@registerForActivityResult
        val timeStamp = System.currentTimeMillis()
        val file = File(context.cacheDir, "location_image_$timeStamp.jpg")
        file.writeBytes(bytes)
        locationImageFileList.add(LocationImageFile("location_image_$timeStamp", file))
        imageAdapter?.addData(CompanyImageModel(null, "location_image_$timeStamp", bytes, file.path))
        updateSaveState()
    }

    private val requestMapLocation = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        val data = result.data ?: return@registerForActivityResult
        val mapStreet = data.getStringExtra(MapsActivity.MAP_STREET)
        view?.hideKeyboard()
        adapter?.apply {
            // As on the company information screen, the "Marked Location" label is no street.
            if (mapStreet != null && mapStreet != "Marked Location") {
                locationStreetInputLayout?.text = mapStreet
                locationStreetInputLayout?.setCanShowDropdown(false)
            }
            data.getStringExtra(MapsActivity.MAP_CITY)?.let { cityDropdown?.setText(it) }
            data.getStringExtra(MapsActivity.MAP_COUNTRY)?.let { ccp?.setCountryForNameCode(getCountryCode(it)) }
            data.getStringExtra(MapsActivity.MAP_ZIP)?.let { zipInputText?.setText(it) }
            holderAddress?.setMapLocation(
                LatLng(data.getDoubleExtra(MapsActivity.MAP_LAT, 0.0), data.getDoubleExtra(MapsActivity.MAP_LNG, 0.0)),
                LocationMapClickCallback(this@AddEditLocationInformationFragment)
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAddEditLocationInformationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAdapter()
        initListener()
        binding.deleteLocation.visibility = if (mode == "edit_location") View.VISIBLE else View.GONE
        binding.saveButton.isEnabled = false
        presenter?.getCustomerData(account.userAccountId, account.customerId, false)
        presenter?.getCompanyLocations(companyLocationId?.takeIf { mode == "edit_location" }, account, false)
    }

    private fun initAdapter() {
        val models = listOf(
            AddEditLocationModel().apply { viewType = AddEditLocationAdapter.ADD_EDIT_ADDRESS; isActive = true },
            AddEditLocationModel().apply { viewType = AddEditLocationAdapter.ADD_EDIT_DIRECTION },
            AddEditLocationModel().apply { viewType = AddEditLocationAdapter.ADD_EDIT_MAILBOX },
            AddEditLocationModel().apply { viewType = AddEditLocationAdapter.ADD_EDIT_CONTACT },
            AddEditLocationModel().apply { viewType = AddEditLocationAdapter.ADD_EDIT_OFFICE_HOUR }
        )
        adapter = AddEditLocationAdapter(requireActivity(), requireContext(), account, isHasBefore, isHasOne, mode,
            childFragmentManager, models).apply {
            actionListener = this@AddEditLocationInformationFragment
            fromOBA = this@AddEditLocationInformationFragment.fromOBA
            // The name and the main checkbox are this fragment's views; the adapter fills and
            // watches them when the address section binds.
            locationNameInputLayout = binding.locationNameInputLayout
            locationNameInputText = binding.locationNameInputText
            layoutCheckboxMakeMain = binding.layoutCheckboxMakeMain
            checkboxMakeMain = binding.checkboxMakeMain
        }
        binding.recycleView.adapter = adapter
        binding.recycleView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.recycleView.isNestedScrollingEnabled = false

        imageAdapter = CompanyImageAdapter(object : CompanyImageAdapter.CompanyImageActionListener {
            override fun onClickAddPhoto() {
                requestPickImage.launch("image/*")
            }

            override fun onClickCompanyImage(data: List<CompanyImageModel>, position: Int) {}

            override fun onRemovePhoto(companyImage: CompanyImageModel) {
                removeImage(companyImage)
            }

            override fun getLocalCompanyImage(companyImage: CompanyImageModel, callBack: (CompanyImageModel) -> Unit) {}
        }, true).apply {
            updateData(listOf(CompanyImageModel(null, "add_layout", ByteArray(0), null)))
        }
        binding.imageRecyclerView.adapter = imageAdapter
        binding.imageRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.imageRecyclerView.isNestedScrollingEnabled = false
    }

    private fun initListener() {
        binding.addPhotoBtn.setOnClickListener { requestPickImage.launch("image/*") }
        binding.btnUploadImage.setOnClickListener { requestPickImage.launch("image/*") }
        binding.cancelButton.setOnClickListener {
            if (canAbortEditing()) activity?.finish() else confirmationExitDialog()
        }
        binding.saveButton.setOnClickListener { saveLocation() }
        binding.deleteLocation.setOnClickListener { deleteLocation() }
    }

    /**
     * A photo already on the server is deleted there at once; a photo picked on this screen is
     * only dropped from the files still to send.
     */
    private fun removeImage(companyImage: CompanyImageModel) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.delete_image)
            .setMessage(R.string.are_you_sure_delete_company_image)
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .setPositiveButton(R.string.delete) { _, _ ->
                val locationId = companyLocation?.id
                val imageId = companyImage.id
                if (imageId != null && locationId != null) {
                    presenter?.deleteLocationImage(account, locationId, imageId)
                } else {
                    locationImageFileList.removeAll { it.name == companyImage.name }
                }
                imageAdapter?.removeData(companyImage)
                updateSaveState()
            }
            .show()
    }

    private fun deleteLocation() {
        val locationId = companyLocation?.id ?: return
        val others = companyLocations.filter { it.id != null && it.id != locationId }
        if (companyLocation?.headquarter == true && others.isNotEmpty()) {
            // The main location goes only together with the choice of the next main one.
            val sheet = BottomSheetDialog(requireContext())
            val sheetBinding = BottomSheetLocationSelectNewMainBinding.inflate(layoutInflater)
            val choices = others.mapIndexed { index, it -> ChooseNewMainModel(it.id!!, it.name ?: "", index == 0) }
            sheetBinding.recyclerView.adapter = BottomSheetChooseMainAdaptor(requireContext(), choices)
            sheetBinding.recyclerView.layoutManager = LinearLayoutManager(context)
            sheetBinding.deleteLocation.setOnClickListener {
                sheet.dismiss()
                presenter?.deleteCompanyLocation(account, locationId,
                    ChooseNewMainAction(choices.find { it.isSelect }, this))
            }
            sheet.setContentView(sheetBinding.root)
            sheet.show()
        } else {
            MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.location_delete_confirmation)
                .setNegativeButton(R.string.cancel) { _, _ -> }
                .setPositiveButton(R.string.delete) { _, _ ->
                    presenter?.deleteCompanyLocation(account, locationId, InitListenerFinishAction(this))
                }
                .show()
        }
    }

    /**
     * Name, street, city and zip are required; each empty one shows its error.
     */
    private fun checkCanSave(): Boolean {
        val required = getString(R.string.free_trial_error_required_field)
        var canSave = true
        binding.locationNameInputLayout.error = if (binding.locationNameInputText.text.isNullOrEmpty()) required.also { canSave = false } else null
        adapter?.apply {
            locationStreetInputLayout?.setError(if (locationStreetInputLayout?.text.isNullOrEmpty()) required.also { canSave = false } else null)
            cityInputLayout?.error = if (cityDropdown?.text.isNullOrEmpty()) required.also { canSave = false } else null
            zipInputLayout?.error = if (zipInputText?.text.isNullOrEmpty()) required.also { canSave = false } else null
        }
        return canSave
    }

    private fun saveLocation() {
        val adapter = adapter ?: return
        if (!checkCanSave()) {
            adapter.models[0].isActive = true
            adapter.notifyItemChanged(0)
            return
        }
        val request = CompanyLocation(companyLocation?.customerId ?: account.customerId).apply {
            id = companyLocation?.id
            name = binding.locationNameInputText.text.toString()
            headquarter = binding.checkboxMakeMain.isChecked
            address = adapter.locationStreetInputLayout?.text
            addressAdditional = adapter.locationAdditionalStreetInputText?.text?.toString()
            country = adapter.ccp?.selectedCountryName
            city = adapter.cityDropdown?.text?.toString()
            zip = adapter.zipInputText?.text?.toString()
            federalState = adapter.stateInputText?.text?.toString()
            commune = adapter.communeInputText?.text?.toString()
            district = adapter.districtNameInputText?.text?.toString()
            googleMapURL = adapter.directionGoogleMapInputText?.text?.toString() ?: companyLocation?.googleMapURL
            nearestCity = adapter.directionNearCityInputText?.text?.toString() ?: companyLocation?.nearestCity
            directions = adapter.directionInputText?.text?.toString() ?: companyLocation?.directions
            lockbox = adapter.mailboxInputText?.text?.toString() ?: companyLocation?.lockbox
            lockboxMainAdress = adapter.mailboxCheckbox?.isChecked ?: companyLocation?.lockboxMainAdress
            lockboxCity = adapter.mailboxCityDropdown?.text?.toString() ?: companyLocation?.lockboxCity
            lockboxZip = adapter.mailboxZipInputText?.text?.toString() ?: companyLocation?.lockboxZip
            packageDeliveryTo = adapter.mailboxDeliverInputText?.text?.toString() ?: companyLocation?.packageDeliveryTo
            telephone1 = adapter.activePhone1AutoCompletePhoneNumber?.getFullNumber() ?: companyLocation?.telephone1
            telephone1ForwardToMiverix = adapter.contactPhone1CheckboxForward?.isChecked ?: companyLocation?.telephone1ForwardToMiverix
            telephone2 = adapter.activePhone2AutoCompletePhoneNumber?.getFullNumber() ?: companyLocation?.telephone2
            telephone2ForwardToMiverix = adapter.contactPhone2CheckboxForward?.isChecked ?: companyLocation?.telephone2ForwardToMiverix
            mobile = adapter.contactMobileAutoCompletePhoneNumber?.getFullNumber() ?: companyLocation?.mobile
            fax = adapter.contactFaxAutoCompletePhoneNumber?.getFullNumber() ?: companyLocation?.fax
            email = adapter.contactEmailInputText?.text?.toString() ?: companyLocation?.email
            sundayBusinessHours = companyLocation?.sundayBusinessHours
            mondayBusinessHours = companyLocation?.mondayBusinessHours
            tuesdayBusinessHours = companyLocation?.tuesdayBusinessHours
            wednesdayBusinessHours = companyLocation?.wednesdayBusinessHours
            thursdayBusinessHours = companyLocation?.thursdayBusinessHours
            fridayBusinessHours = companyLocation?.fridayBusinessHours
            saturdayBusinessHours = companyLocation?.saturdayBusinessHours
            // Day codes run from 1 (Sunday) to 7 (Saturday).
            adapter.officeHoursOfDay.forEach {
                when (it.day) {
                    1 -> sundayBusinessHours = it.time
                    2 -> mondayBusinessHours = it.time
                    3 -> tuesdayBusinessHours = it.time
                    4 -> wednesdayBusinessHours = it.time
                    5 -> thursdayBusinessHours = it.time
                    6 -> fridayBusinessHours = it.time
                    7 -> saturdayBusinessHours = it.time
                }
            }
            // Images already on the server; the placeholder and new files are not among them.
            images = companyLocation?.images ?: emptyList()
        }
        val save = if (mode == "add_location") CreateLocationAction(this, request) else UpdateLocationAction(this, request)
        val oldMainId = mainCompanyLocationId
        setLoadingIndicator(true)
        if (request.headquarter == true && oldMainId != null && oldMainId != request.id) {
            // As on the location list, the old main is cleared first so there are never two.
            presenter?.updateMainLocation(account, CompanyLocation().apply { id = oldMainId; headquarter = false }, save)
        } else {
            save()
        }
    }

    fun lunchMapActivity(locationName: String?, latLng: LatLng) {
        val intent = Intent(requireContext(), MapsActivity::class.java)
        intent.putExtra(MapsActivity.MAP_NAME, locationName)
        intent.putExtra(MapsActivity.MAP_LAT, latLng.latitude)
        intent.putExtra(MapsActivity.MAP_LNG, latLng.longitude)
        requestMapLocation.launch(intent)
    }

    private fun getData(autoCompleteTextView: AutoCompleteTextView, countryName: String) {
        // Skips the request when there is no view, since the response writes into a view.
        if (view == null) return
        val countryClient = Retrofit.Builder()
            .baseUrl(getString(R.string.cities_api_base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(OnboardingAssistantService::class.java)
        val body = JSONObject(Gson().toJson(OnboardingCitiesRequestBody(countryName))).toString()
        countryClient.getCities(body.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
            .enqueue(object : Callback<OnboardingCities> {
                override fun onResponse(call: Call<OnboardingCities>, response: Response<OnboardingCities>) {
                    // handed to the field on its own thread, where the list's filter is made (an answer on Retrofit's
                    // callback thread left the field with the list but no filter: its dropdown failed to open)
                    response.body()?.let {
                        autoCompleteTextView.post {
                            autoCompleteTextView.setAdapter(ArrayAdapter(context ?: return@post, android.R.layout.simple_list_item_1, it.data))
                        }
                    }
                }

                // On failure the city field keeps its previous suggestions.
                override fun onFailure(call: Call<OnboardingCities>, t: Throwable) {}
            })
    }

    // region AddEditAdapterActionListener
    override fun updateSaveState() {
        binding.saveButton.isEnabled = adapter?.hasChanged == true || locationImageFileList.isNotEmpty()
    }

    override fun startMapActivity(locationName: String, latLng: LatLng?) {
        lunchMapActivity(binding.locationNameInputText.text?.toString(), latLng ?: LatLng(0.0, 0.0))
    }

    override fun expandStep(step: Int) {
        binding.recycleView.clearFocus()
        adapter?.models?.let {
            it[step].isActive = !it[step].isActive
            adapter?.notifyItemChanged(step)
        }
    }

    override fun getCity(countryName: String) {
        adapter?.cityDropdown?.let { getData(it, countryName) }
    }

    override fun getCityForMailbox(autoCompleteTextView: AutoCompleteTextView, countryName: String) {
        getData(autoCompleteTextView, countryName)
    }

    override fun generateShortLink(latLng: LatLng) {
        // The map link field is hidden on this form and keeps the stored link; no short link is
        // requested.
    }
    // endregion

    // region AddEditLocationInformationContract.View
    override fun setLoadingIndicator(active: Boolean) {
        view ?: return
        binding.progressIndicator.visibility = if (active) View.VISIBLE else View.GONE
        binding.saveButton.isEnabled = !active && (adapter?.hasChanged == true || locationImageFileList.isNotEmpty())
    }

    override fun showMessage(message: String) {
        setLoadingIndicator(false)
        activity?.makeToast(message)
    }

    override fun showSnackBar(messageId: Int) {
        view?.run {
            snackBar?.dismiss()
            snackBar = Snackbar.make(this, messageId, Snackbar.LENGTH_LONG)
            snackBar?.show()
        }
    }

    override fun onCustomerDataLoaded(isUpdated: Boolean, customer: Customer) {
        adapter?.customer = customer
        adapter?.notifyDataSetChanged()
    }

    /**
     * isUpdate true answers a create or update: the location is saved and the screen closes. A
     * load (false) fills the form; a null location leaves it empty for a new one.
     */
    override fun onCompanyLocationLoaded(isUpdate: Boolean, companyLocation: CompanyLocation?) {
        if (isUpdate) {
            setLoadingIndicator(false)
            adapter?.hasChanged = false
            locationImageFileList.clear()
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
            return
        }
        this.companyLocation = companyLocation
        adapter?.companyLocation = companyLocation
        adapter?.companyLocations = companyLocations
        adapter?.canChangeHQ = isHasBefore
        adapter?.notifyDataSetChanged()
        companyLocation?.images?.let { images ->
            val locationId = companyLocation.id ?: return@let
            images.forEach { image ->
                presenter?.getCompanyImage(account, locationId, image) { imageAdapter?.addData(it) }
            }
        }
        Log.d("Location", "loaded ${companyLocation?.id}")
    }

    override fun onAboutYourCompanyLoaded(isUpdate: Boolean, position: Int, aboutYourCompanyModel: AboutYourCompanyModel) {
        // This screen asks the presenter for no about-your-company data; nothing to show.
    }
    // endregion

    fun canAbortEditing(): Boolean = adapter?.hasChanged != true && locationImageFileList.isEmpty()

    fun confirmationExitDialog() {
        view?.hideKeyboard()
        // As on the location list: the positive button, labelled cancel, only closes the dialog;
        // ok drops the changes and closes the screen.
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(getString(R.string.confirmation_unsaved_changes_text))
            .setCancelable(false)
            .setPositiveButton(R.string.cancel) { _, _ -> }
            .setNegativeButton(R.string.ok) { _, _ -> activity?.finish() }
            .show()
    }

    companion object {
        fun newInstance(): AddEditLocationInformationFragment {
            return AddEditLocationInformationFragment()
        }
    }
}

package th.co.velravo.rest.client.onboarding.views.aboutyourcompany

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import de.miverix.android.R
import de.miverix.android.common.ext.hideKeyboard
import de.miverix.android.databinding.BottomSheetCameraObaAboutYourCompanyBinding
import de.miverix.android.databinding.FragmentOnBoardingAboutYourCompanyBinding
import java.io.ByteArrayOutputStream
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.component.RefreshableFragment
import th.co.velravo.rest.client.customclass.MaterialProgressButton
import th.co.velravo.rest.client.onboarding.views.aboutyourcompany.adapter.AboutYourCompanyAdapter
import th.co.velravo.rest.client.onboarding.views.aboutyourcompany.adapter.AboutYourCompanyModel
import th.co.velravo.rest.client.onboarding.views.aboutyourcompany.adapter.CompanyInformationBindCallback
import th.co.velravo.rest.client.onboarding.views.aboutyourcompany.comapanylogo.CompanyLogoActivity
import th.co.velravo.rest.client.onboarding.views.setupwizard.OnboardingAssistantSetupWizardFragment.OnBoardingSetupWizardActionListener
import th.co.velravo.rest.client.settings.greeting.ModalBottomSheet
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.AddEditLocationInformationActivity
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.mapsearch.MapsActivity
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.CompanyImageModel
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.LocationImageFile
import th.co.velravo.rest.client.utils.makeToast
import th.co.velravo.rest.model.customer.Customer
import th.co.velravo.rest.model.customer.companylocotion.CompanyImage
import th.co.velravo.rest.model.customer.companylocotion.CompanyLocation
import th.co.velravo.rest.model.localization.LegalForm
import th.co.velravo.rest.model.onboarding.CompanyInformation
import th.co.velravo.rest.model.onboarding.Industry
import th.co.velravo.rest.model.onboarding.OnboardingCities
import th.co.velravo.rest.model.onboarding.OnboardingCitiesRequestBody
import th.co.velravo.rest.model.onboarding.OnboardingModule
import th.co.velravo.rest.service.onboarding.OnboardingAssistantService

/**
 * Wizard page of the module OAM_ABOUT_YOUR_COMPANY: secretary cheat sheet (mission, website,
 * industry, business purpose, logo), business terminology, company information (contract address)
 * and the company's locations, one stepper row each. The row callbacks of this package
 * (Update*Callback, ShowCompleteBgCallback, ...) carry on from the presenter's results.
 */
class AboutYourCompanyFragment(
    onboardingModule: OnboardingModule?,
    private val listener: OnBoardingSetupWizardActionListener
) : BaseFragment(), AboutYourCompanyContract.View, RefreshableFragment {
    // The fragment manager rebuilds a shown page with this constructor after recreation. The pager
    // drops it and builds the page anew with its module, listener and presenter.
    constructor() : this(null, OnBoardingSetupWizardActionListener.NONE)

    override var presenter: AboutYourCompanyContract.Presenter? = null

    var adapter: AboutYourCompanyAdapter? = null

    var companyLocations: List<CompanyLocation>? = null

    var onboardingModule: OnboardingModule? = onboardingModule
        set(value) {
            field = value
            if (value != null) adapter?.onboardingModule = value
            refresh()
        }

    private lateinit var binding: FragmentOnBoardingAboutYourCompanyBinding

    /** Whether the picked image is the company logo (true) or a location image (false). */
    private var pickingLogo = true

    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri ?: return@registerForActivityResult
        requireContext().contentResolver.openInputStream(uri)?.use { onImagePicked(it.readBytes()) }
    }

    private val takePhoto = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        bitmap ?: return@registerForActivityResult
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
        onImagePicked(out.toByteArray())
    }

    private val requestMapLocation = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        mapResult(result.resultCode, result.data) { name, street, city, country, zip, latLng ->
            adapter?.setMapLocation(name, street, city, country, zip, latLng)
        }
    }

    private val requestMapCompany = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        mapResult(result.resultCode, result.data) { name, street, city, country, zip, latLng ->
            adapter?.setMapCompany(name, street, city, country, zip, latLng)
        }
    }

    private val requestAddEditLocation = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) MakeMainLocationRefreshCallback(this).invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentOnBoardingAboutYourCompanyBinding.inflate(layoutInflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        presenter?.getLocalData()
        presenter?.getCompanyInfo(account, true)
        presenter?.getIndustries(account)
        presenter?.getLegalForms(true, account)
        presenter?.getCustomer(account, true)
        presenter?.getCompanyLocations(true, account, false)
    }

    override fun onResume() {
        super.onResume()
        listener.setTextTitle(getString(R.string.about_company))
    }

    private fun initRecyclerView() {
        val module = onboardingModule ?: return
        val models = STEPS.map { (viewType, _) -> AboutYourCompanyModel().apply { this.viewType = viewType } }.toMutableList()
        markDone(models)
        (models.firstOrNull { !it.isDone } ?: models.first()).isActive = true
        adapter = AboutYourCompanyAdapter(requireActivity(), requireContext(), childFragmentManager, account, models, module).also {
            it.actionListener = actionListener
            binding.recycleView.adapter = it
            binding.recycleView.layoutManager = LinearLayoutManager(activity)
            binding.recycleView.isNestedScrollingEnabled = false
        }
    }

    /** Marks the rows whose sub-module is COMPLETED as done. */
    private fun markDone(models: List<AboutYourCompanyModel>) {
        models.forEach { model ->
            model.isDone = onboardingModule?.modules?.find { it.name == STEPS[model.viewType] }?.status == "COMPLETED"
        }
    }

    override fun refresh() {
        view ?: return
        adapter?.let { markDone(it.models); it.notifyDataSetChanged() }
    }

    /** Leaves exactly the given step open. */
    fun expandStep(step: Int) {
        view?.hideKeyboard()
        adapter?.models?.let { models ->
            models.forEachIndexed { index, model -> model.isActive = step == index }
            (binding.recycleView.layoutManager as LinearLayoutManager?)?.scrollToPositionWithOffset(step, 0)
            adapter?.notifyDataSetChanged()
        }
    }

    /** Reports the row's sub-module as completed to the wizard. */
    fun updateStatusModule(viewType: Int) {
        onboardingModule?.modules?.find { it.name == STEPS[viewType] }?.id?.let {
            listener.nextStep(it, true, false, false)
            adapter?.notifyDataSetChanged()
        }
    }

    /** The terminology was saved empty: its sub-module stays open. */
    fun updateBusinessTerminologyIncomplete() {
        val viewType = AboutYourCompanyAdapter.BUSINESS_TERMINOLOGY
        adapter?.models?.forEach { if (it.viewType == viewType) it.isDone = false }
        onboardingModule?.modules?.find { it.name == STEPS[viewType] }?.id?.let {
            listener.nextStep(it, false, false, false)
        }
        adapter?.notifyDataSetChanged()
    }

    private fun onImagePicked(image: ByteArray) {
        val file = File(requireContext().cacheDir, "${if (pickingLogo) "company_logo" else "location_image"}_${System.currentTimeMillis()}.jpg")
        file.writeBytes(image)
        if (pickingLogo) adapter?.updateLogos(file, image) else adapter?.updateImage(file, image)
    }

    /** Gallery, camera, and for a logo that is set: view it or remove it. */
    private fun showSelectingSourceDialog(isLogo: Boolean) {
        pickingLogo = isLogo
        val dialog = BottomSheetDialog(requireContext())
        val sheet = BottomSheetCameraObaAboutYourCompanyBinding.inflate(layoutInflater)
        val logo = adapter?.newImage ?: adapter?.oldImage
        val logoId = adapter?.companyInformation?.logo?.id
        sheet.llViewPhoto.visibility = if (isLogo && logo != null) View.VISIBLE else View.GONE
        sheet.llRemovePhoto.visibility = if (isLogo && logoId != null) View.VISIBLE else View.GONE
        sheet.llGallery.setOnClickListener { dialog.dismiss(); pickImage.launch("image/*") }
        sheet.llPhoto.setOnClickListener { dialog.dismiss(); takePhoto.launch(null) }
        sheet.llViewPhoto.setOnClickListener {
            dialog.dismiss()
            startActivity(CompanyLogoActivity.newIntent(requireContext(), account, logoId, logo))
        }
        sheet.llRemovePhoto.setOnClickListener {
            dialog.dismiss()
            adapter?.oldImage = null
            adapter?.newImage = null
            logoId?.let { presenter?.deleteLogo(account, it, ShowSelectingSourceDialogCallback(this)) }
        }
        dialog.setContentView(sheet.root)
        dialog.show()
    }

    private fun mapResult(resultCode: Int, data: Intent?, onPicked: (String?, String?, String?, String?, String?, LatLng) -> Unit) {
        if (resultCode != Activity.RESULT_OK || data == null) return
        view?.clearFocus()
        view?.hideKeyboard()
        onPicked(
            data.getStringExtra("map_name"), data.getStringExtra("map_street"), data.getStringExtra("map_city"),
            data.getStringExtra("map_country"), data.getStringExtra("map_zip"),
            LatLng(data.getDoubleExtra("map_lat", 0.0), data.getDoubleExtra("map_lng", 0.0))
        )
    }

    private fun launchMap(name: String, latLng: LatLng, launcher: androidx.activity.result.ActivityResultLauncher<Intent>) {
        val intent = Intent(requireContext(), MapsActivity::class.java)
        intent.putExtra("map_name", name)
        intent.putExtra("map_lat", latLng.latitude)
        intent.putExtra("map_lng", latLng.longitude)
        launcher.launch(intent)
    }

    /** The cities of a country, from the same public list the other address forms use. */
    private fun getCities(countryName: String, onLoaded: (OnboardingCities) -> Unit) {
        if (view == null) return
        val service = Retrofit.Builder()
            .baseUrl(getString(R.string.cities_api_base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(OnboardingAssistantService::class.java)
        val body = Gson().toJson(OnboardingCitiesRequestBody(countryName))
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        service.getCities(body).enqueue(object : Callback<OnboardingCities> {
            override fun onResponse(call: Call<OnboardingCities>, response: Response<OnboardingCities>) {
                // handed to the fields on their own thread, where the list's filter is made (as the location form's lookup)
                response.body()?.let { view?.post { onLoaded(it) } }
            }

            override fun onFailure(call: Call<OnboardingCities>, t: Throwable) {
            }
        })
    }

    private val actionListener = object : AboutYourCompanyAdapter.AboutYourCompanyActionListener {
        override fun onStepperItemClicked(newPosition: Int) {
            expandStep(newPosition)
            listener.updateEnableButton()
        }

        override fun getCompanyImage(imageId: Int, companyImage: CompanyImage, callback: (CompanyImageModel) -> Unit) {
            presenter?.getCompanyImage(account, imageId, companyImage, callback)
        }

        override fun getLogoImage(imageId: Int, callback: (CompanyImageModel) -> Unit) {
            presenter?.getLogo(account, imageId, callback)
        }

        override fun deleteLogoImage(imageId: Int) {
            adapter?.oldImage = null
            adapter?.newImage = null
            presenter?.deleteLogo(account, imageId, DeleteLogoImageCallback(this@AboutYourCompanyFragment))
        }

        override fun onClickAddPhoto(willAllowSelectMultipleImage: Boolean) {
            showSelectingSourceDialog(willAllowSelectMultipleImage)
        }

        override fun getDataForAddEditAdapter(countryCodeName: String?) {
            countryCodeName?.let { getCities(it) { cities -> adapter?.setCitiesAdapter(cities) } }
        }

        override fun launchMapActivity(companyName: String, latLng: LatLng) {
            launchMap(companyName, latLng, requestMapLocation)
        }

        override fun nextMainModule() {
            listener.scrollNextStep()
        }

        override fun createCompanyLocation(addressType: Int, companyID: Int, companyLocation: CompanyLocation, companyImages: List<CompanyImage>, selectedImageFileList: List<LocationImageFile>?, btnLoading: MaterialProgressButton) {
            presenter?.createCompanyLocation(account, companyLocation, companyImages, selectedImageFileList ?: emptyList(), btnLoading,
                CreateCompanyLocationCallback(btnLoading, this@AboutYourCompanyFragment, addressType))
        }

        override fun openAddEditActivity(activityMode: String, companyLocation: CompanyLocation?) {
            val locations = companyLocations.orEmpty()
            requestAddEditLocation.launch(AddEditLocationInformationActivity.newIntent(requireContext(), account, activityMode,
                companyLocation?.id, locations.isNotEmpty(), locations.size == 1, locations.firstOrNull { it.headquarter == true }?.id, true))
        }

        override fun launchMapActivityCompany(companyName: String, latLng: LatLng) {
            launchMap(companyName, latLng, requestMapCompany)
        }

        override fun requestChangeCompanyName(companyName: String) {
            ModalBottomSheet(companyName, RequestChangeCompanyNameCallback(this@AboutYourCompanyFragment))
                .show(childFragmentManager, ModalBottomSheet.TAG)
        }

        override fun updateCompanyInformation(newLocationID: Int, companyID: Int, companyInformation: CompanyInformation, loadingButton: MaterialProgressButton) {
            presenter?.updateCompanyInfo(account, companyInformation, loadingButton,
                UpdateCompanyInformationCallback(this@AboutYourCompanyFragment, loadingButton, newLocationID, companyID))
        }

        override fun getCityData(cityDropdown: AutoCompleteTextView, countryCode: String) {
            getCities(countryCode) { cities ->
                cityDropdown.setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, cities.data))
            }
        }

        override fun onClickMakeMainLocation(newLocationID: Int) {
            MakeMainLocationCallback(this@AboutYourCompanyFragment, newLocationID).invoke()
        }

        override fun generateShortLink(locationDetail: LatLng) {
            // The adapter shows no short link (its setMapShortLink is empty), so none is requested.
        }

        override fun copyTextToClipboard(shortLinkUrl: String) {
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("text", shortLinkUrl))
            activity?.makeToast(getString(R.string.self_setup_copied_success))
        }

        override fun updateAboutYourCompany(newLocationID: Int, companyID: Int, aboutYourCompanyModel: th.co.velravo.rest.client.onboarding.views.aboutyourcompany.models.AboutYourCompanyModel) {
            UpdateAboutYourCompanyCallback(this@AboutYourCompanyFragment, companyID, aboutYourCompanyModel).invoke()
        }

        override fun updateBusinessTerminologyIncomplete(newLocationID: Int, companyID: Int, companyInfo: CompanyInformation, loadingButton: MaterialProgressButton) {
            presenter?.updateCompanyInfo(account, companyInfo, loadingButton,
                UpdateBusinessTerminologyIncompleteCallback(this@AboutYourCompanyFragment, loadingButton, newLocationID, companyID))
        }

        override fun updateCompanyInformationAndCustomer(newLocationID: Int, companyID: Int, companyInfo: CompanyInformation, customer: Customer, loadingButton: MaterialProgressButton) {
            presenter?.updateCompanyInfo(account, companyInfo, loadingButton,
                UpdateCompanyInformationAndCustomerCallback(this@AboutYourCompanyFragment, customer, loadingButton, newLocationID, companyID))
        }

        override fun updateCompanyInformationForNewLogo(newLocationID: Int, companyID: Int, companyInfo: CompanyInformation, logoFile: File, loadingButton: MaterialProgressButton) {
            presenter?.updateCompanyInfo(account, companyInfo, loadingButton,
                UpdateCompanyLogoCallback(this@AboutYourCompanyFragment, logoFile, loadingButton, newLocationID, companyID))
        }

        override fun onBusinessDetailInformationEdit() {
            when (adapter?.models?.firstOrNull { it.isActive }?.viewType) {
                AboutYourCompanyAdapter.SECRETARY_CHEAT_SHEET -> adapter?.secretaryCheatSheet?.setSaveState(true)
                AboutYourCompanyAdapter.COMPANY_INFORMATION -> adapter?.companyInformationView?.setSaveState(true)
                AboutYourCompanyAdapter.LOCATION_INFORMATION -> {
                    adapter?.addLocationAdapter?.hasChanged = true
                    adapter?.setSaveMapEnable()
                }
            }
        }
    }

    override fun onAboutYourCompanyLoaded(isUpdate: Boolean, position: Int, aboutYourCompanyModel: th.co.velravo.rest.client.onboarding.views.aboutyourcompany.models.AboutYourCompanyModel) {
        adapter?.aboutYourCompanyModel = aboutYourCompanyModel
        if (isUpdate) adapter?.notifyItemChanged(position)
    }

    override fun onCompanyInformationLoaded(companyInformation: CompanyInformation) {
        view ?: return
        adapter?.companyInformation = companyInformation
        adapter?.notifyDataSetChanged()
    }

    override fun onLegalFormsLoaded(legalForms: List<LegalForm>) {
        view ?: return
        adapter?.legalFormAdapter?.let {
            it.filteredLegalForms = legalForms.sortedWith(LegalFormDescriptionComparator())
            it.allLegalForm = it.filteredLegalForms
            it.notifyDataSetChanged()
        }
    }

    override fun onIndustriesLoaded(industries: List<Industry>) {
        view ?: return
        adapter?.industryAdapter?.let {
            it.filteredIndustries = industries.sortedWith(IndustryNameComparator())
            it.notifyDataSetChanged()
        }
        adapter?.notifyDataSetChanged()
    }

    override fun onCustomerLoaded(customer: Customer) {
        view ?: return
        val adapter = adapter ?: return
        adapter.customer = customer
        adapter.localPref.getPreference(account.userAccountId, "greeting_company_name_key", "",
            CompanyInformationBindCallback(adapter.companyInformationView, adapter))
        adapter.notifyDataSetChanged()
    }

    override fun onCompanyLocationLoaded(companyLocation: List<CompanyLocation>) {
        view ?: return
        companyLocations = companyLocation
        adapter?.companyLocationList = companyLocation
        adapter?.notifyDataSetChanged()
    }

    override fun showMessage(message: String) {
        if (message.isNotEmpty()) activity?.makeToast(message)
    }

    companion object {
        /** The rows in order, each with its sub-module of OAM_ABOUT_YOUR_COMPANY. */
        private val STEPS = linkedMapOf(
            AboutYourCompanyAdapter.SECRETARY_CHEAT_SHEET to "OAM_SECRETARY_CHEAT_SHEET",
            AboutYourCompanyAdapter.BUSINESS_TERMINOLOGY to "OAM_BUSINESS_TERMINOLOGY",
            AboutYourCompanyAdapter.COMPANY_INFORMATION to "OAM_COMPANY_INFORMATION",
            AboutYourCompanyAdapter.LOCATION_INFORMATION to "OAM_LOCATION_INFORMATION"
        )

        fun newInstance(onboardingModule: OnboardingModule?, listener: OnBoardingSetupWizardActionListener): AboutYourCompanyFragment {
            return AboutYourCompanyFragment(onboardingModule, listener)
        }
    }
}

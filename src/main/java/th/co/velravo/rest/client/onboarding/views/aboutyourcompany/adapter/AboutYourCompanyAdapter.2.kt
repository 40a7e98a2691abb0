package th.co.velravo.rest.client.onboarding.views.aboutyourcompany.adapter

import android.app.Activity
import android.content.Context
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
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import androidx.core.view.get
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.textfield.TextInputEditText
import com.hbb20.CountryCodePicker
import com.tunjid.androidx.core.text.color
import de.miverix.android.R
import de.miverix.android.common.ext.hideKeyboard
import th.co.velravo.rest.client.onboarding.views.aboutyourcompany.adapter.addlocationinformation.AddLocationInformationAdapter
import th.co.velravo.rest.client.onboarding.views.upgradeaccount.AddressAutocomplete
import th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter.LegalFormAdapter
import th.co.velravo.rest.client.settings.businessdetail.IndustryAdapter
import th.co.velravo.rest.client.settings.locationinformation.LocationInformationAdapter
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.adapter.CompanyImageAdapter
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.AddEditLocationModel
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.CompanyImageModel
import th.co.velravo.rest.client.utils.ViewAnimation
import th.co.velravo.rest.model.customer.companylocotion.CompanyImage
import th.co.velravo.rest.model.customer.companylocotion.CompanyLocation
import th.co.velravo.rest.model.localization.LegalForm
import th.co.velravo.rest.model.onboarding.Industry
import th.co.velravo.rest.model.onboarding.OnboardingModule
import th.co.velravo.rest.model.onboarding.Terminology
import th.co.velravo.rest.model.useraccount.UserAccount

class AboutYourCompanyAdapter(
    private val activity: FragmentActivity,
    val context: Context,
    private var childFragmentManager: FragmentManager?,
    val account: UserAccount,
    var models: List<AboutYourCompanyModel>?,
    var onboardingModule: OnboardingModule
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be set before rows are created. The company information row requests its first city
     * list only on its first build, and that call is skipped while this is null.
     */
    var actionListener: AboutYourCompanyActionListener? = null

    //COMPANY LOCATION
    private var companyLocationAdapter: LocationInformationAdapter? = null
    /**
     * Filled on the first build of the location row, falling back to an empty list when
     * aboutYourCompanyModel is null.
     */
    var companyLocations: List<CompanyLocation>? = null
    var addLocationAdapter: AddLocationInformationAdapter? = null

    private var imageAddEditLocationAdapter: CompanyImageAdapter? = null

    private var adapterBusinessTerminology: BusinessTerminologyAdapter? = null

    //COMPANY INFORMATION
    private var legalFormAdapter: LegalFormAdapter? = null
    private var industryAdapter: IndustryAdapter? = null
    /**
     * Holds the most recently built company information row. onCheckSameStep reads the address
     * fields from it, so it is null until that row has been created.
     */
    var companyInformationView: AboutYourCompanyViewHolder.CompanyInformation? = null

    var streetInputLayout: AddressAutocomplete? = null
    var zipInputText: TextInputEditText? = null
    var cityDropdown: AutoCompleteTextView? = null
    var ccp: CountryCodePicker? = null

    //COMPANY LOGO
    private var adapterCompanyLogo: CompanyLogoAdapter? = null

    private var aboutYourCompanyModel: th.co.velravo.rest.client.onboarding.views.aboutyourcompany.models.AboutYourCompanyModel? = null

    //COMMON
    var imageRecyclerView: RecyclerView? = null
    private var recyclerView: RecyclerView? = null
    private var scrollView: NestedScrollView? = null

    /**
     * Points at the most recently built location row.
     */
    var layoutAddEditCompanyLocation: LinearLayout? = null
    private var layoutCompanyLocations: LinearLayout? = null

    interface AboutYourCompanyActionListener {
        fun openAddEditActivity(fragmentType: String, data: Any?)
        fun onClickAddPhoto(isCompanyLogo: Boolean)
        fun onStepperItemClicked(findSubModule: Int)
        fun getCityData(autoCompleteTextView: AutoCompleteTextView, countryName: String)
        fun getDataForAddEditAdapter(countryName: String)
        fun launchMapActivity(locationName: String, latLng: LatLng?)
        fun getCompanyImage(
            companyLocationId: Int,
            companyImage: CompanyImage,
            callback: (CompanyImageModel) -> Unit
        )

        fun copyTextToClipboard(text: String)
        fun onClickMakeMainLocation(companyLocationId: Int)
        fun generateShortLink(latLng: LatLng)
        fun onBusinessDetailInformationEdit()
    }

    /**
     * Builds one row per view type. Shared child adapters are created only while their field is
     * still null. Later builds of the same row reuse the existing instance and skip the setup
     * inside those null checks.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            811 -> {
                val viewBinding = AboutYourCompanyViewHolder.buildSecretaryCheatSheet(inflater, parent)
                // Passes true so the host knows the photo is the company logo. The location image
                // controls pass false.
                adapterCompanyLogo = CompanyLogoAdapter(object :
                    CompanyLogoAdapter.CompanyLogoActionListener {
                    override fun onClickAddPhoto() {
                        actionListener?.onClickAddPhoto(true)
                    }

                    override fun removePhoto(companyImageModel: CompanyImageModel) {

                    }
                })
                // apply returns viewBinding itself, which is the holder this branch returns.
                viewBinding.apply {
                    imageRecyclerView.adapter = adapterCompanyLogo
                    imageRecyclerView.layoutManager =
                        LinearLayoutManager(this@AboutYourCompanyAdapter.context, RecyclerView.HORIZONTAL, false)
                    imageRecyclerView.isNestedScrollingEnabled = false

                    // The API 24+ overload takes legacy mode flags; older versions use the
                    // single-argument form. The hint is tinted grey either way.
                    val fullText = context.getString(R.string.business_purpose_hint_text)
                    val text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Html.fromHtml(fullText, Html.FROM_HTML_MODE_LEGACY).color(Color.parseColor("#8C8C8C"))
                    } else {
                        Html.fromHtml(fullText).color(Color.parseColor("#8C8C8C"))
                    }
                    viewBinding.customRichText.hint = text
                    // The business purpose allows at most 500 characters. At 501 the exceed banner
                    // appears with the limit in its text; at 500 or fewer it is hidden.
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

                    // Focusing clears the exceed state and hides the description while editing.
                    // Blurring shows the description again and reshows the banner if the text is
                    // still over 500.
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

                    viewBinding.sloganInputText.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        }

                        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        }

                        override fun afterTextChanged(p0: Editable?) {
                            // Only non-empty text counts as an edit. Clearing a field never calls
                            // onBusinessDetailInformationEdit.
                            if (p0.toString() != "") {
                                actionListener?.onBusinessDetailInformationEdit()
                            }
                        }

                    })

                    // The mission hint is shown as text while the field is empty and unfocused
                    viewBinding.sloganInputText.onFocusChangeListener =
                        View.OnFocusChangeListener { v, hasFocus ->
                            if (hasFocus) {
                                // Text equal to the mission hint is treated as the placeholder and
                                // cleared on focus. A user who typed exactly that wording also
                                // gets it cleared.
                                if (viewBinding.sloganInputText.text.toString() == mission.toString()) {
                                    viewBinding.sloganInputText.setText("")
                                }
                                viewBinding.sloganInputLayout.isCounterEnabled = true
                            } else {
                                // Leaving the field empty puts the mission hint back as real text.
                                // That setText fires the slogan's TextWatcher with non-empty text,
                                // so onBusinessDetailInformationEdit is also called on such a
                                // blur.
                                if (viewBinding.sloganInputText.text.isNullOrEmpty()) {
                                    viewBinding.sloganInputText.setText(mission)
                                }
                                // The mission allows at most 80 characters. At 81 the counter and
                                // an error naming the field are shown; otherwise both are cleared.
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

                    // Created only on the first build of this row, so the dropdown adapter is
                    // attached only then.
                    if (industryAdapter == null) {
                        industryAdapter = IndustryAdapter(context, R.layout.legal_form_adapter_view)
                        viewBinding.industryDropdown.setAdapter(industryAdapter)
                    }

                    viewBinding.industryDropdown.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                        override fun afterTextChanged(p0: Editable?) {
                            if (p0.toString() != "") {
                                actionListener?.onBusinessDetailInformationEdit()
                            }
                        }
                    })

                    viewBinding.industryDropdown.setOnItemClickListener { adapterView, view, i, l ->
                        val data = adapterView?.adapter?.getItem(i)
                        Log.d("Test", data.toString())

                        // The dropdown adapter must hold Industry items; any other type throws
                        // ClassCastException here. The setText below fires the industry
                        // TextWatcher, so a pick also counts as an edit.
                        val industryName = data as Industry
                        viewBinding.industryDropdown.hideKeyboard()
                        viewBinding.industryDropdown.setText(industryName.name)

                    }
                    // Hides the keyboard on both gaining and losing focus, so input goes through
                    // the dropdown list.
                    viewBinding.industryDropdown.setOnFocusChangeListener { view, hasFocus ->
                        view.hideKeyboard()
                    }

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
            812 -> {
                val viewBinding = AboutYourCompanyViewHolder.buildBusinessTerminology(inflater, parent)
                if (adapterBusinessTerminology == null) {
                    adapterBusinessTerminology = BusinessTerminologyAdapter(object :
                        BusinessTerminologyAdapter.BusinessTerminologyActionListener {
                    })
                    viewBinding.apply {
                        recyclerView.adapter = adapterBusinessTerminology
                        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                        recyclerView.isNestedScrollingEnabled = false
                    }
                }

                // Appends a blank Terminology and redraws the whole list. setStateControl gets the
                // new count, or 1 when the adapter or its data is null.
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
                    // Removes the last terminology entry, then redraws and passes the new count
                    // on.
                    adapterBusinessTerminology?.data?.removeAt(adapterBusinessTerminology?.data?.lastIndex!!)
                    adapterBusinessTerminology?.notifyDataSetChanged()
                    val itemView = adapterBusinessTerminology?.data?.size ?: 1
                    viewBinding.setStateControl(itemView)
                }

                // Chooses the direction by comparing the label with the localized see_more string.
                // terminology2 to terminology5 are shown or hidden together, and the label and
                // arrow icon are swapped to match.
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
            814 -> {
                val viewBinding = AboutYourCompanyViewHolder.buildCompanyInformation(inflater, parent, parent.context)
                if (legalFormAdapter == null) {
                    legalFormAdapter = LegalFormAdapter(context, R.layout.legal_form_adapter_view)
                    viewBinding.companyTypeDropdown.setAdapter(legalFormAdapter)

                    // The first city list uses the country already selected in ccp. Later loads
                    // come from the country change listener.
                    val autoCompleteTextView = viewBinding.cityDropdown
                    actionListener?.getCityData(autoCompleteTextView, viewBinding.ccp.selectedCountryName)
                }

                companyInformationView = viewBinding

                viewBinding.companyTypeDropdown.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                    // Company fields (type, street, city, zip, country) mark the row's save state.
                    // The remaining fields report through onBusinessDetailInformationEdit. Nothing
                    // here sets the save state back to false.
                    override fun afterTextChanged(p0: Editable?) {
                        if (p0.toString() != "") {
                            viewBinding.setSaveState(true)
                        }
                    }
                })

                viewBinding.companyTypeDropdown.setOnItemClickListener { adapterView, view, i, l ->
                    val data = adapterView?.adapter?.getItem(i)
                    Log.d("Test", data.toString())

                    // The dropdown adapter must hold LegalForm items; any other type throws
                    // ClassCastException. The description set below fires the TextWatcher and
                    // marks the save state.
                    val legalForm = data as LegalForm
                    viewBinding.companyTypeDropdown.hideKeyboard()
                    viewBinding.companyTypeDropdown.setText(legalForm.description)
                }

                viewBinding.streetInputLayout.setOnTextChange {
                    if (it != "") {
                        viewBinding.setSaveState(true)
                    }
                }

                viewBinding.additionalStreetInputText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                    override fun afterTextChanged(p0: Editable?) {
                        if (viewBinding.additionalStreetInputText.text.toString() == "") {
                            viewBinding.additionalStreetInputLayout.error = null
                        } else {
                            // The additional street allows at most 50 characters. At 51 an error
                            // is shown; empty text or 50 and fewer clears it.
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
                // A country change re-targets street autocomplete to the new country code, marks
                // the row for saving and reloads cities for the new country name.
                viewBinding.ccp.setOnCountryChangeListener {
                    Log.d("Test", viewBinding.ccp.selectedCountryNameCode)
                    viewBinding.streetInputLayout.setCountryCode(viewBinding.ccp.selectedCountryNameCode)
                    viewBinding.setSaveState(true)
                    val autoCompleteTextView = viewBinding.cityDropdown
                    actionListener?.getCityData(autoCompleteTextView, viewBinding.ccp.selectedCountryName)
                }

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

                // autoNumber may be null, in which case phone edits are not reported.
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
            815 -> {
                val viewBinding = AboutYourCompanyViewHolder.buildLocationInformation(inflater, parent)
                if (companyLocationAdapter == null) {
                    companyLocationAdapter =
                        LocationInformationAdapter(object : LocationInformationAdapter.LocationActionListener {
                            override fun onClickMakeAsMain(newCompanyLocationId: Int) {
                                actionListener?.onClickMakeMainLocation(newCompanyLocationId)
                            }

                            override fun onClickCompanyImage(
                                companyLocationId: Int,
                                data: MutableList<CompanyImageModel>,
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

                            override fun copyTextToClipboard(text: String) {
                                actionListener?.copyTextToClipboard(text)
                            }

                            // Waits 300 ms on the main looper before scrolling, so the list has
                            // time to lay out. It then scrolls the outer scroll view to the top of
                            // the child at that position, over 200 ms. get(position) indexes the
                            // RecyclerView's attached child views, not adapter positions, and
                            // throws when no child has that index.
                            override fun scrollView(position: Int) {
                                viewBinding.companyLocationRecyclerView.clearFocus()
                                val handler = Handler(Looper.getMainLooper())
                                handler.postDelayed({
                                    val layout = viewBinding.companyLocationRecyclerView.get(position)
                                    // No scroll happens when the activity has no window manager.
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
                    // Taken from aboutYourCompanyModel, or empty when it is null.
                    companyLocations = aboutYourCompanyModel?.companyLocations ?: emptyList()
                    viewBinding.companyLocationRecyclerView.adapter = companyLocationAdapter
                    viewBinding.companyLocationRecyclerView.layoutManager = LinearLayoutManager(activity)
                    viewBinding.companyLocationRecyclerView.isNestedScrollingEnabled = false
                }

                if (addLocationAdapter == null) {
                    // Three steps with view types 600, 601 and 604. Only the first starts
                    // expanded.
                    val list =  listOf(
                        AddEditLocationModel().apply {
                            this.viewType = 600
                            isActive = true
                        },
                        AddEditLocationModel().apply { this.viewType = 601 },
                        AddEditLocationModel().apply { this.viewType = 604 }
                    )
                    // Built in "add_location" mode with the step list and onboarding module above.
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
                        setActionListener(object : AddLocationInformationAdapter.AddLocationAdapterActionListener {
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

                            // Flips the expanded state of a single step and redraws only that row.
                            // step must be a valid index into models.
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
                                // to stepper item 3 instead.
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
                                        // Copies the country by its name code. The street, zip,
                                        // city and region fields above and below are copied as
                                        // text.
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
                                        this@AboutYourCompanyAdapter.actionListener?.onStepperItemClicked(3)
                                    }
                                }
                            }
                        })
                        viewBinding.recycleView.adapter = this@AboutYourCompanyAdapter.addLocationAdapter
                        viewBinding.recycleView.layoutManager = LinearLayoutManager(activity)
                        viewBinding.recycleView.isNestedScrollingEnabled = false
                    }
                }

                // Location images pass false to onClickAddPhoto, so the host keeps them apart from
                // the company logo.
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
                                data: MutableList<CompanyImageModel>,
                                position: Int
                            ) {

                            }
                        }, true).apply {
                            // Starts with exactly one entry, with path "add_layout", no image id,
                            // empty bytes and no local file. Added images join this entry in the
                            // list.
                            setData(
                                mutableListOf(
                                    CompanyImageModel(
                                        companyImageId = null,
                                        companyAbsolutePath = "add_layout",
                                        companyImageByteArray = ByteArray(0),
                                        companyLocal = null
                                    )
                                )
                            )
                        }
                    viewBinding.imageRecyclerView.adapter = imageAddEditLocationAdapter
                    viewBinding.imageRecyclerView.layoutManager =
                        LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    viewBinding.imageRecyclerView.isNestedScrollingEnabled = false
                }

                // Opens the add screen with "add_location" and no data. Editing passes
                // "edit_location" with the location itself.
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

                // Kept from the most recently built location row, so the host can reach these
                // layouts outside the holder.
                layoutAddEditCompanyLocation = viewBinding.layoutAddEditCompanyLocation
                layoutCompanyLocations = viewBinding.layoutCompanyLocation

                viewBinding
            }
            else -> {
                // Any other view type, including the 0 fallback, inflates the same layout as 811,
                // but none of 811's listeners or adapters are attached.
                AboutYourCompanyViewHolder.buildSecretaryCheatSheet(inflater, parent)
            }
        }
    }

    /**
     * Falls back to 0 when models is null. While models is null, getItemCount returns 0, so this
     * is not reached.
     */
    override fun getItemViewType(position: Int): Int {
        return models?.get(position)?.viewType ?: 0
    }

    override fun getItemCount(): Int {
        return models?.size ?: 0
    }

    /**
     * Removes the image only after the user confirms. On confirm it drops the image from both
     * addLocationAdapter.companyImage and the image list shown, so the two stay in step.
     * Cancelling changes neither.
     */
    fun removeImageLocation(companyImage: CompanyImageModel) {

        // The message is parsed as HTML, then flattened with toString before reaching the dialog,
        // so only its plain text is shown.
        val image = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(
                context.getString(R.string.are_you_sure_delete_company_image),
                Html.FROM_HTML_MODE_LEGACY
            )
        } else {
            Html.fromHtml(context.getString(R.string.are_you_sure_delete_company_image))
        }

        // FragmentActivity extends Activity, so this cast always succeeds.
        val builder = CommonDialogView.showConfirmImageRemove2ButtonDialog(
            activity as Activity,
            context.getString(R.string.delete_image),
            image.toString(),
            context.getString(R.string.delete)
        ) {
            Log.d("Photo", "delete image")
            addLocationAdapter?.companyImage?.remove(companyImage)
            imageAddEditLocationAdapter?.removeData(companyImage)
        }
        builder.show()
    }
}

package th.co.velravo.rest.client.onboarding.views.aboutyourcompany.adapter

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.ThumbnailUtils
import android.os.Build
import android.os.Handler
import android.text.Html
import android.text.Spanned
import android.util.Log
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.tunjid.androidx.core.text.color
import de.miverix.android.R
import java.io.ByteArrayInputStream
import pl.droidsonroids.gif.GifImageView
import th.co.velravo.rest.client.customclass.MaterialProgressButton
import th.co.velravo.rest.client.onboarding.views.aboutyourcompany.adapter.addlocationinformation.AddLocationInformationAdapter
import th.co.velravo.rest.client.settings.businessdetail.IndustryAdapter
import th.co.velravo.rest.client.settings.locationinformation.LocationInformationAdapter
import th.co.velravo.rest.model.customer.Customer
import th.co.velravo.rest.model.customer.companylocotion.CompanyLocation
import th.co.velravo.rest.model.onboarding.CompanyInformation
import th.co.velravo.rest.model.onboarding.OnboardingModule
import th.co.velravo.rest.model.onboarding.Terminology
import th.co.velravo.rest.model.useraccount.UserAccount

// Binds the view holder of each row type to its model: it wires the stepper buttons and
// fills in the secretary, terminology, company and location fields, with their logo
// and save actions.
class AboutYourCompanyAdapter(
    internal val context: Context,
    internal val account: UserAccount
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var models: List<AboutYourCompanyModel>

    private var actionListener: AboutYourCompanyActionListener? = null

    private var secretaryCheatSheet: AboutYourCompanyViewHolder.SecretaryCheatSheet? = null
    private var businessTerminology: AboutYourCompanyViewHolder.BusinessTerminology? = null
    private var companyInformation: CompanyInformation? = null
    private var companyLocationList: List<CompanyLocation>? = null
    private var customer: Customer? = null
    private var onboardingModule: OnboardingModule? = null
    private var testImage: ImageView? = null
    var scrollView: NestedScrollView? = null
        private set
    private var recyclerView: RecyclerView? = null
    var imageRecyclerView: RecyclerView? = null
        private set
    private var companyLogoRecyclerView: RecyclerView? = null
    private var companyLogoPlaceHolder: RelativeLayout? = null
    private var saveButtonLocation: MaterialProgressButton? = null
    private var adapterBusinessTerminology: BusinessTerminologyAdapter? = null
    private var companyLocationAdapter: LocationInformationAdapter? = null
    private var addLocationAdapter: AddLocationInformationAdapter? = null
    private var industryAdapter: IndustryAdapter? = null
    private var fistLoadSecretaryCheatSheet = false
    var imagePlaceHolder: RelativeLayout? = null
        private set
    private var industryDropDown: AutoCompleteTextView? = null
    var gifImageView: GifImageView? = null
        private set
    private var layoutAddLogo: LinearLayout? = null
    var layoutLogoDetail: RelativeLayout? = null
        private set
    var layoutAddEditCompanyLocation: LinearLayout? = null
        private set
    private var locationInformationView: AboutYourCompanyViewHolder.LocationInformation? = null
    private var companyInformationView: AboutYourCompanyViewHolder.CompanyInformation? = null

    var uploadLogoBtn: MaterialButton? = null
        private set
    var deleteLogoBtn: MaterialButton? = null
        private set

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        // Throws UninitializedPropertyAccessException if binding starts before models has been
        // assigned.
        val model = models.get(position)
        // Each branch casts the holder with as?, so a holder of the wrong class becomes null and
        // every later step in that branch does nothing.
        when(viewType) {
            // secretary cheat sheet
            811 -> {
                // Kept in a local so the logo callback below draws into the holder bound at this
                // moment, even if secretaryCheatSheet is replaced by a later bind.
                val sheet = holder as? AboutYourCompanyViewHolder.SecretaryCheatSheet
                secretaryCheatSheet = sheet
                secretaryCheatSheet?.apply {
                    isActive = model.isActive
                    isDone = model.isDone
                    bulletActive?.setOnClickListener {
                        // The position is captured at bind time, so if rows move without a rebind
                        // the click reports the old index.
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

                // These fields are overwritten on every bind of this row, so they always point at
                // the most recently bound holder.
                testImage = secretaryCheatSheet?.image
                gifImageView = secretaryCheatSheet?.gifImageView
                layoutAddLogo = secretaryCheatSheet?.layoutAddPhoto
                layoutLogoDetail = secretaryCheatSheet?.layoutLogoDetail
                companyLogoRecyclerView = secretaryCheatSheet?.imageRecyclerView
                companyLogoPlaceHolder =  secretaryCheatSheet?.layoutCompanyLogoPlaceholder
                industryDropDown = secretaryCheatSheet?.industryDropdown
                uploadLogoBtn = secretaryCheatSheet?.uploadLogoBtn
                deleteLogoBtn = secretaryCheatSheet?.deleteLogoBtn
                updateLogoBtnState()

                // The flag is cleared only inside the callback, so binds that happen before the
                // image returns request it again. With no logo id, nothing is requested and the
                // flag stays set.
                if (fistLoadSecretaryCheatSheet) {
                    companyInformation?.logo?.id?.let { id ->
                        actionListener?.getLogoImage(id) {
                            Log.d("Logo", it.toString())
                            oldImage = it.image
                            // Decodes the stored bytes and scales and centre-crops them to a 100
                            // by 100 thumbnail.
                            val thumbnail = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeStream(ByteArrayInputStream(oldImage)), 100 , 100)
                            sheet?.gifImageView?.setImageBitmap(thumbnail)
                            updateLogoBtnState()
                            fistLoadSecretaryCheatSheet = false
                        }
                    }
                }

                // business purpose hint, built but not shown
                val businessPurposeHint: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // FROM_HTML_MODE_LEGACY needs API 24 (N). Older devices use the
                    // single-argument form.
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
                    // The grey hint is set as the field's actual text, not as a hint. It is used
                    // only when mission is null; an empty mission string stays empty.
                    this?.setText(companyInformation?.mission ?: hintText.color(Color.parseColor("#8C8C8C")))
                }

                // set web url edit text
                secretaryCheatSheet?.webInputText?.setText(companyInformation?.website)

                // set default selected industry
                secretaryCheatSheet?.industryDropdown.apply {
                    // The industry is looked up by id in the filtered list only. A missing match
                    // or a null adapter passes null, which leaves the field empty.
                    this?.setText(industryAdapter?.filteredIndustries?.find { it.id == companyInformation?.industrySector }?.name)
                }

                secretaryCheatSheet?.apply {
                    // Empty paragraphs are stripped so a blank editor value does not show as
                    // content. A null purpose becomes an empty string.
                    customRichText?.setDefaultText(companyInformation?.businessPurpose?.replace("<p></p>", "") ?: "")
                    deleteLogoBtn?.setOnClickListener { view ->
                        onDeleteLogoClick(this, this@AboutYourCompanyAdapter, view)
                    }
                    saveBtn?.setOnClickListener { view ->
                        onSaveLogoClick(this, this@AboutYourCompanyAdapter, viewType, position, view)

                    }

                    testSaveBtn?.apply {
                        setOnClickListener { view ->
                            showLoading()
                            // Shows the loading state for 2000 ms on the binding thread's looper.
                            Handler().postDelayed({
                                hideLoading()
                            }, 2000)

                        }
                    }
                    updateView(onboardingModule)
                }
            }
            // company information
            814 -> {
                companyInformationView = holder as? AboutYourCompanyViewHolder.CompanyInformation
                companyInformationView?.apply {
                    isActive = model.isActive
                    isDone = model.isDone
                    // Bullets are numbered from one, so position 0 shows "1".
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
                            // Sends whatever text the chip shows at tap time, which may still be
                            // the value from before the preference loaded.
                            actionListener?.requestChangeCompanyName(text.toString())
                        }
                    }
                }
                val information = companyInformationView
                // The chip text arrives asynchronously from a per-account preference, defaulting
                // to an empty string. The holder is captured first so the callback writes to this
                // bind's chip.
                localPref.getPreference(account.userAccountId, "greeting_company_name_key", "") { companyName ->
                    information?.companyChip?.text = companyName.toString()
                }
                companyInformationView?.apply {
                    saveBtn?.setOnClickListener { view ->
                        onSaveCompanyClick(this, this@AboutYourCompanyAdapter, viewType, position, view)
                    }
                    updateView(onboardingModule)
                }
            }
            // business terminology
            812 -> {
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
                // always holds at least one row.
                if (terminologies.isNullOrEmpty())
                    adapterBusinessTerminology?.updateData(listOf(Terminology("", "")))
                else
                    adapterBusinessTerminology?.updateData(terminologies)

                businessTerminology?.apply {
                    // With the blank placeholder, or with no adapter, this is 1.
                    stateControl = adapterBusinessTerminology?.data?.size ?: 1
                }

                // Runs only when the list is non-null. An empty list clears all five fields and
                // puts the placeholder in the first; a null list leaves a recycled holder's old
                // values in place.
                terminologies?.let {
                    businessTerminology?.apply {
                        terminology1?.clearText()
                        terminology1?.setPlaceHolder()
                        terminology2?.clearText()
                        terminology3?.clearText()
                        terminology4?.clearText()
                        terminology5?.clearText()
                        // This position is the list index and shadows the bind position. Items
                        // beyond the fifth are ignored.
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
                    // This listener is outside the loop, so it receives the bind position.
                    saveBtn?.setOnClickListener { view ->
                        onSaveTerminologyClick(this, this@AboutYourCompanyAdapter, viewType, position, view)
                    }
                    updateView(onboardingModule)

                }

            }
            // location information
            815 -> {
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

                // A null or empty list shows the add/edit layout instead of the list.
                if (companyLocationList.isNullOrEmpty()) {
                    locationInformationView?.layoutAddEditCompanyLocation?.visibility = View.VISIBLE
                    locationInformationView?.layoutCompanyLocation?.visibility = View.GONE
                } else {
                    locationInformationView?.layoutCompanyLocation?.visibility = View.VISIBLE
                    locationInformationView?.layoutAddEditCompanyLocation?.visibility = View.GONE
                }

                companyLocationList?.let {
                    // sortedByDescending returns a new list of the same objects, so setting
                    // isExpand on the highest id changes the shared location. Flags set on other
                    // items are never reset here.
                    val data = it.sortedByDescending { location -> location.id }
                    if (data.isNotEmpty())
                        data[0].isExpand = true
                    companyLocationAdapter?.updateData(data)
                }
                locationInformationView?.locationNameInputText?.setText(customer?.companyName)

                customer?.let { customer ->
                    addLocationAdapter?.setCustomer(customer)
                    // setCustomer alone does not redraw the rows, so a full refresh follows it.
                    addLocationAdapter?.notifyDataSetChanged()
                }

                locationInformationView?.apply {
                    this.saveButton?.setOnClickListener {
                        saveCompanyInformation()
                    }
                    updateView(onboardingModule)
                }
            }
        }
    }
}

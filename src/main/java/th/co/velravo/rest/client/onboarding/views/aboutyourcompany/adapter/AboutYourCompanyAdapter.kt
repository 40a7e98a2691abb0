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

/**
 * Extends the untyped RecyclerView.ViewHolder so each section can bind with its own holder class.
 */
class AboutYourCompanyAdapter(
    private val activity: FragmentActivity,
    private val context: Context,
    private var childFragmentManager: FragmentManager,
    private val account: UserAccount,
    var models: MutableList<AboutYourCompanyModel>,
    var onboardingModule: OnboardingModule
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Deferred because PhoneNumberUtil.getInstance() loads the library's phone metadata on first
     * call, so the cost is paid only when a number is actually handled.
     */
    private val phoneNumberUtil: PhoneNumberUtil by lazy {
        PhoneNumberUtil.getInstance()
    }

    companion object {
        /**
         * Five consecutive section identifiers; they must stay distinct from one another to tell
         * the sections apart.
         */
        const val SECRETARY_CHEAT_SHEET = 811
        const val BUSINESS_TERMINOLOGY = 812
        const val COMPANY_CULTURE = 813
        const val COMPANY_INFORMATION = 814
        const val LOCATION_INFORMATION = 815
        /**
         * These strings act as storage keys, so changing one leaves values already saved under the
         * old key unread.
         */
        const val PREF_COMPANY_COMMUNE = "PREF_COMPANY_COMMUNE"
        const val PREF_COMPANY_DISTRICT = "PREF_COMPANY_DISTRICT"
        const val PREF_COMPANY_STREET_ADDITIONAL = "PREF_COMPANY_STREET_ADDITIONAL"
        const val PREF_COMPANY_STATE = "PREF_COMPANY_STATE"
        const val MAX_LENGTH_PURPOSE = 10000
    }

    var companyInformation: CompanyInformation? = null
    /**
     * Starts as an empty list rather than null, unlike companyLocationList, so it can be iterated
     * before any locations are assigned.
     */
    var companyLocations: List<CompanyLocation> = emptyList()
    var secretaryCheatSheet: AboutYourCompanyViewHolder.SecretaryCheatSheet? = null
    var businessTerminology: AboutYourCompanyViewHolder.BusinessTerminology? = null
    var companyCulture: AboutYourCompanyViewHolder.CompanyCulture? = null
    var companyInformationView: AboutYourCompanyViewHolder.CompanyInformation? = null
    var locationInformationView: AboutYourCompanyViewHolder.LocationInformation? = null
    var actionListener: AboutYourCompanyActionListener? = null
    /**
     * Written out in full because the plain name AboutYourCompanyModel in this package means the
     * list element type used by models, which is a different class.
     */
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
    var companyLocationList: List<CompanyLocation>? = null
    var companyLocationImage: MutableList<CompanyImage> = arrayListOf()
    var imageFile: File? = null
    var layoutCompanyLocations: LinearLayout? = null
    var layoutAddEditCompanyLocation: LinearLayout? = null
    var companyLogos: MutableList<CompanyImageModel>? = null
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
    var newImage: ByteArray? = null
    var scrollView: NestedScrollView? = null
    /**
     * Created lazily, on first access, from the context passed to the constructor.
     */
    private val localPref: LocalPreferencesDataSource by lazy {
        Injection.provideLocalPreferenceDataSource(context)
    }
    private var fistLoadSecretaryCheatSheet: Boolean = true
    var locationImageFileList: MutableList<LocationImageFile> = arrayListOf()
    var oldImage: ByteArray? = null

    // Default city for the given build flavor.
    private fun getBaseCity(flavor: String): String {
        // Matching is exact and case-sensitive, and any flavor not listed gets an empty string, so
        // callers must handle having no default city.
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

}

package th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.cooltechworks.creditcarddesign.CreditCardView
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.i18n.phonenumbers.PhoneNumberUtil
import de.miverix.android.R
import java.text.DecimalFormat
import java.util.Locale
import th.co.velravo.rest.client.database.AppDatabase
import th.co.velravo.rest.client.preferences.LocalPreferencesDataSource
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.model.customer.BankAccount
import th.co.velravo.rest.model.customer.Customer
import th.co.velravo.rest.model.customer.plan.TariffPlan
import th.co.velravo.rest.model.customer.promo.PromoPackage
import th.co.velravo.rest.model.localization.LegalForm
import th.co.velravo.rest.model.onboarding.CompanyInformation
import th.co.velravo.rest.model.onboarding.OnboardingModule
import th.co.velravo.rest.model.useraccount.UserAccount

class UpgradeAccountAdapter(
        var activity: FragmentActivity,
        val context: Context,
        val account: UserAccount,
        var models: List<UpgradeAccountModel>,
        var onboardingModule: OnboardingModule,
        var localPreferencesDataSource: LocalPreferencesDataSource
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var actionListener: UpgradeAccountActionListener? = null

    var customer: Customer? = null
    var promoPackage: PromoPackage? = null
    var companyInformation: CompanyInformation? = null
    var tariffPlan: List<TariffPlan>? = null
    private var tariffPlanAdapter: TariffPlanAdapter? = null
    var legalForms: List<LegalForm>? = null
    var bankAccount: BankAccount? = null

    private var holderStep1: UpgradeAccountViewHolder.UpgradeAccountStepper1? = null
    private var holderStep2: UpgradeAccountViewHolder.UpgradeAccountStepper2? = null
    var holderStep3: UpgradeAccountViewHolder.UpgradeAccountStepper3? = null
    private var holderStep4: UpgradeAccountViewHolder.UpgradeAccountStepper4? = null
    private var holderStep5: UpgradeAccountViewHolder.UpgradeAccountStepper5? = null
    private var holderStep6: UpgradeAccountViewHolder.UpgradeAccountStepper6? = null

    var ibanInputLayout: TextInputLayout? = null
    var ibanInputText: TextInputEditText? = null
    var ibanProgressBar: CircularProgressIndicator? = null

    var taxNumberInputLayout: TextInputLayout? = null
    var taxNumberInputText: TextInputEditText? = null
    var taxProgressBar: CircularProgressIndicator? = null

    var vatIdInputLayout: TextInputLayout? = null
    var vatIdInputText: TextInputEditText? = null

    var bicInputText: TextInputEditText? = null

    var step6LayoutLoading: RelativeLayout? = null
    var btnSaveStep3: MaterialButton? = null
    var btnAddCreditCard: MaterialButton? = null
    var btnEditCreditCard: MaterialButton? = null
    var btnSaveStep5: MaterialButton? = null
    var layoutPaymentProgress: RelativeLayout? = null
    var layoutResultCard: LinearLayout? = null
    var icCard: ImageView? = null
    var textCard: TextView? = null
    var creditCardView: CreditCardView? = null
    var cityDropdownStep1: AutoCompleteTextView? = null
    private var step1CompanyName: String = ""
    internal var step1Address: String = ""
    private var step1Country: String = "de"
    internal var step1City: String = ""
    internal var step1Zip: String = ""

    /**
     * Initial plan prices used until they are overwritten.
     */
    private var step4BeginnerPrice: Double = 59.9
    private var step4StandardPrice: Double = 99.9
    private var step4ProPrice: Double = 179.9

    var firstLoadStep1: Boolean = true
    var firstLoadStep2: Boolean = true
    var firstLoadStep3: Boolean = true
    var firstLoadStep4: Boolean = true
    var firstLoadStep5: Boolean = true
    var firstLoadStep6: Boolean = true

    companion object {
        // used for step 1 view
        const val UPGRADE_ACCOUNT_STEP_1: Int = 400

        // used for step 2 view
        const val UPGRADE_ACCOUNT_STEP_2: Int = 401

        // used for step 3 view
        const val UPGRADE_ACCOUNT_STEP_3: Int = 402

        // used for step 4 view
        const val UPGRADE_ACCOUNT_STEP_4: Int = 403

        // used for step 5 view
        const val UPGRADE_ACCOUNT_STEP_5: Int = 404

        // used for step 6 view
        const val UPGRADE_ACCOUNT_STEP_6: Int = 405

        const val OFFINEA_PRO_PLAN = "PROFI_WITHOUT24H"
        const val PRO_PLAN = "PROFESSIONAL"
        const val STANDARD_PLAN = "STANDARD"
        const val BEGINNER_PLAN = "STARTER"
        const val TRIAL_PLAN = "TRIAL"
        const val SMART_PLAN = "AUTO"

        const val STATUS_BOOKABLE = "BOOKABLE"
        const val STATUS_NOT_AVAILABLE = "NOT_AVAILABLE"
        const val STATUS_INCLUDED = "INCLUDED"

        const val EXTENTION_STATUS_NOT_AVAILABLE = "NOT_AVAILABLE"

        const val EXTENSION_ONLINE_FAX = "Erw_OnlineFax"
        const val EXTENSION_TWENTY_FOUR = "TarifErw2"

        const val DATA_STEP1 = "data_step1"
        const val DATA_STEP2 = "data_step2"
        const val DATA_STEP3 = "data_step3"
        const val DATA_STEP4 = "data_step4"
        const val DATA_STEP5 = "data_step5"
        const val DATA_STEP6 = "data_step6"
    }

    var selectedPlan: String = ""

    // Salutation options, duplicates removed for languages where they coincide
    private val salutationValue: List<String> by lazy {
        listOf(
                context.getString(R.string.salutation_male),
                context.getString(R.string.salutation_female),
                context.getString(R.string.salutation_single_female)
        ).distinct()
    }

    /**
     * Matches against the country name as shown in the device's current default locale, so a name
     * in another language gives null. The first ISO code whose display name matches is returned.
     */
    fun getCountryCode(countryName: String): String? {
        for (countryCode in Locale.getISOCountries()) {
            val l = Locale("", countryCode)
            if (l.displayCountry == countryName) {
                return countryCode
            }
        }
        return null
    }

    val legalFormAdapter = LegalFormAdapter(context, R.layout.legal_form_adapter_view)

    /**
     * Shows at most two fraction digits and drops trailing zeros, so 59.9 becomes "59.9" and 100.0
     * becomes "100". It uses the default locale's symbols, so the decimal separator can be a
     * comma, as in "59,9".
     */
    private val df = DecimalFormat("#.##")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Only the step 1 builder also receives the adapter's own context, alongside the
            // parent used for inflation.
            UPGRADE_ACCOUNT_STEP_1 -> UpgradeAccountViewHolder.buildUpgradeAccountViewHolderStep1(inflater, parent, context)
            UPGRADE_ACCOUNT_STEP_2 -> UpgradeAccountViewHolder.buildUpgradeAccountViewHolderStep2(inflater, parent)
            UPGRADE_ACCOUNT_STEP_3 -> UpgradeAccountViewHolder.buildUpgradeAccountViewHolderStep3(inflater, parent)
            UPGRADE_ACCOUNT_STEP_4 -> UpgradeAccountViewHolder.buildUpgradeAccountViewHolderStep4(inflater, parent)
            UPGRADE_ACCOUNT_STEP_5 -> UpgradeAccountViewHolder.buildUpgradeAccountViewHolderStep5(inflater, parent)
            UPGRADE_ACCOUNT_STEP_6 -> UpgradeAccountViewHolder.buildUpgradeAccountViewHolderStep6(inflater, parent)
            else -> UpgradeAccountViewHolder.buildUpgradeAccountViewHolderStep6(inflater, parent)
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the adapter. The
     * adapter must therefore be created on a thread that has one, such as the main thread.
     */
    private var handler: Handler = Handler()

    private val locale: String = Locale.getDefault().language
    /**
     * English maps to US formatting, and every other language falls back to German formatting.
     * This is read once when the adapter is built, so a later change to the device language is not
     * picked up.
     */
    private val localeFormat = if (locale == "en") Locale.US else Locale.GERMANY

    /**
     * Built lazily on first access, separately from the data source passed to the constructor.
     */
    private val localPreference: LocalPreferencesDataSource by lazy {
        LocalPreferencesDataSource.getInstance(context, AppExecutors(), AppDatabase.getInstance(context))
    }

    /**
     * The PhoneNumberUtil instance is fetched only when first used.
     */
    internal val phoneNumberUtil: PhoneNumberUtil by lazy { PhoneNumberUtil.getInstance() }

    var isCheckTwentyFour: Boolean = false
    var isCheckOnlineFax: Boolean = false
}

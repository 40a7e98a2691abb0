/*
 * Runs a six-step account upgrade form as the rows of a RecyclerView, with one view holder type
 * per step chosen by each model's viewType. onBindViewHolder keeps the latest holder for each step
 * and wires its listeners once per holder instance. It fills the step's fields once from the
 * customer data held in the adapter, then applies the model's active and done flags. User input
 * leaves through actionListener, which the host implements: save buttons go through holder checks
 * and save actions, and text changes trigger format checks. The host writes back through public
 * fields such as the IBAN, tax and VAT widgets. customer, tariffPlan, promoPackage and
 * companyInformation must be set before a bind for that step's one-time fill to see them.
 */
package th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.core.widget.doAfterTextChanged
import th.co.velravo.rest.client.onboarding.views.upgradeaccount.UpgradeAccountFragment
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
import android.view.View
import com.google.android.gms.maps.model.LatLng
import th.co.velravo.rest.model.customer.checkout.CheckoutRequestBody
import th.co.velravo.rest.model.onboarding.CheckFormatVatTinResponse
import android.location.Address
import android.location.Geocoder
import android.util.Log
import android.widget.AdapterView
import de.miverix.android.common.ext.hideKeyboard
import java.io.IOException
import th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter.UpgradeAccountViewHolder.UpgradeAccountStepper1
import th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter.UpgradeAccountViewHolder.UpgradeAccountStepper2
import th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter.UpgradeAccountViewHolder.UpgradeAccountStepper3
import th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter.UpgradeAccountViewHolder.UpgradeAccountStepper4
import th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter.UpgradeAccountViewHolder.UpgradeAccountStepper5
import th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter.UpgradeAccountViewHolder.UpgradeAccountStepper6

/**
 * The order of models defines the positions, and each position is also the step index passed to
 * the listener. The constructor's preference source serves the step 4 and step 5 reads.
 */
class UpgradeAccountAdapter(
        var activity: FragmentActivity,
        val context: Context,
        val account: UserAccount,
        var models: List<UpgradeAccountModel>,
        var onboardingModule: OnboardingModule,
        var localPreferencesDataSource: LocalPreferencesDataSource
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every call goes through a safe call, so events are dropped silently while no listener is
     * set.
     */
    var actionListener: UpgradeAccountActionListener? = null

    /**
     * When this is set and a step is rebound, that step fills its fields from it, once per step.
     */
    var customer: Customer? = null
    var promoPackage: PromoPackage? = null
    var companyInformation: CompanyInformation? = null
    /**
     * Step 4 builds its nested plan adapter from this list only on the first bind where it is
     * non-null. Checkout looks up the chosen plan's id here by name.
     */
    var tariffPlan: List<TariffPlan>? = null
    /**
     * Built once; a later change to tariffPlan does not replace it.
     */
    private var tariffPlanAdapter: TariffPlanAdapter? = null
    var legalForms: List<LegalForm>? = null
    var bankAccount: BankAccount? = null

    /**
     * These hold the latest bound holder for each step. onBindViewHolder compares against them by
     * identity to decide whether listeners still need wiring. showCompleteBg and checkCanNext act
     * through them, so a step must have been bound first.
     */
    private var holderStep1: UpgradeAccountViewHolder.UpgradeAccountStepper1? = null
    private var holderStep2: UpgradeAccountViewHolder.UpgradeAccountStepper2? = null
    var holderStep3: UpgradeAccountViewHolder.UpgradeAccountStepper3? = null
    private var holderStep4: UpgradeAccountViewHolder.UpgradeAccountStepper4? = null
    private var holderStep5: UpgradeAccountViewHolder.UpgradeAccountStepper5? = null
    private var holderStep6: UpgradeAccountViewHolder.UpgradeAccountStepper6? = null

    /**
     * These widget references are refreshed on every bind of steps 3 and 5, so the host can show
     * check results and progress on the views currently on screen.
     */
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
    /**
     * Updated on every bind of step 1 to point at the current city dropdown.
     */
    var cityDropdownStep1: AutoCompleteTextView? = null
    private var step1CompanyName: String = ""
    internal var step1Address: String = ""
    /**
     * Holds the step 1 country picker's ISO code and is updated on each country change. It starts
     * as "de" until the first change.
     */
    private var step1Country: String = "de"
    internal var step1City: String = ""
    internal var step1Zip: String = ""

    private var step4BeginnerPrice: Double = 59.9
    private var step4StandardPrice: Double = 99.9
    private var step4ProPrice: Double = 179.9

    /**
     * Each flag stays true until its step has been filled from stored data. Because the flags are
     * public, setting one back to true makes the next bind of that step fill again.
     */
    var firstLoadStep1: Boolean = true
    var firstLoadStep2: Boolean = true
    var firstLoadStep3: Boolean = true
    var firstLoadStep4: Boolean = true
    var firstLoadStep5: Boolean = true
    var firstLoadStep6: Boolean = true

    /**
     * The view type values 400 to 405 must match the models' viewType, because onCreateViewHolder
     * picks the layout by them.
     */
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

        /**
         * The same two codes are written as literals in onStep6GetStartClicked, so a change to one
         * has to be repeated there.
         */
        const val EXTENSION_ONLINE_FAX = "Erw_OnlineFax"
        const val EXTENSION_TWENTY_FOUR = "TarifErw2"

        /**
         * Preference keys for saved per-step data. Step 4 reads DATA_STEP4 under the user account
         * id.
         */
        const val DATA_STEP1 = "data_step1"
        const val DATA_STEP2 = "data_step2"
        const val DATA_STEP3 = "data_step3"
        const val DATA_STEP4 = "data_step4"
        const val DATA_STEP5 = "data_step5"
        const val DATA_STEP6 = "data_step6"
    }

    /**
     * Set by the tariff list's onChangePlan callback. While it is empty, the plan lookup at
     * checkout finds no plan and sends a null id.
     */
    var selectedPlan: String = ""

    // Salutation options, duplicates removed for languages where they coincide
    private val salutationValue: List<String> by lazy {
        // distinct keeps the first occurrence, so the dropdown order is male, female, then single
        // female, minus any repeats.
        listOf(
                context.getString(R.string.salutation_male),
                context.getString(R.string.salutation_female),
                context.getString(R.string.salutation_single_female)
        ).distinct()
    }

    /**
     * Scans every ISO country code and compares the country's display name in the default locale.
     * For example, with an English default, "Germany" returns "DE", while "Deutschland" finds no
     * match and returns null.
     */
    fun getCountryCode(countryName: String): String? {
        for (countryCode in Locale.getISOCountries()) {
            val countryLocale = Locale("", countryCode)
            if (countryLocale.displayCountry == countryName) {
                return countryCode
            }
        }
        return null
    }

    /**
     * Its allLegalForm list must be non-empty before step 1 fills from the customer, because the
     * fill shows the description of the matching code.
     */
    val legalFormAdapter = LegalFormAdapter(context, R.layout.legal_form_adapter_view)

    /**
     * Prints at most two decimals with no trailing zeros. For example, 99.90 prints as 99.9 and
     * 99.456 prints as 99.46.
     */
    private val df = DecimalFormat("#.##")

    /**
     * Any view type outside 400 to 405 falls through to the step 6 layout. Only the step 1 builder
     * also receives the context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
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
     * Binds a step: its flags and look, and the first time a holder is seen, its listeners. The
     * stored customer data fills a step's fields once, the first time it is bound after loading.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The model at this position supplies the isActive and isDone flags applied after the
        // fill.
        val model = models[position]
        when (holder) {
            is UpgradeAccountStepper1 -> {
                // A new holder instance, such as a recycled or recreated one, gets fresh
                // listeners. Rebinding the same instance skips this block, so text watchers, which
                // addTextChangedListener appends rather than replaces, do not stack up.
                if (holderStep1 !== holder) {
                    holderStep1 = holder
                    // setBaseCountry reads holderStep1, so it has to run after the assignment
                    // above.
                    setBaseCountry()
                    holder.companyTypeDropdown.setAdapter(legalFormAdapter)
                    holder.companyTypeDropdown.setOnItemClickListener { parent, view, pos, id ->
                        onCompanyTypeSelected(holder, this, parent, view, pos, id)
                    }
                    holder.companyTypeDropdown.addTextChangedListener(CompanyTypeTextWatcher(holder, this))
                    holder.emailInputText.addTextChangedListener(EmailTextWatcher(holder, this))
                    holder.directorInputText.addTextChangedListener(DirectorTextWatcher(holder, this))
                    holder.autoCompletePhoneNumber.binding.autoNumber.addTextChangedListener(PhoneTextWatcher(holder, this))
                    holder.streetInputLayout.onTextChange = StreetTextListener(holder, this)
                    holder.companyChip.setOnClickListener { actionListener?.requestChangeCompanyName(holder.companyChip.text.toString()) }
                    holder.ccp.setOnCountryChangeListener { onStep1CountrySelected(holder, this) }
                    holder.saveBtn.setOnClickListener { onStep1SaveClicked(holder, this, it) }
                    // the default country's cities (it was set before the listener, which loads them on a change)
                    actionListener?.onChangeCountry(holder.cityDropdown, holder.ccp.selectedCountryName)
                }
                cityDropdownStep1 = holder.cityDropdown
                // filled once both the customer and the legal forms (for the type's description) are there
                customer?.takeIf { firstLoadStep1 && legalFormAdapter.allLegalForm.isNotEmpty() }?.let { customer ->
                    firstLoadStep1 = false
                    holder.companyChip.text = customer.companyName
                    // Passing false to setText keeps the dropdown list from opening. The text is
                    // the description of the legal form whose code equals the customer's code, or
                    // null when none matches.
                    holder.companyTypeDropdown.setText(legalFormAdapter.allLegalForm.find { it.code == customer.legalForm }?.description, false)
                    customer.contractAddress?.let { address ->
                        address.countryCode?.let { holder.ccp.setCountryForNameCode(it) }
                        holder.streetInputLayout.text = address.street
                        holder.cityDropdown.setText(address.city)
                        holder.zipInputText.setText(address.zipCode)
                        holder.emailInputText.setText(address.email)
                        address.phoneNumber?.let { holder.autoCompletePhoneNumber.setTextNumberWithCountryCode(it) }
                    }
                    holder.directorInputText.setText(companyInformation?.attorney)
                    // This runs after the setText calls, which can fire the watchers added above.
                    // Save therefore ends up disabled whatever those watchers set, since nothing
                    // differs from the stored data yet.
                    holder.saveBtn.isEnabled = false
                }
                bindStepper(position, holder.bulletActive, holder.bulletInactive, holder.bulletDone, holder.textLayout)
                holder.isActive = model.isActive
                holder.isDone = model.isDone
                holder.updateView(onboardingModule, activity)
            }
            is UpgradeAccountStepper2 -> {
                if (holderStep2 !== holder) {
                    holderStep2 = holder
                    // as the company step's picker: the app's default country until a billing address says otherwise
                    holder.ccp.setCountryForNameCode(context.getString(R.string.ccp_default_country_code))
                    // The salutation choices come from the deduplicated salutationValue list.
                    holder.salutationFormatDropdown.setAdapter(ArrayAdapter(context, android.R.layout.simple_list_item_1, salutationValue))
                    holder.salutationFormatDropdown.addTextChangedListener(SalutationTextWatcher(holder, this))
                    holder.firstnameInputText.addTextChangedListener(FirstNameTextWatcher(holder, this))
                    holder.lastnameInputText.addTextChangedListener(LastNameTextWatcher(holder, this))
                    holder.cityDropdown.addTextChangedListener(BillingCityTextWatcher(holder, this))
                    holder.zipInputText.addTextChangedListener(BillingZipTextWatcher(holder, this))
                    holder.emailInputText.addTextChangedListener(BillingEmailTextWatcher(holder, this))
                    holder.autoCompletePhoneNumber.binding.autoNumber.addTextChangedListener(BillingPhoneTextWatcher(holder, this))
                    holder.addressInputLayout.onTextChange = SameDataAddressWatcher(holder, this)
                    holder.ccp.setOnCountryChangeListener { onStep2CountrySelected(holder, this) }
                    holder.saveBtn.setOnClickListener { onStep2SaveClicked(holder, this, it) }
                    // the default country's cities (it was set before the listener, which loads them on a change)
                    actionListener?.onChangeCountry(holder.cityDropdown, holder.ccp.selectedCountryName)
                }
                // Unlike step 1, this fill does not wait for the legal forms.
                customer?.takeIf { firstLoadStep2 }?.let { customer ->
                    firstLoadStep2 = false
                    holder.companyChip.text = customer.companyName
                    customer.billingAddress?.let { billing ->
                        holder.salutationFormatDropdown.setText(billing.salutation, false)
                        holder.firstnameInputText.setText(billing.firstName)
                        holder.lastnameInputText.setText(billing.lastName)
                        // The country must be set before city and zip. Its change handler,
                        // onStep2CountrySelected, clears both fields, so setting it afterwards
                        // would wipe the values just filled.
                        billing.countryCode?.let { holder.ccp.setCountryForNameCode(it) }
                        holder.addressInputLayout.text = billing.street
                        holder.cityDropdown.setText(billing.city)
                        holder.zipInputText.setText(billing.zipCode)
                        holder.emailInputText.setText(billing.email)
                        billing.phoneNumber?.let { holder.autoCompletePhoneNumber.setTextNumberWithCountryCode(it) }
                    }
                    holder.saveBtn.isEnabled = false
                }
                bindStepper(position, holder.bulletActive, holder.bulletInactive, holder.bulletDone, holder.textLayout)
                holder.isActive = model.isActive
                holder.isDone = model.isDone
                holder.updateView(onboardingModule)
            }
            is UpgradeAccountStepper3 -> {
                if (holderStep3 !== holder) {
                    holderStep3 = holder
                    holder.select1.addTextChangedListener(VatOrTaxNumberSelectWatcher(holder, this))
                    holder.select2.addTextChangedListener(RecipientCodeOrEmailSelectWatcher(holder, this))
                    // Non-empty text asks the host to check the format. Clearing the field asks it
                    // to drop the pending check instead. The tax number field below works the same
                    // way.
                    holder.vatIdInputText.doAfterTextChanged { if (!it.isNullOrEmpty()) actionListener?.checkFormatVat() else actionListener?.removeRunnableFormatVat() }
                    holder.taxNumberInputText.doAfterTextChanged { if (!it.isNullOrEmpty()) actionListener?.checkFormatTin() else actionListener?.removeRunnableFormatTin() }
                    holder.saveBtn.setOnClickListener { onStep3SaveClicked(holder, this, it) }
                }
                vatIdInputLayout = holder.vatIdInputLayout
                vatIdInputText = holder.vatIdInputText
                taxNumberInputLayout = holder.taxNumberInputLayout
                taxNumberInputText = holder.taxNumberInputText
                taxProgressBar = holder.taxProgressBar
                btnSaveStep3 = holder.saveBtn
                customer?.takeIf { firstLoadStep3 }?.let { customer ->
                    firstLoadStep3 = false
                    holder.vatIdInputText.setText(customer.vat)
                    holder.taxNumberInputText.setText(customer.tin)
                    holder.recipientCodeInputText.setText(customer.recipientCode)
                    holder.certifiedEmailInputText.setText(customer.certifiedEmail)
                    holder.directorInputText.setText(companyInformation?.attorney)
                }
                bindStepper(position, holder.bulletActive, holder.bulletInactive, holder.bulletDone, holder.textLayout)
                holder.isActive = model.isActive
                holder.isDone = model.isDone
                holder.updateView(onboardingModule)
            }
            is UpgradeAccountStepper4 -> {
                if (holderStep4 !== holder) {
                    holderStep4 = holder
                    // Save advances straight to the next step without any check here. The position
                    // used is the one the holder had when this listener was set.
                    holder.saveBtn.setOnClickListener { actionListener?.onNextStep(position + 1) }
                }
                val plans = tariffPlan
                // The nested adapter is created only once, on the first bind where plans exist,
                // and attached to this holder's list.
                if (plans != null && tariffPlanAdapter == null) {
                    tariffPlanAdapter = TariffPlanAdapter(tariffPlans = plans, actionListener = object : TariffPlanAdapter.TariffPlanActionListener {
                        override fun onClickPriceDetailList() {
                            actionListener?.onClickPriceDetailList()
                        }

                        override fun onChangePlan(selectPlan: String) {
                            selectedPlan = selectPlan
                        }
                    })
                    holder.tariffPlanRecyclerView.adapter = tariffPlanAdapter
                }
                // Pushed on every bind, so a promo package set later still reaches the plan list.
                tariffPlanAdapter?.promoPackage = promoPackage
                // The saved step 4 data is read once per adapter and only after plans exist, so
                // TariffPrefAction has a list to apply it to. The key is the account id plus
                // DATA_STEP4, and the default is "".
                if (firstLoadStep4 && plans != null) {
                    firstLoadStep4 = false
                    localPreferencesDataSource.getPreference(account.userAccountId, DATA_STEP4, "", TariffPrefAction(holder))
                }
                bindStepper(position, holder.bulletActive, holder.bulletInactive, holder.bulletDone, holder.textLayout)
                holder.isActive = model.isActive
                holder.isDone = model.isDone
                holder.updateView(onboardingModule)
            }
            is UpgradeAccountStepper5 -> {
                if (holderStep5 !== holder) {
                    holderStep5 = holder
                    holder.radioGroup.setOnCheckedChangeListener { _, checkedId ->
                        holder.layoutSepa.visibility = if (checkedId == holder.radioSepa.id) View.VISIBLE else View.GONE
                        holder.layoutMastercardVisa.visibility = if (checkedId == holder.radioSepa.id) View.GONE else View.VISIBLE
                    }
                    // Typing into the IBAN field asks the host to check it, and clearing the field
                    // asks it to drop the pending check.
                    holder.ibanInputText.doAfterTextChanged { if (!it.isNullOrEmpty()) actionListener?.checkIBAN() else actionListener?.removeIBANRunnable() }
                    holder.btnAddCreditCard.setOnClickListener { actionListener?.onClickAddCreditCard(holder.btnAddCreditCard) }
                    holder.btnEditCreditCard.setOnClickListener { actionListener?.onClickEditCard() }
                    holder.saveBtn.setOnClickListener { onStep5NextClicked(holder, this, position, it) }
                    // Read once per holder under the fragment's key, with "100000" as the default.
                    // CreditPreferenceListener receives the stored value.
                    localPreferencesDataSource.getPreference(account.userAccountId, UpgradeAccountFragment.TIME_BLOCK_CREDIT_BTN_OBA, "100000", CreditPreferenceListener(holder, this))
                }
                ibanInputLayout = holder.ibanInputLayout
                ibanInputText = holder.ibanInputText
                ibanProgressBar = holder.ibanProgressBar
                bicInputText = holder.bicInputText
                btnAddCreditCard = holder.btnAddCreditCard
                btnEditCreditCard = holder.btnEditCreditCard
                btnSaveStep5 = holder.saveBtn
                layoutPaymentProgress = holder.layoutPaymentProgress
                layoutResultCard = holder.layoutResultCard
                icCard = holder.icCard
                textCard = holder.textCard
                creditCardView = holder.creditCardView
                customer?.takeIf { firstLoadStep5 }?.let { customer ->
                    firstLoadStep5 = false
                    customer.bankAccount?.let { bank ->
                        holder.accountHolderInputText.setText(bank.owner)
                        holder.ibanInputText.setText(bank.iban)
                    }
                }
                bindStepper(position, holder.bulletActive, holder.bulletInactive, holder.bulletDone, holder.textLayout)
                holder.isActive = model.isActive
                holder.isDone = model.isDone
                holder.updateView(onboardingModule)
            }
            is UpgradeAccountStepper6 -> {
                // Step 6 gets no stepper click wiring, so its bullets and title do not open it.
                if (holderStep6 !== holder) {
                    holderStep6 = holder
                    holder.checkbox1.setOnCheckedChangeListener { _, _ -> holder.upDateStateGetStartButton() }
                    holder.checkbox2.setOnCheckedChangeListener { _, _ -> holder.upDateStateGetStartButton() }
                    // Tapping the row around the second checkbox also goes through
                    // OrderConsentToggleAction, not only the box itself.
                    holder.layoutCheckbox2.setOnClickListener { OrderConsentToggleAction(holder).invoke() }
                    holder.saveBtn.setOnClickListener { onStep6GetStartClicked(holder, this, it) }
                }
                step6LayoutLoading = holder.layoutLoadingBg
                holder.isActive = model.isActive
                holder.isDone = model.isDone
                // Runs on every bind, so the start button matches the checkbox states after a
                // rebind.
                holder.upDateStateGetStartButton()
                holder.updateView(context, onboardingModule, models)
            }
        }
    }

    /**
     * The bullets and the title open the step through the listener, which decides whether it may
     * open.
     */
    private fun bindStepper(position: Int, vararg views: View) {
        // setOnClickListener replaces any previous listener, so each bind rewires the views with
        // its current position.
        views.forEach { it.setOnClickListener { actionListener?.onStepperItemClicked(position) } }
    }

    /**
     * Runnables posted here run on the looper of the thread that constructed the adapter.
     */
    private var handler: Handler = Handler()

    private val locale: String = Locale.getDefault().language
    /**
     * An English default language formats with US rules. Every other language, such as "fr",
     * formats with German rules.
     */
    private val localeFormat = if (locale == "en") Locale.US else Locale.GERMANY

    private val localPreference: LocalPreferencesDataSource by lazy {
        LocalPreferencesDataSource.getInstance(context, AppExecutors(), AppDatabase.getInstance(context))
    }

    internal val phoneNumberUtil: PhoneNumberUtil by lazy { PhoneNumberUtil.getInstance() }

    /**
     * Read at checkout to add the 24h and online fax extension codes to the request.
     */
    var isCheckTwentyFour: Boolean = false
    var isCheckOnlineFax: Boolean = false

    // Shows the completion background of the given stepper for one second, then runs the callback.
    fun showCompleteBg(viewType: Int, callback: () -> Unit) {
        // If the holder for that step was never bound, the background is not shown and the
        // callback never runs. Unknown view types do nothing at all.
        when (viewType) {
            UPGRADE_ACCOUNT_STEP_1 -> {
                holderStep1?.also { holder ->
                    holder.layoutCompleteBg.visibility = View.VISIBLE
                    // After 1000 ms the background is hidden again on the holder captured here,
                    // and then the callback runs.
                    handler.postDelayed({
                        holder.layoutCompleteBg.visibility = View.INVISIBLE
                        callback()
                    }, 1000)
                }
            }
            UPGRADE_ACCOUNT_STEP_2 -> {
                holderStep2?.also { holder ->
                    holder.layoutCompleteBg.visibility = View.VISIBLE
                    handler.postDelayed({
                        holder.layoutCompleteBg.visibility = View.INVISIBLE
                        callback()
                    }, 1000)
                }
            }
            UPGRADE_ACCOUNT_STEP_3 -> {
                holderStep3?.also { holder ->
                    holder.layoutCompleteBg.visibility = View.VISIBLE
                    handler.postDelayed({
                        holder.layoutCompleteBg.visibility = View.INVISIBLE
                        callback()
                    }, 1000)
                }
            }
            UPGRADE_ACCOUNT_STEP_4 -> {
                holderStep4?.also { holder ->
                    holder.layoutCompleteBg.visibility = View.VISIBLE
                    handler.postDelayed({
                        holder.layoutCompleteBg.visibility = View.INVISIBLE
                        callback()
                    }, 1000)
                }
            }
            UPGRADE_ACCOUNT_STEP_5 -> {
                holderStep5?.also { holder ->
                    holder.layoutCompleteBg.visibility = View.VISIBLE
                    handler.postDelayed({
                        holder.layoutCompleteBg.visibility = View.INVISIBLE
                        callback()
                    }, 1000)
                }
            }
            UPGRADE_ACCOUNT_STEP_6 -> {
                holderStep6?.also { holder ->
                    holder.layoutCompleteBg.visibility = View.VISIBLE
                    handler.postDelayed({
                        holder.layoutCompleteBg.visibility = View.INVISIBLE
                        callback()
                    }, 1000)
                }
            }
        }
    }
    /**
     * The preferred countries are set first, then the default country code from resources. This
     * does nothing while holderStep1 is null.
     */
    private fun setBaseCountry() {
        holderStep1?.ccp?.setCountryPreference(context.getString(R.string.ccp_country_pref))
        holderStep1?.ccp?.setCountryForNameCode(context.getString(R.string.ccp_default_country_code))
    }
    /**
     * The host implements this contract. The adapter reports clicks, saves and format checks
     * through it, and the host drives step changes and network work.
     */
    interface UpgradeAccountActionListener {
        fun onStepperItemClicked(step: Int)
        fun onChangeCountry(edtCountry: AutoCompleteTextView,countryName: String)
        fun onNextStep(step: Int)
        fun onClickPrivacyPolicy()
        fun onClickTermAndCondition()
        fun saveCompanyInfo(
            isNullCustomer: Boolean,
            companyName: String,
            legalForm: String,
            companyAddress: String,
            companyCity: String,
            countryCode: String,
            companyZip: String,
            companyEmail: String,
            companyPhone: String,
            directorName: String
        )
        fun checkFormatTin()
        fun checkFormatVat()
        fun requestChangeCompanyName(companyName: String)
        fun expandStep(step: Int)
        fun launchMapActivityCompany(keyword: String, latLng: LatLng)
        fun checkIBAN()
        fun saveSepaData(bankAccount: BankAccount)
        fun saveInvoiceData(companyName: String, salutationType: String, firstName: String, lastName : String,
    street: String,
    city: String,
    countryCode: String,
    zipCode: String,
    contactEmail: String,
    mobileNumber: String)
        fun showToastError(message: String)
        fun updateBtnCreditCard(btnCreditCard: MaterialButton, time : Long)
        fun onClickGetStart(checkoutBody: CheckoutRequestBody)
        fun removeRunnableFormatTin()
        fun removeRunnableFormatVat()
        fun removeIBANRunnable()
        fun saveTaxInfomation(customer: Customer)
        /**
         * The result arrives through the callback, not as a return value.
         */
        fun checkValidVat(vatNo : String, onResponseData: (checkFormatVatTinResponse: CheckFormatVatTinResponse) -> Unit)
        fun onClickPriceDetailList()
        fun onClickAddCreditCard(btnCreditCard: MaterialButton)
        fun onClickEditCard()
    }

    /**
     * Handles a pick from the legal form dropdown. It sets or clears the required-field error,
     * then enables Save only when the chosen code differs from the customer's. For example,
     * picking the stored code disables Save, while with no customer the null stored code differs
     * from any pick, so Save is enabled.
     */
    private fun onCompanyTypeSelected(
        stepper1: UpgradeAccountStepper1?,
        adapter: UpgradeAccountAdapter,
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // show a required-field error while no company type is chosen
        stepper1?.companyTypeInputLayout?.let { companyTypeInputLayout ->
            companyTypeInputLayout.error = if (stepper1?.companyTypeDropdown?.text.isNullOrEmpty())
                adapter.context.getString(R.string.free_trial_error_required_field) else null
        }

        // Save is enabled only when the chosen type's code differs from the customer's stored
        // legal form.
        stepper1?.saveBtn?.isEnabled = (adapter.customer?.legalForm != (parent?.adapter?.getItem(position) as? LegalForm)?.code)
        Log.d("Test",parent?.adapter?.getItem(position).toString())
        val selected = parent?.adapter?.getItem(position) as LegalForm
        // The keyboard is hidden before the field text is replaced with the chosen form's
        // description.
        stepper1?.companyTypeDropdown?.let { it.hideKeyboard() }
        stepper1?.companyTypeDropdown?.setText(selected.description)
    }
    /**
     * Records the new country code, narrows street suggestions to that country and asks the host
     * to reload its cities. City and zip are kept here.
     */
    private fun onStep1CountrySelected(
        it: UpgradeAccountStepper1,
        adapter: UpgradeAccountAdapter
    ) {
        Log.d("Test",it.ccp.selectedCountryNameCode)
        adapter.step1Country = it.ccp.selectedCountryNameCode
        it.streetInputLayout.setCountryCode(it.ccp.selectedCountryNameCode)
        adapter.actionListener?.onChangeCountry(it.cityDropdown, it.ccp.selectedCountryName)
    }
    /**
     * The holder checks its own fields first, and only when they pass does CompanyInfoSaveAction
     * run with the adapter and holder.
     */
    private fun onStep1SaveClicked(
        itemView: UpgradeAccountStepper1,
        adapter: UpgradeAccountAdapter,
        view: View
    ) {
        view.hideKeyboard()
        itemView.checkCanSave(
            adapter.context,
            CompanyInfoSaveAction(adapter, itemView)
        )
    }
    /**
     * City and zip are cleared because they belonged to the previous country. The street
     * suggestions and the city list are then switched to the new one.
     */
    private fun onStep2CountrySelected(
        it: UpgradeAccountStepper2,
        adapter: UpgradeAccountAdapter
    ) {
        Log.d("Test",it.ccp.selectedCountryNameCode)
        it.cityDropdown.setText("")
        it.zipInputText.setText("")
        it.addressInputLayout.setCountryCode(it.ccp.selectedCountryNameCode)
        adapter.actionListener?.onChangeCountry(it.cityDropdown, it.ccp.selectedCountryName)
    }
    /**
     * Same flow as the step 1 save, but the passing case runs InvoiceDataSaveAction.
     */
    private fun onStep2SaveClicked(
        itemView: UpgradeAccountStepper2,
        adapter: UpgradeAccountAdapter,
        view: View
    ) {
        view.hideKeyboard()
        itemView.checkCanSave(
            adapter.context,
            InvoiceDataSaveAction(adapter, itemView)
        )
    }
    /**
     * Same flow, and the passing case runs TaxInfoSaveAction.
     */
    private fun onStep3SaveClicked(
        itemView: UpgradeAccountStepper3,
        adapter: UpgradeAccountAdapter,
        view: View
    ) {
        view.hideKeyboard()
        itemView.checkCanSave(
            adapter.context,
            TaxInfoSaveAction(adapter, itemView)
        )
    }
    /**
     * With SEPA checked, the holder checks the bank fields and BankAccountSaveAction takes over.
     * Otherwise the step advances only if the customer already has a credit card, and if not an
     * error toast is shown.
     */
    private fun onStep5NextClicked(
        it: UpgradeAccountStepper5,
        adapter: UpgradeAccountAdapter,
        position: Int,
        view: View
    ) {
        view.hideKeyboard()
        if(it.radioSepa.isChecked) {
            it.checkCanSaveSepa(adapter.context, BankAccountSaveAction(adapter, it, position))
        } else {
            if(adapter.customer?.creditCard != null) {
                adapter.actionListener?.onNextStep(position + 1)
            } else {
                adapter.actionListener?.showToastError(adapter.context.getString(R.string.payment_error_credit_card_required))
            }
        }

    }
    /**
     * Nothing happens unless both consent boxes are checked. The extension list holds 0 to 2 codes
     * taken from the two flags. The plan id is that of the first plan whose name equals
     * selectedPlan, or null when no plans are loaded or none matches.
     */
    private fun onStep6GetStartClicked(
        it: UpgradeAccountStepper6,
        adapter: UpgradeAccountAdapter,
        view: View
    ) {
        view.hideKeyboard()
        if (it.checkbox1.isChecked && it.checkbox2.isChecked) {
            val list = ArrayList<String>()
            if (adapter.isCheckTwentyFour) {
                list.add("TarifErw2")

            }
            if (adapter.isCheckOnlineFax) {
                list.add("Erw_OnlineFax")
            }
            val checkoutRequestBody =
                CheckoutRequestBody(list, adapter.tariffPlan?.find { it.name == adapter.selectedPlan }?.id)
            adapter.actionListener?.onClickGetStart(checkoutRequestBody)
        }
    }
    /**
     * Copies a map result into step 1. A null argument leaves its field unchanged, and a street
     * equal to "Marked Location" is not copied. The country name goes through getCountryCode, so a
     * name the default locale does not know yields a null code.
     */
    fun setMapCompany(
        name: String?,
        street: String?,
        city: String?,
        countryCodeName: String?,
        zip: String?,
        latLng: LatLng
    ) {
        if ((street != null) && (street != "Marked Location")) {
            holderStep1?.streetInputLayout?.text = street
            // After the street is filled, its suggestion dropdown is turned off.
            holderStep1?.streetInputLayout?.setCanShowDropdown(false)
        }
        city?.let { holderStep1?.cityDropdown?.setText(city) }
        countryCodeName?.let {
            holderStep1?.ccp?.setCountryForNameCode(
                getCountryCode(
                    countryCodeName
                )
            )
        }
        zip?.let { holderStep1?.zipInputText?.setText(zip) }
        // The map callback geocodes the address typed in step 1, formatted as "company, street,
        // city, country, zip", and opens the map activity at the result.
        holderStep1?.setMapLocation(latLng, object :
            UpgradeAccountViewHolder.UpgradeAccountStepper1.OnMapReadyCallback {
            override fun onMapClick(latlng: LatLng) {
                val strAddress = "${holderStep1?.companyChip?.text}, ${holderStep1?.streetInputLayout?.text}, ${holderStep1?.cityDropdown?.text}, ${holderStep1?.ccp?.selectedCountryName}, ${holderStep1?.zipInputText?.text}"
                var location = getLocationFromAddress(strAddress)
                // fall back to city and country when the full address can't be found
                if (location == null) {
                    location =  getLocationFromAddress("${holderStep1?.cityDropdown?.text}, ${holderStep1?.ccp?.selectedCountryName}")
                }
                // If both lookups fail, the map activity is not launched.
                location?.let { actionListener?.launchMapActivityCompany(holderStep1?.companyChip?.text.toString(), it) }
            }
        })
    }
    /**
     * Returns the first Geocoder match for the text, or null when there are no results or the
     * lookup throws an IOException.
     */
    fun getLocationFromAddress(strAddress: String?): LatLng? {
        val coder = Geocoder(context)
        val address: List<Address>?
        try {
            address = coder.getFromLocationName(strAddress.toString(), 1)
            if (address.isNullOrEmpty()) {
                return null
            }
            val location: Address = address[0]
            // You now have the location coordinates
            return LatLng(location.latitude, location.longitude)
        } catch (ex: IOException) {
            ex.printStackTrace()
            return null
        }

    }
    override fun getItemCount(): Int {
        return models.size
    }
    override fun getItemViewType(position: Int): Int {
        return models[position].viewType
    }
    /**
     * Checks the whole string against the platform's email pattern, not just a part of it.
     */
    internal fun isEmailValid(email: CharSequence): Boolean {
        return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }
    // view types 400 to 405 belong to steps 1 to 6
    fun checkCanNext(viewType: Int) {
        // Clicks the step's own save button, so the same checks run as for a tap. The cast assumes
        // the step has been bound. Step 4's button just advances, and step 5's follows the SEPA or
        // card path.
        when(viewType) {
            UPGRADE_ACCOUNT_STEP_1 -> (holderStep1 as UpgradeAccountViewHolder.UpgradeAccountStepper1).saveBtn.performClick()
            UPGRADE_ACCOUNT_STEP_2 -> (holderStep2 as UpgradeAccountViewHolder.UpgradeAccountStepper2).saveBtn.performClick()
            UPGRADE_ACCOUNT_STEP_3 -> (holderStep3 as UpgradeAccountViewHolder.UpgradeAccountStepper3).saveBtn.performClick()
            UPGRADE_ACCOUNT_STEP_4 -> (holderStep4 as UpgradeAccountViewHolder.UpgradeAccountStepper4).saveBtn.performClick()
            UPGRADE_ACCOUNT_STEP_5 -> (holderStep5 as UpgradeAccountViewHolder.UpgradeAccountStepper5).saveBtn.performClick()
            UPGRADE_ACCOUNT_STEP_6 -> (holderStep6 as UpgradeAccountViewHolder.UpgradeAccountStepper6).saveBtn.performClick()
        }
    }
}

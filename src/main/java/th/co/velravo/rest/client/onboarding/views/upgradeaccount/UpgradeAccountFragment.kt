/*
 * Runs the account upgrade flow as a list of step cards. initRecyclerViews builds one
 * UpgradeAccountModel per step, puts completed steps first and hands them to
 * UpgradeAccountAdapter. The adapter calls back through actionListener when the user saves a step,
 * types into an IBAN, VAT or TIN field, or opens maps, card or web pages. onViewCreated asks the
 * presenter for data, and the View callbacks below push each result into the adapter. A saved step
 * goes through proceedNextStep, which marks it done, opens the next card and reports the finished
 * module's id to the wizard listener.
 */
package th.co.velravo.rest.client.onboarding.views.upgradeaccount

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.Html
import android.text.Html.FROM_HTML_MODE_LEGACY
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import de.miverix.android.R
import de.miverix.android.common.ext.hideKeyboard
import de.miverix.android.databinding.FragmentOnBoardingUpgradeAccountBinding
import de.miverix.android.selfsetup.ui.WebViewActivity
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.database.AppDatabase
import th.co.velravo.rest.client.onboarding.views.setupwizard.OnboardingAssistantSetupWizardFragment.OnBoardingSetupWizardActionListener
import th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter.UpgradeAccountAdapter
import th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter.UpgradeAccountModel
import th.co.velravo.rest.client.preferences.LocalPreferencesDataSource
import th.co.velravo.rest.client.settings.greeting.ModalBottomSheet
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.mapsearch.MapsActivity
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.client.utils.makeToast
import th.co.velravo.rest.model.customer.BankAccount
import th.co.velravo.rest.model.customer.BillingAddress
import th.co.velravo.rest.model.customer.ContractAddress
import th.co.velravo.rest.model.customer.Customer
import th.co.velravo.rest.model.customer.checkout.CheckoutRequestBody
import th.co.velravo.rest.model.customer.plan.TariffPlan
import th.co.velravo.rest.model.customer.promo.PromoPackage
import th.co.velravo.rest.model.localization.LegalForm
import th.co.velravo.rest.model.onboarding.CheckFormatVatTinResponse
import th.co.velravo.rest.model.onboarding.CompanyInformation
import th.co.velravo.rest.model.onboarding.OnboardingCities
import th.co.velravo.rest.model.onboarding.OnboardingCitiesRequestBody
import th.co.velravo.rest.model.onboarding.OnboardingModule
import th.co.velravo.rest.service.onboarding.OnboardingAssistantService
import java.io.IOException
import java.util.TreeMap

/**
 * Implements the View side of UpgradeAccountContract. onboardingModule supplies the per-module
 * status and ids used to mark steps done and to report them. listener is the wizard host and
 * receives the nextStep, title and button-state calls.
 */
class UpgradeAccountFragment(
    var onboardingModule: OnboardingModule?,
    internal val listener: OnBoardingSetupWizardActionListener
) :
    BaseFragment(), UpgradeAccountContract.View {
    // The fragment manager rebuilds a shown page with this constructor after recreation. The pager
    // drops it and builds the page anew with its module, listener and presenter.
    constructor() : this(null, OnBoardingSetupWizardActionListener.NONE)

    /**
     * Every use goes through ?., so while it is null no data is loaded, saved or checked.
     */
    override var presenter: UpgradeAccountContract.Presenter? = null

    /**
     * Created in onCreate, so it already exists when onCreateView returns its root.
     */
    private lateinit var binding: FragmentOnBoardingUpgradeAccountBinding

    /**
     * Null when onboardingModule is null. Every adapter?. update in this class then does nothing.
     */
    var adapter: UpgradeAccountAdapter? = null

    /**
     * Kept so requestChangeCompanyName can tell whether a sheet is already added.
     */
    private var requestCompanyNameDialog: ModalBottomSheet? = null

    /**
     * Non-null once connectCustomTabsService has run, which makes later calls return early.
     * onDestroy unbinds it.
     */
    private var customTabsConnection: CustomTabsServiceConnection? = null

    /**
     * Set when the Chrome service connects and null until then. presentWebViewDialog uses whatever
     * value it holds at that moment.
     */
    private var customTabsSession: CustomTabsSession? = null

    private var firstload = true

    /**
     * onCreditCardLoaded resets it to empty after applying a card result.
     */
    @JvmField
    var sessionId = ""

    /**
     * Lazy because requireContext() needs an attached fragment. It is first read in
     * onCreditCardLoaded or onDestroy.
     */
    internal val localPreference: LocalPreferencesDataSource by lazy {
        LocalPreferencesDataSource.getInstance(
            requireContext(),
            AppExecutors(),
            AppDatabase.getInstance(requireContext())
        )
    }

    /**
     * At most one countdown is kept. updateBtnCreditCard starts a timer only when this is null,
     * and onFinish and onCreditCardLoaded set it back to null.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Holds the seconds part (0 to 59) of the remaining time shown on the credit card button.
     */
    private var countFinish = 0

    /**
     * Runs on the looper of the thread that creates the fragment. The three check runnables are
     * posted here with a 1000 ms delay, so only the last edit in a burst gets checked.
     */
    private val handler = Handler()

    @JvmField
    var milliFuture = 100_000L

    companion object {
        fun newInstance(
            onboardingModule: OnboardingModule?,
            listener: OnBoardingSetupWizardActionListener
        ) = UpgradeAccountFragment(onboardingModule,listener)

        /**
         * Request code shared by onClickEditCard and onActivityResult.
         */
        const val GET_NEW_CARD = 2

        /**
         * Preference key, stored per user account id, for the remaining lockout time of the card
         * button.
         */
        const val TIME_BLOCK_CREDIT_BTN_OBA = "TIME_BLOCK_CREDIT_BTN_OBA"
    }

    val listCountryCodeEU = listOf(
        "AX", "AL", "AD", "AT", "BY", "BE", "BA", "BG", "HR", "CZ", "DK", "EE", "FO", "FI", "FR",
        "DE", "GI", "GR", "GG", "VA", "HU", "IS", "IE", "IM", "IT", "JV", "LE", "LI", "LT", "LU",
        "MK", "MT", "MD", "MC", "ME", "ML", "NO", "PL", "PT", "RO", "RU", "SM", "RS", "SK", "SI",
        "ES", "SJ", "SE", "CH", "TR", "UA", "GB"
    )

    /**
     * Registered as a field initializer because an activity result launcher must be registered
     * before the fragment is started. lunchMapActivityCompany launches it.
     */
    private val requestMapCompany =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                Log.d("Map", result.data.toString())
                val data = result?.data
                val name = data?.getStringExtra("map_name")
                val street = data?.getStringExtra("map_street")
                val city = data?.getStringExtra("map_city")
                val country = data?.getStringExtra("map_country")
                val zipCode = data?.getStringExtra("map_zip")
                // getDoubleExtra returns 0.0 when the extra is absent. So lat and lng are null
                // only when the result has no data intent, and a result without coordinates gives
                // LatLng(0.0, 0.0).
                val lat = data?.getDoubleExtra("map_lat", 0.0)
                val lng = data?.getDoubleExtra("map_lng", 0.0)
                Log.d("Address", "$name $street, $city, $country, $zipCode, $lat, $lng")
                // Focus and the keyboard are cleared before the adapter fills the company address
                // fields.
                this.view?.clearFocus()
                this.view?.let { it.hideKeyboard() }
                if (lat != null && lng != null) {
                    adapter?.setMapCompany(name, street, city, country, zipCode, LatLng(lat, lng))
                }

            }
        }

    /**
     * Posted through the handler by checkIBAN. It shows the spinner and asks the presenter to
     * validate the typed IBAN. The callback hides the spinner and passes a non-null result to
     * IbanResultHandler. An IOException thrown during the call marks the IBAN invalid, clears the
     * BIC and the field icon, and disables the payment save button.
     */
    var checkIbanRunnable = Runnable {
        adapter?.ibanProgressBar?.visibility = View.VISIBLE
        try {
            presenter?.checkIBAN(account, adapter?.ibanInputText?.text.toString()) {
                adapter?.ibanProgressBar?.visibility = View.INVISIBLE
                it?.let(IbanResultHandler(this@UpgradeAccountFragment))
            }
        } catch (ex: IOException) {
            adapter?.ibanInputLayout?.error = requireContext().getString(R.string.payment_error_invalid_iban)
            adapter?.bicInputText?.setText(null)
            adapter?.ibanProgressBar?.visibility = View.INVISIBLE
            adapter?.ibanInputText?.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null)
            adapter?.btnSaveStep5?.isEnabled = false
        }
    }

    /**
     * Same pattern for the VAT ID. On IOException it sets an error, drops the field icon, disables
     * the step 3 save button and sets isValidVat to false on the step 3 holder.
     */
    val checkFormatVatRunnable = Runnable {
        adapter?.taxProgressBar?.visibility = View.VISIBLE
        try {
            presenter?.checkFormatVat(account,adapter?.vatIdInputText?.text.toString()) {
                adapter?.taxProgressBar?.visibility = View.INVISIBLE
                it?.let(VatFormatResultHandler(this@UpgradeAccountFragment))
            }
        } catch (ex: IOException) {
            adapter?.vatIdInputLayout?.error = "Please try again"
            adapter?.taxProgressBar?.visibility = View.INVISIBLE
            adapter?.vatIdInputText?.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null)
            adapter?.btnSaveStep3?.isEnabled = false
            adapter?.holderStep3?.isValidVat = false
        }
    }

    val checkFormatTinRunnable = Runnable {
        adapter?.taxProgressBar?.visibility = View.VISIBLE
        try {
            // Checks the tax number format against the contract country, using "de" when the
            // customer, its contract address or its country code is missing. On IOException it
            // sets isValidTaxNumber to false and disables the step 3 save button.
            presenter?.checkFormatTin(
                account,
                adapter?.taxNumberInputText?.text.toString(),
                adapter?.customer?.contractAddress?.countryCode ?: "de"
            ) {
                adapter?.taxProgressBar?.visibility = View.INVISIBLE
                it?.let(TinFormatResultHandler(this@UpgradeAccountFragment))
            }
        } catch (ex: IOException) {
            adapter?.taxNumberInputLayout?.error = "Please try again"
            adapter?.taxProgressBar?.visibility = View.INVISIBLE
            adapter?.taxNumberInputText?.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null)
            adapter?.btnSaveStep3?.isEnabled = false
            adapter?.holderStep3?.isValidTaxNumber = false
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentOnBoardingUpgradeAccountBinding.inflate(layoutInflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View {
        // Declares that this fragment contributes to the options menu.
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before the presenter requests below, because every result
        // callback writes into it.
        initRecyclerViews()
        // Binding here gives the Chrome session time to connect before the user opens the card
        // checkout page.
        connectCustomTabsService()
        presenter?.getCustomerData(account.userAccountId,account.customerId,true,false)
        presenter?.getTariffPlan(true,account)
        presenter?.getLegalForms(true, account)
        presenter?.getPromoPackage(true,account)
        presenter?.getCompanyInfo(account)

        // Picks the trial text from the days left. One day uses the singular title, more than 4
        // days uses title_1, 2 to 4 days use the days title, and 0 or fewer show the
        // service-disabled text. For example, 3 formats free_tial_to_live_days_title with 3.
        // onDayLeftLoaded repeats this for later updates.
        onboardingModule?.daysUntilExpiration?.let { day ->
            if (day > 0) {
                if (day == 1)
                    binding.text1.text = requireContext().getString(R.string.free_tial_to_live_day_title)
                else if (day > 4)
                    binding.text1.text = String.format(requireContext().getString(R.string.free_tial_to_live_title_1),day)
                else
                    binding.text1.text = String.format(requireContext().getString(R.string.free_tial_to_live_days_title),day)
            } else
                binding.text1.text = requireContext().getString(R.string.free_tial_to_live_service_disable_text)
        }
    }

    private fun initRecyclerViews()  {
        // model1 (STEP_4) starts active. Each other model is done only when the onboarding module
        // of its name has status COMPLETED. A missing module or a null onboardingModule counts as
        // not done.
        val model1 = UpgradeAccountModel().apply {
            viewType = UpgradeAccountAdapter.UPGRADE_ACCOUNT_STEP_4
            isActive = true
        }

        val model2 = UpgradeAccountModel().apply {
            viewType = UpgradeAccountAdapter.UPGRADE_ACCOUNT_STEP_1
            isDone = onboardingModule?.modules?.find { it.name == "OAM_COMPANY_INFORMATION" }?.status == "COMPLETED"
        }

        val model3 = UpgradeAccountModel().apply {
            viewType = UpgradeAccountAdapter.UPGRADE_ACCOUNT_STEP_2
            isDone = onboardingModule?.modules?.find { it.name == "OAM_INVOICE_DATA" }?.status == "COMPLETED"
        }

        val model4 = UpgradeAccountModel().apply {
            viewType = UpgradeAccountAdapter.UPGRADE_ACCOUNT_STEP_3
            isDone = onboardingModule?.modules?.find { it.name == "OAM_TAX_INFORMATION" }?.status == "COMPLETED"
        }

        val model5 = UpgradeAccountModel().apply {
            viewType = UpgradeAccountAdapter.UPGRADE_ACCOUNT_STEP_5
            isDone = onboardingModule?.modules?.find { it.name == "OAM_PAYMENT_DATA" }?.status == "COMPLETED"
        }

        val model6 = UpgradeAccountModel().apply {
            viewType = UpgradeAccountAdapter.UPGRADE_ACCOUNT_STEP_6
            isDone = onboardingModule?.modules?.find { it.name == "OAM_CHECKOUT" }?.status == "COMPLETED"
        }

        // Only these brands include the tax information step
        val isBrand1or2 = account.brandId in listOf(3, 17)

        // sortedBy { !it.isDone } is stable and puts false (done) before true, so completed steps
        // move to the top in their original order. Example: without the tax step, with only
        // invoice data and payment done and model1 not done, [m1, m2, m3, m5, m6] becomes [m3, m5,
        // m1, m2, m6].
        val models = (
                if (isBrand1or2) listOf(model1,model2,model3,model4,model5,model6).sortedBy { !it.isDone } else
                    listOf(model1,model2,model3,model5,model6).sortedBy { !it.isDone }
                ).toList()

        // With no onboarding module no adapter is built, and the RecyclerView gets a null adapter.
        adapter = if (onboardingModule != null) UpgradeAccountAdapter(
            requireActivity(),
            requireContext(),
            account,
            models,
            onboardingModule!!,
            Injection.provideLocalPreferenceDataSource(requireContext()
            )
        ) else null

        // Routes the adapter's user actions to the listener object below.
        adapter?.actionListener = actionListener

        binding.recycleView.apply {
            adapter = this@UpgradeAccountFragment.adapter
            layoutManager = LinearLayoutManager(activity)
            setNestedScrollingEnabled(false)
        }
    }

    /**
     * A property initialised with the fragment, so it already exists when initRecyclerViews reads
     * it in onViewCreated.
     */
    private val actionListener = object : UpgradeAccountAdapter.UpgradeAccountActionListener {

        // A step opens only if it is done or is the first step not yet done. Example: with [done,
        // done, not done, not done], taps on 0, 1 and 2 open and a tap on 3 is ignored. If every
        // step is done, indexOf(null) gives -1 and only the done check applies.
        override fun onStepperItemClicked(step: Int) {
            if (
                (adapter?.models?.get(step)?.isDone == true) || step == adapter?.models?.indexOf(
                    adapter?.models?.firstOrNull { it.isDone == false }
                )
            ) {
                expandStep(step)
                listener.updateEnableButton()
            }
        }

        override fun onNextStep(step: Int) {
            proceedNextStep(step)
            listener.updateEnableButton()
        }

        override fun launchMapActivityCompany(locationName: String, latLng: LatLng) {
            lunchMapActivityCompany(locationName, latLng)
        }

        // Gets a checkout URL from the presenter and opens it in a Custom Tab.
        override fun onClickAddCreditCard(btn: MaterialButton) {
            val baseUrl = requireContext().getString(R.string.api_production_base_url)
            presenter?.getCheckOutStripeUrl(account) { url ->
                presentWebViewDialog(url)
            }
        }

        // Passes the button's current text as the text to restore when the countdown ends.
        override fun updateBtnCreditCard(btn: MaterialButton, time: Long) {
            updateBtnCreditCard(btn, btn.text.toString(), time)
        }

        override fun onClickEditCard() {
            // Opens AddCreditCardActivity prefilled from the card view. The result returns to
            // onActivityResult under GET_NEW_CARD.
            val intent = AddCreditCardActivity.newIntent(
                requireContext(),
                account,
                adapter?.creditCardView?.getCardHolderName(),
                adapter?.creditCardView?.getCardNumber(),
                adapter?.creditCardView?.getExpiry()
            )
            startActivityForResult(intent, GET_NEW_CARD)
        }

        override fun saveCompanyInfo(
            companyInformationIsNull: Boolean,
            companyName: String,
            legalForm: String,
            street: String,
            city: String,
            countryCode: String,
            zip: String,
            email: String,
            phoneNumber: String,
            director: String
        ) {
            // Company name, street, city, country, zip, email and phone go into the contract
            // address, keyed by the account's customer id.
            val address = ContractAddress(account.customerId).apply {
                this.companyName = companyName
                this.street = street
                this.city = city
                this.countryCode = countryCode
                this.zipCode = zip
                this.email = email
                this.phoneNumber = phoneNumber
            }
            val updateCustomer = Customer(account.customerId).apply {
                companyName.let { this.companyName = it }
                this.legalForm = legalForm
                this.contractAddress = address
            }

            // companyUpdate is not passed to the presenter. It is only assigned to the adapter's
            // companyInformation after the customer update succeeds.
            val companyUpdate = CompanyInformation(null).apply {
                this.attorney = director
                this.companyLegalForm = legalForm
            }
            presenter?.updateCustomer(account, updateCustomer) {
                adapter?.companyInformation = companyUpdate
                // Saving company information re-adds the tax step if it is missing for the brands
                // that include it, then advances past company information.
                updateModelAfterSaveCompany(account.brandId in listOf(3, 17), false)
            }
        }

        override fun saveInvoiceData(
            companyName: String,
            salutationType: String,
            firstName: String,
            lastName: String,
            street: String,
            city: String,
            countryCode: String,
            zip: String,
            email: String,
            mobileNumber: String
        ) {
            // The billing address takes the invoice fields, and mobileNumber is stored as
            // phoneNumber.
            val billing = BillingAddress(account.customerId).apply {
                this.companyName = companyName
                this.salutationType = salutationType
                this.firstName = firstName
                this.lastName = lastName
                this.street = street
                this.city = city
                this.countryCode = countryCode
                this.zipCode = zip
                this.email = email
                this.phoneNumber = mobileNumber
            }

            val updateCustomer = Customer(account.customerId).apply {
                this.billingAddress = billing
            }
            // On success the flow advances from the active step: proceedNextStep gets the active
            // index + 1. Example: active at 2 gives proceedNextStep(3), which marks index 2 done
            // and opens 3. With no active model, indexOf(null) is -1 and the call gets 0.
            presenter?.updateCustomer(account, updateCustomer) {
                adapter?.models?.let { models ->
                    proceedNextStep(models.indexOf(models.firstOrNull { it.isActive }) + 1)
                }
            }
        }

        override fun saveSepaData(bankAccount: BankAccount) {
            // Advances the same way as saveInvoiceData once the debit data is stored.
            presenter?.updateDebitData(account,bankAccount) {
                adapter?.models?.let { models ->
                    proceedNextStep(models.indexOf(models.firstOrNull { it.isActive }) + 1)
                }
            }

        }

        override fun saveTaxInfomation(customer: Customer) {
            // Advances the same way as saveInvoiceData once the tax data is stored.
            presenter?.updateCustomer(account,customer) {
                adapter?.models?.let { models ->
                    proceedNextStep(models.indexOf(models.firstOrNull { it.isActive }) + 1)
                }
            }
        }

        override fun onClickGetStart(body: CheckoutRequestBody) {
            // The checkout card's completion background plays first, and the booking action runs
            // in its callback.
            adapter?.showCompleteBg(UpgradeAccountAdapter.UPGRADE_ACCOUNT_STEP_6) {
                UpgradeAccountBookingUpgradeAction(this@UpgradeAccountFragment, body).invoke()
            }
        }

        override fun showToastError(message: String) {
            showMessage(message)
        }

        override fun expandStep(step: Int) {
            this@UpgradeAccountFragment.expandStep(step)
        }

        // Fills the given field with the city list of the chosen country through getData.
        override fun onChangeCountry(autoCompleteTextView: AutoCompleteTextView, countryName: String) {
            getData(autoCompleteTextView,countryName)
        }

        // Opens the price list URL in whichever app handles ACTION_VIEW. Nothing happens when the
        // fragment is detached.
        override fun onClickPriceDetailList() {
            activity?.let {
                val url = this@UpgradeAccountFragment.requireContext().resources.getString(R.string.price_detail_list)
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intent)
            }
        }

        // Opens WebViewActivity with the terms URL and an HTML-rendered title. API 24 and later
        // use the Html.fromHtml overload with a mode flag; older versions use the single-argument
        // one.
        override fun onClickTermAndCondition() {
            activity?.let {
                val intent = Intent(
                    requireContext(),
                    WebViewActivity::class.java
                ).apply {
                    putExtra("type", "url")
                    putExtra(
                        "url", requireContext().resources.getString(
                            R.string.share_contacts_conditions_general))
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        putExtra(
                            "title", Html.fromHtml(
                                getString(R.string.share_contacts_terms_and_condition_text),
                                FROM_HTML_MODE_LEGACY
                            )
                        )
                    } else {
                        putExtra(
                            "title", Html.fromHtml(
                                getString(R.string.share_contacts_terms_and_condition_text)
                            )
                        )
                    }
                }
                startActivity(intent)
            }
        }

        // Same as onClickTermAndCondition, for the data protection page.
        override fun onClickPrivacyPolicy() {
            activity?.let {
                val intent = Intent(
                    context,
                    WebViewActivity::class.java
                ).apply {
                    putExtra("type", "url")
                    putExtra(
                        "url",
                        requireContext().resources.getString(
                            R.string.share_contacts_data_protection_conditions
                        )
                    )
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        putExtra(
                            "title", Html.fromHtml(
                                getString(R.string.share_contacts_data_protection_text),
                                FROM_HTML_MODE_LEGACY
                            )
                        )
                    } else {
                        putExtra(
                            "title", Html.fromHtml(
                                getString(R.string.share_contacts_data_protection_text)
                            )
                        )
                    }
                }
                startActivity(intent)
            }
        }

        // Removing the pending runnable before posting again means only the last call within one
        // second runs a check. Example: edits at 0 ms and 600 ms lead to a single check at 1600
        // ms.
        override fun checkIBAN() {
            handler.removeCallbacks(checkIbanRunnable)
            handler.postDelayed(checkIbanRunnable, 1000)
        }

        // Cancels a pending IBAN check without starting a new one.
        override fun removeIBANRunnable() {
            handler.removeCallbacks(checkIbanRunnable)
        }

        // Debounces the VAT format check the same way as checkIBAN.
        override fun checkFormatVat() {
            handler.removeCallbacks(checkFormatVatRunnable)
            handler.postDelayed(checkFormatVatRunnable, 1000)
        }

        override fun removeRunnableFormatVat() {
            handler.removeCallbacks(checkFormatVatRunnable)
        }

        // Full VAT validity check without debouncing. The adapter's callback receives the
        // response.
        override fun checkValidVat(
            vat: String,
            callback: (CheckFormatVatTinResponse) -> Unit
        ) {
            presenter?.checkValidVat(account,vat,callback)
        }

        // Debounces the TIN format check the same way as checkIBAN.
        override fun checkFormatTin() {
            handler.removeCallbacks(checkFormatTinRunnable)
            handler.postDelayed(checkFormatTinRunnable, 1000)
        }

        override fun removeRunnableFormatTin() {
            handler.removeCallbacks(checkFormatTinRunnable)
        }

        override fun requestChangeCompanyName(companyName: String) {
            // isAdded != true also covers a null dialog, so a sheet is shown only when none is
            // attached. The sheet dismisses itself from its own callback.
            if (requestCompanyNameDialog?.isAdded != true) {
                activity?.supportFragmentManager?.let { fragmentManager ->
                    requestCompanyNameDialog = ModalBottomSheet(companyName) {
                        requestCompanyNameDialog?.dismiss()
                    }
                    requestCompanyNameDialog?.show(fragmentManager, "ModalBottomSheet")
                }
            }
        }
    }

    /**
     * Adds or removes the tax step (viewType 402, mapped to OAM_TAX_INFORMATION in
     * updateStatusModule) after company data is saved, then advances the flow. The new tax model
     * counts as done when the customer has a VAT ID or a TIN, and also a recipient code or a
     * certified email.
     */
    private fun updateModelAfterSaveCompany(addModelTax: Boolean, isFirstLoad: Boolean) {
        val model = UpgradeAccountModel().apply {
            viewType = UpgradeAccountAdapter.UPGRADE_ACCOUNT_STEP_3
        }
        //validTax
        val validTax = (!adapter?.customer?.vat.isNullOrEmpty() || !adapter?.customer?.tin.isNullOrEmpty())
                && (!adapter?.customer?.recipientCode.isNullOrEmpty() || !adapter?.customer?.certifiedEmail.isNullOrEmpty())

        model.isDone = validTax

        // toMutableList works on a copy. The adapter sees the change only when the copy is
        // assigned back below.
        adapter?.models?.toMutableList()?.apply {
            if (addModelTax) {
                Log.d("Test",any { it.viewType != 402 }.toString())
                if (!any { it.viewType == 402 }) {
                    val isDoneModel400 = firstOrNull { it.viewType == 400 }?.isDone == true
                    val isDoneModel401 = firstOrNull { it.viewType == 401 }?.isDone == true
                    val isDoneModel404 = firstOrNull { it.viewType == 404 }?.isDone == true
                    // The two conditions reduce to this: company information (400) and payment
                    // data (404) are both done. Then the tax step goes in at index 4; otherwise it
                    // goes in at index 3.
                    add(if ((isDoneModel400 && isDoneModel401 && isDoneModel404) || (isDoneModel400 && isDoneModel404)) 4 else 3,model)
                }
            } else {
                find { it.viewType == 402 }?.let {
                    remove(it)
                }
            }
            // A done tax model triggers a re-sort that moves done steps to the top. Otherwise the
            // insertion position is kept.
            adapter?.models = if (model.isDone == true) sortedBy { !it.isDone } else this
            // Except on first load, the step after company information (400) is opened through
            // proceedNextStep. If 400 is absent, indexOf gives -1 and proceedNextStep gets 0. On
            // first load the list is only redrawn.
            if (!isFirstLoad) {
                adapter?.models?.let {
                    proceedNextStep(it.indexOf(it.firstOrNull { it.viewType == 400 }) + 1)
                }

            } else adapter?.notifyDataSetChanged()
        }

    }

    /**
     * Binds once to Chrome's Custom Tabs service. When it connects, a session is created for
     * presentWebViewDialog. Nothing is bound while the fragment has no context.
     */
    private fun connectCustomTabsService() {
        if (customTabsConnection != null) return
        customTabsConnection = object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(
                name: ComponentName,
                client: CustomTabsClient
            ) {
                createCustomTabsSession(client)
            }

            // Disconnection is ignored, and customTabsSession keeps its last value.
            override fun onServiceDisconnected(name: ComponentName) {}
        }

        context?.let {
            CustomTabsClient.bindCustomTabsService(
                it,
                "com.android.chrome",
                customTabsConnection!!
            )
        }
    }

    /**
     * Each time the page resumes, it sets the host's title again and asks the host to refresh its
     * button's enabled state.
     */
    override fun onResume() {
        super.onResume()
        listener.setTextTitle(requireContext().getString(R.string.free_trial_to_live_title))
        listener.updateEnableButton()
    }

    /**
     * Greys out and disables the button, then counts down time ms in one-second ticks and shows
     * mm:ss. If a timer already exists, the button is only greyed and disabled. Example: 95_000 ms
     * left gives minutes 1 and seconds 35, shown as 01:35.
     */
    internal fun updateBtnCreditCard(btn: MaterialButton, oldText: String, time: Long) {
        btn.isEnabled = false
        btn.setBackgroundColor(Color.parseColor("#BFBFBF"))
        btn.setTextColor(Color.parseColor("#FFFFFF"))
        if (countDownTimer == null) {
            countDownTimer = object : CountDownTimer(time, 1000) {
                @SuppressLint("SetTextI18n")
                override fun onTick(millisUntilFinished: Long) {
                    // Storing every tick keeps milliFuture equal to the remaining time, which
                    // onDestroy saves.
                    this@UpgradeAccountFragment.milliFuture = millisUntilFinished
                    val minutes = millisUntilFinished / 60000
                    countFinish = ((millisUntilFinished / 1000) % 60).toInt()
                    btn.setText("${if (minutes < 10) "0$minutes" else "$minutes"}:${if (countFinish < 10) "0$countFinish" else "$countFinish"}")
                }

                // Restores the original text, the dark colours and the enabled state, and clears
                // the field so a later call can start a new timer.
                override fun onFinish() {
                    btn.setText(oldText)
                    btn.setBackgroundColor(Color.parseColor("#333333"))
                    btn.setTextColor(Color.parseColor("#FFFFFF"))
                    btn.isEnabled = true
                    countDownTimer = null;
                }
            }.start()
        }
    }

    /**
     * Unbinds the Custom Tabs service and saves the remaining lockout time for this user. The
     * timer is cancelled only in the save callback.
     */
    override fun onDestroy() {
        super.onDestroy()
        customTabsConnection?.let {
            activity?.unbindService(it)
        }
        localPreference.savePreference(account.userAccountId,TIME_BLOCK_CREDIT_BTN_OBA,milliFuture.toString()) {
            countDownTimer?.cancel()
            countDownTimer = null
        }
    }

    /**
     * Marks exactly one model active, the one at step, scrolls it to 1000 px from the top and
     * redraws. A step out of range leaves no model active.
     */
    fun expandStep(step: Int) {
        this.view?.let { it.hideKeyboard() }
        adapter?.models?.let { models ->
            models.forEachIndexed { index, model ->
                model.isActive = step == index
            }

            val layoutManager = binding.recycleView.layoutManager as LinearLayoutManager?
            layoutManager?.scrollToPositionWithOffset(step, 1000)
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Maps a step's view type to its onboarding module name, treating unknown types as tariff
     * plans, and reports that module's id to the wizard listener. If no module has that name or
     * its id is null, nothing is reported or redrawn.
     */
    private fun updateStatusModule(viewType : Int) {
        val status = when(viewType) {
            403 -> "OAM_TARIFF_PLANS"
            400 -> "OAM_COMPANY_INFORMATION"
            401 -> "OAM_INVOICE_DATA"
            402 -> "OAM_TAX_INFORMATION"
            404 -> "OAM_PAYMENT_DATA"
            405 -> "OAM_CHECKOUT"
            else -> "OAM_TARIFF_PLANS"
        }
        onboardingModule?.modules?.find { it.name == status }?.id?.let {
            listener.nextStep(it,true,false,false)
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * step is the index to open and step - 1 is the step just finished. Example:
     * proceedNextStep(3) on six models marks index 2 done, plays its completion background, then
     * opens index 3 and reports index 2's module. When step equals the list size, the last step is
     * only marked done. A step of 0, which comes from indexOf returning -1, marks index 1 done,
     * reports it and opens index 0.
     */
    internal fun proceedNextStep(step: Int) {
        Log.d("Step", "$step")
        if (step != 0) {
            val models = adapter?.models ?: return
            if (step-1 < models.size) models[step - 1].isDone = true
            if (step < models.size) adapter?.showCompleteBg(models[step-1].viewType) {
                expandStep(step)
                updateStatusModule(models[step-1].viewType)
            }
        } else {
            val models = adapter?.models ?: return
            if (step + 1 < models.size) models[step + 1].isDone = true
            if (step < models.size) adapter?.showCompleteBg(models[step+1].viewType) {
                expandStep(step)
                updateStatusModule(models[step+1].viewType)
            }
        }

    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Accepts only a card result whose holder, number, expiry and CVV are all non-empty. Such
        // a result fills the card view and replaces the add button with the result layout and the
        // step 5 save button. Any other result shows a toast.
        if (requestCode == GET_NEW_CARD && resultCode == Activity.RESULT_OK) {
            val cardHolderName = data?.getStringExtra("card_holder_name")
            val cardNumber = data?.getStringExtra("card_number")
            val cardExpiry = data?.getStringExtra("card_expiry")
            val cvv = data?.getStringExtra("card_cvv")
            if (!cardHolderName.isNullOrEmpty() && !cardNumber.isNullOrEmpty() && !cardExpiry.isNullOrEmpty() && !cvv.isNullOrEmpty()) {
                //set text on card result
                adapter?.creditCardView?.setCardHolderName(cardHolderName)
                adapter?.creditCardView?.setCardNumber(cardNumber)
                adapter?.creditCardView?.setCardExpiry(cardExpiry)
                adapter?.creditCardView?.setCVV(cvv)
                // A number starting with 5 gets the master icon, and any other number the visa
                // icon.
                adapter?.icCard?.setImageDrawable(
                    if ("${cardNumber[0]}" == "5") requireContext().getDrawable(
                        R.drawable.ic_oba_master_icon
                    ) else requireContext().getDrawable(R.drawable.ic_oba_visa_icon)
                )
                // Shows the digits from index 12 on. For a 16-digit number such as
                // 4242424242424242 this reads **** **** **** 4242.
                adapter?.textCard?.text =
                    "**** **** **** ${cardNumber.substring(12)}"
                adapter?.layoutResultCard?.visibility = View.VISIBLE
                adapter?.btnAddCreditCard?.visibility = View.GONE
                adapter?.btnSaveStep5?.visibility = View.VISIBLE
            } else {
                requireContext().makeToast("Please add credit card again")
            }
        }
    }

    /**
     * Shows the payment spinner and asks the presenter to update the Stripe payment state for this
     * session id. onCreditCardLoaded hides the spinner again.
     */
    fun refreshCustomerData(sessionId: String) {
        showPaymentProgress(true)
        presenter?.updateStripePaymentState(
            account,
            sessionId
        )
    }

    /**
     * Opens MapsActivity at the given name and coordinates. The chosen address comes back through
     * requestMapCompany.
     */
    private fun lunchMapActivityCompany(locationName: String, latLng: LatLng) {
        val intent = Intent(
            requireContext(),
            MapsActivity::class.java
        ).apply {
            putExtra("map_name", locationName)
            putExtra("map_lat", latLng.latitude)
            putExtra("map_lng", latLng.longitude)
        }
        requestMapCompany.launch(intent)
    }

    override fun showPaymentProgress(isShow: Boolean) {
        adapter?.layoutPaymentProgress?.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    fun clickNextStep(viewType: Int) {
        adapter?.checkCanNext(viewType)
    }

    /**
     * Same branches as the trial text in onViewCreated, but here the day count is formatted as a
     * string.
     */
    override fun onDayLeftLoaded(dayLeft: Int) {
        if (dayLeft > 0) {
            if (dayLeft == 1)
                binding.text1.text = requireContext().getString(R.string.free_tial_to_live_day_title)
            else if (dayLeft > 4)
                binding.text1.text = String.format(requireContext().getString(R.string.free_tial_to_live_title_1),dayLeft.toString())
            else
                binding.text1.text = String.format(requireContext().getString(R.string.free_tial_to_live_days_title),dayLeft.toString())
        } else
            binding.text1.text = requireContext().getString(R.string.free_tial_to_live_service_disable_text)
    }

    /**
     * Does nothing when detached. setFlags replaces every flag on the tab intent with
     * FLAG_ACTIVITY_NO_HISTORY, so the tab is not kept in the back stack once the user leaves it.
     * A null session still opens the tab.
     */
    private fun presentWebViewDialog(url: String) {
        val activity = activity ?: return
        val uri = Uri.parse(url)
        val customTabsIntent = CustomTabsIntent.Builder(customTabsSession).build()
        customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        customTabsIntent.launchUrl(activity, uri)
    }

    private fun createCustomTabsSession(client: CustomTabsClient) {
        customTabsSession = client.newSession(object : CustomTabsCallback() {})
    }

    /**
     * Posts the country name as a JSON body. When the response has a body, the returned city names
     * become the field's dropdown. Failures and empty bodies leave the field unchanged.
     */
    private fun getData(autoCompleteTextView: AutoCompleteTextView, country: String) {

        // Skipped once the view is gone, since the result fills a field inside it.
        if (this.view == null) return
        // A separate Retrofit instance is built for the public cities API (string resource
        // cities_api_base_url) instead of
        // the app's own backend.
        val url = getString(R.string.cities_api_base_url)
        val retrofit = Retrofit.Builder()
            .baseUrl(url)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        val service = retrofit.create(OnboardingAssistantService::class.java)
        val data = OnboardingCitiesRequestBody(country)
        // convert your data to a JSON string
        val gson = Gson()
        val json = gson.toJson(data)
        Log.d("OAM",json.toString())
// create a request body from the JSON string
        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        // JSONObject parses the Gson output and serialises it again before it becomes the request
        // body.
        val requestBody = RequestBody.create(mediaType, JSONObject(json).toString())
        val call = service.getCities(requestBody)

        call.enqueue(object : Callback<OnboardingCities> {
            override fun onResponse(
                call: Call<OnboardingCities>,
                response: Response<OnboardingCities>
            ) {
                val cities = response.body()
                Log.d("Test", response.body().toString())
                if (cities != null) {
                    // handed to the field on its own thread, where the list's filter is made
                    autoCompleteTextView.post { autoCompleteTextView.setAdapter(ArrayAdapter(context ?: return@post, android.R.layout.simple_list_item_1, cities.data)) }
                }
            }

            override fun onFailure(call: Call<OnboardingCities>, t: Throwable) {
            }
        })
    }

    /**
     * Stores a mutable copy of the plans in the adapter and redraws.
     */
    override fun onTariffPlanLoaded(items: List<TariffPlan>) {
        adapter?.tariffPlan = items.toMutableList()
        adapter?.notifyDataSetChanged()
    }

    override fun onPromoPackageLoaded(promo: PromoPackage) {
        // A null monthsForFree counts as 1 and shows the singular text. A value above 1 is
        // formatted into the plural text; for example, 3 gives the months-free text with 3.
        binding.textMonthFree.text = if ((promo.monthsForFree ?: 1) > 1) String.format(requireContext().getString(R.string.tariff_plan_text_months_free),promo.monthsForFree.toString())
        else requireContext().getString(R.string.tariff_plan_text_month_free)
        adapter?.promoPackage = promo
        adapter?.notifyDataSetChanged()
    }

    /**
     * Builds the legal form dropdown. Forms are grouped, and TreeMap sorts the groups by their
     * natural order. Each group gets a header LegalForm built from index + 1111 and the group
     * name, with all other fields null, followed by its forms sorted by description. Example:
     * groups B and A give [header 1111 A, A forms, header 1112 B, B forms].
     */
    override fun onLegalFormsLoaded(items: List<LegalForm>) {
        val allItemsSorted = mutableListOf<LegalForm>()
        val groupedMap = items.groupBy { it.group }
        Log.d("legal",groupedMap.keys.toString())
        val treeMap = TreeMap(groupedMap)
        Log.d("legal",treeMap.keys.toString())
        treeMap.keys.forEachIndexed { index, group ->
            allItemsSorted.add(LegalForm(index + 1111,null,null,null,group,null,null))
            treeMap[group]?.sortedBy { it.description }?.let { sortedItems ->
                allItemsSorted.addAll(sortedItems)
            }
        }
        Log.d("legal",allItemsSorted.toString())
        // The filtered list and the full list start as the same list instance.
        adapter?.legalFormAdapter?.filteredLegalForms = allItemsSorted
        adapter?.legalFormAdapter?.allLegalForm = allItemsSorted
        adapter?.legalFormAdapter?.notifyDataSetChanged()
        adapter?.notifyDataSetChanged()
    }

    /**
     * Stores the customer and makes only the view type 403 step active, which updateStatusModule
     * maps to tariff plans. The list is not redrawn here.
     */
    override fun onCustomerDataLoaded(customer: Customer) {
        adapter?.customer = customer
        val eu = listCountryCodeEU.filter { it != "DE" }
        val countryCode = customer.contractAddress?.countryCode
        adapter?.models?.forEach { model ->
            model.isActive = model.viewType == 403
        }
    }

    /**
     * Runs when card data arrives. The countdown ends through onFinish, and both card buttons get
     * their normal text, colours and enabled state. The stored lockout goes back to 100 s, the
     * spinner hides, and the flow advances from the active step as in saveInvoiceData.
     */
    override fun onCreditCardLoaded(customer: Customer) {
        countDownTimer?.onFinish()
        countDownTimer?.cancel()
        countDownTimer = null;
        adapter?.btnAddCreditCard?.text = requireContext().getString(R.string.payment_data_add_credit)
        adapter?.btnAddCreditCard?.setBackgroundColor(Color.parseColor("#333333"))
        adapter?.btnAddCreditCard?.setTextColor(Color.parseColor("#FFFFFF"))
        adapter?.btnAddCreditCard?.isEnabled = true
        adapter?.btnEditCreditCard?.text = requireContext().getString(R.string.payment_data_edit_credit)
        adapter?.btnEditCreditCard?.setBackgroundColor(Color.parseColor("#333333"))
        adapter?.btnEditCreditCard?.setTextColor(Color.parseColor("#FFFFFF"))
        adapter?.btnEditCreditCard?.isEnabled = true
        milliFuture = 100_000L
        // Saved with an empty callback, so nothing waits for the write.
        localPreference.savePreference(account.userAccountId,TIME_BLOCK_CREDIT_BTN_OBA,milliFuture.toString()) {}
        showPaymentProgress(false)
        adapter?.customer = customer
        adapter?.models?.let {
            proceedNextStep(it.indexOf(it.firstOrNull { it.isActive }) + 1)
        }
        sessionId = ""
    }

    /**
     * info may be null and is passed to the adapter as it is.
     */
    override fun onCompanyInformationLoaded(info: CompanyInformation?) {
        adapter?.companyInformation = info
        adapter?.notifyDataSetChanged()
    }

    /**
     * Shows no toast when the fragment is detached.
     */
    override fun showMessage(message: String) {
        activity?.apply {
            makeToast(message)
        }
    }

}

/*
 * Edits a customer's billing address. The form is filled from the customer passed to
 * onCustomerDataLoaded, or from the contract address when the same-data checkbox is ticked, and is
 * saved through the presenter's updateCustomer. A change watcher on each field compares the typed
 * value with the stored billing address and sets both the save button's enabled state and
 * hasChanged. The cancel button and canAbortEditing read hasChanged to decide whether to ask
 * before leaving. Saving first runs checkCanSave, which marks every invalid field and reports one
 * pass or fail; only a pass builds a new Customer whose billing address is read from the fields.
 * City suggestions are fetched per selected country from a separate cities endpoint, and returning
 * from company information reloads the customer.
 */
package th.co.velravo.rest.client.settings.invoicedata

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.i18n.phonenumbers.PhoneNumberUtil
import de.miverix.android.R
import de.miverix.android.common.ext.hideKeyboard
import de.miverix.android.databinding.FragmentInvoiceDataBinding
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.account.utils.DisplayNameUtils
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.feedback.secretary.MessageToSecretaryActivity
import th.co.velravo.rest.client.preferences.data.LocalPreference
import th.co.velravo.rest.client.settings.companyinformation.CompanyInformationActivity
import th.co.velravo.rest.client.utils.makeToast
import th.co.velravo.rest.model.customer.BillingAddress
import th.co.velravo.rest.model.customer.Customer
import th.co.velravo.rest.model.onboarding.OnboardingCities
import th.co.velravo.rest.model.onboarding.OnboardingCitiesRequestBody
import th.co.velravo.rest.service.onboarding.OnboardingAssistantService

/**
 * Acts as the View side of InvoiceDataContract. The presenter is assigned from outside, and every
 * call to it goes through ?., so nothing is sent while it is null.
 */
class InvoiceDataFragment : BaseFragment(), InvoiceDataContract.View {

    /**
     * Sheet offering to open company information. Holding it lets requestGoToCompanyDialog skip
     * showing a second copy while one is added, and lets onActivityResult dismiss it on return.
     */
    private var requestAddCompanyInfoDialog: ModalBottomSheet? = null

    /**
     * Assigned only in onCreate and returned from every onCreateView, so the same view tree serves
     * each view the fragment creates.
     */
    lateinit var binding: FragmentInvoiceDataBinding
    /**
     * Set only by onCustomerDataLoaded. While it is null, every watcher comparison against
     * customer?.billingAddress compares with null, so any non-empty text counts as a change.
     */
    var customer: Customer? = null
    /**
     * Set by the field watchers and by the email and phone watchers, and reset when
     * onCustomerDataLoaded reports an update. The cancel button and canAbortEditing read it.
     */
    var hasChanged: Boolean = false
    override var presenter: InvoiceDataContract.Presenter? = null

    private var snackBar: Snackbar? = null

    private var handler = Handler()

    /**
     * Created on first use and shared by the save path to parse, type-check and format the phone
     * number.
     */
    val phoneNumberUtil: PhoneNumberUtil by lazy {
        PhoneNumberUtil.getInstance()
    }

    /**
     * Sheet for the company-name chip. It is a different ModalBottomSheet class from
     * requestAddCompanyInfoDialog, hence the fully qualified name.
     */
    private var requestCompanyNameDialog: th.co.velravo.rest.client.settings.greeting.ModalBottomSheet? =
        null

    /**
     * Built on first access, which must come after attach because it reads strings through
     * requireContext. distinct drops a repeat if two salutation strings resolve to the same text
     * in the current language.
     */
    private val salutationValue by lazy {
        listOf(
            requireContext().getString(R.string.salutation_male),
            requireContext().getString(R.string.salutation_female),
            requireContext().getString(R.string.salutation_single_female)
        ).distinct()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflating here rather than in onCreateView means binding exists before any view callback
        // runs, and the view tree lives as long as the fragment.
        binding = FragmentInvoiceDataBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Opts the fragment into options-menu callbacks each time the view is created.
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.content.cancelBtn.visibility = View.VISIBLE
        // Save starts disabled. A field watcher or the same-data checkbox enables it, and an
        // update reload disables it again.
        binding.content.saveBtn.isEnabled = false

        // Set CCP background
        binding.content.ccp.setBackgroundResource(R.drawable.bg_bottom_ccp_setting)

        // Order matters. initAdapter reads the country picker's selected name, so setBaseCountry
        // must run first. The listeners are attached afterwards, so selecting the default country
        // here does not pass through the country-change listener.
        setBaseCountry()
        initAdapter()
        iniListener()

        // customer is assigned only in onCustomerDataLoaded. Until that callback runs, the form
        // holds just the default country, the salutation list and whatever the company chip was
        // given.
        presenter?.getCustomerData(this@InvoiceDataFragment.account.userAccountId, this@InvoiceDataFragment.account.customerId, false)
        presenter?.getCustomerData(this@InvoiceDataFragment.account.userAccountId, this@InvoiceDataFragment.account.customerId, true)
    }

    /**
     * Fills the salutation choices and starts the first city fetch for the country that
     * setBaseCountry selected.
     */
    private fun initAdapter() {
        val salutationAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, salutationValue)
        binding.content.salutationFormatDropdown.setAdapter(salutationAdapter)

        val cityDropdown = binding.content.cityDropdown
        val selectedCountryShortName = binding.content.ccp.selectedCountryName
        // The picker's display name, not its two-letter code, is what getData puts in the request
        // body.
        getData(cityDropdown, selectedCountryShortName)
    }

    /**
     * Wires every control: cancel, checkbox tint, company chip, country changes, per-field
     * watchers, the same-data checkbox and save. Each field watcher clears that field's error. For
     * non-empty text it sets both save and hasChanged to whether the text differs from the stored
     * billing value. Emptying a name or salutation field leaves both flags as they were.
     */
    private fun iniListener() {
        binding.content.cancelBtn.setOnClickListener {
            // With unsaved changes a confirmation is shown; otherwise the hosting activity closes
            // at once.
            if (hasChanged) {
                confirmationExitDialog()
            } else {
                activity?.finish()
            }
        }

        // A ColorStateList uses the first state set that matches. A checked box gets the checked
        // colour, and any other enabled box gets the unchecked one.
        val stateList = arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_enabled)
            )

        val colorList = intArrayOf(
            ContextCompat.getColor(requireContext(), R.color.calendar_check_box_checked),
            ContextCompat.getColor(requireContext(), R.color.calendar_check_box_unchecked)
        )

        binding.content.checkBoxSameData.buttonTintList = ColorStateList(stateList, colorList)

        // The company name is not edited in place. Tapping the chip opens the request sheet
        // instead.
        binding.content.companyChip.setOnClickListener {
            requestChangeCompanyNameDialog()
        }

        // With no company on the account, the chip is filled from the locally stored
        // greeting_company_name_key preference, and only when that stored value is non-empty. The
        // third argument is account.company, which in this branch is null or empty.
        if (account.company.isNullOrEmpty()) {
            Injection.provideLocalPreferenceDataSource(requireContext())
                .getPreference(account.userAccountId, "greeting_company_name_key", account.company) { preference: LocalPreference ->
                    if (!preference.value.isNullOrEmpty()) {
                        binding.content.companyChip.setText(preference.value)
                    }
                }
        } else {
            binding.content.companyChip.setText(account.company)
        }

        // A new country makes the city and zip stale, so both are cleared, the street field gets
        // the new country code, and the city list is fetched again for the new country's name.
        // Clearing city and zip fires their watchers, which put the required-field error on both.
        binding.content.ccp.setOnCountryChangeListener {
            Log.d("Test", binding.content.ccp.selectedCountryNameCode)

            binding.content.cityDropdown.setText("")
            binding.content.zipInputText.setText("")

            binding.content.streetInputLayout.setCountryCode(binding.content.ccp.selectedCountryNameCode)

            val cityDropdown = binding.content.cityDropdown
            getData(cityDropdown, binding.content.ccp.selectedCountryName)
        }

        // The whole row toggles the checkbox, which runs the checkbox's change listener set below.
        binding.content.rlCheckbox.setOnClickListener {
            binding.content.checkBoxSameData.isChecked = !binding.content.checkBoxSameData.isChecked
        }

        binding.content.salutationFormatDropdown.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    binding.content.salutationFormatDropdown.error = null

                    if (!binding.content.salutationFormatDropdown.text.isNullOrEmpty()) {
                        // Save reflects only the field that changed last. For example, if the
                        // stored salutation is the text now chosen, this sets save to false even
                        // when the first name still differs from its stored value.
                        binding.content.saveBtn.isEnabled = customer?.billingAddress?.salutation != binding.content.salutationFormatDropdown.text.toString()
                        hasChanged = customer?.billingAddress?.salutation != binding.content.salutationFormatDropdown.text.toString()
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            }
        )

        binding.content.firstnameInputText.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    binding.content.firstnameInputText.error = null
                    if (!binding.content.firstnameInputText.text.isNullOrEmpty()) {
                         // As with salutation, a null customer makes any non-empty first name
                         // enable save and set hasChanged.
                         binding.content.saveBtn.isEnabled = customer?.billingAddress?.firstName != binding.content.firstnameInputText.text.toString()
                         hasChanged = customer?.billingAddress?.firstName != binding.content.firstnameInputText.text.toString()
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            }
        )

        binding.content.lastnameInputText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.content.lastnameInputText.error = null
                if (!binding.content.lastnameInputText.text.isNullOrEmpty()) {
                    binding.content.saveBtn.isEnabled = customer?.billingAddress?.lastName != binding.content.lastnameInputText.text.toString()
                    hasChanged = customer?.billingAddress?.lastName != binding.content.lastnameInputText.text.toString()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Skipped while the same-data box is ticked, because the street then mirrors the contract
        // address. There is no empty check, so clearing the street enables save whenever a street
        // is stored.
        binding.content.streetInputLayout.onTextChange = {
            if (binding.content.checkBoxSameData.isChecked.not()) {
                binding.content.saveBtn.isEnabled = customer?.billingAddress?.street != binding.content.streetInputLayout.text
                hasChanged = customer?.billingAddress?.street != binding.content.streetInputLayout.text
            }
        }

        binding.content.cityDropdown.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Unlike the name watchers, city and zip show the required-field error as soon
                    // as they are emptied, and leave save and hasChanged untouched in that case.
                    binding.content.cityInputLayout.error = if (binding.content.cityDropdown.text.isNullOrEmpty()) requireContext().getString(R.string.free_trial_error_required_field) else null
                    if (!binding.content.cityDropdown.text.isNullOrEmpty()) {
                        binding.content.saveBtn.isEnabled = customer?.billingAddress?.city != binding.content.cityDropdown.text.toString()
                        hasChanged = customer?.billingAddress?.city != binding.content.cityDropdown.text.toString()
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            }
        )

        binding.content.zipInputText.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    binding.content.zipInputLayout.error = if (binding.content.zipInputText.text.isNullOrEmpty()) requireContext().getString(R.string.free_trial_error_required_field) else null
                    if (!binding.content.zipInputText.text.isNullOrEmpty()) {
                        binding.content.saveBtn.isEnabled = customer?.billingAddress?.zipCode != binding.content.zipInputText.text.toString()
                        hasChanged = customer?.billingAddress?.zipCode != binding.content.zipInputText.text.toString()
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            }
        )

        // Ticking copies the contract address into the form and hides the editable fields.
        // Unticking refills the form from the billing address, the contract address or account
        // defaults, and shows the fields again.
        binding.content.checkBoxSameData.setOnCheckedChangeListener { _, isChecked ->
            val emailText = binding.content.emailInputText
            val phoneText = binding.content.autoCompletePhoneNumber

            if (isChecked) {
                // The copy is refused unless the contract address is complete: company, legal
                // form, street, country, city and zip must all be non-empty, and at least one of
                // email or phone must be. With a null customer every test is true, so the box is
                // cleared and the company-information sheet is offered.
                if (customer?.contractAddress?.companyName.isNullOrEmpty() ||
                    customer?.legalForm.isNullOrEmpty() ||
                    customer?.contractAddress?.street.isNullOrEmpty() ||
                    customer?.contractAddress?.countryCode.isNullOrEmpty() ||
                    customer?.contractAddress?.city.isNullOrEmpty() ||
                    customer?.contractAddress?.zipCode.isNullOrEmpty() ||
                    (customer?.contractAddress?.email.isNullOrEmpty() && customer?.contractAddress?.phoneNumber.isNullOrEmpty())
                ) {
                    // Clears the box again, so a refused copy leaves it unticked.
                    binding.content.checkBoxSameData.isChecked = false
                    requestGoToCompanyDialog()
                } else {
                    // Hidden fields still hold the copied values. checkCanSave and the save
                    // builder read the contract data from them.
                    binding.content.companyLayout.visibility = View.GONE
                    binding.content.streetInputLayout.visibility = View.GONE
                    binding.content.ccp.visibility = View.GONE
                    binding.content.layoutCityZip.visibility = View.GONE
                    binding.content.emailInputLayout.visibility = View.GONE
                    binding.content.autoCompletePhoneNumber.visibility = View.GONE
                    binding.content.salutationInputLayout.visibility = View.GONE
                    binding.content.firstnameInputLayout.visibility = View.GONE
                    binding.content.lastnameInputLayout.visibility = View.GONE

                    binding.content.checkBoxSameData.isChecked = true
                    binding.content.companyChip.setText(customer?.contractAddress?.companyName)

                    // The false argument sets the text without filtering, so the salutation
                    // suggestion list does not pop up.
                    binding.content.salutationFormatDropdown.setText(
                        DisplayNameUtils.getSalutation(
                            requireContext(),
                            customer?.contractAddress?.salutationType,
                            account,
                        ),
                        false
                    )
                    // A missing contract name falls back to the account's name. The phone falls
                    // back to the account's mobile, or to an empty string.
                    binding.content.firstnameInputText.setText(customer?.contractAddress?.firstName ?: account.firstName)
                    binding.content.lastnameInputText.setText(customer?.contractAddress?.lastName ?: account.lastName)
                    binding.content.streetInputLayout.text = customer?.contractAddress?.street ?: ""
                    binding.content.streetInputLayout.setCanShowDropdown(false)
                    binding.content.streetInputLayout.setCanSearch(false)
                    // The country is set before city and zip, so any clearing done by the
                    // country-change listener happens before they are filled.
                    binding.content.ccp.setCountryForNameCode(customer?.contractAddress?.countryCode)
                    binding.content.cityDropdown.setText(customer?.contractAddress?.city)
                    binding.content.zipInputText.setText(customer?.contractAddress?.zipCode)
                    emailText.setText(customer?.contractAddress?.email)
                    binding.content.autoCompletePhoneNumber.setTextNumberWithCountryCode(customer?.contractAddress?.phoneNumber ?: account.mobile.orEmpty())

                    // Save is enabled only if the contract address differs from the stored billing
                    // address in one of these nine fields; salutation is not compared. For
                    // example, addresses equal except for zip 10110 against 10120 enable save,
                    // while identical ones leave nothing to save.
                    binding.content.saveBtn.isEnabled = customer?.contractAddress?.companyName != customer?.billingAddress?.companyName ||
                        customer?.contractAddress?.firstName != customer?.billingAddress?.firstName ||
                        customer?.contractAddress?.lastName != customer?.billingAddress?.lastName ||
                        customer?.contractAddress?.street != customer?.billingAddress?.street ||
                        customer?.contractAddress?.countryCode != customer?.billingAddress?.countryCode ||
                        customer?.contractAddress?.city != customer?.billingAddress?.city ||
                        customer?.contractAddress?.zipCode != customer?.billingAddress?.zipCode ||
                        customer?.contractAddress?.email != customer?.billingAddress?.email ||
                        customer?.contractAddress?.phoneNumber != customer?.billingAddress?.phoneNumber
                }
            } else {
                binding.content.streetInputLayout.setCanSearch(false)
                when {
                    // On unticking, the source is chosen in order: the stored billing address,
                    // then the contract address, then the account's names with empty address
                    // fields and the default country.
                    customer?.billingAddress == null -> {
                        when {
                            customer?.contractAddress != null -> {
                                binding.content.companyChip.setText(customer?.contractAddress?.companyName)
                                binding.content.salutationFormatDropdown.setText(
                                    DisplayNameUtils.getSalutation(
                                        requireContext(),
                                        customer?.contractAddress?.salutationType,
                                        account,
                                    ),
                                    false
                                )
                                binding.content.firstnameInputText.setText(customer?.contractAddress?.firstName ?: account.firstName)
                                binding.content.lastnameInputText.setText(customer?.contractAddress?.lastName ?: account.lastName)
                                binding.content.streetInputLayout.text = customer?.contractAddress?.street ?: ""
                                binding.content.streetInputLayout.setCanShowDropdown(false)
                                binding.content.streetInputLayout.setCanSearch(false)
                                binding.content.ccp.setCountryForNameCode(customer?.contractAddress?.countryCode)
                                binding.content.cityDropdown.setText(customer?.contractAddress?.city)
                                binding.content.zipInputText.setText(customer?.contractAddress?.zipCode)
                                emailText.setText(customer?.contractAddress?.email)
                                binding.content.autoCompletePhoneNumber.setTextNumberWithCountryCode(customer?.contractAddress?.phoneNumber ?: account.mobile.orEmpty())
                            }
                            else -> {
                                // With neither address, company, street, city, zip and email are
                                // cleared and the country is reset. The phone field is left as it
                                // was.
                                binding.content.companyChip.setText(null)
                                binding.content.salutationFormatDropdown.setText(
                                    DisplayNameUtils.getSalutation(
                                        requireContext(),
                                        null,
                                        account,
                                    ),
                                    false
                                )
                                binding.content.firstnameInputText.setText(account.firstName)
                                binding.content.lastnameInputText.setText(account.lastName)
                                binding.content.streetInputLayout.text = ""
                                setBaseCountry()
                                binding.content.cityDropdown.setText(null)
                                binding.content.zipInputText.setText(null)
                                emailText.setText(null)
                            }
                        }
                    }
                    else -> {
                        binding.content.companyChip.setText(customer?.billingAddress?.companyName)
                        binding.content.salutationFormatDropdown.setText(
                            DisplayNameUtils.getSalutation(
                                requireContext(),
                                customer?.billingAddress?.salutationType,
                                account,
                            ),
                            false
                        )
                        binding.content.firstnameInputText.setText(customer?.billingAddress?.firstName ?: account.firstName)
                        binding.content.lastnameInputText.setText(customer?.billingAddress?.lastName ?: account.lastName)
                        binding.content.streetInputLayout.text = customer?.billingAddress?.street ?: ""
                        binding.content.streetInputLayout.setCanShowDropdown(false)
                        binding.content.streetInputLayout.setCanSearch(false)
                        binding.content.ccp.setCountryForNameCode(customer?.billingAddress?.countryCode)
                        binding.content.cityDropdown.setText(customer?.billingAddress?.city)
                        binding.content.zipInputText.setText(customer?.billingAddress?.zipCode)
                        emailText.setText(customer?.billingAddress?.email)
                        binding.content.autoCompletePhoneNumber.setTextNumberWithCountryCode(customer?.billingAddress?.phoneNumber ?: account.mobile.orEmpty())
                    }
                }
                // The fields are shown again after they are filled, whatever source was used.
                binding.content.companyLayout.visibility = View.VISIBLE
                binding.content.streetInputLayout.visibility = View.VISIBLE
                binding.content.ccp.visibility = View.VISIBLE
                binding.content.layoutCityZip.visibility = View.VISIBLE
                binding.content.emailInputLayout.visibility = View.VISIBLE
                binding.content.autoCompletePhoneNumber.visibility = View.VISIBLE
                binding.content.salutationInputLayout.visibility = View.VISIBLE
                binding.content.firstnameInputLayout.visibility = View.VISIBLE
                binding.content.lastnameInputLayout.visibility = View.VISIBLE
            }

            // Added on each checkbox change. Once a customer is loaded, any email or phone edit
            // sets hasChanged to true while the box is unticked and false while it is ticked.
            // These watchers never touch save.
            emailText.doAfterTextChanged {
                if (customer != null) hasChanged = binding.content.checkBoxSameData.isChecked.not()
            }

            phoneText.binding.autoNumber.doAfterTextChanged {
                if (customer != null) hasChanged = binding.content.checkBoxSameData.isChecked.not()
            }
        }

        binding.content.textBackToCompany.setOnClickListener {
        }

        // Hides the keyboard and validates every field. On success it sends a customer whose
        // billing address is read from the form, whether its fields are visible or hidden.
        binding.content.saveBtn.setOnClickListener { view ->
            hideKeyboard(view)
            // checkCanSave calls back before it returns, so the return@checkCanSave below only
            // ends this lambda.
            checkCanSave(requireContext()) {
                when (it) {
                    true -> {
                        // The id, legal form and contract address are carried over unchanged.
                        // Only the billing address is rebuilt from the form. With no customer
                        // loaded, the account's customer id is used.
                        val customerViaField = Customer(customer?.id ?: account.customerId).apply {
                            legalForm = customer?.legalForm
                            contractAddress = customer?.contractAddress
                            // The visible salutation text is stored both as salutationType and as
                            // salutation.
                            billingAddress = BillingAddress(
                                billType = "BILLING",
                                companyName = binding.content.companyChip.text.toString(),
                                salutationType = binding.content.salutationFormatDropdown.text.toString(),
                                salutation = binding.content.salutationFormatDropdown.text.toString(),
                                firstName = binding.content.firstnameInputText.text.toString(),
                                lastName = binding.content.lastnameInputText.text.toString(),
                                street = binding.content.streetInputLayout.text,
                                zipCode = binding.content.zipInputText.text.toString(),
                                countryCode = binding.content.ccp.selectedCountryNameCode,
                                city = binding.content.cityDropdown.text.toString(),
                                email = binding.content.emailInputText.text.toString(),
                                phoneNumber = phoneNumberUtil.parse(binding.content.autoCompletePhoneNumber.getFullNumber(), Locale.getDefault().country)?.let { phoneNumberType ->
                                    if (phoneNumberUtil.getNumberType(phoneNumberType) == PhoneNumberUtil.PhoneNumberType.MOBILE) {
                                        // parse uses the device locale's country as the region
                                        // only when the full number lacks a leading plus. A mobile
                                        // number is stored in E.164 form: a plus, the country code
                                        // and the national number, with no spaces.
                                        phoneNumberUtil.format(phoneNumberType, PhoneNumberUtil.PhoneNumberFormat.E164)
                                    } else {
                                        binding.content.autoCompletePhoneNumber.binding.textInputLayout.error = getString(R.string.reachability_number_error_text_2)
                                        // Leaves the checkCanSave callback without calling
                                        // updateCustomer. checkCanSave also accepts fixed-line
                                        // numbers, so this step is what limits a saved number to
                                        // mobile.
                                        return@checkCanSave
                                    }
                                },
                            )
                        }
                        presenter?.updateCustomer(account, customerViaField, binding.content.checkBoxSameData.isChecked)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * A new sheet is built, carrying the chip's current text, whenever there is no previous one or
     * it is no longer added. Its action opens the message-to-secretary screen with the
     * COMPANY_WELCOME_TEXT key.
     */
    private fun requestChangeCompanyNameDialog() {
        if (requestCompanyNameDialog == null || requestCompanyNameDialog?.isAdded == false) {
            activity?.supportFragmentManager?.let { fragmentManager ->
                val companyName = binding.content.companyChip.text.toString()
                requestCompanyNameDialog = th.co.velravo.rest.client.settings.greeting.ModalBottomSheet(companyName) {
                    startActivity(MessageToSecretaryActivity.newIntent(requireContext(), account, "COMPANY_WELCOME_TEXT"))
                }
                requestCompanyNameDialog?.let {
                    it.show(fragmentManager, "ModalBottomSheet")
                }
            }
        }
    }

    /**
     * Sets the preferred countries and selects the default one, both taken from string resources.
     * It is also used when unticking with no address to fall back to.
     */
    private fun setBaseCountry() {
        binding.content.ccp.setCountryPreference(requireContext().getString(R.string.ccp_country_pref))
        binding.content.ccp.setCountryForNameCode(requireContext().getString(R.string.ccp_default_country_code))
    }

    /**
     * Runs every check, so all invalid fields show their errors at once, then calls back exactly
     * once with the verdict. No check stops the later ones.
     */
    private fun checkCanSave(context: Context, callBack: (Boolean) -> Unit) {
        if ((binding.content.firstnameInputText.text).isNullOrEmpty()) {
            binding.content.firstnameInputLayout.error = requireContext().getString(R.string.free_trial_error_required_field)
        } else {
            binding.content.firstnameInputLayout.error = null
        }

        if ((binding.content.lastnameInputText.text).isNullOrEmpty()) {
            binding.content.lastnameInputLayout.error = requireContext().getString(R.string.free_trial_error_required_field)
        } else {
            binding.content.lastnameInputLayout.error = null
        }

        if (binding.content.streetInputLayout.binding.streetAutoComplete.text.isEmpty()) {
            binding.content.streetInputLayout.setError(context.getString(R.string.free_trial_error_required_field))
        } else {
            binding.content.streetInputLayout.setError(null)
        }

        if ((binding.content.cityDropdown.text).isNullOrEmpty()) {
            binding.content.cityInputLayout.error = context.getString(R.string.free_trial_error_required_field)
        } else {
            binding.content.cityInputLayout.error = null
        }

        if ((binding.content.zipInputText.text).isNullOrEmpty()) {
            binding.content.zipInputLayout.error = context.getString(R.string.free_trial_error_required_field)
        } else {
            binding.content.zipInputLayout.error = null
        }

        // An empty email first gets the required-field error here. The pattern check below then
        // sets the same text again, since an empty string never matches.
        if ((binding.content.emailInputText.text).isNullOrEmpty()) {
            binding.content.emailInputLayout.error = context.getString(R.string.free_trial_error_required_field)
        } else {
            binding.content.emailInputLayout.error = null
        }

        when {
            isEmailValid(binding.content.emailInputText.text.toString()) -> {
                binding.content.emailInputLayout.error = null
            }
            else -> {
                binding.content.emailInputLayout.error = context.getString(R.string.free_trial_error_required_field)
            }
        }

        when {
            // Only a number the phone field itself accepts is parsed. The type check that follows
            // only decides the error text and does not feed the verdict.
            binding.content.autoCompletePhoneNumber.isNumberValid() -> {
                val number = binding.content.autoCompletePhoneNumber.getFullNumber()
                try {
                    val phoneUtil = PhoneNumberUtil.getInstance()
                    // The device locale's country is used as the region for a number without a
                    // leading plus. A parse failure shows the same error as an invalid number.
                    val aNumber = phoneUtil.parse(number, Locale.getDefault().getCountry())
                    val type = phoneUtil.getNumberType(aNumber)
                    when (type) {
                        // Mobile and fixed-line numbers clear the error. Any other type, such as
                        // toll-free, shows reachability_number_error_text.
                        PhoneNumberUtil.PhoneNumberType.MOBILE -> binding.content.autoCompletePhoneNumber.binding.textInputLayout.error = null
                        PhoneNumberUtil.PhoneNumberType.FIXED_LINE -> binding.content.autoCompletePhoneNumber.binding.textInputLayout.error = null
                        else -> binding.content.autoCompletePhoneNumber.binding.textInputLayout.error = context.getString(R.string.reachability_number_error_text)
                    }
                } catch (e: Exception) {
                    binding.content.autoCompletePhoneNumber.binding.textInputLayout.error = context.getString(R.string.reachability_number_error_text)
                }
            }
            else -> {
                binding.content.autoCompletePhoneNumber.binding.textInputLayout.error = context.getString(R.string.reachability_number_error_text)
            }
        }

        when {
            // The verdict repeats the emptiness and email checks. For the phone it needs only a
            // non-empty full number that the field reports valid.
            binding.content.firstnameInputText.text.isNullOrEmpty().not() &&
                binding.content.lastnameInputText.text.isNullOrEmpty().not() &&
                binding.content.streetInputLayout.binding.streetAutoComplete.text.isEmpty().not() &&
                binding.content.cityDropdown.text.isNullOrEmpty().not() &&
                binding.content.zipInputText.text.isNullOrEmpty().not() &&
                binding.content.emailInputText.text.isNullOrEmpty().not() &&
                isEmailValid(binding.content.emailInputText.text.toString()) &&
                binding.content.autoCompletePhoneNumber.getFullNumber().isNullOrEmpty().not() && binding.content.autoCompletePhoneNumber.isNumberValid() -> {
                callBack.invoke(true)
            }
            else -> callBack.invoke(false)
        }
    }

    /**
     * Builds a new Retrofit client on each call, posts the country name as JSON, and on a non-null
     * body sets the returned list as the field's adapter. A failure or an error response changes
     * nothing, so the previous suggestions stay. It returns at once when the fragment has no view.
     */
    private fun getData(autoCompleteTextView: AutoCompleteTextView, countryName: String) {
        if (view == null) return
        val retrofit = Retrofit.Builder()
            .baseUrl(getString(R.string.cities_api_base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val service = retrofit.create(OnboardingAssistantService::class.java)
        val model = OnboardingCitiesRequestBody(countryName)
        // The body is the Gson form of the request model, passed through JSONObject before it is
        // sent.
        val json = Gson().toJson(model)
        Log.d("OAM", json.toString())
        service.getCities(RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), JSONObject(json).toString())).enqueue(object : Callback<OnboardingCities> {
            override fun onResponse(call: Call<OnboardingCities>, response: Response<OnboardingCities>) {
                val model = response.body()
                Log.d("Test", response.body().toString())
                if (model != null) {
                    model.data.apply {
                        // Handed to the field on its own thread, where the list's filter is made; builds no
                        // adapter if the fragment has been detached by then.
                        autoCompleteTextView.post { autoCompleteTextView.setAdapter(ArrayAdapter(context ?: return@post, android.R.layout.simple_list_item_1, this)) }
                    }
                }
            }
            // Failures are dropped silently. The city field keeps working as free text with
            // whatever adapter it had.
            override fun onFailure(call: Call<OnboardingCities>, t: Throwable) {}
        })
    }

    internal fun isEmailValid(email: CharSequence): Boolean {
        return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    override fun showMessage(message: String) {
        activity?.let { activity ->
            activity.makeToast(message)
        }
    }

    override fun setLoadingIndicator(active: Boolean) {
        // Does nothing once the fragment has no view.
        if (view == null) return

        when (active) {
            true -> {
                binding.progressIndicator.visibility = View.VISIBLE
                // Sets the indicator visible and starts an empty view-property animation on it;
                // hiding it just sets it to GONE.
                binding.progressIndicator.animate()
            }
            else -> binding.progressIndicator.visibility = View.GONE
        }
    }

    /**
     * Any earlier snackbar is dismissed first, so only the newest message shows. Nothing is shown
     * without a view.
     */
    override fun showSnackBar(messageId: Int) {
        view?.let { view ->
            snackBar?.dismiss()
            snackBar = Snackbar.make(view, messageId, Snackbar.LENGTH_LONG).also { it.show() }
        }
    }

    /**
     * Leaving is allowed only while hasChanged is false.
     */
    fun canAbortEditing(): Boolean = !hasChanged

    /**
     * The dialog cannot be dismissed by tapping outside it. The positive button, labelled cancel,
     * only closes it; the negative button, labelled ok, finishes the activity and drops the edits.
     */
    fun confirmationExitDialog() {
        view?.let {
            hideKeyboard(it)
        }
        val text = getString(R.string.confirmation_unsaved_changes_text)
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(text)
            .setCancelable(false)
            .setPositiveButton(R.string.cancel) { _, _ -> }
            .setNegativeButton(R.string.ok) { _, _ ->
                activity?.finish()
            }
            .show()
    }

    /**
     * Stores the customer and refills the form. With isUpdated true it first clears hasChanged and
     * focus and disables save, so a just-saved form counts as unchanged.
     */
    override fun onCustomerDataLoaded(isUpdated: Boolean, customer: Customer) {
        if (isUpdated) {
            hasChanged = false
            view?.clearFocus()
            binding.content.saveBtn.isEnabled = false
        }

        this.customer = customer

        // The chip first shows the contract company name. It is overwritten with the billing
        // company name only when the two addresses differ.
        binding.content.companyChip.setText(customer.contractAddress?.companyName)

        if (customer.billingAddress == null) {
            if (!customer.contractAddress?.companyName.isNullOrEmpty() &&
                !customer.legalForm.isNullOrEmpty() &&
                !customer.contractAddress?.street.isNullOrEmpty() &&
                !customer.contractAddress?.countryCode.isNullOrEmpty() &&
                !customer.contractAddress?.city.isNullOrEmpty() &&
                !customer.contractAddress?.zipCode.isNullOrEmpty() &&
                !customer.contractAddress?.email.isNullOrEmpty() &&
                !customer.contractAddress?.phoneNumber.isNullOrEmpty()
            ) {
                binding.content.layoutShowInvoice.visibility = View.VISIBLE
                binding.content.layoutHideInvoice.visibility = View.GONE
            } else {
                binding.content.layoutShowInvoice.visibility = View.VISIBLE
                binding.content.layoutHideInvoice.visibility = View.GONE
            }
        } else {
            binding.content.layoutShowInvoice.visibility = View.VISIBLE
            binding.content.layoutHideInvoice.visibility = View.GONE
            // When all nine compared fields match, ticking the box runs its listener, which fills
            // the form from the contract address, and the method returns. If the box is already
            // ticked, the listener does not run and the form keeps its current values.
            if (customer.contractAddress?.companyName == customer.billingAddress?.companyName &&
                customer.contractAddress?.firstName == customer.billingAddress?.firstName &&
                customer.contractAddress?.lastName == customer.billingAddress?.lastName &&
                customer.contractAddress?.street == customer.billingAddress?.street &&
                customer.contractAddress?.countryCode == customer.billingAddress?.countryCode &&
                customer.contractAddress?.city == customer.billingAddress?.city &&
                customer.contractAddress?.zipCode == customer.billingAddress?.zipCode &&
                customer.contractAddress?.email == customer.billingAddress?.email &&
                customer.contractAddress?.phoneNumber == customer.billingAddress?.phoneNumber
            ) {
                binding.content.checkBoxSameData.isChecked = true
                return
            }
            // If the box was ticked, clearing it runs the listener's billing branch. The lines
            // below then set the same billing values again, so the form ends up showing the
            // billing address either way.
            binding.content.checkBoxSameData.isChecked = false
            binding.content.companyChip.setText(customer.billingAddress?.companyName)
            binding.content.salutationFormatDropdown.setText(
                DisplayNameUtils.getSalutation(
                    requireContext(),
                    customer.billingAddress?.salutationType,
                    account,
                ),
                false
            )
            binding.content.firstnameInputText.setText(customer.billingAddress?.firstName ?: this@InvoiceDataFragment.account.firstName)
            binding.content.lastnameInputText.setText(customer.billingAddress?.lastName ?: this@InvoiceDataFragment.account.lastName)
            binding.content.streetInputLayout.text = customer.billingAddress?.street ?: ""
            binding.content.streetInputLayout.setCanShowDropdown(false)
            binding.content.streetInputLayout.setCanSearch(false)
            binding.content.ccp.setCountryForNameCode(customer.billingAddress?.countryCode)
            binding.content.cityDropdown.setText(customer.billingAddress?.city)
            binding.content.zipInputText.setText(customer.billingAddress?.zipCode)
            binding.content.emailInputText.setText(customer.billingAddress?.email)
            // With no stored billing phone, the account's mobile is shown, or an empty number.
            binding.content.autoCompletePhoneNumber.setTextNumberWithCountryCode(customer.billingAddress?.phoneNumber ?: account.mobile.orEmpty())
        }
    }

    companion object {
        /**
         * Request code that links startActivityForResult in requestGoToCompanyDialog to its branch
         * in onActivityResult.
         */
        const val GO_TO_COMPANY_INFO = 112

        fun newInstance() =
            InvoiceDataFragment()
    }

    /**
     * On any return from company information, whatever the resultCode, the sheet is closed and the
     * customer reloaded. The completeness check can then pass on the next tick.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            GO_TO_COMPANY_INFO -> {
                requestAddCompanyInfoDialog?.dismiss()
                presenter?.getCustomerData(this@InvoiceDataFragment.account.userAccountId, this@InvoiceDataFragment.account.customerId, false)
            }
        }
    }

    /**
     * Offers to open company information. Accepting starts it for a result; declining leaves the
     * same-data box unticked. No second sheet is shown while one is added.
     */
    private fun requestGoToCompanyDialog() {
        if (requestAddCompanyInfoDialog == null || requestAddCompanyInfoDialog?.isAdded == false) {
            activity?.supportFragmentManager?.let { fragmentManager ->
                requestAddCompanyInfoDialog = ModalBottomSheet { isAddCompanyInfo ->
                    Log.d("Click", "Request Change")
                    when (isAddCompanyInfo) {
                        true -> {
                            // Started from the fragment, so the result comes back to this
                            // fragment's onActivityResult under GO_TO_COMPANY_INFO.
                            startActivityForResult(CompanyInformationActivity.newIntent(requireContext(), account), GO_TO_COMPANY_INFO)
                        }
                        else -> {
                            binding.content.checkBoxSameData.isChecked = false
                        }
                    }
                }
                requestAddCompanyInfoDialog?.let {
                    it.show(fragmentManager, "ModalBottomSheet")
                }
            }
        }
    }
}

/*
 * Collects the account details for a live-test setup (company, salutation, first and last name,
 * email, phone) together with a captcha token produced by a local HTML page in a WebView. onCreate
 * inflates the binding once, onViewCreated wires focus and text listeners, the salutation dropdown
 * and the WebView, and every onResume reloads the captcha page and clears the previous token. The
 * page hands its result back through the JavaScript bridge into captchaSolution. A caller then
 * runs validateInputFields, which checks the fields in a fixed order, copies trimmed values into
 * the public properties and reports success only once a captcha token exists.
 */
package th.co.velravo.rest.client.livetest.views

import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.webkit.WebViewAssetLoader
import androidx.webkit.WebViewClientCompat
import com.google.i18n.phonenumbers.PhoneNumberUtil
import de.miverix.android.common.ext.hideKeyboard
import de.miverix.android.databinding.LivetestSetupAccountFragmentBinding
import io.github.serpro69.kfaker.Faker
import io.github.serpro69.kfaker.fakerConfig
import th.co.velravo.rest.client.livetest.LiveTestSetupActivity
import th.co.velravo.rest.client.settings.notification.reachability.adapter.EmailTypeAdapter
import java.util.Locale

class LiveTestAccountInfoFragment(val viewPagerListener: LiveTestSetupActivity.SelfSetupActivityActionListeners) : Fragment() {
    /**
     * The no-argument constructor lets the system recreate the fragment, in which case the
     * listener falls back to NONE.
     */
    constructor() : this(LiveTestSetupActivity.SelfSetupActivityActionListeners.NONE)

    /**
     * Inflated in onCreate rather than onCreateView, so one binding lives for the whole fragment
     * instance and its root is handed back again whenever the view is recreated.
     */
    private lateinit var binding: LivetestSetupAccountFragmentBinding
    private val phoneNumberUtil by lazy {
        PhoneNumberUtil.getInstance()
    }
    /**
     * These public properties hold the last values accepted by validateInputFields; each one is
     * written only after its own check passes, so an early failure can leave later properties at
     * their previous values.
     */
    var companyName = ""
    var firstName = ""
    var lastName = ""
    var email = ""
    var mobile = ""
    /**
     * Stores the internal key from salutationTypes (for example "female"), not the label shown in
     * the dropdown; an empty value makes validateInputFields fail at the salutation step.
     */
    var salutationType = ""
    /**
     * Empty until the page calls sendData; it is cleared again at view creation and on every
     * reload.
     */
    var captchaSolution = ""
    private val salutationTypes = listOf("male", "female", "singlefemale")
    /**
     * Lazy because getString needs the fragment to be attached; the order must match
     * salutationTypes, since initAdapters pairs the two lists by index.
     */
    private val salutationValue by lazy {
        listOf(getString(de.miverix.android.R.string.salutation_male), getString(de.miverix.android.R.string.salutation_female), getString(de.miverix.android.R.string.salutation_single_female))
    }
    /**
     * Maps each salutation key to its display label, for example "male" to the salutation_male
     * string; it is filled in initAdapters and stays empty before that runs.
     */
    private val salutationMap = mutableMapOf<String, String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LivetestSetupAccountFragmentBinding.inflate(layoutInflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    /**
     * The order here matters: initAdapters fills salutationMap and the dropdown, and initWebView
     * must set up the bridge and client before onResume loads the page.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?): Unit {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initListeners()
        initAdapters()
        initWebView()
        initFriendlyCaptcha()
    }

    private fun initFriendlyCaptcha() {
        captchaSolution = ""
    }

    private fun initWebView() {
        binding.webView?.settings?.domStorageEnabled = true
        binding.webView?.settings?.loadsImagesAutomatically = true
        binding.webView?.settings?.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        binding.webView?.settings?.javaScriptEnabled = true

        binding.webView?.webViewClient = object : WebViewClient() {}
        // Registers the bridge under the name the page must use when it calls sendData.
        binding.webView.addJavascriptInterface(JavaScriptInterface(), "JavaScriptInterface")

        // Requests to the loader's host under /assets/ are answered from the APK's assets folder,
        // so the captcha page is served locally over an https origin.
        val assetLoader = WebViewAssetLoader.Builder().addPathHandler("/assets/", WebViewAssetLoader.AssetsPathHandler(requireContext())).build()
        // Replaces the plain client set above, so asset interception is what actually takes
        // effect.
        binding.webView.webViewClient = LocalContentWebViewClient(assetLoader)
    }

    private fun initViews() {
        binding.headerTextView.text = String.format(getString(de.miverix.android.R.string.livetest_setup_account_header_text), getString(th.co.velravo.rest.R.string.app_name))
    }

    override fun onResume() {
        super.onResume()
        reloadWebView()
    }

    /**
     * Clears the token before loading, so a solution from an earlier visit can never satisfy
     * validateInputFields after the user comes back to the screen.
     */
    private fun reloadWebView() {
        captchaSolution = ""
        binding.webView.loadUrl("https://appassets.androidplatform.net/assets/friendlycaptcha_live.html")
    }

    private fun initListeners() {
        // Tapping the empty area around the inputs closes the soft keyboard.
        binding.inputFieldsLl.setOnClickListener {
            view?.hideKeyboard()
        }
        // Each input is drawn at alpha 0.8 while it has focus and drops back to 0.5 when focus
        // moves away.
        binding.companyInputText.setOnFocusChangeListener { _, b ->
            if (b) {
                binding.companyInputText.alpha = 0.8f
            } else {
                binding.companyInputText.alpha = 0.5f
            }
        }
        binding.firstnameInputText.setOnFocusChangeListener { _, b ->
            if (b) {
                binding.firstnameInputText.alpha = 0.8f
            } else {
                binding.firstnameInputText.alpha = 0.5f
            }
        }
        binding.lastnameInputText.setOnFocusChangeListener { _, b ->
            if (b) {
                binding.lastnameInputText.alpha = 0.8f
            } else {
                binding.lastnameInputText.alpha = 0.5f
            }
        }
        binding.emailTextInput.setOnFocusChangeListener { _, b ->
            if (b) {
                binding.emailTextInput.alpha = 0.8f
            } else {
                binding.emailTextInput.alpha = 0.5f
            }
        }
        binding.autoCompletePhoneNumber.binding.autoNumber.setOnFocusChangeListener { _, b ->
            if (b) {
                binding.autoCompletePhoneNumber.binding.autoNumber.alpha = 0.8f
            } else {
                binding.autoCompletePhoneNumber.binding.autoNumber.alpha = 0.5f
            }
        }

        //input field listeners
        binding.companyInputText.run {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // Shows the required error as soon as the field is emptied and removes it again
                // once any text is typed.
                override fun afterTextChanged(s: Editable?) {
                    if (s.isNullOrEmpty()) {
                        binding.companyInputLayout.error = getString(de.miverix.android.R.string.self_setup_greeting_required)
                    } else {
                        binding.companyInputLayout.error = null
                    }
                }
            })
        }

        binding.firstnameInputText.run {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    if (s.isNullOrEmpty()) {
                        binding.firstnameInputLayout.error = getString(de.miverix.android.R.string.livetest_setup_firstname_required)
                    } else {
                        binding.firstnameInputLayout.error = null
                    }
                }
            })
        }
        binding.lastnameInputText.run {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    if (s.isNullOrEmpty()) {
                        binding.lastnameInputLayout.error = getString(de.miverix.android.R.string.livetest_setup_lastname_required)
                    } else {
                        binding.lastnameInputLayout.error = null
                    }
                }
            })
        }
        binding.emailTextInput?.run {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    when {
                        s.isNullOrEmpty() -> {
                            binding.emailTextLayout.error = getString(de.miverix.android.R.string.reachability_email_error_text)
                        }
                        isEmailValid(s) -> binding.emailTextLayout.error = null
                        else -> {
                            binding.emailTextLayout.error = getString(de.miverix.android.R.string.reachability_email_error_text)
                        }
                    }
                }
            })
        }

    }


    inner class JavaScriptInterface {
        /**
         * Keeps the raw response, which may be null, while captchaSolution receives it with null
         * turned into an empty string.
         */
        var data: String? = null

        /**
         * The page's script calls this through the bridge; the WebView runs such calls on its own
         * background thread rather than the main thread.
         */
        @JavascriptInterface
        fun sendData(captchaResponse: String?) {
            data = captchaResponse
            captchaSolution = captchaResponse ?: ""
        }
    }

    private class LocalContentWebViewClient(private val assetLoader: WebViewAssetLoader) : WebViewClientCompat() {

        /**
         * The asset loader returns null for URLs it does not handle, which tells the WebView to
         * load them normally.
         */
        override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
            return assetLoader.shouldInterceptRequest(request.url)
        }

        /**
         * The string-URL overload covers older WebView versions and goes through the same loader.
         */
        override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
            return assetLoader.shouldInterceptRequest(Uri.parse(url))
        }
    }

    private fun initAdapters() {
        // Pairs keys and labels by position: index 0 gives "male" mapped to the salutation_male
        // label, and so on.
        salutationTypes.forEachIndexed { index, s ->
            salutationMap[s] = salutationValue[index]
        }
        val adapter =
            EmailTypeAdapter(
                requireContext(),
                de.miverix.android.R.layout.email_type_dropdown_item,
                listOf(getString(de.miverix.android.R.string.salutation_male), getString(de.miverix.android.R.string.salutation_female), getString(de.miverix.android.R.string.salutation_single_female)).distinct()
            )
        binding.salutationFormatDropdown.setAdapter(adapter)
        binding.salutationFormatDropdown.setOnItemClickListener { adapterView, view, position, id ->
            view?.hideKeyboard()
            binding.salutationFormatDropdown.clearFocus()
            // The item id is used as an index into salutationTypes, so it relies on the adapter's
            // ids following the label order male, female, singlefemale.
            salutationType = salutationTypes[id.toInt()]
            // Choosing a salutation clears the error that validateInputFields sets when none was
            // chosen.
            binding.salutationInputLayout.error = null
        }
    }

    private fun clearAccountFields() {
        // Empties the email field; its text watcher then shows the required error straight away.
        binding.emailTextInput?.text?.clear()

        binding.autoCompletePhoneNumber?.run {
            // The phone field is cleared only when it currently holds a valid number; an invalid
            // entry is left as it is.
            if (isNumberValid()) {
                binding.autoNumber?.clearFocus()
                setTextNumber("")
            }
        }
    }


    /**
     * Checks the fields in the order company, salutation, first name, last name, email, phone and
     * captcha, and returns false at the first one that fails. Only that field gets an error
     * message, while the fields before it have already been stored. For example, "  Acme " is
     * stored as "Acme". An empty captcha returns false without showing any error.
     */
    fun validateInputFields(): Boolean {
        val maybeCompanyName = binding.companyInputText.text
        if (maybeCompanyName.isNullOrEmpty()) {
            binding.companyInputLayout.error = getString(de.miverix.android.R.string.self_setup_greeting_required)
            return false
        } else {
            binding.companyInputLayout.error = null
        }
        companyName = maybeCompanyName.toString().trim()

        // The salutation has no text check; it depends only on a dropdown item having been picked.
        if (salutationType.isEmpty()) {
            binding.salutationInputLayout.error = getString(de.miverix.android.R.string.field_required)
            return false
        }

        val maybeFirstName = binding.firstnameInputText.text
        if (maybeFirstName.isNullOrEmpty()) {
            binding.firstnameInputLayout.error = getString(de.miverix.android.R.string.livetest_setup_firstname_required)
            return false
        } else {
            binding.firstnameInputLayout.error = null
        }
        firstName = maybeFirstName.toString().trim()


        val maybeLastName = binding.lastnameInputText.text
        if (maybeLastName.isNullOrEmpty()) {
            binding.lastnameInputLayout.error = getString(de.miverix.android.R.string.livetest_setup_lastname_required)
            return false
        } else {
            binding.lastnameInputLayout.error = null
        }
        lastName = maybeLastName.toString().trim()


        //account info validation
        val maybeEmail = binding.emailTextInput?.text
        when {
            maybeEmail.isNullOrEmpty() -> {
                binding.emailTextLayout.error = getString(de.miverix.android.R.string.self_setup_email_required)
                return false
            }
            // The trimmed text is checked here, so surrounding spaces are accepted and then
            // removed before storing.
            isEmailValid(maybeEmail.toString().trim()) -> binding.emailTextLayout.error = null
            else -> {
                binding.emailTextLayout.error = getString(de.miverix.android.R.string.reachability_email_error_text)
                return false
            }
        }
        email = maybeEmail.toString().trim()

        // The phone view's own validity check has to pass before the stricter parse below runs.
        val isMobileNumValid = binding.autoCompletePhoneNumber?.isNumberValid() ?: false
        if (!isMobileNumValid) {
            binding.autoCompletePhoneNumber?.binding?.textInputLayout?.error = getString(de.miverix.android.R.string.reachability_number_error_text)
            return false
        }
        val countryCodeApi = binding.autoCompletePhoneNumber.getFullNumber()
        try {
            // Text without a leading international prefix is read as a number from the device
            // locale's country; a failed parse throws and ends in the catch block below.
            val userMobileNumberParse = phoneNumberUtil.parse(countryCodeApi, Locale.getDefault().country)
            val numberType = phoneNumberUtil.getNumberType(userMobileNumberParse)
            // Only numbers classed as mobile or fixed line pass; any other type the library
            // reports counts as invalid.
            if (numberType != PhoneNumberUtil.PhoneNumberType.MOBILE && numberType != PhoneNumberUtil.PhoneNumberType.FIXED_LINE) {
                binding.autoCompletePhoneNumber.binding.textInputLayout.error = getString(de.miverix.android.R.string.reachability_number_error_text)
                return false
            } else {
                binding.autoCompletePhoneNumber.binding.textInputLayout.error = null
            }

        } catch (e: Exception) {
            binding.autoCompletePhoneNumber.binding.textInputLayout.error = getString(de.miverix.android.R.string.reachability_number_error_text)
            return false
        }

        // Stores the full number exactly as the phone view returned it, not the parsed form.
        mobile = countryCodeApi
        return captchaSolution.isNotEmpty()
    }

    private fun isEmailValid(email: CharSequence) = Patterns.EMAIL_ADDRESS.matcher(email).matches()

    companion object {
        private const val ENCODING = "utf-8"
        private const val MIMI_TYPE = "text/html"

        // Builds the fragment with the listener passed in; if the system recreates it later, it
        // uses the no-argument constructor and gets NONE.
        fun newInstance(viewPagerListener: LiveTestSetupActivity.SelfSetupActivityActionListeners): LiveTestAccountInfoFragment {
            val fragment = LiveTestAccountInfoFragment(viewPagerListener)

            return fragment
        }

        // Fills every input on an attached fragment with generated values; the binding and
        // salutationMap must already be set up, so it belongs after onViewCreated.
        private fun fillWithFakeData(fragment: LiveTestAccountInfoFragment, view: View) {
            val config = fakerConfig {}
            val faker = Faker(config)

            val companyName = faker.company.name()
            val firstname = faker.name.firstName()
            val lastname = faker.name.lastName()
            // The email is the lowercased first name with a fixed domain, so names with spaces or
            // accents may not pass the email pattern.
            val email = firstname.lowercase() + "@gmail.com"
            // Lowercasing turns a generated "Male" or "Female" into a key of salutationMap; a
            // value that is not a key would make the dropdown text null.
            val salutation = faker.gender.binaryTypes().lowercase()
            // Joins the country code and the cell number, then strips dashes and brackets so the
            // phone view receives only the prefix and digits, along with any spaces the generated
            // number contains.
            val randomMale = (faker.phoneNumber.countryCode.code() + faker.phoneNumber.cellPhone.number()).replace("-", "", true).replace("(", "", true).replace(")", "", true)
            fragment.binding.autoCompletePhoneNumber.setTextNumberWithCountryCode(randomMale)
            fragment.binding.companyInputText.setText(companyName)
            fragment.binding.firstnameInputText.setText(firstname)
            fragment.binding.lastnameInputText.setText(lastname)
            fragment.binding.emailTextInput.setText(email)
            fragment.binding.salutationFormatDropdown.setText(fragment.salutationMap[salutation])
            // Set directly because setText on the dropdown does not fire the item click listener
            // that normally stores the key.
            fragment.salutationType = salutation
        }

    }

}

/*
 * Runs a three-page free-trial sign-up on a ViewPager2 that the user cannot swipe: an account-info
 * page, an SMS-code page and a loading page, with each move made by setting currentItem. Next on
 * page 0 validates the page fragment. It then builds a FreeTrialRequest from its fields, a
 * generated password, submitId and install-referrer data, and asks the presenter to create the
 * account. Next on page 1 sends the SMS code for verification. The presenter answers through the
 * View callbacks: login success leads through a notification-permission check to
 * ApplicationTaskLoader and then the onboarding wizard in a fresh task, while account conflicts
 * finish with RESULT_CODE_REQUIRE_LOGIN. freeTrialAccount is the shared state that these steps
 * fill in, one after another.
 */
package th.co.velravo.rest.client.livetest

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.android.installreferrer.api.InstallReferrerClient
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.miverix.android.R
import de.miverix.android.application.model.ApplicationPreferences_
import de.miverix.android.common.ext.hideSoftKeyboard
import de.miverix.android.common.ext.toHtmlText
import de.miverix.android.common.ext.toast
import de.miverix.android.databinding.LivetestSetupActivityBinding
import de.miverix.android.main.MainActivity_
import org.apache.commons.lang3.ArrayUtils
import org.apache.commons.lang3.RandomStringUtils
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.client.application.ApplicationTaskLoader
import th.co.velravo.rest.client.component.BaseActivity
import th.co.velravo.rest.client.feedback.tracking.TrackingManager
import th.co.velravo.rest.client.livetest.views.LiveTestAccountInfoFragment
import th.co.velravo.rest.client.livetest.views.LiveTestSetupLoadingFragment
import th.co.velravo.rest.client.livetest.views.LiveTestSetupSMSVerificationFragment
import th.co.velravo.rest.client.onboarding.views.setupwizard.OnboardingAssistantSetupWizardActivity
import th.co.velravo.rest.client.referrer.AppInstallReferrerClient
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.model.livetest.FreeTrialRequest
import th.co.velravo.rest.model.livetest.FreeTrialResponse
import th.co.velravo.rest.model.livetest.TrackingData
import th.co.velravo.rest.model.livetest.TrialCustomerResponse
import th.co.velravo.rest.model.useraccount.UserAccount
import java.security.SecureRandom
import java.util.Collections
import java.util.stream.Collectors

class LiveTestSetupActivity : BaseActivity(), LiveTestSetupContract.View, View.OnClickListener {
    /**
     * Inflated in onCreate before any init method runs; every init method and callback reads views
     * through it.
     */
    private lateinit var binding: LivetestSetupActivityBinding

    /**
     * Lazy, so it is first built inside initApplication's loader callback; the presenter receives
     * its own instance from Injection in initInstance.
     */
    private val accountManager by lazy { Injection.provideAccountManager(applicationContext) }
    /**
     * Read only on API 24 and later, in onLoginSuccess.
     */
    private val notificationManager by lazy { getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager }

    /**
     * Null until initInstance runs, so every presenter?. call before that does nothing.
     */
    override var presenter: LiveTestSetupContract.Presenter? = null

    /**
     * Null until setCustomerData builds it on page 0. It is then changed in place:
     * verificationHash comes from the create response, and verificationKey and the origin fields
     * are set before verification. While it is null, the create and verify calls are skipped.
     */
    private var freeTrialAccount: FreeTrialRequest? = null
    /**
     * Six random digits set once in onCreate, so every request built by this activity instance
     * carries the same id, even if page 0 is submitted again.
     */
    private lateinit var submitId: String
    /**
     * Filled asynchronously by fetchReferralInfo; while it is still null, no origin or referral
     * fields are added to the request.
     */
    private var trackingData: TrackingData? = null
    /**
     * Kept so the permission callback can continue with the account that onLoginSuccess received.
     */
    private var userAccount: UserAccount? = null

    /**
     * Reset on every Next click and then set only by the current page's validation, so a missing
     * fragment or page 2 leaves it false.
     */
    private var proceedNextStep = false

    private lateinit var viewPagerAdapter: LiveTestSetupAdapter

    /**
     * Handed to every page the adapter creates, and to the restored SMS page in onCreate, so pages
     * can drive the same steps as the bottom buttons.
     */
    private val viewPagerListener = object : SelfSetupActivityActionListeners {
        override fun onNext() {
            hideSoftKeyboard()
            onNextButtonClicked()
        }

        // Unlike the private requestFreeTrialAccount, this also hides the keyboard; both do
        // nothing while no request has been built.
        override fun requestFreeTrialAccount() {
            hideSoftKeyboard()
            freeTrialAccount?.let {
                presenter?.createFreeTrialAccount(it)
            }
        }

        override fun verifyOTPCode(code: String) {
            hideSoftKeyboard()
            // The code goes into the request that page 0 built; the tracking fields are copied
            // again so referrer data that arrived after page 0 still reaches verification.
            freeTrialAccount?.verificationKey = code

            trackingData?.let {
                // Origin fields are set only for a known, non-organic medium. For example, a
                // medium of "organic" leaves originSource, originMedium and originCampaign
                // unchanged, while referralCode is still overwritten from campaignContent, even
                // with null.
                if (it.campaignMedium != null && it.campaignMedium != "organic") {
                    if (it.campaignSource != null) {
                        freeTrialAccount?.originSource = it.campaignSource!!
                    }

                    if (it.campaignMedium != null) {
                        freeTrialAccount?.originMedium = it.campaignMedium!!
                    }

                    if (it.campaignName != null) {
                        freeTrialAccount?.originCampaign = it.campaignName!!
                    }
                }

                freeTrialAccount?.referralCode = it.campaignContent
            }

            freeTrialAccount?.let {
                presenter?.verifyFreeTrialAccount(it)
            }
        }
    }
    /**
     * Registered as a property initializer, so it exists before the activity starts, as the result
     * API requires. Both outcomes continue into initApplication, and only a grant shows the toast;
     * nothing happens if no account was stored.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            toast(getString(R.string.notification_permission_granted))

            userAccount?.let {
                initApplication(it)
            }
        } else {
            userAccount?.let {
                initApplication(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The order matters: binding must exist for every init call, and initInstance must create
        // the adapter before initViewPager attaches it.
        super.onCreate(savedInstanceState)
        binding = LivetestSetupActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // After recreation the pager shows the pages the fragment manager restored (the adapter tags
        // them f0 to f2), not new ones; the SMS page gets the listener.
        (supportFragmentManager.findFragmentByTag("f1") as? LiveTestSetupSMSVerificationFragment)?.viewPagerListener = viewPagerListener
        window.setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)

        initActionBar()
        initInstance()
        initListener()
        initViewPager()
        // Asynchronous; its result lands in trackingData whenever the referrer client answers.
        fetchReferralInfo()

        // randomly generate 6 digit to use as submit id
        val initSubmit = RandomStringUtils.randomNumeric(6)
        submitId = initSubmit
    }

    /**
     * Builds an install-referrer client and wraps it in AppInstallReferrerClient. The first
     * callback argument is ignored, and null data leaves trackingData unchanged.
     */
    private fun fetchReferralInfo() {
        val builder = InstallReferrerClient.newBuilder(this)
        val inClient = AppInstallReferrerClient.getInstance(this, builder.build())
        inClient.fetchReferrerDetails { _, data ->
            data?.let {
                trackingData = data
            }
        }
    }

    override fun onResume() {
        super.onResume()

    }

    /**
     * The toolbar up arrow goes through the same paging logic as the bottom back button, so it
     * does not always leave the activity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackButtonClicked()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Presenter errors send the user back to the account page with a toast, through onError.
     */
    override fun showErrorMessage(message: String) {
        onError(message)
    }

    /**
     * Stores the account and turns tracking on. The company name is saved under the account id,
     * and the flow continues, with or without notifications. Below API 24, or when notifications
     * are already enabled, it continues at once. Otherwise only API 33 and later without
     * POST_NOTIFICATIONS asks the user, and the launcher callback then continues. For example, an
     * API 30 device with notifications off skips the request and continues directly.
     */
    override fun onLoginSuccess(account: UserAccount) {
        this.userAccount = account
        // Enable tracking feature first before start any activity
        TrackingManager.getInstance(this).setTrackingEnable(true)

        val preferences = Injection.provideLocalPreferenceDataSource(this)
        // The value comes from the request built on page 0; the completion callback is empty.
        preferences.savePreference(account.userAccountId, "greeting_company_name_key", this.freeTrialAccount?.companyName) {
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (notificationManager.areNotificationsEnabled()) {
                // notifications are enabled
                initApplication(account)
            } else {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    } else {
                        initApplication(account)
                    }
                } else {
                    initApplication(account)
                }
            }
        } else {
            initApplication(account)
        }
    }

    /**
     * Sets a "whats_new_has_seen_in_version_" key, formed with a fixed version string, to true,
     * then runs the ApplicationTaskLoader tasks. When they complete, the activity finishes and
     * looks the account up by username. Both outcomes open the onboarding wizard: with the loaded
     * account on success, or with the account passed in on error.
     */
    private fun initApplication(userAccount: UserAccount) {
        val fetchKeyName = String.format("whats_new_has_seen_in_version_%s", "6.7.10")

        val pref = PreferenceManager.getDefaultSharedPreferences(this)
        pref.edit().putBoolean(fetchKeyName, true).apply()

        ApplicationTaskLoader(applicationContext, userAccount, freeTrialAccount, AppExecutors()).startLoadingTasks {
            finish()

            accountManager.getAccount(userAccount.username, object : AccountsDataSource.GetDataCallback<UserAccount> {
                override fun onDataLoaded(it: UserAccount) {
                    val intent = OnboardingAssistantSetupWizardActivity.newIntent(applicationContext, it, freeTrialAccount)
                    // NEW_TASK with CLEAR_TASK makes the wizard the root of a new task and clears
                    // the activities that were there.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                }

                override fun onError(error: String?) {
                    val intent = OnboardingAssistantSetupWizardActivity.newIntent(applicationContext, userAccount, freeTrialAccount)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                }
            })
        }
    }

    private fun initActionBar() {
        setSupportActionBar(binding.toolbarLiveTest)
        binding.nextButton.text = getString(R.string._continue)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(getString(R.string.navigation_livetest_setup))
    }

    /**
     * The presenter gets its repository, an account manager and this activity as its View; its
     * answers arrive through the override callbacks below.
     */
    private fun initInstance() {
        this.presenter = LiveTestSetupPresenter(Injection.provideLiveTestSetupRepository(applicationContext), Injection.provideAccountManager(applicationContext), this)

        viewPagerAdapter = LiveTestSetupAdapter(this, viewPagerListener)

        // The terms text is rendered from HTML, and the whole view is one click target that
        // onClick opens in a browser.
        binding.termTextView.text = getString(R.string.self_setup_terms_text).toHtmlText()
    }

    private fun initListener() {
        binding.nextButton.setOnClickListener(this)
        binding.backButton.setOnClickListener(this)

        binding.termTextView.setOnClickListener(this)
    }

    private fun initViewPager() {
        binding.viewPager.apply {
            // Disable user input here and manage paging manually
            // by calling setCurrentItem
            offscreenPageLimit = 3
            adapter = viewPagerAdapter
            isUserInputEnabled = false
            // onPageChangeCallback is a property initialized at construction, so it already exists
            // when onCreate calls this method, even though it is declared below.
            registerOnPageChangeCallback(onPageChangeCallback)
        }
    }

    /**
     * onPageScrolled fires during each transition and when one settles, with the left-hand page as
     * position. The bars are set from it: page 0 shows both buttons and the action bar; page 1
     * hides Next and the action bar; any later page hides the action bar and the bottom bar. The
     * loading layout is made invisible on every page.
     */
    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            hideSoftKeyboard()
            if (position == 0) {
                binding.loadingRl.visibility = View.INVISIBLE
                binding.backButton.visibility = View.VISIBLE
                binding.nextButton.visibility = View.VISIBLE
                binding.backButton.text = getString(R.string.notification_back)
                binding.nextButton.text = getString(R.string._continue)

                setNavigationVisibility(true, true)

            } else if (position == 1) {
                binding.loadingRl.visibility = View.INVISIBLE
                binding.backButton.visibility = View.VISIBLE
                binding.backButton.text = getString(R.string.notification_back)
                binding.nextButton.text = getString(R.string._continue)
                binding.nextButton.visibility = View.INVISIBLE

                setNavigationVisibility(false, true)

            } else {
                binding.loadingRl.visibility = View.INVISIBLE

                // Loading screen, hide all navigation bars
                setNavigationVisibility(false, false)
            }
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
        }
    }

    /**
     * Dispatches by view identity among the three views that initListener registers.
     */
    override fun onClick(v: View) {
        if (v == binding.nextButton) {
            onNextButtonClicked()
        } else if (v == binding.backButton) {
            onBackButtonClicked()
        } else if (v == binding.termTextView) {
            hideSoftKeyboard()
            // Opens the terms URL from resources with any app that handles ACTION_VIEW.
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(applicationContext.resources.getString(R.string.term_condition_url)))
            startActivity(browserIntent)
        }
    }

    /**
     * Validates the current page through its fragment, looked up by tag. A valid page 0 builds the
     * request and sends it; a valid page 1 sends the code. Either way, the pager then advances at
     * once, without waiting for the presenter, and error callbacks move the user back to page 0.
     * On page 2, validation never runs, so a click only hides the keyboard.
     */
    private fun onNextButtonClicked() {
        proceedNextStep = false
        if (binding.viewPager.currentItem == 0) {
            val fragment = findFragmentAt(0) as? LiveTestAccountInfoFragment
            // try to find fragment because the pager caching
            proceedNextStep = fragment?.validateInputFields() ?: false

        } else if (binding.viewPager.currentItem == 1) {
            val fragment = findFragmentAt(1) as? LiveTestSetupSMSVerificationFragment
            // try to find fragment because the pager caching
            proceedNextStep = fragment?.validateInputFields() ?: false
        }

        if (binding.viewPager.currentItem != viewPagerAdapter.itemCount) {
            if (proceedNextStep) {
                if (binding.viewPager.currentItem == 0) {
                    setCustomerData()
                    requestFreeTrialAccount()
                } else if (binding.viewPager.currentItem == 1) {
                    hideSoftKeyboard()
                    verifyFreeTrialAccount()
                }

                // Page 0 goes to 1, and page 1 goes to 2; onVerifyFreeTrialAccountSuccess later
                // sets page 2 only if it is not already shown.
                binding.viewPager.currentItem = binding.viewPager.currentItem + 1
            } else {
                hideSoftKeyboard()
            }
        }
    }

    /**
     * Page 0 closes the activity. Page 2 steps back at once. Page 1 waits 200 ms on a
     * CountDownTimer whose ticks do nothing, then shows page 0 and clears the SMS page. The
     * keyboard is hidden there by onPageScrolled.
     */
    private fun onBackButtonClicked() {
        if (binding.viewPager.currentItem == 0) {
            hideSoftKeyboard()
            finish()
        } else if (binding.viewPager.currentItem == 1) {
            object : CountDownTimer(200, 100) {
                override fun onTick(timeLeft: Long) {}

                override fun onFinish() {
                    binding.viewPager.currentItem = binding.viewPager.currentItem - 1
                    val fragment = findFragmentAt(1) as? LiveTestSetupSMSVerificationFragment
                    fragment?.resetViews()
                }

            }.start()
        } else {
            hideSoftKeyboard()
            binding.viewPager.currentItem = binding.viewPager.currentItem - 1
        }
    }

    /**
     * Clears the SMS page first, so a later attempt starts with an empty code, then returns to the
     * account page to change the details.
     */
    override fun onUsernameIsAlreadyTaken() {
        // Reset sms verification fragment
        val fragment = findFragmentAt(1) as? LiveTestSetupSMSVerificationFragment
        fragment?.resetViews()

        // Return user to account info page
        binding.viewPager.currentItem = 0
    }

    /**
     * Returns the request built on page 0 under EXTRA_TRIAL_CUSTOMER with
     * RESULT_CODE_REQUIRE_LOGIN, so the caller can go on to login.
     */
    override fun onAccountIsExpired(customerInfo: TrialCustomerResponse) {
        val resultIntent = Intent()
        resultIntent.putExtra(EXTRA_TRIAL_CUSTOMER, freeTrialAccount)
        setResult(RESULT_CODE_REQUIRE_LOGIN, resultIntent)
        finish()
    }

    override fun onAccountIsAlreadyExisted(customerInfo: TrialCustomerResponse) {
        // Pass freeTrialAccount back with the login-required result
        val resultIntent = Intent()
        resultIntent.putExtra(EXTRA_TRIAL_CUSTOMER, freeTrialAccount)
        setResult(RESULT_CODE_REQUIRE_LOGIN, resultIntent)
        finish()
    }

    /**
     * Handled like a taken username: the SMS page is cleared and the account page is shown.
     */
    override fun onLoginFailed() {
        // Reset sms verification fragment
        val fragment = findFragmentAt(1) as? LiveTestSetupSMSVerificationFragment
        fragment?.resetViews()

        // Return user to account info page
        binding.viewPager.currentItem = 0
    }

    /**
     * The dialog cannot be dismissed by back or an outside touch, so its login button, placed in
     * the negative slot, is the only way out. That button returns the same login-required result
     * as the account-exists callbacks.
     */
    override fun onAccountCredentialDoesNotMatch() {
        MaterialAlertDialogBuilder(this)
            .setView(R.layout.livetest_account_already_existed_dialog)
            .setCancelable(false)
            .setNegativeButton(R.string.login) { _, _ ->
                val resultIntent = Intent()
                resultIntent.putExtra(EXTRA_TRIAL_CUSTOMER, freeTrialAccount)
                setResult(RESULT_CODE_REQUIRE_LOGIN, resultIntent)
                finish()
            }.show()
    }

    /**
     * Verification may succeed after Next has already moved to page 2; the check avoids setting
     * the same page again.
     */
    override fun onVerifyFreeTrialAccountSuccess(freeTrialResponse: FreeTrialResponse) {
        if (binding.viewPager.currentItem != 2) {
            binding.viewPager.currentItem = 2
        }

    }

    /**
     * Stores the server's verification hash in the request that verify will send later; a response
     * without data stores null. It then stops the SMS page's loading state.
     */
    override fun onFreeTrialAccountRequested(freeTrialResponse: FreeTrialResponse) {
        freeTrialAccount?.verificationHash = freeTrialResponse.data?.verificationHash

        val fragment = findFragmentAt(1) as? LiveTestSetupSMSVerificationFragment
            fragment?.hideLoading()
    }

    /**
     * Hidden bottom bars use GONE, so they free their layout space; the action bar is shown or
     * hidden through the support action bar.
     */
    private fun setNavigationVisibility(actionBarVisibility: Boolean, bottomBarVisibility: Boolean) {
        if (actionBarVisibility) {
            supportActionBar?.show()
        } else {
            supportActionBar?.hide()
        }

        if (bottomBarVisibility) {
            binding.bottomBar.visibility = View.VISIBLE
        } else {
            binding.bottomBar.visibility = View.GONE
        }
    }

    /**
     * Builds freeTrialAccount from page 0's fields, only when that fragment is found. On API 24
     * and later, the password comes from generateCommonLangPassword, whose java.util.stream calls
     * need that level. Older devices get the fixed default string with its characters shuffled.
     */
    private fun setCustomerData() {
        val fragment = findFragmentAt(0) as? LiveTestAccountInfoFragment
        fragment?.let {
            // From android 7.0 use the common-lang random password; otherwise shuffle the default one
            val  newPass = "Call12!34".shuffle()
            val password = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val usePassword = generateCommonLangPassword()
                usePassword ?: newPass
            } else {
                newPass
            }

            val companyName = it.companyName

            val developerGreetingMessage = getString(R.string.livetest_setup_default_greeting_text)

            val developerExcuseMessage = getString(R.string.livetest_setup_default_excuse_text)

            val captcha = it.captchaSolution
            val title = it.salutationType
            val userEmail = it.email
            val userLastName = it.lastName
            val userFirstName = it.firstName
            val userPhone = it.mobile

            // FreeTrialRequest takes its arguments by position, so their order here must match the
            // constructor. Any earlier request is replaced, but submitId stays the same.
            freeTrialAccount = FreeTrialRequest(captcha, developerGreetingMessage, developerExcuseMessage, companyName, title, userFirstName, userLastName, userEmail, userPhone, password, submitId)

            // Same rule as in verifyOTPCode: origin fields come only from a non-organic medium,
            // while referralCode is always copied.
            trackingData?.let {
                if (it.campaignMedium != null && it.campaignMedium != "organic") {
                    if (it.campaignSource != null) {
                        freeTrialAccount?.originSource = it.campaignSource!!
                    }

                    if (it.campaignMedium != null) {
                        freeTrialAccount?.originMedium = it.campaignMedium!!
                    }

                    if (it.campaignName != null) {
                        freeTrialAccount?.originCampaign = it.campaignName!!
                    }
                }

                freeTrialAccount?.referralCode = it.campaignContent
            }
        }

    }

    /**
     * Writes the shouldShowSelfSetupDialog flag into ApplicationPreferences_.
     */
    private fun setShouldShowSelfSetupDialog(shouldShow: Boolean) {
        ApplicationPreferences_(applicationContext).edit().shouldShowSelfSetupDialog().put(shouldShow).apply()
    }

    /**
     * Showing waits 300 ms on the main looper, then makes the terms view visible and slides it up.
     * Hiding sets GONE at once and then starts the slide-down animation.
     */
    private fun setShowTermAndConditionBar(isShow: Boolean) {
        val slideUpAnimation = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_up)
        val slideDownAnimation = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_down)

        if (isShow) {
            Handler(Looper.getMainLooper()).postDelayed({
                binding.termTextView.visibility = View.VISIBLE
                binding.termTextView.startAnimation(slideUpAnimation)
            }, 300)

        } else {
            binding.termTextView.visibility = View.GONE
            binding.termTextView.startAnimation(slideDownAnimation)
        }
    }

    /**
     * Uses the application context for the toast and returns the pager to the first page.
     */
    private fun onError(message: String) {
        binding.viewPager.currentItem = 0
        applicationContext.toast(message)
    }

    /**
     * Pops fragment back-stack entries first; only an empty back stack lets the activity handle
     * back.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Each RandomStringUtils call draws two characters with one shared SecureRandom. The ranges
     * come from the start and end code points, with letter and digit filters; a start and end of 0
     * let the library use its default range. With 2 upper, 2 lower, 2 digits, "!" and 2 letters or
     * digits, the result always has 9 characters, shuffled so the groups do not stay in order.
     */
    fun generateCommonLangPassword(): String {
        val random = SecureRandom()
        val upperCaseLetters = RandomStringUtils.random(2, 65, 90, true, false, null, random)
        val lowerCaseLetters = RandomStringUtils.random(2, 97, 122, true, false, null, random)
        val numbers = RandomStringUtils.random(2, 0, 0, false, true, null, random)
        val specialChar = "!"
        val totalChars = RandomStringUtils.random(2, 0, 0, true, true, null, random)
        val combinedChars = upperCaseLetters + lowerCaseLetters + numbers + specialChar + totalChars
        val pwdChars =
            combinedChars.chars()
                .mapToObj { c: Int -> c.toChar() }
                .collect(Collectors.toList())
        Collections.shuffle(pwdChars, random)

        // Three-argument collect: the supplier makes a StringBuilder and the accumulator appends
        // each Char; the combiner is only needed for parallel streams.
        return pwdChars.stream()
            .collect(
                { StringBuilder() },
                { builder: StringBuilder?, c: Char? -> builder?.append(c) },
                { builder: StringBuilder, other: StringBuilder? -> builder.append(other) }
            ).toString()
    }

    /**
     * Shuffles in place with a fresh SecureRandom and keeps the same characters; for example, a
     * 9-character input gives 9 characters back in another order.
     */
    private fun String.shuffle(): String {
        val chars = this.toCharArray()
        ArrayUtils.shuffle(chars, SecureRandom())
        return String(chars)
    }

    /**
     * Opens MainActivity_ with the account as the "intent_extra_account" extra in a cleared new
     * task, then finishes this activity.
     */
    private fun showMainActivity(account: UserAccount) {
        val mainActivity = Intent(this, MainActivity_::class.java)
        mainActivity.putExtra("intent_extra_account", account)
        mainActivity.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(mainActivity)
        finish()
    }

    private fun requestFreeTrialAccount() {
        freeTrialAccount?.let {
            presenter?.createFreeTrialAccount(it)
        }
    }

    /**
     * Reads the code straight from the SMS page's code view. Unlike verifyOTPCode, it does not
     * copy tracking data again, and it does nothing if the fragment or the request is missing.
     */
    private fun verifyFreeTrialAccount() {
        val fragment = findFragmentAt(1) as? LiveTestSetupSMSVerificationFragment
        // try to find fragment because the pager caching
        fragment?.let {
            freeTrialAccount?.let { data ->
                data.verificationKey = it.binding.smsCodeView.getEnteredCode()
                presenter?.verifyFreeTrialAccount(data)
            }

        }
    }

    /**
     * FragmentStateAdapter tags each fragment "f" followed by its item id, which by default is its
     * position; for example, position 1 gives "f1". A page that has not been created yet returns
     * null.
     */
    private fun findFragmentAt(position: Int): Fragment? {
        return supportFragmentManager.findFragmentByTag("f" + position)
    }

    /**
     * Inner, so it belongs to this activity instance; every page it creates gets the listener
     * passed in here.
     */
    inner class LiveTestSetupAdapter(
                fragmentActivity: FragmentActivity,
                private val viewPagerListener: SelfSetupActivityActionListeners): FragmentStateAdapter(fragmentActivity) {
        private val NUM_PAGES = 3

        /**
         * Fixed at three pages, which onNextButtonClicked and the page callback rely on when they
         * compare positions.
         */
        override fun getItemCount(): Int {
            return NUM_PAGES
        }

        override fun createFragment(position: Int): Fragment {
            return when(position) {
                0 -> {
                    LiveTestAccountInfoFragment.newInstance(viewPagerListener)
                }

                1 -> {
                    LiveTestSetupSMSVerificationFragment.newInstance(viewPagerListener)
                }

                2 -> {
                    LiveTestSetupLoadingFragment.newInstance(viewPagerListener)
                }

                else -> {
                    LiveTestAccountInfoFragment.newInstance(viewPagerListener)
                }
            }
        }
    }

    /**
     * The callbacks that page fragments use to drive the wizard; the activity's implementation is
     * viewPagerListener.
     */
    interface SelfSetupActivityActionListeners {
        fun onNext()
        fun requestFreeTrialAccount()
        fun verifyOTPCode(code: String)

        companion object {
            /** The listener of a page that the fragment manager rebuilds after recreation. */
            val NONE = object : SelfSetupActivityActionListeners {
                override fun onNext() = Unit
                override fun requestFreeTrialAccount() = Unit
                override fun verifyOTPCode(code: String) = Unit
            }
        }
    }

    companion object {
        const val SELF_SETUP_NOTIFICATION_CHANNEL_ID = "self_setup_notification_channel_id"
        const val SELF_SETUP_NOTIFICATION_CHANNEL_NAME = "Self Setup Notification"

        /**
         * Key under which each login-required result carries the FreeTrialRequest built on page 0.
         */
        const val EXTRA_TRIAL_CUSTOMER = "extra_trial_customer"
        const val RESULT_CODE_REQUIRE_LOGIN = 333
        const val CREATE_LIVE_TEST_CUSTOMER = 222

        const val SMS_VERIFICATION_CODE_LENGTH = 4
    }
}

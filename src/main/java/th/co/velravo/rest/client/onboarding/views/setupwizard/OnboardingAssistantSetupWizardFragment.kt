/*
 * Runs a paged setup wizard: a ViewPager2 shows one page per onboarding module, a horizontal menu
 * strip mirrors the current page, and previous/next/skip/done buttons sit below. The presenter
 * loads an OnboardingAssistant, and setDataToAdapters orders its modules once and then feeds both
 * adapters, keeping that page order on later loads. The next and previous buttons step through the
 * inner steps of the current page before moving to another page. updateButtonEnable recomputes
 * both buttons from the current page and its active step. Child pages report back through
 * OnBoardingSetupWizardActionListener, which records module status through the presenter and moves
 * between pages.
 */
package th.co.velravo.rest.client.onboarding.views.setupwizard

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.viewpager2.widget.ViewPager2
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import de.miverix.android.R
import de.miverix.android.common.interfaces.DismissTooltipFragment
import de.miverix.android.databinding.FragmentOnBoardingSetupWizardBinding
import de.miverix.android.main.MainActivity_
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.component.RefreshableFragment
import th.co.velravo.rest.client.database.AppDatabase
import th.co.velravo.rest.client.feedback.tracking.TrackingManager
import th.co.velravo.rest.client.feedback.tracking.data.local.TrackableFunction
import th.co.velravo.rest.client.onboarding.utils.OnboardingAssistantUtils
import th.co.velravo.rest.client.onboarding.views.adapter.SetupWizardMenuAdapter
import th.co.velravo.rest.client.onboarding.views.calendar.CalendarFragment
import th.co.velravo.rest.client.onboarding.views.howtonotifyyou.HowToNotifyYouFragment
import th.co.velravo.rest.client.onboarding.views.secretaryprofile.SecretaryProfileFragment
import th.co.velravo.rest.client.onboarding.views.upgradeaccount.UpgradeAccountFragment
import th.co.velravo.rest.client.preferences.LocalPreferencesDataSource
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.client.utils.makeToast
import th.co.velravo.rest.model.feedback.TrackingProperty
import th.co.velravo.rest.model.livetest.FreeTrialRequest
import th.co.velravo.rest.model.onboarding.OnboardingAssistant
import th.co.velravo.rest.model.onboarding.OnboardingModule
import th.co.velravo.rest.model.useraccount.UserAccount

class OnboardingAssistantSetupWizardFragment : BaseFragment(),
    OnboardingAssistantSetupWizardContract.View {

    /**
     * Latest loaded assistant; button, progress and tracking code returns early or skips its part
     * while this is null. On the first fill its modules list is replaced by the wizard order.
     */
    internal var onboardingAssistant: OnboardingAssistant? = null
    /**
     * Module name from the arguments; setDataToAdapters puts that module on the first page, and
     * wizardType uses it to label wizard-level tracking events.
     */
    var selectedModuleName: String? = null
    /**
     * Only nullness matters here: any non-null value makes wizardType return "welcome_wizard" for
     * every event.
     */
    var trialCustomer: FreeTrialRequest? = null
    /**
     * Modules in pager order, indexed by viewPager2.currentItem. The button handlers and
     * updateButtonEnable dereference it with !! once onboardingAssistant is non-null, so
     * setDataToAdapters sets both in the same call.
     */
    private var sortedOnboarding: List<OnboardingModule>? = null
    private var setupWizardMenuAdapter: SetupWizardMenuAdapter? = null
    private var onBoardingSetupWizardPagerAdapter: OnboardingAssistantSetupWizardPagerAdapter? = null

    override var presenter: OnboardingAssistantSetupWizardContract.Presenter? = null

    /**
     * Keeps "wizard_opened" to one event per fragment instance, although setDataToAdapters runs on
     * every data load.
     */
    private var isTrackingOnOpenDidSend = false


    private val appExecutors: AppExecutors by lazy {
        provideAppExecutors()
    }

    /**
     * Lazy because it needs requireContext(), so the first access must happen after the fragment
     * is attached.
     */
    val localPreference by lazy {
        LocalPreferencesDataSource.getInstance(requireContext(), appExecutors, AppDatabase.getInstance(requireContext()))
    }

    /**
     * Inflated in onCreate and returned by onCreateView, so the whole view tree belongs to the
     * fragment instance and lives beyond a single view lifecycle.
     */
    lateinit var binding: FragmentOnBoardingSetupWizardBinding

    /**
     * Set by onModuleStatusUpdated; finishActivity then reports RESULT_OK to the caller.
     */
    var hasChanged = false

    /**
     * Holds the last flag passed by a page through nextStep or nextStepWithBody.
     */
    var canShowCompleted = false

    /**
     * Read by setDataToAdapters after each load. When true it reads the OAM_MAKE_FIRST_CALL
     * preference through canScrollCallback; when false it refreshes every RefreshableFragment
     * child instead. Pages set it through nextStep and nextStepWithBody, and updateProgress sets
     * it for the secretary profile steps.
     */
    private var canScroll = false

    /**
     * setTextTitle compares this against 3 to choose the completion title while the done layout is
     * visible.
     */
    var defaultSizeModule = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentOnBoardingSetupWizardBinding.inflate(layoutInflater)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        return binding.root
    }

    /**
     * The order matters: arguments are read before data arrives so that setDataToAdapters sees
     * selectedModuleName, and the adapters exist before the presenter can deliver data. The two
     * assistant requests differ only in their first flag.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArguments()
        initListener()
        initAdapters()
        presenter?.getOnboardingAssistant(false, account)
        presenter?.getOnboardingAssistant(true, account)
        KeyboardVisibilityEvent.setEventListener(requireActivity(), object :
            KeyboardVisibilityEventListener {
            override fun onVisibilityChanged(isVisible: Boolean) {
                // Hides the bottom buttons while the soft keyboard is open so they do not ride up
                // over the page.
                binding.bottomLayout.setVisibility(if (isVisible) View.GONE else View.VISIBLE)
            }
        })
        localPreference.getPreference(account.userAccountId, "pref_did_display_onboarding_wizard", "false",
        displayWizardCallback())
    }

    private fun initArguments() {
        arguments?.let {
            trialCustomer = it.getParcelable("intent_extra_trial_customer")
            selectedModuleName = it.getString("intent_extra_selected_module_name")
        }
    }

    private fun initListener() {
        // previousButton and nextButton do not always change pages: within a module with inner
        // steps they move between steps first (see updateBackProgress and updateProgress).
        binding.previousButton.setOnClickListener {
            updateBackProgress()
        }

        binding.nextButton.setOnClickListener {
            updateProgress()
        }

        binding.backButton.setOnClickListener {
            // The activity finishes before the event is sent; finish() does not detach the
            // fragment at once, so sendTracking can still call requireContext().
            finishActivity(hasChanged)
            sendTracking(wizardType(selectedModuleName), null,"wizard_closed", null)
        }

        binding.skipButton.setOnClickListener {
            // The module name is captured before finishing so the "wizard_skipped" event can
            // report the page the user left from.
            val currentModule = onBoardingSetupWizardPagerAdapter?.getCurrentModule(binding.viewPager2.currentItem)
            finishActivity(hasChanged)
            sendTracking(wizardType(selectedModuleName), null,"wizard_skipped", currentModule?.name)
        }

        binding.doneButton.setOnClickListener {
            localPreference.getPreference(account.userAccountId, "completed_setup_oam", "false",completedSetupCallback(this))
        }

        // Closes the wizard like the back button, but sends no tracking event.
        binding.layoutImgSecretary.setOnClickListener {
            finishActivity(hasChanged)
        }

        binding.btnDone.setOnClickListener {
            localPreference.getPreference(
                account.userAccountId,
                SHOW_COMPLETE_UPGRADE,
                "false",
                showCompleteUpgradeCallback(this)
            )
        }
        // Registered here and removed in onDestroy, matching the single binding that lives as long
        // as the fragment.
        binding.viewPager2.registerOnPageChangeCallback(onPageChangeCallback)
    }

    /**
     * Both adapters start with empty lists; setDataToAdapters fills them later. The pager ignores
     * swipes, so pages change only through the buttons, the menu strip, or a page calling
     * setUserInputEnable.
     */
    private fun initAdapters() {
        val setupWizardMenuClickListener: (OnboardingModule) -> Unit = { item -> onSetupWizardMenuItemClicked(item) }
        setupWizardMenuAdapter = SetupWizardMenuAdapter(requireActivity(), account, selectedItem = 0, onClick = setupWizardMenuClickListener).also {
            it.updateData(listOf())
        }
        binding.pagingIndicatorRecyclerView.apply {
            adapter = setupWizardMenuAdapter
            layoutManager = LinearLayoutManager(this@OnboardingAssistantSetupWizardFragment.context, RecyclerView.HORIZONTAL, false)
            isNestedScrollingEnabled = false
        }
        // Snaps menu items to the start edge after the strip is flung or scrolled.
        val snapHelper: SnapHelper = GravitySnapHelper(Gravity.START)
        snapHelper.attachToRecyclerView(binding.pagingIndicatorRecyclerView)

        onBoardingSetupWizardPagerAdapter = OnboardingAssistantSetupWizardPagerAdapter(childFragmentManager, account, requireContext(), lifecycle, listOf(), onBoardingSetupWizardActionListener)

        binding.viewPager2.apply {
            adapter = onBoardingSetupWizardPagerAdapter
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            setUserInputEnabled(false)
        }
    }


    /**
     * The completed_setup_oam read starts inside the OAM_MAKE_FIRST_CALL callback, so it always
     * runs after that read; only the inner result goes to makeFirstCallCallback.
     */
    fun updateBottomBar(onboardingAssistant: OnboardingAssistant?){
        localPreference.getPreference(account.userAccountId, "OAM_MAKE_FIRST_CALL", "false"){ pref ->
            localPreference.getPreference(account.userAccountId, "completed_setup_oam", "false",makeFirstCallCallback(onboardingAssistant, this))
        }
    }

    /**
     * Both scroll events first force both buttons to one value and then let updateButtonEnable
     * override it. If updateButtonEnable returns early (no assistant, module not found, page
     * fragment missing), the buttons stay enabled while a page scrolls and disabled after a
     * scroll-state change.
     */
    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            Log.d("viewpager2", "${position} scrolled")
            setButtonEnable(true)
            updateButtonEnable()
        }

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            Log.d("viewpager2", state.toString())
            setButtonEnable(false)
            updateButtonEnable()
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            Log.d("viewpager2", "${position} selected")
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first display.
        presenter?.setOnboardingAssistantSetupWizardDidDisplay(account)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.viewPager2.unregisterOnPageChangeCallback(onPageChangeCallback)
    }

    /**
     * Maps the pager position to a module through sortedOnboarding, then finds that module in
     * onboardingAssistant.modules by equality, because after a reload the two lists can differ in
     * order. For pages with inner steps it reads the index of the active step; when no step is
     * active the index is -1. On page 0 previous stays usable only when a later step is active, so
     * the user can go back within the page. On the last page next stays usable only while step 0
     * is active.
     */
    fun updateButtonEnable(){
        val onboardingAssistant = onboardingAssistant ?: return
        val fragments = childFragmentManager.fragments
        val indexOfModule = onboardingAssistant.modules.indexOf(sortedOnboarding!![binding.viewPager2.currentItem])
        if (indexOfModule < 0){
            return
        }
        val item = onboardingAssistant.modules[indexOfModule]

        when(item.name){
            "OAM_SECRETARY_PROFILE" -> {
                // Takes the first child fragment of this type; if none is attached yet the buttons
                // keep their current state.
                val secretaryProfileFragment = fragments.filterIsInstance<SecretaryProfileFragment>().firstOrNull()?: return
                val secretaryModels = secretaryProfileFragment.adapter?.secretaryModels
                val indexActive = secretaryModels?.indexOf(secretaryModels.firstOrNull {
                    it.isActive
                })
                when(binding.viewPager2.currentItem){
                    0 -> {
                        // Example: secretary profile on page 0 with step 1 active gives
                        // indexActive 1, so previous is enabled to return to step 0.
                        binding.previousButton.isEnabled = indexActive == 1
                        binding.nextButton.isEnabled = true
                    }
                    onboardingAssistant.modules.lastIndex ->{
                        binding.previousButton.isEnabled = true
                        binding.nextButton.isEnabled = indexActive == 0
                    }
                    else -> {
                        binding.previousButton.isEnabled = true
                        binding.nextButton.isEnabled = true
                    }
                }
            }
            "OAM_HOW_TO_NOTIFY_YOU" -> {
                val howToNotifyYouFragment = fragments.filterIsInstance<HowToNotifyYouFragment>().firstOrNull() ?: return
                val step = howToNotifyYouFragment.adapter?.notifyModels
                val indexActive = step?.indexOf(step.firstOrNull {
                    it.isActive
                })
                when(binding.viewPager2.currentItem){
                    0 -> {
                        binding.previousButton.isEnabled = indexActive == 1
                        binding.nextButton.isEnabled = true
                    }
                    onboardingAssistant.modules.lastIndex ->{
                        binding.previousButton.isEnabled = true
                        binding.nextButton.isEnabled = indexActive == 0
                    }
                    else -> {
                        binding.previousButton.isEnabled = true
                        binding.nextButton.isEnabled = true
                    }
                }
            }
            "OAM_FREE_TRIAL_TO_LIVE" -> {
                val upgradeAccountFragment = fragments.filterIsInstance<UpgradeAccountFragment>().firstOrNull() ?: return
                val step = upgradeAccountFragment.adapter?.models
                val indexActive = step?.indexOf(step.firstOrNull {
                    it.isActive
                })
                when(binding.viewPager2.currentItem){
                    0 -> {
                        // The upgrade page has five steps, so on page 0 previous is enabled only
                        // when the last step (index 4) is active.
                        binding.previousButton.isEnabled = indexActive == 4
                        binding.nextButton.isEnabled = true
                    }
                    onboardingAssistant.modules.lastIndex ->{
                        binding.previousButton.isEnabled = true
                        binding.nextButton.isEnabled = indexActive == 0
                    }
                    else -> {
                        binding.previousButton.isEnabled = true
                        binding.nextButton.isEnabled = true
                    }
                }
            }
            else -> {
                // Modules without inner steps use position alone: first page disables previous,
                // last page disables next.
                when(binding.viewPager2.currentItem){
                    0 ->{
                        binding.previousButton.isEnabled = false
                        binding.nextButton.isEnabled = true
                    }
                    onboardingAssistant.modules.lastIndex -> {
                        binding.previousButton.isEnabled = true
                        binding.nextButton.isEnabled = false
                    }
                    else -> {
                        binding.previousButton.isEnabled = true
                        binding.nextButton.isEnabled = true
                    }
                }
            }
        }
    }

    /**
     * Advances the wizard by one unit: an inner step of the current page when it has one,
     * otherwise the next page. For modules that are not yet complete it first hands control to the
     * page (notification check, cloud calendar check, completion animation), and those callbacks
     * decide whether to move on.
     */
    private fun updateProgress(){
        val onboardingAssistant = onboardingAssistant ?: return
        val fragments = childFragmentManager.fragments
        val indexOfModule = onboardingAssistant.modules.indexOf(sortedOnboarding!![binding.viewPager2.currentItem])
        if (indexOfModule < 0){
            return
        }
        when(onboardingAssistant.modules[indexOfModule].name){
            "OAM_HOW_TO_NOTIFY_YOU" -> {
                val howToNotifyYouFragment = fragments.filterIsInstance<HowToNotifyYouFragment>().firstOrNull() ?: return
                val item = onboardingAssistant.modules.firstOrNull { it.name == "OAM_HOW_TO_NOTIFY_YOU" }
                // Completed module: step 0 opens step 1, step 1 moves to the next page, and any
                // other index does nothing.
                if (item?.status == "COMPLETED"){
                    val step = howToNotifyYouFragment.adapter?.notifyModels
                    val indexActive = step?.indexOf(step.firstOrNull {
                        it.isActive
                    })
                    when(indexActive){
                        0 -> {
                            howToNotifyYouFragment.expandStep(1)
                            updateButtonEnable()
                        }
                        1 -> {
                            scrollToNextAdapter()
                        }
                    }
                } else {
                    // Not yet completed: the page checks whether notifications are enabled, and
                    // the callback gets the module index, the page and the child list so it can
                    // decide how to go on.
                    howToNotifyYouFragment.checkNotificationIsEnable(notificationEnabledCallback(onboardingAssistant, indexOfModule, howToNotifyYouFragment, this, fragments))
                }
            }
            "OAM_CALL_HANDLING_CALENDAR" -> {
                val calendarFragment = fragments.filterIsInstance<CalendarFragment>().firstOrNull() ?: return
                val item = onboardingAssistant.modules.firstOrNull { it.name == "OAM_CALL_HANDLING_CALENDAR" }
                // A completed calendar module skips the calendar check and moves straight to the
                // next page.
                if (item?.status == "COMPLETED"){
                    scrollToNextAdapter()
                } else {
                    calendarFragment.checkCloudCalendar(cloudCalendarCallback(onboardingAssistant, indexOfModule, this))
                }
            }
            "OAM_SECRETARY_PROFILE" -> {
                val secretaryProfileFragment = fragments.filterIsInstance<SecretaryProfileFragment>().firstOrNull() ?: return
                if (onboardingAssistant.modules[indexOfModule].status != "COMPLETED"){
                    val secretaryModels = secretaryProfileFragment.adapter?.secretaryModels
                    val indexActive = secretaryModels?.indexOf(secretaryModels.firstOrNull {
                        it.isActive
                    })
                    Log.d("OAM", indexActive.toString())
                    when(indexActive){
                        // Step 0 (greeting) not yet completed: after the completion animation the
                        // greeting is marked complete, and the wizard moves to the next page only
                        // if the default instruction is already complete; otherwise it opens step
                        // 1.
                        0 -> {
                            val item = onboardingAssistant.modules[indexOfModule].modules.firstOrNull{ it.name == "OAM_GREETING" }
                            if (item?.status != "COMPLETED"){
                                secretaryProfileFragment.showCompleteBgSec1 {
                                    val defaultInstruction = onboardingAssistant.modules[indexOfModule].modules.firstOrNull{ it.name == "OAM_DEFAULT_INSTRUCTION" }
                                    // canScroll is read from the default instruction status held
                                    // locally, before the presenter update, so a later data load
                                    // knows whether both steps are done.
                                    canScroll = defaultInstruction?.status == "COMPLETED"
                                    onboardingAssistant.modules[indexOfModule].modules.firstOrNull{ it.name == "OAM_GREETING" }?.let {
                                        presenter?.updateStatusModules(false, account, mutableListOf(it.id), null)
                                        sendTracking(wizardType(it.name), "module_completed", null, it.name)
                                    }

                                    // Example: greeting incomplete and default instruction
                                    // complete; after the animation canScroll is true, the
                                    // greeting is reported complete and the pager advances.
                                    if (onboardingAssistant.modules[indexOfModule].modules.firstOrNull{ it.name == "OAM_DEFAULT_INSTRUCTION" }?.status == "COMPLETED"){
                                        scrollToNextAdapter()
                                    } else {
                                        secretaryProfileFragment.expandStep(1)
                                        updateButtonEnable()
                                    }
                                }
                            } else {
                                secretaryProfileFragment.expandStep(1)
                                updateButtonEnable()
                            }
                        }
                        // Step 1 (default instruction) mirrors step 0, except it never scrolls
                        // here; when the greeting is still incomplete it reopens step 0 so the
                        // user finishes it.
                        1 -> {
                            val item = onboardingAssistant.modules[indexOfModule].modules.firstOrNull{ it.name == "OAM_DEFAULT_INSTRUCTION" }
                            if (item?.status != "COMPLETED"){
                                secretaryProfileFragment.showCompleteBgSec2 {
                                    val greeting = onboardingAssistant.modules[indexOfModule].modules.firstOrNull{ it.name == "OAM_GREETING" }
                                    canScroll = greeting?.status == "COMPLETED"
                                    onboardingAssistant.modules[indexOfModule].modules.firstOrNull{ it.name == "OAM_DEFAULT_INSTRUCTION" }?.let {
                                        presenter?.updateStatusModules(false, account, mutableListOf(it.id), null)
                                        sendTracking(wizardType(it.name), "module_completed", null, it.name)
                                    }

                                    if (onboardingAssistant.modules[indexOfModule].modules.firstOrNull{ it.name == "OAM_GREETING" }?.status != "COMPLETED"){
                                        secretaryProfileFragment.expandStep(0)
                                        updateButtonEnable()
                                    }
                                }
                            } else {
                                scrollToNextAdapter()
                            }
                        }
                    }
                } else {
                    // A completed secretary profile only navigates: step 0 opens step 1, step 1
                    // moves to the next page.
                    val secretaryModels = secretaryProfileFragment.adapter?.secretaryModels
                    val indexActive = secretaryModels?.indexOf(secretaryModels.firstOrNull {
                        it.isActive
                    })
                    when(indexActive){
                        0 -> {
                            secretaryProfileFragment.expandStep(1)
                            updateButtonEnable()
                        }
                        1 -> {
                            scrollToNextAdapter()
                        }
                    }
                }
            }
            "OAM_FREE_TRIAL_TO_LIVE" -> {
                // The upgrade page moves its own steps; the active model's viewType tells it which
                // step's next action to run. Nothing happens when no step is active.
                val upgradeAccountFragment = fragments.filterIsInstance<UpgradeAccountFragment>().firstOrNull() ?: return
                val step = upgradeAccountFragment.adapter?.models
                val activeModel = step?.firstOrNull {
                    it.isActive
                }
                if (activeModel != null){
                    upgradeAccountFragment.clickNextStep(activeModel.viewType)
                }
            }
            else -> {
                scrollToNextAdapter()
            }

        }
    }

    /**
     * Moves the pager, the menu strip and the selected menu item together, then recomputes the
     * buttons. Past the last page it wraps to page 0: with 4 modules, currentItem 3 equals
     * lastIndex 3, so the wizard returns to 0. If onboardingAssistant is null the comparison
     * against null fails and the pager just advances.
     */
    fun scrollToNextAdapter(){
        if (binding.viewPager2.currentItem == onboardingAssistant?.modules?.lastIndex){
            binding.pagingIndicatorRecyclerView.smoothScrollToPosition(0)
            binding.viewPager2.setCurrentItem(0, true)
            setupWizardMenuAdapter?.updateSelectedItem(0)
            updateButtonEnable()
        } else {
            val nextItem = binding.viewPager2.currentItem + 1
            binding.pagingIndicatorRecyclerView.smoothScrollToPosition(nextItem)
            binding.viewPager2.setCurrentItem(nextItem, true)
            setupWizardMenuAdapter?.updateSelectedItem(nextItem)
            updateButtonEnable()
        }
    }

    /**
     * On a call when SHOW_COMPLETE_UPGRADE is not yet "true" it only stores "true", and the
     * callback is not passed on in that branch. On a later call the callback goes with the
     * completed_setup_oam read to setupCompletedCallback.
     */
    fun closeSetupWizard(callback: (Boolean) -> Unit){
        localPreference.getPreference(account.userAccountId, SHOW_COMPLETE_UPGRADE, "false") { pref ->
            if (pref.value != "true"){
                localPreference.savePreference(account.userAccountId, SHOW_COMPLETE_UPGRADE, "true",savePreferenceCallback(this))
            } else {
                localPreference.getPreference(account.userAccountId, "completed_setup_oam", "false",
                    setupCompletedCallback(this, callback))
            }
        }
    }

    /**
     * Reverse of updateProgress: inside a page with steps it opens the previous step, and from the
     * first step it goes to the previous page.
     */
    private fun updateBackProgress(){
        val onboardingAssistant = onboardingAssistant ?: return
        val fragments = childFragmentManager.fragments
        val indexOfModule = onboardingAssistant.modules.indexOf(sortedOnboarding!![binding.viewPager2.currentItem])
        if (indexOfModule < 0){
            return
        }
        when(onboardingAssistant.modules[indexOfModule].name){
            "OAM_SECRETARY_PROFILE" -> {
                val secretaryProfileFragment = fragments.filterIsInstance<SecretaryProfileFragment>().firstOrNull() ?: return
                val secretaryModels = secretaryProfileFragment.adapter?.secretaryModels ?: return
                val indexActive = secretaryModels.indexOf(secretaryModels.firstOrNull {
                    it.isActive
                })
                // Only indexes 0 and 1 act; when no step is active (-1) nothing happens.
                when(indexActive) {
                    0 -> {
                        scrollToPreviousAdapter()
                    }
                    1 -> {
                        secretaryProfileFragment.expandStep(0)
                        updateButtonEnable()
                    }
                }
            }
            "OAM_HOW_TO_NOTIFY_YOU" -> {
                val howToNotifyYouFragment = fragments.filterIsInstance<HowToNotifyYouFragment>().firstOrNull() ?: return
                val step = howToNotifyYouFragment.adapter?.notifyModels ?: return
                val indexActive = step.indexOf(step.firstOrNull {
                    it.isActive
                })
                when(indexActive){
                    0 -> {
                        scrollToPreviousAdapter()
                    }
                    1 -> {
                        howToNotifyYouFragment.expandStep(0)
                        updateButtonEnable()
                    }
                }
            }
            "OAM_FREE_TRIAL_TO_LIVE" -> {
                val upgradeAccountFragment = fragments.filterIsInstance<UpgradeAccountFragment>().firstOrNull() ?: return
                val step = upgradeAccountFragment.adapter?.models
                val indexActive = step?.indexOf(step.firstOrNull {
                    it.isActive
                })
                // Step 0 leaves the page, and later steps go back one step each; for example an
                // active step 2 opens step 1.
                if (indexActive != null){
                    when(indexActive){
                        0 -> {
                            scrollToPreviousAdapter()
                        }
                        4 ->{
                            upgradeAccountFragment.expandStep(3)
                            updateButtonEnable()
                        }
                        else -> {
                            upgradeAccountFragment.expandStep(indexActive - 1)
                            updateButtonEnable()
                        }
                    }
                }
            }
            else -> {
                scrollToPreviousAdapter()
            }
        }
    }

    /**
     * Mirrors scrollToNextAdapter: from page 0 it wraps to the last page. When onboardingAssistant
     * is null on page 0 the let block is skipped and nothing moves.
     */
    private fun scrollToPreviousAdapter(){
        if (binding.viewPager2.currentItem == 0){
            // Wrap around to the last page
            onboardingAssistant?.modules?.lastIndex?.let {
                binding.pagingIndicatorRecyclerView.smoothScrollToPosition(it)
                binding.viewPager2.setCurrentItem(it, true)
                setupWizardMenuAdapter?.updateSelectedItem(it)
                updateButtonEnable()
            }
        } else {
            val previousItem = binding.viewPager2.currentItem - 1
            binding.pagingIndicatorRecyclerView.smoothScrollToPosition(previousItem)
            binding.viewPager2.setCurrentItem(previousItem, true)
            setupWizardMenuAdapter?.updateSelectedItem(previousItem)
            updateButtonEnable()
        }
    }

    /**
     * The callback supplies a display score and a color string; Color.parseColor throws
     * IllegalArgumentException if that string is not a parseable color. The bar takes the raw
     * assistant score while the label shows the callback's score.
     */
    private fun updateOnBoardingProgress(onboardingAssistant: OnboardingAssistant) {
        OnboardingAssistantUtils(requireContext()).getColor(onboardingAssistant.score, callback = { score, color ->
            binding.onboardingProgress.setIndicatorColor(Color.parseColor(color))
            binding.onboardingProgress.setProgress(onboardingAssistant.score)
            binding.progressTextView.text = "$score%"
            binding.progressTextView.setTextColor(Color.parseColor(color))
        })
    }

    /**
     * Only while the view exists; each child page that implements DismissTooltipFragment dismisses
     * its own tooltip.
     */
    fun dismissTooltip(){
        if (view != null){
            for (fragment in childFragmentManager.fragments) {
                if (fragment is DismissTooltipFragment) {
                    fragment.dismiss()
                }
            }
        }
    }

    /**
     * Handed to the pager adapter so pages can move the wizard, update status and change the
     * header without holding the fragment.
     */
    private val onBoardingSetupWizardActionListener = object : OnBoardingSetupWizardActionListener {
        override fun updateMenu() {
            // Redraws every menu item, since a page does not say which module changed.
            setupWizardMenuAdapter?.notifyDataSetChanged()
        }

        override fun setUserInputEnable(enable: Boolean) {
            binding.viewPager2.setUserInputEnabled(enable)
        }

        // Looks up the module by its top-level name and then the sub-module by name; if either is
        // missing nothing is sent. Unlike the other status updates here, it passes true as the
        // first flag.
        override fun updateStatusSubModule(mainName: String, subName: String) {
            val item =  sortedOnboarding?.firstOrNull {
                it.name == mainName
            }
            val moduleId = item?.modules?.firstOrNull {
                it.name == subName
            }
            moduleId?.let {
                presenter?.updateStatusModules(true, account, mutableListOf(it.id), null)
            }
        }

        // A single id goes in the completed list or in the incomplete list, never both. Tracking
        // fires only when the local status differs from the new one, and once for each top-level
        // module that holds a sub-module with this id.
        override fun nextStep(moduleId: Int, isComplete: Boolean, scroll: Boolean, canShowCompleted: Boolean) {
            canScroll = scroll
            this@OnboardingAssistantSetupWizardFragment.canShowCompleted = canShowCompleted

            presenter?.updateStatusModules(false, account, if (isComplete) mutableListOf(moduleId) else null, if (!isComplete) mutableListOf(moduleId) else null)

            if (isComplete){
                onboardingAssistant?.modules?.forEach {
                    it.modules.firstOrNull { subModule ->
                        subModule.id == moduleId
                    }?.let {
                        if (it.status != "COMPLETED"){
                            sendTracking(wizardType(it.name), "module_completed", null, it.name)
                        }
                    }
                }
            } else {
                onboardingAssistant?.modules?.forEach {
                    it.modules.firstOrNull { subModule ->
                        subModule.id == moduleId
                    }?.let {
                        if (it.status != "INCOMPLETE"){
                            sendTracking(wizardType(it.name), "module_incompleted", null, it.name)
                        }
                    }
                }
            }
        }

        override fun setTextTitle(string: String) {
            // While the done layout is shown the page's title is ignored; 3 or fewer modules
            // counts as the initial setup.
            if (binding.layoutDone.visibility == View.VISIBLE) {
                if (defaultSizeModule <= 3) {
                    binding.textTitle.text = getString(R.string.onboarding_initial_setup_completed)
                } else {
                    binding.textTitle.text = getString(R.string.onboarding_completed_text)
                }
            } else {
                binding.textTitle.text = string
            }
        }

        override fun scrollNextStep() {
            scrollToNextAdapter()
        }

        // Passes both id lists to the presenter unchanged and sends no tracking events, unlike
        // nextStep.
        override fun nextStepWithBody(
            completedModuleId: MutableList<Int>,
            inCompleteModuleId: MutableList<Int>,
            scroll: Boolean,
            canShowCompleted: Boolean
        ) {
            canScroll = scroll
            this@OnboardingAssistantSetupWizardFragment.canShowCompleted = canShowCompleted

            presenter?.updateStatusModules(false, account, completedModuleId, inCompleteModuleId)
        }

        // Reports the upgrade sub-module complete, then swaps the pager, menu and bottom bar for
        // the done layout. btnDone in that layout leads to the SHOW_COMPLETE_UPGRADE read. Reloads
        // remote onboarding data afterwards.
        override fun onUpgradeAccountClickGetStart(moduleId: Int) {
            onboardingAssistant?.modules?.forEach {
                it.modules.firstOrNull { subModule ->
                    subModule.id == moduleId
                }?.let {
                    if (it.status != "COMPLETED"){
                        sendTracking(wizardType(it.name), "module_completed", null, it.name)
                    }
                }
            }
            binding.pagingIndicatorRecyclerView.visibility = View.GONE
            binding.viewPager2.visibility = View.GONE
            binding.layoutDone.visibility = View.VISIBLE
            binding.bottomLayout.visibility = View.GONE
            binding.layoutImgSecretary.visibility = View.GONE
            binding.textTitle.text = requireContext().getString(R.string.free_trial_complete_title)
            binding.lottieView.setAnimation(R.raw.animation_complete_thophy)
            binding.textHeadDone.text = requireContext().getString(R.string.free_trial_complete_detatil_1)
            binding.textSubDone.text = requireContext().getString(R.string.free_trial_complete_detatil_2)
            binding.textSub2Done.text = requireContext().getString(R.string.free_trial_complete_detatil_3)
            binding.textSubDone.visibility = View.VISIBLE
            binding.textSub2Done.visibility = View.VISIBLE
            binding.btnDone.text = requireContext().getString(R.string.free_trial_complete_btn_text)
            sendTracking(wizardType(selectedModuleName), null, "wizard_completed", null)
            presenter?.getRemoteOnboarding(account)
        }

        override fun updateEnableButton() {
            updateButtonEnable()
        }
    }

    /**
     * The clicked module's index in sortedOnboarding drives the strip, the pager and the menu
     * selection, the same three that scrollToNextAdapter keeps in step.
     */
    private fun onSetupWizardMenuItemClicked(onboardingModule: OnboardingModule) {
        sortedOnboarding?.apply {
            binding.pagingIndicatorRecyclerView.smoothScrollToPosition( indexOf(onboardingModule))
            binding.viewPager2.setCurrentItem(indexOf(onboardingModule), true)
            setupWizardMenuAdapter?.updateSelectedItem(indexOf(onboardingModule))
            updateButtonEnable()
        }
    }

    /**
     * Sets both buttons at once; the page-change callback calls updateButtonEnable right after to
     * refine the state.
     */
    private fun setButtonEnable(isEnable: Boolean){
        binding.nextButton.isEnabled = isEnable
        binding.previousButton.isEnabled = isEnable
    }


    /**
     * Results that arrive after the view is gone are dropped. Otherwise the "data_step6"
     * preference is read and the result goes with the assistant to dataLoadedCallback.
     */
    override fun onOnboardingAssistantDataLoaded(isUpdated: Boolean, onboardingAssistant: OnboardingAssistant) {
        if (view == null) {
            return
        }
        localPreference.getPreference(account.userAccountId, "data_step6", "false",dataLoadedCallback(onboardingAssistant, this))
    }

    override fun showMessage(message: String) {
        activity?.makeToast(message)
    }


    /**
     * Stores the assistant, fills both adapters and refreshes progress, bottom bar and buttons.
     * The first fill sets the page order; later fills keep that order and only take the new module
     * data.
     */
    fun setDataToAdapters(onboardingAssistant: OnboardingAssistant) {
        this.onboardingAssistant = onboardingAssistant

        if (!isTrackingOnOpenDidSend){
            sendTracking(wizardType(selectedModuleName), null, "wizard_opened", null)
            isTrackingOnOpenDidSend = true
        }
        sortedOnboarding = onboardingAssistant.modules
        if (onBoardingSetupWizardPagerAdapter?.getData().isNullOrEmpty()){
            // sortedBy is stable, so the second sort is the main key and the first sort orders
            // ties. Example: [SECRETARY_PROFILE, COMPANY_INFORMATION, CHECKOUT, TAX_INFORMATION]
            // becomes [COMPANY_INFORMATION, TAX_INFORMATION, SECRETARY_PROFILE, CHECKOUT] after
            // the first sort and [CHECKOUT, COMPANY_INFORMATION, TAX_INFORMATION,
            // SECRETARY_PROFILE] after the second.
            val newModules = onboardingAssistant.modules.sortedBy {
                when (it.name) {
                    "OAM_INVOICE_DATA", "OAM_TAX_INFORMATION", "OAM_COMPANY_INFORMATION" -> 0
                    else -> 1
                }
            }.sortedBy {
                when (it.name) {
                    "OAM_FREE_TRIAL_TO_LIVE", "OAM_TARIFF_PLANS", "OAM_CHECKOUT", "OAM_PAYMENT_DATA" -> 0
                    else -> 1
                }
            }.toMutableList()

            // The selected module (or the first one) is moved to the front
            val itemSelected = if (selectedModuleName != null){
                // An unknown selected name gives -1, coerced to 0, so the first sorted module
                // keeps its place. An empty module list makes the index 0 lookup throw.
                newModules[newModules.indexOfFirst { it.name == selectedModuleName }.coerceAtLeast(0)]
            } else {
                newModules[0]
            }

            // Removes the same index chosen above, so the selected module is not listed twice.
            // Example: selecting SECRETARY_PROFILE from the sorted list above yields
            // [SECRETARY_PROFILE, CHECKOUT, COMPANY_INFORMATION, TAX_INFORMATION].
            newModules.removeAt(if (selectedModuleName != null) {newModules.indexOfFirst { it.name == selectedModuleName }.coerceAtLeast(0) } else {0})

            val sortedModules = ArrayList<OnboardingModule>().apply {
                add(itemSelected)
                addAll(newModules)
            }

            // After this assignment onboardingAssistant.modules and sortedOnboarding are the same
            // list, so module indexes match pager positions.
            onboardingAssistant.modules = sortedModules
            sortedOnboarding = onboardingAssistant.modules
            setupWizardMenuAdapter?.updateData(sortedOnboarding!!)

            onBoardingSetupWizardPagerAdapter?.updateData(sortedOnboarding!!)
            setupWizardMenuAdapter?.updateSelectedItem(0)
        } else {
            // Keep the page order already shown, using the fresh module data
            val sortedModules = arrayListOf<OnboardingModule>()
            // Modules are matched by name: a module missing from the new data drops out, and a new
            // module that is not yet paged is not added. onboardingAssistant.modules keeps the
            // server order in this branch.
            onBoardingSetupWizardPagerAdapter?.getData()?.forEach {
                val item = onboardingAssistant.modules.firstOrNull { new ->
                    new.name == it.name
                }

                if (item != null) {
                    sortedModules.add(item)
                }
            }
            sortedOnboarding = sortedModules
            setupWizardMenuAdapter?.updateData(sortedOnboarding!!)
            onBoardingSetupWizardPagerAdapter?.updateData(sortedOnboarding!!)
        }

        // A page that finished its module sets canScroll; otherwise the child pages reload from
        // the new data instead.
        if (canScroll){
            localPreference.getPreference(account.userAccountId, "OAM_MAKE_FIRST_CALL", "false", canScrollCallback(onboardingAssistant, this))
        } else {
            if (view != null){
                for (fragment in childFragmentManager.fragments) {
                    if (fragment is RefreshableFragment) {
                        fragment.refresh()
                    }
                }
            }
        }

        updateOnBoardingProgress(onboardingAssistant)
        updateBottomBar(onboardingAssistant)
        updateButtonEnable()
    }

    /**
     * finish() runs before the task-root check. When the wizard's activity is the root of its
     * task, the main screen is started so closing the wizard does not leave the app.
     */
    fun finishActivity(hasChanged: Boolean){
        if (hasChanged){
            this.activity?.setResult(Activity.RESULT_OK)
        }
        activity?.finish()

        if (activity?.isTaskRoot == true) {
            startActivity(mainActivity(account))
        }
    }

    private fun mainActivity(account: UserAccount): Intent {
        val intent = Intent(requireContext(), MainActivity_::class.java)
        intent.putExtra("intent_extra_account", account as Parcelable)
        // CLEAR_TASK with NEW_TASK clears the current task before the main activity starts.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        return intent
    }

    /**
     * Called after a status update; lets finishActivity report RESULT_OK.
     */
    override fun onModuleStatusUpdated() {
        hasChanged = true
    }

    /**
     * Passes a payment session id to each attached UpgradeAccountFragment.
     */
    fun resultPayment(sessionId: String){
        for (fragment in childFragmentManager.fragments) {
            if (fragment is UpgradeAccountFragment) {
                fragment.refreshCustomerData(sessionId)
            }
        }
    }

    /**
     * Checks are ordered: a trial customer wins over any module name, then a null name, then the
     * free-trial module names. Example: no trial customer and "OAM_CHECKOUT" give
     * "free_trial_wizard".
     */
    fun wizardType(moduleName: String?): String {
        return if (trialCustomer != null){
            "welcome_wizard"
        } else if (moduleName == null){
            "onboarding_wizard"
        } else {
            when(moduleName){
                "OAM_FREE_TRIAL_TO_LIVE",
                "OAM_TAX_INFORMATION",
                "OAM_INVOICE_DATA",
                "OAM_CHECKOUT",
                "OAM_TARIFF_PLANS",
                "OAM_PAYMENT_DATA",
                "OAM_COMPANY_INFORMATION" -> {
                    "free_trial_wizard"
                }
                else -> "onboarding_wizard"
            }
        }
    }

    /**
     * Properties are added in a fixed order: type, status, action, then name.
     * days_until_expiration is added only when an action is given with type "free_trial_wizard"
     * and a FREE_TRIAL_TO_LIVE module exists, so module_completed events, which pass no action,
     * never carry it. requireContext() throws if the fragment is detached.
     */
    fun sendTracking(type: String, status: String?, action: String?, moduleName: String?){
        val property = arrayListOf<TrackingProperty>()
            property.add(TrackingProperty("type", type))
        status?.let { property.add(TrackingProperty("status", it)) }
        action?.let {
            property.add(TrackingProperty("action", it))
            if (type == "free_trial_wizard"){
                val item = onboardingAssistant?.modules?.firstOrNull { module ->
                    module.name == "OAM_FREE_TRIAL_TO_LIVE"
                }
                item?.let { module -> property.add(TrackingProperty("days_until_expiration", module.daysUntilExpiration.toString())) }
            }
        }
        moduleName?.let { property.add(TrackingProperty("name", it)) }
        TrackingManager.getInstance(requireContext()).tracking(account, TrackableFunction.APP_ONBOARDING_ASSISTANT, property)
    }

    companion object {
        /**
         * Preference key shared by btnDone and closeSetupWizard.
         */
        const val SHOW_COMPLETE_UPGRADE = "show_complete_upgrade"
        fun newInstance(): OnboardingAssistantSetupWizardFragment {
            return OnboardingAssistantSetupWizardFragment()
        }
    }

    /**
     * Callbacks a wizard page uses to reach its host: page movement, status updates, header text,
     * button refresh and the upgrade completion screen.
     */
    interface OnBoardingSetupWizardActionListener {
        fun updateMenu()
        fun setUserInputEnable(enable: Boolean)
        fun updateStatusSubModule(mainName: String, subName: String)
        fun nextStep(moduleId: Int, isComplete: Boolean, scroll: Boolean, canShowCompleted: Boolean)
        fun setTextTitle(string: String)
        fun scrollNextStep()
        fun nextStepWithBody(completedModuleId: MutableList<Int>, inCompleteModuleId: MutableList<Int>, scroll: Boolean, canShowCompleted: Boolean)
        fun onUpgradeAccountClickGetStart(moduleId: Int)
        fun updateEnableButton()

        companion object {
            /**
             * The listener of a page that the fragment manager rebuilds after recreation. The pager
             * drops such a page and builds it anew with this host's listener.
             */
            val NONE = object : OnBoardingSetupWizardActionListener {
                override fun updateMenu() = Unit
                override fun setUserInputEnable(enable: Boolean) = Unit
                override fun updateStatusSubModule(mainName: String, subName: String) = Unit
                override fun nextStep(moduleId: Int, isComplete: Boolean, scroll: Boolean, canShowCompleted: Boolean) = Unit
                override fun setTextTitle(string: String) = Unit
                override fun scrollNextStep() = Unit
                override fun nextStepWithBody(completedModuleId: MutableList<Int>, inCompleteModuleId: MutableList<Int>, scroll: Boolean, canShowCompleted: Boolean) = Unit
                override fun onUpgradeAccountClickGetStart(moduleId: Int) = Unit
                override fun updateEnableButton() = Unit
            }
        }
    }
}

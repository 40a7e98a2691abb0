/*
 * Drives an onboarding page built from two main steps held by AppointmentMakingAdapter and three
 * sub-steps (choose calendar, create config, summary) held by SubStep1AppointmentMakingAdapter,
 * which the main adapter's nested RecyclerView receives on request. User actions arrive through
 * two listener objects and go to the presenter. Results come back through the
 * AppointmentMakingContract.View callbacks below, which write into the adapters and refresh them.
 * The isActive and isDone flags of the step models are the shared state: the expand methods set
 * isActive by step index, and the proceed methods mark models done before expanding the next one.
 * Calendar linking opens a provider login URL in a Chrome Custom Tab and sets
 * observeOnLinkCalendar. A finished navigation or the next onResume then asks the presenter to
 * validate, and the link callbacks clear that flag and bring the wizard activity back to the
 * front.
 */
package th.co.velravo.rest.client.onboarding.views.appointmentmaking

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.loadOrCueVideo
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.DefaultPlayerUiController
import com.tomergoldst.tooltips.ToolTipsManager
import com.tomergoldst.tooltips.dismissAll
import de.miverix.android.R
import de.miverix.android.common.ext.hideKeyboard
import de.miverix.android.common.ext.showSnackBar
import de.miverix.android.common.ext.toast
import de.miverix.android.common.interfaces.DismissTooltipFragment
import de.miverix.android.databinding.FragmentOnBoardingAppointmentMakingBinding
import it.sephiroth.android.library.xtooltip.Tooltip
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import th.co.velravo.rest.client.calendar.setting.account.addaccount.CalendarProviderUtils
import th.co.velravo.rest.client.calendar.setting.model.LocalCallHandlingCalendar
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.component.RefreshableFragment
import th.co.velravo.rest.client.onboarding.views.appointmentmaking.adapter.AppointmentMakingAdapter
import th.co.velravo.rest.client.onboarding.views.appointmentmaking.adapter.CalendarAccountAdapter
import th.co.velravo.rest.client.onboarding.views.appointmentmaking.adapter.SubStep1AppointmentMakingAdapter
import th.co.velravo.rest.client.onboarding.views.appointmentmaking.model.AppointmentMakingModel
import th.co.velravo.rest.client.onboarding.views.appointmentmaking.model.CalendarAccountModel
import th.co.velravo.rest.client.onboarding.views.appointmentmaking.util.AppointmentStatus
import th.co.velravo.rest.client.onboarding.views.setupwizard.OnboardingAssistantSetupWizardActivity
import th.co.velravo.rest.client.onboarding.views.setupwizard.OnboardingAssistantSetupWizardFragment.OnBoardingSetupWizardActionListener
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.OfficeHourOfDayModel
import th.co.velravo.rest.client.upselling.FeatureName
import th.co.velravo.rest.client.upselling.TrackingMenuName
import th.co.velravo.rest.client.upselling.UpSellingDialogFragment
import th.co.velravo.rest.client.utils.IncomingCallYoutubePlayer
import th.co.velravo.rest.model.appointment.AppointmentCalendar
import th.co.velravo.rest.model.appointment.AppointmentCalendarRequest
import th.co.velravo.rest.model.calendar.CalendarAccount
import th.co.velravo.rest.model.calendar.Provider
import th.co.velravo.rest.model.onboarding.OnboardingModule

class AppointmentMakingFragment(
    var onboardingModule: OnboardingModule,
    internal val listener: OnBoardingSetupWizardActionListener
) :
    BaseFragment(), AppointmentMakingContract.View, RefreshableFragment, ToolTipsManager.TipListener, DismissTooltipFragment {
    // The fragment manager rebuilds a shown page with this constructor after recreation. The pager
    // drops it and builds the page anew with its module, listener and presenter.
    constructor() : this(OnboardingModule(0, 0, "", "", 0, 0, "", 0, false, listOf()), OnBoardingSetupWizardActionListener.NONE)

    companion object {
        // Request code for the full-screen video activity started from the player's full-screen
        // listener, so its result can be told apart from the share chooser, which uses request
        // code 0.
        private const val FULL_SCREEN_VIDEO = 11
        const val EXTERNAL_BASE_URL_KEY = "EXTERNAL_BASE_URL_KEY"

        fun newInstance(
            onboardingModule: OnboardingModule,
            listener: OnBoardingSetupWizardActionListener
        ): AppointmentMakingFragment {
            return AppointmentMakingFragment(onboardingModule, listener)
        }
    }

    /**
     * Every presenter call in this class goes through ?., so nothing reaches the presenter while
     * it is still null.
     */
    override var presenter: AppointmentMakingContract.Presenter? = null

    /**
     * Created in onCreate rather than onCreateView, so one binding lives for the whole fragment
     * instance and onCreateView hands back the same root view each time it runs.
     */
    private lateinit var binding: FragmentOnBoardingAppointmentMakingBinding
    private var adapter: AppointmentMakingAdapter? = null
    /**
     * Mirrors the presenter's loading indicator. While it is true, sign-in and unlink taps return
     * at once, so a second request cannot start before the first one ends.
     */
    private var isLoading: Boolean = false
    /**
     * Count of linked accounts without self-hosted ones, overwritten by onCalendarAccountLoaded.
     * It starts at 1, so before any count arrives the upselling check already treats one account
     * as used.
     */
    private var sizeWithoutSelfHost: Int = 1

    /**
     * Stays null until Chrome's Custom Tabs service connects. presentWebViewDialog builds its
     * intent with whatever value is here at that moment.
     */
    private var customTabsSession: CustomTabsSession? = null
    private var customTabsConnection: CustomTabsServiceConnection? = null

    /**
     * Not attached to any RecyclerView in initRecycleView. It is attached only when the main
     * adapter calls setAdapterToRecyclerView, which sets it on the adapter's nested list.
     */
    internal var subAdapter: SubStep1AppointmentMakingAdapter? = null
    internal var tooltip: Tooltip? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with the fragment's own layoutInflater and no parent, before any view exists,
        // so the binding is ready when onCreateView returns its root.
        binding = FragmentOnBoardingAppointmentMakingBinding.inflate(layoutInflater)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Declares that this fragment takes part in the options menu. The method then returns the
        // root of the binding made in onCreate, not a fresh inflation.
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecycleView()
        // The null check keeps a recreated view from binding the Custom Tabs service again. The
        // one connection is released in onDestroy.
        if (customTabsConnection == null) connectCustomTabsService()
        // Built here so that onTipDismissed and dismiss have a manager to act on. Until this line
        // runs, both of them do nothing.
        mToolTipsManager = ToolTipsManager(this)
    }

    /**
     * Builds both step lists and their adapters, then asks the presenter for providers and
     * calendars. That order matters: the adapters must exist before the presenter's results are
     * written into them.
     */
    private fun initRecycleView() {
        val context = this.context ?: return

        val firstTitle = AppointmentMakingModel()
        firstTitle.viewType = AppointmentMakingAdapter.APPOINTMENT_MAKING_STEP_1
        val shareModule =
            onboardingModule.modules.find { it.name == "OAM_SHARE_CLOUD_CALENDAR" }
        // A step counts as done only when its module's score is exactly 100. A missing module
        // gives a null score, and null == 100 is false, so that step stays not done.
        firstTitle.isDone = shareModule?.score == 100
        // The first main step starts expanded and the second starts collapsed.
        firstTitle.isActive = true

        val secondTitle = AppointmentMakingModel()
        secondTitle.viewType = AppointmentMakingAdapter.APPOINTMENT_MAKING_STEP_2
        val module =
            onboardingModule.modules.find { it.name == "OAM_SETUP_APPOINTMENT_MAKING_CALENDAR" }
        secondTitle.isDone = module?.score == 100

        val modelList: List<AppointmentMakingModel> = listOf(
            firstTitle,
            secondTitle
        )

        adapter = AppointmentMakingAdapter(
            context,
            modelList,
            onboardingModule,
            childFragmentManager
        )
        adapter?.actionListener = appointmentMakingActionListener
        binding.recycleView.run {
            adapter = this@AppointmentMakingFragment.adapter
            layoutManager = LinearLayoutManager(activity)
            // The list is laid out inside a scrolling parent, so nested scrolling is turned off to
            // let the parent handle flings.
            isNestedScrollingEnabled = false
        }

        val firstTitleS = AppointmentMakingModel()
        firstTitleS.viewType = SubStep1AppointmentMakingAdapter.CHOOSE_CALENDAR_STEP
        // Of the three sub-steps only the first (choose calendar) starts active. None starts done.
        firstTitleS.isActive = true
        val secondTitleS = AppointmentMakingModel()
        secondTitleS.viewType = SubStep1AppointmentMakingAdapter.CREATE_CONFIG_STEP
        val thirdTitleS = AppointmentMakingModel()
        thirdTitleS.viewType = SubStep1AppointmentMakingAdapter.SUMMARY_STEP

        val subModelList: List<AppointmentMakingModel> = listOf(
            firstTitleS,
            secondTitleS,
            thirdTitleS
        )

        subAdapter = SubStep1AppointmentMakingAdapter(
            requireContext(),
            account,
            childFragmentManager,
            viewLifecycleOwner,
            subModelList
        )
        subAdapter?.actionListener = subAppointmentMakingActionListener

        // Both requests go out on every view creation. Their answers arrive through
        // onCalendarProvidersLoaded and onCalendarAccountLoaded.
        presenter?.fetchCalendarProviders()
        presenter?.getCalendars()
    }

    override fun onResume() {
        super.onResume()
        listener.setTextTitle(getString(R.string.appointment_making))
        // True only after a provider login URL was requested and before a link callback clears it.
        // Returning from the custom tab therefore asks the presenter to validate the login state.
        if (observeOnLinkCalendar) {
            presenter?.validateStateTokenResult()
        }
        // Hands over the current module, which can be replaced through the public var, and redraws
        // the adapter with it.
        adapter?.onboardingModule = onboardingModule
        adapter?.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        customTabsConnection?.let {
            // Unbinds the connection bound in connectCustomTabsService. This runs once per
            // fragment instance, to match the single bind.
            activity?.unbindService(it)
        }
    }

    private fun connectCustomTabsService() {
        customTabsConnection = object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(
                componentName: ComponentName,
                customTabsClient: CustomTabsClient
            ) {
                createCustomTabsSession(customTabsClient)
            }

            override fun onServiceDisconnected(name: ComponentName) {

            }
        }
        context?.let {
            // Binds only to Chrome's package. If that service never connects,
            // createCustomTabsSession never runs and tabs open without a session.
            val packageName = "com.android.chrome"
            CustomTabsClient.bindCustomTabsService(it, packageName, customTabsConnection!!)
        }
    }

    /**
     * Last playback position reported by the player. It is passed to the full-screen activity so
     * playback can resume at that point.
     */
    private var currentSecondVideo = 0f

    private val appointmentMakingActionListener =
        object : AppointmentMakingAdapter.AppointmentMakingActionListener {

            override fun onStepperItemClicked(step: Int) {
                expandStep(step)
            }

            override fun onCalendarSignInButtonTapped(provider: Provider) {
                if (isLoading) {
                    return
                }
                // Upselling is used only when canShowCalendarUpSelling is true. Example: if
                // canShowCalendarUpSelling is true, sizeWithoutSelfHost is 1 and maxUsageCalendar
                // is null, the limit falls back to 1, and since 1 >= 1 the upgrade dialog opens
                // instead of the login. With a limit of 3 the login goes ahead.
                if (canShowCalendarUpSelling) {
                    if (sizeWithoutSelfHost >= (maxUsageCalendar ?: 1)) {
                        UpSellingDialogFragment(
                            requireContext(),
                            true,
                            FeatureName.TARIFF_UPDATE,
                            TrackingMenuName.APPOINTMENT_MAKING_UPGRADE
                        ).show(childFragmentManager, "UpSellingDialogFragment")
                    } else {
                        // Observation is turned on before the custom tab opens, so the next
                        // onResume or a finished navigation triggers validation. No tab opens when
                        // the presenter answers with null.
                        presenter?.getCalendarProviderLoginInfo(provider) { url ->
                            observeOnLinkCalendar = true
                            url?.let { presentWebViewDialog(it.url) }
                        }
                    }
                } else {
                    presenter?.getCalendarProviderLoginInfo(provider) { url ->
                        observeOnLinkCalendar = true
                        url?.let { presentWebViewDialog(it.url) }
                    }
                }

            }

            // Called by the main adapter once its nested RecyclerView exists. This is the only
            // place where subAdapter is attached to a view.
            override fun setAdapterToRecyclerView() {
                adapter?.recyclerView?.run {
                    setAdapter(subAdapter)
                    layoutManager = LinearLayoutManager(activity)
                    isNestedScrollingEnabled = false
                }
            }

            override fun onUnlinkButtonTapped(calendarAccount: CalendarAccount?) {
                if (isLoading) {
                    return
                }
                // unlink current account
                calendarAccount?.let {
                    presenter?.unlinkCalendarAccount(it)
                }
            }

            // Does nothing once the view is gone. Otherwise it starts a new main-thread coroutine
            // scope and invokes a VisibleFeatureAndUpSellingChecker built for this fragment with
            // the adapter's callback.
            override fun getVisibleFeatureAndUpSelling(callback: (Boolean, Boolean, Int) -> Unit) {
                if (view == null) return
                CoroutineScope(Dispatchers.Main).launch {
                    VisibleFeatureAndUpSellingChecker(this@AppointmentMakingFragment, callback)()
                }
            }
        }

    /**
     * Feature gates that default to no upselling and no limit. The sign-in handler reads
     * canShowCalendarUpSelling and maxUsageCalendar, and a null limit is treated as 1.
     */
    internal var canShowCalendarFeature = false
    internal var canShowCalendarUpSelling = false
    internal var maxUsageCalendar: Int? = null

    private val subAppointmentMakingActionListener =
        object : SubStep1AppointmentMakingAdapter.SubAppointmentMakingActionListener {
            override fun onStepperItemClicked(step: Int) {
                subExpandStep(step)
            }

            // Adding a calendar from the sub-step list takes the user back to the first main step.
            override fun onClickAddCalendar() {
                expandStep(0)
            }

            override fun onClickNextStepChooseCalendar(step: Int) {
                subProceedNextStep(step)
            }

            override fun onClickSaveAppointment(
                appointmentCalendarRequest: AppointmentCalendarRequest,
                availableSlots: List<OfficeHourOfDayModel>,
                isDurationMode: Boolean
            ) {
                Log.d("making", availableSlots.toString())
                presenter?.createAppointmentCalendar(
                    account,
                    appointmentCalendarRequest,
                    availableSlots,
                    isDurationMode,
                    SaveAppointmentHandler(this@AppointmentMakingFragment)
                )
            }

            override fun checkBookingURL(url: String) {
                presenter?.checkExternalURL(account, url, BookingUrlCheckHandler(this@AppointmentMakingFragment))
            }

            override fun openLink(url: String) {
                // Shares the booking URL as plain text through the system chooser. The chooser
                // title comes from the share_via string.
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_TEXT, url)
                startActivityForResult(
                    Intent.createChooser(shareIntent, requireContext().getString(R.string.share_via)),
                    0
                )
            }

            override fun onSwitchChanged(isChecked: Boolean, appointmentCalendar: AppointmentCalendar) {
                // Builds a full update request from the stored appointment calendar, so that
                // flipping the switch resends every existing field and changes only the status. A
                // missing calendar id becomes 0.
                val request = AppointmentCalendarRequest(
                    appointmentCalendar.calendar?.id ?: 0,
                    account.phoneServiceId,
                    appointmentCalendar.name,
                    appointmentCalendar.appointmentMinDuration,
                    appointmentCalendar.appointmentMaxDuration
                )
                val status = if (isChecked) {
                    AppointmentStatus.ACTIVE.toString()
                } else {
                    AppointmentStatus.INACTIVE.toString()
                }
                request.status = status
                request.priority = appointmentCalendar.priority
                request.externalBookingUri = appointmentCalendar.externalBookingUri
                request.enabledExternalBooking = appointmentCalendar.enabledExternalBooking
                // A stored time of 0 is sent as null, and any other value is sent unchanged.
                // Example: a preparationTime of 0 gives null, and a preparationTime of 15 gives
                // 15. followUpTime is handled the same way.
                request.preparationTime =
                    if (appointmentCalendar.preparationTime == 0) null else appointmentCalendar.preparationTime
                request.followUpTime =
                    if (appointmentCalendar.followUpTime == 0) null else appointmentCalendar.followUpTime
                request.appointmentStartTime = appointmentCalendar.appointmentStartTime
                request.locationFixed = appointmentCalendar.locationFixed
                request.defaultLocation = appointmentCalendar.defaultLocation
                request.infoToCaller = appointmentCalendar.infoToCaller
                request.infoToAgent = appointmentCalendar.infoToAgent
                // A null availableSlots list is sent as an empty list.
                presenter?.updateAppointment(
                    account,
                    appointmentCalendar.id,
                    request,
                    appointmentCalendar.availableSlots ?: listOf(),
                    SwitchChangedHandler(this@AppointmentMakingFragment)
                )
            }

            override fun initData() {
                // Loads the appointment calendars, which come back through
                // onAppointmentCalendarsLoaded, and separately asks whether the external view
                // should be visible.
                presenter?.getAppointmentCalendars(true, account, false, null, null)
                presenter?.getVisibleExternalView(InitDataHandler(this@AppointmentMakingFragment))
            }

            override fun showTooltip(anchor: View) {
                val displayMetrics: DisplayMetrics = resources.displayMetrics
                // Only one tooltip is kept at a time. The previous one is dismissed before a new
                // one is built.
                tooltip?.dismiss()
                tooltip = Tooltip.Builder(requireContext())
                    .anchor(anchor, 0, 0, false)
                    .text(requireContext().getString(R.string.appointment_oba_create_config_time_rage_tool_tip))
                    .maxWidth(displayMetrics.widthPixels / 2)
                    .arrow(true)
                    .styleId(R.style.ToolTipAltStyle)
                    .showDuration(3000L)
                    .overlay(false)
                    .create()
                tooltip
                    ?.doOnHidden { tooltip = null }
                    ?.doOnFailure { }
                    ?.doOnShown { }
                    ?.show(anchor, Tooltip.Gravity.TOP, true)
            }

            override fun getNewBaseUrl(callback: (newURL: String) -> Unit) {
                presenter?.getNewBaseUrl(callback)
            }
        }

    private fun initYouTubePlayerView() {
        // The player view observes the fragment lifecycle, which lets it react to lifecycle
        // changes of this fragment.
        lifecycle.addObserver(binding.thirdPartyPlayerView)
        val iFramePlayerOptions =
            IFramePlayerOptions.Builder().controls(0).build()

        val listener: AbstractYouTubePlayerListener =
            object : AbstractYouTubePlayerListener() {
                override fun onReady(youTubePlayer: YouTubePlayer) {
                    val defaultPlayerUiController =
                        DefaultPlayerUiController(
                            binding.thirdPartyPlayerView,
                            youTubePlayer
                        )

                    binding.thirdPartyPlayerView.setCustomPlayerUi(defaultPlayerUiController.rootView)
                    val videoId: String = requireContext().getString(R.string.youtube_video_id)
                    // Starts from second 0 and loads or cues the video depending on the lifecycle
                    // state.
                    youTubePlayer.loadOrCueVideo(
                        lifecycle,
                        videoId, 0F
                    )
                }

                override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
                    super.onCurrentSecond(youTubePlayer, second)
                    currentSecondVideo = second
                }
            }

        binding.thirdPartyPlayerView.addFullScreenListener(object : YouTubePlayerFullScreenListener {
            override fun onYouTubePlayerEnterFullScreen() {
                // Leaves the in-view full screen at once and plays full screen in a separate
                // activity instead, starting at currentSecondVideo with request code
                // FULL_SCREEN_VIDEO.
                binding.thirdPartyPlayerView.exitFullScreen()

                val intent =
                    IncomingCallYoutubePlayer.newIntent(
                        this@AppointmentMakingFragment.requireContext(),
                        account,
                        currentSecondVideo
                    )
                startActivityForResult(intent, FULL_SCREEN_VIDEO)
            }

            override fun onYouTubePlayerExitFullScreen() {
            }
        })

        binding.thirdPartyPlayerView.initialize(listener, iFramePlayerOptions)
    }

    private fun createCustomTabsSession(customTabsClient: CustomTabsClient) {
        // Each navigation event is logged. Only NAVIGATION_FINISHED triggers validation, and that
        // can happen while the tab is still in front, before onResume does the same check.
        customTabsSession = customTabsClient.newSession(object : CustomTabsCallback() {
            override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
                Log.d("CalendarLogin", "onNavigationEvent: Code = $navigationEvent")
                when (navigationEvent) {
                    NAVIGATION_STARTED -> Log.d("CalendarLogin", "NAVIGATION_STARTED")
                    NAVIGATION_FAILED -> Log.d("CalendarLogin", "NAVIGATION_FAILED")
                    NAVIGATION_FINISHED -> {
                        Log.d("CalendarLogin", "NAVIGATION_FINISHED")
                        presenter?.validateStateTokenResult()
                    }
                    NAVIGATION_ABORTED -> Log.d("CalendarLogin", "NAVIGATION_ABORTED")
                    TAB_SHOWN -> Log.d("CalendarLogin", "TAB_SHOWN")
                    TAB_HIDDEN -> Log.d("CalendarLogin", "TAB_HIDDEN")
                }
            }
        })
    }

    fun presentWebViewDialog(url: String) {
        val activity = this.activity ?: return

        // A null session is allowed here; the tab then opens without the navigation callback
        // above.
        val customTabsIntent = CustomTabsIntent.Builder(customTabsSession).build()
        // NO_HISTORY keeps the login tab out of the back stack once the user leaves it.
        customTabsIntent.intent.flags = (Intent.FLAG_ACTIVITY_NO_HISTORY)
        customTabsIntent.launchUrl(activity, Uri.parse(url))
    }

    /**
     * Set when a login URL is requested and cleared by all three link outcome callbacks. onResume
     * reads it to decide whether to validate.
     */
    internal var observeOnLinkCalendar = false

    override fun onLinkAccountSuccess(newCalendarAccountId: Int) {
        observeOnLinkCalendar = false

        val activity = this.activity ?: return
        val intent = Intent(activity, OnboardingAssistantSetupWizardActivity::class.java)
        // REORDER_TO_FRONT brings an existing wizard activity in front of the custom tab rather
        // than stacking a new copy.
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        startActivity(intent)

        // Despite its name, done holds whether the first main model is currently active. When it
        // is, only the new account is fetched by id with true; otherwise the whole calendar list
        // is reloaded.
        var done = false
        adapter?.run {
            appointmentMakingModels?.run {
                done = get(0)?.isActive ?: false
            }
        }
        if (done) {
            presenter?.getCalendar(newCalendarAccountId, true)
        } else {
            presenter?.getCalendars()
        }
    }

    override fun onLinkAccountFailed() {
        observeOnLinkCalendar = false
        val activity = this.activity ?: return
        val intent = Intent(activity, OnboardingAssistantSetupWizardActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        startActivity(intent)

        // Redraws both lists so that any state left by the failed attempt is shown again.
        subAdapter?.notifyDataSetChanged()
        adapter?.notifyDataSetChanged()
    }

    override fun onAccountAlreadyLinked(newCalendarAccountId: Int) {
        observeOnLinkCalendar = false
        val activity = this.activity ?: return
        val intent = Intent(activity, OnboardingAssistantSetupWizardActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        startActivity(intent)

        var done = false
        adapter?.run {
            appointmentMakingModels?.run {
                done = get(0)?.isActive ?: false
            }
        }
        if (done) {
            // Setting this before the fetch makes onCalendarAccountLoaded skip its automatic
            // advance when the answer says the account is already linked. The fetch passes false
            // where the success path passes true.
            adapter?.accountWasAlreadyLinked = true
            presenter?.getCalendar(newCalendarAccountId, false)
        } else {
            presenter?.getCalendars()
        }
    }

    private var mToolTipsManager: ToolTipsManager? = null

    /**
     * Any tip dismissal, whether by the user or not, closes every tip the manager holds.
     */
    override fun onTipDismissed(view: View?, anchorViewId: Int, byUser: Boolean) {
        mToolTipsManager?.dismissAll()
    }

    override fun dismiss() {
        mToolTipsManager?.dismissAll()
    }

    /**
     * Hides the keyboard, sets isActive only on the model whose index equals step, and animates
     * the change over 250 ms. An index outside the list leaves every model inactive.
     */
    private fun expandStep(step: Int) {
        view?.hideKeyboard()
        adapter?.appointmentMakingModels?.run {
            if (step == 1) {
                // Step 1 cannot open before an account is known. The return leaves the run block
                // and so the method, without touching any flags.
                if (adapter?.calendarAccount == null) return else Unit
            }
            for ((index, model) in this.withIndex()) {
                model.isActive = step == index
            }
            TransitionManager.beginDelayedTransition(
                binding.recycleView,
                AutoTransition().setDuration(250L)
            )
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * nextStep is currentStep - 1. Example: proceedNextStep(1) gives nextStep 0, marks model 0
     * done, and then expands step 1. That works because onCalendarAccountLoaded has just set
     * calendarAccount, which expandStep needs.
     */
    private fun proceedNextStep(currentStep: Int) {
        adapter?.appointmentMakingModels?.run {
            val nextStep = currentStep - 1
            if (nextStep < size) {
                get(nextStep).isDone = true
                // Only when nextStep is 2, that is currentStep 3, is the model at currentStep
                // marked done as well.
                if (nextStep == 2) {
                    get(currentStep).isDone = true
                }
            }
            if (nextStep + 1 < size) {
                expandStep(nextStep + 1)
            }
        }
    }

    /**
     * If all three sub-steps are done, the summary (index 2) is always shown, whatever step was
     * asked for.
     */
    private fun subExpandStep(step: Int) {
        view?.hideKeyboard()
        subAdapter?.appointmentMakingModels?.run {
            // Example: with sub-steps 0 and 1 done but 2 not, asking for step 2 changes nothing,
            // because the loop skips step 2. Once all three are done, the summary opens.
            if (all { it.isDone }) {
                get(0).isActive = false
                get(1).isActive = false
                get(2).isActive = true
            } else {
                for ((index, model) in this.withIndex()) {
                    // step 2 is only activated once a calendar is chosen and never directly
                    if (subAdapter?.calendar != null && step != 2) {
                        model.isActive = step == index
                    }
                }
            }
            TransitionManager.beginDelayedTransition(
                binding.recycleView,
                AutoTransition().setDuration(250L)
            )
            subAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Marks the given sub-step done and opens the next one. Example: step 0 marks 0 and expands 1.
     * Step 1 marks 1 and 2, marks main model 1 done as well, and expands 2. With all three done,
     * the summary branch then applies.
     */
    internal fun subProceedNextStep(step: Int) {
        subAdapter?.appointmentMakingModels?.run {
            if (step < size) {
                get(step).isDone = true
                if (step == 1) {
                    get(step + 1).isDone = true
                    adapter?.let {
                        it.appointmentMakingModels?.run {
                            get(step).isDone = true
                        }
                    }
                }
            }
            // The last sub-step (2) has no next one, so nothing is expanded after it.
            if (step + 1 < size) {
                subExpandStep(step + 1)
            }
        }
    }

    override fun onCalendarAccountLoaded(
        calendarAccount: CalendarAccount?,
        countWithoutSelfHost: Int,
        alreadyLinked: Boolean,
        isMoreThanOne: Boolean
    ) {
        if (view == null) return

        // Kept for the upselling check in onCalendarSignInButtonTapped. It is stored even when
        // calendarAccount is null.
        sizeWithoutSelfHost = countWithoutSelfHost

        calendarAccount?.let {
            adapter?.calendarAccount = it

            // Only a link reported as already existing, and not flagged through
            // onAccountAlreadyLinked, advances by itself: it completes main step 0 and tells the
            // wizard to move past the share module, without scrolling.
            if (alreadyLinked && adapter?.accountWasAlreadyLinked != true) {
                // proceed to next step
                proceedNextStep(1)
                // go to next onboarding page
                val shareModule =
                    onboardingModule.modules.find { it.name == "OAM_SHARE_CLOUD_CALENDAR" }
                // The lambda parameter shadows the field of the same name and holds the
                // OAM_SHARE_CLOUD_CALENDAR module. Without that module no wizard step is reported.
                shareModule?.let { onboardingModule ->
                    this.listener.nextStep(
                        onboardingModule.id,
                        isComplete = true,
                        scroll = false,
                        canShowCompleted = false
                    )
                }
            } else {
                //To update new
                adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onCalendarAccountLoaded(
        calendars: List<CalendarAccount>,
        callHandlingCalendars: List<LocalCallHandlingCalendar>
    ) {
        // The main adapter gets every account except those of type SELFHOSTED. The sub-step
        // account list below keeps all of them.
        adapter?.calendarAccounts = calendars.filter { it.type != "SELFHOSTED" }
        adapter?.notifyDataSetChanged()
        subAdapter?.calendarAccountAdapter?.calendarAccounts = calendars
        val models = mutableListOf<CalendarAccountModel>()
        // Flattens the accounts into rows: a head row per account, then one content row per
        // calendar, then a single add row at the end. Example: account A with c1 and c2, and
        // account B with none, give HEAD A, CONTENT A c1, CONTENT A c2, HEAD B, ADD.
        calendars.forEach { account ->
            models.add(CalendarAccountModel(CalendarAccountAdapter.CALENDAR_TYPE_HEAD, account.id, null))
            account.calendars?.forEach { calendar ->
                models.add(CalendarAccountModel(CalendarAccountAdapter.CALENDAR_TYPE_CONTENT, account.id, calendar.id))
            }
        }
        models.add(CalendarAccountModel(CalendarAccountAdapter.CALENDAR_TYPE_ADD, null, null))
        subAdapter?.calendarAccountAdapter?.calendarAccountModels = models
        subAdapter?.calendarAccountAdapter?.callHandlingCalendars = callHandlingCalendars
        subAdapter?.calendarAccountAdapter?.notifyDataSetChanged()
    }

    override fun onUnlinkCalendarAccountSuccess() {
    }

    /**
     * Fills a bottom sheet with one sign-in button per provider. The layout is cleared first, so a
     * provider list that is shown again is not duplicated.
     */
    private fun showLinkAccountBottomSheet() {
        val view =
            layoutInflater.inflate(R.layout.bottom_sheet_oba_appointment_link_account, null)
        val dialog = BottomSheetDialog(requireContext())
        dialog.setContentView(view)
        dialog.show()

        val calendarProvidersLayout: LinearLayout =
            view.findViewById<View>(R.id.calendar_providers_layout) as LinearLayout
        val cancelButton = view.findViewById<View>(R.id.cancel_btn) as MaterialButton
        calendarProvidersLayout.removeAllViews()
        calendarProviders?.forEach {
            // Providers named GOOGLE_OLD get no button. return@forEach skips only this item.
            if (it.name == "GOOGLE_OLD") return@forEach

            val signInButton = LayoutInflater.from(context)
                .inflate(R.layout.calendar_sign_in_button, null) as MaterialButton

            // The icon is set only when the provider has a drawable. The label is always set.
            CalendarProviderUtils.getProviderDrawable(it.name)?.let { drawableIcon ->
                signInButton.run {
                    icon = ContextCompat.getDrawable(requireContext(), drawableIcon)
                    iconGravity = MaterialButton.ICON_GRAVITY_START
                }
            }
            signInButton.text =
                CalendarProviderUtils.getSignInButtonName(context = requireContext(), provider = it)

            // handle link account
            signInButton.setOnClickListener { _ ->
                if (isLoading) {
                    return@setOnClickListener
                }
                // The sheet is dismissed only when the presenter's callback runs. A null URL still
                // closes it and turns on observation, but opens no tab.
                presenter?.getCalendarProviderLoginInfo(
                    provider = it,
                    callback = { url ->
                        dialog.dismiss()
                        observeOnLinkCalendar = true
                        url?.let { presentWebViewDialog(it.url) }
                    }
                )
            }

            calendarProvidersLayout.addView(signInButton)
        }

        // cancel button
        cancelButton.setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * Kept so that the bottom sheet can build its buttons from the latest list that
     * onCalendarProvidersLoaded delivered.
     */
    private var calendarProviders: List<Provider>? = null

    override fun onCalendarProvidersLoaded(providers: List<Provider>) {
        if (view == null) return

        calendarProviders = providers
        adapter?.calendarProviders = providers
        adapter?.notifyDataSetChanged()
    }

    override fun setLoadingIndicator(active: Boolean) {
        if (view == null) return

        // Updated only while a view exists. Once the view is gone, isLoading keeps its last value.
        isLoading = active
        if (active) {
            binding.progressIndicator.visibility = View.VISIBLE
            // animate() only returns an animator and starts no animation by itself. Visibility
            // alone shows the indicator.
            binding.progressIndicator.animate()
        } else {
            binding.progressIndicator.visibility = View.GONE
        }
    }

    override fun onError(message: String?) {
        message?.let {
            // Null messages are dropped, and nothing is shown once the fragment has no activity.
            activity?.toast(it)
        }
    }

    override fun showMessage(message: String?) {
        message?.let {
            activity?.toast(it)
        }
    }


    override fun showSnackBar(@StringRes message: Int) {
        val context = context ?: return
        view?.showSnackBar(context.getString(message), Snackbar.LENGTH_LONG)
    }

    override fun onAppointmentCalendarsLoaded(appointmentCalendars: List<AppointmentCalendar>) {
        subAdapter?.appointmentCalendars = appointmentCalendars
        subAdapter?.notifyDataSetChanged()
        subAdapter?.calendarAccountAdapter?.appointmentCalendars = appointmentCalendars
        subAdapter?.calendarAccountAdapter?.notifyDataSetChanged()
    }

    /**
     * Recomputes both main steps' done flags from the module's current scores, using the same
     * score == 100 rule as initRecycleView.
     */
    override fun refresh() {
        adapter?.run {
            appointmentMakingModels?.run {
                val shareModule =
                    onboardingModule.modules.find { it.name == "OAM_SHARE_CLOUD_CALENDAR" }
                get(0).isDone = shareModule?.score == 100

                val module =
                    onboardingModule.modules.find { it.name == "OAM_SETUP_APPOINTMENT_MAKING_CALENDAR" }
                get(1).isDone = module?.score == 100

                adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Shows the completion overlay for 1000 ms, then hides it and runs the callback. The delay is
     * posted on the calling thread's looper.
     */
    fun showCompleteBg(callback: () -> Unit) {
        binding.layoutCompleteBg.visibility = View.VISIBLE
        Handler().postDelayed({
            binding.layoutCompleteBg.visibility = View.GONE
            callback.invoke()
        }, 1000L)
    }
}

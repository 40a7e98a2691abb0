/*
 * Runs an onboarding page that walks the user through a six-item stepper to turn on the incoming
 * call preview, with an embedded video beside it. The presenter loads secretary and
 * call-forwarding numbers, which the fragment filters and hands to StepperViewAdapter. Taps in the
 * adapter come back through actionListener, which requests permissions, opens system settings or
 * saves contacts. Each finished action calls proceedNextStep, which marks that step done and opens
 * the next one. Once the adapter reports the required steps done, the setting is saved through the
 * presenter and the module is reported finished to the wizard listener. Request flags remember a
 * pending action across permission dialogs and settings screens.
 */
package th.co.velravo.rest.client.onboarding.views.incomingcall

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.loadOrCueVideo
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.DefaultPlayerUiController
import de.miverix.android.R
import de.miverix.android.common.ext.hideKeyboard
import de.miverix.android.common.ext.toast
import de.miverix.android.databinding.FragmentOnBoardingCallForwardingCallToYouBinding
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.component.RefreshableFragment
import th.co.velravo.rest.client.feedback.tracking.TrackingManager
import th.co.velravo.rest.client.feedback.tracking.data.local.TrackableFunction
import th.co.velravo.rest.client.incomingcall.controller.IncomingCallPreviewController
import th.co.velravo.rest.client.incomingcall.setup.model.StepperModel
import th.co.velravo.rest.client.incomingcall.setup.stepper.ContactUtils
import th.co.velravo.rest.client.onboarding.views.incomingcall.adapter.StepperViewAdapter
import th.co.velravo.rest.client.onboarding.views.setupwizard.OnboardingAssistantSetupWizardActivity
import th.co.velravo.rest.client.onboarding.views.setupwizard.OnboardingAssistantSetupWizardFragment
import th.co.velravo.rest.client.settings.forwardingcalls.numberwecanreachentry.PhoneNumberWeCanReachEntryActivity
import th.co.velravo.rest.client.settings.notification.reachability.ReachabilityUtils
import th.co.velravo.rest.client.utils.IncomingCallYoutubePlayer
import th.co.velravo.rest.client.utils.makeToast
import th.co.velravo.rest.model.callforwarding.CallForwardingNumber
import th.co.velravo.rest.model.feedback.TrackingProperty
import th.co.velravo.rest.model.onboarding.OnboardingModule
import th.co.velravo.rest.model.phoneservice.SecretaryNumber

/**
 * The page is both a contract view, which the presenter calls back with loaded data, and a
 * refreshable page, whose refresh only updates the done icon. The listener is the wizard's channel
 * for the title and for moving to the next module.
 */
class IncomingCallFragment(var onboardingModule: OnboardingModule?, private val listener: OnboardingAssistantSetupWizardFragment.OnBoardingSetupWizardActionListener) : BaseFragment(), IncomingCallContract.View, RefreshableFragment {
    // The fragment manager rebuilds a shown page with this constructor after recreation. The pager
    // drops it and builds the page anew with its module, listener and presenter.
    constructor() : this(null, OnboardingAssistantSetupWizardFragment.OnBoardingSetupWizardActionListener.NONE)

    /**
     * This is assigned on each onCreateView, so it always refers to the latest inflated layout.
     */
    private lateinit var binding: FragmentOnBoardingCallForwardingCallToYouBinding
    override var presenter: IncomingCallContract.Presenter? = null
    private var adapter: StepperViewAdapter? = null
    /**
     * This is set just before the battery-optimization screen opens, and the next onResume reads
     * and clears it.
     */
    private var requestIgnoreBattery = false
    /**
     * These two flags record which contact action is waiting on the contact permission dialog.
     * onReadWriteContactPermissionGranted resumes that action and then clears its flag.
     */
    private var requestAddNumber = false
    private var requestSaveAddress = false
    /**
     * This is the last playback position reported by the inline player, handed to the full-screen
     * player so it can continue from there.
     */
    private var currentSecondVideo = 0f
    /**
     * This holds only secretary numbers that pass the international-number check, and
     * saveSecretaryNumber reads it.
     */
    private var listSecretaryNumber: MutableList<SecretaryNumber>? = null
    private var callForwardingNumbersList: MutableList<CallForwardingNumber>? = null

    companion object {

        /**
         * Request code for the overlay settings screen, matched in onActivityResult.
         */
        private const val PHONE_PERMISSION = 211
        private const val CONTACT_PERMISSION = 212
        private const val OVERLAY_PERMISSION = 213

        /**
         * This is a delay in milliseconds before a step is advanced after a permission grant, so
         * the refreshed state shows before the stepper moves on.
         */
        private const val FINISH_STEP_DELAY = 1500L

        /**
         * Request code used when launching the full-screen video activity.
         */
        private const val FULL_SCREEN_VIDEO = 11
        /**
         * This builds the page with its module and wizard listener. The presenter is not set here
         * and must be assigned before the view is created, or every presenter call below does
         * nothing.
         */
        fun newInstance(onboardingModule: OnboardingModule?, listener: OnboardingAssistantSetupWizardFragment.OnBoardingSetupWizardActionListener): IncomingCallFragment {
            return IncomingCallFragment(onboardingModule, listener)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated in onCreateView, so each new view gets a fresh root.
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(true)
        binding = FragmentOnBoardingCallForwardingCallToYouBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before the loads start, because their callbacks push results into
        // it.
        initRecycleView()
        presenter?.getCallForwardingNumbers(false)
        presenter?.getSecretaryNumbers(false)
        presenter?.getCallForwardingNumbers(true)
        presenter?.getSecretaryNumbers(true)
        binding.apply {
            // The video player is shown instead of the static image, and the player is set up only
            // after this switch.
            thirdPartyPlayerView.visibility = View.VISIBLE
            imgStatic.visibility = View.GONE
            initYouTubePlayerView()

        }
    }

    private fun initRecycleView() {

        // Without an attached context, neither the stepper nor the adapter is built, and every
        // later adapter call does nothing.
        context?.let {
            val data = ArrayList<StepperModel>()
            // Six models make up the six steps, indexed 0 to 5 in the calls to proceedNextStep and
            // expandStep. Only the first model is built with its third argument set to true.
            data.add(StepperModel(1, false, true))
            data.add(StepperModel(2, false, false))
            data.add(StepperModel(3, false, false))
            data.add(StepperModel(4, false, false))
            data.add(StepperModel(5, false, false))
            data.add(StepperModel(6, false, false))

            adapter = StepperViewAdapter(it, data, account = account).apply {
                this.actionListener = this@IncomingCallFragment.actionListener
            }
            binding.recycleView.apply {
                adapter = this@IncomingCallFragment.adapter
                layoutManager = LinearLayoutManager(activity)
                isNestedScrollingEnabled = false
            }

            // A module that is enabled and already has status COMPLETED opens with every step
            // marked done and only the last step expanded. Otherwise the fresh step list is left
            // as built.
            presenter?.checkEnabled {
                if (!it) return@checkEnabled
                if (onboardingModule?.status != "COMPLETED") return@checkEnabled
                adapter?.stepperModels?.forEach { model ->
                    model.isDone = true
                    model.isActive = false
                }
                adapter?.stepperModels?.last()?.isActive = true
                adapter?.notifyDataSetChanged()
            }
        }

    }

    override fun showMessage(message: String) {
        activity?.let { it.makeToast(message) }
    }

    /**
     * The player uses the library's own UI controller instead of the IFrame controls. A
     * full-screen request is redirected to a separate activity.
     */
    private fun initYouTubePlayerView() {
        // As a lifecycle observer, the player view follows the fragment view lifecycle for pausing
        // and release.
        viewLifecycleOwner.lifecycle.addObserver(binding.thirdPartyPlayerView)

        val listener = object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                val defaultPlayerUiController =
                    DefaultPlayerUiController(binding.thirdPartyPlayerView, youTubePlayer)

                binding.thirdPartyPlayerView.setCustomPlayerUi(defaultPlayerUiController.rootView)

                val videoId = requireContext().getString(R.string.youtube_video_id)
                // The library helper chooses between loading and only cueing the video from the
                // lifecycle's state, starting at second 0.
                youTubePlayer.loadOrCueVideo(lifecycle, videoId, 0f)
            }

            override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
                super.onCurrentSecond(youTubePlayer, second)
                currentSecondVideo = second
            }
        }

        // controls(0) turns off the IFrame player's own controls, leaving
        // DefaultPlayerUiController as the only controls.
        val iFramePlayerOptions = IFramePlayerOptions.Builder().controls(0).build()
        binding.thirdPartyPlayerView.addFullScreenListener(object : YouTubePlayerFullScreenListener {
            override fun onYouTubePlayerEnterFullScreen() {
                // The inline player leaves full screen at once, and the separate activity plays
                // from currentSecondVideo instead.
                binding.thirdPartyPlayerView.exitFullScreen()

                val intent = IncomingCallYoutubePlayer.newIntent(
                    requireContext(),
                    userAccount = account,
                    currentSecond = currentSecondVideo
                )
                startActivityForResult(intent, FULL_SCREEN_VIDEO)
            }

            override fun onYouTubePlayerExitFullScreen() {}

        })
        binding.thirdPartyPlayerView.initialize(listener, iFramePlayerOptions)
    }

    private fun showCompletedBackground(callback: () -> Unit) {
        // The completion overlay stays visible for one second, then it is hidden (on the main
        // thread, where views may be touched) before the callback runs.
        binding.layoutCompleteBg.visibility = View.VISIBLE
        // A fresh single-thread scheduler is made for each call. shutdown only refuses new tasks,
        // so the already-scheduled delayed task still runs and the thread then ends.
        val executor = Executors.newSingleThreadScheduledExecutor()
        executor.schedule({
            Handler(Looper.getMainLooper()).post {
                binding.layoutCompleteBg.visibility = View.INVISIBLE
                callback()
            }
        }, 1, TimeUnit.SECONDS)
        executor.shutdown()
    }

    override fun onResume() {
        super.onResume()
        // Refresh title
        listener.setTextTitle(getString(R.string.incoming_call_preview))
        adapter?.notifyDataSetChanged()

        // The call-forwarding list is reloaded on every resume, so numbers changed on other
        // screens show up here.
        presenter?.getCallForwardingNumbers(false)

        // This flag is only set when the battery settings screen was opened, so the first resume
        // afterwards clears it and, if the exemption was granted, marks step 4 done.
        if (requestIgnoreBattery) {
            requestIgnoreBattery = false
            val pm = requireContext().getSystemService(Context.POWER_SERVICE) as PowerManager
            // If the user came back without granting the exemption, the flag is still cleared and
            // the step stays open until they tap again.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && pm.isIgnoringBatteryOptimizations(requireContext().packageName)) {
                proceedNextStep(4)
                onBatteryIgnored()
            }
        }

        // Refresh check done icon status
        checkStepDone()
    }

    /**
     * The step passed in is an index into the adapter's models. With six models,
     * proceedNextStep(4) marks index 4 done and expands index 5, while proceedNextStep(5) marks
     * the last index done and expands nothing. Indexes out of range are ignored, but the
     * required-steps check still runs.
     */
    private fun proceedNextStep(step: Int) {
        adapter?.stepperModels?.apply {
            if (step < size) this[step].isDone = true

            if (step + 1 < size)
                expandStep(step + 1)
        }

        checkIncomingCallStepsDone()
    }

    /**
     * Receives every tap from the stepper rows. Each handler either advances the stepper directly
     * or starts the permission or settings flow that advances it later.
     */
    private val actionListener = object : StepperViewAdapter.StepperActionListener {
        override fun onFinishStep(step: Int) {
            proceedNextStep(step)
        }

        // Until step 0 is done, a tap on any row reopens step 0, so the user cannot skip ahead.
        override fun onStepperItemClicked(step: Int) {
            // collapsed current step and expand new step
            if (adapter?.stepperModels?.get(0)?.isDone == true) expandStep(step) else expandStep(0)
        }

        override fun onCheckedChange(callForwardingNumber: CallForwardingNumber) {
            // The switch change is passed to the presenter without any permission check here.
            presenter?.updateEnableForPreviewIncomingCall(callForwardingNumber)
        }

        override fun onClickAddNumber() {
            // With both contact permissions already held, the entry screen opens at once.
            // Otherwise requestAddNumber makes the grant callback open it.
            if (PermissionChecker.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.READ_CONTACTS
                ) == PermissionChecker.PERMISSION_GRANTED
                && PermissionChecker.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.WRITE_CONTACTS
                ) == PermissionChecker.PERMISSION_GRANTED
            ) {
                startAddNumberActivity()
            } else {
                requestAddNumber = true
                requestReadWriteContactPermissions()
            }
        }

        override fun onClickGrantContactPermission() {
            requestReadWriteContactPermissions()
        }

        override fun onClickAddContact() {
            // The contacts are saved and step 1 is marked done only with both permissions held.
            // Otherwise the same two steps run from the grant callback through requestSaveAddress.
            if (PermissionChecker.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.READ_CONTACTS
                ) == PermissionChecker.PERMISSION_GRANTED
                && PermissionChecker.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.WRITE_CONTACTS
                ) == PermissionChecker.PERMISSION_GRANTED
            ) {
                saveSecretaryNumber()
                proceedNextStep(1)
            } else {
                requestSaveAddress = true
                requestReadWriteContactPermissions()
            }
        }

        override fun onClickGrantPhonePermission() {
            requestPhoneStatePermission()
        }

        override fun onClickRequestDrawOverlayPermission() {
            requestDrawOverlayPermission()
        }

        override fun onClickGotoBatterySetting() {
            // Below Android M there is no battery-optimization exemption, so the tap does nothing.
            // When the app is already exempt the tap also does nothing, and the step is not
            // advanced from here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val intent = Intent()
                val packageName = requireContext().packageName
                val pm = requireContext().getSystemService(Activity.POWER_SERVICE) as PowerManager

                val isIgnoringBatteryOptimization = pm.isIgnoringBatteryOptimizations(packageName)
                if (!isIgnoringBatteryOptimization) {
                    requestIgnoreBattery = true

                    intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                    // The system dialog needs the app's own package in the data URI to know which
                    // app to exempt.
                    intent.data = Uri.parse("package:$packageName")

                    startActivity(intent)
                }
            }
        }

        override fun onClickDoneButton() {

        }

        override fun onClickSimulate() {
            showPreviewIncomingCallDialog()
        }
    }

    /**
     * Exactly one row, the one whose index equals step, is marked active, and an index out of
     * range leaves every row collapsed. The keyboard is hidden first so it does not cover the rows
     * as they change height.
     */
    private fun expandStep(step: Int) {
        view?.let { hideKeyboard(it) }
        adapter?.stepperModels?.let { stepperModels ->
            stepperModels.forEachIndexed { index, stepperModel -> stepperModel.isActive = step == index }
            // The transition must begin before the data change so the 250 ms animation captures
            // the old and new row layouts.
            TransitionManager.beginDelayedTransition(
                binding.recycleView,
                AutoTransition().setDuration(250)
            )
            adapter?.notifyDataSetChanged()
        }
    }

    override fun setProgressBar(active: Boolean) {
        //In case the view already destroy
        if (view == null) {
            return
        }
        // The adapter draws its loading state from this flag on the next rebind.
        adapter?.loadState = active
        adapter?.notifyDataSetChanged()
    }

    /**
     * Results that arrive after the view is gone are dropped.
     */
    override fun onLoadedSecretaryNumber(secretaryNumberList: List<SecretaryNumber>) {
        if (view == null) return

        // A null number or one that fails the international-number check is left out. For example,
        // a list with one valid number and one null number keeps only the first.
        listSecretaryNumber = secretaryNumberList.filter { secretaryNumber ->
            secretaryNumber.number?.let { ReachabilityUtils.isValidInternationalNumber(requireContext(), it) } ?: false
        }.toMutableList()
        adapter?.apply {
            secretaryList = listSecretaryNumber
            notifyDataSetChanged()
        }
    }

    override fun onLoadedCallForwardingNumbers(result: List<CallForwardingNumber>) {
        if (view == null) return

        // Only entries whose reachability destination is present and a mobile number are kept. An
        // entry with no reachability or no destination is dropped.
        callForwardingNumbersList = result.filter { callNumber ->
            callNumber.reachability?.destination?.let { ReachabilityUtils.isMobile(it) } ?: false
        }.toMutableList()
        adapter?.apply {
            // The adapter gets its own ArrayList copy, so later reassignments of the fragment's
            // list do not change what the adapter holds.
            this.callForwardingNumbersList = ArrayList(this@IncomingCallFragment.callForwardingNumbersList.orEmpty())
            notifyDataSetChanged()
        }
    }

    override fun onSecretaryNumberIsEmpty() {
        if (view == null) return

        requireContext().makeToast(requireContext().getString(R.string.secretary_number_empty_text))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // The list is rebound right away so the row can show the new permission state. The
            // step advances only after the delay, and only when drawing over other apps is now
            // allowed.
            OVERLAY_PERMISSION -> {
                adapter?.notifyDataSetChanged()
                // Before Android M the permission is granted at install, so it counts as held.
                val hasOverlayPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Settings.canDrawOverlays(activity?.baseContext)
                } else {
                    true
                }

                if (hasOverlayPermission) {
                    Handler(Looper.getMainLooper()).postDelayed({ proceedNextStep(3) }, FINISH_STEP_DELAY)
                } else {
                    activity?.toast("Please Give Draw overlay permission")
                }
            }
        }
    }

    private fun requestDrawOverlayPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val hasPermission: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Settings.canDrawOverlays(activity?.baseContext)
            } else {
                true
            }
            // The app-op watcher is registered before the settings screen opens, so a toggle made
            // there is seen even before the user comes back.
            if (!hasPermission) {
                val oam = context?.getSystemService(Context.APP_OPS_SERVICE) as? AppOpsManager
                if (oam != null) {
                    oam.startWatchingMode(
                        "android:system_alert_window", null,
                        onOpChangedListener
                    )
                }
                startActivityForResult(
                    Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + activity?.getPackageName())
                    ), OVERLAY_PERMISSION
                )
            }
        }
    }

    override fun onDestroy() {
        (context?.getSystemService(Context.APP_OPS_SERVICE) as? AppOpsManager)
            ?.stopWatchingMode(onOpChangedListener)
        super.onDestroy()
    }

    private fun showPreviewIncomingCallDialog() {
        // The sample dialog is dismissed after 8 seconds through the same singleton controller.
        // The delayed task holds the context it captured.
        context?.let {
            val incomingCallPreviewController = IncomingCallPreviewController.getInstance(it)
            incomingCallPreviewController.presentSampleIncomingCallPreviewDialog(it)
            Handler(Looper.getMainLooper()).postDelayed({
                val incomingCallPreviewControllerIns = IncomingCallPreviewController.getInstance(it)
                incomingCallPreviewControllerIns.dismissIncomingCallPreviewDialog()
            }, 8000L)
        }
    }

    /**
     * This runs when the overlay permission changes for any package. Only this app's package and
     * the system-alert-window op pass the filter. It then brings the wizard activity back to the
     * front with the flags below, so the user leaves the settings screen and returns to the
     * wizard.
     */
    private val onOpChangedListener = AppOpsManager.OnOpChangedListener { op, packageName ->
        if (activity?.packageName == packageName && op == "android:system_alert_window") {
            requireContext().let {
                val intent =
                    OnboardingAssistantSetupWizardActivity.newIntent(it, account, null)
                intent.run {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
                }
                startActivity(intent)
            }
        }
    }

    /**
     * The check compares the array length with the count of distinct elements. [3, 5] gives 2 and
     * 2, so false, while [3, 3] gives 2 against 1, so true.
     */
    fun <T> hasDuplicates(arr: Array<T>): Boolean {
        return arr.size != arr.distinct().size
    }

    private fun checkStepDone() {
        if (view == null) return
        // The done icon tracks only the module status string, not the adapter's step flags.
        if (onboardingModule?.status == "COMPLETED") binding.imgCheckDone.visibility =
            View.VISIBLE
        else binding.imgCheckDone.visibility = View.INVISIBLE
    }

    fun checkEnabled(callback: (Boolean) -> Unit) {
        // This forwards the presenter's answer unchanged, and with no presenter the callback is
        // never called.
        presenter?.checkEnabled { callback(it) }
    }

    private fun updateStatusModule() {
        if (view == null) return
        // Nothing happens until the adapter reports the required steps done. Then every row is
        // marked done and the last row expanded, and the wizard is told to move on only if the
        // module is not yet COMPLETED.
        adapter?.also { adapter ->
            if (!adapter.isRequiredStepsDone()) return

            adapter.stepperModels?.forEach { model ->
                model.isActive = false
                model.isDone = true
            }
            adapter.stepperModels?.last()?.isActive = true
            adapter.notifyDataSetChanged()
            if(onboardingModule?.status == "COMPLETED") return

            showCompletedBackground {
                // The module is found by name among the submodules. If it is missing, the overlay
                // still shows but nextStep is not called.
                val module =
                    onboardingModule?.modules?.firstOrNull { it.name == "OAM_SETUP_INCOMING_CALL_PREVIEW" }
                module?.let { listener.nextStep(it.id, true, false, false) }
            }
        }
    }

    override fun refresh() {
        checkStepDone()
    }

    /**
     * Called after each step advance. The setting is saved, tracked and the module finished only
     * after the adapter reports all required steps done, and the presenter's callback must report
     * success.
     */
    private fun checkIncomingCallStepsDone() {
        // All required steps are done
        if (adapter?.isRequiredStepsDone() == true) {
            presenter?.saveIncomingCallSetting {
                if (it) {
                    TrackingManager.getInstance(requireContext()).tracking(
                        account,
                        TrackableFunction.APP_PREVIEW_INCOMING_CALL,
                        listOf(
                            TrackingProperty("source", "onboarding_assistant"),
                            TrackingProperty("action", "feature_enabled")
                        )
                    )

                    updateStatusModule()
                }
            }
        }
        checkStepDone()
    }

    override fun onEmergencyNumberCreated() {
        // Unlike checkIncomingCallStepsDone, this saves the setting without checking the adapter's
        // required steps first.
        presenter?.saveIncomingCallSetting {
            if (it) {
                TrackingManager.getInstance(requireContext()).tracking(
                    account,
                    TrackableFunction.APP_PREVIEW_INCOMING_CALL,
                    listOf(
                        TrackingProperty("source", "onboarding_assistant"),
                        TrackingProperty("action", "feature_enabled")
                    )
                )
                updateStatusModule()
            }
        }
    }

    /**
     * This launcher is used only for READ_PHONE_STATE, and a grant advances step 2 after the
     * delay.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                onPhoneStatePermissionGranted()
            } else {
                onPermissionDisabled()
            }
        }

    /**
     * The first denied permission reports the denial once and stops, so the contact flows only
     * continue when every requested permission was granted. An empty result map (an interrupted
     * request) reports nothing.
     */
    private val requestMultiplePermissions =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            if (permissions.isEmpty()) return@registerForActivityResult
            permissions.entries.forEach {
                if (!it.value) {
                    onPermissionDisabled()
                    return@registerForActivityResult
                }
            }
            onReadWriteContactPermissionGranted()
        }

    private fun onPhoneStatePermissionGranted() {
        adapter?.notifyDataSetChanged()
        // The delay lets the rebound row show the granted state before step 2 is marked done.
        Handler(Looper.getMainLooper()).postDelayed({ proceedNextStep(2) }, FINISH_STEP_DELAY)
    }

    private fun onReadWriteContactPermissionGranted() {
        // A pending add-number action takes precedence over a pending save. When neither is
        // pending, for example after the plain grant button, the rows are only rebound.
        if (requestAddNumber) {
            startAddNumberActivity()
            requestAddNumber = false
        } else if (requestSaveAddress) {
            saveSecretaryNumber()
            proceedNextStep(1)
            requestSaveAddress = false
        } else {
            adapter?.notifyDataSetChanged()
        }
    }

    private fun requestPhoneStatePermission() {
        // If the permission is already held, the grant path runs at once without a dialog.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            onPhoneStatePermissionGranted()
        } else {
            requestPermissionLauncher.launch(Manifest.permission.READ_PHONE_STATE)
        }
    }

    private fun requestReadWriteContactPermissions() {
        // If both contact permissions are held, the grant handler runs right away, so a pending
        // flag is handled with no dialog shown.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_CONTACTS
            ) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.WRITE_CONTACTS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            onReadWriteContactPermissionGranted()
        } else {
            requestMultiplePermissions.launch(
                arrayOf(
                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.WRITE_CONTACTS
                )
            )
        }
    }

    private fun onPermissionDisabled() {
        showPermissionDeniedMessage(R.string.no_permission)
    }

    private fun startAddNumberActivity() {
        // The entry screen is opened through the result launcher, so a successful save reloads the
        // call-forwarding numbers.
        registerActivityForCreate.launch(
            PhoneNumberWeCanReachEntryActivity.newIntent(
                requireContext(),
                account,
                null,
                false
            ),
        )
    }

    private val registerActivityForCreate =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                activityResult.data.apply {
                    presenter?.getCallForwardingNumbers(true)
                }
            }
        }

    /**
     * This is created on first use, so it needs an attached context at that moment.
     */
    private val contactUtils by lazy {
        ContactUtils(requireContext(), account)
    }

    /**
     * This does nothing unless both contact permissions are held. It writes the secretary numbers
     * into the device contacts with the secretary avatar.
     */
    private fun saveSecretaryNumber() {
        if (PermissionChecker.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_CONTACTS
            ) == PermissionChecker.PERMISSION_GRANTED
            && PermissionChecker.checkSelfPermission(
                requireContext(),
                Manifest.permission.WRITE_CONTACTS
            ) == PermissionChecker.PERMISSION_GRANTED
        ) {

            val isExist: (String) -> Boolean = { number ->
                contactUtils.contactExists(requireContext(), number)
            }

            // If every secretary number already matches a contact, nothing is written. all on an
            // empty list is true, so an empty list also writes nothing.
            val existPhoneList = listSecretaryNumber!!.all { isExist(it.number!!) }
            if (!existPhoneList) {
                val iconApp = BitmapFactory.decodeResource(
                    resources,
                    R.drawable.avatar_secretary_form
                )

                // A contact id of 0 or less, or no id at all, counts as no matching contact.
                val hasContactWithNumber = listSecretaryNumber?.any {
                    (contactUtils.contactIdByPhoneNumber(it.number)?.toLong() ?: -1L) > 0
                } ?: false

                // Some numbers match contacts. For example, numbers A and B where only A matches
                // contact 7 give ids [7], which has no duplicates, so the else branch runs. It
                // sets a photo on contact 7 if it has none and adds B as a new contact.
                if (hasContactWithNumber) {
                    Log.d("Not Have", "No")
                    val listContactIds = arrayListOf<Long>()
                    listSecretaryNumber?.forEach {
                        contactUtils.contactIdByPhoneNumber(it.number)?.let { it ->
                            listContactIds.add(it.toLong())
                        }
                    }

                    // If two secretary numbers resolve to the same contact id, they are treated as
                    // one shared contact. For example, ids [7, 42, 42] give size 3 against 2
                    // distinct, so contact 42 gets the photo if it has none and receives all
                    // secretary numbers.
                    if (hasDuplicates(listContactIds.toTypedArray())) {
                        Log.d("Duplicate", "Yes")
                        // The shared contact is the first id that repeats, in secretary list order.
                        // Numbers without a matching contact added nothing to listContactIds.
                        val mContactId = listContactIds.first { id -> listContactIds.count { it == id } > 1 }
                        if (contactUtils.getPhotoUri(mContactId) == null) {
                            contactUtils.insertPhoto(
                                mContactId,
                                contactUtils.bitmapToByteArray(iconApp)
                            )
                        }
                        listSecretaryNumber?.let {
                            // The whole secretary list, including numbers that already match other
                            // contacts, is written to the shared contact.
                            contactUtils.updateContactPhone(
                                it,
                                mContactId
                            )
                        }

                    } else {
                        Log.d("Duplicate", "No")
                        // Existing contacts keep their photo, and the avatar is added only where
                        // none is set.
                        listSecretaryNumber?.forEach {
                            if (contactUtils.contactExists(requireContext(), it.number)) {
                                val listContactId =
                                    contactUtils.contactIdByPhoneNumber(it.number)?.toLong()
                                listContactId?.let { contactId ->
                                    if (contactUtils.getPhotoUri(contactId) == null) {
                                        contactUtils.insertPhoto(
                                            contactId,
                                            contactUtils.bitmapToByteArray(iconApp)
                                        )
                                    }
                                }
                            }
                        }

                        if (PermissionChecker.checkSelfPermission(
                                requireContext(),
                                Manifest.permission.WRITE_CONTACTS
                            ) == PermissionChecker.PERMISSION_GRANTED
                        ) {
                            // Only numbers that match no contact are handed to addContact, so
                            // existing entries are not created again.
                            val listInsertNumber =
                                listSecretaryNumber?.filter { !contactUtils.contactExists(requireContext(), it.number) }
                            if (listInsertNumber != null) {
                                contactUtils.addContact(listInsertNumber,
                                    contactUtils.bitmapToByteArray(iconApp)
                                )
                            }
                        }
                    }
                } else {
                    // No secretary number matches a contact, so the whole list is added with the
                    // avatar.
                    Log.d("Not Have", "Yes")
                    if (PermissionChecker.checkSelfPermission(
                            requireContext(),
                            Manifest.permission.WRITE_CONTACTS
                        ) == PermissionChecker.PERMISSION_GRANTED
                    ) {
                        listSecretaryNumber?.let { contactUtils.addContact(it,contactUtils.bitmapToByteArray(iconApp)) }
                    }
                }
            }
        }
    }

    /**
     * This records that the battery exemption was granted during onboarding. It is called only
     * from onResume, after the exemption was confirmed.
     */
    private fun onBatteryIgnored() {
        TrackingManager.getInstance(requireContext()).tracking(
            account,
            TrackableFunction.APP_PREVIEW_INCOMING_CALL,
            listOf(TrackingProperty("action", "battery_optimization_ignored"))
        )
    }
}

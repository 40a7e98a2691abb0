/*
 * Shows the start screen for the incoming-call preview feature: an intro video, an on/off switch,
 * the mobile forwarding numbers used in the preview, and a dialog for choosing those numbers or
 * adding new ones. All data comes from the presenter, which calls back into the View methods here.
 * onCallForwardDestinationsLoaded rebuilds the shared list adapter and the shown number rows, and
 * onIncomingCallSettingLoaded picks between the start and settings layouts. The presenter must be
 * assigned before onViewCreated, which requests data at once. Every callback that touches binding
 * needs onCreateView to have run first.
 */
package th.co.velravo.rest.client.incomingcall.setup.start

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.PermissionChecker

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.loadOrCueVideo
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.DefaultPlayerUiController

import de.miverix.android.R
import th.co.velravo.rest.client.incomingcall.IncomingCallManager
import de.miverix.android.common.ext.hideKeyboard
import de.miverix.android.common.permission.PermissionUtil
import de.miverix.android.databinding.FragmentCallIdentificationStartBinding
import de.miverix.android.databinding.FragmentIncomingCallStartDialogBinding

import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.feedback.tracking.TrackingManager
import th.co.velravo.rest.client.feedback.tracking.data.local.TrackableFunction
import th.co.velravo.rest.client.incomingcall.controller.IncomingCallPreviewController
import th.co.velravo.rest.client.incomingcall.data.model.IncomingCallSetting
import th.co.velravo.rest.client.incomingcall.setup.IncomingCallActivity
import th.co.velravo.rest.client.incomingcall.setup.adapter.ListCallForwardNumberAdapter
import th.co.velravo.rest.client.settings.forwardingcalls.numberwecanreachentry.PhoneNumberWeCanReachEntryActivity
import th.co.velravo.rest.client.settings.notification.reachability.ReachabilityUtils
import th.co.velravo.rest.client.utils.IncomingCallYoutubePlayer
import th.co.velravo.rest.model.callforwarding.CallForwardingNumber
import th.co.velravo.rest.model.callforwarding.PhoneContact
import th.co.velravo.rest.model.feedback.TrackingProperty

/**
 * The host activity must be an IncomingCallActivity: the `as IncomingCallActivity?` casts below
 * give null only when no activity is attached and throw ClassCastException for any other host.
 */
class IncomingCallStartFragment : BaseFragment(), IncomingCallStartContract.View {

    /**
     * Assigned from outside the fragment; reading it before assignment throws
     * UninitializedPropertyAccessException, so it must be set before the view is created.
     */
    override lateinit var presenter: IncomingCallStartContract.Presenter

    // view binding
    private lateinit var binding: FragmentCallIdentificationStartBinding
    /**
     * Null until the number dialog is first opened; each opening inflates a new binding and
     * replaces this one.
     */
    private var customView: FragmentIncomingCallStartDialogBinding? = null

    // youtube
    private var mYoutubePlayer: YouTubePlayer? = null

    /**
     * One adapter is shared by every opening of the dialog; it is created on the first load and
     * later loads only swap its arrayList.
     */
    private var adapter: ListCallForwardNumberAdapter? = null
    /**
     * Holds only mobile numbers, sorted by order, as kept by the last
     * onCallForwardDestinationsLoaded.
     */
    private var callForwardingNumbersList: List<CallForwardingNumber>? = null
    private var deletedCallForwardingNumber: List<CallForwardingNumber>? = null
    /**
     * Kept current by the player listener so the full-screen activity can start at the same
     * position.
     */
    private var currentSecondVideo = 0f
    private var language: String? = null
    private var prefs: SharedPreferences? = null
    private var youtubePlayerListener: YouTubePlayerListener? = null
    /**
     * Points into the newest dialog binding, so setListDialogProgressBar does nothing until a
     * dialog has been opened.
     */
    private var progressIndicatorListDialog: ProgressBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated in onCreateView, so each recreated view gets a fresh view tree.
        // Every binding access in onViewCreated relies on it already existing.
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentCallIdentificationStartBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setup click handlers
        binding.btnGotoSetup.setOnClickListener {
            (activity as IncomingCallActivity?)?.setViewPagerCurrentItem(1)
        }

        binding.btnCancel.setOnClickListener {
            // Finishes the whole host activity, not just this page.
            activity?.finish()
        }

        binding.expressSetupButton.setOnClickListener {
            (activity as IncomingCallActivity?)?.setViewPagerCurrentItem(1)
        }

        binding.layoutNumbers.setOnClickListener {
            // Opens the dialog for choosing which numbers are used in the preview.
            launchCustomAlertDialog()
        }

        // demonstrate call
        binding.btnSimulate.setOnClickListener {
            // Shows a sample incoming-call preview without a real call.
            showCallerDialog()
        }

        // handle warning card
        binding.cardWarning.setOnClickListener {
            // The warning card turns the row off in onForwardNumberIsEmpty, so the row is turned
            // back on before the simulated click opens the number dialog.
            binding.layoutNumbers.isEnabled = true
            Log.d("Incoming", "Empty err")
            binding.layoutNumbers.performClick()
        }
        // handle permission error
        binding.cardError.setOnClickListener {
            // Hides the error card, moves the pager to page 1 and turns the row back on, reversing
            // onPermissionError.
            binding.cardError.visibility = View.GONE
            (activity as IncomingCallActivity?)?.setViewPagerCurrentItem(1)
            binding.layoutNumbers.isEnabled = true
            Log.d("Incoming", "Perm err")
        }

        // initialize youtube player
        binding.thirdPartyPlayerView.visibility = View.VISIBLE
        // The player view and the static image take turns: the player is shown here and the image
        // stays hidden.
        binding.imgStatic.visibility = View.GONE
        initYouTubePlayerView()

        // fetch data
        prefs = requireContext().getSharedPreferences(
            IncomingCallManager.CALL_IDENTIFICATION_PREFERENCE, Context.MODE_PRIVATE
        )

        // Requests the numbers with each flag value, so onCallForwardDestinationsLoaded can run
        // several times per view and has to handle repeated calls.
        presenter.getCallForwardingNumbers(false)

        presenter.getCallForwardingNumbers(true)
    }

    private fun initYouTubePlayerView() {
        // As a lifecycle observer, the player view follows the view's lifecycle without manual
        // pause or release calls.
        viewLifecycleOwner.lifecycle.addObserver(binding.thirdPartyPlayerView)

        // Stored in a field so the same listener object can be handed to initialize below.
        youtubePlayerListener = object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                val defaultPlayerUiController =
                    DefaultPlayerUiController(binding.thirdPartyPlayerView, youTubePlayer)
                // Replaces the player's built-in UI with DefaultPlayerUiController's view.
                binding.thirdPartyPlayerView.setCustomPlayerUi(defaultPlayerUiController.rootView)

                val videoId = requireContext().getString(R.string.youtube_video_id)
                // The library's loadOrCueVideo plays at once when the given lifecycle is resumed
                // and only cues the video otherwise; it always starts at 0 seconds here.
                youTubePlayer.loadOrCueVideo(
                    lifecycle,
                    videoId,
                    0f
                )
                // Stays null until the player reports ready, so no code may count on a player
                // before onReady.
                mYoutubePlayer = youTubePlayer
            }

            // track playing second media
            override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
                super.onCurrentSecond(youTubePlayer, second)
                // For example, after 12.5 s of playback this holds 12.5f, which is passed along
                // when going full screen.
                currentSecondVideo = second
            }
        }

        // controls(0) turns off the iframe's own controls, so only the custom UI set in onReady is
        // shown.
        val options = IFramePlayerOptions.Builder().controls(0).build()

        binding.thirdPartyPlayerView.addFullScreenListener(object : YouTubePlayerFullScreenListener {
            override fun onYouTubePlayerEnterFullScreen() {
                // Full screen is never kept inside this view: it is left at once, and a separate
                // player activity opens at currentSecondVideo with request code FULL_SCREEN_VIDEO.
                binding.thirdPartyPlayerView.exitFullScreen()
                startActivityForResult(
                    IncomingCallYoutubePlayer.newIntent(requireContext(), account, currentSecondVideo),
                    FULL_SCREEN_VIDEO
                )
            }

            override fun onYouTubePlayerExitFullScreen() {

            }
        })

        youtubePlayerListener?.let {
            // Always runs, because the listener was assigned a few lines above.
            binding.thirdPartyPlayerView.initialize(it, options)
        }
    }

    override fun setProgressBar(active: Boolean) {
        // Shows or hides the screen's main loading indicator as the presenter asks.
        binding.progressIndicator.visibility = if (active) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun setListDialogProgressBar(active: Boolean) {
        // The safe call makes this a no-op while no dialog has been opened.
        progressIndicatorListDialog?.visibility = if (active) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun onResume() {
        super.onResume()

        // On first display this runs after onViewCreated, so the false-flag request is sent twice
        // (onViewCreated, then here) and the true-flag request once.
        presenter.getCallForwardingNumbers(false)
        binding.layoutNumbers.isEnabled = true
    }

    override fun onPermissionError() {
        // Turning the row off stops the number dialog from opening until the error card is tapped.
        binding.cardError.visibility = View.VISIBLE
        binding.layoutNumbers.isEnabled = false
    }

    override fun onForwardNumberIsEmpty() {
        binding.cardWarning.visibility = View.VISIBLE
        binding.layoutNumbers.isEnabled = false
    }

    override fun resetCardWarning() {
        binding.cardWarning.visibility = View.GONE
        binding.layoutNumbers.isEnabled = true
    }

    private var phoneContacts: ArrayList<PhoneContact>? = null

    override fun onPhoneContactLoaded(contacts: List<PhoneContact>?) {
        // Copies into a new ArrayList; null input leaves phoneContacts null.
        phoneContacts = contacts?.let { ArrayList(it) }
    }

    override fun onIncomingCallSettingLoaded(incomingCallSetting: IncomingCallSetting?) {
        if (incomingCallSetting != null) {
            // A null enabled flag shows as off. The switch is set before this call attaches its
            // listener, so this first assignment sends nothing to the presenter.
            binding.incomingCallSwitch.isChecked = incomingCallSetting.enabled ?: false
            binding.incomingCallSwitch.setOnCheckedChangeListener { _, enabled ->
                if (enabled) {
                    Log.d("Switch", "true")
                    // Both branches report the change to the presenter and send one tracking event
                    // whose action property says whether the feature was turned on or off.
                    presenter.onSwitchSetting(true)
                    val param = TrackingProperty("action", "feature_enabled")
                    TrackingManager.getInstance(requireContext()).tracking(
                        account,
                        TrackableFunction.APP_PREVIEW_INCOMING_CALL,
                        listOf(param)
                    )
                } else {
                    Log.d("Switch", "false")
                    val param = TrackingProperty("action", "feature_disabled")
                    TrackingManager.getInstance(requireContext()).tracking(
                        account,
                        TrackableFunction.APP_PREVIEW_INCOMING_CALL,
                        listOf(param)
                    )
                    presenter.onSwitchSetting(false)
                }
            }

            // A loaded setting shows the settings layout and hides the setup buttons; a null
            // setting (the else branch) shows the start layout, the not-enabled text and the
            // setup/cancel buttons.
            binding.startLL.visibility = View.GONE
            binding.settingsLL.visibility = View.VISIBLE
            binding.textNotEnabled.visibility = View.GONE
            binding.btnGotoSetup.visibility = View.GONE
            binding.btnCancel.visibility = View.GONE
        } else {
            binding.textNotEnabled.visibility = View.VISIBLE
            binding.btnGotoSetup.visibility = View.VISIBLE
            binding.btnCancel.visibility = View.VISIBLE

            binding.settingsLL.visibility = View.GONE
            binding.startLL.visibility = View.VISIBLE
        }
    }

    // update the UI of the fragment after getting number forwarding data
    override fun onCallForwardDestinationsLoaded(callForwardingNumberList: List<CallForwardingNumber>) {
        // An empty result clears the stored list and the adapter, then the shown numbers and the
        // warning card are updated below.
        if (callForwardingNumberList.isEmpty()) {
            callForwardingNumbersList = emptyList()
            adapter?.arrayList = ArrayList()
            adapter?.notifyDataSetChanged()
        }

        // keep only mobile phone numbers
        val forwardingNumbers =
            callForwardingNumberList.filter {
                // Numbers with no reachability or destination fail the `== true` test and are
                // dropped, so every kept number has a non-null destination.
                it.reachability?.destination?.let { destination -> ReachabilityUtils.isMobile(destination) } == true
            }

        // sortedBy is stable, so numbers with the same order keep the order they arrived in.
        this.callForwardingNumbersList = forwardingNumbers.sortedBy { it.order }

        // The first load creates the adapter; a dialog opened later attaches it in
        // createCustomView.
        adapter?.let { nonNullAdapter ->
            // Update the adapter data if it is already initialized
            callForwardingNumbersList?.let { list ->
                nonNullAdapter.arrayList = ArrayList(list)
                nonNullAdapter.notifyDataSetChanged()
            }
        } ?: run {
            // Create a new adapter if it is not initialized yet
            callForwardingNumbersList?.let { list ->
                adapter = ListCallForwardNumberAdapter(requireContext(), ArrayList(list))
            }
        }

        // Find the list of numbers to show in the UI based on the preview call
        val numbersToShow =
            forwardingNumbers.filter { it.useInPreviewIncomingCall }
                .sortedBy { item -> item.order }

        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Update the UI with the filtered and sorted list of numbers
        binding.apply {
            // Clears the rows from earlier loads so repeated calls do not stack duplicates.
            layoutShowNumbers.removeAllViewsInLayout()

            if (numbersToShow.isEmpty()) {
                // If no numbers should be shown, create a placeholder view
                val textView = TextView(context)
                textView.layoutParams = layoutParams
                // A single dash stands in when no number is flagged.
                textView.text = "-"
                textView.textSize = 14f

                layoutShowNumbers.addView(textView)
            } else {
                // Otherwise, create a view for each number
                for (number in numbersToShow) {
                    val textView = TextView(context)
                    textView.layoutParams = layoutParams
                    // The destination is never null here, because the mobile filter above needed
                    // it to be present.
                    number.reachability?.destination?.let {
                        textView.text = it
                    }
                    textView.textSize = 14f

                    layoutShowNumbers.addView(textView)
                }
            }
        }

        // show warning card if needed
        val isEnabledInPreviewIncomingCall = forwardingNumbers.any { it.useInPreviewIncomingCall }
        // The warning card shows exactly when the placeholder dash is shown, since both depend on
        // no kept number being flagged.
        if (!isEnabledInPreviewIncomingCall) {
            onForwardNumberIsEmpty()
        } else {
            binding.cardWarning.visibility = View.GONE
            // An earlier load (e.g. an empty local list) may have disabled the row for the
            // warning; it stays disabled only while the permission error card shows.
            binding.layoutNumbers.isEnabled = binding.cardError.visibility != View.VISIBLE
        }
    }

    private fun createCustomView() {
        // A new binding is inflated for each dialog, and the progress indicator reference moves to
        // it.
        customView = FragmentIncomingCallStartDialogBinding.inflate(layoutInflater)
        progressIndicatorListDialog = customView?.progressIndicatorListDialog

        // If no load has finished yet, the adapter is still null and the list shows nothing.
        customView?.phoneNumberList?.adapter = adapter
        customView?.phoneNumberList?.setOnItemClickListener { _, _, position, _ ->
            adapter?.arrayList?.get(position)?.let {
                // Sends the opposite of the item's current flag: an item flagged true is sent as
                // false. The dialog list refreshes when the presenter's answer comes back through
                // onCallForwardDestinationsLoaded.
                presenter.updateEnableForPreviewIncomingCall(!it.useInPreviewIncomingCall, it)
            }
        }

        customView?.buttonAddNumber?.setOnClickListener {
            // Both read and write contact permissions must already be granted to open the entry
            // screen directly; otherwise the permission flow in requestContactPermission runs.
            if (PermissionChecker.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.READ_CONTACTS
                ) == PermissionChecker.PERMISSION_GRANTED
                &&
                PermissionChecker.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.WRITE_CONTACTS
                ) == PermissionChecker.PERMISSION_GRANTED
            ) {
                startAddNumberActivity()
            } else {
                requestContactPermission(Manifest.permission.READ_CONTACTS)
            }

        }
    }

    private fun launchCustomAlertDialog() {
        createCustomView()
        // The dialog opens with its progress indicator hidden.
        setListDialogProgressBar(false)
        val builder = MaterialAlertDialogBuilder(requireContext())
            .setView(customView?.root)
            .setOnDismissListener { dialog ->
                // reload the numbers when the dialog is dismissed
                dialog.dismiss()
                // Pressing Close also dismisses the dialog, so both the button handler and this
                // listener request a reload.
                presenter.getCallForwardingNumbers(true)
            }
            .setPositiveButton("Close") { _, _ ->
                view?.hideKeyboard()
                presenter.getCallForwardingNumbers(true)
            }

        builder.show()
    }

    private fun startAddNumberActivity() {
        // Opens the number entry screen for this account with null and false as its extra
        // arguments; the result comes back in registerActivityForCreate.
        registerActivityForCreate.launch(
            PhoneNumberWeCanReachEntryActivity.newIntent(
                requireContext(),
                account,
                null,
                false
            )
        )
    }

    // Callback for after adding new number
    private val registerActivityForCreate =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Now re-fetch the number of call forwarding
                presenter.getCallForwardingNumbers(true)
            }
        }

    /**
     * Handles the older request-code results; ADD_NEW_NUMBER and FULL_SCREEN_VIDEO are told apart
     * by request code, and both return early when no data intent comes back.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // add New number
        if (requestCode == ADD_NEW_NUMBER) {
            if (resultCode == Activity.RESULT_OK) {
                val intentData = data ?: return

                // Extras that are missing read as 0.
                val callForwardingId = intentData.getIntExtra("forwardingId", 0)
                val reachabilityId = intentData.getIntExtra("reachabilityId", 0)
                val order = intentData.getIntExtra("order", 0)

                val callForwardingNumber = CallForwardingNumber(callForwardingId).apply {
                    this.reachabilityId = reachabilityId
                    this.order = order
                    this.useInPreviewIncomingCall = true
                    this.deleted = false
                }
                // Ties the number to the current account's phone service.
                callForwardingNumber.phoneServiceId = account.phoneServiceId
            }
        }
        // full screen video
        if (requestCode == FULL_SCREEN_VIDEO) {
            if (resultCode == Activity.RESULT_OK) {
                val intentData = data ?: return
                // A missing extra reads as 0f.
                val currentSecond = intentData.getFloatExtra("currentSecond", 0f)
            }
        }
    }

    // ask for contact permissions before adding a number
    private fun requestContactPermission(perm: String) {
        // PermissionUtil picks one of the four callbacks below; two of them ask for permission,
        // one shows a message, and one opens the entry screen.
        PermissionUtil.checkPermission(
            activity,
            perm,
            object : PermissionUtil.PermissionAskListener {
                override fun onNeedPermission() {
                    // Requests the given permission together with both contact permissions under
                    // CONTACT_PERMISSION; the answer arrives in onRequestPermissionsResult.
                    requestPermissions(
                        arrayOf(
                            perm,
                            Manifest.permission.READ_CONTACTS,
                            Manifest.permission.WRITE_CONTACTS
                        ),
                        CONTACT_PERMISSION
                    )
                }

                override fun onPermissionPreviouslyDenied() {
                    requestPermissions(
                        arrayOf(
                            perm,
                            Manifest.permission.READ_CONTACTS,
                            Manifest.permission.WRITE_CONTACTS
                        ),
                        CONTACT_PERMISSION
                    )
                }

                override fun onPermissionDisabled() {
                    // Shows the no_permission message instead of asking again.
                    showPermissionDeniedMessage(R.string.no_permission)
                }

                override fun onPermissionGranted() {
                    // Already granted, so the entry screen opens without a dialog.
                    startAddNumberActivity()
                }
            })
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every requested permission must be granted; an empty result, as from a cancelled
        // request, opens nothing.
        if (requestCode == CONTACT_PERMISSION && grantResults.isNotEmpty() &&
            grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        ) {
            startAddNumberActivity()
        }
    }

    private fun showCallerDialog() {
        // Uses the controller's shared instance and shows its sample dialog in this fragment's
        // context.
        val dialog = IncomingCallPreviewController.getInstance(requireContext())
        dialog.presentSampleIncomingCallPreviewDialog(requireContext())
    }

    /**
     * 1 maps to true and any other value to false; true maps back to 1 and false to 0.
     */
    fun Int.toBoolean() = this == 1
    fun Boolean.toInt() = if (this) 1 else 0

    companion object {

        // request codes for activities and permissions
        private const val ADD_NEW_NUMBER = 1
        private const val CONTACT_PERMISSION = 112
        private const val FULL_SCREEN_VIDEO = 11

        /**
         * Takes no arguments; the presenter still has to be assigned by the caller.
         */
        fun newInstance(): IncomingCallStartFragment {
            return IncomingCallStartFragment()
        }
    }
}

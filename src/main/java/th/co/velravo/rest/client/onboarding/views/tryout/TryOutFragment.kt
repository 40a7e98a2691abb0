/*
 * Shows one onboarding wizard step that invites the user to place a first call to their secretary
 * number and then rate it. When the view is created it asks the presenter for secretary numbers,
 * and onSecretaryNumbersLoaded keeps the first valid international number in ccNumber and phoneNum
 * and writes it into the adapter's views. A tap on a call action checks for a usable SIM and the
 * CALL_PHONE and READ_PHONE_STATE permissions, requesting them through the result launcher if
 * needed, then phoneCall saves a preference, dials and sends a tracking event. Submitted feedback
 * goes through the presenter, and its success callback disables rating, tracks, shows a one-second
 * overlay and asks the wizard listener to advance.
 */
package th.co.velravo.rest.client.onboarding.views.tryout

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import de.miverix.android.common.ext.hideKeyboard
import de.miverix.android.common.ext.toast
import de.miverix.android.databinding.FragmentOnBoardingTryoutBinding
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.component.RefreshableFragment
import th.co.velravo.rest.client.database.AppDatabase
import th.co.velravo.rest.client.feedback.tracking.TrackingManager
import th.co.velravo.rest.client.feedback.tracking.data.local.TrackableFunction
import th.co.velravo.rest.client.onboarding.views.setupwizard.OnboardingAssistantSetupWizardFragment
import th.co.velravo.rest.client.onboarding.views.tryout.adapter.TryOutAdapter
import th.co.velravo.rest.client.onboarding.views.tryout.adapter.TryOutModel
import th.co.velravo.rest.client.preferences.LocalPreferencesDataSource
import th.co.velravo.rest.client.settings.notification.reachability.ReachabilityUtils
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.model.feedback.TrackingProperty
import th.co.velravo.rest.model.onboarding.OnboardingModule
import th.co.velravo.rest.model.secretary.SecretaryPhoneNumber

/**
 * Module and listener come in through the constructor rather than arguments, and the presenter is
 * assigned from outside; while it is null every presenter call here is skipped.
 */
class TryOutFragment(
    var onboardingModule: OnboardingModule?,
    private val listener: OnboardingAssistantSetupWizardFragment.OnBoardingSetupWizardActionListener
) : BaseFragment(), TryOutContract.View, RefreshableFragment {
    // The fragment manager rebuilds a shown page with this constructor after recreation. The pager
    // drops it and builds the page anew with its module, listener and presenter.
    constructor() : this(null, OnboardingAssistantSetupWizardFragment.OnBoardingSetupWizardActionListener.NONE)

    companion object {
        // Name of the sub-module in onboardingModule.modules that this step completes; also used
        // as the preference key saved before dialling.
        const val OAM_MAKE_FIRST_CALL_KEY = "OAM_MAKE_FIRST_CALL"

        // Only forwards to the primary constructor; nothing is put into the arguments bundle.
        fun newInstance(
            onboardingModule: OnboardingModule?,
            listener: OnboardingAssistantSetupWizardFragment.OnBoardingSetupWizardActionListener
        ): TryOutFragment {
            return TryOutFragment(
                onboardingModule,
                listener
            )
        }
    }

    /**
     * Inflated once in onCreate, so every onCreateView of this instance returns the same view
     * tree.
     */
    private lateinit var binding: FragmentOnBoardingTryoutBinding

    override var presenter: TryOutContract.Presenter? = null

    /**
     * Set in onCreate; checkPermission dereferences it with !!, so it must not run before
     * onCreate.
     */
    private var telephonyManager: TelephonyManager? = null

    private var adapter: TryOutAdapter? = null
    /**
     * First valid international secretary number, or null until one is loaded; the call actions
     * read it.
     */
    private var ccNumber: String? = null
    /**
     * Number actually dialled by onPermissionGranted; copied from ccNumber on load and on each
     * call tap.
     */
    private var phoneNum: String? = null
    /**
     * Set after the call activity starts; onResume clears it once it sees a view.
     */
    internal var isBackFromPhoneCall = false

    private val appExecutors: AppExecutors by lazy {
        AppExecutors()
    }

    /**
     * Lazy because requireContext needs an attached fragment; first touched in phoneCall.
     */
    private val localPreference: LocalPreferencesDataSource by lazy {
        LocalPreferencesDataSource.getInstance(
            requireContext(),
            appExecutors,
            AppDatabase.getInstance(requireContext())
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentOnBoardingTryoutBinding.inflate(layoutInflater)
        telephonyManager =
            requireActivity().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The result arrives in onSecretaryNumbersLoaded, which sets the number fields even if the
        // adapter does not exist yet but fills adapter views only if it does.
        presenter?.getSecretaryNumbers(account, true)
        initRecyclerViews()
    }


    private fun initRecyclerViews() {


        val tryOutModel: TryOutModel = TryOutModel()
        // View type of the try-out item
        tryOutModel.viewType = TryOutAdapter.TRY_OUT_STEP_1
        tryOutModel.isActive = true
        // True only when the module list holds an entry named OAM_MAKE_FIRST_CALL whose status is
        // "COMPLETED"; a missing module, list or entry gives false through the elvis, and status
        // "PENDING" gives false.
        tryOutModel.isDone = onboardingModule?.let { oboarding ->
            oboarding.modules?.find { item ->
                item.name == OAM_MAKE_FIRST_CALL_KEY
            }?.let {
                it.status == "COMPLETED"
            }



        } ?: false
        val list = listOf(tryOutModel)

        // No adapter is built without a module, so a page made by the no-argument constructor
        // shows an empty list and later adapter calls do nothing.
        adapter = onboardingModule?.let {
            TryOutAdapter(
                requireContext(),
                requireActivity().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager,
                list,
                it
            )
        }
        // actionListener is declared further down, but property initializers run during
        // construction, so it is set long before this runs.
        adapter?.actionListener = actionListener


        //Set adapter recycle view
        binding.recycleView.adapter = adapter

        binding.recycleView.layoutManager = LinearLayoutManager(activity)
        binding.recycleView.isNestedScrollingEnabled = false
    }

    override fun onResume() {
        super.onResume()
        listener.setTextTitle(getString(de.miverix.android.R.string.text_title_dashboard_item_welcome_on_board))
        Log.d("account", account.toString())
        checkStepDone()
        // When returning from a call without a view, the adapter refresh below is skipped and the
        // flag stays set; with a view, the flag is cleared and the refresh goes on.
        if (isBackFromPhoneCall) {
            view?.let {
                isBackFromPhoneCall = false
            } ?: return
        }
        onboardingModule?.let {
            adapter?.onboardingModule = it
            // Redraws the whole single-item list with the current module.
            adapter?.notifyDataSetChanged()
        }

    }

    /**
     * Needs an attached fragment because of requireActivity and requireContext.
     */
    fun copyTextToClipboard(text: String) {
        val clipboard: ClipboardManager =
            requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Secretary number", text)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(
            requireContext(),
            de.miverix.android.R.string.self_setup_copied_success,
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * The SIM check comes first so no permission prompt appears on a device that cannot call. The
     * number dialled is read from the phoneNum field in onPermissionGranted, which the action
     * listener sets before calling this.
     */
    private fun checkPermission(phoneNum: String) {
        // check if sim card exist
        if (telephonyManager!!.phoneType == TelephonyManager.PHONE_TYPE_NONE || telephonyManager!!.simState != TelephonyManager.SIM_STATE_READY) {
            Toast.makeText(requireContext(), de.miverix.android.R.string.error_no_sim_card, Toast.LENGTH_LONG)
                .show()
            return
        }

        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CALL_PHONE
            ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Both permissions already granted: dial now without prompting.
            onPermissionGranted()
        } else {

            val permissionArray: Array<String> = arrayOf(
                Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE
            )
            // The outcome is handled by the requestMultiplePermissions callback.
            requestMultiplePermissions.launch(permissionArray)
        }
    }

    /**
     * A new single-thread scheduler waits one second, then posts the hide and the callback to the
     * main looper. Calling shutdown right after scheduling still lets the delayed task run under
     * the executor's default policy, and the thread ends afterwards.
     */
    fun showCompleteBg(callback: () -> Unit) {
        binding.layoutCompleteBg.visibility = View.VISIBLE
        val scheduler: ScheduledExecutorService =
            Executors.newSingleThreadScheduledExecutor()
        scheduler.schedule(Runnable {
            // Views may only be touched on the main thread
            Handler(Looper.getMainLooper()).post {
                binding.layoutCompleteBg.visibility = View.INVISIBLE
                callback.invoke()
            }
        }, 1, TimeUnit.SECONDS)
        scheduler.shutdown()
    }

    private val actionListener =

        object : TryOutAdapter.TryOutActionListener {
            // With a null ccNumber the button does nothing silently, while the layout below shows
            // a toast; a blank but non-null number still reaches checkPermission from the button.
            override fun onClickBtnTransferCall() {
                phoneNum = ccNumber
                ccNumber?.let { checkPermission(it) }
            }

            override fun onClickLayoutTransferCall() {
                if (ccNumber.isNullOrBlank()) {
                    Toast.makeText(
                        requireContext(),
                        "Secretary number has not found",
                        Toast.LENGTH_LONG
                    ).show()
                    return
                }
                phoneNum = ccNumber
                ccNumber?.let {
                    checkPermission(
                        it
                    )
                }
            }

            override fun onStepperItemClicked(step: Int) {

            }

            // Success comes back through showFeedbackSuccessfullySent.
            override fun submitFeedback(
                rating: Int,
                message: String?,
                calledBackNumber: Long?
            ) {
                Log.d("Feed", rating.toString())
                Log.d("Feed", message.toString())
                presenter?.submitFeedback(
                    rating,
                    message, calledBackNumber
                )
            }

        }

    /**
     * Registered as a property initializer so registration happens during construction, before the
     * fragment is created, as registerForActivityResult requires.
     */
    private val requestMultiplePermissions =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            // An empty result map means the request was cancelled: nothing is dialled.
            if (permissions.isEmpty()) return@registerForActivityResult
            permissions.entries.forEach {
                // One denied permission shows a single snackbar and stops.
                if (!it.value) {
                    onPermissionDisabled()
                    return@registerForActivityResult
                }
            }
            // All permissions are granted.
            onPermissionGranted()
        }

    private fun onPermissionDisabled() {
        Snackbar.make(requireView(), de.miverix.android.R.string.no_permission, Snackbar.LENGTH_LONG)
            .setAction(de.miverix.android.R.string.settings) {
                // Opens the app details screen of the literal package name, not one read from the
                // context.
                val uri: Uri = Uri.fromParts("package", "de.miverix.android", null)
                Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = uri
                }.also { intent ->
                    startActivity(intent)
                }
            }
            .setActionTextColor(Color.YELLOW)
            .show()

    }

    /**
     * Saves "true" under the first-call key for the account, then dials inside the save callback.
     * CALL_PHONE is checked again there because it may have been revoked since the prompt, and the
     * flag is set only when the call activity is started. The tracking event is sent once
     * savePreference returns, whether or not the callback has dialled yet.
     */
    private fun phoneCall(phoneNum: String) {
        localPreference.savePreference(
            account.userAccountId,
            OAM_MAKE_FIRST_CALL_KEY,
            "true"
        ) {
            val intent = Intent(Intent.ACTION_CALL)
            intent.data = Uri.parse("tel:$phoneNum")
            if (ActivityCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.CALL_PHONE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return@savePreference
            }
            startActivity(intent)
            isBackFromPhoneCall = true
        }
        TrackingManager.getInstance(requireContext())
            .tracking(
                account,
                TrackableFunction.APP_ONBOARDING_ASSISTANT,
                listOf(
                    TrackingProperty("type", "welcome_wizard"),
                    TrackingProperty("action", "live_call_dialled"),
                    TrackingProperty("name", "OAM_MAKE_FIRST_CALL")
                )
            )
    }

    /**
     * Keeps entries whose number is non-null and passes the international check, in order, and
     * uses the first kept one: if the first entry has no number and the second passes, the second
     * wins. When none pass, ccNumber and phoneNum keep their earlier values; with no view the
     * result is dropped.
     */
    override fun onSecretaryNumbersLoaded(secretaryNumbers: List<SecretaryPhoneNumber>) {
        view?.let {
            val filterInvalidNumbersNumbers = secretaryNumbers.toMutableList()

            val filteredForInternationalNumbers = mutableListOf<SecretaryPhoneNumber>()
            for (secretaryPhoneNumber in filterInvalidNumbersNumbers) {
                secretaryPhoneNumber.number?.let {
                    if (ReachabilityUtils.isValidInternationalNumber(
                            requireContext(),
                            it
                        )
                    ) {
                        filteredForInternationalNumbers.add(secretaryPhoneNumber)
                    }
                }
            }

            if (filteredForInternationalNumbers.isNotEmpty()) {
                ccNumber = filteredForInternationalNumbers[0].number
                phoneNum = filteredForInternationalNumbers[0].number
                // The button and secretary text show the raw number; phoneNumber shows the
                // formatted form.
                adapter?.let { it.btnTransferCall?.setText(filteredForInternationalNumbers[0].number) }
                adapter?.let { it.tvSecretaryNumber?.setText(ccNumber) }
                adapter?.let {
                    it.phoneNumber?.setText(
                        ccNumber?.let { number ->
                            ReachabilityUtils.getFormatNumber(
                                requireContext(),
                                number
                            )
                        }
                    )
                }
            }

        } ?: return

    }

    /**
     * Ignored once the view is gone.
     */
    override fun setLoadingIndicator(isActive: Boolean) {
        view?.let {
            if (isActive) {
                binding.progressIndicator?.visibility = View.VISIBLE
                binding.progressIndicator?.animate()
            } else {
                binding.progressIndicator?.visibility = View.GONE
            }
        } ?: return
    }

    override fun showMessage(message: String) {
        // No toast when detached from an activity.
        activity?.let {
            it.toast(message)
        }

    }


    private fun onPermissionGranted() {
        // Nothing is dialled while phoneNum is null.
        phoneNum?.let { phoneCall(it) }
    }

    /**
     * Checks the module's own status, unlike isDone, which checks the first-call sub-module;
     * INVISIBLE keeps the icon's layout space.
     */
    private fun checkStepDone() {
        view?.let {
            if (onboardingModule?.status == "COMPLETED") {
                binding.imgCheckDone.visibility = View.VISIBLE
            } else {
                binding.imgCheckDone.visibility = View.INVISIBLE
            }

        } ?: return
    }


    /**
     * Only updates the done icon; numbers and adapter are not reloaded.
     */
    override fun refresh() {
        checkStepDone()

    }

    /**
     * Hides the keyboard, disables rating and tracks the sent feedback before the one-second
     * overlay; afterwards it advances the wizard with the id of the first-call sub-module, and
     * without that module or entry there is no advance.
     */
    override fun showFeedbackSuccessfullySent(userAccountId: Int) {
        Log.d("Feed", "sent pass")
        view?.hideKeyboard()
        view?.clearFocus()
        adapter?.rateTingView?.setDisable()
        TrackingManager.getInstance(requireContext())
            .tracking(
                account,
                TrackableFunction.APP_PROACTIVE_FEEDBACK,
                listOf(
                    TrackingProperty("type", "after_first_call"),
                    TrackingProperty("value", "sent")
                )
            )
        showCompleteBgFirstCall {
            onboardingModule?.let {

                it.modules?.find { item ->
                    item.name == OAM_MAKE_FIRST_CALL_KEY
                }?.let {
                    listener.nextStep(it.id, true, true, true)
                }

            }

        }
    }


    /**
     * Handler() uses the calling thread's looper, so this must be called on a thread that has one.
     * With no adapter the callback never runs and the wizard does not advance.
     */
    fun showCompleteBgFirstCall(callback: () -> Unit) {
        adapter?.let {
            it.bgCompleteFirstCall?.visibility = View.VISIBLE
            Handler().postDelayed({
                it.bgCompleteFirstCall?.visibility = View.GONE
                callback.invoke()
            }, 1000)
        }
    }


}

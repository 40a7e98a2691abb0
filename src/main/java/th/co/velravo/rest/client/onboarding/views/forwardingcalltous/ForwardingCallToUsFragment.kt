/*
 * Runs one onboarding wizard page where the user forwards calls that go unanswered, find the line
 * busy, or can't reach the phone to one of their secretary numbers. The stored ForwardedInfo is
 * read from local preferences as Gson JSON before the single-item list is built, and it stays the
 * shared state that every later step reads and rewrites. The presenter then delivers the secretary
 * numbers to onSecretaryNumbersLoaded, which fills the adapter's spinner and sets the three
 * checkboxes from the stored mode. Activation checks for a SIM, then permissions, then the number,
 * hands the request to CallForwardingManager on a background executor, and saves the outcome
 * through determineForwardingResult.
 */
package th.co.velravo.rest.client.onboarding.views.forwardingcalltous

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import de.miverix.android.R
import de.miverix.android.common.ext.toast
import de.miverix.android.common.permission.PermissionUtil
import de.miverix.android.databinding.FragmentOnBoradingCallForwardingCallToUsBinding
import de.miverix.android.main.MainActivity_
import de.miverix.annotationprocessing.api.DisplayableException
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.component.RefreshableFragment
import th.co.velravo.rest.client.contact.permission.ContactPermissionActivity
import th.co.velravo.rest.client.database.AppDatabase
import th.co.velravo.rest.client.forwarding.CallForwardingManager
import th.co.velravo.rest.client.forwarding.adapter.CustomSpinnerAdapter
import th.co.velravo.rest.client.forwarding.automatic.ForwardedInfo
import th.co.velravo.rest.client.onboarding.utils.SecretaryProgressDialogFragment
import th.co.velravo.rest.client.onboarding.views.forwardingcalltous.adapter.ForwardingCallToUsAdapter
import th.co.velravo.rest.client.onboarding.views.forwardingcalltous.adapter.ForwardingCallToUsModel
import th.co.velravo.rest.client.onboarding.views.setupwizard.OnboardingAssistantSetupWizardFragment.OnBoardingSetupWizardActionListener
import th.co.velravo.rest.client.preferences.LocalPreferencesDataSource
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.client.utils.makeToast
import th.co.velravo.rest.model.onboarding.OnboardingModule
import th.co.velravo.rest.model.secretary.SecretaryPhoneNumber
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * A simple [Fragment] subclass.
 * Use the [ForwardingCallToUsFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ForwardingCallToUsFragment(var onboardingModule: OnboardingModule, internal val listener: OnBoardingSetupWizardActionListener) : BaseFragment(), ForwardingCallToUsContract.View, RefreshableFragment {
    // The fragment manager rebuilds a shown page with this constructor after recreation. The pager
    // drops it and builds the page anew with its module, listener and presenter.
    constructor() : this(OnboardingModule(0, 0, "", "", 0, 0, "", 0, false, listOf()), OnBoardingSetupWizardActionListener.NONE)

    /**
     * Set from outside the fragment, since nothing here assigns it, so every presenter call is
     * skipped while it is null.
     */
    override var presenter: ForwardingCallToUsContract.Presenter? = null
    /**
     * Inflated once in onCreate rather than in onCreateView, so the same binding and root view are
     * handed out each time the view is created.
     */
    private lateinit var binding: FragmentOnBoradingCallForwardingCallToUsBinding
    /**
     * Shown only on the pre-API-26 activation path, and dismissed when the user answers the result
     * dialog.
     */
    internal var secretaryProgressDialog: SecretaryProgressDialogFragment? = null


    //check used as setup wizard
    private var usedAsSetupWizard = false

    /**
     * Assigned only in the initArguments callback. Code that reads it before the stored info is
     * loaded throws, which is why onSecretaryNumbersLoaded checks isInitialized first.
     */
    internal lateinit var forwardedInfo: ForwardedInfo
    /**
     * Passed as an extra in both of finishWizard's intents.
     */
    private var isAddedAccount: Boolean = false
    /**
     * Becomes true once a valid number starts activation. While it is true,
     * onSecretaryNumbersLoaded leaves the checkboxes as they are, so a reload during activation
     * does not overwrite the user's choices.
     */
    internal var isOnProgress = false

    /**
     * Built on the main looper in onViewCreated, so the delayed pre-API-26 dialog runs on the UI
     * thread.
     */
    private var progressHandler: Handler? = null
    /**
     * Assigned only on the pre-API-26 activation path. onSelectedNumber compares the stored number
     * against it.
     */
    private var selectedNumber: String? = null

    /**
     * Resolved on first use with requireContext, so it must first be read while the fragment is
     * attached. onClickActivate is its only reader.
     */
    private val telephonyManager by lazy {
        requireContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentOnBoradingCallForwardingCallToUsBinding.inflate(layoutInflater)
    }

    /**
     * setHasOptionsMenu makes onCreateOptionsMenu run, which adds the done item that finishes the
     * wizard.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        return binding.root
    }

    /**
     * The list is built only inside the initArguments callback, so the adapter never exists
     * without a loaded forwardedInfo.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArguments {
            initRecycleView()
        }
        progressHandler = Handler(Looper.getMainLooper())
    }

    /**
     * Each row click flips its checkbox. setChecked also fires that box's change listener when the
     * state changes, so onCheckBoxCheckedChanged runs from both the row and the box.
     */
    private fun initViews() {
        adapter?.checkBoxNoAnswer?.setOnCheckedChangeListener { _, _ ->
            onCheckBoxCheckedChanged()
        }
        adapter?.checkBoxOnBusy?.setOnCheckedChangeListener { _, _ ->
            onCheckBoxCheckedChanged()
        }
        adapter?.checkBoxOnNotReachable?.setOnCheckedChangeListener { _, _ ->
            onCheckBoxCheckedChanged()
        }
        adapter?.rlNoAnswer?.setOnClickListener {
            adapter?.checkBoxNoAnswer?.setChecked(!adapter?.checkBoxNoAnswer?.isChecked!!)
            onCheckBoxCheckedChanged()
        }

        adapter?.rlOnBusy?.setOnClickListener {
            adapter?.checkBoxOnBusy?.setChecked(!adapter?.checkBoxOnBusy?.isChecked!!)
            onCheckBoxCheckedChanged()
        }

        adapter?.rlOnNotReachable?.setOnClickListener {
            adapter?.checkBoxOnNotReachable?.setChecked(!adapter?.checkBoxOnNotReachable?.isChecked!!)
            onCheckBoxCheckedChanged()
        }
    }


    /**
     * The stored-info read is asynchronous. When nothing is stored, a fresh ForwardedInfo for the
     * account is used, and the callback always receives true.
     */
    private fun initArguments(callback: (Boolean) -> Unit) {
        arguments?.apply {
            usedAsSetupWizard = getBoolean("used_forwarding_as_setup_wizard")
        }

        // Links the picker to the destination field, so the picker can validate the number later
        // in activateManual.
        binding.countryCodePicker.registerCarrierNumberEditText(binding.destinationNumber)
        binding.countryCodePicker.fullNumberWithPlus
        getForwardedInfo(account.userAccountId) {
            forwardedInfo = it ?: ForwardedInfo(account.userAccountId)
            callback(true)

        }
        adapter?.notifyDataSetChanged()

    }

    private var adapter: ForwardingCallToUsAdapter? = null
    private var manualPhoneAdapter: CustomSpinnerAdapter? = null

    /**
     * Runs from an asynchronous callback, so it returns early when the fragment is no longer
     * attached, because requireContext would throw.
     */
    private fun initRecycleView() {
        if (context == null) return

        // The page has one item. Its done flag is true only when the module named
        // OAM_HOW_TO_SETUP_FORWARDING has the status COMPLETED; a missing module gives false.
        val model = ForwardingCallToUsModel().apply {
            viewType = ForwardingCallToUsAdapter.CALL_TO_US_STEP_1
            isActive = true
            isDone = onboardingModule.modules.find { it.name == "OAM_HOW_TO_SETUP_FORWARDING" }?.status == "COMPLETED"
        }
        val list = listOf(model)
        // Starts with no numbers. onSecretaryNumbersLoaded later sets its dataSource through the
        // adapter.
        manualPhoneAdapter = CustomSpinnerAdapter(requireContext(), listOf(), false)
        adapter = ForwardingCallToUsAdapter(requireContext(), list, onboardingModule, manualPhoneAdapter!!).apply {
            this.actionListener = this@ForwardingCallToUsFragment.actionListener
        }
        // Called after the adapter exists, because every view it wires is reached through the
        // adapter.
        initViews()
        // Init presenter
        presenter?.getSecretaryNumbers(account, true)
        secretaryProgressDialog = SecretaryProgressDialogFragment()

        binding.apply {
            this.recycleView.apply {
                this.adapter = this@ForwardingCallToUsFragment.adapter
                layoutManager = LinearLayoutManager(activity)
                isNestedScrollingEnabled = false
            }
        }
        adapter?.notifyDataSetChanged()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_done, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_done -> {
                finishWizard()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The activity finishes in every case. The preference is saved and the next screen opened only
     * when the page runs as the setup wizard.
     */
    private fun finishWizard() {

        if (usedAsSetupWizard) {

            // Remember that the wizard was finished so it is shown only once
            localPreference.savePreference(
                account.userAccountId, "pref_did_finish_setup_call_forwarding_wizard", "true"
            ) { }

            // Redirect user after finishing the wizard
            if (PermissionUtil.shouldAskPermission(context, Manifest.permission.READ_CONTACTS)) {
                val intent = Intent(activity, ContactPermissionActivity::class.java)
                intent.apply {
                    putExtra("intent_extra_account", account)
                    putExtra("isAddedAccount", isAddedAccount)
                    putExtra("PAGE_FLAG", 1)
                    flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                }
                startActivity(intent)
            } else {
                val intent = Intent(context, MainActivity_::class.java)
                intent.putExtra("intent_extra_account", account)
                // NEW_TASK with CLEAR_TASK makes the main activity the root of a new task, so Back
                // does not return to the wizard.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                intent.putExtra("isAddedAccount", isAddedAccount)
                startActivity(intent)
            }

        }
        activity?.finish()
    }

    fun onError(messageId: Int) {
        Toast.makeText(requireContext(), messageId, Toast.LENGTH_LONG).show()
    }

    /**
     * The three MODE values are the strings kept in ForwardedInfo.mode. They pick how
     * onSecretaryNumbersLoaded and onForwardInfoUpdate set the checkboxes.
     */
    companion object {
        const val MODE_AUTO = "mode_auto"
        const val MODE_MANUAL = "mode_manual"
        const val MODE_DEACTIVATE = "mode_deactivate"
        const val ringCount = "3-5"

        /**
         * Gives the page its module and the listener that receives the wizard title.
         */
        fun newInstance(onboardingModule: OnboardingModule, listener: OnBoardingSetupWizardActionListener) =
            ForwardingCallToUsFragment(onboardingModule, listener)
    }

    /**
     * Receives the clicks from inside the list item. The adapter gets it in initRecycleView.
     */
    private val actionListener = object : ForwardingCallToUsAdapter.ForwardingCallToUsActionListener {
        override fun onStepperItemClicked(step: Int) {
        }


        // A null number becomes an empty string, which fails the picker's validity check if
        // activation is tried with it.
        override fun onSelectedNumber(number: String?) {
            selectedManualForwardingNumber = number ?: ""
            if (forwardedInfo.mode == MODE_MANUAL) if (forwardedInfo.number == selectedNumber) onCheckBoxCheckedChanged()
        }

        override fun onClickActivate() {
            // This flag starts true and turns false only when a non-empty number list arrives, so
            // activating before the numbers load shows a toast and stops.
            if (secretaryNumberIsEmpty) {
                activity?.let {
                    it.makeToast(getString(R.string.secretary_number_empty_text))
                }
                return
            } else {
                // A device with no phone radio, or a SIM that is not READY (missing, locked,
                // etc.), gets an error instead of activation.
                if (telephonyManager.phoneType == TelephonyManager.PHONE_TYPE_NONE || telephonyManager.simState != TelephonyManager.SIM_STATE_READY) Toast.makeText(
                    requireContext(), R.string.error_no_sim_card, Toast.LENGTH_LONG
                ).show()
                else activateManual()
            }
        }

        override fun onClickNotMakeForwarding() {
            notMakeForwarding()
        }
    }

    /**
     * Activation goes permissions first, then checkboxes, then mobile network, then number
     * validity. A number the picker rejects ends the attempt without a message.
     */
    private fun activateManual() {

        requestPermissions(object : PermissionResultCallBack {
            override fun onPermissionGranted() {
                // True when none of the three boxes is checked. At least one condition must be
                // chosen before anything is forwarded.
                val isGranted = !(adapter?.checkBoxNoAnswer?.isChecked!! || adapter?.checkBoxOnBusy?.isChecked!! || adapter?.checkBoxOnNotReachable?.isChecked!!)
                if (isGranted) {
                    Toast.makeText(requireContext(), R.string.callforwarding_checkbox_message, Toast.LENGTH_LONG).show()
                    return
                }
                if (isMobileNetworkAvailable) {
                    val number = selectedManualForwardingNumber
                    try {

                        // The picker validates the number. The NullPointerException handler below
                        // turns its failure into the reachability error toast.
                        binding.countryCodePicker.setFullNumber(number)
                        if (binding.countryCodePicker.isValidFullNumber) {
                            isOnProgress = true
                            // isOnProgress is set first, so a number reload during activation does
                            // not reset the checkboxes.
                            activateManual(number)
                            trackEvent("transfer_call_manual", null)
                        }
                    } catch (e: NullPointerException) {
                        Toast.makeText(
                            requireContext(), getString(R.string.reachability_number_error_text), Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    Toast.makeText(requireContext(), R.string.no_mobile_network_message, Toast.LENGTH_LONG).show()
                }
            }

            override fun onPermissionDisable() {
                showPermissionDeniedMessage(R.string.no_permission)
            }
        })

    }

    private fun disableCallForwarding() {
        appExecutors.diskIO.execute {
            try {
                callForwardingManager.disableCallForwarding { }
                resetConsole(true, true)
            } catch (e: DisplayableException) {
                resetConsole(e.messageResourceId, true, true)
            }
        }
    }

    /**
     * The manager runs on the disk IO executor, away from the main thread. The callback passed
     * here is what reports success or failure.
     */
    private fun enableCallForwarding(number: String, isEnableOccupied: Boolean, isEnableUnanswered: Boolean, isEnableNotReachable: Boolean, callback: (isSuccess: Boolean) -> Unit) {
        appExecutors.diskIO.execute {
            try {
                callForwardingManager.enableCallForwarding(number, isEnableOccupied, isEnableUnanswered, isEnableNotReachable, callback)
                resetConsole(false, false)
            } catch (e: DisplayableException) {
                // The callback will not come, so the overlay that activation shows is taken away.
                appExecutors.mainThread.execute { adapter?.layoutLoadingBg?.setVisibility(View.GONE) }
                // isInBackground is true because this runs on the IO executor, and the toast must
                // be posted to the main thread.
                resetConsole(e.messageResourceId, true, true)
            }
        }
    }

    private fun resetConsole(messageId: Int, enable: Boolean) {
        resetConsole(messageId, enable, false)
    }

    private fun resetConsole(enable: Boolean, isInBackground: Boolean) {
        resetConsole(0, enable, isInBackground)
    }


    /**
     * With isInBackground true, this goes through the two-argument overload on the main thread,
     * which comes back here with false. A non-zero messageId is then toasted; 0 shows nothing.
     */
    private fun resetConsole(messageId: Int, enable: Boolean, isInBackground: Boolean) {
        if (isInBackground) {
            appExecutors.mainThread.execute { resetConsole(messageId, enable) }
        } else {
            if (messageId != 0) {
                Toast.makeText(requireContext(), messageId, Toast.LENGTH_LONG).show()
            }
        }
    }


    /**
     * From API 26 on, a loading overlay is shown and the manager's callback hides it and saves the
     * result. Below that the callback does nothing. Instead, a progress dialog is shown, and after
     * 3000 ms the user is asked whether forwarding worked, and their answer is saved.
     */
    private fun activateManual(number: String) {
        resetConsole(false, false)

        // The three flags come from the checkboxes at call time. A box that is not bound counts as
        // unchecked.
        enableCallForwarding(
            number, adapter?.checkBoxNoAnswer?.isChecked ?: false, adapter?.checkBoxOnBusy?.isChecked ?: false, adapter?.checkBoxOnNotReachable?.isChecked ?: false
        ) { isSuccess ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                adapter?.layoutLoadingBg?.setVisibility(View.GONE)
                determineForwardingResult(isSuccess, MODE_MANUAL, number)
                if (isSuccess) {
                    showMessage(requireContext().getString(R.string.forwarded_number))

                } else {
                    showMessage(requireContext().getString(R.string.forward_number_error))
                }
            }
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            selectedNumber = number
            // The progress list is reset to one entry for this activation.
            progressStack.clear()
            progressStack.add(true)
            secretaryProgressDialog?.show(parentFragmentManager, "secretary_progress_dialog_fragment_tag")

            selectedNumber?.let { selected ->
                progressHandler?.postDelayed({
                    forwardingProgressDialog { isSuccess ->
                        secretaryProgressDialog?.dismiss()
                        determineForwardingResult(isSuccess, MODE_MANUAL, selected)
                    }
                }, 3000)
            }
        } else {
            adapter?.layoutLoadingBg?.setVisibility(View.VISIBLE)
        }
    }


    // region ForwardingCallToUsContract.View
    private var selectedAutoForwardingNumber = ""
    /**
     * The number to forward to. onSelectedNumber and onSecretaryNumbersLoaded set it, and
     * activateManual reads it.
     */
    private var selectedManualForwardingNumber = ""
    /**
     * Guards onClickActivate. It is set false only by onSecretaryNumbersLoaded, when the list is
     * not empty.
     */
    private var secretaryNumberIsEmpty = true

    /**
     * Lazy because it needs an attached context. It is first built on the executor thread inside
     * enableCallForwarding.
     */
    private val callForwardingManager by lazy {
        CallForwardingManager(requireContext())
    }
    /**
     * Reads and writes the ForwardedInfo JSON and the wizard-finished flag. It shares
     * appExecutors.
     */
    private val localPreference: LocalPreferencesDataSource by lazy {
        LocalPreferencesDataSource.getInstance(requireContext(), appExecutors, AppDatabase.getInstance(requireContext()))
    }
    private val appExecutors: AppExecutors by lazy {
        AppExecutors()
    }


    /**
     * Example: the numbers are A and B, and the stored info has mode manual, number B, and
     * forwarded true. Index 1 is selected, the boxes take the stored flags, and both selected
     * numbers become B. A stored number not in the list gives index -1, so the selection is left
     * unchanged.
     */
    override fun onSecretaryNumbersLoaded(secretaryNumbers: List<SecretaryPhoneNumber>) {
        // The view may already be destroyed when the numbers arrive, or the stored forwarding info
        // not read yet (onResume asks at once); initRecycleView asks again once it is read.
        if (view == null || !::forwardedInfo.isInitialized) {
            return
        }
        // With no numbers, the manual spinner and its label are hidden, and secretaryNumberIsEmpty
        // stays true.
        if (secretaryNumbers.isEmpty()) {
            adapter?.tvSpinnerManual?.setVisibility(GONE)
            adapter?.spinnerManual?.setVisibility(GONE)

        } else {
            secretaryNumberIsEmpty = false

            // The first number fills the single-number view, which is the one shown when the list
            // has exactly one entry.
            adapter?.spinnerPhoneNumber?.setText(secretaryNumbers[0].number)
            // Show spinner if more than 1

            if (secretaryNumbers.size > 1) {
                adapter?.tvSpinnerManual?.setVisibility(VISIBLE)
                adapter?.spinnerManual?.setVisibility(VISIBLE)
                adapter?.spinnerManual?.setEnabled(true)
                adapter?.layoutOneSpinner?.setVisibility(GONE)

            } else {
                adapter?.tvSpinnerManual?.setVisibility(VISIBLE)
                adapter?.spinnerManual?.setVisibility(GONE)
                adapter?.spinnerManual?.setEnabled(false)
                adapter?.layoutOneSpinner?.setVisibility(VISIBLE)
            }

            adapter?.manualPhoneAdapter?.dataSource = secretaryNumbers
            adapter?.manualPhoneAdapter?.notifyDataSetChanged()
            // Make our transfer call as checked

            if (forwardedInfo.number != null) {
                val index = secretaryNumbers.indexOfFirst { it.number == forwardedInfo.number }
                when (forwardedInfo.mode) {
                    MODE_AUTO -> {
                        if (!isOnProgress) {
                            if (index != -1) {
                                adapter?.selectIndex = index
                                adapter?.notifyDataSetChanged()
                            }
                            adapter?.checkBoxNoAnswer?.setChecked(true)
                            adapter?.checkBoxOnBusy?.setChecked(true)
                            adapter?.checkBoxOnNotReachable?.setChecked(false)
                        }
                    }

                    MODE_DEACTIVATE -> {
                        if (!isOnProgress) {

                            adapter?.checkBoxNoAnswer?.setChecked(true)
                            adapter?.checkBoxOnBusy?.setChecked(true)
                            adapter?.checkBoxOnNotReachable?.setChecked(true)
                        }
                    }

                    MODE_MANUAL -> {
                        if (!isOnProgress) {
                            if (index != -1) {
                                adapter?.selectIndex = index
                                adapter?.notifyDataSetChanged()
                            }
                            adapter?.checkBoxNoAnswer?.setChecked(forwardedInfo.isCheckedOnNoAnswer)
                            adapter?.checkBoxOnBusy?.setChecked(forwardedInfo.isCheckedOnBusy)
                            adapter?.checkBoxOnNotReachable?.setChecked(forwardedInfo.isCheckedOnNotReachable)
                        }
                    }
                }
            } else if (!isOnProgress) {
                adapter?.checkBoxNoAnswer?.setChecked(true)
                adapter?.checkBoxOnBusy?.setChecked(true)
                adapter?.checkBoxOnNotReachable?.setChecked(true)
            }

            // Preselect the forwarding number
            if (forwardedInfo.isForwarded) {
                if (forwardedInfo.number.isNullOrEmpty()) {
                    secretaryNumbers[0].number?.let { secretaryNumber ->
                        selectedAutoForwardingNumber = secretaryNumber
                        selectedManualForwardingNumber = secretaryNumber
                    }
                } else {
                    selectedAutoForwardingNumber = forwardedInfo.number!!
                    selectedManualForwardingNumber = forwardedInfo.number!!

                }
            } else {
                secretaryNumbers[0].number?.let { secretaryNumber ->
                    selectedAutoForwardingNumber = secretaryNumber
                    selectedManualForwardingNumber = secretaryNumber
                }
            }

            adapter?.notifyDataSetChanged()

        }
    }

    /**
     * The progress indicator is part of the adapter's item, so nothing shows until the item is
     * bound.
     */
    override fun setLoadingIndicator(isActive: Boolean) {
        if (isActive) {
            adapter?.progressIndicator?.setVisibility(VISIBLE)
            adapter?.progressIndicator?.animate()
        } else {
            adapter?.progressIndicator?.setVisibility(GONE)
        }
    }

    override fun showMessage(message: String) {
        activity?.toast(message)
    }

    private fun onCheckBoxCheckedChanged() {
        if (forwardedInfo.isForwarded) {
            if (forwardedInfo.mode == MODE_MANUAL) {
                if (forwardedInfo.number == selectedManualForwardingNumber && adapter?.checkBoxOnBusy?.isChecked == forwardedInfo.isCheckedOnBusy && adapter?.checkBoxOnNotReachable?.isChecked == forwardedInfo.isCheckedOnNotReachable && adapter?.checkBoxNoAnswer?.isChecked == forwardedInfo.isCheckedOnNoAnswer) {
                }
            }
        }
    }

    /**
     * On success the number, mode and current checkbox states are saved, with forwarded set and
     * opt-out cleared. On failure every field is cleared and saved, then read back. A reload with
     * mode null reaches onForwardInfoUpdate's else branch, which unchecks all three boxes.
     */
    fun determineForwardingResult(isSuccess: Boolean, mode: String, number: String) {
        if (isSuccess) {
            forwardedInfo.apply {
                this.number = number
                this.mode = mode
                this.isCheckedOnBusy = adapter?.checkBoxOnBusy?.isChecked ?: false
                this.isCheckedOnNoAnswer = adapter?.checkBoxNoAnswer?.isChecked ?: false
                this.isCheckedOnNotReachable = adapter?.checkBoxOnNotReachable?.isChecked ?: false
                this.isForwarded = true
                this.isOptout = false
            }
            // the stored info is shown and the step reported to the wizard
            saveForwardedInfo(account.userAccountId, forwardedInfo) { t ->
                getForwardedInfo(account.userAccountId, ForwardedInfoUpdateHandler(this))
            }
        } else {
            //reset forwardedInfo
            forwardedInfo.apply {
                this.number = null
                this.mode = null
                this.isCheckedOnBusy = false
                this.isCheckedOnNoAnswer = false
                this.isCheckedOnNotReachable = false
                this.isForwarded = false
                this.isOptout = false
                // The reload runs whatever the save reported. A null read leaves the in-memory
                // reset info in place.
                saveForwardedInfo(account.userAccountId, this) { t ->
                    getForwardedInfo(account.userAccountId) { info ->
                        info?.let { forwardedInfo = it }
                        onForwardInfoUpdate()
                    }
                }
            }
        }
    }

    /**
     * The dialog can't be cancelled, so the user must press success or failure, and that choice
     * becomes the activation result passed to the callback.
     */
    private fun forwardingProgressDialog(callback: (isSuccess: Boolean) -> Unit) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.setup_forwarding_in_progress_title))
            .setMessage(getString(R.string.setup_forwarding_in_progress_detail))
            .setCancelable(false)
            .setPositiveButton(R.string.setup_forwarding_result_success) { _, _ ->
                callback(true)
            }
            .setNegativeButton(R.string.setup_forwarding_result_failed) { _, _ ->
                callback(false)
            }
            .show()
    }


    // endregion

    private var isMobileNetworkAvailable = true


    /**
     * activateManual supplies the callback that requestPermissions stores.
     */
    private interface PermissionResultCallBack {
        fun onPermissionGranted()
        fun onPermissionDisable()
    }

    /**
     * Keeps the latest callback, because the launcher's result arrives later in a separate lambda.
     */
    private var permissionCallback: PermissionResultCallBack? = null
    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is created. An empty result map, as when the request is interrupted,
     * calls neither callback method.
     */
    private val requestMultiplePermissions = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        if (permissions.isEmpty()) return@registerForActivityResult
        //Checking whether any permission was denied
        if (permissions.entries.any { !it.value }) {
            //Some permissions are denied
            permissionCallback?.onPermissionDisable()
        } else {
            //All permissions are granted!
            permissionCallback?.onPermissionGranted()
        }
    }

    /**
     * Clears forwarding like a failure, but sets opt-out to true, so the stored info records that
     * the user chose not to forward.
     */
    private fun notMakeForwarding() {
        forwardedInfo.apply {
            this.number = null
            this.mode = null
            this.isCheckedOnBusy = false
            this.isCheckedOnNoAnswer = false
            this.isCheckedOnNotReachable = false
            this.isForwarded = false
            this.isOptout = true
            // not forwarding is a choice too: the step is reported to the wizard
            saveForwardedInfo(account.userAccountId, this) { t ->
                getForwardedInfo(account.userAccountId, NotMakeForwardedInfoHandler(this@ForwardingCallToUsFragment))
            }
        }
    }

    /**
     * Each resume sets the wizard title, asks for the numbers again, and refreshes the forwarded
     * badge. The numbers requested here are dropped if forwardedInfo has not loaded yet.
     */
    override fun onResume() {
        super.onResume()
        Log.d("ForwardingCallToUs", "onResume")
        listener.setTextTitle(getString(R.string.forwarding_call_to_us))
        // Init presenter
        presenter?.getSecretaryNumbers(account, false)
        checkIsForwarded()
        adapter?.onboardingModule = onboardingModule
        adapter?.notifyDataSetChanged()
    }

    /**
     * Example: mode auto gives no answer and busy checked and not reachable unchecked. Mode null
     * or manual takes the saved flags.
     */
    fun onForwardInfoUpdate() {
        forwardedInfo.apply {
            when (mode) {
                MODE_AUTO -> {
                    adapter?.checkBoxNoAnswer?.setChecked(true)
                    adapter?.checkBoxOnBusy?.setChecked(true)
                    adapter?.checkBoxOnNotReachable?.setChecked(false)
                }

                MODE_DEACTIVATE -> {
                    adapter?.checkBoxNoAnswer?.setChecked(true)
                    adapter?.checkBoxOnBusy?.setChecked(true)
                    adapter?.checkBoxOnNotReachable?.setChecked(true)
                }

                else -> {
                    adapter?.checkBoxNoAnswer?.setChecked(isCheckedOnNoAnswer)
                    adapter?.checkBoxOnBusy?.setChecked(isCheckedOnBusy)
                    adapter?.checkBoxOnNotReachable?.setChecked(isCheckedOnNotReachable)
                }
            }
        }
    }


    private var progressStack = mutableListOf<Any>()
    private fun dismissProgressDialog() {
        if (!progressStack.isEmpty()) {
            progressStack.removeAt(0)
            if (progressStack.isEmpty()) {
                selectedNumber?.let { selected ->
                    progressHandler?.postDelayed({
                        secretaryProgressDialog?.dismiss()
                        determineForwardingResult(true, MODE_MANUAL, selected)
                    }, 3000)
                }
            }
        }
    }

    /**
     * The stored value is null when nothing is saved, and the callback then gets null and does no
     * parsing.
     */
    private fun getForwardedInfo(userAccountId: Int, callback: (forwardedInfo: ForwardedInfo?) -> Unit) {
        val json: String? = null
        localPreference.getPreference(userAccountId, "pref_forwarded_info", json) { value ->
            callback(value.value?.let { Gson().fromJson(it, ForwardedInfo::class.java) })
        }
    }

    /**
     * The old entry is removed first and the new one saved in the delete callback. Success means
     * the saved record came back with an id.
     */
    private fun saveForwardedInfo(userAccountId: Int, forwardedInfo: ForwardedInfo?, callback: (isSuccess: Boolean) -> Unit) {
        val json: String? = Gson().toJson(forwardedInfo)
        localPreference.deletePreferences("pref_forwarded_info") {
            localPreference.savePreference(
                userAccountId, "pref_forwarded_info", json
            ) { isSuccess ->
                callback(isSuccess.id != null)
            }
        }
    }

    /**
     * All three phone permissions must already be granted to continue directly. Otherwise all
     * three are requested, and any single denial leads to onPermissionDisable. Below API 26, which
     * has no READ_PHONE_NUMBERS, only the other two count.
     */
    private fun requestPermissions(callback: PermissionResultCallBack) {
        // The callback is stored before either branch, so both the immediate grant and the later
        // launcher result reach the same object.
        permissionCallback = callback
        if (ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.CALL_PHONE
            ) == PackageManager.PERMISSION_GRANTED && (Build.VERSION.SDK_INT < 26 || ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.READ_PHONE_NUMBERS
            ) == PackageManager.PERMISSION_GRANTED)
        ) {
            permissionCallback?.onPermissionGranted()
        } else {
            requestMultiplePermissions.launch(
                listOfNotNull(
                    Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_NUMBERS.takeIf { Build.VERSION.SDK_INT >= 26 }
                ).toTypedArray()
            )
        }
    }

    /**
     * The complete layout is shown, then made invisible and the callback run after one second, back
     * on the main thread (views may only be touched there).
     */
    fun showCompleteBg(callback: () -> Unit) {
        adapter?.layoutCompleteBg?.setVisibility(VISIBLE)
        // Each call makes its own scheduler. Shutting it down right after scheduling still lets
        // the delayed task run, because shutdown does not cancel tasks that are already scheduled.
        val executor = Executors.newSingleThreadScheduledExecutor()
        executor.schedule({
            Handler(Looper.getMainLooper()).post {
                adapter?.layoutCompleteBg?.setVisibility(View.INVISIBLE)
                callback()
            }
        }, 1, TimeUnit.SECONDS)
        executor.shutdown()
    }

    /**
     * The forwarded badge is visible only when stored info exists, is forwarded, and is not in
     * deactivate mode. Example: mode manual with forwarded true shows it, and a missing entry
     * hides it.
     */
    fun checkIsForwarded() {
        getForwardedInfo(account.userAccountId) {
            it?.apply {
                if (this.mode == MODE_DEACTIVATE) {
                    adapter?.layoutForwarded?.setVisibility(View.INVISIBLE)
                } else adapter?.layoutForwarded?.setVisibility(if (isForwarded) VISIBLE else View.INVISIBLE)
            }
                ?: adapter?.layoutForwarded?.setVisibility(View.INVISIBLE)


        }
    }

    fun onError() {}

    override fun refresh() {}
}

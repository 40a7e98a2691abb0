/*
 * Lets the user forward their phone's calls to a secretary number, either in auto mode (busy and
 * unanswered) or in manual mode with chosen conditions, and switch forwarding off again. When the
 * view is created it loads a saved ForwardedInfo record, lays out two expandable cards from its
 * mode, and asks the presenter for secretary numbers, which fill two spinners. Each activation
 * first checks runtime permissions, then validates the number with the country code picker, then
 * calls CallForwardingManager on the disk executor. The outcome comes from a callback on API 26
 * and up, or from the user's answer in a dialog below that. It is written back into forwardedInfo
 * and saved as JSON, which drives the "forwarded" badges. forwardedInfo must be loaded before any
 * view setup runs.
 */
package th.co.velravo.rest.client.forwarding.automatic

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.telephony.PhoneStateListener
import android.telephony.ServiceState
import android.telephony.TelephonyManager
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import de.miverix.android.R
import de.miverix.android.common.ext.toast
import de.miverix.android.databinding.FragmentHowToSetupCallForwardingBinding
import de.miverix.annotationprocessing.api.DisplayableException

import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.contact.permission.ContactPermissionActivity
import th.co.velravo.rest.client.database.AppDatabase
import th.co.velravo.rest.client.forwarding.CallForwardingManager
import th.co.velravo.rest.client.forwarding.adapter.CustomSpinnerAdapter
import th.co.velravo.rest.client.preferences.LocalPreferencesDataSource
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.client.utils.makeToast
import th.co.velravo.rest.model.secretary.SecretaryPhoneNumber

/**
 * The View side of ForwardingAutomaticContract: the presenter delivers secretary numbers through
 * onSecretaryNumbersLoaded and drives setLoadingIndicator and showMessage.
 */
class ForwardingAutomaticFragment :
    BaseFragment(), ForwardingAutomaticContract.View {

    override var presenter: ForwardingAutomaticContract.Presenter? = null
        set(value) {
            field = value
        }

    /**
     * Each spinner has its own adapter so each keeps its own selection, although
     * onSecretaryNumbersLoaded gives both the same list.
     */
    private var autoPhoneAdapter: CustomSpinnerAdapter? = null
    private var manualPhoneAdapter: CustomSpinnerAdapter? = null
    /**
     * Lazy so that requireContext is not called while the fragment is constructed; first use must
     * come after the fragment is attached.
     */
    private val callForwardingManager by lazy{ CallForwardingManager(requireContext()) }
    /**
     * Also lazy for the same reason; it is built from this fragment's appExecutors and the app
     * database, and stores both the wizard flag and the JSON ForwardedInfo record.
     */
    private val localPreference by lazy{
        LocalPreferencesDataSource.getInstance(requireContext(),
        appExecutors,AppDatabase.getInstance(requireContext())) }
    /**
     * Inflated once in onCreate rather than in onCreateView, so the same binding and root view
     * serve every view creation of this fragment instance.
     */
    lateinit var binding: FragmentHowToSetupCallForwardingBinding
    private val telephonyManager by lazy{
        requireContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }
    /**
     * Starts true. Every activation and deactivation path reads it and shows the no-network toast
     * instead of proceeding when it is false; the service state listener writes it.
     */
    private var isMobileNetworkAvailable = true
    internal val appExecutors: AppExecutors by lazy { AppExecutors() }
    /**
     * Read from the arguments in initArguments; it decides whether the skip button and done menu
     * appear and whether finishWizard opens the next screen.
     */
    private var usedAsSetupWizard = false
    private var isAddedAccount = false
    /**
     * The numbers the two activate buttons use; they come from spinner selection, from the saved
     * forwardedInfo, or from the first secretary number in onSecretaryNumbersLoaded.
     */
    private var selectedAutoForwardingNumber = ""
    private var selectedManualForwardingNumber = ""
    /**
     * Stays true until onSecretaryNumbersLoaded gets a non-empty list; while true, both activate
     * buttons show a toast instead of activating. No shown code sets it back to true.
     */
    private var secretaryNumberIsEmpty = true
    private var textForward = ""
    /**
     * Assigned only in the initArguments callback; reading it earlier throws
     * UninitializedPropertyAccessException, so all view setup waits for that callback.
     */
    private lateinit var forwardedInfo: ForwardedInfo
    /**
     * Holds the callback of the most recent requestPermissions call, so the launcher result, which
     * arrives later, reaches the request that started it.
     */
    private var permissionCallback: PermissionResultCallBack? = null


    /**
     * This launcher must be registered while the fragment is being constructed, before it is
     * started, so it is a property initializer. Any single denied entry reports
     * onPermissionDisable once and stops. Granted is reported only when no entry is false; an
     * empty result map (an interrupted request) reports nothing.
     */
    private val requestMultiplePermissions =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            if (it.isEmpty()) return@registerForActivityResult
            for (isGranted in it.entries) {
                if (!isGranted.value) {
                    permissionCallback?.onPermissionDisable()
                    return@registerForActivityResult
                }
            }
            permissionCallback?.onPermissionGranted()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated without a parent, so onCreateView can simply hand back its root.
        binding = FragmentHowToSetupCallForwardingBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns the root inflated in onCreate instead of inflating a new one.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order matters. forwardedInfo must be loaded before initViews reads its mode. The
        // adapters must exist before the presenter is asked, so the numbers it delivers have
        // somewhere to go.
        initArguments(callback = {
            initViews()
            initAdapter()
            presenter?.getSecretaryNumbers(account,true)
        })

    }

    /**
     * Sets the initial card state from the saved mode, then wires every click and check listener.
     * Listeners are attached only after the checkboxes are restored, so restoring them does not
     * re-run onCheckBoxCheckedChanged.
     */
    private fun initViews(){

        //no answer text
        binding.subTextNoAnswer?.let{
            // ringCount ("3-5") fills the placeholder in the no-answer subtitle.
            val text = getString(R.string.callforwarding_on_no_answer_subtitle)
            val s = String.format(text,ringCount)
            it.text = s
        }

        // AUTO opens the auto card with its badge and MANUAL opens the manual card with its badge
        // and saved conditions. DEACTIVATE and any other value, including the null mode left by a
        // failed activation, open the auto card with no badge.
        when(forwardedInfo.mode){
            MODE_AUTO ->{
                TransitionManager.beginDelayedTransition(binding.cardAuto, AutoTransition())
                binding.layoutContentCardAuto.visibility = View.VISIBLE
                binding.layoutContentCardManual.visibility = View.GONE
                binding.cardAuto.strokeColor = ContextCompat.getColor(requireContext(),R.color.stroke_color_card_active)
                binding.cardAuto.strokeWidth = this.requireContext().toDp( 2)
                binding.layoutAutoForwarded.visibility = View.VISIBLE
                binding.layoutManualForwarded.visibility = View.INVISIBLE
                // A null saved number leaves selectedAutoForwardingNumber as it was.
                forwardedInfo.number?.let{
                    selectedAutoForwardingNumber = it
                }
            }

            MODE_MANUAL ->{
                TransitionManager.beginDelayedTransition(binding.cardManual, AutoTransition())
                binding.layoutContentCardManual.visibility = View.VISIBLE
                binding.layoutContentCardAuto.visibility = View.GONE
                binding.cardManual.strokeColor = ContextCompat.getColor(requireContext(),R.color.stroke_color_card_active)
                binding.cardManual.strokeWidth = this.requireContext().toDp( 2)
                // These restore the conditions of the last successful manual activation.
                binding.checkBoxOnNotReachable.isChecked = forwardedInfo.isCheckedOnNotReachable
                binding.checkBoxOnBusy.isChecked = forwardedInfo.isCheckedOnBusy
                binding.checkBoxNoAnswer.isChecked = forwardedInfo.isCheckedOnNoAnswer
                binding.layoutAutoForwarded.visibility = View.INVISIBLE
                binding.layoutManualForwarded.visibility = View.VISIBLE

                //no answer text
                binding.subTextNoAnswer?.let{
                    val text = getString(R.string.callforwarding_on_no_answer_subtitle)
                    val s = String.format(text,ringCount)
                    it.text = s
                }
            }
            MODE_DEACTIVATE ->{
                TransitionManager.beginDelayedTransition(binding.cardAuto, AutoTransition())
                binding.layoutContentCardAuto.visibility = View.VISIBLE
                binding.layoutContentCardManual.visibility = View.GONE
                binding.cardAuto.strokeColor = ContextCompat.getColor(requireContext(),R.color.stroke_color_card_active)
                binding.cardManual.strokeColor = ContextCompat.getColor(requireContext(),R.color.stroke_color_card_inactive)
                // #626262 marks an inactive card heading and #333333 an active one; the header
                // click handlers use the same pair.
                binding.subHeadCardManualText.setTextColor(Color.parseColor("#626262"))
                binding.subHeadCardAutoText.setTextColor(Color.parseColor("#333333"))
                binding.cardAuto.strokeWidth = this.requireContext().toDp( 2)
                binding.layoutAutoForwarded.visibility = View.INVISIBLE
                binding.layoutManualForwarded.visibility = View.INVISIBLE
            }
            else ->{
                // Same layout as DEACTIVATE, so an unknown or null mode looks like forwarding
                // switched off.
                TransitionManager.beginDelayedTransition(binding.cardAuto, AutoTransition())
                binding.layoutContentCardAuto.visibility = View.VISIBLE
                binding.layoutContentCardManual.visibility = View.GONE
                binding.cardAuto.strokeColor = ContextCompat.getColor(requireContext(),R.color.stroke_color_card_active)
                binding.cardManual.strokeColor = ContextCompat.getColor(requireContext(),R.color.stroke_color_card_inactive)
                binding.subHeadCardManualText.setTextColor(Color.parseColor("#626262"))
                binding.subHeadCardAutoText.setTextColor(Color.parseColor("#333333"))
                binding.cardAuto.strokeWidth = this.requireContext().toDp( 2)
                binding.layoutAutoForwarded.visibility = View.INVISIBLE
                binding.layoutManualForwarded.visibility = View.INVISIBLE
            }
        }

        // Toggles the auto card. Opening it collapses the manual card and highlights the auto one;
        // closing it leaves both cards collapsed. The transition begins before the visibility
        // change so that the change is animated.
        binding.layoutHeadCardAuto.setOnClickListener{
            if(binding.layoutContentCardAuto.visibility == View.VISIBLE){
                binding.cardAuto.strokeColor = ContextCompat.getColor(requireContext(),R.color.stroke_color_card_inactive)
                binding.subHeadCardAutoText.setTextColor(Color.parseColor("#626262"))
                binding.layoutContentCardAuto.visibility = View.GONE
            }else{
                binding.cardAuto.strokeColor = ContextCompat.getColor(requireContext(),R.color.stroke_color_card_active)
                binding.cardManual.strokeColor = ContextCompat.getColor(requireContext(),R.color.stroke_color_card_inactive)
                binding.subHeadCardManualText.setTextColor(Color.parseColor("#626262"))
                binding.subHeadCardAutoText.setTextColor(Color.parseColor("#333333"))
                binding.cardAuto.strokeWidth = this.requireContext().toDp( 2)
                binding.layoutContentCardManual.visibility = View.GONE
                TransitionManager.beginDelayedTransition(binding.cardAuto, AutoTransition())
                binding.layoutContentCardAuto.visibility = View.VISIBLE
            }
        }

        // Mirror of the auto header handler for the manual card.
        binding.layoutHeadCardManual.setOnClickListener{
            if(binding.layoutContentCardManual.visibility == View.VISIBLE){
                binding.cardManual.strokeColor = ContextCompat.getColor(requireContext(),R.color.stroke_color_card_inactive)
                binding.subHeadCardManualText.setTextColor(Color.parseColor("#626262"))
                binding.layoutContentCardManual.visibility = View.GONE
            }else{
                binding.cardManual.strokeColor = ContextCompat.getColor(requireContext(),R.color.stroke_color_card_active)
                binding.cardAuto.strokeColor = ContextCompat.getColor(requireContext(),R.color.stroke_color_card_inactive)
                binding.subHeadCardManualText.setTextColor(Color.parseColor("#333333"))
                binding.cardManual.strokeWidth = this.requireContext().toDp( 2)
                binding.subHeadCardAutoText.setTextColor(Color.parseColor("#626262"))
                TransitionManager.beginDelayedTransition(binding.cardManual, AutoTransition())
                binding.layoutContentCardManual.visibility = View.VISIBLE
                binding.layoutContentCardAuto.visibility = View.GONE
            }
        }

        //Active Auto
        binding.btnActivateAuto.setOnClickListener{
            // Blocks activation until at least one secretary number has been loaded.
            if(secretaryNumberIsEmpty){
                activity?.let{a->
                    a.makeToast(getString(R.string.secretary_number_empty_text))
                }
            }else{
                activateAuto()
            }

        }


        // ColorStateList uses the first state set that matches, so a checked box gets the checked
        // color before the enabled-only entry is tried.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_enabled)
        )

        val colors = intArrayOf(
            ContextCompat.getColor(requireContext(), R.color.calendar_check_box_checked),
            ContextCompat.getColor(requireContext(), R.color.calendar_check_box_unchecked)
        )

        binding.checkBoxNoAnswer.buttonTintList = ColorStateList(states, colors)
        binding.checkBoxOnBusy.buttonTintList = ColorStateList(states, colors)
        binding.checkBoxOnNotReachable.buttonTintList = ColorStateList(states, colors)

        // These fire on user taps and on programmatic isChecked changes alike, so every change
        // re-evaluates the manual badge.
        binding.checkBoxNoAnswer.setOnCheckedChangeListener { _, _ ->
            onCheckBoxCheckedChanged()
        }

        binding.checkBoxOnBusy.setOnCheckedChangeListener { _, _ ->
            onCheckBoxCheckedChanged()
        }

        binding.checkBoxOnNotReachable.setOnCheckedChangeListener { _, _ ->
            onCheckBoxCheckedChanged()
        }

        binding.rlNoAnswer.setOnClickListener{
            // Toggling the box fires its change listener, and then the explicit call below
            // evaluates the badge a second time with the same result.
            binding.checkBoxNoAnswer.isChecked = !binding.checkBoxNoAnswer.isChecked
            onCheckBoxCheckedChanged()
        }

        binding.rlOnBusy.setOnClickListener{
            binding.checkBoxOnBusy.isChecked = !binding.checkBoxOnBusy.isChecked
            onCheckBoxCheckedChanged()
        }

        binding.rlOnNotReachable.setOnClickListener{
            binding.checkBoxOnNotReachable.isChecked = !binding.checkBoxOnNotReachable.isChecked
            onCheckBoxCheckedChanged()
        }

        //Active Manual
        binding.btnActivateManual.setOnClickListener{
            // Same guard as the auto button, before the manual flow's own checks.
            if(secretaryNumberIsEmpty){
                activity?.let{a->
                    a.makeToast(getString(R.string.secretary_number_empty_text))
                }
            }else{
                activateManual()
            }

        }

        // Collapses both cards before asking to deactivate. The skip button goes back to its skip
        // label whether or not the deactivation later goes ahead.
        binding.cardDeactivateAll.setOnClickListener{
            binding.layoutContentCardAuto.visibility = View.GONE
            binding.layoutContentCardManual.visibility = View.GONE
            binding.cardAuto.strokeColor = ContextCompat.getColor(requireContext(),R.color.stroke_color_card_inactive)
            binding.cardManual.strokeColor = ContextCompat.getColor(requireContext(),R.color.stroke_color_card_inactive)
            deactivate()
            binding.btnSkip.text = getText(R.string.skip)
        }

        binding.btnSkip.setOnClickListener{
            finishWizard()
        }

        // Only in wizard mode does the done menu exist and the skip button show. INVISIBLE, rather
        // than GONE, keeps the button's space in the layout.
        if(usedAsSetupWizard) {
            setHasOptionsMenu(true)
            binding.btnSkip.visibility = View.VISIBLE
        }else{
            binding.btnSkip.visibility = View.INVISIBLE
        }

    }

    /**
     * Reads the wizard flag and links the country code picker to the destination field. Later code
     * validates numbers by setting fullNumber on the picker. The callback runs once forwardedInfo
     * is assigned.
     */
    private fun initArguments(callback: (Boolean) -> Unit){
        arguments?.let {
            usedAsSetupWizard =
                it.getBoolean("used_forwarding_as_setup_wizard")
        }

        binding.countryCodePicker.registerCarrierNumberEditText(binding.destinationNumber)
        val code = binding.countryCodePicker.fullNumberWithPlus

        getForwardedInfo(account.userAccountId){
            // With nothing saved, a fresh record for this account is used.
            forwardedInfo = it ?: ForwardedInfo(account.userAccountId)
            callback(true)
        }
    }

    /**
     * Both adapters start empty and are filled in onSecretaryNumbersLoaded.
     */
    private fun initAdapter(){
        autoPhoneAdapter = CustomSpinnerAdapter(requireContext(), emptyList(),false)
        manualPhoneAdapter = CustomSpinnerAdapter(requireContext(), emptyList(),false)

        binding.spinnerAuto?.adapter = autoPhoneAdapter
        binding.spinnerManual?.adapter = manualPhoneAdapter

        // Records the chosen number. The auto badge shows only when the saved mode is auto and the
        // saved number equals this choice, so picking a different entry hides it.
        binding.spinnerAuto?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // A null item, or an item with a null number, leaves the selection and badge
                // unchanged.
                val item = parent?.getItemAtPosition(position) as SecretaryPhoneNumber?
                item?.let {sp->
                    val number = sp.number
                    number?.let { number ->
                        selectedAutoForwardingNumber = number
                        if(forwardedInfo.mode == MODE_AUTO) {
                            if (forwardedInfo.number == number) {
                                binding.layoutAutoForwarded?.visibility = View.VISIBLE
                            } else {
                                binding.layoutAutoForwarded?.visibility = View.INVISIBLE
                            }
                        }else{
                            binding.layoutAutoForwarded?.visibility = View.INVISIBLE
                        }
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // For the manual spinner, a matching number is not enough for the badge: the checkboxes
        // must also match the saved conditions, so it defers to onCheckBoxCheckedChanged.
        binding.spinnerManual?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val item = parent?.getItemAtPosition(position) as SecretaryPhoneNumber?
                item?.let {sp->
                    val number = sp.number
                    number?.let { number ->
                        selectedManualForwardingNumber = number
                        if(forwardedInfo.mode == MODE_MANUAL) {
                            if (forwardedInfo.number == number) {
                                onCheckBoxCheckedChanged()
                            } else {
                                binding.layoutManualForwarded?.visibility = View.INVISIBLE
                            }
                        }else{
                            binding.layoutManualForwarded?.visibility = View.INVISIBLE
                        }
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

    }

    /**
     * Only called once setHasOptionsMenu(true) has run, which happens only in wizard mode.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_done, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The done item ends the wizard, but the superclass result is still returned.
        if(item.itemId == R.id.menu_done){
            finishWizard()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * In wizard mode it records the wizard as finished and opens the contact permission screen
     * with the account, the added-account flag and page 1; the save result is not awaited. The
     * host activity is finished in both modes.
     */
    private fun finishWizard(){
        if(usedAsSetupWizard) {
            localPreference.savePreference(
                account.userAccountId, "pref_did_finish_setup_call_forwarding_wizard", "true"
            ) {
            }
            val intent = Intent(activity, ContactPermissionActivity::class.java)
            // The Kotlin cast throws ClassCastException if account is not Parcelable.
            intent.putExtra("intent_extra_account", account as Parcelable)
            intent.putExtra("isAddedAccount", isAddedAccount)
            intent.putExtra("PAGE_FLAG", 1)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
        }
        activity?.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The same removal also runs in onStop, so it runs again on destroy after a stop.
        removeServiceStateListener()
    }

    override fun onStop() {
        super.onStop()
        removeServiceStateListener()
    }

    /**
     * Takes a string resource id and shows it as a long toast.
     */
    fun onError(messageId: Int) {
        Toast.makeText(requireContext(), messageId, Toast.LENGTH_LONG).show()
    }


    /**
     * The flow is permission check, network check, loading the chosen number into the picker, then
     * validity. An invalid number does nothing, with no message. A NullPointerException anywhere
     * in the try block, including in activation or tracking, becomes the number error toast.
     */
    private fun activateAuto(){
        requestPermissions(object: PermissionResultCallBack{
            override fun onPermissionGranted() {
                if (!isMobileNetworkAvailable) {
                    Toast.makeText(
                        requireContext(),
                        de.miverix.android.R.string.no_mobile_network_message, Toast.LENGTH_LONG
                    ).show()
                } else {
                    val number = selectedAutoForwardingNumber
                    try {
                        binding.countryCodePicker.fullNumber = number
                        if (binding.countryCodePicker.isValidFullNumber) {
                            activateAuto(number)
                            trackEvent("transfer_call_auto", null)
                        }
                    } catch (e: NullPointerException) {
                        Toast.makeText(
                            this@ForwardingAutomaticFragment.requireContext(),
                            getString(de.miverix.android.R.string.reachability_number_error_text), Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            override fun onPermissionDisable() {
                showPermissionDeniedMessage(de.miverix.android.R.string.no_permission)
            }
        })
    }

    /**
     * Same flow as the auto activation, with an extra first check that at least one of the three
     * conditions is ticked.
     */
    private fun activateManual(){
        requestPermissions(object: PermissionResultCallBack {
            override fun onPermissionGranted() {
                if (!binding.checkBoxNoAnswer.isChecked
                    && !binding.checkBoxOnBusy.isChecked
                    && !binding.checkBoxOnNotReachable.isChecked
                ) {
                    Toast.makeText(
                        this@ForwardingAutomaticFragment.requireContext(),
                        de.miverix.android.R.string.callforwarding_checkbox_message, Toast.LENGTH_LONG
                    ).show()
                } else {
                    if (!isMobileNetworkAvailable) {
                        Toast.makeText(
                            this@ForwardingAutomaticFragment.requireContext(),
                            de.miverix.android.R.string.no_mobile_network_message, Toast.LENGTH_LONG
                        ).show()
                    } else {
                        val number = selectedManualForwardingNumber
                        try {
                            binding.countryCodePicker.fullNumber = number
                            if (binding.countryCodePicker.isValidFullNumber) {
                                activateManual(number)
                                trackEvent("transfer_call_manual", null)
                            }
                        } catch (e: NullPointerException) {
                            Toast.makeText(
                                this@ForwardingAutomaticFragment.requireContext(),
                                getString(de.miverix.android.R.string.reachability_number_error_text), Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }

            override fun onPermissionDisable() {
                showPermissionDeniedMessage(de.miverix.android.R.string.no_permission)
            }
        })
    }

    /**
     * The manager call runs on the disk executor, and every view change is posted back through
     * mainThread. On API 26 and up the loading overlay is shown after the call returns. A
     * DisplayableException's message resource becomes a toast on the main thread.
     */
    private fun disableCallForwarding() {
        appExecutors.diskIO.execute {
            try {
                callForwardingManager.disableCallForwarding(DisableCallForwardingResult(this@ForwardingAutomaticFragment))
                resetConsole(true, true)
                if (Build.VERSION.SDK_INT >= 26) {
                    appExecutors.mainThread.execute {
                        this@ForwardingAutomaticFragment.binding.layoutLoadingBg.visibility =
                            View.VISIBLE
                    }
                }
            } catch (e: DisplayableException) {
                resetConsole(e.messageResourceId, true, true)
            }
        }
    }

    /**
     * The callback goes to the manager unchanged; activateAuto and activateManual use it to learn
     * the result on API 26 and up.
     */
    private fun enableCallForwarding(
        number: String,
        isEnableOccupied: Boolean,
        isEnableUnanswered: Boolean,
        isEnableNotReachable: Boolean,
        callback: (Boolean) -> Unit
    ) {
        appExecutors.diskIO.execute {
            try {
                callForwardingManager.enableCallForwarding(
                    number,
                    isEnableOccupied,
                    isEnableUnanswered,
                    isEnableNotReachable,
                    callback
                )
                // With messageId 0 this posts to the main thread but shows no toast.
                resetConsole(true, true)
            } catch (e: DisplayableException) {
                // The callback will not come, so the overlay that activation shows is taken away.
                appExecutors.mainThread.execute {
                    this@ForwardingAutomaticFragment.binding.layoutLoadingBg.visibility = View.GONE
                }
                // The toast is posted to the main thread because this runs on the disk executor.
                resetConsole(e.messageResourceId, true, true)
            }
        }
    }

    /**
     * The main-thread re-entry point of the three-argument resetConsole, with isInBackground
     * false.
     */
    private fun resetConsole(messageId: Int, enable: Boolean) {
        resetConsole(messageId, enable, false)
    }

    /**
     * The listener sets isMobileNetworkAvailable true only for STATE_IN_SERVICE; a null state or
     * any other state makes it false.
     */
    private fun addServiceStateListener() {
        telephonyManager.listen(object : PhoneStateListener() {
            override fun onServiceStateChanged(serviceState: ServiceState?) {
                super.onServiceStateChanged(serviceState)
                isMobileNetworkAvailable = serviceState != null && serviceState.state == ServiceState.STATE_IN_SERVICE
            }
        }, PhoneStateListener.LISTEN_SERVICE_STATE or PhoneStateListener.LISTEN_CALL_FORWARDING_INDICATOR)
    }

    private fun removeServiceStateListener() {
        telephonyManager.listen(object : PhoneStateListener() {
            override fun onServiceStateChanged(serviceState: ServiceState?) {
                super.onServiceStateChanged(serviceState)
                isMobileNetworkAvailable = serviceState != null && serviceState.state == ServiceState.STATE_IN_SERVICE
            }
        }, PhoneStateListener.LISTEN_NONE)
    }

    /**
     * Passes messageId 0, so no toast is shown; with isInBackground true the call is first moved
     * to the main thread.
     */
    private fun resetConsole(enable: Boolean, isInBackground: Boolean) {
        resetConsole(0, enable, isInBackground)
    }

    /**
     * When isInBackground is true, this calls itself again on the main thread through the
     * two-argument overload with isInBackground false. A messageId of 0 means no toast.
     */
    private fun resetConsole(messageId: Int, enable: Boolean, isInBackground: Boolean) {
        if (isInBackground) {
            appExecutors.mainThread.execute { resetConsole( messageId, enable) }
            return
        }

        if (messageId != 0) {
            Toast.makeText(requireContext(), messageId, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Auto mode turns on forwarding when busy and when unanswered, but not when unreachable. On
     * API 26 and up an overlay is shown and the manager callback hides it, records the result and
     * toasts. Below 26 the callback body does nothing, and the user reports the result in a dialog
     * instead.
     */
    private fun activateAuto(number: String){
        resetConsole( false, false)
        enableCallForwarding(
            number,
            isEnableOccupied = true,
            isEnableUnanswered = true,
            isEnableNotReachable = false
        ) {
            if (Build.VERSION.SDK_INT >= 26) {
                binding.layoutLoadingBg.visibility = View.GONE
                determineForwardingResult(it,MODE_AUTO,number)
                if(it){
                    showMessage(requireContext().getString(R.string.forwarded_number))
                }else{
                    showMessage(requireContext().getString(R.string.forward_number_error))
                }
            }
        }
        if (Build.VERSION.SDK_INT < 26) {
            // The dialog's buttons feed the user's answer into determineForwardingResult in place
            // of the manager's result.
            forwardingProgressDialog {
                determineForwardingResult(it,MODE_AUTO,number)
            }
        }else{
            binding.layoutLoadingBg.visibility = View.VISIBLE
        }

    }

    /**
     * Builds the message from the start string, formatted with the account's display name,
     * followed by the end string. The dialog cannot be dismissed by tapping outside, so Replace
     * passes true and Cancel passes false.
     */
    private fun askToOverrideActiveForwarding(function:(Boolean) -> Unit){
        var msg = getString(R.string.callforwarding_active_dialog_message_start)
        msg = String.format(msg,account.getDisplayName())
        msg += getString(R.string.callforwarding_active_dialog_message_end)
        MaterialAlertDialogBuilder(this@ForwardingAutomaticFragment.requireContext()).setMessage(msg)
            .setCancelable(false)
            .setPositiveButton(R.string.replace) { _, _ ->
                function(true)
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
                function(false)
            }.show()
    }

    /**
     * The three conditions are read from the checkboxes at the moment of activation. The rest of
     * the flow is the same as activateAuto(number).
     */
    private fun activateManual(number: String){
        resetConsole( false, false)
        enableCallForwarding(
            number,
            isEnableOccupied = binding.checkBoxOnBusy.isChecked,
            isEnableUnanswered = binding.checkBoxNoAnswer.isChecked,
            isEnableNotReachable = binding.checkBoxOnNotReachable.isChecked
        ) {
            if (Build.VERSION.SDK_INT >= 26) {
                binding.layoutLoadingBg.visibility = View.GONE
                determineForwardingResult(it,MODE_MANUAL,number)
                if(it){
                    showMessage(requireContext().getString(R.string.forwarded_number))
                }else{
                    showMessage(requireContext().getString(R.string.forward_number_error))
                }
            }
        }
        if (Build.VERSION.SDK_INT < 26) {
            forwardingProgressDialog {
                determineForwardingResult(it,MODE_MANUAL,number)
            }
        }else{
            binding.layoutLoadingBg.visibility = View.VISIBLE
        }
    }

    /**
     * After the permission and network checks it starts the disable call and, without waiting for
     * its result, clears the badges and checkboxes and saves the record as deactivated.
     */
    private fun deactivate(){
        requestPermissions(object: PermissionResultCallBack{
            override fun onPermissionGranted() {
                if (!isMobileNetworkAvailable) {
                    Toast.makeText(
                        requireContext(),
                        de.miverix.android.R.string.no_mobile_network_message, Toast.LENGTH_LONG
                    ).show()
                } else {
                    trackEvent("transfer_call_manual_deactivate", null)
                    resetConsole( false, false)
                    disableCallForwarding()

                    binding.layoutAutoForwarded.visibility = View.INVISIBLE
                    binding.layoutManualForwarded.visibility = View.INVISIBLE
                    binding.checkBoxNoAnswer.isChecked = false
                    binding.checkBoxOnBusy.isChecked = false
                    binding.checkBoxOnNotReachable.isChecked = false

                    forwardedInfo.number = null
                    forwardedInfo.mode = MODE_DEACTIVATE
                    forwardedInfo.isCheckedOnBusy = false
                    forwardedInfo.isCheckedOnNoAnswer = false
                    forwardedInfo.isCheckedOnNotReachable = false
                    // isForwarded stays true with a null number. onSecretaryNumbersLoaded then
                    // falls back to the first secretary number as the selection.
                    forwardedInfo.isForwarded = true
                    forwardedInfo.isOptout = false

                    // The save result is not checked.
                    saveForwardedInfo(account.userAccountId,forwardedInfo){ isSuccess ->}
                }
            }

            override fun onPermissionDisable() {
                showPermissionDeniedMessage(de.miverix.android.R.string.no_permission)
            }
        })
    }

    /**
     * With no numbers, both spinners are hidden and activation stays blocked. With exactly one,
     * the spinners are still hidden and that number is used directly. With two or more, both
     * spinners are shown.
     */
    override fun onSecretaryNumbersLoaded(secretaryNumbers: List<SecretaryPhoneNumber>) {
        if(secretaryNumbers.isNullOrEmpty()){
            binding.tvSpinnerAuto?.visibility = View.GONE
            binding.spinnerAuto?.visibility = View.GONE
            binding.tvSpinnerManual?.visibility = View.GONE
            binding.spinnerManual?.visibility = View.GONE
        }else {
            secretaryNumberIsEmpty = false
            if (secretaryNumbers.size > 1) {
                binding.tvSpinnerAuto?.visibility = View.VISIBLE
                binding.spinnerAuto?.visibility = View.VISIBLE
                binding.tvSpinnerManual?.visibility = View.VISIBLE
                binding.spinnerManual?.visibility = View.VISIBLE
            } else {
                binding.tvSpinnerAuto?.visibility = View.GONE
                binding.spinnerAuto?.visibility = View.GONE
                binding.tvSpinnerManual?.visibility = View.GONE
                binding.spinnerManual?.visibility = View.GONE
            }

            // Both adapters get the same list; each spinner keeps its own position.
            autoPhoneAdapter?.dataSource = secretaryNumbers
            autoPhoneAdapter?.notifyDataSetChanged()

            manualPhoneAdapter?.dataSource = secretaryNumbers
            manualPhoneAdapter?.notifyDataSetChanged()

            // The saved selection is restored only when a saved number exists. indexOfFirst gives
            // -1 when it is not in the list, and the spinner is then left alone. A selection
            // change fires onItemSelected, which refreshes the badge.
            forwardedInfo.number?.let{number ->
                val selectedIndex = secretaryNumbers.indexOfFirst { it.number == number }
                when(forwardedInfo.mode){
                    MODE_AUTO ->{
                        if (selectedIndex != -1) binding.spinnerAuto?.setSelection(selectedIndex)
                    }

                    MODE_MANUAL ->{
                        if (selectedIndex != -1) binding.spinnerManual?.setSelection(selectedIndex)
                        // Sets the checkboxes in manual mode; by now their listeners are attached,
                        // so each change re-runs the badge check.
                        binding.checkBoxNoAnswer?.isChecked = forwardedInfo.isCheckedOnNoAnswer
                        binding.checkBoxOnBusy?.isChecked = forwardedInfo.isCheckedOnBusy
                        binding.checkBoxOnNotReachable?.isChecked = forwardedInfo.isCheckedOnNotReachable
                    }

                    MODE_DEACTIVATE ->{
                        binding.checkBoxNoAnswer?.isChecked = false
                        binding.checkBoxOnBusy?.isChecked = false
                        binding.checkBoxOnNotReachable?.isChecked = false
                    }
                }
            }

            // A forwarded record with a saved number keeps that number. Otherwise, whether not
            // forwarded or forwarded with a null number (after deactivate), the first entry is
            // used; index 0 is present because this branch has a non-empty list.
            if(forwardedInfo.isForwarded){
                if(forwardedInfo.number.isNullOrEmpty()){
                    secretaryNumbers[0].number?.let{
                        selectedAutoForwardingNumber = it
                        selectedManualForwardingNumber = it
                    }
                }else{
                    // The !! holds because isNullOrEmpty was just checked on the same field.
                    selectedAutoForwardingNumber = forwardedInfo.number!!
                    selectedManualForwardingNumber = forwardedInfo.number!!
                }
            }else{
                secretaryNumbers[0].number?.let {
                    selectedAutoForwardingNumber = it
                    selectedManualForwardingNumber = it
                }
            }

            // Outside manual mode the no-answer subtitle is set again here.
            if(forwardedInfo.mode != MODE_MANUAL){
                //no answer text
                binding.subTextNoAnswer?.let{
                    val text = getString(R.string.callforwarding_on_no_answer_subtitle)
                    val s = String.format(text,ringCount)
                    it.text = s
                }
            }
        }
    }

    override fun setLoadingIndicator(isActive: Boolean) {
        // Returns early when the view has not been created or is already destroyed.
        if (view == null) {
            return
        }
        if (isActive) {
            binding.progressIndicator?.visibility = View.VISIBLE
            binding.progressIndicator?.animate()
        } else {
            binding.progressIndicator?.visibility = View.GONE
        }
    }

    /**
     * Nothing is shown when the fragment is not attached to an activity.
     */
    override fun showMessage(message: String) {
        activity?.toast(message)
    }

    fun onError() {
    }

    fun refresh() {
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The manual badge shows only when the saved state is manual forwarding to the selected number
     * with the same three conditions. For example, if busy and no-answer were saved, unticking
     * busy hides the badge and ticking it again brings it back.
     */
    private fun onCheckBoxCheckedChanged() {
        if(forwardedInfo.isForwarded && forwardedInfo.mode == MODE_MANUAL && forwardedInfo.number == selectedManualForwardingNumber
            && binding.checkBoxOnBusy.isChecked == forwardedInfo.isCheckedOnBusy
            && binding.checkBoxOnNotReachable.isChecked == forwardedInfo.isCheckedOnNotReachable
            && binding.checkBoxNoAnswer.isChecked == forwardedInfo.isCheckedOnNoAnswer
        ){
            binding.layoutManualForwarded.visibility = View.VISIBLE
        }else{
            binding.layoutManualForwarded.visibility = View.INVISIBLE
        }
    }

    /**
     * The default value passed is null, and ForwardedInfoPreferenceHandler turns the stored value
     * into the callback's argument.
     */
    private fun getForwardedInfo(userAccountId: Int, callback:(ForwardedInfo?) -> Unit){
        // the preference holds the info as JSON
        localPreference.getPreference(
            userAccountId, "pref_forwarded_info", null, ForwardedInfoPreferenceHandler(callback)
        )
    }

    /**
     * The record is serialized before the old key is deleted. The save runs in the delete callback
     * whether the delete succeeded or not, and the final result reaches the caller through
     * SaveForwardedInfoHandler.
     */
    private fun saveForwardedInfo(userAccountId: Int, forwardedInfo: ForwardedInfo, callback:(Boolean) -> Unit){
        val prefString = Gson().toJson(forwardedInfo)
        localPreference.deletePreferences("pref_forwarded_info"){ isSuccess ->
            localPreference.savePreference(
                userAccountId, "pref_forwarded_info", prefString, SaveForwardedInfoHandler(callback)
            )
        }
    }


    /**
     * On success it records number, mode and conditions: auto clears all three conditions, while
     * manual copies the checkboxes, e.g. busy ticked gives isCheckedOnBusy true. On failure the
     * record is reset with a null mode and isForwarded false. Badges change only in the save
     * callback.
     */
    private fun determineForwardingResult(isSuccess: Boolean, mode: String, number: String){
        if(isSuccess){
            forwardedInfo.number = number
            forwardedInfo.mode = mode

            if(mode == MODE_AUTO){
                forwardedInfo.isCheckedOnBusy = false
                forwardedInfo.isCheckedOnNoAnswer = false
                forwardedInfo.isCheckedOnNotReachable = false
            }else{
                forwardedInfo.isCheckedOnBusy = binding.checkBoxOnBusy?.isChecked ?:false
                forwardedInfo.isCheckedOnNoAnswer = binding.checkBoxNoAnswer?.isChecked?:false
                forwardedInfo.isCheckedOnNotReachable = binding.checkBoxOnNotReachable?.isChecked ?:false
            }

            forwardedInfo.isForwarded = true
            forwardedInfo.isOptout = false
            saveForwardedInfo(account.userAccountId,forwardedInfo){
                if(mode == MODE_AUTO){
                    binding.layoutAutoForwarded.visibility = View.VISIBLE
                    binding.layoutManualForwarded.visibility = View.INVISIBLE
                }else{
                    binding.layoutAutoForwarded.visibility = View.INVISIBLE
                    binding.layoutManualForwarded.visibility = View.VISIBLE
                }
            }
        }else{
            forwardedInfo.number = null
            forwardedInfo.mode = null
            forwardedInfo.isCheckedOnBusy = false
            forwardedInfo.isCheckedOnNoAnswer = false
            forwardedInfo.isCheckedOnNotReachable = false
            forwardedInfo.isForwarded = false
            forwardedInfo.isOptout = false
            saveForwardedInfo(account.userAccountId,forwardedInfo){
                binding.layoutManualForwarded.visibility = View.INVISIBLE
                binding.layoutAutoForwarded.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Used below API 26 to let the user report the result. The dialog cannot be dismissed by
     * tapping outside, so one of the two buttons must be chosen. Success also changes the skip
     * button's label to done.
     */
    private fun forwardingProgressDialog(function: (Boolean) -> Unit){
        MaterialAlertDialogBuilder(this@ForwardingAutomaticFragment.requireContext())
            .setTitle(getString(de.miverix.android.R.string.setup_forwarding_in_progress_title))
            .setMessage(getString(de.miverix.android.R.string.setup_forwarding_in_progress_detail))
            .setCancelable(false)
            .setPositiveButton(de.miverix.android.R.string.setup_forwarding_result_success) { _, _ ->
                binding.btnSkip?.text = getText(R.string.done)
                function(true)
            }
            .setNegativeButton(de.miverix.android.R.string.setup_forwarding_result_failed) { _, _ ->
                function(false)
            }.show()
    }

    /**
     * Turns a dp count into pixels for this display, truncated by toInt; for example, 2 at density
     * 2.0 gives 4.
     */
    private fun Context.toDp(dp:Int): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).toInt()
    }

    /**
     * At most one of these runs per request: granted, or a denial in any entry. An empty launcher
     * result calls neither.
     */
    private interface PermissionResultCallBack{
        fun onPermissionGranted()

        fun onPermissionDisable()
    }

    /**
     * The callback is stored so the launcher result can reach it later. All three permissions must
     * already be held to call back at once. Otherwise all three are requested again, even those
     * already granted. Below API 26, which has no READ_PHONE_NUMBERS, only the other two count.
     */
    private fun requestPermissions(callback:PermissionResultCallBack) {
        permissionCallback = callback
        // READ_PHONE_NUMBERS counts only on API 26 and up, matching the list that is requested
        // below.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CALL_PHONE
            ) == PackageManager.PERMISSION_GRANTED
            && (Build.VERSION.SDK_INT < 26 || ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_PHONE_NUMBERS
            ) == PackageManager.PERMISSION_GRANTED)) {
            // You can use the API that requires the permission.
            permissionCallback?.onPermissionGranted()
        } else {
            val requiredPermissions = listOfNotNull(
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_PHONE_NUMBERS.takeIf { Build.VERSION.SDK_INT >= 26 }
            ).toTypedArray()
        requestMultiplePermissions.launch(requiredPermissions)
        }
    }

    /**
     * The mode strings are saved inside the JSON record, so changing one makes earlier saved
     * records match no mode and fall into the deactivated layout.
     */
    companion object {
        const val MODE_AUTO = "mode_auto"
        const val MODE_MANUAL = "mode_manual"
        const val MODE_DEACTIVATE = "mode_deactivate"
        private const val ringCount = "3-5"

        /**
         * No arguments are set, so usedAsSetupWizard stays false for fragments created here.
         */
        fun newInstance() = ForwardingAutomaticFragment()
    }
}

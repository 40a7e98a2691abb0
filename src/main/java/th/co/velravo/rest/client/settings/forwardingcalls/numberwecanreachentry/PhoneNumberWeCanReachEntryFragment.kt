/*
 * Lets the user create, edit or delete one call-forwarding entry (a Reachability with a name, a
 * destination number and a public/private flag). It can also create a second, paired entry at the
 * same number, shown in a preview list. onViewCreated reads the arguments, wires listeners, fills
 * the views and builds adapters, then asks the presenter for existing reachabilities; presenter
 * callbacks fill the dropdown suggestions and report create, update and delete results, which
 * finish the activity. The fields reachability (non-null means edit mode) and selectedReachability
 * (a dropdown pick) steer saving, and hasChanged with ignoreEditingChanged decides when
 * notifyEditingChanged may enable the save button. With the switch on, a successful save triggers
 * one more create for the paired entry before the activity finishes.
 */
package th.co.velravo.rest.client.settings.forwardingcalls.numberwecanreachentry

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.i18n.phonenumbers.PhoneNumberUtil
import de.miverix.android.R
import de.miverix.android.common.ext.hideKeyboard
import de.miverix.android.common.ext.hideSoftKeyboard
import de.miverix.android.common.ext.toast
import de.miverix.android.databinding.NewFragmentPhoneNumberWeCanReachEntryBinding
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.settings.forwardingcalls.numberwecanreachentry.adapter.ReachabilityPreviewAdapter
import th.co.velravo.rest.client.settings.notification.adapter.ReachabilityListDropDownAdapter
import th.co.velravo.rest.client.settings.notification.reachability.ReachabilityUtils
import th.co.velravo.rest.client.settings.notification.reachability.adapter.PhoneNumberAdapter
import th.co.velravo.rest.client.utils.canShowFeature
import th.co.velravo.rest.model.callforwarding.CallForwardingNumber
import th.co.velravo.rest.model.callforwarding.Reachability
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PhoneNumberWeCanReachEntryFragment : BaseFragment(), PhoneNumberWeCanReachEntryContract.View {

    /**
     * Every call goes through a safe call, so while no presenter is assigned, loading, saving and
     * duplicate checks do nothing and duplicate checks count as false.
     */
    override var presenter: PhoneNumberWeCanReachEntryContract.Presenter? = null
    /**
     * Inflated once in onCreate, and every onCreateView returns this same root, so the views and
     * their state live as long as the fragment instance.
     */
    lateinit var binding: NewFragmentPhoneNumberWeCanReachEntryBinding
    /**
     * Non-null in edit mode; it turns on the options menu, seeds the preview list and receives the
     * new reachability on update.
     */
    private var callForwardingNumber: CallForwardingNumber? = null
    /**
     * Prefills name, number and visibility in create mode only, when no call-forwarding number was
     * passed.
     */
    private var suggestedReachability: Reachability? = null
    /**
     * Set when the user picks an item from either dropdown; onSaveClick takes its id and
     * isEqualsToEditingReachability compares its name with the typed one.
     */
    private var selectedReachability: Reachability? = null
    /**
     * True only around programmatic edits, so the listeners they fire record a change without
     * running notifyEditingChanged.
     */
    private var ignoreEditingChanged: Boolean = false
    /**
     * Flips name validation (keywords required versus forbidden), the suggested name and which
     * paired entry the preview shows.
     */
    private var usedForEmergencyNumber = false
    private var hasChanged = false
    /**
     * Set once a non-empty typed name differs from the generated suggested name.
     */
    private var userDidBeginEditingName: Boolean = false
    /**
     * Non-null means the fragment edits an existing entry: save updates instead of creating,
     * delete is shown and the dropdown adapters are not attached.
     */
    private var reachability: Reachability? = null
    private var reachabilityListDropDownAdapter: ReachabilityListDropDownAdapter? = null
    private var phoneNumberDropDownAdapter: PhoneNumberAdapter? = null
    private var previewAdapter: ReachabilityPreviewAdapter? = null
    private val phoneNumberUtil = PhoneNumberUtil.getInstance()
    /**
     * Kept so a pending feature check can be cancelled before a new one starts and when the view
     * is destroyed.
     */
    private var featureCheckJob: Job? = null

    /**
     * setHasChanged(false) only clears the flag; a true value runs notifyEditingChanged, which can
     * enable save, unless a programmatic edit is in progress.
     */
    private fun setHasChanged(changed: Boolean) {
        hasChanged = changed
        if (changed && !ignoreEditingChanged) {
            notifyEditingChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NewFragmentPhoneNumberWeCanReachEntryBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return this.binding.root
    }

    /**
     * Missing arguments leave the defaults, which puts the fragment in create mode with the
     * normal, non-emergency rules.
     */
    private fun initArguments() {
        usedForEmergencyNumber =
            arguments?.getBoolean("used_for_emergency_number_key", false)
                ?: false
        callForwardingNumber =
            arguments?.getParcelable("extra_call_forwarding_number")
        suggestedReachability =
            arguments?.getParcelable("extra_suggested_reachability")
        callForwardingNumber?.reachability?.let {
            reachability = it
        }
    }

    /**
     * ColorStateList takes the first state set that matches, so a checked button gets the checked
     * color and any other enabled button falls through to the unchecked color.
     */
    private fun initViews() {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_enabled)
        )

        val colors = intArrayOf(
            ContextCompat.getColor(requireContext(), R.color.calendar_check_box_checked),
            ContextCompat.getColor(requireContext(), R.color.calendar_check_box_unchecked)
        )
        val checkBoxesColorList = ColorStateList(states, colors)

        binding.radioButtonPrivate.isChecked = true
        binding.radioButtonPublic.isChecked = false
        binding.radioButtonPrivate.buttonTintList = checkBoxesColorList
        binding.radioButtonPublic.buttonTintList = checkBoxesColorList

        // The caption offers the other kind of entry than the one being edited, matching the
        // paired entry the preview creates.
        if (usedForEmergencyNumber) {
            binding.createAnotherCallForwardingTextview?.text =
                getString(R.string.emergency_use_as_call_forwarding_option_text)
        } else {
            binding.createAnotherCallForwardingTextview?.text =
                getString(R.string.call_forwarding_use_as_emergency_option_text)
        }

        // Only edit mode shows the options menu, which is where the delete item lives.
        callForwardingNumber?.let { callForwarding ->
            setHasOptionsMenu(true)
            callForwarding.reachability?.let { reachability: Reachability ->
                binding.reachabilityNameTextInput?.setText(reachability.name)

                if (reachability.makePublicOnRequest == true) {
                    binding.radioButtonPrivate.isChecked = false
                    binding.radioButtonPublic.isChecked = true
                } else {
                    binding.radioButtonPrivate.isChecked = true
                    binding.radioButtonPublic.isChecked = false
                }

                //region check phone number
                try {
                    // Numbers without a leading plus are read with the device's country as region;
                    // fixed-line and mobile numbers are shown with their country code, any other
                    // type leaves the field as it is and only clears the error.
                    val phoneNumberProto = phoneNumberUtil.parse(
                        reachability.destination,
                        Locale.getDefault().country
                    )
                    val phoneNumberType = phoneNumberUtil.getNumberType(phoneNumberProto)
                    if (phoneNumberType == PhoneNumberUtil.PhoneNumberType.FIXED_LINE) {
                        binding.phoneNumberInputText.setTextNumberWithCountryCode(reachability.destination ?: "")
                        binding.phoneNumberInputText.binding.textInputLayout.error = null
                    } else if (phoneNumberType == PhoneNumberUtil.PhoneNumberType.MOBILE) {
                        binding.phoneNumberInputText.setTextNumberWithCountryCode(reachability.destination ?: "")
                        binding.phoneNumberInputText.binding.textInputLayout.error = null
                    } else {
                        binding.phoneNumberInputText.binding.textInputLayout.error = null
                    }
                } catch (e: Exception) {
                   // A number that cannot be parsed is still shown, as plain digits without
                   // country handling.
                   binding.phoneNumberInputText.setTextNumber(reachability.destination ?: "")
                    binding.phoneNumberInputText.binding.textInputLayout.error = null
                }
                //endregion
            }

        } ?: run {
            //reset menu
            setHasOptionsMenu(false)
            // Create mode prefills straight from the suggested reachability without parsing its
            // number.
            suggestedReachability?.let { reachability ->
                binding.reachabilityNameTextInput?.setText(reachability.name)
                binding.phoneNumberInputText.setTextNumber(reachability.destination ?: "")

                if (reachability.makePublicOnRequest == true) {
                    binding.radioButtonPrivate.isChecked = false
                    binding.radioButtonPublic.isChecked = true
                } else {
                    binding.radioButtonPrivate.isChecked = true
                    binding.radioButtonPublic.isChecked = false
                }
            }
        }

        // This runs after the prefilling above, whose setText calls already fired the listeners
        // wired in initListeners, so it undoes any enabling they caused.
        binding.saveButton.isEnabled = false
        binding.cardReachabilityList?.visibility = View.GONE
        checkCanShowFeature()
    }

    /**
     * The context is taken before launching, and the view is checked again after canShowFeature
     * returns, because the view may be gone by then.
     */
    private fun checkCanShowFeature() {
        if (view == null) return
        val context = requireContext()
        featureCheckJob?.cancel()
        // The scope is not tied to the fragment's lifecycle, which is why the job is stored and
        // cancelled in onDestroyView.
        featureCheckJob = CoroutineScope(Dispatchers.Main).launch {
            val canShow =
                context.canShowFeature(account, false, "showCallForwarding")
            if (view == null) return@launch
            binding.layoutContentRestrictCallForwarding.visibility = if (!canShow) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

    }

    private fun initListeners() {

        // Both states rebuild the preview, and each toggle counts as an edit; programmatic
        // isChecked changes in the presenter callbacks fire this listener too.
        binding.toggleSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.cardReachabilityList?.visibility = View.VISIBLE
                toggleReachabilityCreatingPreviewContent()
            } else {
                binding.cardReachabilityList?.visibility = View.GONE
                toggleReachabilityCreatingPreviewContent()
            }
            setHasChanged(true)
        }

        binding.radioButtonPrivate.setOnClickListener {
            setHasChanged(true)
        }

        binding.radioButtonPublic.setOnClickListener {
            setHasChanged(true)
        }

        // When editing, the name dropdown is switched off while the field still shows the stored
        // name and switched on once it differs.
        binding.reachabilityNameTextInput?.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus && reachability != null) {
                val enteredName = binding.reachabilityNameTextInput.text ?: ""
                if (reachability?.name == enteredName.toString()) {
                    reachabilityListDropDownAdapter?.enable = false
                } else {
                    reachabilityListDropDownAdapter?.enable = true
                }
            }
        }

        binding.reachabilityNameTextInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // The preview is refreshed only while the switch is on. Every change, even one that
            // empties the field, marks the form changed and re-runs name validation.
            override fun afterTextChanged(s: Editable?) {
                if (binding.toggleSwitch?.isChecked == true) {
                    toggleReachabilityCreatingPreviewContent()
                }
                if (!s.isNullOrEmpty()) {
                    // getSuggestedName asks the presenter for duplicates on each keystroke, so the
                    // compared value follows the names loaded so far.
                    if (s.toString() != getSuggestedName(isEmergencyNumber = usedForEmergencyNumber)) {
                        userDidBeginEditingName = true
                    }
                }
                setHasChanged(true)
                validateReachabilityName()
            }
        })

        // The suppression flag covers every setHasChanged call inside
        // onSuggestionReachabilitySelected, including its last one, so picking an item only
        // records the change.
        binding.reachabilityNameTextInput?.setOnItemClickListener { parent, view, position, id ->
            ignoreEditingChanged = true
            selectedReachability = parent.getItemAtPosition(position) as Reachability?
            selectedReachability?.let { reachability ->
                onSuggestionReachabilitySelected(reachability)
            }
            ignoreEditingChanged = false
        }

        binding.phoneNumberInputText.onTextChange = {
            if (binding.toggleSwitch?.isChecked == true) {
                toggleReachabilityCreatingPreviewContent()
            }
            setHasChanged(true)
        }

        // Same handling as the name dropdown: a picked number fills both name and number from that
        // reachability.
        binding.phoneNumberInputText.binding?.autoNumber?.setOnItemClickListener { parent, view, position, id ->
            ignoreEditingChanged = true
            selectedReachability = parent.getItemAtPosition(position) as Reachability?
            selectedReachability?.let { reachability ->
                onSuggestionReachabilitySelected(reachability)
            }
            ignoreEditingChanged = false
        }

        binding.saveButton.setOnClickListener {
            this.view?.hideKeyboard()
            onSaveClick()
        }
        binding.cancelButton.setOnClickListener {
            this.view?.hideKeyboard()
            this.activity?.finish()
        }


        getSuggestedName(getString(R.string.mobile), false)
        getSuggestedName(getString(R.string.landline), false)
    }

    /**
     * An empty name fails in both modes. In emergency mode the name must contain emergency
     * keywords; otherwise it must not. Each failure sets its own error text, and a pass clears the
     * layout error.
     */
    private fun validateReachabilityName(): Boolean {
        binding.reachabilityNameTextInput.text.also { name ->
            if (name.isNullOrEmpty()) {
                binding.reachabilityNameTextInputLayout.error =
                    getString(R.string.callforwarding_number_name_empty_text)
                return false
            } else {
                if (usedForEmergencyNumber) {
                    if (!ReachabilityUtils.isContainsEmergencyKeywords(name.toString())) {
                        binding.reachabilityNameTextInputLayout.error =
                            getString(R.string.emergency_number_error_text)
                        return false
                    } else {
                        binding.reachabilityNameTextInputLayout.error = null
                    }

                } else {

                    if (ReachabilityUtils.isContainsEmergencyKeywords(name.toString())) {
                        binding.reachabilityNameTextInputLayout.error =
                            getString(R.string.callforwarding_number_name_error_text)
                        return false
                    } else {
                        binding.reachabilityNameTextInputLayout.error = null
                    }
                }

            }

        }
        return true
    }

    /**
     * In edit mode the preview starts with the stored reachability plus a copy named emergency
     * label + " - " + stored name at the same destination.
     */
    private fun initAdapter() {
        //region phone number preview list
        val layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.apply {
            setHasFixedSize(false)
            isNestedScrollingEnabled = false
            setLayoutManager(layoutManager)
            previewAdapter = ReachabilityPreviewAdapter().also {
                adapter = it
            }
        }
        callForwardingNumber?.let { callForwardingNumber ->

            val mainCallForwardingNumber = callForwardingNumber.reachability
            val emergencyCallForwarding = Reachability()
            emergencyCallForwarding.name =
                getString(R.string.emergency) + " - " + mainCallForwardingNumber?.name
            emergencyCallForwarding.destination = mainCallForwardingNumber?.destination
            previewAdapter?.datasource = listOf(mainCallForwardingNumber!!, emergencyCallForwarding)
        }
        //endregion


        if (reachabilityListDropDownAdapter == null) {
            reachabilityListDropDownAdapter = ReachabilityListDropDownAdapter(
                requireContext(),
                R.layout.reachability_dropdown_item,
                listOf()
            )
        }

        if (phoneNumberDropDownAdapter == null) {
            phoneNumberDropDownAdapter = PhoneNumberAdapter(
                requireContext(),
                R.layout.reachability_dropdown_item,
                listOf()
            )
        }
    }

    /**
     * initArguments must run first because the later steps read usedForEmergencyNumber and
     * callForwardingNumber. The final setHasChanged(false) makes the prefilled values count as
     * unchanged.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArguments()
        initListeners()
        initViews()
        initAdapter()
        presenter?.getReachabilityList(account, false)
        setHasChanged(false)
    }

    /**
     * Cancelling here keeps a late feature-check result from touching views that no longer exist.
     */
    override fun onDestroyView() {
        featureCheckJob?.cancel()
        featureCheckJob = null
        super.onDestroyView()
    }

    /**
     * Only reached in edit mode, since that is the only case that calls setHasOptionsMenu(true);
     * delete is shown when a stored reachability exists.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_add_edit_reachability, menu)
        val deleteItem:MenuItem? = menu.findItem(R.id.menu_item_delete)
        deleteItem?.isVisible = reachability!= null

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_item_delete -> {
                onDeleteClick()
                false
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * While loading, every input and both buttons are disabled; when loading ends all of them,
     * save included, are enabled again.
     */
    override fun setLoadingIndicator(active: Boolean) {
        if (view == null) {
            return
        }

        if (active) {
            binding.progressIndicator?.visibility = View.VISIBLE
            binding.progressIndicator?.animate()
        } else {
            binding.progressIndicator?.visibility = View.GONE
        }

        enableInputFields(!active)
    }

    private fun enableInputFields(isEnable: Boolean) {
        binding.saveButton.isEnabled = isEnable
        binding.cancelButton.isEnabled = isEnable
        binding.reachabilityNameTextInput.isEnabled = isEnable
        binding.toggleSwitch.isEnabled = isEnable
        binding.phoneNumberInputText.binding.autoNumber.isEnabled = isEnable
        binding.phoneNumberInputText.binding.ccp.isEnabled = isEnable
        binding.phoneNumberInputText.isEnabled = isEnable
        binding.radioButtonPrivate.isEnabled = isEnable
        binding.radioButtonPublic.isEnabled = isEnable
    }

    override fun showMessage(message: String?) {
        message?.let { activity?.toast(message) }
    }

    /**
     * With the switch on, a second entry is created at the same destination with the same
     * visibility and type, named after the last preview item, which is the paired entry.
     */
    override fun onCallForwardingCreated(callForwardingNumber: CallForwardingNumber) {
        if (binding.toggleSwitch?.isChecked == true) {
            val newReachability = Reachability()
            newReachability.apply {
                this.name = previewAdapter?.datasource?.last()?.name
                this.destination = callForwardingNumber.reachability?.destination
                this.makePublicOnRequest = callForwardingNumber.reachability?.makePublicOnRequest
                // A missing type becomes an empty string.
                this.type = callForwardingNumber.reachability?.type ?: ""
            }

            presenter?.createCallForwardingNumber(CallForwardingNumber().apply {
                this.reachability = newReachability
            })
            // Unchecking fires the switch listener (hide card, rebuild preview, mark changed), so
            // the callback for this second create takes the else branch and finishes.
            binding.toggleSwitch?.isChecked = false
        } else {
            // Returns the created entry's id to the calling activity under
            // "intent_extra_reachability".
            val resultIntent = Intent()
            resultIntent.putExtra(
                "intent_extra_reachability",
                callForwardingNumber.reachabilityId
            )
            activity?.setResult(Activity.RESULT_OK, resultIntent)
            activity?.finish()
        }
    }

    /**
     * Same flow as creation, but the paired entry copies the updated reachability's destination,
     * visibility and type.
     */
    override fun onCallForwardingUpdated(reachability: Reachability) {
        if (binding.toggleSwitch?.isChecked == true) {

            val newCallForwardingNumber = Reachability()
            val previewList = previewAdapter?.datasource
            newCallForwardingNumber.apply {
                this.name = previewList?.last()?.name
                this.destination = reachability.destination
                this.makePublicOnRequest = reachability.makePublicOnRequest
                this.type = reachability.type
            }
            presenter?.createCallForwardingNumber(CallForwardingNumber().apply {
                this.reachability = newCallForwardingNumber
            })
            binding.toggleSwitch?.isChecked = false
        } else {
            val resultIntent = Intent()
            // The returned id comes from the fragment's own call-forwarding number, not from the
            // updated reachability passed in.
            resultIntent.putExtra(
                "intent_extra_reachability",
                callForwardingNumber?.reachabilityId
            )
            activity?.setResult(Activity.RESULT_OK, resultIntent)
            activity?.finish()
        }
    }

    override fun onCallForwardingDeleted() {
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }


    override fun onNameDuplicated(result: List<Reachability>) {
        // The error goes on the text field itself, not on its layout as the other name errors do.
        binding.reachabilityNameTextInput.error =
            getString(R.string.call_forwarding_name_already_taken)
    }

    override fun onError(errorMessage: String?) {
        errorMessage?.let {
            activity.toast(it)
        }
    }

    /**
     * Stops at the first failing check: empty name, name rules, duplicate name, then number
     * validity; only a fully valid form reaches the presenter.
     */
    private fun onSaveClick() {
        activity?.hideSoftKeyboard()
        if (binding.reachabilityNameTextInput.text.isNullOrEmpty()) {
            binding.reachabilityNameTextInputLayout.error =
                getString(R.string.reachability_name_error_text)
            return
        }
        if (!validateReachabilityName()) {
            return
        }
        val reachabilityTemp = Reachability()
        val enteredName = (binding.reachabilityNameTextInput.text ?: "").toString().trim()
        // The duplicate check runs only when a suggestion was picked and the typed name no longer
        // equals its name; a name typed without picking is checked only while editing, in
        // notifyEditingChanged.
        selectedReachability?.let { reachability ->
            if (isEqualsToEditingReachability()) {
                reachabilityTemp.reachabilityId = reachability.reachabilityId
            } else {
                val isRepeatName = presenter?.hasDuplicatedReachabilityName(enteredName)
                if (isRepeatName == true) {
                    binding.reachabilityNameTextInputLayout.error =
                        getString(R.string.reachability_name_duplicated_error_text)
                    return
                }
            }
        }

        // Id precedence: the picked suggestion, else the edited entry, else null, which leaves a
        // new entry without an id.
        selectedReachability?.let { selectedReachability ->
            reachabilityTemp.reachabilityId = selectedReachability.reachabilityId
        } ?: kotlin.run {
            reachabilityTemp.reachabilityId = reachability?.reachabilityId
        }

        reachabilityTemp.apply {
            name = enteredName
        }
        binding.reachabilityNameTextInput.clearFocus()

        // Internal numbers are saved as typed via getNumber; all others must pass isNumberValid
        // and are saved with getFullNumber.
        if (binding.phoneNumberInputText.typeOfNumber == "internal") {

            if (binding.phoneNumberInputText.isInternalNumberValid) {
                reachabilityTemp.destination = binding.phoneNumberInputText.getNumber()
            } else {
                binding.phoneNumberInputText.binding.textInputLayout.error =
                    "Please provide a valid internal number."
                return
            }

        } else {

            if (binding.phoneNumberInputText.isNumberValid()) {
                reachabilityTemp.destination = binding.phoneNumberInputText.getFullNumber()
            } else {
                binding.phoneNumberInputText.binding?.textInputLayout?.error =
                    getString(R.string.reachability_number_error_text)
                return
            }

        }

        // Public is stored only when its radio button is checked; otherwise the entry is private.
        reachabilityTemp.makePublicOnRequest =
            binding.radioButtonPublic.isChecked


        // Inside apply the receiver's own reachability property is the one replaced, so the stored
        // CallForwardingNumber is sent with the new values while the fragment's field stays as
        // loaded.
        if (reachability != null) {
            callForwardingNumber?.apply {
                reachability = reachabilityTemp
                presenter?.updateCallForwardingNumber(this)
            }
        } else {
            // Only new entries get a type: "mobile" maps to "HANDY", every other kind, internal
            // and unknown included, to "TELEFON".
            val type = when (binding.phoneNumberInputText.typeOfNumber) {
                "internal" -> "TELEFON"
                "landline" -> "TELEFON"
                "mobile" -> "HANDY"
                else -> "TELEFON"
            }

            reachabilityTemp.apply {
                this.type = type
            }
            val callForwardingNumber = CallForwardingNumber().apply {
                this.reachability = reachabilityTemp
            }
            presenter?.createCallForwardingNumber(callForwardingNumber)
        }

    }

    /**
     * Does nothing in create mode, where no call-forwarding number exists.
     */
    private fun onDeleteClick() {
        view?.hideKeyboard()
        callForwardingNumber?.let { callForwardingNumber ->
            presenter?.deleteCallForwardingNumber(callForwardingNumber)
        }
    }

    /**
     * Builds a two-item preview from the current name and number: the main entry, then the paired
     * one. In emergency mode the pair is a mobile entry with a de-duplicated mobile name;
     * otherwise it is named emergency label + " - " + typed name, de-duplicated. Both items share
     * the same destination.
     */
    private fun toggleReachabilityCreatingPreviewContent() {
        val name = binding.reachabilityNameTextInput.text ?: ""
        // Internal numbers use the bare number, others the full number with country code, the same
        // choice onSaveClick makes.
        val number =
            if (binding.phoneNumberInputText.typeOfNumber == "internal") binding.phoneNumberInputText?.getNumber()
            else binding.phoneNumberInputText?.getFullNumber()

        //region add preview item
        if (usedForEmergencyNumber) {
            //toggle call forwarding free on -> add call forwarding number list -> mobile
            val mainCallForwardingNumber = Reachability()
            mainCallForwardingNumber.name = name.toString()
            mainCallForwardingNumber.destination = number

            val mobileCallForwardingNumber = Reachability()
            mobileCallForwardingNumber.name =
                getSuggestedName(getString(R.string.mobile), usedForEmergencyNumber)
            mobileCallForwardingNumber.destination = number

            val datasource = listOf(mainCallForwardingNumber, mobileCallForwardingNumber)
            previewAdapter?.datasource = datasource

        } else {
            //toggle call forwarding free on -> add call forwarding number list -> emergency
            val mainCallForwardingNumber = Reachability()
            mainCallForwardingNumber.name = name.toString()
            mainCallForwardingNumber.destination = number

            val emergencyCallForwardingNumber = Reachability()
            emergencyCallForwardingNumber.name =
                getSuggestedName(
                    getString(R.string.emergency) + " - " + name.toString(),
                    usedForEmergencyNumber
                )
            emergencyCallForwardingNumber.destination = number

            val datasource = listOf(mainCallForwardingNumber, emergencyCallForwardingNumber)
            previewAdapter?.datasource = datasource
        }
        //endregion
        previewAdapter?.notifyDataSetChanged()
    }

    override fun onReachabilityListLoaded(reachabilityList: List<Reachability>) {
        // Only create mode gets dropdown suggestions and a suggested default name; the name is
        // filled only if the field is still empty, under the suppression flag.
        if (reachability == null) {
            binding.reachabilityNameTextInput?.setAdapter(reachabilityListDropDownAdapter)
            binding.phoneNumberInputText.binding?.autoNumber?.setAdapter(phoneNumberDropDownAdapter)

            if (binding.reachabilityNameTextInput?.text.isNullOrEmpty()) {
                ignoreEditingChanged = true
                val suggestedName = getSuggestedName(isEmergencyNumber = usedForEmergencyNumber)
                binding.reachabilityNameTextInput?.setText(suggestedName)
                ignoreEditingChanged = false
            }
        }
        // Only entries of type "TELEFON" or "HANDY", compared ignoring case, are offered; outside
        // emergency mode, names with emergency keywords are also dropped.
        val reachListFilter = reachabilityList.filter {
            it.type.equals("TELEFON", true) || it.type.equals("HANDY", true)
        }

        val reachListFilter2 = if (!usedForEmergencyNumber) {
            reachListFilter.filterNot {
                ReachabilityUtils.isContainsEmergencyKeywords(
                    it.name ?: ""
                )
            }
        } else reachListFilter
        reachabilityListDropDownAdapter?.updateList(reachListFilter2)
        phoneNumberDropDownAdapter?.updateList(reachListFilter2)

        reachabilityListDropDownAdapter?.notifyDataSetChanged()
        phoneNumberDropDownAdapter?.notifyDataSetChanged()

        // Contact suggestions are requested only with READ_CONTACTS granted; otherwise the
        // dropdowns keep just the loaded reachabilities.
        val readContactGranted = PermissionChecker.checkSelfPermission(
            requireContext(),
            Manifest.permission.READ_CONTACTS
        )
        if (readContactGranted == PermissionChecker.PERMISSION_GRANTED) {
            val contentResolver = requireContext().contentResolver
            presenter?.createPhoneNumberSuggestionList(contentResolver)
        }
    }

    /**
     * Applies the same type and emergency-keyword filters as onReachabilityListLoaded and passes
     * the result to both dropdown adapters.
     */
    override fun onPhoneNumberSuggestionListLoaded(reachabilityList: List<Reachability>) {

        val reachListFilter = reachabilityList.filter {
            it.type.equals("TELEFON", true) || it.type.equals("HANDY", true)
        }
        val finalList = if (!usedForEmergencyNumber) {
            reachListFilter.filterNot {
                ReachabilityUtils.isContainsEmergencyKeywords(
                    it.name ?: ""
                )
            }
        } else {
            reachListFilter
        }
        reachabilityListDropDownAdapter?.updateList(finalList)
        reachabilityListDropDownAdapter?.notifyDataSetChanged()
        phoneNumberDropDownAdapter?.updateList(finalList)
        phoneNumberDropDownAdapter?.notifyDataSetChanged()
    }

    override fun onCallForwardingLoaded(callForwardingNumberList: List<CallForwardingNumber>) {
        // The switch starts on only when no call-forwarding number exists yet; setting it fires
        // the switch listener like a user toggle.
        binding.toggleSwitch.isChecked = callForwardingNumberList.isEmpty()
    }

    companion object {
        /**
         * Creates the fragment with no arguments; unless arguments are set on it afterwards, it
         * opens in create mode with defaults.
         */
        fun newInstance(): PhoneNumberWeCanReachEntryFragment {
            return PhoneNumberWeCanReachEntryFragment()
        }
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap; the positive button, labelled
     * cancel, only closes it, while the negative one, labelled ok, finishes the activity.
     */
    fun confirmationExitDialog() {
        val builder = MaterialAlertDialogBuilder(this.requireContext())
        builder.setMessage(getString(R.string.confirmation_unsaved_changes_text))
        builder.setCancelable(false)
        builder.setPositiveButton(R.string.cancel) { dialog, _ -> }
        builder.setNegativeButton(R.string.ok) { dialog, _ ->
            this.activity?.finish()
        }
        builder.show()
    }

    /**
     * True while nothing has been marked changed since the last setHasChanged(false).
     */
    fun canAbortEditing(): Boolean {
        return !hasChanged
    }

    /**
     * Does nothing while the typed name still matches the picked suggestion. Otherwise it shows
     * and enables the buttons, first flagging a duplicate unless the name is empty or equals the
     * stored name.
     */
    private fun notifyEditingChanged() {
        if (!isEqualsToEditingReachability()) {
            if (binding.reachabilityNameTextInput.text.isNullOrEmpty()) {
                setButtonsVisibility(true)
                return
            }

            // The name is trimmed before the duplicate check, as onSaveClick does.
            val enteredName = binding.reachabilityNameTextInput.text!!.toString().trim()
            val isRepeatName =
                enteredName != callForwardingNumber?.reachability?.name && presenter?.hasDuplicatedReachabilityName(
                    enteredName
                ) == true
            if (isRepeatName) {
                binding.reachabilityNameTextInputLayout.error =
                    getString(R.string.reachability_name_duplicated_error_text)
            }
            setButtonsVisibility(true)
        }
    }

    /**
     * Copies the picked entry's name, number and visibility into the form and closes the dropdown
     * and focus so no list stays open.
     */
    private fun onSuggestionReachabilitySelected(reachability: Reachability) {
        this.view?.hideKeyboard()
        binding.reachabilityNameTextInput?.setText(reachability.name)
        binding.reachabilityNameTextInput.dismissDropDown()
        reachability.destination?.let { number ->
            setPhoneNumber(number)
        }
        binding.phoneNumberInputText.binding.autoNumber.clearFocus()
        binding.reachabilityNameTextInput.clearFocus()

        if (reachability.makePublicOnRequest == true) {
            binding.radioButtonPublic.isChecked = true
        } else {
            binding.radioButtonPrivate.isChecked = true
        }
        setHasChanged(true)
    }

    /**
     * A valid international number is shown with its country code; anything else loses one leading
     * plus and is shown as a plain number, e.g. "+12" becomes "12".
     */
    private fun setPhoneNumber(number: String) {
        if (ReachabilityUtils.isValidInternationalNumber(requireContext(), number)) {
            binding.phoneNumberInputText.setTextNumberWithCountryCode(number)
        } else {
            binding.phoneNumberInputText.setTextNumber(number.removePrefix("+"))
        }
    }

    /**
     * True when a suggestion was picked and its name is null or exactly equals the untrimmed typed
     * text; in that case it also clears the name error. With no pick it returns false.
     */
    private fun isEqualsToEditingReachability(): Boolean {
        if (selectedReachability != null) {
            val enteredName = (binding.reachabilityNameTextInput.text ?: "").toString()
            val selectedReachabilityName = selectedReachability!!.name

            if (selectedReachabilityName != null && selectedReachabilityName != enteredName) {
                return false
            }
            binding.reachabilityNameTextInputLayout?.error = null
            return true
        }
        return false
    }

    /**
     * Starts from the given name, else the emergency or normal default. If that name is taken it
     * tries suffixes upward: with "Mobile" and "Mobile (1)" taken, the result is "Mobile (2)".
     */
    private fun getSuggestedName(
        name: String? = null,
        isEmergencyNumber: Boolean,
    ): String {
        var suggestName = if (isEmergencyNumber) {
            getString(R.string.emergency_number_suggested_name)
        } else {
            getString(R.string.call_forwarding_number_suggested_name)
        }
        suggestName = name ?: suggestName

        if (presenter?.hasDuplicatedReachabilityName(suggestName) == true) {
            val baseName = suggestName
            var index = 0
            do {
                ++index
                suggestName = "$baseName ($index)"
            } while (presenter?.hasDuplicatedReachabilityName(suggestName) == true)
        }
        return suggestName
    }

    /**
     * Showing also enables save; hiding leaves the save button's enabled state as it was.
     */
    private fun setButtonsVisibility(visible: Boolean) {
        if (visible) {
            binding.buttonsLayout.visibility = View.VISIBLE
            binding.saveButton.isEnabled = true
        } else binding.buttonsLayout.visibility = View.GONE
    }
}

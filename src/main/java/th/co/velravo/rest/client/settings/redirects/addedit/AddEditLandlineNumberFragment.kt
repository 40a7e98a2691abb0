/*
 * Lets the user add a new landline number, or edit one passed in the fragment arguments, while the
 * contract presenter does the create and update calls. onViewCreated fills the fields first and
 * attaches listeners only afterwards, so prefilled values do not count as edits. Each later edit
 * of the name or number sets hasChanged, and its setter enables Save. The number field's error
 * state also serves as the validity flag that Save checks. On success the presenter calls back,
 * and the result is returned to the hosting activity as an extra under the same key used for the
 * argument, then the activity finishes.
 */
package th.co.velravo.rest.client.settings.redirects.addedit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.i18n.phonenumbers.PhoneNumberUtil

import de.miverix.android.R
import de.miverix.android.common.ext.hideKeyboard
import de.miverix.android.common.ext.toast
import de.miverix.android.databinding.FragmentAddEditLandlineNumberBinding

import java.util.Locale

import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.contact.utils.ContactUtils
import th.co.velravo.rest.client.settings.forwardingcalls.numberwecanreachentry.adapter.AutoCompleteTextViewAdapter
import th.co.velravo.rest.client.settings.notification.reachability.ReachabilityUtils
import th.co.velravo.rest.model.callforwarding.PhoneContact
import th.co.velravo.rest.model.phoneservice.LandlineNumber

class AddEditLandlineNumberFragment : BaseFragment(), AddEditLandlineNumberContract.View {

    override var presenter: AddEditLandlineNumberContract.Presenter? = null
    /**
     * Null in add mode. In edit mode it holds the argument instance, which save changes in place
     * before sending it as an update.
     */
    private var landlineNumber: LandlineNumber? = null
    lateinit var binding: FragmentAddEditLandlineNumberBinding

    /**
     * Records that the user edited something, and cancel asks for confirmation while it is true.
     * Only true assignments reach notifyEditingChanged, and only when ignoreEditingChanged is off.
     */
    private var hasChanged: Boolean = false
        set(value) {
            field = value
            if (value && !ignoreEditingChanged) {
                notifyEditingChanged()
            }
        }
    /**
     * Set only around the contact-suggestion handling, so text filled in from a picked contact
     * does not enable Save through the hasChanged setter.
     */
    private var ignoreEditingChanged = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated once here rather than in onCreateView, and onCreateView just
        // returns its root.
        binding = FragmentAddEditLandlineNumberBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the arguments decide edit mode, and initViews prefills before
        // initListener attaches the watchers, so loading an existing number leaves Save disabled.
        initArguments()
        initViews()
        initAdapter()
        initListener()
        // Contacts for name suggestions are requested only when contact permission is already
        // granted; otherwise the name field gets no adapter.
        context?.let {
            if (ContactUtils.hasContactPermission(it)) {
                presenter?.fetchContacts(it)
            }
        }
    }

    private fun initArguments() {
        arguments?.let {
            // This is the same key the result is returned under in onLandlineNumberCreated and
            // onLandlineNumberUpdated.
            landlineNumber = it.getParcelable("intent_extra_landline_number")
        }
    }

    private fun initViews() {
        binding.landlineNameTextLayout.isEndIconVisible = false
        landlineNumber?.let {
            binding.landlineNameTextInput.setText(it.description)
            setPhoneNumber(it.clip ?: "")
        }
        // Save starts disabled in both modes and is enabled only by notifyEditingChanged.
        binding.saveButton.isEnabled = false
    }

    private fun initListener() {
        binding.cancelButton?.setOnClickListener {
            view?.hideKeyboard()
            // With no edits the activity finishes directly; otherwise the user must confirm
            // discarding the changes.
            if (!canAbortEditing()) {
                confirmationExitDialog()
            } else {
                activity?.finish()
            }
        }
        binding.saveButton?.setOnClickListener {
            view?.hideKeyboard()
            onSaveButtonClicked()
        }

        binding.landlineNameTextInput?.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // this method intentionally left blank
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // this method intentionally left blank
                }

                override fun afterTextChanged(s: Editable?) {
                    // An emptied name shows an error but does not clear hasChanged, so Save stays
                    // enabled and onSaveButtonClicked rejects the empty name instead.
                    if (s.isNullOrEmpty()) {
                        binding.landlineNameTextLayout.error = getString(R.string.landline_number_name_error_text)
                    } else {
                        binding.landlineNameTextLayout.error = null
                        hasChanged = true
                    }
                }
            })
            // Picking a suggested contact fills both the name and the number from that contact.
            setOnItemClickListener { parent, theView, position, _ ->
                ignoreEditingChanged = true
                // The item may be null, in which case nothing is filled.
                val item = parent.getItemAtPosition(position) as PhoneContact?
                item?.run {
                    theView?.hideKeyboard()
                    binding.landlineNameTextInput.setText(item.contactName)
                    binding.landlineNameTextInput.clearFocus()
                    binding.autoCompletePhoneNumber.setTextNumber(item.contactNumber)
                }
                ignoreEditingChanged = false
            }
        }

        // Number edits set the field error and record a change, so changing only the number
        // enables Save.
        binding.autoCompletePhoneNumber.onTextChange = {
            hasChanged = true
            if (it.isNullOrEmpty()) {
                // An empty number clears the error here; the empty check in onSaveButtonClicked
                // still blocks saving.
                binding.autoCompletePhoneNumber.binding.textInputLayout.error = null
            } else if (binding.autoCompletePhoneNumber.isNumberValid()) {
                val fullNumber = binding.autoCompletePhoneNumber.getFullNumber()
                try {
                    val phoneNumberUtil = PhoneNumberUtil.getInstance()
                    // The device locale's country is the default region, so a number without a
                    // country code is read as local to that region.
                    val number = phoneNumberUtil.parse(
                        fullNumber,
                        Locale.getDefault().country,
                    )
                    val type = phoneNumberUtil.getNumberType(number)
                    // Only FIXED_LINE passes. Types such as MOBILE or FIXED_LINE_OR_MOBILE, and
                    // numbers that fail to parse, leave the landline error set, which blocks Save.
                    if (type == PhoneNumberUtil.PhoneNumberType.FIXED_LINE) {
                        binding.autoCompletePhoneNumber.binding.textInputLayout.error = null
                    } else {
                        binding.autoCompletePhoneNumber.binding.textInputLayout.error = getString(R.string.landline_number_error_text)
                    }
                } catch (e: Exception) {
                    binding.autoCompletePhoneNumber.binding.textInputLayout.error = getString(R.string.landline_number_error_text)
                }
            } else {
                binding.autoCompletePhoneNumber.binding.textInputLayout.error = getString(R.string.landline_number_error_text)
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun setLoadingIndicator(active: Boolean) {
        // There is nothing to show or hide when the fragment has no view.
        if (view == null) {
            return
        }
        if (active) {
            binding.progressIndicator?.isVisible = true
            binding.progressIndicator.animate()
        } else {
            binding.progressIndicator?.isVisible = false
        }
    }

    override fun showMessage(message: String?) {
        // A null message, such as an error callback without text, shows no toast.
        message?.let {
            activity?.toast(it)
        }
    }

    private fun initAdapter() {
    }

    override fun onLocalContactsLoaded(contacts: List<PhoneContact>) {
        // Replaces any previous adapter, so the name suggestions come from the latest loaded
        // contacts.
        AutoCompleteTextViewAdapter(
            requireContext(),
            R.layout.callforwarding_suggestion_list_item,
            contacts.toTypedArray(),
        ).also {
            binding.landlineNameTextInput.setAdapter(it)
        }
    }

    override fun onLandlineNumberCreated(landlineNumber: LandlineNumber) {
        val data = Intent().apply {
            putExtra("intent_extra_landline_number", landlineNumber)
        }
        activity?.setResult(Activity.RESULT_OK, data)
        activity?.finish()
    }

    override fun onLandlineNumberUpdated(landlineNumber: LandlineNumber) {
        val data = Intent().apply {
            putExtra("intent_extra_landline_number", landlineNumber)
        }
        activity?.setResult(Activity.RESULT_OK, data)
        activity?.finish()
    }

    private fun onSaveButtonClicked() {
        val descText = binding.landlineNameTextInput.text
        // Each guard returns silently: the button stays enabled and no message is shown.
        if (descText.isNullOrEmpty()) {
            return
        }

        val numberText = binding.autoCompletePhoneNumber.binding.autoNumber.text
        if (numberText.isNullOrEmpty()) {
            return
        }

        val fullNumber = binding.autoCompletePhoneNumber.getFullNumber()
        if (fullNumber.isNullOrEmpty()) {
            return
        }

        // The error left by the number listener is the validity check. Any error, for example from
        // a non-landline number, means nothing is sent.
        if (binding.autoCompletePhoneNumber.binding.textInputLayout.error == null) {
            val landlineNumber = landlineNumber
            if (landlineNumber != null) {
                // Edit mode changes the argument object itself and then sends it as an update.
                landlineNumber.description = descText.toString()
                landlineNumber.clip = fullNumber
                landlineNumber.phoneServiceId = account.phoneServiceId
                presenter?.updateNotification(account, landlineNumber)
            } else {
                val landlineNumber = LandlineNumber()
                landlineNumber.clip = fullNumber
                landlineNumber.phoneServiceId = account.phoneServiceId
                landlineNumber.description = descText.toString()
                presenter?.createNotification(account, landlineNumber)
            }
        }
    }

    fun confirmationExitDialog() {
        // The dialog cannot be cancelled, so the user must choose. The cancel-labelled positive
        // button only closes it, and the ok-labelled negative button finishes the activity and
        // drops the edits.
        MaterialAlertDialogBuilder(requireContext()).setMessage(
            getString(
                R.string.confirmation_unsaved_changes_text,
            ),
        ).setCancelable(false).setPositiveButton(
            R.string.cancel,
            null,
        ).setNegativeButton(
            R.string.ok,
        ) { _, _ ->
            activity?.finish()
        }.show()
    }

    fun canAbortEditing(): Boolean {
        // True until any edit sets hasChanged, and nothing in this class resets it.
        return !hasChanged
    }

    // International numbers keep their country code; others are set without a leading "+"
    private fun setPhoneNumber(number: String) {
        val context = requireContext()
        if (ReachabilityUtils.isValidInternationalNumber(context, number)) {
            binding.autoCompletePhoneNumber.setTextNumberWithCountryCode(number)
        } else {
            binding.autoCompletePhoneNumber.setTextNumber(number.removePrefix("+"))
        }
    }

    companion object {
        /**
         * Creates the fragment without arguments, which opens it in add mode unless arguments are
         * set before it is shown.
         */
        fun newInstance(): AddEditLandlineNumberFragment = AddEditLandlineNumberFragment()
    }

    private fun notifyEditingChanged() {
        // This only ever enables the button; nothing in this class disables Save again after the
        // first edit.
        binding.saveButton.isEnabled = true
    }

}

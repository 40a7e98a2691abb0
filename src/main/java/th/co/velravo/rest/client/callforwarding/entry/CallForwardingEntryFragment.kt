/*
 * Shows a form for adding a call forwarding number (entry types 10 and 11) or for editing and
 * unassigning an existing one (entry type 20). Work goes to CallForwardingEntryPresenter, which
 * reports back through the View callbacks. initInstance reads the arguments during onCreateView,
 * and onViewCreated then builds the presenter, prefills the fields and attaches listeners. Typing
 * goes through afterTextChanged, which updates the save item and asks the presenter for
 * suggestions and name checks. Save and delete show the shared progress dialog, which each result
 * or error callback dismisses before the activity finishes with RESULT_OK.
 */
package th.co.velravo.rest.client.callforwarding.entry

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.miverix.android.R
import de.miverix.android.common.ext.hideSoftKeyboard
import de.miverix.android.common.ext.toast
import de.miverix.android.common.ui.dialogs.ProgressDialog
import de.miverix.android.databinding.FragmentCallforwardingEntryBinding
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.callforwarding.adapter.SuggestionAdapter
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.model.callforwarding.CallForwardingNumber
import th.co.velravo.rest.model.callforwarding.PhoneContact
import th.co.velravo.rest.model.callforwarding.Reachability
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Screen for creating, updating and deleting a call forwarding number.
 */
class CallForwardingEntryFragment : BaseFragment(),
    CallForwardingEntryContract.View,
    TextWatcher,
    SuggestionAdapter.OnItemClickListener {

    /**
     * Inflated in onCreate from the fragment's own inflater, not the container; onCreateView only
     * returns its root.
     */
    private lateinit var binding: FragmentCallforwardingEntryBinding

    override lateinit var presenter: CallForwardingEntryContract.Presenter

    private var saveMenu: MenuItem? = null

    private var deleteMenu: MenuItem? = null

    /**
     * Starts as the argument list and is replaced by onNameDuplicated; every duplicate-name check
     * and create request uses the current value.
     */
    private lateinit var reachabilities: List<Reachability>

    /**
     * Changed only by selectPublic and selectPrivate; stays false when an edited entry has no
     * makePublicOnRequest value.
     */
    private var isPublic: Boolean = false

    /**
     * True only for entry type 10, so only that type asks the presenter to build the contact
     * suggestion list.
     */
    private var shouldPrepareSuggestion: Boolean = false

    /**
     * Decides whether onViewCreated creates the suggestion adapter.
     */
    private var shouldShowSuggestion: Boolean = true

    private var callForwardings: MutableList<CallForwardingNumber> = mutableListOf()

    /**
     * Null until initInstance runs; getInt gives 0 when the key is absent, and 0 matches no
     * branch, so neither menu item shows.
     */
    private var entryType: Int? = null

    /**
     * The adapter holds this same list, so onSuggestionLoaded refills it in place and only calls
     * notifyDataSetChanged.
     */
    private lateinit var suggestionNumbers: MutableList<PhoneContact>

    private var adapter: SuggestionAdapter? = null

    /**
     * True only while onItemClicked fills both fields, so the programmatic text changes skip
     * suggestion and duplicate lookups.
     */
    private var ignoreTextChange = false

    private var originalNumberFromSuggestion: String? = null

    /**
     * For type 20 this is the entry being edited; for types 10 and 11 onSaveClick replaces it with
     * a newly built entry.
     */
    private var callForwarding: CallForwardingNumber? = null

    private var selectedContact: PhoneContact? = null

    private var progressDialog: ProgressDialog? = null

    /**
     * Baseline used by checkCallForwardingChange to decide whether anything was edited.
     */
    private var originalCallForwarding: CallForwardingNumber? = null

    /**
     * Gives the lists empty values so they can be read before initInstance replaces them from the
     * arguments.
     */
    init {
        suggestionNumbers = mutableListOf()
        reachabilities = mutableListOf()
        callForwardings = mutableListOf()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentCallforwardingEntryBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must run before onViewCreated, because the presenter setup and initView depend on
        // entryType and the lists read here.
        initInstance()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val account: UserAccount = account
        val repository = Injection.provideCallForwardingRepository(requireActivity())
        presenter = CallForwardingEntryPresenter(account, repository, this)

        // The contact list is handed to the presenter, and the result arrives later in
        // onSuggestionLoaded.
        if (shouldPrepareSuggestion) {
            presenter.prepareSuggestionList(requireActivity().contentResolver, callForwardings)
        }

        setHasOptionsMenu(true)
        // One dialog serves both save and delete; each presenter callback that ends a request
        // dismisses it.
        progressDialog = ProgressDialog(fragmentManager)
        // Types 20 and 11 prefill the fields; type 10 starts empty.
        when (entryType) {
            20 -> {
                initView()
            }
            11 -> {
                initView()
            }
        }

        // Listeners are attached after initView, so the prefilled text does not trigger
        // afterTextChanged.
        initListener()
        if (shouldShowSuggestion) {
            initSuggestionList()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_call_forwarding_number_entry_save, menu)
        saveMenu = menu.findItem(R.id.menu_save)
        deleteMenu = menu.findItem(R.id.menu_delete)

        saveMenu?.isVisible = false
        deleteMenu?.isVisible = false

        // Any other entry type leaves both items hidden.
        when (entryType) {
            10,
            11
            -> saveMenu?.isVisible = true
            20 -> deleteMenu?.isVisible = true
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Matched by reference to the items stored in onCreateOptionsMenu.
        if (item == saveMenu) {
            onSaveClick()
        } else if (item == deleteMenu) {
            onDeleteClick()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Progress is shown by progressDialog instead.
     */
    override fun showLoadingIndicator(active: Boolean) {
        // Do nothing
    }

    override fun onSuggestionLoaded(suggestionList: MutableList<PhoneContact>?) {
        // Results that arrive while the fragment is not visible are dropped.
        if (!isVisible) {
            return
        }
        val duplicateList: MutableList<PhoneContact> = mutableListOf()
        if (suggestionList != null) {
            if (suggestionList.isNotEmpty()) {

                val name = binding.etName.text.toString().trim()
                val number = binding.etInternationalNumber.fullNumber().replace(" ", "")

                // Only a contact whose number and trimmed name both equal the current input is
                // removed. For example, with input "Ann" and "+4912", the contact ("Ann", "+4912")
                // is dropped but ("Ann", "+49123") stays. Contacts that fail the contains test are
                // skipped, not removed.
                suggestionList.forEach {
                    if (!it.contactNumber.contains(number)) {
                        return@forEach
                    }
                    if (it.contactNumber == number && it.contactName == name) {
                        duplicateList.add(it)
                    }
                }
                suggestionList.removeAll(duplicateList)

                suggestionNumbers.clear()
                suggestionNumbers.addAll(suggestionList)
                adapter?.notifyDataSetChanged()

                // If every suggestion was filtered out, the panel keeps its current visibility. A
                // null list changes nothing, and an empty list hides the panel.
                if (suggestionNumbers.isNotEmpty()) {
                    binding.llSuggestion.setVisibility(View.VISIBLE)
                }
            } else {
                binding.llSuggestion.setVisibility(View.GONE)
            }
        }
    }

    override fun onNameDuplicated(result: List<Reachability>) {
        progressDialog?.dismiss()

        // Keeps the list from the server so later name checks use it.
        reachabilities = result
        binding.etName.error = getString(R.string.call_forwarding_name_already_taken)
    }

    override fun onCallForwardingCreated(result: CallForwardingNumber) {
        progressDialog?.dismiss()

        // Returns the new ids and order to the calling activity through the result intent.
        val destIntent = Intent()
        destIntent.putExtra("forwardingId", result.forwardingId)
        destIntent.putExtra("reachabilityId", result.reachability?.reachabilityId)
        destIntent.putExtra("order", result.order)

        activity?.let {
            it.setResult(Activity.RESULT_OK, destIntent)
            it.finish()
        }
    }

    override fun onCallForwardingUpdated() {
        progressDialog?.dismiss()

        activity?.let {
            it.setResult(Activity.RESULT_OK)
            it.finish()
        }
    }

    override fun onCallForwardingUnassigned() {
        progressDialog?.dismiss()

        activity?.let {
            it.setResult(Activity.RESULT_OK)
            it.finish()
        }
    }

    override fun onNameDuplicateWithReachabilities(isDuplicate: Boolean) {
        if (isDuplicate) {
            // For type 20, a duplicate leaves the existing error as it is.
            if (entryType != 20) {
                binding.etName.error = getString(R.string.call_forwarding_name_already_taken)
            }
        } else if (!isDuplicate) {
            binding.etName.error = null
        }
    }

    override fun onError(errorMessage: String?) {
        progressDialog?.dismiss()

        errorMessage?.let {
            activity.toast(it)
        }
    }

    override fun showAlertExistingCallForwardingDialog() {
        progressDialog!!.dismiss()
        val builder = AlertDialog.Builder(requireActivity(), R.style.AlertDialogTheme)
        builder.setTitle(R.string.callforwarding_entry_alert_forwarding_exsited)

        builder.setNegativeButton(
            getString(R.string.ok),
            DialogInterface.OnClickListener { dialog, id ->
                if (id == DialogInterface.BUTTON_NEGATIVE) {
                    // Tapping OK clears the reachability name on the held entry.
                    callForwarding?.reachability?.name = null
                }
            })
        builder.show()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // A valid number typed with a leading zero loses that zero. For example, "0171…" becomes
        // "171…". setText runs this method again, so "00…" is stripped twice. The cursor is moved
        // to the end because setText resets the selection.
        if (binding.etInternationalNumber.isNumberValid() &&
            binding.etInternationalNumber.binding.etDestinationNumber.text.startsWith("0")
        ) {
            binding.etInternationalNumber.binding.etDestinationNumber
                .setText(binding.etInternationalNumber.binding.etDestinationNumber.text
                    .removePrefix("0"))
            binding.etInternationalNumber.binding.etDestinationNumber
                .setSelection(binding.etInternationalNumber.binding.etDestinationNumber.length())
        }
        // Runs before the ignoreTextChange check, so the save item also reacts to text set by
        // onItemClicked.
        checkCallForwardingChange()
        if (ignoreTextChange) {
            return
        }

        val num = binding.etInternationalNumber.fullNumber()
        val name = binding.etName.text.toString().trim()

        if (num.isEmpty() && name.isEmpty()) {
            binding.llSuggestion.setVisibility(View.GONE)
        } else {
            // Only type 10 loads suggestions, with spaces removed from the number. Type 11 hides
            // the panel, and type 20 leaves it unchanged.
            when (entryType) {
                10 -> {
                    presenter.loadSuggestionByNumberWithContact(num.replace(" ", ""), name)
                }
                11 -> {
                    binding.llSuggestion.setVisibility(View.GONE)
                }
            }
        }

        // The save item shows whenever the name is not blank, except in type 20, where
        // checkCallForwardingChange has already set it.
        if (name.isNotEmpty()) {
            if (entryType != 20) {
                saveMenu?.isVisible = true
            }

            // Check reachability name duplicate.
            presenter.checkNameDuplicateWithReachabilities(
                name,
                reachabilities.toMutableList()
            )
        } else {
            saveMenu?.isVisible = false
        }

        if (num.isNotEmpty()) {
            binding.etInternationalNumber.setValidityImageVisibility(View.VISIBLE)
        } else {
            binding.etInternationalNumber.setValidityImageVisibility(View.GONE)
        }
    }

    override fun onItemClicked(contact: PhoneContact) {
        // Both setText calls below run afterTextChanged synchronously, so the flag covers them,
        // and it is reset once they finish.
        ignoreTextChange = true

        selectedContact = contact
        binding.llSuggestion.setVisibility(View.GONE)

        originalNumberFromSuggestion = contact.contactNumber
        setNumberText(contact.contactNumber)

        binding.etName.setText(contact.contactName)

        ignoreTextChange = false
    }

    private fun initInstance() {
        // When arguments are present, both list keys are required because of the non-null
        // assertions. Without arguments, all defaults stay.
        arguments?.let {
            reachabilities =
                it.getParcelableArrayList("reachability_list")!!
            callForwardings =
                it.getParcelableArrayList("call_forwarding_list")!!
            callForwarding =
                it.getParcelable("call_forwarding")
            selectedContact = it.getParcelable("phone_contact")
            entryType = it.getInt("entry_type")
            callForwarding?.let {
                originalCallForwarding = it
            }
        }

        shouldPrepareSuggestion = entryType == 10
    }

    private fun initView() {
        saveMenu?.isVisible = false

        when (entryType) {
            20 -> {
                // Fills in the stored destination and name. A null makePublicOnRequest leaves both
                // radio handlers uncalled.
                callForwarding?.let {
                    it.reachability?.destination?.let { destination ->
                        setNumberText(destination)
                    }

                    binding.etName.setText(it.reachability?.name)

                    when (it.reachability?.makePublicOnRequest) {
                        true -> selectPublic()
                        false -> selectPrivate()
                        null -> {}
                    }
                }
            }
            11 -> {
                selectedContact?.let {
                    setNumberText(it.contactNumber)
                    binding.etName.setText(it.contactName)
                }
            }
        }
    }

    private fun initSuggestionList() {
        adapter = SuggestionAdapter(
            requireActivity(),
            R.layout.callforwarding_suggestion_list_item,
            suggestionNumbers
        )
        adapter?.let {
            it.itemClickListener = this
            // Clicks come back through onItemClicked.
            binding.listSuggestion.setAdapter(it)
            binding.listSuggestion.setDragEnabled(false)
        }
    }

    private fun initListener() {
        // Both fields report to afterTextChanged.
        binding.etName.addTextChangedListener(this)
        binding.etInternationalNumber
            .binding.etDestinationNumber.addTextChangedListener(this)

        binding.radioButtonPublic.setOnClickListener(View.OnClickListener { selectPublic() })
        binding.radioButtonPrivate.setOnClickListener(View.OnClickListener { selectPrivate() })
    }

    private fun selectPublic() {
        isPublic = true
        binding.textRadio.setText(R.string.fwd_public_des)
        checkCallForwardingChange()
    }

    private fun selectPrivate() {
        isPublic = false
        binding.textRadio.setText(R.string.fwd_private_des)
        checkCallForwardingChange()
    }

    /**
     * Only type 20 uses this. Save shows when the full number with plus differs from the original
     * destination, or when the name or the public flag differs. For example, with destination
     * "+49171", name "Home" and public true, choosing private makes save visible, and choosing
     * public again hides it.
     */
    private fun checkCallForwardingChange() {
        if (entryType != 20) {
            return
        }
        if (null != originalCallForwarding) {

            val afterItem: Reachability? = originalCallForwarding?.reachability

            val newNumber = binding.etInternationalNumber.fullNumberWithPlus()
            val originNumber = afterItem?.destination
            saveMenu?.let {
                it.isVisible = if (newNumber == originNumber) {
                    !(binding.etName.text.toString() == afterItem?.name &&
                        isPublic == afterItem?.makePublicOnRequest)
                } else {
                    true
                }
            }
        }
    }

    private fun onSaveClick() {
        activity?.hideSoftKeyboard()

        // An invalid number stops the save here, before the progress dialog appears.
        if (!binding.etInternationalNumber.isNumberValid()) {
            activity.toast(getString(R.string.error_invalid_inter_number))
            return
        }
        progressDialog?.show()

        val itemResult: CallForwardingNumber? = callForwarding
        val reachability: Reachability? = itemResult?.reachability
        val name = binding.etName.text.toString().trim()
        val destination = binding.etInternationalNumber.fullNumberWithPlus()

        // Types 10 and 11 build a new entry and pass the current lists along with it. Type 20
        // changes the held reachability in place and sends that same object.
        when (entryType) {
            10,
            11
            -> {
                val bundle = Bundle()
                // Analytics record whether the add came from type 11.
                if (entryType == 11) {
                    bundle.putBoolean("is_from_reachability", true)
                } else {
                    bundle.putBoolean("is_from_reachability", false)
                }
                trackEvent("forwarding_number_add", bundle)

                callForwarding = CallForwardingNumber()
                val newReachability = Reachability()
                newReachability.name = name
                newReachability.destination = destination
                newReachability.makePublicOnRequest = isPublic

                callForwarding?.reachability = newReachability

                presenter.createCallForwardingNumber(
                    callForwarding!!,
                    callForwardings,
                    reachabilities
                )
            }
            20 -> {
                trackEvent("forwarding_number_detail_update", null)

                reachability?.name = name
                reachability?.destination = destination
                reachability?.makePublicOnRequest = isPublic

                presenter.updateReachability(requireContext(), reachability!!)
            }
        }
    }

    private fun onDeleteClick() {
        trackEvent("forwarding_number_detail_delete", null)

        activity?.hideSoftKeyboard()

        // Stops when the fragment is detached, because the dialog needs a context.
        context ?: return

        // Deleting needs a confirmation. The event is tracked once on the tap and again on
        // confirm, with the destination under BUNDLE_DELETE_ENTRY. Confirming requires
        // callForwarding's forwardingId and reachabilityId to be non-null.
        MaterialAlertDialogBuilder(context!!)
            .setMessage(resources.getString(R.string.delete_number_title))
            .setNegativeButton(R.string.cancel) { dialog, which ->
            }
            .setPositiveButton(R.string.yes) { dialog, which ->
                progressDialog?.show()

                val bundle = Bundle()
                bundle.putString(BUNDLE_DELETE_ENTRY, callForwarding?.reachability?.destination)
                trackEvent("forwarding_number_detail_delete", bundle)

                presenter.unAssignFromForwardingNumber(
                    callForwarding?.forwardingId!!,
                    callForwarding?.reachability?.reachabilityId!!
                )
            }
            .show()
    }

    /**
     * A number the presenter accepts as international goes through setTextNumberWithCountryCode;
     * any other number, or any number when there is no context, is set as raw text. The validity
     * image is shown in every case.
     */
    private fun setNumberText(number: String) {
        if (context != null) {
            val isValid = presenter.isValidInternationalNumber(context!!, number)
            binding.etInternationalNumber.setValidityImageVisibility(View.VISIBLE)
            if (isValid) {
                binding.etInternationalNumber.setTextNumberWithCountryCode(number)
            } else {
                binding.etInternationalNumber.setTextNumber(number)
            }
        } else {
            binding.etInternationalNumber.setTextNumber(number)
            binding.etInternationalNumber.setValidityImageVisibility(View.VISIBLE)
        }
    }

    companion object {

        /**
         * Bundle key for the destination in the confirmed delete event.
         */
        private const val BUNDLE_DELETE_ENTRY = "deleted_number"

        /**
         * The returned fragment has no arguments, so without them initInstance keeps the empty
         * defaults.
         */
        fun newInstance() = CallForwardingEntryFragment()
    }
}

/*
 * Runs a screen for creating or editing one notification destination (a Reachability of type SMS,
 * FAX, EMAIL, WEBHOOK or WHATSAPP) for the current DocumentNotificationType. onViewCreated reads
 * the arguments, builds the type grid, fills the inputs from the reachability being edited, wires
 * the listeners, and then asks the presenter for the existing reachabilities. The presenter
 * answers through the Contract View callbacks, which fill the suggestion dropdowns, the source
 * list, the loading state and the final result. Saving builds a fresh Reachability from whichever
 * input group matches the selected grid type and sends it to the presenter to be created or
 * updated. Shared state such as hasChanged, ignoreEditingChanged, selectedReachability and
 * selectedEmailTypeIndex ties the listeners, the validation and the save path together.
 */
package th.co.velravo.rest.client.settings.notification.reachability.addedit

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.Patterns
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.PermissionChecker
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.miverix.android.R
import de.miverix.android.common.ext.hideKeyboard
import de.miverix.android.common.ext.toast
import de.miverix.android.common.tracking.AnalyticsHelper
import de.miverix.android.databinding.AddEditReachabilityFragmentBinding
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.settings.callscenario.templates.utils.AdaptiveSpacingItemDecoration
import th.co.velravo.rest.client.settings.notification.adapter.ReachabilityListDropDownAdapter
import th.co.velravo.rest.client.settings.notification.reachability.ReachabilityUtils
import th.co.velravo.rest.client.settings.notification.reachability.adapter.EmailAddressAdapter
import th.co.velravo.rest.client.settings.notification.reachability.adapter.EmailTypeAdapter
import th.co.velravo.rest.client.settings.notification.reachability.adapter.NotiGridItemAdapter
import th.co.velravo.rest.client.settings.notification.reachability.adapter.NotificationAdapter
import th.co.velravo.rest.client.settings.notification.reachability.adapter.PhoneNumberAdapter
import th.co.velravo.rest.client.settings.notification.reachability.data.NotificationGridItem
import th.co.velravo.rest.model.callforwarding.Reachability
import th.co.velravo.rest.model.callforwarding.WebHookData
import th.co.velravo.rest.model.document.DocumentNotification
import th.co.velravo.rest.model.document.DocumentNotificationType

/**
 * Screens build it with newInstance, which passes the notification type straight into the
 * constructor rather than through the arguments bundle. The fragment manager rebuilds it after
 * recreation with the no-argument constructor, and the activity then sets the type again.
 */
class AddEditReachabilityFragment private constructor(
    notificationType: DocumentNotificationType
) : BaseFragment(), AddEditReachabilityContract.View {

    /**
     * Uses CALLNOTES until notificationType is assigned again. That value picks the grid items in
     * initGridAdapter and the suggestion filters, so it must be set before onViewCreated runs.
     */
    constructor() : this(DocumentNotificationType.CALLNOTES)

    companion object {
        // Also serves as the log tag for the scroll listener.
        const val TAG = "AddEditReachabilityFragment"
        // mode starts as the creating value and switches to the editing value only when the
        // arguments carry a notification id. Suggestion adapters are attached to the inputs only
        // in creating mode.
        private const val REACHABILITY_CREATING_MODE = "creating_mode"
        private const val REACHABILITY_EDITING_MODE = "editing_mode"

        // The type is held in the notificationType property, not in arguments, so callers still
        // supply the other extras through arguments.
        fun newInstance(notificationType: DocumentNotificationType) =
            AddEditReachabilityFragment(notificationType)
    }

    /**
     * Every call goes through ?., so presenter calls made while this is null are silently skipped.
     */
    override var presenter: AddEditReachabilityContract.Presenter? = null
    /**
     * Inflated once in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: AddEditReachabilityFragmentBinding
    /**
     * Decides which grid items exist, which suggestions are filtered out, the apply-one label, and
     * the type passed to every presenter call.
     */
    override var notificationType: DocumentNotificationType = notificationType
    /**
     * Only assigning true runs notifyEditingChanged, and only while ignoreEditingChanged is false.
     * canAbortEditing reads the stored value, so any assignment of true, even a suppressed one,
     * makes cancel ask for confirmation.
     */
    private var hasChanged: Boolean = false
        set(isEditing) {
            field = isEditing
            if (isEditing && !ignoreEditingChanged) notifyEditingChanged()
        }
    /**
     * Kept true during view setup and while a suggestion is applied, so programmatic setText calls
     * that fire the watchers do not run the duplicate-name check in notifyEditingChanged.
     */
    private var ignoreEditingChanged = false
    /**
     * The last suggestion picked from the name, email or phone dropdown. onSaveButtonClicked uses
     * it to decide whether an existing reachabilityId is reused. It is never reset to null after a
     * pick.
     */
    private var selectedReachability: Reachability? = null
    /**
     * Adapters are created lazily by the list callbacks and reused on later loads, so repeated
     * loads only swap their data.
     */
    private var reachabilityListDropDownAdapter: ReachabilityListDropDownAdapter? = null
    private var emailAddressDropDownAdapter: EmailAddressAdapter? = null
    private var notificationSourceAdapter: NotificationAdapter? = null
    private var phoneNumberDropDownAdapter: PhoneNumberAdapter? = null
    /**
     * Holds the name as it was before the " (1)" suffix was added in apply-one mode, so switching
     * back to apply-all can restore it. It stays set after being restored.
     */
    private var cachedEditingName: String? = null
    /**
     * Non-null only when editing an existing notification. It selects update over create on save
     * and editing mode in initArguments.
     */
    private var notificationId: Int? = null
    /**
     * Copied from arguments, false when absent. It is passed to the grid adapter and, for
     * CALLNOTES, hides WHATSAPP suggestions.
     */
    private var whatsAppUsed: Boolean = false
    /**
     * Both flags only gate whether the WhatsApp and Webhook grid items are added in
     * initGridAdapter.
     */
    private var whatsAppShow: Boolean = false
    private var webHookShow: Boolean = false
    /**
     * The reachability being edited, taken from arguments. When non-null it prefills the inputs
     * and makes the delete menu item visible.
     */
    private var reachability: Reachability? = null
    /**
     * Maps each format key to its display text. Filled in initViews from two parallel string
     * arrays.
     */
    private var emailTypeMap: MutableMap<String, String> = mutableMapOf()
    private var notiGridItemAdapter: NotiGridItemAdapter? = null
    /**
     * Index into the key array, not into the display text. It defaults to 0, which matches the
     * first format shown by initViews.
     */
    private var selectedEmailTypeIndex: Int = 0

    private var mode: String = REACHABILITY_CREATING_MODE


    /**
     * Inflating here ties the view hierarchy to the fragment instance, so every onCreateView
     * returns this same root and the field values survive view recreation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AddEditReachabilityFragmentBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    /**
     * The order matters. Arguments come first because the grid and the prefill read their flags.
     * The grid is built before initViews, which calls setSelectedType on it. Listeners are
     * registered after the prefill, so prefilled text does not mark the screen as changed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ignoreEditingChanged = true
        initArguments()
        initGridAdapter()
        initViews()
        initListeners()
        initAdapters()

        // Load reachability list
        presenter?.getReachabilityList(account, false, notificationType)
        // Callbacks that arrive after this point are no longer suppressed, so later edits run the
        // duplicate-name check.
        ignoreEditingChanged = false

        // The source list is fetched only for an existing notification whose reachability has an
        // id. The result arrives in onNotificationSourceLoaded.
        if (notificationId != null) {
            reachability?.reachabilityId?.let {
                presenter?.fetchDocumentNotificationsSource(notificationType, it)
            }
        }
    }

    /**
     * The delete item is shown only when a reachability was passed in for editing.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_add_edit_reachability, menu)
        val deleteAction = menu.findItem(R.id.menu_item_delete)
        if (reachability != null) {
            deleteAction?.isVisible = true
        } else {
            deleteAction?.isVisible = false
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Deletion only starts a presenter request. The screen closes later in
            // onNotificationDeleted.
            R.id.menu_item_delete -> {
                deleteNotification()
                false
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun deleteNotification() {
        // notificationId can still be null here if a reachability was passed without a
        // notification id. The request then carries a null id.
        val notification = DocumentNotification(notificationId)
        notification.reachability = reachability
        notification.reachabilityId = reachability?.reachabilityId
        presenter?.deleteNotification(notificationType, notification)
    }

    // region: Initialization
    private fun initArguments() {
        // The keys match the extras written in onNotificationCreated and onNotificationUpdated.
        // get plus a nullable cast gives null for a missing id, where getInt would give 0. The
        // getBoolean calls give false for missing keys.
        arguments?.let { args ->
            notificationId = args.get("intent_extra_document_notification_id") as Int?
            reachability = args.getParcelable("intent_extra_reachability")
            if (notificationId != null) {
                mode = REACHABILITY_EDITING_MODE
            }
            whatsAppUsed = args.getBoolean("intent_extra_whatsapp_used")
            whatsAppShow = args.getBoolean("intent_extra_whatsapp_show")
            webHookShow = args.getBoolean("intent_extra_webhook_show")
        }
    }

    /**
     * Fills the email format map, resets every input group to creation defaults, and then, when
     * editing, copies the existing reachability into the inputs.
     */
    private fun initViews() {

        // The key and display arrays are paired by index, so display i is the text for key i. The
        // display array must be at least as long as the key array, or the loop throws.
        val spinnerValueId = resources.getStringArray(R.array.email_format_type_key)
        val spinnerDisplayId = resources.getStringArray(R.array.email_format_type_value)
        for (i in spinnerValueId.indices) {
            emailTypeMap[spinnerValueId[i]] = spinnerDisplayId[i]
        }
        binding.emailFormatDropdown.setText(emailTypeMap[spinnerValueId[0]] ?: "")

        // The email input group is not touched in this reset, so it keeps its layout visibility
        // and acts as the default group for a new reachability.
        binding.apply {
            emailEncryptSwitch.isChecked = false
            emailEncryptionLl.visibility = View.GONE
            phoneInputFieldsLl.visibility = View.GONE
            reachabilityEditingLl.visibility = View.GONE
            webhookInputFieldsLl.visibility = View.GONE
            webhookCustomHeaderLl.visibility = View.GONE
            editingApplyAll.isChecked = true
            buttonsLayout.visibility = View.VISIBLE
        }

        // The end icons are turned off and save starts disabled. Any listener that calls
        // setButtonsVisibility(true) enables save again.
        reachability?.let { editingReachability ->
            binding.apply {
                reachabilityNameTextInputLayout?.isEndIconCheckable = false
                reachabilityNameTextInputLayout?.isEndIconVisible = false
                emailTextInputLayout?.isEndIconCheckable = false
                emailTextInputLayout?.isEndIconVisible = false
                reachabilityNameTextInput.setText(editingReachability.name)
                reachabilityEditingLl.visibility = View.GONE
                editingApplyAll.isChecked = true
                saveButton.isEnabled = false
                // Other notification types keep the layout's text for the apply-one option.
                when (notificationType) {
                    DocumentNotificationType.CALLNOTES -> {
                        editingApplyOne.setText(R.string.reachability_apply_editing_for_callnotes)
                    }
                    DocumentNotificationType.FAXES -> {
                        editingApplyOne.setText(R.string.reachability_apply_editing_for_faxes)
                    }
                    DocumentNotificationType.VOICEMAILS -> {
                        editingApplyOne.setText(R.string.reachability_apply_editing_for_voicemails)
                    }
                    else -> Unit
                }

                // Each known type selects its grid item and shows only its own input group. A type
                // outside these five leaves the grid and groups as the reset set them.
                when (editingReachability.type) {
                    "WHATSAPP" -> {
                        notiGridItemAdapter?.setSelectedType("WHATSAPP")
                        emailInputFieldsLl.visibility = View.GONE
                        webhookInputFieldsLl.visibility = View.GONE
                        phoneInputFieldsLl.visibility = View.VISIBLE
                        val phoneNumber = editingReachability.destination ?: ""
                        setPhoneNumber(phoneNumber)
                    }
                    "FAX" -> {
                        notiGridItemAdapter?.setSelectedType("FAX")
                        emailInputFieldsLl.visibility = View.GONE
                        webhookInputFieldsLl.visibility = View.GONE
                        phoneInputFieldsLl.visibility = View.VISIBLE
                        val phoneNumber = editingReachability.destination ?: ""
                        setPhoneNumber(phoneNumber)
                    }
                    "SMS" -> {
                        notiGridItemAdapter?.setSelectedType("SMS")
                        emailInputFieldsLl.visibility = View.GONE
                        webhookInputFieldsLl.visibility = View.GONE
                        phoneInputFieldsLl.visibility = View.VISIBLE
                        val phoneNumber = editingReachability.destination ?: ""
                        setPhoneNumber(phoneNumber)
                    }
                    "EMAIL" -> {
                        notiGridItemAdapter?.setSelectedType("EMAIL")
                        emailTextInput.setText(editingReachability.destination)
                        emailInputFieldsLl.visibility = View.VISIBLE
                        phoneInputFieldsLl.visibility = View.GONE
                        emailEncryptSwitch.isChecked = false
                        emailEncryptionLl.visibility = View.GONE
                        webhookInputFieldsLl.visibility = View.GONE

                        emailFormatDropdown.setText(
                            emailTypeMap[editingReachability.callNotificationEmailFormat] ?: ""
                        )
                        // indexOf returns -1 for a null or unknown format, and coerceAtLeast turns
                        // that into 0. For example, an unknown format shows an empty dropdown but
                        // saves the first key unless the user picks another entry.
                        selectedEmailTypeIndex = spinnerValueId.indexOf(editingReachability.callNotificationEmailFormat).coerceAtLeast(0)

                        // Encryption is shown only when both the type and the key are present.
                        // Only the key is put back into the certificate field. Any present type
                        // counts.
                        if (editingReachability.encryptionType != null && editingReachability.encryptionKey != null) {
                            emailEncryptSwitch.isChecked = true
                            emailEncryptionLl.visibility = View.VISIBLE
                            certificatedTextInput.setText(editingReachability.encryptionKey)
                        }
                    }
                    "WEBHOOK" -> {
                        notiGridItemAdapter?.setSelectedType("WEBHOOK")
                        emailInputFieldsLl.visibility = View.GONE
                        phoneInputFieldsLl.visibility = View.GONE
                        webhookInputFieldsLl.visibility = View.VISIBLE

                        // With no webhookData the header switch keeps its layout state, and the
                        // header group stays hidden from the reset above.
                        editingReachability.webhookData?.let { webhookData ->
                            if (webhookData.customHeaders.isNullOrEmpty()) {
                                webhookCustomHeaderSwitch.isChecked = false
                                webhookCustomHeaderLl.visibility = View.GONE
                            } else {
                                webhookData.customHeaders?.let { customHeader ->
                                    webhookCustomHeaderSwitch.isChecked = true
                                    webhookCustomHeaderLl.visibility = View.VISIBLE
                                    webhookHeaderTextInput?.setText(customHeader)
                                }
                            }

                        }
                        webhookTextInput.setText(editingReachability.destination ?: "")
                    }
                }
                // A null flag counts as internal.
                if (editingReachability.makePublicOnRequest == true) {
                    reachabilityTypePublic.isChecked = true
                } else {
                    reachabilityTypeInternal.isChecked = true
                }
            }
        }
    }

    private fun initGridAdapter() {

        // The three base items are always offered. Email is the only one built with true as its
        // last argument.
        val baseList = arrayOf(
            NotificationGridItem("SMS", "SMS", R.drawable.ic_notification_sms, false),
            NotificationGridItem("Fax", "FAX", R.drawable.ic_notification_fax, false),
            NotificationGridItem("Email", "EMAIL", R.drawable.ic_notification_email, true),
        )
        val mutableList = baseList.toMutableList()

        // The Webhook item is offered for every type except FAXES. The WhatsApp item is offered
        // only for CALLNOTES, and each requires its show flag from arguments.
        if (webHookShow && notificationType != DocumentNotificationType.FAXES) {
            mutableList.add(
                NotificationGridItem(
                    "Webhook",
                    "WEBHOOK",
                    R.drawable.ic_notification_webhook,
                    false
                )
            )
        }
        if (whatsAppShow && notificationType == DocumentNotificationType.CALLNOTES) {
            mutableList.add(
                NotificationGridItem(
                    "WhatsApp",
                    "WHATSAPP",
                    R.drawable.ic_notification_whatsapp,
                    false
                )
            )
        }

        // The two computed flags depend on the edited type. When creating with whatsAppUsed true
        // they are true and true. When editing a WHATSAPP reachability they are false and false. A
        // missing type is treated as EMAIL.
        notiGridItemAdapter = NotiGridItemAdapter(
            requireContext(),
            resources.displayMetrics,
            whatsAppUsed,
            whatsAppUsed && (reachability?.type ?: "EMAIL") != "WHATSAPP",
            reachability?.type != "WHATSAPP",
            mutableList
        ) { type, isEditing ->
            onReachabilityTypeChanged(type)
            hasChanged = isEditing
            setButtonsVisibility(true)
            view?.hideKeyboard()
        }

        // The span count is 9 on tablets in landscape, 6 on tablets otherwise, and 4 on phones,
        // based on the isTablet resource.
        val lm = if (resources.getBoolean(R.bool.isTablet)) {
            when (resources.configuration.orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> GridLayoutManager(requireContext(), 9)
                else -> GridLayoutManager(requireContext(), 6)
            }
        } else {
            GridLayoutManager(requireContext(), 4)
        }

        binding.apply {
            notiItemRecyclerView.apply {
                setHasFixedSize(false)
                adapter = notiGridItemAdapter
                layoutManager = lm
                isNestedScrollingEnabled = false
                // Converts 10 dp into pixels for the item spacing, for example 26 px at density
                // 2.625.
                val largePadding = toDp(10, context)
                addItemDecoration(AdaptiveSpacingItemDecoration(largePadding, false))
            }

        }

    }

    /**
     * The dropdown lists the display texts, so the clicked position i is also the index of the
     * matching key read by getSelectedEmailType.
     */
    private fun initAdapters() {

        val emailTypeList = resources.getStringArray(R.array.email_format_type_value).toList()
        val emailTypeAdapter =
            EmailTypeAdapter(requireContext(), R.layout.email_type_dropdown_item, emailTypeList)
        binding.emailFormatDropdown.setAdapter(emailTypeAdapter)
        binding.emailFormatDropdown.setOnClickListener {
            view?.hideKeyboard()
        }
        // The view parameter here is the clicked row, which hides the keyboard in place of the
        // fragment view.
        binding.emailFormatDropdown.setOnItemClickListener { _, view, i, _ ->
            selectedEmailTypeIndex = i
            view?.hideKeyboard()
            hasChanged = true
            setButtonsVisibility(true)

            binding.emailFormatDropdown?.clearFocus()
        }


    }

    // region: View Listeners
    private fun initListeners() {

        // Runs only when editing and only on gaining focus. The name suggestions are turned off
        // while the text still equals the original name and turned on once it differs.
        binding.reachabilityNameTextInput?.setOnFocusChangeListener { _, hasFocus ->
            reachability?.let {
                if (hasFocus) {
                    val reachabilityName = binding.reachabilityNameTextInput.text?.toString() ?: ""
                    if (reachabilityName == reachability?.name) {
                        reachabilityListDropDownAdapter?.enable = false
                    } else {
                        reachabilityListDropDownAdapter?.enable = true
                    }
                }
            }
        }
        binding.reachabilityNameTextInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            // Empty text only sets the error and does not mark a change. Otherwise the first
            // duplicate check is skipped when the trimmed name equals the edited or the picked
            // suggestion's name. The second check, reached only when editing with editingApplyOne
            // checked, runs even when the name equals the original.
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    binding.reachabilityNameTextInputLayout.error =
                        getString(R.string.reachability_name_error_text)
                } else {
                    binding.reachabilityNameTextInputLayout.error = null
                    val reachabilityName = s.trim().toString()
                    if (reachabilityName != reachability?.name &&
                        reachabilityName != selectedReachability?.name &&
                        presenter?.hasDuplicatedReachabilityName(reachabilityName) == true
                    ) {
                        binding.reachabilityNameTextInputLayout.error =
                            getString(R.string.reachability_name_duplicated_error_text)
                    }
                    if (reachability != null) {
                        val isEditingAll = binding.editingApplyOne?.isChecked == true
                        if (isEditingAll) {
                            if (presenter?.hasDuplicatedReachabilityName(reachabilityName) == true) {

                                binding.reachabilityNameTextInputLayout.error =
                                    getString(R.string.reachability_name_duplicated_error_text)
                            }
                        }
                    }

                    hasChanged = true
                    setButtonsVisibility(true)
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })

        // The same pick handling is used for the name, email and phone dropdowns. The flag keeps
        // the setText calls inside onSuggestionReachabilitySelected from running
        // notifyEditingChanged. The watchers still update their errors.
        binding.reachabilityNameTextInput?.setOnItemClickListener { adapterView, _, i, _ ->
            ignoreEditingChanged = true
            selectedReachability = adapterView.getItemAtPosition(i) as Reachability?
            selectedReachability?.let {
                onSuggestionReachabilitySelected(it)
            }
            ignoreEditingChanged = false
        }

        binding.emailTextInput.setOnItemClickListener { adapterView, _, i, _ ->
            ignoreEditingChanged = true
            selectedReachability = adapterView.getItemAtPosition(i) as Reachability?
            selectedReachability?.let {
                onSuggestionReachabilitySelected(it)
            }
            ignoreEditingChanged = false
        }

        binding.autoCompletePhoneNumber?.binding?.autoNumber?.setOnItemClickListener { adapterView, _, i, _ ->
            ignoreEditingChanged = true
            selectedReachability = adapterView.getItemAtPosition(i) as Reachability?
            selectedReachability?.let {
                onSuggestionReachabilitySelected(it)
            }
            ignoreEditingChanged = false
        }

        // initViews sets this switch before the listener exists, so a prefill does not count as a
        // change. Switching the grid to EMAIL unchecks the switch, which fires this listener when
        // it was on.
        binding.emailEncryptSwitch?.setOnCheckedChangeListener { _, isChecked ->
            onEmailEncryptionChanged(isChecked)
            hasChanged = true
            setButtonsVisibility(true)
            view?.hideKeyboard()
        }

        // Toggling the header switch shows or hides the header input and counts as a change.
        binding.webhookCustomHeaderSwitch?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.webhookCustomHeaderLl.visibility = View.VISIBLE
            } else {
                binding.webhookCustomHeaderLl.visibility = View.GONE
            }

            hasChanged = true
            setButtonsVisibility(true)
            view?.hideKeyboard()
        }

        binding.reachabilityVisibilityRadioGroup?.setOnCheckedChangeListener { _, _ ->
            hasChanged = true
            setButtonsVisibility(true)
            view?.hideKeyboard()
        }
        // This listener does not set hasChanged itself. The name setText done by
        // onEditingApplyChanged fires the name watcher, which does.
        binding.editingApplyRadioGroup?.setOnCheckedChangeListener { _, checkedId ->
            onEditingApplyChanged(checkedId)
            view?.hideKeyboard()
        }

        binding.emailTextInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
                Unit

            // An empty address and a malformed address show the same message. Either way the edit
            // counts as a change.
            override fun afterTextChanged(email: Editable?) {
                if (email.isNullOrEmpty()) {
                    binding.emailTextInputLayout.error =
                        getString(R.string.reachability_email_error_text)
                } else {
                    if (isEmailValid(email)) {
                        binding.emailTextInputLayout.error = null
                    } else {
                        binding.emailTextInputLayout.error =
                            getString(R.string.reachability_email_error_text)
                    }
                }
                hasChanged = true
                setButtonsVisibility(true)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })

        // Any change to the phone number marks the screen as changed and enables save.
        binding.autoCompletePhoneNumber?.onTextChange = {
            hasChanged = true
            setButtonsVisibility(true)
        }

        binding.certificatedTextInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
                Unit

            // An empty certificate only shows an error. Saving checks it again before accepting
            // the email.
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    binding.certificatedTextInputLayout.error =
                        getString(R.string.reachability_email_encrypted_error_text)
                } else {
                    binding.certificatedTextInputLayout.error = null
                }
                hasChanged = true
                setButtonsVisibility(true)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })

        binding.webhookTextInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                string: CharSequence?,
                startIndex: Int,
                afterIndex: Int,
                beforeIndex: Int
            ) = Unit

            override fun onTextChanged(
                string: CharSequence?,
                startIndex: Int,
                beforeIndex: Int,
                afterIndex: Int
            ) = Unit

            // An empty URL and an invalid URL get different messages. Both still count as a
            // change.
            override fun afterTextChanged(webhook: Editable?) {
                if (webhook.isNullOrEmpty()) {
                    binding.webhookTextLayout.error =
                        getString(R.string.reachability_webhook_empty_text)
                } else {
                    if (isWebhookValid(webhook.toString())) {
                        binding.webhookTextLayout.error = null
                    } else {
                        binding.webhookTextLayout.error =
                            getString(R.string.reachability_webhook_error_text)
                    }
                }
                hasChanged = true
                setButtonsVisibility(true)
            }

        })

        binding.webhookHeaderTextInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                string: CharSequence?,
                startIndex: Int,
                afterIndex: Int,
                beforeIndex: Int
            ) = Unit

            override fun onTextChanged(
                string: CharSequence?,
                startIndex: Int,
                beforeIndex: Int,
                afterIndex: Int
            ) = Unit

            // Shows an error when the custom header is empty and clears it otherwise, then marks
            // the screen as changed.
            override fun afterTextChanged(customHeader: Editable?) {
                if (customHeader.isNullOrEmpty()) {
                    binding.webhookHeaderTextInputLayout.error =
                        getString(R.string.reachability_webhook_custom_header_empty_text)
                } else {
                    if (isWebhookCustomHeaderValid(customHeader.toString())) {
                        binding.webhookHeaderTextInputLayout.error = null
                    } else {
                        binding.webhookHeaderTextInputLayout.error =
                            getString(R.string.reachability_webhook_custom_header_error_text)
                    }
                }
                hasChanged = true
                setButtonsVisibility(true)
            }

        })

        // With no recorded change the activity closes at once. Otherwise the user must confirm
        // that unsaved changes are dropped.
        binding.cancelButton?.setOnClickListener {
            view?.hideKeyboard()
            if (canAbortEditing()) {
                activity?.finish()
            } else {
                confirmationExitDialog()
            }
        }
        binding.saveButton?.setOnClickListener {
            view?.hideKeyboard()
            onSaveButtonClicked()
        }
        // The scroll listener only writes to the debug log.
        binding.scrollView?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, x, y, oldX, oldY ->
            Log.d(TAG, "scrollX: $x scrollY: $y oldScrollX: $oldX oldScrollY: $oldY")
        })
    }

    /**
     * Only switches which input group is visible. Hidden fields keep their text, and save reads
     * only the group of the selected type. Unknown types change nothing.
     */
    private fun onReachabilityTypeChanged(type: String) {
        when (type) {
            "WHATSAPP" -> {
                binding.emailInputFieldsLl?.visibility = View.GONE
                binding.webhookInputFieldsLl?.visibility = View.GONE
                binding.phoneInputFieldsLl?.visibility = View.VISIBLE
            }

            "FAX" -> {
                binding.emailInputFieldsLl?.visibility = View.GONE
                binding.phoneInputFieldsLl?.visibility = View.VISIBLE
                binding.webhookInputFieldsLl?.visibility = View.GONE
            }
            "SMS" -> {
                binding.emailInputFieldsLl?.visibility = View.GONE
                binding.webhookInputFieldsLl?.visibility = View.GONE
                binding.phoneInputFieldsLl?.visibility = View.VISIBLE
            }
            "EMAIL" -> {

                binding.emailInputFieldsLl?.visibility = View.VISIBLE
                binding.phoneInputFieldsLl?.visibility = View.GONE
                // Choosing EMAIL always resets encryption to off. This fires the switch listener
                // when the switch was on.
                binding.emailEncryptSwitch?.isChecked = false
                binding.emailEncryptionLl?.visibility = View.GONE
                binding.webhookInputFieldsLl?.visibility = View.GONE
            }
            "WEBHOOK" -> {
                binding.emailInputFieldsLl?.visibility = View.GONE
                binding.phoneInputFieldsLl?.visibility = View.GONE
                binding.webhookInputFieldsLl?.visibility = View.VISIBLE
            }
        }
    }

    private fun onEmailEncryptionChanged(isEnable: Boolean) {
        if (isEnable) {
            binding.emailEncryptionLl?.visibility = View.VISIBLE
        } else {
            binding.emailEncryptionLl?.visibility = View.GONE
        }
    }

    /**
     * Apply-all puts back the name cached before a suffix was added. Apply-one appends " (1)" when
     * the current name is a duplicate, for example "Office" becomes "Office (1)". The new name
     * itself is not checked here; the name watcher fired by setText checks it.
     */
    private fun onEditingApplyChanged(checkedId: Int) {
        when (checkedId) {
            R.id.editing_apply_all -> {
                cachedEditingName?.let {
                    binding.reachabilityNameTextInput.setText(it)
                }
            }
            R.id.editing_apply_one -> {
                val reachabilityName = binding.reachabilityNameTextInput.text?.toString() ?: ""
                if (presenter?.hasDuplicatedReachabilityName(reachabilityName) == true) {
                    cachedEditingName = reachabilityName

                    val autoGeneratedName = "${reachabilityName} (1)"
                    binding.reachabilityNameTextInput.setText(autoGeneratedName)
                }
            }
        }
    }
    // endregion

    // region: Validation Helper
    private fun isEmailValid(email: CharSequence): Boolean {
        // Patterns.EMAIL_ADDRESS must match the whole input, not a part of it.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    private fun isWebhookValid(webhook: String?): Boolean {
        // Patterns.WEB_URL must match the whole string. The save path passes the text only after
        // it has been checked as non-empty.
        return Patterns.WEB_URL.matcher(webhook).matches()
    }

    private fun isWebhookCustomHeaderValid(customHeader: String): Boolean {
        // Accepts any non-empty text as a header.
        return customHeader.isNotEmpty()
    }
    // endregion

    // region: Contract View
    override fun onNotificationCreated(documentNotification: DocumentNotification) {
        // Sends an analytics event with the username, the destination type and the id as text,
        // then returns the id and the reachability under the same keys that initArguments reads.
        val bundle = Bundle()
        bundle.putString("username", account.username)
        bundle.putString("alternative_note_OPTION", documentNotification.reachability?.type)
        bundle.putString("alternative_note_id",documentNotification.notificationId.toString())
        AnalyticsHelper.trackEvent("alternative_created",bundle)

        with(Intent()) {
            putExtra("intent_extra_document_notification_id", documentNotification.notificationId)
            putExtra("intent_extra_reachability", documentNotification.reachability)
            activity?.setResult(Activity.RESULT_OK, this)
        }
        activity?.finish()
    }

    /**
     * Mirrors onNotificationCreated but logs the updated event, so the caller receives the saved
     * id and reachability in the same way.
     */
    override fun onNotificationUpdated(documentNotification: DocumentNotification) {
        val bundle = Bundle()
        bundle.putString("username", account.username)
        bundle.putString("alternative_note_OPTION", documentNotification.reachability?.type)
        bundle.putString("alternative_note_id",documentNotification.notificationId.toString())
        AnalyticsHelper.trackEvent("alternative_updated",bundle)
        with(Intent()) {
            putExtra("intent_extra_document_notification_id", documentNotification.notificationId)
            putExtra("intent_extra_reachability", documentNotification.reachability)
            activity?.setResult(Activity.RESULT_OK, this)
        }
        activity?.finish()
    }

    override fun onNotificationDeleted(documentNotification: DocumentNotification) {
        // Logs the deleted event and returns RESULT_OK with no extras, so the caller gets no id or
        // reachability back.
        val bundle = Bundle()
        bundle.putString("username", account.username)
        bundle.putString("alternative_note_OPTION", documentNotification.reachability?.type)
        bundle.putString("alternative_note_id",documentNotification.notificationId.toString())
        AnalyticsHelper.trackEvent("alternative_deleted",bundle)

        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    override fun setLoadingIndicator(active: Boolean) {

        // Skipped while the fragment has no view, for example after onDestroyView when a late
        // presenter answer arrives.
        if (view == null) {
            return
        }
        if (active) {
            binding.progressIndicator?.visibility = View.VISIBLE
            binding.progressIndicator?.animate()
        } else {
            binding.progressIndicator?.visibility = View.GONE
        }
    }

    override fun showMessage(message: String?) {
        // A null message shows nothing.
        message?.let {
            activity?.toast(message)
        }
    }

    override fun onReachabilityListLoaded(reachabilityList: List<Reachability>) {
        // The three adapters start empty and are created only once, so later loads reuse them. The
        // phone adapter may already exist if the contact suggestions arrived first.
        if (reachabilityListDropDownAdapter == null) {
            reachabilityListDropDownAdapter =
                ReachabilityListDropDownAdapter(
                    requireContext(),
                    R.layout.reachability_dropdown_item,
                    emptyList()
                )
        }

        if (emailAddressDropDownAdapter == null) {
            emailAddressDropDownAdapter =
                EmailAddressAdapter(
                    requireContext(),
                    R.layout.reachability_dropdown_item,
                    emptyList()
                )

        }
        if (phoneNumberDropDownAdapter == null) {
            phoneNumberDropDownAdapter =
                PhoneNumberAdapter(
                    requireContext(),
                    R.layout.reachability_dropdown_item,
                    emptyList()
                )

        }


        // In editing mode the dropdowns are never attached, so the name, email and phone inputs
        // offer no suggestions there even though the adapters receive data.
        if (mode == REACHABILITY_CREATING_MODE) {
            binding.reachabilityNameTextInput?.setAdapter(reachabilityListDropDownAdapter)
            binding.emailTextInput?.setAdapter(emailAddressDropDownAdapter)
            binding.autoCompletePhoneNumber?.binding?.autoNumber?.setAdapter(
                phoneNumberDropDownAdapter
            )
        }

        // Types are matched as exact upper-case strings, so an entry with a null or other type
        // passes every filter.
        val filteredList = when (notificationType) {
            DocumentNotificationType.CALLNOTES -> {
                // إذا كان whatsAppUsed صحيح، أخفِ WHATSAPP
                reachabilityList.filterNot { whatsAppUsed && it.type == "WHATSAPP" }
            }

            DocumentNotificationType.FAXES -> {
                // أخفِ WEBHOOK و WHATSAPP دائمًا
                reachabilityList.filterNot {
                    it.type == "WEBHOOK" ||
                            it.type == "WHATSAPP"
                }
            }

            DocumentNotificationType.VOICEMAILS -> {
                // أخفِ WHATSAPP دائمًا
                reachabilityList.filterNot { it.type == "WHATSAPP" }
            }

            else -> reachabilityList // fallback - يظهر الكل
        }

        // All three adapters receive the same filtered list, and notifyDataSetChanged refreshes
        // them.
        reachabilityListDropDownAdapter?.updateList(filteredList)
        emailAddressDropDownAdapter?.updateList(filteredList)
        phoneNumberDropDownAdapter?.updateList(filteredList)
        reachabilityListDropDownAdapter?.notifyDataSetChanged()
        emailAddressDropDownAdapter?.notifyDataSetChanged()
        phoneNumberDropDownAdapter?.notifyDataSetChanged()

        // Contact-based phone suggestions are requested only when READ_CONTACTS is already
        // granted. This code never asks for the permission. The result comes back in
        // onPhoneNumberSuggestionListLoaded.
        if (PermissionChecker.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_CONTACTS
            ) == PermissionChecker.PERMISSION_GRANTED
        ) {
            presenter?.createPhoneNumberSuggestionList(requireContext().contentResolver)
        }
    }

    /**
     * Applies the same type filters as onReachabilityListLoaded and passes the result to the phone
     * adapter's updateList. An adapter created here is attached to the input only by
     * onReachabilityListLoaded in creating mode.
     */
    override fun onPhoneNumberSuggestionListLoaded(reachabilityList: List<Reachability>) {
        if (phoneNumberDropDownAdapter == null) {
            phoneNumberDropDownAdapter =
                PhoneNumberAdapter(
                    requireContext(),
                    R.layout.reachability_dropdown_item,
                    emptyList()
                )

        }
        val filteredList = when (notificationType) {
            DocumentNotificationType.CALLNOTES -> {
                // إذا كان whatsAppUsed صحيح، أخفِ WHATSAPP
                reachabilityList.filterNot { whatsAppUsed && it.type == "WHATSAPP" }
            }

            DocumentNotificationType.FAXES -> {
                // أخفِ WEBHOOK و WHATSAPP دائمًا
                reachabilityList.filterNot {
                    it.type == "WEBHOOK" ||
                            it.type == "WHATSAPP"
                }
            }

            DocumentNotificationType.VOICEMAILS -> {
                // أخفِ WHATSAPP دائمًا
                reachabilityList.filterNot { it.type == "WHATSAPP" }
            }

            else -> reachabilityList // fallback - يظهر الكل
        }
        phoneNumberDropDownAdapter?.updateList(filteredList)
        phoneNumberDropDownAdapter?.notifyDataSetChanged()
    }

    override fun onNotificationSourceLoaded(sources: List<DocumentNotification>) {
        // The editing section with the source list is shown only when the reachability is used by
        // more than one source. With 0 or 1 it stays hidden as initViews left it.
        if (sources.size > 1) {
            binding.reachabilityEditingLl?.visibility = View.VISIBLE
            if (notificationSourceAdapter == null) {
                // Without a context the method returns before the adapter is created, so a later
                // call tries the setup again.
                val linearLayoutManager = context?.let {
                    LinearLayoutManager(
                        context
                    )
                } ?: return

                binding.notificationSourceList?.setHasFixedSize(false)
                binding.notificationSourceList?.isNestedScrollingEnabled = false
                binding.notificationSourceList?.layoutManager = linearLayoutManager
                notificationSourceAdapter = NotificationAdapter(sources)
                binding.notificationSourceList?.adapter = notificationSourceAdapter
            } else {
                // Later loads replace the data of the existing adapter instead of building a new
                // list.
                notificationSourceAdapter?.datasource = sources
            }
            notificationSourceAdapter?.notifyDataSetChanged()
        }
    }
    // endregion

    // region: Helper

    private fun setPhoneNumber(number: String) {
        // A valid international number is set together with its country code. Anything else has
        // one leading "+" removed and is set as a plain number, for example "+12" becomes "12".
        if (ReachabilityUtils.isValidInternationalNumber(requireContext(), number)) {
            binding.autoCompletePhoneNumber.setTextNumberWithCountryCode(number)
        } else {
            binding.autoCompletePhoneNumber.setTextNumber(number.removePrefix("+"))
        }
    }

    /**
     * Validates the inputs and stops at the first failure with an error shown. Otherwise it builds
     * a fresh Reachability, decides which id it reuses, fills it from the input group of the
     * selected type, and then asks the presenter to create or update.
     */
    private fun onSaveButtonClicked() {
        if (binding.reachabilityNameTextInput.text.isNullOrEmpty()) {
            binding.reachabilityNameTextInputLayout.error =
                getString(R.string.reachability_name_error_text)
            return
        }
        // Its reachabilityId stays null unless one of the branches below copies an id from a
        // suggestion or from the edited reachability.
        val reachability = Reachability()

        val reachabilityName = binding.reachabilityNameTextInput.text?.trim().toString()
        // When a suggestion was picked and the inputs still match it exactly, its id is reused.
        // When they differ and the name is a duplicate, save stops. When they differ and the name
        // is not a duplicate, save goes on with a null id.
        selectedReachability?.let {
            when {
                isEqualsToEditingReachability() -> reachability.reachabilityId =
                    selectedReachability?.reachabilityId
                presenter?.hasDuplicatedReachabilityName(reachabilityName) == true -> {
                    binding.reachabilityNameTextInputLayout.error =
                        getString(R.string.reachability_name_duplicated_error_text)
                    return
                }
            }
        }

        // Only when editing. With editingApplyOne checked, a duplicate name aborts and the id
        // stays as set above. Otherwise the id is taken from the picked suggestion, even a
        // non-matching one, or else from the edited reachability.
        this.reachability?.let {
            val isEditingAll = binding.editingApplyOne?.isChecked == true
            if (isEditingAll) {
                if (presenter?.hasDuplicatedReachabilityName(reachabilityName) == true) {
                    binding.reachabilityNameTextInputLayout.error =
                        getString(R.string.reachability_name_duplicated_error_text)
                    return
                }
            } else {
                selectedReachability?.let { selected ->
                    reachability.reachabilityId = selected.reachabilityId
                } ?: run {
                    reachability.reachabilityId = this.reachability?.reachabilityId
                }
            }
        }

        reachability.name = reachabilityName
        binding.reachabilityNameTextInput?.clearFocus()

        // The type comes from the grid item marked as selected. With no selection, type and
        // destination stay null but the save still goes ahead.
        val currentSelectedNotification = notiGridItemAdapter?.items?.firstOrNull { it.isSelect }
        currentSelectedNotification?.let {
            when (it.type) {
                "WHATSAPP" -> {
                    // The three phone types use the same validity check and the full number as
                    // destination. Only FAX shows its own error text.
                    if (binding.autoCompletePhoneNumber?.isNumberValid() == true) {
                        reachability.destination =
                            binding.autoCompletePhoneNumber.getFullNumber()
                        reachability.type = "WHATSAPP"

                    } else {
                        binding.autoCompletePhoneNumber?.binding?.textInputLayout?.error =
                            getString(R.string.reachability_number_error_text)
                        return
                    }
                }

                "FAX" -> {
                    if (binding.autoCompletePhoneNumber?.isNumberValid() == true) {
                        reachability.destination =
                            binding.autoCompletePhoneNumber.getFullNumber()
                        reachability.type = "FAX"

                    } else {
                        binding.autoCompletePhoneNumber?.binding?.textInputLayout?.error =
                            getString(R.string.reachability_fax_number_error_text)
                        return
                    }
                }

                "SMS" -> {
                    if (binding.autoCompletePhoneNumber?.isNumberValid() == true) {
                        reachability.destination =
                            binding.autoCompletePhoneNumber.getFullNumber()
                        reachability.type = "SMS"

                    } else {
                        binding.autoCompletePhoneNumber?.binding?.textInputLayout?.error =
                            getString(R.string.reachability_number_error_text)
                        return
                    }
                }

                "EMAIL" -> {
                    // An empty email returns here without a new error. The email watcher has
                    // already shown one.
                    if (!validateEmailInputs()) return

                    reachability.destination = binding.emailTextInput.text.toString()
                    binding.emailTextInput?.clearFocus()
                    reachability.type = "EMAIL"
                    // Stores the format key at selectedEmailTypeIndex, not the display text.
                    reachability.callNotificationEmailFormat = getSelectedEmailType()

                    if (binding.emailEncryptSwitch.isChecked) {
                        if (binding.certificatedTextInput.text.isNullOrEmpty()) {
                            binding.certificatedTextInputLayout.error =
                                getString(R.string.reachability_email_encrypted_error_text)
                            return
                        } else {

                            // S/MIME is the only encryption type written. Turning the switch off
                            // clears both type and key, so an update drops any earlier encryption.
                            reachability.encryptionType = "SMIME"

                            reachability.encryptionKey =
                                binding.certificatedTextInput.text.toString()
                            binding.certificatedTextInput?.clearFocus()
                        }
                    } else {
                        reachability.encryptionType = null
                        reachability.encryptionKey = null
                    }
                }

                "WEBHOOK" -> {
                    if (binding.webhookTextInput.text.isNullOrEmpty()) {
                        binding.webhookTextLayout.error =
                            getString(R.string.reachability_webhook_empty_text)
                        return
                    } else {
                        val webhook = binding.webhookTextInput.text?.toString()
                        if (isWebhookValid(webhook)) {
                            reachability.destination = webhook
                            reachability.type = "WEBHOOK"
                            // webhookData is always sent, with customHeaders as an empty string
                            // unless the header switch is on and the header has text.
                            reachability.webhookData = WebHookData().apply {
                                customHeaders = ""
                            }

                            if (binding.webhookCustomHeaderSwitch?.isChecked == true) {
                                if (binding.webhookHeaderTextInput.text.isNullOrEmpty()) {
                                    binding.webhookHeaderTextInputLayout.error =
                                        getString(R.string.reachability_webhook_custom_header_empty_text)
                                    return
                                } else {
                                    val customHeaders = binding.webhookHeaderTextInput.text?.toString()
                                    reachability.webhookData?.customHeaders = customHeaders
                                }
                            }
                        } else {
                            binding.webhookTextLayout.error =
                                getString(R.string.reachability_webhook_error_text)
                            return
                        }
                    }
                }
            }
        }

        // The visibility radio is read directly, so an unchanged internal choice saves false.
        reachability.makePublicOnRequest = binding.reachabilityTypePublic.isChecked

        // An existing notification is updated, and the apply-all radio tells the presenter whether
        // the change applies beyond this notification. Without an id a new notification is
        // created.
        notificationId?.let {
            val notification = DocumentNotification(it)
            notification.reachability = reachability
            notification.type = notificationType

            // WHATSAPP destinations first show a bottom sheet, and the presenter is called only
            // when approved. Declining leaves the screen open. Without an activity nothing is
            // sent.
            if (reachability.type == "WHATSAPP") {
                activity?.supportFragmentManager?.let {
                    ModalWhatsAppBottomSheet { approved ->
                        if (approved) {
                            presenter?.updateNotification(
                                notificationType,
                                notification,
                                binding.editingApplyAll.isChecked
                            )
                        }
                    }.show(it, "ModalWhatsAppBottomSheet")
                }

            } else {
                presenter?.updateNotification(
                    notificationType,
                    notification,
                    binding.editingApplyAll.isChecked
                )
            }
        } ?: kotlin.run {
            val notification = DocumentNotification()
            notification.type = notificationType
            notification.reachability = reachability

            if (reachability.type == "WHATSAPP") {

                activity?.supportFragmentManager?.let {
                    ModalWhatsAppBottomSheet { approved ->
                        if (approved) {
                            presenter?.createNotification(notificationType, notification)
                        }
                    }.show(it, "ModalWhatsAppBottomSheet")
                }


            } else {
                presenter?.createNotification(notificationType, notification)
            }


        }
    }

    /**
     * The stored index is looked up in the key array, not the display array. It follows the shown
     * format, and is 0 when that format is unknown.
     */
    private fun getSelectedEmailType(): String {
        val emailValueArray = resources.getStringArray(R.array.email_format_type_key)
        // For example, picking the third dropdown entry stores 2, so the third key is returned.
        return emailValueArray[selectedEmailTypeIndex]
    }

    private fun validateEmailInputs(): Boolean {
        // Checks run in order: an empty email returns false silently, a malformed one sets the
        // email error, and with encryption on an empty certificate sets the certificate error.
        if (binding.emailTextInput.text.isNullOrEmpty()) {
            return false
        } else {
            val email = binding.emailTextInput.text
            if (!isEmailValid(email)) {
                binding.emailTextInputLayout.error =
                    getString(R.string.reachability_email_error_text)
                return false
            }
        }

        if (binding.emailEncryptSwitch.isChecked && binding.certificatedTextInput.text.isNullOrEmpty()) {
            binding.certificatedTextInputLayout.error =
                getString(R.string.reachability_email_encrypted_error_text)
            return false
        }
        return true
    }

    fun confirmationExitDialog() {
        // Back and outside taps do not close the dialog. The button labelled cancel only closes
        // it, and the one labelled ok closes the activity and discards the changes.
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(getString(R.string.confirmation_unsaved_changes_text))
            .setCancelable(false)
            .setPositiveButton(R.string.cancel) { _, _ -> }
            .setNegativeButton(R.string.ok) { _, _ ->
                activity?.finish()
            }
            .show()
    }

    fun canAbortEditing(): Boolean {
        // True while no change has been recorded.
        return !hasChanged
    }

    /**
     * Showing the buttons also re-enables save after initViews disabled it for editing. Hiding
     * them leaves the enabled state as it is.
     */
    private fun setButtonsVisibility(isVisible: Boolean) {
        if (isVisible) {
            binding.buttonsLayout.visibility = View.VISIBLE
            binding.saveButton.isEnabled = true
        } else {
            binding.buttonsLayout.visibility = View.GONE

        }
    }

    /**
     * Copies a picked suggestion into the inputs, switches the grid to its type, and sets its
     * visibility. Callers keep ignoreEditingChanged true around this, so the final hasChanged
     * assignment and the watchers it fires do not run the duplicate check.
     */
    private fun onSuggestionReachabilitySelected(reachability: Reachability) {
        view?.hideKeyboard()
        binding.reachabilityNameTextInput?.setText(reachability.name)
        binding.reachabilityNameTextInput?.clearFocus()
        when (reachability.type) {
            "WHATSAPP" -> {
                binding.emailInputFieldsLl?.visibility = View.GONE
                binding.webhookInputFieldsLl.visibility = View.GONE
                binding.phoneInputFieldsLl?.visibility = View.VISIBLE
                notiGridItemAdapter?.setSelectedType("WHATSAPP")
                reachability.destination?.let { setPhoneNumber(it) }
                binding.autoCompletePhoneNumber?.binding?.autoNumber?.clearFocus()
            }

            "TELEFON" -> {
                // A TELEFON suggestion keeps the current grid type unless it is EMAIL, which
                // becomes SMS. For example, with FAX selected the number is filled in as a fax
                // destination.
                binding.emailInputFieldsLl.visibility = View.GONE
                binding.webhookInputFieldsLl.visibility = View.GONE
                binding.phoneInputFieldsLl.visibility = View.VISIBLE
                // محاولة استنتاج النوع الحالي
                val currentType = notiGridItemAdapter?.currentType

                if (currentType == "EMAIL") {
                    notiGridItemAdapter?.setSelectedType("SMS")
                }
                reachability.destination?.let { setPhoneNumber(it) }
                binding.autoCompletePhoneNumber?.binding?.autoNumber?.clearFocus()

            }

            "FAX" -> {
                binding.emailInputFieldsLl.visibility = View.GONE
                binding.webhookInputFieldsLl.visibility = View.GONE
                binding.phoneInputFieldsLl.visibility = View.VISIBLE
                notiGridItemAdapter?.setSelectedType("FAX")
                reachability.destination?.let { setPhoneNumber(it) }
                binding.autoCompletePhoneNumber?.binding?.autoNumber?.clearFocus()
            }

            "SMS" -> {
                binding.emailInputFieldsLl?.visibility = View.GONE
                binding.webhookInputFieldsLl.visibility = View.GONE
                binding.phoneInputFieldsLl?.visibility = View.VISIBLE
                notiGridItemAdapter?.setSelectedType("SMS")
                reachability.destination?.let { setPhoneNumber(it) }

                binding.autoCompletePhoneNumber?.binding?.autoNumber?.clearFocus()
            }

            "EMAIL" -> {
                binding.emailInputFieldsLl?.visibility = View.VISIBLE
                binding.phoneInputFieldsLl?.visibility = View.GONE
                binding.webhookInputFieldsLl.visibility = View.GONE
                notiGridItemAdapter?.setSelectedType("EMAIL")
                binding.emailTextInput?.setText(reachability.destination)
                binding.emailTextInput?.clearFocus()
                binding.emailFormatDropdown?.setText(
                    emailTypeMap[reachability.callNotificationEmailFormat] ?: ""
                )
                // Same fallback as in initViews: an unknown format gives index 0.
                selectedEmailTypeIndex = resources.getStringArray(R.array.email_format_type_key)
                    .indexOf(reachability.callNotificationEmailFormat).coerceAtLeast(0)


                val encryptionType = reachability.encryptionType
                val encryptionKey = reachability.encryptionKey
                // Here encryption counts as present only when both values are non-empty. Otherwise
                // the switch is turned off, which fires its listener.
                if (!encryptionType.isNullOrEmpty() && !encryptionKey.isNullOrEmpty()) {
                    binding.emailEncryptSwitch?.isChecked = true
                    binding.emailEncryptionLl?.visibility = View.VISIBLE
                    binding.certificatedTextInput?.setText(reachability.encryptionKey)
                } else {
                    binding.emailEncryptSwitch?.isChecked = false
                    binding.emailEncryptionLl?.visibility = View.GONE
                }
            }

            "WEBHOOK" -> {
                binding.emailInputFieldsLl.visibility = View.GONE
                binding.phoneInputFieldsLl.visibility = View.GONE
                binding.webhookInputFieldsLl.visibility = View.VISIBLE
                notiGridItemAdapter?.setSelectedType("WEBHOOK")
                reachability.destination?.let { binding.webhookTextInput?.setText(it) }
                val customHeader = reachability.webhookData?.customHeaders
                // The header switch is turned on for a non-empty header but never turned off here,
                // so an earlier header state can remain.
                if (!customHeader.isNullOrEmpty()) {
                    binding.webhookCustomHeaderSwitch?.isChecked = true
                    binding.webhookHeaderTextInput?.setText(customHeader)
                }
            }
        }

        if (reachability.makePublicOnRequest == true) {
            binding.reachabilityTypePublic.isChecked = true
        } else {
            binding.reachabilityTypeInternal.isChecked = true
        }

        hasChanged = true
    }


    /**
     * Runs when the inputs do not match a picked suggestion, or when none was picked. It checks
     * the trimmed name for duplicates unless it equals the edited name. It only sets the error and
     * never clears it.
     */
    private fun notifyEditingChanged() {
        when {
            !isEqualsToEditingReachability() -> {
                val editingName = binding.reachabilityNameTextInput.text
                if (!editingName.isNullOrEmpty()) {
                    val reachabilityName = binding.reachabilityNameTextInput.text.toString().trim()
                    if (reachabilityName != reachability?.name) {
                        if (presenter?.hasDuplicatedReachabilityName(reachabilityName) == true) {
                            binding.reachabilityNameTextInputLayout.error =
                                getString(R.string.reachability_name_duplicated_error_text)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns false when no suggestion was picked. Otherwise it needs the name to match, unless
     * the suggestion's name is null, and needs the grid type and destination to match the
     * suggestion's type. A null destination matches any input. As a side effect it clears the name
     * error.
     */
    private fun isEqualsToEditingReachability(): Boolean {
        selectedReachability?.let {
            val reachabilityName = binding.reachabilityNameTextInput.text ?: ""
            if (it.name != null && it.name?.contentEquals(reachabilityName) != true) {
                return false
            } else {
                binding.reachabilityNameTextInputLayout?.error = null
            }

            // For example, an SMS suggestion matches only while the grid is on SMS and
            // getFullNumber equals its destination. Types outside these four, such as WEBHOOK or
            // TELEFON, compare only the phone number and ignore the grid.
            val reachabilityType = it.type
            when (reachabilityType) {
                "WHATSAPP" -> {
                    if (notiGridItemAdapter?.currentType != "WHATSAPP") {
                        return false
                    }
                    val phoneNumberStr = binding.autoCompletePhoneNumber.getFullNumber()
                    if (it.destination != null && it.destination != phoneNumberStr) {
                        return false
                    }
                }

                "FAX" -> {
                    if (notiGridItemAdapter?.currentType != "FAX") {
                        return false
                    }

                    val phoneNumberStr = binding.autoCompletePhoneNumber.getFullNumber()
                    if (it.destination != null && it.destination != phoneNumberStr) {
                        return false
                    }
                }

                "SMS" -> {
                    if (notiGridItemAdapter?.currentType != "SMS") {
                        return false
                    }

                    val phoneNumberStr = binding.autoCompletePhoneNumber.getFullNumber()
                    if (it.destination != null && it.destination != phoneNumberStr) {
                        return false
                    }
                }

                "EMAIL" -> {
                    if (notiGridItemAdapter?.currentType != "EMAIL") {
                        return false
                    }

                    val emailAddress = binding.emailTextInput.text ?: ""
                    if (it.destination != null && it.destination != emailAddress.toString()) {
                        return false
                    }
                }

                else -> {
                    val phoneNumberStr = binding.autoCompletePhoneNumber.getFullNumber()
                    if (it.destination != null && it.destination != phoneNumberStr) {
                        return false
                    }
                }

            }

            return true
        }

        return false
    }

    // endregion

    private fun toDp(value: Int, context: Context): Int {
        // applyDimension converts dp to pixels with the screen density, and toInt drops the
        // fraction, so 10 dp at density 2.625 gives 26.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            value.toFloat(),
            context.resources.displayMetrics
        ).toInt()
    }
}

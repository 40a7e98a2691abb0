/*
 * Drives a form for creating a new employee or department contact, or for editing one loaded by
 * contact id. Navigation arguments choose the mode, and the EmployeeListViewModel does the
 * loading, create, update and delete work. Its LiveData results come back through observers that
 * show a toast, log an analytics event and navigate up. Input listeners and both adapters set the
 * shared hasChanged flag, which decides whether leaving asks for confirmation. Saving always goes
 * through checkCanSave, which marks field errors and passes one pass/fail flag to saveEmployee.
 * The isSaving flag blocks a second save while one is running and is cleared on every exit,
 * validation failure or reported save error.
 */
package th.co.velravo.rest.client.settings.employeelist.employee.addedit

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.i18n.phonenumbers.PhoneNumberUtil
import de.miverix.android.R
import de.miverix.android.callinstruction.instruction.InstructionFilterType
import de.miverix.android.callinstruction.model.AgendaEntry
import de.miverix.android.common.ext.hideKeyboard
import de.miverix.android.common.tracking.AnalyticsHelper
import de.miverix.android.databinding.FragmentAddEmployeeDepartmentBinding
import it.sephiroth.android.library.xtooltip.Tooltip
import org.joda.time.DateTime
import th.co.velravo.rest.client.settings.employeelist.EmployeeListActivity
import th.co.velravo.rest.client.settings.employeelist.data.Employee
import th.co.velravo.rest.client.settings.employeelist.employee.adapter.EmployeeNotificationAdapter
import th.co.velravo.rest.client.settings.employeelist.employee.adapter.EmployeePhoneNumberAdapter
import th.co.velravo.rest.client.settings.employeelist.util.EmployeeDepartmentAdapter
import th.co.velravo.rest.client.settings.employeelist.viewmodels.EmployeeListViewModel
import th.co.velravo.rest.client.utils.Result
import th.co.velravo.rest.client.utils.ViewModelUtils
import th.co.velravo.rest.client.utils.makeToast
import th.co.velravo.rest.model.employee.EmployeeCallNote
import th.co.velravo.rest.model.employee.EmployeeContact
import th.co.velravo.rest.model.employee.EmployeeContactDTO
import th.co.velravo.rest.model.employee.EmployeePhoneNumber
import th.co.velravo.rest.model.useraccount.UserAccount
import java.util.Locale

/**
 * Expects its host activity to be an EmployeeListActivity, because onCreateView and onViewCreated
 * cast requireActivity() to it to change the action bar title.
 */
class AddEditEmployeeContactFragment : Fragment() {

    companion object {
        /**
         * Builds the fragment with no arguments, but onCreate calls requireArguments() and reads
         * AddEditEmployeeContactFragmentArgs from them, so navigation has to supply arguments
         * before it is shown.
         */
        fun newInstance() = AddEditEmployeeContactFragment()
        /**
         * Pattern with no zone for full date-time text, in year-month-day then hour-minute-second
         * order.
         */
        const val DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
        /**
         * Display pattern for the valid-from and valid-until inputs, with a day-first date, then
         * three spaces, then 24-hour time.
         */
        const val DATE_TIME_FORMAT_READABLE = "dd/MM/yyyy   HH:mm"
    }

    /**
     * Holds the one description tooltip that is currently shown, so a new tap can dismiss it
     * before building another; doOnHidden in showTooltip sets it back to null.
     */
    private var tooltip: Tooltip? = null

    /**
     * Inflated once in onCreate rather than in onCreateView, so every view the fragment creates
     * returns this same root and its listeners.
     */
    lateinit var binding: FragmentAddEmployeeDepartmentBinding

    /**
     * Filled in onCreate from the fragment arguments; isEdit, isPerson, contactId and account all
     * come from here.
     */
    private lateinit var args: AddEditEmployeeContactFragmentArgs

    /**
     * Both adapters are created in onCreateView and read again in checkCanSave and saveEmployee,
     * so any save must come after onCreateView has run.
     */
    private lateinit var adapterPhoneNumber : EmployeePhoneNumberAdapter
    private lateinit var adapterNotification : EmployeeNotificationAdapter

    /**
     * Scoped to this fragment through viewModels(), so the repository it gets in onViewCreated and
     * its LiveData results belong to this screen alone.
     */
    private val employeeListViewModel: EmployeeListViewModel by viewModels()

    /**
     * Set only by the edit-mode observer; update and delete read its id, and both do nothing while
     * it is still null.
     */
    var employee: EmployeeContact? = null

    private var userAccount: UserAccount? = null

    /**
     * Shared libphonenumber instance used to parse and classify the forwarding and FAX/SMS
     * notification numbers.
     */
    private val phoneNumberUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()

    // isPerson = true => Employee
    // isPerson = false => Department
    private var isPerson: Boolean = true

    private var employees: List<Employee>? = null

    /**
     * Date-time state shared with the picker dialogs. It starts at now and ends one day later, and
     * the edit observer overwrites each end when a stored date exists. saveEmployee sends
     * entry.startDate and entry.endDate, not the text of the inputs.
     */
    private var entry: AgendaEntry = AgendaEntry().apply {
        startDate = DateTime.now()
        endDate = startDate.plusDays(1)
        isStartNow = true
    }

    private var adapter: EmployeeDepartmentAdapter? = null

    /**
     * Guard against sending two saves at once. It is set before saveEmployee and cleared when
     * validation fails, when a save reports an error or success, and before every navigate-up.
     */
    private var isSaving: Boolean = false

    /**
     * True once the user edits a field or an adapter reports a change. While it is true, back and
     * cancel open the unsaved-changes dialog instead of leaving.
     */
    var hasChanged = false

    /**
     * Reads the account from the arguments here so onViewCreated can return early when it is
     * absent. setHasOptionsMenu enables the save menu item handled in onOptionsItemSelected.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentAddEmployeeDepartmentBinding.inflate(layoutInflater)
        args = AddEditEmployeeContactFragmentArgs.fromBundle(requireArguments())

        userAccount = args.account

        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val activity = requireActivity() as EmployeeListActivity

        // Starts with one blank row of type "HANDY" so the list always offers an input. The
        // callback copies the adapter's change flag into hasChanged, so the adapter can also set
        // it back to false.
        binding.forwardingNumberRecyclerView.adapter = EmployeePhoneNumberAdapter(
            requireContext(),
            mutableListOf(EmployeePhoneNumber(true, 0, "HANDY", "")),
            object : EmployeePhoneNumberAdapter.EmployeePhoneNumberActionListener {
                override fun updateHasChange(hasChange: Boolean) {
                    this@AddEditEmployeeContactFragment.hasChanged = hasChange
                }
            }
        ).also { adapterPhoneNumber = it }

        // Starts with one blank EMAIL row whose format is the first entry of the email format
        // array. Its listener forwards change flags to hasChanged and lets the adapter hide the
        // keyboard through this fragment's view.
        binding.notificationCallNoteRecyclerView.adapter = EmployeeNotificationAdapter(
            requireContext(),
            listOf(),
            mutableListOf(EmployeeCallNote(
                requireContext().resources.getStringArray(R.array.employee_list_email_format_type_key)[0],
                false,
                0,
                "EMAIL",
                ""
            )),
            object : EmployeeNotificationAdapter.EmployeeNotificationActionListener {
                override fun updateHasChange(hasChange: Boolean) {
                    this@AddEditEmployeeContactFragment.hasChanged = hasChange
                }

                override fun hideKeyBoard() {
                    view?.hideKeyboard()
                }
            }
        ).also { adapterNotification = it }

        // In edit mode the kind of contact is fixed by the loaded item, so the employee/department
        // toggle is hidden and only the delete button is offered; create mode is the opposite.
        if(args.isEdit) {
            binding.toggleButton.visibility = GONE
            binding.deleteEmployeeList.visibility = VISIBLE
        } else {
            binding.toggleButton.visibility = VISIBLE
            binding.deleteEmployeeList.visibility = GONE
        }

        // Only a checked event for a known tab does anything; uncheck events are ignored.
        // Switching shows or hides the person-only fields, updates isPerson, restyles both tabs
        // and sets the "add" title.
        binding.toggleButton.addOnButtonCheckedListener { group, checkedId, isChecked ->

            if(checkedId == R.id.employee_tab && isChecked) {
                binding.employeeDataLayout.visibility = VISIBLE
                binding.positionInputLayout.visibility = VISIBLE
                isPerson = true

                checkTabStyle(isPerson)

                activity.supportActionBar?.title = requireContext().getString(R.string.employee_add_employee)
            }

            if(checkedId == R.id.department_tab && isChecked) {
                binding.employeeDataLayout.visibility = GONE
                binding.positionInputLayout.visibility = GONE
                isPerson = false

                checkTabStyle(isPerson)

                activity.supportActionBar?.title = requireContext().getString(R.string.employee_add_department)
            }
        }

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed. It
        // follows the same rule as the cancel button: confirm when hasChanged is true, otherwise
        // clear isSaving and go up.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (hasChanged) {
                    confirmationExitDialog()
                } else {
                    isSaving = false
                    findNavController().navigateUp()
                }
            }
        }

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)

        // Text listeners are attached here, before onViewCreated fills fields from a loaded
        // contact, which is why the edit observer has to reset hasChanged afterwards.
        initListener()

        return binding.root
    }

    /**
     * Loads the contact in edit mode or sets up the tab for create mode, then observes the create,
     * update and delete results. All of these need the account, so a missing account skips
     * everything below.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no account, no repository is set and no result observers are registered.
        val account = userAccount ?: return
        val binding = this.binding

        // Creates the repository only once for each view model, so recreating the view keeps the
        // existing repository.
        if (employeeListViewModel.employeeListRepository == null) {
            val context = requireContext()
            employeeListViewModel.employeeListRepository =
                ViewModelUtils.provideEmployeeRepository(context, account)
        }

        val activity = requireActivity() as EmployeeListActivity

        if(args.isEdit) {

            // Each emitted contact refills the whole form. Empty forwarding or notification lists
            // are swapped for one blank default row so the adapters never show an empty list.
            employeeListViewModel.employee.observe(viewLifecycleOwner) { item ->

                Log.d("EmployeeList", "${args.contactId} : $item")

                // Kept for saveEmployee and confirmationDeleteDialog, which take the contact id
                // from it.
                employee = item

                val phoneItems = if (item.forwardingTargets.isEmpty()) {
                    mutableListOf(EmployeePhoneNumber(true, 0, "HANDY", ""))
                } else {
                    item.forwardingTargets.toMutableList()
                }

                adapterPhoneNumber.updateData(phoneItems)

                val typeEmail = requireContext().resources.getStringArray(R.array.employee_list_email_format_type_key)

                val notificationItems = if (item.notificationTargets.isEmpty()) {
                    mutableListOf(EmployeeCallNote(typeEmail[0], false, 0, "EMAIL", ""))
                } else {
                    item.notificationTargets.toMutableList()
                }

                adapterNotification.updateData(notificationItems)

                binding.positionInput.setText(item.position)
                binding.descriptionInput.setText(item.description)
                // True when either date is non-blank. For example, only a valid-until date turns
                // the switch on, and its listener then shows the date layout.
                val anyDate = if(item.descriptionValidFrom.isNullOrBlank() && item.descriptionValidUntil.isNullOrBlank()) false else true

                binding.descriptionCertainTimeSwitch.isChecked = anyDate

                // Only stored dates overwrite the entry; a missing date keeps the default of now
                // or now plus one day in the entry while its input stays empty.
                if(item.descriptionValidFrom != null) {
                    entry.startDate = DateTime(item.descriptionValidFrom)

                    binding.descValidFromInput.setText(DateTime(item.descriptionValidFrom).toString(DATE_TIME_FORMAT_READABLE))
                }

                if(item.descriptionValidUntil != null) {
                    entry.endDate = DateTime(item.descriptionValidUntil)

                    binding.descValidUntilInput.setText(DateTime(item.descriptionValidUntil).toString(DATE_TIME_FORMAT_READABLE))
                }

                binding.emailInput.setText(item.additionalInfo)

                // Persons fill salutation, title, first and last names and the department field.
                // Departments put their name into the department input and hide the person-only
                // fields.
                if(item.isPerson) {
                    activity.supportActionBar?.title = requireContext().getString(R.string.employee_edit_employee)

                    binding.employeeDataLayout.visibility = VISIBLE
                    binding.positionInputLayout.visibility = VISIBLE

                    binding.salutationInput.setText(item.salutation)
                    binding.titleInput.setText(item.title)
                    binding.firstnameInput.setText(item.firstName)
                    binding.surnameInput.setText(item.lastName)
                    binding.departmentInput.setText(item.department)
                } else {
                    activity.supportActionBar?.title = requireContext().getString(R.string.employee_edit_department)

                    binding.employeeDataLayout.visibility = GONE
                    binding.positionInputLayout.visibility = GONE
                    binding.departmentInput.setText(item.name)
                }
                // Taken from the loaded item, so validation and the saved payload follow what was
                // stored and not the hidden toggle.
                isPerson = item.isPerson
                // The setText calls above fire the doAfterTextChanged listeners and set hasChanged
                // to true, so it is cleared here to mark the freshly loaded form as unchanged.
                hasChanged = false
            }

            // Starts the load; the observer above receives the result.
            employeeListViewModel.getEmployeeByContactId(account, args.contactId)

        } else {
            // In create mode the starting tab comes from the arguments, and the toggle listener
            // changes isPerson later.
            isPerson = args.isPerson

            if(args.isPerson) {
                activity.supportActionBar?.title = requireContext().getString(R.string.employee_add_employee)
                binding.employeeDataLayout.visibility = VISIBLE
                binding.positionInputLayout.visibility = VISIBLE
                isPerson = args.isPerson

                // Styles the preselected tab directly instead of calling checkTabStyle. Only the
                // other tab's typeface is reset here, and its icon, tint and text color stay as
                // laid out.
                val defaultBackgroundColor = Color.parseColor("#EEEEEE")
                val defaultTextColorTab = Color.parseColor("#333333")

                binding.employeeTab.apply {
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_tab, 0, 0, 0)
                    backgroundTintList = ColorStateList.valueOf(defaultBackgroundColor)
                    setTextColor(defaultTextColorTab)
                    setTypeface(null, Typeface.BOLD)
                }

                binding.departmentTab.setTypeface(null, Typeface.NORMAL)
            } else {
                activity.supportActionBar?.title = requireContext().getString(R.string.employee_add_department)
                binding.employeeDataLayout.visibility = GONE
                binding.positionInputLayout.visibility = GONE
                isPerson = args.isPerson

                val defaultBackgroundColor = Color.parseColor("#EEEEEE")
                val defaultTextColorTab = Color.parseColor("#333333")

                binding.departmentTab.apply {
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_tab, 0, 0, 0)
                    backgroundTintList = ColorStateList.valueOf(defaultBackgroundColor)
                    setTextColor(defaultTextColorTab)
                    setTypeface(null, Typeface.BOLD)
                }

                binding.employeeTab.setTypeface(null, Typeface.NORMAL)
            }
        }

        // Success shows a toast, resets the view model's create and update state, logs
        // "contact_created" with the account username, clears isSaving and leaves the screen.
        // Error shows the exception, resets and clears isSaving so the user can try again. Loading
        // does nothing.
        employeeListViewModel.createdEmployee.observe(viewLifecycleOwner, { result ->
            when (result) {
                is Result.Success -> {
                    showToast(requireContext().getString(R.string.employee_create_successfully))
                    employeeListViewModel.resetValueCreateAndUpdate()

                    val bundle = Bundle().apply {
                        putString("username", account.username)
                    }

                    AnalyticsHelper.trackEvent("contact_created", bundle)
                    isSaving = false
                    findNavController().navigateUp()
                }
                is Result.Error -> {
                    Log.d("EmployeeList", "Error: ${result.exception}")
                    requireContext().makeToast("Error: ${result.exception}")
                    employeeListViewModel.resetValueCreateAndUpdate()
                    isSaving = false
                }

                is Result.Loading -> {

                }
            }
        })

        // Same handling as creation, with the edit-success message and the "contact_updated"
        // event.
        employeeListViewModel.updatedEmployee.observe(viewLifecycleOwner, { result ->
            when (result) {
                is Result.Success -> {
                    showToast(requireContext().getString(R.string.employee_edit_successfully))
                    employeeListViewModel.resetValueCreateAndUpdate()

                    val bundle = Bundle().apply {
                        putString("username", account.username)
                    }

                    AnalyticsHelper.trackEvent("contact_updated", bundle)
                    isSaving = false
                    findNavController().navigateUp()
                }
                is Result.Error -> {
                    Log.d("EmployeeList", "Error: ${result.exception}")
                    requireContext().makeToast("Error: ${result.exception}")
                    employeeListViewModel.resetValueCreateAndUpdate()
                    isSaving = false
                }

                is Result.Loading -> {

                }
            }
        })

        // Success toasts, logs "contact_deleted" and navigates up. Errors only log and toast: this
        // branch neither resets the view model nor changes isSaving.
        employeeListViewModel.deletedEmployee.observe(viewLifecycleOwner, { result ->
            when (result) {
                is Result.Success -> {
                    showToast(requireContext().getString(R.string.employee_delete_successfully))

                    val bundle = Bundle().apply {
                        putString("username", account.username)
                    }

                    AnalyticsHelper.trackEvent("contact_deleted", bundle)
                    isSaving = false
                    findNavController().navigateUp()
                }
                is Result.Error -> {
                    Log.d("EmployeeList", "Error: ${result.exception}")
                    requireContext().makeToast("Error: ${result.exception}")
                }

                is Result.Loading -> {

                }
            }
        })
    }

    /**
     * Every text field marks the form as changed. The date inputs open the picker on tap and clear
     * on the end icon, and the add, delete, ok and cancel buttons are wired here.
     */
    private fun initListener() = with(binding) {
        salutationInput.doAfterTextChanged { hasChanged = true }
        titleInput.doAfterTextChanged { hasChanged = true }
        firstnameInput.doAfterTextChanged { hasChanged = true }
        surnameInput.doAfterTextChanged { hasChanged = true }
        departmentInput.doAfterTextChanged { hasChanged = true }
        positionInput.doAfterTextChanged { hasChanged = true }
        descriptionInput.doAfterTextChanged { hasChanged = true }

        // Only shows or hides the date range layout; the switch does not set hasChanged, and the
        // date inputs keep their text when hidden.
        descriptionCertainTimeSwitch.setOnCheckedChangeListener { _, b ->
            layoutDescCertainTime.visibility = if(b) VISIBLE else GONE
        }

        icInfoDescCertainTime.setOnClickListener {
            showTooltip(it)
        }

        // Passes isStartTime = true so the picker works on the entry's start. The entry, the input
        // and this fragment go to the dialog callback.
        descValidFromInput.setOnClickListener {
            val context = requireContext()
            context.showDateTimePickerDialog(
                entry,
                true,
                false,
                binding.descValidFromInput
            )
        }

        // Any text change, including clearing it with the end icon, sets hasChanged; the empty
        // check does nothing.
        descValidFromInput.addTextChangedListener(object: android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if(s.isNullOrEmpty().not()){

                }
                hasChanged = true
            }
        })

        // Clearing the text makes saveEmployee send null for valid-from even if the entry still
        // holds a start date.
        descValidFromLayout.setEndIconOnClickListener {
            binding.descValidFromInput.text?.clear()
        }

        descValidUntilInput.setOnClickListener {
            val context = requireContext()
            context.showDateTimePickerDialog(
                entry,
                false,
                false,
                binding.descValidUntilInput
            )
        }

        descValidUntilInput.addTextChangedListener(object: android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if(s.isNullOrEmpty().not()){

                }
                hasChanged = true
            }
        })

        descValidUntilLayout.setEndIconOnClickListener {
            binding.descValidUntilInput.text?.clear()
        }
        emailInput.doAfterTextChanged { hasChanged = true }
        // Adds a blank row through the adapter. Rows left empty are filtered out on save, so they
        // never block validation.
        addForwardingNumber.setOnClickListener {
            adapterPhoneNumber.addTempData()
        }

        addNotificationCallNote.setOnClickListener {
            adapterNotification.addTempData()
        }

        deleteEmployeeList.setOnClickListener {
            confirmationDeleteDialog()
        }

        // Same isSaving guard as the save menu item, so tapping OK and the menu item together
        // starts only one save.
        btnDialogOk.setOnClickListener {
            if(isSaving.not()) {
                isSaving = true
                saveEmployee()
            }
        }

        // Mirrors the back-press callback so that cancel and system back behave the same.
        btnDialogCancel.setOnClickListener {
            if (hasChanged) {
                confirmationExitDialog()
            } else {
                isSaving = false
                findNavController().navigateUp()
            }
        }
    }

    /**
     * Adds the save menu whose menu_save item is handled below.
     */
    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.save_employee_department_menu, menu)
    }

    /**
     * menu_save always returns true, even when a save is already running and the tap is ignored.
     * Other items go to the superclass.
     */
    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {

            R.id.menu_save -> {
                if(isSaving.not()) {
                    isSaving = true
                    saveEmployee()
                }
                true
            }

            else -> {
                // The user's action isn't recognized.
                // Invoke the superclass to handle it.
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Switches the check icon, background tint, text color and bold typeface to the selected tab.
     * The unselected tab gets its own icon, a plain background and normal weight. iconTint is set
     * only on the selected tab.
     */
    private fun checkTabStyle(isPerson: Boolean) = with(binding) {
        val defaultBackgroundColor = Color.parseColor("#EEEEEE")
        val defaultTextColorTab = Color.parseColor("#333333")

        val defaultBackgroundColorUnSelect = Color.parseColor("#FFFFFF")
        val defaultTextColorTabUnSelect = Color.parseColor("#8C8C8C")

        val defaultIconTint = Color.parseColor("#626262")

        if (isPerson) {
            employeeTab.apply {
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_tab, 0, 0, 0)
                backgroundTintList = ColorStateList.valueOf(defaultBackgroundColor)
                setTextColor(defaultTextColorTab)
                setTypeface(null, Typeface.BOLD)
                iconTint = ColorStateList.valueOf(defaultIconTint)
            }

            departmentTab.apply {
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.department_icon, 0, 0, 0)
                backgroundTintList = ColorStateList.valueOf(defaultBackgroundColorUnSelect)
                setTextColor(defaultTextColorTabUnSelect)
                setTypeface(null, Typeface.NORMAL)
            }

        } else {
            employeeTab.apply {
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.employee_icon_tab, 0, 0, 0)
                backgroundTintList = ColorStateList.valueOf(defaultBackgroundColorUnSelect)
                setTextColor(defaultTextColorTabUnSelect)
                setTypeface(null, Typeface.NORMAL)
            }

            departmentTab.apply {
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_tab, 0, 0, 0)
                backgroundTintList = ColorStateList.valueOf(defaultBackgroundColor)
                setTextColor(defaultTextColorTab)
                setTypeface(null, Typeface.BOLD)
                iconTint = ColorStateList.valueOf(defaultIconTint)
            }
        }
    }

    /**
     * Hides the keyboard, shows or clears errors on the visible fields, then calls callBack once
     * and at once with the overall result. Empty phone rows and notification rows without a type
     * or value are left out before checking.
     */
    private fun checkCanSave(callBack: (Boolean) -> Unit) {

        val binding = this@AddEditEmployeeContactFragment.binding

        this@AddEditEmployeeContactFragment.view?.hideKeyboard()

        // The email error is updated only when the field has text, so an error stays shown after
        // the field is emptied. An empty email still counts as valid through isEmail below.
        if (binding.emailInput.text.isNullOrEmpty().not()) {
            if (isEmailValid(binding.emailInput.text.toString())) {
                binding.emailInputLayout.error = null
            } else {
                binding.emailInputLayout.error = requireContext().getString(R.string.reachability_email_error_text)
            }
        }

        val phoneData = adapterPhoneNumber.items.filter { it.value.isNotEmpty() }
        val notificationData = adapterNotification.items.filter { it.type.isNotEmpty() && it.value.isNotEmpty() }

        // isInformation is true when both date inputs are blank. isDescriptionError is then true,
        // meaning it passes, unless the switch is on and a date was entered. For example: switch
        // on, valid-from set and description empty gives isInformation false, isDescription true
        // and a blocked save.
        val isInformation = binding.descValidFromInput.text.isNullOrBlank() && binding.descValidUntilInput.text.isNullOrBlank()
        val isDescription = binding.descriptionInput.text.isNullOrEmpty()
        val isDescriptionError = if(binding.descriptionCertainTimeSwitch.isChecked && !isInformation) isDescription.not() else true

        val isEmail = if(binding.emailInput.text.isNullOrEmpty()) true else isEmailValid(binding.emailInput.text.toString())

        // Persons need salutation, first name and surname. Departments need only the department
        // field. Both also need valid phone and notification rows, a valid or empty email and a
        // description when a dated range is used.
        if(isPerson) {

            if (binding.salutationInput.text.isNullOrEmpty()) {
                binding.salutationInputLayout.error = requireContext().getString(R.string.free_trial_error_required_field)
            } else {
                binding.salutationInputLayout.error = null
            }

            if (binding.firstnameInput.text.isNullOrEmpty()) {
                binding.firstnameInputLayout.error = requireContext().getString(R.string.free_trial_error_required_field)
            } else {
                binding.firstnameInputLayout.error = null
            }

            if (binding.surnameInput.text.isNullOrEmpty()) {
                binding.surnameInputLayout.error = requireContext().getString(R.string.free_trial_error_required_field)
            } else {
                binding.surnameInputLayout.error = null
            }

            // The description error is only set or cleared in this case, so a previous error stays
            // shown when the switch is later turned off.
            if(binding.descriptionCertainTimeSwitch.isChecked && !isInformation) {
                if (isDescription) {
                    binding.descriptionInputLayout.error = requireContext().getString(R.string.free_trial_error_required_field)
                } else {
                    binding.descriptionInputLayout.error = null
                }
            }

            callBack.invoke(
                binding.salutationInput.text.isNullOrEmpty().not()
                        && binding.firstnameInput.text.isNullOrEmpty().not()
                        && binding.surnameInput.text.isNullOrEmpty().not()
                        && isAllPhoneNumberValid(phoneData)
                        && isAllNotificationValid(notificationData)
                        && isEmail
                        && isDescriptionError
            )

        } else {

            // For departments one error on the department field covers three conditions: an empty
            // name, an invalid phone row and an invalid notification row.
            if (binding.departmentInput.text.isNullOrEmpty().not() && isAllPhoneNumberValid(phoneData) && isAllNotificationValid(notificationData)) {
                binding.departmentInputLayout.error = null
            } else {
                binding.departmentInputLayout.error = requireContext().getString(R.string.free_trial_error_required_field)
            }

            callBack.invoke(
                binding.departmentInput.text.isNullOrEmpty().not()
                        && isAllPhoneNumberValid(phoneData)
                        && isAllNotificationValid(notificationData)
                        && isEmail
                        && isDescriptionError
            )
        }
    }

    /**
     * Returns true when every given row passes, including for an empty list. Values containing "S"
     * must fully match the pattern; all other values go to libphonenumber.
     */
    private fun isAllPhoneNumberValid(data: List<EmployeePhoneNumber>): Boolean {

        val listCondition = arrayListOf<Boolean>()

        data.forEach { item ->

            if(item.value.contains("S")) {

                // A plus sign, 7 to 11 digits, the letter S, then 2 to 6 digits. For example
                // "+1234567S12" matches, while "1234567S12" (no plus) and "+123456S12" (six
                // digits) do not.
                val pattern = Regex("^\\+\\d{7,11}S\\d{2,6}\$")
                listCondition.add(pattern.matches(item.value))

            } else {
                try {
                    // Numbers without a leading '+' are read as national numbers of the device
                    // locale's country. Any parse exception counts as invalid, and only MOBILE,
                    // FIXED_LINE or FIXED_LINE_OR_MOBILE types pass.
                    val phoneNumber = phoneNumberUtil.parse(item.value, Locale.getDefault().country)
                    val numberType = phoneNumberUtil.getNumberType(phoneNumber)
                    listCondition.add(numberType == PhoneNumberUtil.PhoneNumberType.MOBILE || numberType == PhoneNumberUtil.PhoneNumberType.FIXED_LINE || numberType == PhoneNumberUtil.PhoneNumberType.FIXED_LINE_OR_MOBILE)
                } catch (e: java.lang.Exception) {
                    listCondition.add(false)
                }
            }
        }

        // all on an empty list is true, so a form whose phone rows are all empty passes this
        // check.
        return listCondition.all{it}
    }

    /**
     * FAX and SMS values are checked as phone numbers the same way as forwarding numbers, and
     * EMAIL values with the platform email pattern. Any other type adds no entry and so passes.
     */
    private fun isAllNotificationValid(data: List<EmployeeCallNote>): Boolean {
        val listCondition = arrayListOf<Boolean>()

        data.forEach { item ->
            when(item.type) {
                "FAX", "SMS" -> {
                    try {
                        val phoneNumber = phoneNumberUtil.parse(item.value, Locale.getDefault().country)
                        val numberType = phoneNumberUtil.getNumberType(phoneNumber)
                        listCondition.add(numberType == PhoneNumberUtil.PhoneNumberType.MOBILE || numberType == PhoneNumberUtil.PhoneNumberType.FIXED_LINE || numberType == PhoneNumberUtil.PhoneNumberType.FIXED_LINE_OR_MOBILE)
                    } catch (e: java.lang.Exception) {
                        listCondition.add(false)
                    }
                }
                "EMAIL" -> {
                    listCondition.add(isEmailValid(item.value))
                }
            }
        }

        // True for an empty list, so removing every notification row does not block saving.
        return listCondition.all{it}
    }

    /**
     * Builds the payload only after checkCanSave passes. Edit mode sends an EmployeeContact
     * update, and create mode sends an EmployeeContactDTO. Each failure path that sends nothing
     * clears isSaving, since no result observer would do it.
     */
    private fun saveEmployee() {
        val binding = this@AddEditEmployeeContactFragment.binding

        // checkCanSave calls this lambda at once, so the payload is built from the same field
        // state that was just checked.
        this@AddEditEmployeeContactFragment.checkCanSave {

            if(it) {

                if(args.isEdit) {

                    // Both the loaded contact and the account are needed; if the contact has not
                    // loaded yet the save is dropped and isSaving is cleared.
                    val item = employee

                    val account = userAccount

                    if(item != null && account != null) {

                        val email = binding.emailInput.text.toString()
                        val departmentName = if(isPerson) binding.departmentInput.text.toString() else null
                        val description = binding.descriptionInput.text.toString()
                        // A date is sent only when the switch is on and its input has text, and
                        // then it is the entry's value in DateTime's default string form, not the
                        // displayed text.
                        val descValidFrom = if(binding.descriptionCertainTimeSwitch.isChecked && binding.descValidFromInput.text.isNullOrEmpty().not()) entry.startDate.toString() else null
                        val descValidTo = if(binding.descriptionCertainTimeSwitch.isChecked && binding.descValidUntilInput.text.isNullOrEmpty().not()) entry.endDate.toString() else null
                        val firstname = if(isPerson) binding.firstnameInput.text.toString() else null
                        // Same filters as in checkCanSave, so the saved rows are the ones that
                        // were checked.
                        val forwardingItem = adapterPhoneNumber.items.filter { it.value.isNotEmpty() }

                        val id = item.id
                        // The contact's id and its person flag come from the loaded item and are
                        // not taken from the form.
                        val isPersonContact = item.isPerson
                        val lastname = if(isPerson) binding.surnameInput.text.toString() else null
                        val name = if(isPerson.not()) binding.departmentInput.text.toString() else null
                        val notificationItem = adapterNotification.items.filter { it.type.isNotEmpty() && it.value.isNotEmpty() }
                        val phonesServiceId = account.phoneServiceId
                        val position = if(isPerson) binding.positionInput.text.toString() else null
                        val salutation = if(isPerson) binding.salutationInput.text.toString() else null
                        val title = if(isPerson) binding.titleInput.text.toString() else null

                        // Arguments are positional, so their order must match the EmployeeContact
                        // constructor; the two false literals fill the positions after id and
                        // after the notification list.
                        val employeeItem = EmployeeContact(
                            email,
                            departmentName,
                            description,
                            descValidFrom,
                            descValidTo,
                            firstname,
                            forwardingItem,
                            id,
                            false,
                            isPersonContact,
                            lastname,
                            name,
                            notificationItem,
                            false,
                            phonesServiceId,
                            position,
                            salutation,
                            title
                        )

                        employeeListViewModel.updateEmployeeContact(employeeItem)
                    } else {
                        isSaving = false
                    }

                } else {

                    // The account may be null here, which makes phonesServiceId null in the
                    // payload.
                    val account = userAccount

                    val phonesServiceId = account?.phoneServiceId
                    val firstname = if(isPerson) binding.firstnameInput.text.toString() else null
                    val lastname = if(isPerson) binding.surnameInput.text.toString() else null
                    val name = if(isPerson) binding.departmentInput.text.toString() else null
                    val forwardingItem = adapterPhoneNumber.items.filter { it.value.isNotEmpty() }
                    val salutation = if(isPerson) binding.salutationInput.text.toString() else null
                    val title = if(isPerson) binding.titleInput.text.toString() else null
                    val position = if(isPerson) binding.positionInput.text.toString() else null
                    val notificationItem = adapterNotification.items.filter { it.type.isNotEmpty() && it.value.isNotEmpty() }
                    val isPerson = this@AddEditEmployeeContactFragment.isPerson
                    val isDepartment = false
                    val departmentName = if(isPerson.not()) binding.departmentInput.text.toString() else null
                    val email = binding.emailInput.text.toString()
                    val description = binding.descriptionInput.text.toString()
                    val descValidFrom = if(binding.descriptionCertainTimeSwitch.isChecked && binding.descValidFromInput.text.isNullOrEmpty().not()) entry.startDate.toString() else null
                    val descValidTo = if(binding.descriptionCertainTimeSwitch.isChecked && binding.descValidUntilInput.text.isNullOrEmpty().not()) entry.endDate.toString() else null

                    // Arguments are positional and must follow the EmployeeContactDTO constructor
                    // order; isPerson here is the local copy of the fragment's current tab state.
                    val employeeItem = EmployeeContactDTO(
                        phonesServiceId,
                        firstname,
                        lastname,
                        name,
                        forwardingItem,
                        salutation,
                        title,
                        position,
                        notificationItem,
                        isPerson,
                        isDepartment,
                        departmentName,
                        email,
                        description,
                        descValidFrom,
                        descValidTo
                    )

                    employeeListViewModel.createEmployeeContact(employeeItem)
                }

            } else {
                // Validation failed, so nothing is sent and the OK button and menu item work
                // again.
                isSaving = false
            }
        }
    }

    /**
     * Uses the nullable context, so it can be called without requireContext.
     */
    private fun showToast(str: String) {
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show()
    }

    /**
     * Checks the whole string against the platform email pattern; used for the email field and for
     * EMAIL notification rows.
     */
    fun isEmailValid(email: CharSequence): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * Returns true when there are unsaved edits, the same flag the back and cancel handlers use.
     */
    fun canAbortEditing(): Boolean = hasChanged

    /**
     * The button labelled cancel only closes the dialog. The one labelled ok throws away the
     * edits, clears isSaving and navigates up. setCancelable(false) means one of the two buttons
     * must be chosen.
     */
    private fun confirmationExitDialog() {
        view?.hideKeyboard()
        val message = getString(R.string.confirmation_unsaved_changes_text)
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.cancel) { _, _ -> }
            .setNegativeButton(R.string.ok) { _, _ ->
                isSaving = false
                findNavController().navigateUp()
            }
            .show()
    }

    /**
     * The delete request goes to the view model only after the ok button and only once a contact
     * has loaded; the deletedEmployee observer then handles the result.
     */
    private fun confirmationDeleteDialog() {
        view?.hideKeyboard()
        val message = getString(R.string.employee_confirm_delete_text)
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.cancel) { _, _ -> }
            .setNegativeButton(R.string.ok) { _, _ ->
                if(employee != null) {
                    // Safe to read with !! here only because the check above and this line run
                    // together in the same click handler.
                    val id = employee!!.id
                    employeeListViewModel.deleteEmployee(id)
                }
            }
            .show()
    }

    /**
     * Both date inputs share this one entry. isStartTime chooses which end the dialog and its
     * callback work on, and isAllDay is always passed false by this fragment.
     */
    private fun Context.showDateTimePickerDialog(
        entry: AgendaEntry,
        isStartTime: Boolean,
        isAllDay: Boolean,
        input: TextInputEditText,
    ) {
        // Created with the NEW_INSTRUCTION filter type and cannot be cancelled. The
        // DateTimePickerCallback gets the same entry, target input and this fragment.
        ValidTimeDialog(
            context = this,
            mAgendaEntry = entry,
            isStartTime = isStartTime,
            instructionFilterType = InstructionFilterType.NEW_INSTRUCTION,
            isAllDay = isAllDay
        ).apply {
            setCancelable(false)
            setExcusePhraseListener(DateTimePickerCallback(isStartTime, entry, input, this@AddEditEmployeeContactFragment))
            show()
        }
    }

    /**
     * Anchors a tooltip with the certain-time tip above the tapped icon, at most half the screen
     * width wide, with a show duration of 3000 and no overlay.
     */
    private fun showTooltip(layout: View) {
        val displayMetrics = resources.displayMetrics
        // Closes any tooltip still open so repeated taps do not stack them.
        tooltip?.dismiss()

        tooltip = Tooltip
            .Builder(requireContext())
            .anchor(layout, 0, 0, false)
            .text(requireContext().getString(R.string.employee_description_certain_time_tip))
            .maxWidth(displayMetrics.widthPixels / 2)
            .arrow(true)
            .styleId(R.style.ToolTipAltStyle)
            .showDuration(3000)
            .overlay(false)
            .create()
        // Clearing the field when the tooltip hides lets the next tap start fresh; the failure and
        // shown callbacks do nothing.
        tooltip?.doOnHidden {
            tooltip = null
        }
            ?.doOnFailure { }
            ?.doOnShown { }
            ?.show(layout, Tooltip.Gravity.TOP, true)
    }

}

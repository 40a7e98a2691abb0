/*
 * Provides one form screen for adding or editing either an employee or a department, with the
 * choice taken from navigation arguments read in onCreate. onCreateView uses those arguments to
 * set the action bar title, the tab toggle, field visibility and the prefilled values, then wires
 * the phone-number and notification adapters. Text watchers and adapter callbacks all feed one
 * hasChanged flag. The back-press callback and the cancel button read that flag to choose between
 * leaving at once and showing an unsaved-changes dialog. Saving, from the button or the menu item,
 * runs validation that marks errors on the input layouts, and deleting goes through a confirmation
 * dialog.
 */
package th.co.velravo.rest.client.settings.employeelist.employee.addedit

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import de.miverix.android.R
import de.miverix.android.common.ext.hideKeyboard
import de.miverix.android.databinding.FragmentAddEmployeeDepartmentBinding

import th.co.velravo.rest.client.settings.employeelist.EmployeeListActivity
import th.co.velravo.rest.client.settings.employeelist.data.Employee
import th.co.velravo.rest.client.settings.employeelist.data.MockDataGenerator
import th.co.velravo.rest.client.settings.employeelist.employee.adapter.EmployeeNotificationAdapter
import th.co.velravo.rest.client.settings.employeelist.employee.adapter.EmployeePhoneNumberAdapter
import th.co.velravo.rest.client.settings.employeelist.util.EmployeeDepartmentAdapter

/**
 * onCreateView casts requireActivity() to EmployeeListActivity, so attaching this fragment to any
 * other activity throws ClassCastException there.
 */
class AddEditEmployeeDepartmentFragment : Fragment() {
    companion object {
        /**
         * The instance is returned with no argument bundle, and onCreate calls requireArguments(),
         * which throws IllegalStateException if arguments are still unset when onCreate runs.
         */
        fun newInstance(): AddEditEmployeeDepartmentFragment {
            return AddEditEmployeeDepartmentFragment()
        }
    }

    /**
     * Inflated in onCreate, so every method that touches views depends on onCreate having run
     * first.
     */
    private lateinit var binding: FragmentAddEmployeeDepartmentBinding
    private lateinit var adapterPhoneNumber: EmployeePhoneNumberAdapter
    private lateinit var adapterNotification: EmployeeNotificationAdapter
    /**
     * Assigned in onCreateView just before it is handed to EmployeeDepartmentAdapter.
     */
    private lateinit var employees: List<Employee>
    private var adapter: EmployeeDepartmentAdapter? = null
    /**
     * Starts as true, is overwritten from args.isPerson in onCreateView and flipped by the tab
     * toggle; checkCanSave reads it to pick which fields are required.
     */
    private var isPerson = true
    /**
     * Every update is an OR with the old value, so once true it stays true for the life of this
     * fragment instance; canAbortEditing exposes it.
     */
    private var hasChanged = false

    /**
     * Its isEdit, isPerson and employee values drive the title, tab visibility, prefilled text and
     * the comparisons made in every text watcher.
     */
    lateinit var args: AddEditEmployeeDepartmentFragmentArgs

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentAddEmployeeDepartmentBinding.inflate(layoutInflater)
        args = AddEditEmployeeDepartmentFragmentArgs.fromBundle(requireArguments())
        // Without this flag the framework would not call onCreateOptionsMenu or
        // onOptionsItemSelected for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        employees = MockDataGenerator.generateMockEmployeesEmpty()

        adapter = EmployeeDepartmentAdapter(requireContext(), employees, null)
        val activity = requireActivity() as EmployeeListActivity
        // Two flags give four titles, for example isEdit true with isPerson false gives "Edit
        // Department"; in edit mode the toggle is hidden so the type cannot change, and the delete
        // button is shown instead.
        if (args.isEdit) {
            if (args.isPerson) {
                activity.supportActionBar?.title = "Edit Employee"
            } else {
                activity.supportActionBar?.title = "Edit Department"
            }
            binding.toggleButton.visibility = View.GONE
            binding.deleteEmployeeList.visibility = View.VISIBLE
        } else {
            if (args.isPerson) {
                activity.supportActionBar?.title = "Add Employee"
            } else {
                activity.supportActionBar?.title = "Add Department"
            }
            binding.toggleButton.visibility = View.VISIBLE
            binding.deleteEmployeeList.visibility = View.GONE
        }

        // A toggle switch reports both the newly checked and the unchecked button, and only events
        // with isChecked true act, so each switch runs exactly one branch. The titles here are
        // always the "Add" ones, because the toggle is only visible in add mode.
        binding.toggleButton.addOnButtonCheckedListener { _, checkedId, isChecked ->
            if (checkedId == R.id.employee_tab && isChecked) {
                binding.employeeDataLayout.visibility = View.VISIBLE
                binding.positionInputLayout.visibility = View.VISIBLE
                isPerson = true
                checkTabStyle(true)
                activity.supportActionBar?.title = "Add Employee"
            }

            if (checkedId == R.id.department_tab && isChecked) {
                binding.employeeDataLayout.visibility = View.GONE
                binding.positionInputLayout.visibility = View.GONE
                isPerson = false
                checkTabStyle(false)
                activity.supportActionBar?.title = "Add Department"
            }
        }

        // Enabled from creation, so every back press goes through this check rather than the
        // default navigation.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (hasChanged) {
                    confirmationExitDialog()
                } else {
                    findNavController().navigateUp()
                }
            }
        }
        // Registering with viewLifecycleOwner removes the callback when the view is destroyed, so
        // no callback is left pointing at old views.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

        // Runs only when an employee was passed in; in add mode the fields stay empty.
        args.employee?.let {
            val salutation = it.salutation
            val title = it.title
            val name = it.name
            val surname = it.surname
            val department = it.department
            val position = it.position
            val description = it.description
            val persons = it.emails
            // Only the first address of the emails list is shown; a null or empty list gives an
            // empty field.
            val email = if (persons.isNullOrEmpty()) "" else persons[0].email
            val publicEmail = it.publicEmail

            binding.positionInput.setText(position)
            binding.descriptionInput.setText(description)
            binding.emailInput.setText(email)
            binding.publicEmailAddress.isChecked = publicEmail

            // For a department, the stored name is placed in departmentInput and the employee-only
            // fields are hidden.
            if (args.isPerson) {
                binding.employeeDataLayout.visibility = View.VISIBLE
                binding.positionInputLayout.visibility = View.VISIBLE
                binding.salutationInput.setText(salutation)
                binding.titleInput.setText(title)
                binding.firstnameInput.setText(name)
                binding.surnameInput.setText(surname)
                binding.departmentInput.setText(department)
            } else {
                binding.employeeDataLayout.visibility = View.GONE
                binding.positionInputLayout.visibility = View.GONE
                binding.departmentInput.setText(name)
            }
        }

        // The panel visibility and selected-tab styling are set here whether or not an employee
        // was passed, so a blank add form opens with the right tab highlighted.
        if (args.isPerson) {
            binding.employeeDataLayout.visibility = View.VISIBLE
            binding.positionInputLayout.visibility = View.VISIBLE

            isPerson = args.isPerson

            binding.employeeTab.apply {
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_tab, 0, 0, 0)
                backgroundTintList = ColorStateList.valueOf(Color.parseColor("#EEEEEE"))
                setTextColor(Color.parseColor("#333333"))
                setTypeface(null, Typeface.BOLD)
            }
            binding.departmentTab.setTypeface(null, Typeface.NORMAL)
        } else {
            binding.employeeDataLayout.visibility = View.GONE
            binding.positionInputLayout.visibility = View.GONE

            isPerson = args.isPerson

            binding.departmentTab.apply {
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_tab, 0, 0, 0)
                backgroundTintList = ColorStateList.valueOf(Color.parseColor("#EEEEEE"))
                setTextColor(Color.parseColor("#333333"))
                setTypeface(null, Typeface.BOLD)
            }
            binding.employeeTab.setTypeface(null, Typeface.NORMAL)
        }

        // The listener ORs each report into hasChanged, so a report of false from the adapter can
        // never clear the flag.
        binding.forwardingNumberRecyclerView.adapter = EmployeePhoneNumberAdapter(
            requireContext(),
            mutableListOf(),
            object : EmployeePhoneNumberAdapter.EmployeePhoneNumberActionListener {
                override fun updateHasChange(hasChange: Boolean) {
                    hasChanged = hasChanged || hasChange
                }
            }
        ).also { adapterPhoneNumber = it }

        // Both lists start empty; the hideKeyBoard callback uses view?. so it does nothing once
        // the view is gone.
        binding.notificationCallNoteRecyclerView.adapter = EmployeeNotificationAdapter(
            requireContext(),
            listOf(),
            mutableListOf(),
            object : EmployeeNotificationAdapter.EmployeeNotificationActionListener {
                override fun updateHasChange(hasChange: Boolean) {
                    hasChanged = hasChanged || hasChange
                }

                override fun hideKeyBoard() {
                    view?.hideKeyboard()
                }
            }
        ).also { adapterNotification = it }

        // The watchers are attached only after the prefill above, so filling fields from
        // args.employee does not mark the form as changed.
        initListener()
        return binding.root
    }

    /**
     * Every text watcher follows the pattern described in the salutation watcher, comparing its
     * field against the matching property of args.employee.
     */
    private fun initListener() {
        binding.apply {
            salutationInput.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, start: Int, count: Int, after: Int) = Unit

                    override fun onTextChanged(p0: CharSequence?, start: Int, before: Int, count: Int) = Unit

                    override fun afterTextChanged(p0: Editable?) {
                        if (this@apply.salutationInput.text.isNullOrEmpty()) {
                            return
                        }
                        // Any non-empty text that differs from the stored value marks the form
                        // changed. In add mode args.employee is null, so any typed text compares
                        // unequal to null. An emptied field returns early and leaves hasChanged as
                        // it was. Once set, the flag stays set.
                        hasChanged = hasChanged || this@apply.salutationInput.text.toString() != args.employee?.salutation
                    }
                }
            )

            titleInput.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, start: Int, count: Int, after: Int) = Unit

                    override fun onTextChanged(p0: CharSequence?, start: Int, before: Int, count: Int) = Unit

                    override fun afterTextChanged(p0: Editable?) {
                        if (this@apply.titleInput.text.isNullOrEmpty()) {
                            return
                        }
                        hasChanged = hasChanged || this@apply.titleInput.text.toString() != args.employee?.title
                    }
                }
            )

            firstnameInput.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, start: Int, count: Int, after: Int) = Unit

                    override fun onTextChanged(p0: CharSequence?, start: Int, before: Int, count: Int) = Unit

                    override fun afterTextChanged(p0: Editable?) {
                        // The error is cleared before the empty check, so any edit to the field,
                        // including emptying it, removes a required-field error left by
                        // checkCanSave.
                        this@apply.firstnameInputLayout.error = null
                        if (this@apply.firstnameInput.text.isNullOrEmpty()) {
                            return
                        }
                        hasChanged = hasChanged || this@apply.firstnameInput.text.toString() != args.employee?.name
                    }
                }
            )

            surnameInput.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, start: Int, count: Int, after: Int) = Unit

                    override fun onTextChanged(p0: CharSequence?, start: Int, before: Int, count: Int) = Unit

                    override fun afterTextChanged(p0: Editable?) {
                        // As with the first name, the required-field error is cleared on every
                        // edit, even one that leaves the field empty.
                        this@apply.surnameInputLayout.error = null
                        if (this@apply.surnameInput.text.isNullOrEmpty()) {
                            return
                        }
                        hasChanged = hasChanged || this@apply.surnameInput.text.toString() != args.employee?.surname
                    }
                }
            )

            departmentInput.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, start: Int, count: Int, after: Int) = Unit

                    override fun onTextChanged(p0: CharSequence?, start: Int, before: Int, count: Int) = Unit

                    override fun afterTextChanged(p0: Editable?) {
                        if (this@apply.departmentInput.text.isNullOrEmpty()) {
                            return
                        }
                        hasChanged = hasChanged || this@apply.departmentInput.text.toString() != args.employee?.department
                    }
                }
            )

            positionInput.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, start: Int, count: Int, after: Int) = Unit

                    override fun onTextChanged(p0: CharSequence?, start: Int, before: Int, count: Int) = Unit

                    override fun afterTextChanged(p0: Editable?) {
                        if (this@apply.positionInput.text.isNullOrEmpty()) {
                            return
                        }
                        hasChanged = hasChanged || this@apply.positionInput.text.toString() != args.employee?.position
                    }
                }
            )

            descriptionInput.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, start: Int, count: Int, after: Int) = Unit

                    override fun onTextChanged(p0: CharSequence?, start: Int, before: Int, count: Int) = Unit

                    override fun afterTextChanged(p0: Editable?) {
                        if (this@apply.descriptionInput.text.isNullOrEmpty()) {
                            return
                        }
                        hasChanged = hasChanged || this@apply.descriptionInput.text.toString() != args.employee?.description
                    }
                }
            )

            emailInput.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, start: Int, count: Int, after: Int) = Unit

                    override fun onTextChanged(p0: CharSequence?, start: Int, before: Int, count: Int) = Unit

                    override fun afterTextChanged(p0: Editable?) {
                        // An emptied field returns early, so an earlier format error stays on the
                        // layout until new text is typed.
                        if (emailInput.text.isNullOrEmpty()) {
                            return
                        }
                        val isValid = isEmailValid(this@apply.emailInput.text.toString())

                        if (isValid) {
                            this@apply.emailInputLayout.error = null
                        } else {
                            this@apply.emailInputLayout.error = getString(R.string.reachability_email_error_text)
                        }
                        // The reference value is the first stored address, or "" when there is
                        // none; in add mode args.employee is null, so the reference is "" and any
                        // non-empty text marks the form changed.
                        hasChanged = hasChanged || this@apply.emailInput.text.toString() !=
                            if (args.employee?.emails.isNullOrEmpty()) {
                                ""
                            } else {
                                args.employee?.emails?.get(0)?.email
                            }
                    }
                }
            )

            // Each click asks the adapter to append a new row; the adapters report changes back
            // through their listeners.
            addForwardingNumber.setOnClickListener {
                adapterPhoneNumber.addTempData()
            }

            addNotificationCallNote.setOnClickListener {
                adapterNotification.addTempData()
            }

            deleteEmployeeList.setOnClickListener {
                confirmationDeleteDialog()
            }

            // The dialog button and the menu save item both run the same saveEmployee path.
            btnDialogOk.setOnClickListener {
                saveEmployee()
            }

            // Mirrors the back-press callback, so cancelling and pressing back behave the same
            // way.
            btnDialogCancel.setOnClickListener {
                if (hasChanged) {
                    confirmationExitDialog()
                } else {
                    findNavController().navigateUp()
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.save_employee_department_menu, menu)
    }

    /**
     * Returning true for menu_save consumes the event; every other item is passed to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_save -> {
                saveEmployee()
                return true
            }

            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * The parameter shadows the isPerson field and only sets styles. The selected tab gets the
     * check drawable, a bold face and an icon tint, while the other tab gets its own icon and a
     * normal face; callers set the field themselves.
     */
    private fun checkTabStyle(isPerson: Boolean) {
        binding.apply {
            if (isPerson) {
                employeeTab.apply {
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_tab, 0, 0, 0)
                    backgroundTintList = ColorStateList.valueOf(Color.parseColor("#EEEEEE"))
                    setTextColor(Color.parseColor("#333333"))
                    setTypeface(null, Typeface.BOLD)
                    iconTint = ColorStateList.valueOf(Color.parseColor("#626262"))
                }

                departmentTab.apply {
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.department_icon, 0, 0, 0)
                    backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FFFFFF"))
                    setTextColor(Color.parseColor("#8C8C8C"))
                    setTypeface(null, Typeface.NORMAL)
                }
            } else {
                employeeTab.apply {
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.employee_icon_tab, 0, 0, 0)
                    backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FFFFFF"))
                    setTextColor(Color.parseColor("#8C8C8C"))
                    setTypeface(null, Typeface.NORMAL)
                }

                departmentTab.apply {
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_tab, 0, 0, 0)
                    backgroundTintList = ColorStateList.valueOf(Color.parseColor("#EEEEEE"))
                    setTextColor(Color.parseColor("#333333"))
                    setTypeface(null, Typeface.BOLD)
                    iconTint = ColorStateList.valueOf(Color.parseColor("#626262"))
                }
            }
        }
    }

    /**
     * Hides the keyboard, then sets errors on the layouts. Email is checked only when non-empty,
     * so it is optional. The required fields depend on isPerson: for example, with isPerson false
     * and an empty department, only departmentInputLayout shows the required-field error and the
     * name fields are not checked.
     */
    private fun checkCanSave(callBack: (canSave: Boolean) -> Unit) {
        binding.apply {
            view?.hideKeyboard()

            if (!emailInput.text.isNullOrEmpty()) {
                val isValid = isEmailValid(this.emailInput.text.toString())

                if (isValid) {
                    this.emailInputLayout.error = null
                } else {
                    this.emailInputLayout.error = getString(R.string.reachability_email_error_text)
                }
            }

            if (isPerson) {
                if (firstnameInput.text.isNullOrEmpty()) {
                    this.firstnameInputLayout.error = getString(R.string.free_trial_error_required_field)
                } else {
                    this.firstnameInputLayout.error = null
                }
                if (surnameInput.text.isNullOrEmpty()) {
                    this.surnameInputLayout.error = getString(R.string.free_trial_error_required_field)
                } else {
                    this.surnameInputLayout.error = null
                }
            } else {
                if (departmentInput.text.isNullOrEmpty()) {
                    this.departmentInputLayout.error = getString(R.string.free_trial_error_required_field)
                } else {
                    this.departmentInputLayout.error = null
                }
            }
        }
    }

    /**
     * Runs checkCanSave with an empty lambda as its callback.
     */
    private fun saveEmployee() {
        checkCanSave { }
    }

    private fun showToast(text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    /**
     * The !! throws NullPointerException on null, but every caller in this class passes toString()
     * of the field text, which is never null.
     */
    internal fun isEmailValid(email: CharSequence?) = Patterns.EMAIL_ADDRESS.matcher(email!!).matches()

    /**
     * True means there are unsaved edits, because it returns hasChanged unchanged.
     */
    fun canAbortEditing(): Boolean {
        return hasChanged
    }

    /**
     * The dialog cannot be dismissed by tapping outside. The button labelled cancel closes it and
     * keeps the form, and the one labelled ok navigates up and drops the edits.
     */
    fun confirmationExitDialog() {
        view?.hideKeyboard()
        val message = getString(R.string.confirmation_unsaved_changes_text)
        MaterialAlertDialogBuilder(requireContext()).setMessage(message).setCancelable(false)
            .setPositiveButton(R.string.cancel) { _, _ ->
            }
            .setNegativeButton(R.string.ok) { _, _ ->
                findNavController().navigateUp()
            }
            .show()
    }

    /**
     * The delete button is only visible in edit mode, where this dialog is reached.
     * MockDataGenerator.deleteEmployeeEmptyById is only called when args.employee is non-null,
     * while the toast and navigation happen in either case.
     */
    fun confirmationDeleteDialog() {
        view?.hideKeyboard()
        val message = getString(R.string.employee_confirm_delete_text)
        MaterialAlertDialogBuilder(requireContext()).setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.cancel) { _, _ ->
            }
            .setNegativeButton(R.string.ok) { _, _ ->
                args.employee?.let { MockDataGenerator.deleteEmployeeEmptyById(it) }
                showToast("Delete successfully")
                findNavController().navigateUp()
            }
            .show()
    }
}

/*
 * Shows one user account's employee contacts in a list that can be sorted, filtered by person or
 * department, searched, extended by hand, and filled by importing phone contacts. onViewCreated
 * gives the view model a repository and observes it. Each successful employee fetch is stored in
 * employeeContacts, and sortEmployeeContact then derives the visible list from it using the sort
 * position and type flags chosen in the filter bottom sheet. Importing runs in a fixed order: ask
 * the contacts permission, open the picker, keep only contacts with a valid '+' number, read their
 * organization data, then send one create request per contact. The createdEmployee observer counts
 * the results against importContactSize and refreshes the list after the last one. Without a
 * userAccount in the arguments, nothing is fetched and no observers are attached.
 */
package th.co.velravo.rest.client.settings.employeelist.employee

import android.Manifest
import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.onegravity.contactpicker.contact.Contact
import com.onegravity.contactpicker.contact.ContactDescription
import com.onegravity.contactpicker.contact.ContactSortOrder
import com.onegravity.contactpicker.core.ContactPickerActivity
import com.onegravity.contactpicker.picture.ContactPictureType
import de.miverix.android.R
import de.miverix.android.common.tracking.AnalyticsHelper
import de.miverix.android.databinding.FragmentEmployeeListBinding
import java.io.IOException
import java.util.Locale
import th.co.velravo.rest.client.settings.employeelist.EmployeeListActivity
import th.co.velravo.rest.client.settings.employeelist.data.EmployeeEmail
import th.co.velravo.rest.client.settings.employeelist.data.EmployeePhoneNumber
import th.co.velravo.rest.client.settings.employeelist.data.FilterModel
import th.co.velravo.rest.client.settings.employeelist.data.MockDataGenerator
import th.co.velravo.rest.client.settings.employeelist.data.SortEmployeeModel
import th.co.velravo.rest.client.settings.employeelist.employee.adapter.EmployeeContactsAdapter
import th.co.velravo.rest.client.settings.employeelist.util.AddEmployeeItemAdapter
import th.co.velravo.rest.client.settings.employeelist.util.FilterItemAdapter
import th.co.velravo.rest.client.settings.employeelist.util.SearchEmployeeActivity
import th.co.velravo.rest.client.settings.employeelist.util.SortItemAdapter
import th.co.velravo.rest.client.settings.employeelist.viewmodels.EmployeeListViewModel
import th.co.velravo.rest.client.utils.Result
import th.co.velravo.rest.client.utils.ViewModelUtils
import th.co.velravo.rest.client.utils.makeToast
import th.co.velravo.rest.model.employee.EmployeeContact
import th.co.velravo.rest.model.employee.EmployeeContactDTO
import th.co.velravo.rest.model.employee.EmployeeContactFilter
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Most fields below are shared between LiveData observers, dialog listeners and activity-result
 * callbacks. Those all run on the main thread, so they read and write this state in turn.
 */
class EmployeeListFragment : Fragment() {
    private var importEmployeeContactDialogFragment: ImportEmployeeContactDialogFragment? = null
    /**
     * Both adapters stay null until the filter sheet is first opened. Code that reads them uses
     * safe calls and falls back to the saved lists below.
     */
    private var filterItemAdapter: FilterItemAdapter? = null
    private var sortItemAdapter: SortItemAdapter? = null
    /**
     * Position 0 sorts by name in ascending order, 1 sorts in descending order, and any other
     * value keeps the order from the server. The sort sheet changes it, and it is applied on every
     * fetch and whenever the filter sheet closes.
     */
    private var selectedSortPosition: Int = 0

    private lateinit var binding: FragmentEmployeeListBinding
    private lateinit var adapter: EmployeeContactsAdapter
    private lateinit var dialog: BottomSheetDialog
    private lateinit var addEmployeeItemRecyclerView: RecyclerView
    private lateinit var addEmployeeItemAdapter: AddEmployeeItemAdapter
    private lateinit var sortItemRecyclerView: RecyclerView
    private lateinit var filterItemRecyclerView: RecyclerView
    /**
     * Both saved lists are seeded in onCreateView and replaced with the adapters' lists after each
     * non-empty sort. The filter sheet therefore reopens with the last choices.
     */
    private var filterItemTemp: List<FilterModel>? = null
    private var sortItemTemp: List<SortEmployeeModel>? = null
    /**
     * The last fetched list, unsorted and unfiltered. The list shown on screen is always rebuilt
     * from this one, so sorting or filtering never loses entries.
     */
    private var employeeContacts: List<EmployeeContact> = arrayListOf()
    /**
     * When both flags are true every entry is shown. When only one is true, only persons or only
     * non-persons remain. When both are false, the else branch in sortEmployeeContact also shows
     * everything.
     */
    private var isFilterEmployee: Boolean = true
    private var isFilterDepartment: Boolean = true
    /**
     * Tracks whether the three fan-out buttons are shown. It is flipped after each toggle.
     */
    private var clicked: Boolean = false
    /**
     * Read from the fragment arguments in onCreate. While it is null, the fetching, observing and
     * creating of employees is skipped.
     */
    var userAccount: UserAccount? = null
    /**
     * These two counters track one import batch. importContactSize is the number of create
     * requests sent. countImported counts results that have arrived, excluding the current one.
     * With 3 contacts, the results move countImported from 0 to 1 to 2, and the third finds 2 == 3
     * - 1 and finishes the batch.
     */
    private var importContactSize: Int = 0
    private var countImported: Int = 0

    /**
     * The view model is scoped to this fragment, so it survives view recreation but not the
     * fragment itself.
     */
    private val employeeListViewModel: EmployeeListViewModel by viewModels()

    /**
     * This is registered as a field initializer because registerForActivityResult must be called
     * before the fragment reaches STARTED. The picker is only launched once READ_CONTACTS has been
     * granted.
     */
    private val readContactsPermission = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            // The string extras configure ContactPickerActivity. They set round contact pictures,
            // phone-bearing contacts only, no check-all, a selection limit of 20, no group tab,
            // the description shown and automatic sort order.
            val intent: Intent =
                Intent(requireContext(), ContactPickerActivity::class.java)
                    .putExtra(
                        "EXTRA_CONTACT_BADGE_TYPE",
                        ContactPictureType.ROUND.name
                    )
                    .putExtra("EXTRA_ONLY_CONTACTS_WITH_PHONE", true)
                    .putExtra("EXTRA_SHOW_CHECK_ALL", false)
                    .putExtra("EXTRA_SELECT_CONTACTS_LIMIT", 20)
                    .putExtra("EXTRA_WITH_GROUP_TAB", false)
                    .putExtra(
                        "EXTRA_CONTACT_DESCRIPTION",
                        ContactDescription.ADDRESS.name
                    )
                    .putExtra(
                        "EXTRA_CONTACT_SORT_ORDER",
                        ContactSortOrder.AUTOMATIC.name
                    )
            requestSelectContactActivity.launch(intent)
        } else {
            // On denial, a snackbar appears with a shortcut to this app's settings screen.
            showPermissionDeniedMessage(de.miverix.android.R.string.no_permission)
        }
    }

    /**
     * Opens the edit screen for the contact that the search activity returned.
     */
    private val requestSearchActivity =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // getIntExtra returns 0 when the extra is missing. The let below is skipped only
                // when the result carries no Intent at all.
                val contactId =
                    result.data?.getIntExtra(SELECTED_CONTACT_ID, 0)
                contactId?.let {
                    val action =
                        EmployeeListFragmentDirections.actionEmployeeListFragmentToAddEditEmployeeContact(
                            true,
                            false,
                            userAccount,
                            it
                        )
                    findNavController().navigate(action)
                }
            }
        }

    /**
     * Turns the contacts picked in the picker into create requests, one per contact that has at
     * least one usable number.
     */
    private val requestSelectContactActivity =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let {
                    // The safe cast turns any other type, or a missing extra, into null, which
                    // becomes an empty list. In that case no request is sent and only updateView
                    // runs.
                    val contactListTemp =
                        it.getSerializableExtra(
                            "RESULT_CONTACT_DATA"
                        ) as? List<Contact>
                    val contactList =
                        contactListTemp ?: emptyList<Contact>()

                    Log.d("EmployeeList", "${contactList.size}")

                    val contactListFilterPhone =
                        ArrayList<Contact>()

                    // The first pass only decides which contacts qualify, so that the batch size
                    // is known before any request is sent.
                    for (contact in contactList) {
                        val phoneList =
                            arrayListOf<EmployeePhoneNumber>()
                        for (entry in contact.mapPhone.entries) {
                            val number =
                                entry.value
                            if (number.isNotEmpty()) {
                                // Keeps only digits and '+'. For example, "+1 (555) 010-2030"
                                // becomes "+15550102030".
                                val preparedNumber =
                                    number.replace("[^0-9+]".toRegex(), "")
                                // Numbers without '+' carry no country code and are dropped. A
                                // contact with only such numbers is not imported.
                                if (preparedNumber.contains("+")) {
                                    // The on-screen phone field is used as the validator: the
                                    // number is written into it and then checked. The last number
                                    // checked stays in that view.
                                    binding.phoneNumber.setTextNumberWithCountryCode(preparedNumber)
                                    if (binding.phoneNumber.isNumberValid()) {
                                        phoneList.add(
                                            EmployeePhoneNumber(
                                                preparedNumber
                                            )
                                        )
                                    }
                                }
                            }
                        }
                        if (phoneList.isNotEmpty()) {
                            contactListFilterPhone.add(contact)
                        }
                    }
                    // This is set before any create call, so the createdEmployee observer compares
                    // against the final batch size. When it is 0, no request is sent.
                    importContactSize = contactListFilterPhone.size
                    // The second pass recomputes each qualifying contact's valid numbers, because
                    // the first pass kept only the contacts themselves.
                    for (contact in contactListFilterPhone) {

                        val phoneList =
                            arrayListOf<EmployeePhoneNumber>()
                        for (entry in contact.mapPhone.entries) {
                            val number =
                                entry.value
                            if (number.isNotEmpty()) {
                                val preparedNumber =
                                    number.replace("[^0-9+]".toRegex(), "")
                                if (preparedNumber.contains("+")) {
                                    binding.phoneNumber.setTextNumberWithCountryCode(preparedNumber)
                                    if (binding.phoneNumber.isNumberValid()) {
                                        phoneList.add(
                                            EmployeePhoneNumber(
                                                preparedNumber
                                            )
                                        )
                                    }
                                }
                            }
                        }

                        if (phoneList.isNotEmpty()) {
                            val emailList =
                                arrayListOf<EmployeeEmail>()
                            // Collects the non-empty addresses. Only the first one is sent.
                            for (entry in contact.mapEmail.entries) {
                                val email =
                                    entry.value
                                if (email.isNotEmpty()) {
                                    emailList.add(
                                        EmployeeEmail(
                                            email
                                        )
                                    )
                                }
                            }

                            // When the fragment is not attached to a context, this contact is
                            // skipped and no request goes out for it.
                            context?.let {
                                // getContactById runs its callback synchronously with the job
                                // title and department. The company name (the third argument) is
                                // ignored.
                                getContactById(
                                    contact.id.toString(),
                                    it.contentResolver
                                ) { jobTitle, department, _ ->
                                    userAccount?.let { user ->
                                        val employeeContactDTO =
                                            EmployeeContactDTO(
                                                user.phoneServiceId,
                                                if (contact.firstName.checkString(
                                                        contact.firstName.length
                                                    )
                                                ) contact.firstName else phoneList[0].number,
                                                if (contact.lastName.checkString(
                                                        contact.lastName.length
                                                    )
                                                ) contact.lastName else "",
                                                department,
                                                if (phoneList.isEmpty()) {
                                                    emptyList()
                                                } else {
                                                    // Only the first valid number is sent. It is public,
                                                    // first in order (sort number 0) and of type "HANDY".
                                                    listOf(
                                                        th.co.velravo.rest.model.employee.EmployeePhoneNumber(
                                                            public = true,
                                                            sortNumber = 0,
                                                            type = "HANDY",
                                                            value = phoneList[0].number
                                                        )
                                                    )
                                                },
                                                "",
                                                null,
                                                jobTitle,
                                                emptyList(),
                                                true,
                                                true,
                                                null,
                                                if (emailList.isEmpty()) {
                                                    null
                                                } else {
                                                    emailList[0].email
                                                },
                                                null
                                            )
                                        // Each call produces one result on createdEmployee, and
                                        // the observer there counts these results against
                                        // importContactSize.
                                        employeeListViewModel.createEmployeeContact(
                                            employeeContactDTO
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // This runs right away against the current list, before any create has
                    // finished. The refresh at the end of the batch brings in the new entries.
                    updateView()
                }
            }
        }

    companion object {
        const val SELECTED_CONTACT_ID = "SELECTED_CONTACT_ID"
        const val EMPLOYEE_SELECTED = "EMPLOYEE_SELECTED"
        const val CONTACT_PICKER_REQUEST = 123245
        fun newInstance() = EmployeeListFragment()
    }

    /**
     * The binding is inflated here rather than in onCreateView. onCreateView returns this same
     * binding root each time it is called.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflate the layout binding
        binding = FragmentEmployeeListBinding.inflate(layoutInflater)

        arguments?.let {
            // The account is read from the "intent_extra_account" argument. It stays null when the
            // arguments are missing or have no such entry.
            userAccount =
                it.getParcelable("intent_extra_account")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast requires the host to be EmployeeListActivity. Any other host throws
        // ClassCastException.
        val actionBar = (requireActivity() as EmployeeListActivity).supportActionBar
        actionBar?.title = requireContext().getString(R.string.employee_list)
        initProTip()

        // The adapter starts empty. sortEmployeeContact fills it with updateData, and a row tap
        // opens that employee in the edit screen.
        adapter = EmployeeContactsAdapter(
            requireContext(),
            ArrayList(),
            object : EmployeeContactsAdapter.EmployeeClickListener {
                override fun onEmployeeClick(employee: EmployeeContact) {
                    val action =
                        EmployeeListFragmentDirections.actionEmployeeListFragmentToAddEditEmployeeContact(
                            true,
                            false,
                            userAccount,
                            employee.id
                        )
                    findNavController().navigate(action)
                }
            }
        )

        // These locals shadow the boolean fields and hold the label strings. The dismiss listener
        // of the filter sheet finds the items again by these same strings.
        val isFilterEmployee = requireContext().getString(R.string.employee)
        val isFilterDepartment = requireContext().getString(R.string.department)

        filterItemTemp = listOf(
            FilterModel(isFilterEmployee, true),
            FilterModel(isFilterDepartment, true),
        )

        sortItemTemp = MockDataGenerator.generateMockSortItem()

        // This sets the first empty or non-empty layout from the adapter's count. Later changes
        // come from updateView, which checks employeeContacts instead.
        if (adapter.itemCount == 0) {
            binding.emptyEmployeeList.visibility = View.VISIBLE
            binding.existedEmployeeList.visibility = View.GONE
            binding.floatingActionButton.visibility = View.GONE
        } else {
            binding.emptyEmployeeList.visibility = View.GONE
            binding.existedEmployeeList.visibility = View.VISIBLE
            binding.floatingActionButton.visibility = View.VISIBLE
        }

        binding.employeeRecyclerView.apply {
            adapter = this@EmployeeListFragment.adapter
        }

        binding.floatingActionButton.setOnClickListener {
            showAddEmployeeBottomSheet()
        }

        binding.addEmptyEmployeeButton.setOnClickListener {
            showAddEmployeeBottomSheet()
        }

        binding.showFilterBottomSheet.setOnClickListener {
            showBottomSheet()
        }

        // Both shortcut buttons open the same add screen. Only the third argument differs: true
        // here, false for the department button.
        binding.linearAddEmployeeButton.setOnClickListener {
            val action =
                EmployeeListFragmentDirections.actionEmployeeListFragmentToAddEmployeeDepartment(
                    null,
                    false,
                    true
                )
            findNavController().navigate(action)
        }

        binding.linearAddDepartmentButton.setOnClickListener {
            val action =
                EmployeeListFragmentDirections.actionEmployeeListFragmentToAddEmployeeDepartment(
                    null,
                    false,
                    false
                )
            findNavController().navigate(action)
        }

        // Without this call, the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked, and the search item never appears.
        setHasOptionsMenu(true)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs before the observers below are attached, because LiveData delivers its current
        // value to each new observer.
        employeeListViewModel.resetValueCreateAndUpdate()
        importEmployeeContactDialogFragment = ImportEmployeeContactDialogFragment()

        userAccount?.let { user ->
            if (employeeListViewModel.employeeListRepository == null) {
                employeeListViewModel.employeeListRepository =
                    ViewModelUtils.provideEmployeeRepository(requireContext(), user)
            }

            employeeListViewModel.employees.observe(viewLifecycleOwner) { result ->
                when (result) {
                    is Result.Loading -> {
                        // Handle loading state if needed
                    }

                    is Result.Success -> {
                        val employeeList: List<EmployeeContact> = result.data
                        // A copy is kept, so later changes to the view model's list do not reach
                        // employeeContacts.
                        employeeContacts = employeeList.toMutableList()

                        employeeListViewModel.setLoading(false)
                        binding.swipeRefresh.isRefreshing = false
                        // Reapplies the current sort and filter to the fresh data and updates the
                        // empty-state views through sortEmployeeContact.
                        sortEmployeeContact(selectedSortPosition)
                    }

                    is Result.Error -> {
                        // The spinner that a swipe refresh turned on is turned off here too, so a
                        // failed fetch does not leave it spinning.
                        val error: String = result.exception
                        employeeListViewModel.setLoading(false)
                        binding.swipeRefresh.isRefreshing = false
                        Log.d("EmployeeList", "Error: $error")
                        requireContext().makeToast("Error: $error")
                    }
                }
            }

            // Each create result moves the import batch forward. The final one, whether a success
            // or an error, refreshes the list and clears both counters.
            employeeListViewModel.createdEmployee.observe(
                viewLifecycleOwner
            ) { result ->
                when (result) {
                    is Result.Loading -> {/* loading */}

                    is Result.Success -> {
                        Log.d("EmployeeList", "$countImported  $importContactSize")
                        // This is true only for the last expected result. With importContactSize
                        // 1, the first success matches at countImported 0.
                        if (countImported == importContactSize - 1) {
                            // Chooses the plural message for more than one contact. The size is
                            // formatted into both strings.
                            if (importContactSize > 1) {
                                requireContext().makeToast(
                                    String.format(
                                        requireContext().getString(R.string.employee_import_many_contact_successfully),
                                        importContactSize
                                    )
                                )
                            } else {
                                requireContext().makeToast(
                                    String.format(
                                        requireContext().getString(R.string.employee_import_contact_successfully),
                                        importContactSize
                                    )
                                )
                            }
                            employeeListViewModel.resetValueCreateAndUpdate()
                            employeeListViewModel.fetchEmployees(
                                true,
                                user
                            )
                            // Analytics gets the username and the batch size once per finished
                            // batch.
                            val bundle = Bundle()
                            bundle.putString("username", user.username)
                            bundle.putInt("size", importContactSize)
                            AnalyticsHelper.trackEvent("import_contact", bundle)
                            countImported = 0
                            importContactSize = 0
                        } else {
                            // For results before the last one, the stored value is reset and the
                            // counter moves on.
                            employeeListViewModel.resetValueCreateAndUpdate()
                            countImported += 1
                        }
                    }

                    is Result.Error -> {
                        // Errors advance the same counter as successes. If this is the last result
                        // of the batch, the list is refreshed and the batch state is cleared instead.
                        if (countImported == importContactSize - 1) {
                            employeeListViewModel.fetchEmployees(
                                true,
                                user
                            )
                            countImported = 0
                            importContactSize = 0
                        } else {
                            countImported += 1
                        }
                        // Every failed create shows its own toast, whatever its place in the
                        // batch.
                        val error: String = result.exception
                        Log.d("EmployeeList", "Error: $error")
                        requireContext().makeToast("Error: $error")
                        employeeListViewModel.resetValueCreateAndUpdate()
                    }
                }
            }

            // One flag, set by fetches, sorting and refreshes, drives the progress bar.
            employeeListViewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
                binding.progressBar.visibility =
                    if (isLoading) View.VISIBLE else View.GONE
            }

            // The list is fetched twice, first with false and then with true. Each Success passes
            // through the employees observer above.
            employeeListViewModel.fetchEmployees(
                false,
                user
            )

            employeeListViewModel.fetchEmployees(
                true,
                user
            )
        }
        // Swiping refetches with true. The spinner is cleared by the employees observer.
        binding.swipeRefresh.setOnRefreshListener {
            userAccount?.let { user ->
                employeeListViewModel.fetchEmployees(
                    true,
                    user
                )
            }
            // The spinner this turns on is turned off when the employees observer receives a
            // Success or an Error.
            employeeListViewModel.setLoading(true)
        }
    }

    /**
     * Returns true when at least one of the first `length` characters is neither '-' nor '_', and
     * false for an empty string. "--" gives false and "-a" gives true. length must not exceed the
     * string's length, so callers pass the string's own length.
     */
    fun String.checkString(length: Int): Boolean {
        val isTrueList = ArrayList<Boolean>()
        if (this.isNotEmpty()) {
            for (i in 0 until length) {
                if (this[i].toString() != "-" && this[i].toString() != "_") {
                    isTrueList.add(true)
                } else {
                    isTrueList.add(false)
                }
            }
            return isTrueList.any { it }
        }
        return false
    }

    /**
     * Chooses the layout from the unfiltered employeeContacts, not from the adapter. A filter that
     * hides every row still shows the list layout.
     */
    private fun updateView() {
        if (employeeContacts.isEmpty()) {
            binding.emptyEmployeeList.visibility = View.VISIBLE
            binding.existedEmployeeList.visibility = View.GONE
            binding.floatingActionButton.visibility = View.GONE
            // The pro-tip panel expands, animated, only while there are no contacts, and collapses
            // otherwise.
            binding.proTipLayout.toggle(expand = true, animate = true)
        } else {
            binding.emptyEmployeeList.visibility = View.GONE
            binding.existedEmployeeList.visibility = View.VISIBLE
            binding.floatingActionButton.visibility = View.VISIBLE
            binding.proTipLayout.toggle(expand = false, animate = true)
        }
    }

    /**
     * Loads three tip strings into the pro-tip view. It is called in onCreateView before the
     * layout is shown.
     */
    private fun initProTip() {
        binding.proTipLayout.setProTips(
            listOf(
                this.requireContext().getString(R.string.employee_list_protip_1),
                this.requireContext().getString(R.string.employee_list_protip_2),
                this.requireContext().getString(R.string.employee_list_protip_3),
            ),
            false
        )
    }

    /**
     * clicked is read before it flips. When it is false, the buttons are shown and slide in; when
     * it is true, they are hidden and slide out.
     */
    private fun onExistedAddEmployeeButtonClicked() {
        setVisibility(clicked)
        setAnimation(clicked)
        clicked = !clicked
    }

    /**
     * INVISIBLE is used rather than GONE, so the hidden buttons keep their space in the layout.
     */
    private fun setVisibility(clicked: Boolean) {
        if (!clicked) {
            binding.linearAddDepartmentButton.visibility = View.VISIBLE
            binding.linearAddEmployeeButton.visibility = View.VISIBLE
            binding.linearImportButton.visibility = View.VISIBLE
        } else {
            binding.linearAddDepartmentButton.visibility = View.INVISIBLE
            binding.linearAddEmployeeButton.visibility = View.INVISIBLE
            binding.linearImportButton.visibility = View.INVISIBLE
        }
    }

    /**
     * Each button loads its own Animation instance, so the three run independently.
     */
    private fun setAnimation(clicked: Boolean) {
        if (!clicked) {
            binding.linearAddDepartmentButton.startAnimation(
                AnimationUtils.loadAnimation(context, R.anim.from_bottom_anim)
            )
            binding.linearAddEmployeeButton.startAnimation(
                AnimationUtils.loadAnimation(context, R.anim.from_bottom_anim)
            )
            binding.linearImportButton.startAnimation(
                AnimationUtils.loadAnimation(context, R.anim.from_bottom_anim)
            )
        } else {
            binding.linearAddDepartmentButton.startAnimation(
                AnimationUtils.loadAnimation(context, R.anim.to_bottom_anim)
            )
            binding.linearAddEmployeeButton.startAnimation(
                AnimationUtils.loadAnimation(context, R.anim.to_bottom_anim)
            )
            binding.linearImportButton.startAnimation(
                AnimationUtils.loadAnimation(context, R.anim.to_bottom_anim)
            )
        }
    }

    /**
     * A new dialog and adapter are built on each call. The dialog field is shared with the filter
     * sheet and always holds the sheet most recently opened.
     */
    private fun showAddEmployeeBottomSheet() {
        // Inflate the bottom sheet layout
        val bottomSheetView = layoutInflater.inflate(
            R.layout.bottom_sheet_add_employee_item,
            null
        )

        // Create the bottom sheet dialog
        dialog = BottomSheetDialog(
            requireContext(),
            R.style.AppBottomSheetDialogTheme
        )
        dialog.setContentView(bottomSheetView)
        addEmployeeItemRecyclerView =
            bottomSheetView.findViewById(R.id.add_employee_item_recycler_view)
        addEmployeeItemAdapter =
            AddEmployeeItemAdapter(
                listOf(
                    this.requireContext().getString(R.string.employee_import_from_contact),
                    this.requireContext().getString(R.string.employee_new_employee),
                    this.requireContext().getString(R.string.employee_new_department),
                )
            )

        // Set a click listener for the items
        addEmployeeItemAdapter.setOnItemClickListener { position ->
            when (position) {
                // Only the permission request happens here. The picker opens from the permission
                // callback once access is granted.
                0 -> { // Import From Contact
                    readContactsPermission.launch(Manifest.permission.READ_CONTACTS)
                }

                // New employee and new department both open the add/edit screen with id 0. They
                // differ only in the second flag: true here, false below.
                1 -> { // Add New Employee
                    val action =
                        EmployeeListFragmentDirections.actionEmployeeListFragmentToAddEditEmployeeContact(
                            false,
                            true,
                            userAccount,
                            0
                        )
                    findNavController().navigate(action)
                }

                2 -> { // Add New Department
                    val action =
                        EmployeeListFragmentDirections.actionEmployeeListFragmentToAddEditEmployeeContact(
                            false,
                            false,
                            userAccount,
                            0
                        )
                    findNavController().navigate(action)
                }
            }
            // The sheet closes after any tap, including positions with no branch.
            dialog.dismiss()
        }

        addEmployeeItemRecyclerView.adapter = addEmployeeItemAdapter
        dialog.show()
    }

    /**
     * Builds the sort and filter sheet from the saved lists. The choices take effect only when the
     * sheet is dismissed.
     */
    private fun showBottomSheet() {
        // Inflate the bottom sheet layout
        val bottomSheetView = layoutInflater.inflate(
            R.layout.bottom_sheet_filter_employee_list,
            null
        )

        // Create the bottom sheet dialog
        dialog = BottomSheetDialog(
            requireContext(),
            R.style.AppBottomSheetDialogTheme
        )
        dialog.setContentView(bottomSheetView)
        sortItemRecyclerView = bottomSheetView.findViewById(R.id.sort_item_recycler_view)
        filterItemRecyclerView = bottomSheetView.findViewById(R.id.filter_item_recycler_view)

        // Falls back to fresh defaults if the saved lists are null. In practice onCreateView has
        // already seeded both.
        sortItemAdapter = SortItemAdapter(
            requireContext(),
            sortItemTemp ?: MockDataGenerator.generateMockSortItem()
        )
        filterItemAdapter = FilterItemAdapter(
            filterItemTemp ?: listOf(
                FilterModel(this.requireContext().getString(R.string.employee), true),
                FilterModel(this.requireContext().getString(R.string.department), true),
            )
        )

        filterItemRecyclerView.adapter = filterItemAdapter
        sortItemRecyclerView.adapter = sortItemAdapter
        // The tap only records the position. Setting the adapter again rebinds every row so the
        // new selection shows. Sorting waits for dismissal.
        sortItemAdapter?.setOnItemClickListener { position ->
            // Set the selected sort position and update the adapter
            selectedSortPosition = position
            sortItemRecyclerView.adapter = sortItemAdapter
        }

        // The filter flags are found by matching label text. An item that is not found counts as
        // selected (true).
        dialog.setOnDismissListener {
            val filterEmployee =
                filterItemAdapter?.filterItems?.firstOrNull {
                    it.name == this.requireContext().getString(R.string.employee)
                }
            isFilterEmployee =
                filterEmployee?.isSelected ?: true
            val filterDepartment =
                filterItemAdapter?.filterItems?.firstOrNull {
                    it.name == this.requireContext().getString(R.string.department)
                }
            isFilterDepartment =
                filterDepartment?.isSelected ?: true
            // Sort the data and update the adapter when the bottom sheet is dismissed
            sortEmployeeContact(selectedSortPosition)
            // Analytics records each dismissal of the filter sheet, whether or not anything
            // changed.
            val bundle = Bundle()
            bundle.putString("username", userAccount?.username)
            AnalyticsHelper.trackEvent("filter_active", bundle)
        }
        dialog.show()
    }

    /**
     * Builds (id, name) pairs, where persons use firstName and other entries use name, with null
     * becoming "". It sorts the pairs by lowercase name with Locale.ROOT, maps them back to
     * contacts by id, and then applies the type flags. For "bob", "Alice", "carl", position 0
     * gives Alice, bob, carl.
     */
    private fun sortEmployeeContact(selectedSortPosition: Int) {
        if (employeeContacts.isNotEmpty()) {
            // The flag goes true and then back to false within this one synchronous call.
            employeeListViewModel.setLoading(true)

            val employeeContactWithName =
                ArrayList<EmployeeContactFilter>()

            employeeContacts.forEach {
                employeeContactWithName.add(
                    EmployeeContactFilter(
                        contactId = it.id,
                        value = if (it.isPerson) it.firstName ?: "" else it.name ?: ""
                    )
                )
            }

            val employeeContactSorted =
                when (selectedSortPosition) {
                    0 -> employeeContactWithName.sortedBy {
                        it.value.lowercase(
                            Locale.ROOT
                        )
                    }

                    1 -> employeeContactWithName.sortedByDescending {
                        it.value.lowercase(
                            Locale.ROOT
                        )
                    }

                    else -> employeeContactWithName
                }
            val employeeContactTemp = ArrayList<EmployeeContact>()

            // Each sorted id is looked up with firstOrNull, so with duplicate ids every copy maps
            // to the first match.
            employeeContactSorted.forEach {
                val filter =
                    employeeContacts.firstOrNull { data -> data.id == it.contactId }
                if (filter != null) employeeContactTemp.add(filter)
            }

            val filteredContact =
                when {
                    isFilterEmployee && isFilterDepartment -> employeeContactTemp
                    isFilterEmployee -> employeeContactTemp.filter { it.isPerson }
                    isFilterDepartment -> employeeContactTemp.filter { !it.isPerson }
                    else -> employeeContactTemp
                }

            adapter.updateData(filteredContact.toMutableList())
            employeeListViewModel.setLoading(false)
            updateView()

            // The current sheet state is saved only on this non-empty path.
            filterItemTemp = filterItemAdapter?.filterItems
            sortItemTemp = sortItemAdapter?.sortItems
        } else {
            // With no contacts, the adapter is cleared and the empty layout is shown. The sheet
            // state is not saved.
            adapter.updateData(arrayListOf())
            updateView()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_employee_list, menu)
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.menu_item_search) {

            // Opens the search screen with the same account. The chosen contact id comes back
            // through requestSearchActivity.
            val searchEmployeeActivityResultLauncher = requestSearchActivity
            val intentSearchEmployee = Intent(requireContext(), SearchEmployeeActivity::class.java)
            intentSearchEmployee.putExtra("intent_extra_account", userAccount)
            searchEmployeeActivityResultLauncher.launch(
                intentSearchEmployee
            )
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    // Show SnackBar to change permission settings
    fun showPermissionDeniedMessage(messageId: Int) {
        // Returns without showing anything when the fragment is not attached to an activity.
        val activity = activity ?: return

        val snackbar =
            Snackbar.make(activity.findViewById(android.R.id.content), messageId, Snackbar.LENGTH_LONG)
        snackbar.setAction(R.string.settings) {
            val intent =
                Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    // The action opens the system app-details page for the package name given
                    // here.
                    data = Uri.fromParts("package", "de.miverix.android", null)
                }
            startActivity(intent)
        }
        snackbar.setActionTextColor(Color.YELLOW)
        snackbar.show()
    }

    /**
     * Queries every organization data row on the device and scans for the one whose CONTACT_ID
     * equals id. It then calls callback once, synchronously, with title, department and company,
     * or with three nulls when no row matches. The callback runs only when the query returns a
     * cursor.
     */
    private fun getContactById(
        id: String,
        cr: ContentResolver,
        callback: (String?, String?, String?) -> Unit
    ) {
        val whereOrganizationParams = arrayOf(ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)

        val organization: Cursor? =
            cr.query(ContactsContract.Data.CONTENT_URI, null, "mimetype= ? ", whereOrganizationParams, null)
        try {
            if (organization != null) {
                try {
                    // After moveToFirst, the loop runs once per row and advances the cursor only
                    // after a row that did not match.
                    organization.moveToFirst()
                    val count = organization.count
                    for (i in 1..count) {
                        if (id == organization.getString(organization.getColumnIndex(ContactsContract.Data.CONTACT_ID))) {
                            val companyName = organization.getString(organization.getColumnIndex(ContactsContract.CommonDataKinds.Organization.DATA))
                            val jobTitle = organization.getString(organization.getColumnIndex(ContactsContract.CommonDataKinds.Organization.TITLE))
                            val department = organization.getString(organization.getColumnIndex(ContactsContract.CommonDataKinds.Organization.DEPARTMENT))

                            // Invoke the callback with the retrieved data
                            callback(jobTitle, department, companyName)
                            // Returning from inside the try still runs the outer finally, so the
                            // cursor is closed on the match path too.
                            return
                        }
                        organization.moveToNext()
                    }
                    callback(null, null, null)
                } catch (e: IOException) {
                    // Only IOException is caught here. Other exceptions propagate, and the cursor
                    // is still closed by the outer finally.
                    callback(null, null, null)
                }
            }
        } finally {
            organization!!.close()
        }
    }
}

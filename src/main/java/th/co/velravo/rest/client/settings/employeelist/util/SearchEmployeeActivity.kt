/*
 * Shows a searchable list of employee contacts for the account passed in the intent, matching the
 * typed text against first name, last name or name and sorting the matches case-insensitively. The
 * view model fetches the contacts. Its observer caches them in employeeContacts and applies the
 * current query, and the text watcher refilters that cache on each edit. Picking a contact returns
 * its id as an OK result and finishes, and both picking and the back button send an analytics
 * event with the username, keyword and action. If the account extra is missing, no adapter,
 * listeners or fetch are set up.
 */
package th.co.velravo.rest.client.settings.employeelist.util

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import de.miverix.android.R
import de.miverix.android.common.tracking.AnalyticsHelper
import de.miverix.android.databinding.SearchEmployeeActivityBinding
import java.util.Locale
import th.co.velravo.rest.client.component.BaseActivity
import th.co.velravo.rest.client.settings.employeelist.employee.EmployeeListFragment
import th.co.velravo.rest.client.settings.employeelist.employee.adapter.EmployeeContactsAdapter
import th.co.velravo.rest.client.settings.employeelist.viewmodels.EmployeeListViewModel
import th.co.velravo.rest.client.utils.Result
import th.co.velravo.rest.client.utils.ViewModelUtils
import th.co.velravo.rest.model.employee.EmployeeContact
import th.co.velravo.rest.model.employee.EmployeeContactFilter
import th.co.velravo.rest.model.useraccount.UserAccount

class SearchEmployeeActivity : BaseActivity() {
    private lateinit var binding: SearchEmployeeActivityBinding
    private lateinit var adapter: EmployeeContactsAdapter
    /**
     * Cache of the last successful fetch. While it is null, an empty query and a non-empty query
     * both show an empty list.
     */
    private var employeeContacts: List<EmployeeContact>? = null

    companion object {
        const val EMPLOYEE_LIST = "employee_list"
    }

    private val employeeListViewModel: EmployeeListViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchEmployeeActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.setStatusBarColor(Color.parseColor("#FAFAFA"));

        val currentLocale = Locale.getDefault().language
        Log.d("EmployeeList", currentLocale)

        // All wiring below needs the account, both for the repository and for the username sent
        // with analytics events.
        intent.extras?.getParcelable<UserAccount>("intent_extra_account")?.let { account ->
            binding.backBtn.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("username", account.username)
                bundle.putString("keyword", binding.searchInput.text.toString())
                // Back and selection send the same event name, so this action value is what tells
                // them apart.
                bundle.putString("action", "back")
                AnalyticsHelper.trackEvent("employees_search_submit", bundle)
                finish()
            }

            adapter = EmployeeContactsAdapter(
                this,
                mutableListOf(),
                object : EmployeeContactsAdapter.EmployeeClickListener {
                    override fun onEmployeeClick(employee: EmployeeContact) {
                        // The caller reads the chosen id under SELECTED_CONTACT_ID. The result is
                        // set before finish so that it is delivered.
                        val resultIntent = Intent().apply {
                            putExtra(EmployeeListFragment.SELECTED_CONTACT_ID, employee.id)
                        }
                        setResult(RESULT_OK, resultIntent)
                        val bundle = Bundle()
                        bundle.putString("username", account.username)
                        bundle.putString("keyword", binding.searchInput.text.toString())
                        bundle.putString("action", "selected")
                        AnalyticsHelper.trackEvent("employees_search_submit", bundle)
                        finish()
                    }
                }
            )

            binding.recyclerView.adapter = adapter
            binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            binding.recyclerView.setNestedScrollingEnabled(false);

           binding.searchInput.requestFocus()

            binding.clearBtn.setOnClickListener {
                // setText runs the text watcher at once, which shows the whole sorted cache. The
                // next line then replaces it with an empty list, so the list stays empty until the
                // next edit.
                binding.searchInput.setText("")
                adapter.updateData(mutableListOf())
            }

            // The repository is stored on the view model, so it is only provided when the view
            // model has none yet.
            if (employeeListViewModel.employeeListRepository == null) {
                employeeListViewModel.employeeListRepository =
                    ViewModelUtils.provideEmployeeRepository(this, account)
            }
            employeeListViewModel.employees.observe(this) { result ->
                when (result) {
                    is Result.Loading -> {
                    }
                    is Result.Success -> {
                        // This keeps the full unfiltered data, so later edits can refilter it
                        // without a new fetch.
                        employeeContacts = result.data.toMutableList()
                        val query = binding.searchInput.text.toString().lowercase()
                        // The query that is current when the data arrives is applied again, so
                        // results that come in after typing stay filtered. For example, with "an"
                        // typed, "Anna" and "Dan" are kept.
                        sortEmployeeContact(result.data.filter {
                            query.isEmpty() ||
                                (it.firstName ?: "").lowercase().contains(query) ||
                                (it.lastName ?: "").lowercase().contains(query) ||
                                (it.name ?: "").lowercase().contains(query)
                        })
                    }
                    is Result.Error -> {
                        // Errors are only logged, and the list keeps what it showed before.
                        Log.d("EmployeeList", "Error: ${result.exception}")
                    }
                }
            }


            val placeHolder = getString(R.string.employee_search_hint)

            binding.searchInput.hint = placeHolder

            binding.searchInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // With an empty query, the whole cache is shown again, sorted.
                    if (binding.searchInput.text.isNullOrEmpty()) {
                        sortEmployeeContact(employeeContacts ?: emptyList())
                    } else {
                        val searchText = binding.searchInput.text.toString()
                        val filteredList = mutableListOf<EmployeeContact>()

                        employeeContacts?.forEach { employee ->
                            val firstName = employee.firstName ?: ""
                            val lastName = employee.lastName ?: ""
                            val name = employee.name ?: ""

                            // This is a case-insensitive substring match on any of the three
                            // fields. For example, "JO" matches a contact whose lastName is
                            // "Major".
                            if (firstName.lowercase().contains(searchText.lowercase()) ||
                                lastName.lowercase().contains(searchText.lowercase()) ||
                                name.lowercase().contains(searchText.lowercase())
                            ) {
                                filteredList.add(employee)
                            }
                        }
                        sortEmployeeContact(filteredList)
                    }
                }
            })

            // This runs after the observer and the watcher are attached, so the result is filtered
            // by whatever has been typed by then.
            employeeListViewModel.fetchEmployees(false, account)
        }
    }

    // Sorts persons by first name and other contacts by name, case-insensitively, then shows them.
    private fun sortEmployeeContact(employeeContacts: List<EmployeeContact>) {
        val filters = employeeContacts.map {
            // A missing key becomes "", so such contacts sort first.
            val value = if (it.isPerson) it.firstName ?: "" else it.name ?: ""
            EmployeeContactFilter(it.id, value)
        }

        // sortedBy is stable, so ties keep their input order. For example, the keys "bob", "Alice"
        // and "" come out as "", "Alice", "bob".
        val sorted = filters.sortedBy { it.value.lowercase() }
        // Each key is mapped back to a contact by id. firstOrNull returns the first contact with
        // that id, so two contacts sharing an id both show as that first one.
        val sortedFilteredContacts = sorted.mapNotNull { f ->
            employeeContacts.firstOrNull { it.id == f.contactId }
        }
        adapter.updateData(sortedFilteredContacts.toMutableList())
    }

}

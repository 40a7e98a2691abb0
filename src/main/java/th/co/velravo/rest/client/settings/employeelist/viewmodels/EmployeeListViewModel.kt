/*
 * Holds employee contact state for a screen. The fetch, lookup, create, update and delete actions
 * each ask the repository for a flow, collect it in viewModelScope, and write every emitted value
 * into a matching LiveData that the view reads through a read-only getter. The repository must be
 * assigned before any of these calls, because while it is null they do nothing. RxJava work
 * started by the repository gets this class's CompositeDisposable, which onCleared clears.
 */
package th.co.velravo.rest.client.settings.employeelist.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.reactivex.disposables.CompositeDisposable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import okhttp3.ResponseBody

import th.co.velravo.rest.client.settings.employeelist.source.EmployeeListRepository
import th.co.velravo.rest.client.utils.Result
import th.co.velravo.rest.model.employee.EmployeeContact
import th.co.velravo.rest.model.employee.EmployeeContactDTO
import th.co.velravo.rest.model.useraccount.UserAccount

class EmployeeListViewModel() : ViewModel() {

    var employeeListRepository : EmployeeListRepository? = null
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Passed into the repository's fetch, create, update and delete calls, so their subscriptions
     * are disposed together in onCleared.
     */
    internal val compositeDisposable = CompositeDisposable()

    internal val _employees : MutableLiveData<Result<List<EmployeeContact>>> = MutableLiveData()
    val employees: LiveData<Result<List<EmployeeContact>>> get() = _employees

    internal val _employee : MutableLiveData<EmployeeContact> = MutableLiveData()
    val employee: LiveData<EmployeeContact> get() = _employee

    internal val _createdEmployee : MutableLiveData<Result<Int>> = MutableLiveData()
    val createdEmployee: LiveData<Result<Int>> get() = _createdEmployee

    internal val _updatedEmployee : MutableLiveData<Result<EmployeeContact>> = MutableLiveData()
    val updatedEmployee: LiveData<Result<EmployeeContact>> get() = _updatedEmployee

    internal val _deletedEmployee : MutableLiveData<Result<ResponseBody>> = MutableLiveData()
    val deletedEmployee: LiveData<Result<ResponseBody>> get() = _deletedEmployee

    private val _error = MutableLiveData<String>()
    val error: LiveData<String>
        get() = _error

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean>
        get() = _isLoading

    /**
     * Loading is set to true before collection starts. Each value the repository flow emits then
     * replaces the list result, so observers see the emissions in order, with the last one kept.
     */
    fun fetchEmployees(isRemote : Boolean, account: UserAccount) {
        employeeListRepository?.let { repository ->
            viewModelScope.launch {
                setLoading(true)
                repository.getEmployees(isRemote, account.phoneServiceId, compositeDisposable)
                    .collect {
                        // viewModelScope runs on the main dispatcher, so the plain value setter
                        // here runs on the main thread, as LiveData requires.
                        _employees.value = it
                    }
            }
        }
    }

    fun getEmployeeByContactId(account: UserAccount, contactId : Int) {
        employeeListRepository?.let { repository ->
            viewModelScope.launch {
                // Unlike the other repository calls, this lookup takes only the id and is not
                // given the CompositeDisposable.
                repository.getEmployeeByContactId(contactId)
                    .collect {
                        _employee.value = it
                    }
            }
        }
    }

    fun createEmployeeContact(body: EmployeeContactDTO) {
        employeeListRepository?.let { repository ->
            viewModelScope.launch {
                repository.createNewEmployeeContact(body,compositeDisposable)
                    .collect {
                        _createdEmployee.value = it
                    }
            }
        }
    }

    fun updateEmployeeContact(body: EmployeeContact) {
        employeeListRepository?.let { repository ->
            viewModelScope.launch {
                repository.updateEmployeeContact(body,compositeDisposable)
                    .collect {
                        _updatedEmployee.value = it
                    }
            }
        }
    }

    /**
     * After this, the create, update and delete results all read Result.Loading. An observer
     * attached later sees Loading rather than the previous outcome.
     */
    fun resetValueCreateAndUpdate() {
        _createdEmployee.value = Result.Loading
        _updatedEmployee.value = Result.Loading
        _deletedEmployee.value = Result.Loading
    }

    fun deleteEmployee(contactId: Int) {
        employeeListRepository?.let { repository ->
            viewModelScope.launch {
                repository.deleteEmployee(contactId,compositeDisposable)
                    .collect {
                        _deletedEmployee.value = it
                    }
            }
        }
    }

    /**
     * Uses the value setter, so callers must be on the main thread.
     */
    fun setLoading(isLoading : Boolean) {
        _isLoading.value = isLoading
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing, unlike disposing, leaves the container usable, though nothing is added to it
        // after this point.
        compositeDisposable.clear()
        coroutineScope.cancel()
    }
}

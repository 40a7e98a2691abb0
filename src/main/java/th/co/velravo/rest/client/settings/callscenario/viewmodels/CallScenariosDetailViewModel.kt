/*
 * Holds the state behind a call-scenario detail screen. It loads, creates, updates, reorders and
 * deletes call scenarios and their form fields through the two repositories, and publishes the
 * results for the screen to observe. Most operations launch a coroutine in viewModelScope and
 * report a failure by writing Async.Error into uiState, so uiState carries both the loaded
 * scenario and the latest error. Form-field data flows into formFiledLists and fetchResponseItem,
 * while flags such as isUpdate, isAdd and isDeleted are set after successful writes for the screen
 * to read. Feature visibility is requested once at construction through a callback-based
 * navigation menu repository.
 */
package th.co.velravo.rest.client.settings.callscenario.viewmodels

import dagger.hilt.android.lifecycle.HiltViewModel
import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.qualifiers.ApplicationContext
import de.miverix.android.calendars.data.ForwardingInstruction
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import retrofit2.HttpException
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.navigation.data.NavigationMenuDataSource
import th.co.velravo.rest.client.navigation.data.NavigationMenuRepository
import th.co.velravo.rest.client.settings.callscenario.Async
import th.co.velravo.rest.client.settings.callscenario.data.model.CallScenario
import th.co.velravo.rest.client.settings.callscenario.data.model.CheckCallScenarioNameResponse
import th.co.velravo.rest.client.settings.callscenario.data.model.FormFieldList
import th.co.velravo.rest.client.settings.callscenario.data.model.StandardConfiguration
import th.co.velravo.rest.client.settings.callscenario.data.repository.CallScenariosRepository
import th.co.velravo.rest.client.settings.callscenario.data.repository.FormFieldRepository
import th.co.velravo.rest.client.utils.APIErrorMessageHandler
import th.co.velravo.rest.model.useraccount.UserAccount
import th.co.velravo.rest.model.useraccount.UserFeature

/**
 * Hilt supplies the application context, which is used only in init to obtain the navigation menu
 * repository and is not kept as a field.
 */
@HiltViewModel
class CallScenariosDetailViewModel
@Inject
constructor(
    private val callScenariosRepository: CallScenariosRepository,
    private val formFieldRepository: FormFieldRepository,
    private val errorAPIErrorMessageHandler: APIErrorMessageHandler,
    @ApplicationContext context: Context,
    private val userAccount: UserAccount
) : ViewModel() {
    // Set to true after updateCallScenarios succeeds without a 417, or after updateFormField
    // succeeds; nothing in this class resets it to false.
    var isUpdate = false
    // Set only by addFormField after the create call returns.
    var isAdd = false
    // Set only by deleteFormField, right after the delete call returns and before the lists are
    // reloaded.
    var isDeleted = false
    private val additionalFieldListFilter = MutableLiveData<List<FormFieldList>>()
    val additionalFields = MutableLiveData<List<FormFieldList>>()
    val isCallScenarioAdd = MutableLiveData<Boolean>()
    val callScenarioTemp = MutableLiveData<CallScenario>()
    var hasChange = false
    // Both flags are filled asynchronously by getVisibleFeature's callback, so they read false
    // until the feature list arrives.
    var isShowExtHandling = false
    var isShowExtHandlingBookable = false
    var isExpandAdditionalField = false
    var oldCallScenario = CallScenario()
    // Must be set before updateCallScenarios, which throws while it is null. refreshById and
    // deleteCallScenario silently do nothing while it is null.
    var callScenarioId: Int? = null
    // Gathers the selectable form fields, the form fields and the standard configuration.
    // fetchFormFieldAndSelectableFormFields emits a new value via copy, while the other methods
    // assign into properties of the current instance.
    private var _fetchResponseItem: MutableStateFlow<FetchResponseItem> = MutableStateFlow(FetchResponseItem())
    val fetchResponseItem: StateFlow<FetchResponseItem>
        get() = _fetchResponseItem

    // Starts as a Success holding an empty CallScenario, so the screen has something to render
    // before any load; most failures in this class are written here.
    private val _uiState = MutableLiveData<Async<CallScenario>>(Async.Success(CallScenario()))
    val uiState: LiveData<Async<CallScenario>> = _uiState

    // Starts as Loading and only becomes Success after a form field fetch succeeds; fetch failures
    // go to uiState, so this stays Loading.
    private val _formFiledLists = MutableLiveData<Async<List<FormFieldList>>>(Async.Loading)
    val formFiledLists: LiveData<Async<List<FormFieldList>>>
        get() = _formFiledLists
    private val _isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)

    // Assigned in init from Injection rather than through the constructor.
    private var navigationMenuRepository: NavigationMenuRepository

    var isTempUse = false

    // Fire-and-forget delete of the scenario named by callScenarioId. Unlike
    // deleteCallScenarioAsync, the caller cannot wait for completion or see the exception.
    fun deleteCallScenario() {
        viewModelScope.launch {
            try {
                callScenarioId?.let {
                    callScenariosRepository.deleteCallScenario(it)
                }
            } catch (e: Exception) {
                _uiState.value = Async.Error(errorAPIErrorMessageHandler.genericServiceErrorMessageHandler(this::class.java.simpleName, e))
            }
        }
    }

    /**
     * Deletes the given scenario and returns when the server has answered; a failure is thrown to
     * the caller.
     */
    suspend fun deleteCallScenarioAsync(callScenario: CallScenario) {
        callScenariosRepository.deleteCallScenario(callScenario.id)
    }

    // Requests the user's visible features and sets each flag by an exact name match. An error is
    // only logged, leaving both flags at their previous values.
    private fun getVisibleFeature() {
        navigationMenuRepository.getVisibleFeaturesWithMaxAllow(
            userAccount.userAccountId,
            false,
            object : NavigationMenuDataSource.LoadDataListCallback<UserFeature> {
                override fun onDataListLoaded(items: List<UserFeature>) {
                    isShowExtHandling = items.any { feature -> feature.name == "showExtHandling" }
                    isShowExtHandlingBookable =
                        items.any { feature -> feature.name == "showExtHandlingBookable" }
                }

                override fun onError(error: String) {
                    Log.e("Detailed", error.toString())
                }
            }
        )
    }

    // navigationMenuRepository has to be assigned before getVisibleFeature runs, because that
    // method dereferences it.
    init {
        additionalFieldListFilter.value = ArrayList()
        isCallScenarioAdd.value = false
        callScenarioTemp.value = CallScenario()
        navigationMenuRepository = Injection.provideNavigationMenuRepository(context)

        getVisibleFeature()
    }

    var selectedFormFields : List<FormFieldList> = emptyList()
    // Fetches the selectable form fields and then the form field list, one after the other, and
    // publishes both together in fetchResponseItem and the list alone in formFiledLists. If either
    // call throws, nothing is published and the raw exception message goes to uiState.
    fun fetchFormFieldAndSelectableFormFields() {
        viewModelScope.launch {
            try {
                val selectTableFormFieldDeffered = callScenariosRepository.getSelectableFormField()
                val formFieldsDeffered = formFieldRepository.refresh()
                _fetchResponseItem.value = _fetchResponseItem.value.copy(
                    selectTableFormField = selectTableFormFieldDeffered,
                    formFields = formFieldsDeffered
                )
                _formFiledLists.value = Async.Success(formFieldsDeffered)
            } catch (e: Exception) {
                _uiState.value = Async.Error(e.message.toString())
            }
        }
    }

    // Reloads only the form field list. deleteFormField calls it after a deletion.
    fun refreshFormFiled() {
        viewModelScope.launch {
            try {
                val formFieldsDeffered = formFieldRepository.refresh()
                _formFiledLists.value = Async.Success(formFieldsDeffered)
                _fetchResponseItem.value.formFields = formFieldsDeffered
            } catch (e: Exception) {
                _uiState.value = Async.Error(errorAPIErrorMessageHandler.genericServiceErrorMessageHandler(this::class.java.simpleName, e))
            }
        }
    }

    // Sends the new position for one scenario. No local list is reloaded here, so callers must
    // refresh if they need the new order.
    fun sorting(position: Int, callScenarioId: Int) {
        viewModelScope.launch {
            try {
                callScenariosRepository.sorting(position, callScenarioId)
            } catch (e: Exception) {
                _uiState.value = Async.Error(errorAPIErrorMessageHandler.genericServiceErrorMessageHandler(this::class.java.simpleName, e))
            }
        }
    }

    fun refresh() {
        viewModelScope.launch {
            try {
                callScenariosRepository.refresh()
            } catch (e: Exception) {
                _uiState.value = Async.Error(errorAPIErrorMessageHandler.genericServiceErrorMessageHandler(this::class.java.simpleName, e))
            } finally {
                // The loading flag is cleared once the refresh has finished, whether or not it threw.
                _isLoading.value = false
            }
        }
    }

    // Reloads the single scenario named by callScenarioId, or returns quietly when it is null. For
    // the id 30906 the whole list is refreshed instead of that entry.
    private fun refreshById() {
        viewModelScope.launch {
            try {
                val id = callScenarioId ?: return@launch
                if (id == 30906) {
                    callScenariosRepository.refresh()
                    return@launch
                }

                callScenariosRepository.refreshById(id)
            } catch (e: Exception) {
                _uiState.value = Async.Error(errorAPIErrorMessageHandler.genericServiceErrorMessageHandler(this::class.java.simpleName, e))
            }
        }
    }

    fun createCallScenarioTemp() {
        // Resets uiState to a Success holding an empty CallScenario, discarding any loaded
        // scenario or error.
        _uiState.value = Async.Success(CallScenario())
    }

    // Fetches the standard configuration, stores it in the current fetchResponseItem and passes it
    // to callback inside viewModelScope. On failure the callback is never invoked and the error
    // goes to uiState.
    fun loadMandatory(callback: (StandardConfiguration) -> Unit) {
        viewModelScope.launch {
            try {
                val newCallScenarioDeffered = callScenariosRepository.getStandardConfigurationAsync()
                val newCallScenario = newCallScenarioDeffered.await()
                if (newCallScenarioDeffered.isCompleted) {
                    _fetchResponseItem.value.standardConfiguration = newCallScenario
                    callback(newCallScenario)
                }
            } catch (e: Exception) {
                _uiState.value = Async.Error(errorAPIErrorMessageHandler.genericServiceErrorMessageHandler(this::class.java.simpleName, e))
            }
        }
    }

    // Sets uiState to Loading, then to Success with the fetched scenario, or with an empty
    // CallScenario when the repository returns null. The id is passed as a string and forceUpdate
    // is forwarded unchanged.
    fun loadCallScenarioAsync(callScenarioId: Int, forceUpdate: Boolean) {
        viewModelScope.launch {
            _uiState.value = Async.Loading
            try {
                var callScenario = callScenariosRepository.getCallScenario(
                    callScenarioId.toString(),
                    forceUpdate
                )
                if (callScenario == null) {
                    callScenario = CallScenario()
                }
                _uiState.value = Async.Success(callScenario)
            } catch (e: Exception) {
                _uiState.value = Async.Error(errorAPIErrorMessageHandler.genericServiceErrorMessageHandler(this::class.java.simpleName, e))
            }
        }
    }

    fun setLoading() {
        _uiState.value = Async.Loading
    }

    // Returns the update Job, or null when callScenarioId is null. In that case the thrown
    // RuntimeException is caught below and turned into Async.Error, unless the handler maps it to
    // "417".
    fun updateCallScenarios(
        callScenario: CallScenario,
        forceUpdate: Boolean?
    ): Job? {
        // The try covers only the synchronous id check. Failures inside the launched coroutine do
        // not reach this catch. The launched Job is returned so callers can wait for the update.
        try {
            callScenarioId ?: throw RuntimeException(
                "updateCallScenarios was called but CallScenario " + "is new."
            )
            return viewModelScope.launch {
                try {
                    val updateDeffered =
                        callScenariosRepository.updateCallScenario(callScenario, forceUpdate)
                    // Runs before the status check, so callScenarioTemp takes the submitted
                    // scenario even when the server answers 417.
                    callScenarioTemp.value = callScenario
                    // A 417 status is reported as Async.Error("417") instead of setting isUpdate.
                    // Otherwise the reload runs in its own coroutine and sets uiState to Loading
                    // and then Success.
                    if (updateDeffered.code() == 417) {
                        _uiState.value = Async.Error("417")
                    } else {
                        loadCallScenarioAsync(callScenario.id, true)
                        isUpdate = true
                    }
                } catch (e: Exception) {
                    _uiState.value = Async.Error(e.message.toString())
                }
            }
        } catch (e: Exception) {
            if (errorAPIErrorMessageHandler.genericServiceErrorMessageHandler(this::class.java.simpleName, e) == "417") {
            } else {
                _uiState.value = Async.Error(errorAPIErrorMessageHandler.genericServiceErrorMessageHandler(this::class.java.simpleName, e))
            }
        }
        return null
    }

    // Suspends until the name check returns. There is no catch, so any failure propagates to the
    // caller.
    suspend fun validateNameAsync(name: String): CheckCallScenarioNameResponse {
        val resutlDeffered = callScenariosRepository.checkCallScenarioNameAsync(name)
        return resutlDeffered.await()
    }

    // Returns at once while creation runs in viewModelScope. The list refresh runs only if
    // creation did not throw.
    fun createNewCallScenarioAsync(callScenario: CallScenario) {
        viewModelScope.launch {
            try {
                callScenariosRepository.createCallScenario(callScenario)
                callScenariosRepository.refresh()
            } catch (e: Exception) {
                _uiState.value = Async.Error(e.message.toString())
            }
        }
    }

    // Runs in a new scope on the IO dispatcher rather than in viewModelScope, so clearing the
    // ViewModel does not cancel it. The returned Job lets callers join it.
    fun updateStandardConfiguration(standardConfiguration: StandardConfiguration): Job = CoroutineScope(Dispatchers.IO).launch {
        try {
            callScenariosRepository.updateStandardConfiguration(standardConfiguration)
        } catch (e: Exception) {
            // Runs on the IO dispatcher, so the value has to be posted to the main thread
            _uiState.postValue(Async.Error(errorAPIErrorMessageHandler.genericServiceErrorMessageHandler(this::class.java.simpleName, e)))
        }
    }

    // The exception is caught inside the async block, so the caller gets an empty list instead of
    // an exception while uiState receives the error. viewModelScope runs on the main dispatcher,
    // which allows setting value directly.
    suspend fun getAccountsAsync(): List<UserAccount> {
        return viewModelScope.async {
            try {
                callScenariosRepository.getAccounts()
            } catch (e: Exception) {
                _uiState.value = Async.Error(errorAPIErrorMessageHandler.genericServiceErrorMessageHandler(this::class.java.simpleName, e))
                emptyList<UserAccount>()
            }
        }
            .await()
    }

    // Creates the field for the scenario id passed in, forwarding isApplyAll. The follow-up
    // refreshById reloads the scenario in the callScenarioId property, not this parameter.
    fun addFormField(formFields: FormFieldList, callScenarioId: Int, isApplyAll: Boolean) {
        viewModelScope.launch {
            try {
                formFieldRepository.createFormField(formFields, callScenarioId, isApplyAll)
                // refreshById launches its own coroutine, so isAdd is set before that refresh
                // completes. Errors here are printed and reported through uiState.
                refreshById()
                isAdd = true
            } catch (e: Exception) {
                println(e.localizedMessage)
                _uiState.value = Async.Error(e.message.toString())
            }
        }
    }

    // Reloads all scenarios and keeps those whose forwardingInstruction equals
    // ForwardingInstruction.NONE.name. It copies the fallback message onto each and saves them one
    // at a time with forceUpdate true. Response codes are not checked, and a thrown error stops
    // the loop. Example: with three matching scenarios where the second save throws, the first
    // stays updated and the third is never sent.
    fun updateAllFallBackScenario(fallBacksCallScenario: CallScenario) = viewModelScope.launch {
        try {
            val callScenarios = callScenariosRepository
                .refresh()
                .filter { it.forwardingInstruction == ForwardingInstruction.NONE.name }

            callScenarios.forEach {
                it.message = fallBacksCallScenario.message
            }

            for (callScenario in callScenarios) {
                callScenariosRepository.updateCallScenario(callScenario, true)
            }
        } catch (e: Exception) {
            _uiState.value = Async.Error(e.message.toString())
        }
    }

    // As in addFormField, the server update uses the parameter id, while the reload uses the
    // callScenarioId property.
    fun updateFormField(formFields: FormFieldList, callScenarioId: Int, isApplyAll: Boolean) {
        viewModelScope.launch {
            try {
                formFieldRepository.updateFormField(formFields, callScenarioId, isApplyAll)
                // isUpdate is set before the launched refreshById finishes. Errors are printed
                // and reported through uiState.
                refreshById()
                isUpdate = true
            } catch (e: Exception) {
                println(e.localizedMessage)
                _uiState.value = Async.Error(e.message.toString())
            }
        }
    }

    // The work runs in a separately launched coroutine, so this returns before the deletion
    // finishes. Failures are reported through uiState.
    suspend fun deleteFormField(formFields: FormFieldList) {
        // isDeleted is set as soon as the delete returns, so it stays true even if reloading the
        // selectable fields then throws. For an HttpException, Retrofit's HTTP status message is
        // reported instead of the exception message.
        viewModelScope.launch {
            try {
                formFieldRepository.deleteFormField(formFields.id)
                isDeleted = true
                _fetchResponseItem.value.selectTableFormField = callScenariosRepository.getSelectableFormField()
                // Launches its own coroutine, so this block ends before the form field list has
                // been reloaded.
                refreshFormFiled()
            } catch (e: HttpException) {
                _uiState.value = Async.Error(e.message().toString())
            } catch (e: Exception) {
                _uiState.value = Async.Error(e.message.toString())
            }
        }
    }
}

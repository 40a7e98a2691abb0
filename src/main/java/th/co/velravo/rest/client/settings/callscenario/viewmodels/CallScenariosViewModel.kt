/*
 * Holds the call scenario screen's list state as an Async value that starts as Loading and is
 * replaced by Success or Error when repository calls launched in viewModelScope finish. On
 * construction it asks the navigation repository for the user's visible features, and a callback
 * later fills maxCallScenario, visibleExtHandling and visibleExtHandlingBookable, so these stay at
 * their initial values until that callback runs. Template calls reuse the same list LiveData to
 * report failures. Adding from a template then starts a refresh. sendRequest reports its outcome
 * through a caller-supplied callback instead of LiveData.
 */
package th.co.velravo.rest.client.settings.callscenario.viewmodels

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.qualifiers.ApplicationContext

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.navigation.data.NavigationMenuDataSource
import th.co.velravo.rest.client.navigation.data.NavigationMenuRepository
import th.co.velravo.rest.client.settings.callscenario.Async
import th.co.velravo.rest.client.settings.callscenario.data.model.CallScenario
import th.co.velravo.rest.client.settings.callscenario.data.model.CallScenarioTemplate
import th.co.velravo.rest.client.settings.callscenario.data.repository.CallScenarioTemplateRepository
import th.co.velravo.rest.client.settings.callscenario.data.repository.CallScenariosRepository
import th.co.velravo.rest.model.useraccount.UserAccount
import th.co.velravo.rest.model.useraccount.UserFeature

@HiltViewModel
class CallScenariosViewModel @Inject constructor(
    private val callScenariosRepository: CallScenariosRepository,
    private val callScenarioTemplateRepository: CallScenarioTemplateRepository,
    @ApplicationContext context: Context,
    private val userAccount: UserAccount,
) : ViewModel() {

    /**
     * Starting as Loading means observers show a loading state before the first refresh returns.
     */
    private val _callScenarioList = MutableLiveData<Async<List<CallScenario>>>(Async.Loading)
    val callScenarioList: LiveData<Async<List<CallScenario>>> = _callScenarioList
    /**
     * Only addTemplateToList sets this to true, and nothing in this class resets it.
     */
    var isAdd: Boolean = false
    var callScenarioTemplateList: List<CallScenarioTemplate> = emptyList()
    var fallBackCallScenario: CallScenario? = CallScenario()
    var maxCallScenario: UserFeature? = null
    var visibleExtHandling: UserFeature? = null
    var visibleExtHandlingBookable: Boolean? = null
    var callScenarioSize: Int = 0

    /**
     * Comes from Injection with the application context rather than from the injected constructor
     * parameters.
     */
    val navigationRepository: NavigationMenuRepository = Injection
        .provideNavigationMenuRepository(context)

    init {
        // This only starts the feature lookup, and the results arrive later through the callback.
        getMaxCallScenario()
    }

    fun fetchTemplate() {
        viewModelScope.launch {
            // There is no catch here, so the template list is replaced only when getTemplate
            // returns.
            callScenarioTemplateList = callScenarioTemplateRepository.getTemplate(true)
        }
    }

    fun addTemplateToList(templateId: Int) {
        viewModelScope.launch {
            try {
                callScenarioTemplateRepository.addCallScenarioFromTemplate(templateId)
                // refresh launches its own coroutine, so isAdd becomes true before the refreshed
                // list arrives.
                refresh()
                isAdd = true
            } catch (ex: Exception) {
                _callScenarioList.value = Async.Error(ex.message.toString())
            }
        }
    }

    /**
     * The Job is returned so a caller can wait for the temporary template to be created before it
     * continues. A failure is shown as an Error on the scenario list.
     */
    fun createTemplateTemp(templateId: Int): Job {
        return viewModelScope.launch {
            try {
                callScenarioTemplateRepository.createTempTemplate(templateId)
            } catch (ex: Exception) {
                _callScenarioList.value = Async.Error(ex.message.toString())
            }
        }
    }

    private fun getMaxCallScenario() {
        // Each feature is found by the first name match. If the result holds only
        // "showExtHandlingBookable", maxCallScenario and visibleExtHandling become null and
        // visibleExtHandlingBookable becomes true.
        navigationRepository.getVisibleFeaturesWithMaxAllow(userAccount.userAccountId, false,
            object : NavigationMenuDataSource.LoadDataListCallback<UserFeature> {
                override fun onDataListLoaded(result: List<UserFeature>) {
                    //check maxCallScenario
                    maxCallScenario = result.firstOrNull {
                        (it as UserFeature).name == "showCallScenarios"
                    } as? UserFeature?

                    //check visibleExtHandling
                    visibleExtHandling = result.firstOrNull {
                        (it as UserFeature).name == "showExtHandling"
                    } as? UserFeature?

                    visibleExtHandlingBookable = result.any {
                        (it as UserFeature).name == "showExtHandlingBookable"
                    }
                }
                override fun onError(error: String) {}
            })
    }

    fun refresh() {
        viewModelScope.launch {
            try {
                // The refreshed list replaces any earlier Loading or Error state.
                _callScenarioList.value =
                    Async.Success(callScenariosRepository.refresh())
            } catch (e: Exception) {
                _callScenarioList.value =
                    Async.Error(e.message.toString())
            }
        }
    }

    /**
     * Lets the UI set the list state directly, for example before starting an operation.
     */
    fun setLoading() {
        _callScenarioList.value = Async.Loading
    }

    fun setError(message : String) {
        _callScenarioList.value = Async.Error(message)
    }

    fun sendRequest(feedbackRequest: String,callback: (result: Boolean, error: String?) -> Unit) {
        viewModelScope.launch {
            // A Loading result invokes no callback. Success passes true with a null error, and
            // Error passes false with its message.
            when (val result = callScenariosRepository.sendRequestCallScenario(feedbackRequest)) {
                is Async.Loading -> { }
                is Async.Error -> callback(false,result.errorMessage)
                is Async.Success -> callback(true,null)
                is Async.Message -> TODO()
            }
        }
    }

}

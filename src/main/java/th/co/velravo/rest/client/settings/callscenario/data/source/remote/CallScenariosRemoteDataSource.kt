/*
 * Reads and changes a phone service's call scenarios, standard configuration and selectable form
 * fields over REST for the injected user account. Each call builds a service through
 * ServiceGenerator, keyed by the account id. Most suspend methods run inside one Mutex, so their
 * requests from this instance go out one at a time. Create and update copy the account's ids onto
 * the scenario, convert it to a request type by a Gson round trip, send it, and then log an
 * analytics event. Two callback methods use RxJava instead and add their subscriptions to a shared
 * CompositeDisposable, which clearDisposeSubscriptions empties.
 */
package th.co.velravo.rest.client.settings.callscenario.data.source.remote

import android.content.Context
import android.os.Bundle

import com.google.gson.Gson

import dagger.hilt.android.qualifiers.ApplicationContext

import de.miverix.android.common.tracking.AnalyticsHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import retrofit2.HttpException
import retrofit2.Response

import th.co.velravo.rest.client.feedback.data.FeedbackDataSource
import th.co.velravo.rest.client.navigation.data.NavigationMenuDataSource
import th.co.velravo.rest.client.settings.callscenario.data.model.CallScenario
import th.co.velravo.rest.client.settings.callscenario.data.model.CheckCallScenarioNameResponse
import th.co.velravo.rest.client.settings.callscenario.data.model.NewlyCreatedCallScenario
import th.co.velravo.rest.client.settings.callscenario.data.model.StandardConfiguration
import th.co.velravo.rest.client.settings.callscenario.data.model.UpdatedCallScenarioRequest
import th.co.velravo.rest.client.settings.callscenario.data.source.CallScenariosDataSource
import th.co.velravo.rest.client.settings.callscenario.data.source.RemoteSelectableFormFields
import th.co.velravo.rest.client.utils.APIErrorMessageHandler
import th.co.velravo.rest.core.ServiceGenerator
import th.co.velravo.rest.model.feedback.FeedbackRequest
import th.co.velravo.rest.model.useraccount.UserAccount
import th.co.velravo.rest.service.feedback.FeedbackService
import th.co.velravo.rest.service.users.UserService

@Singleton
class CallScenariosRemoteDataSource @Inject constructor(
        @ApplicationContext val context: Context,
        private val account: UserAccount
): CallScenariosDataSource.RemoteDataSource {

    companion object {
        const val TAG = "CallScenariosRepository"
    }

    /**
     * Built from the application context when the instance is constructed; the error paths below
     * pass their exceptions through it.
     */
    val errorMessageHandler: APIErrorMessageHandler = APIErrorMessageHandler.getInstance(context)

    /**
     * Holds the live subscriptions from getVisibleFeatures and sendRequestCallScenario; clear()
     * cancels them but leaves the container usable for later calls.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * kotlinx Mutex is not reentrant, so a locked method that called another locked method here
     * would suspend forever.
     */
    private val accessMutex = Mutex()



    override suspend fun getCallScenarios(): List<CallScenario> = accessMutex.withLock {
        val service = ServiceGenerator.createService(context, CallScenariosService::class.java, account.userAccountId.toString())
        // orEmpty turns a null result into an empty list, so callers never receive null.
        return service.getCallScenarios(account.phoneServiceId).orEmpty()
    }

    /**
     * Not suspend and not locked: it returns at once, and the callback runs later on the main
     * thread with the features or a handled error message.
     */
    fun getVisibleFeatures(callback: NavigationMenuDataSource.LoadDataListCallback<String>) {
        val service = ServiceGenerator.createService(context, UserService::class.java, account.userAccountId.toString())
        val single = service.getVisibleFeatures(account.userAccountId)

        compositeDisposable.add(single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    callback.onDataListLoaded(it)
                }, {
                    // The error message is built from the Single's class name plus the thrown
                    // error.
                    callback.onError(errorMessageHandler.genericServiceErrorMessageHandler(single.javaClass.simpleName, it))
                }))
    }

    /**
     * After this, pending callbacks from cancelled subscriptions no longer fire.
     */
    fun clearDisposeSubscriptions() = compositeDisposable.clear()

    override suspend fun getCallScenariosById(callScenarioId: Int): CallScenario = accessMutex.withLock {
        val service = ServiceGenerator.createService(context, CallScenariosService::class.java, account.userAccountId.toString())
        // A null result makes !! throw a NullPointerException out of the lock to the caller.
        return service.getCallScenarioById(account.phoneServiceId, callScenarioId)!!
    }

    override suspend fun getAccounts(): List<UserAccount> = accessMutex.withLock {
        val service = ServiceGenerator.createService(context, CallScenariosService::class.java, account.userAccountId.toString())
        // Removes the current account from the customer's accounts; for ids 5, 7 and 9 with
        // current id 7, the result is 5 and 9.
        return service.getUserAccounts(account.customerId).orEmpty().filter { it.userAccountId != account.userAccountId }
    }

    override suspend fun checkCallScenarioName(callScenarioName: String): CheckCallScenarioNameResponse = accessMutex.withLock {
        val service = ServiceGenerator.createService(context, CallScenariosService::class.java, account.userAccountId.toString())
        // As with getCallScenariosById, a null result throws rather than being returned.
        return service.checkValidateName(account.phoneServiceId, callScenarioName)!!
    }

    /**
     * Returns Unit on success. An HTTP error is passed to the handler and then rethrown, so it
     * reaches the caller as other exceptions do.
     */
    override suspend fun createCallScenario(callScenario: CallScenario): Any = accessMutex.withLock {
        // Only HttpException is caught here; other exceptions propagate without reaching the
        // handler.
        try {
            val service = ServiceGenerator.createService(context, CallScenariosService::class.java, account.userAccountId.toString())
            // Mutates the caller's object: sort is forced to 1 and the ids are overwritten before
            // conversion.
            callScenario.sort = 1
            callScenario.phoneServiceId = account.phoneServiceId
            callScenario.userAccountId = account.userAccountId
            val gson = Gson()
            // Serialising to JSON and parsing back copies the fields whose JSON names match, and
            // Gson drops fields that NewlyCreatedCallScenario lacks.
            val callScenarioRequest: NewlyCreatedCallScenario = gson.fromJson(gson.toJson(callScenario), NewlyCreatedCallScenario::class.java)
            service.createCallScenario(account.phoneServiceId, callScenarioRequest)
            val bundle = Bundle()
            bundle.putString("username", account.username)
            // Uses the id already on the caller's object; nothing here reads an id back from the
            // create request.
            bundle.putString("call_scenario_id", callScenario.id.toString())
            bundle.putString("is_limit_to_certain_time_on", callScenario.isLimitToCertainTime.toString())
            AnalyticsHelper.trackEvent("call_scenario_created", bundle)
            // Unit is the block's value, which makes it the Any result on success.
            Unit
        }catch (e: HttpException){
            // The handler's result is discarded; its call only logs or processes the error before
            // the rethrow.
            errorMessageHandler.genericServiceErrorMessageHandler(this.javaClass.simpleName, e)
            throw e
        }
    }

    /**
     * forcedUpdate may be null and is passed to the request unchanged.
     */
    override suspend fun updateCallScenario(callScenario: CallScenario, forcedUpdate: Boolean?): Response<ResponseBody> = accessMutex.withLock {

        val service = ServiceGenerator.createService(context, CallScenariosService::class.java, account.userAccountId.toString())
        callScenario.phoneServiceId = account.phoneServiceId
        callScenario.userAccountId = account.userAccountId
        val gson = Gson()
        // Same Gson conversion as createCallScenario, but sort keeps whatever value the caller
        // set.
        val callScenarioRequest : UpdatedCallScenarioRequest = gson.fromJson(gson.toJson(callScenario), UpdatedCallScenarioRequest::class.java)
        val response = service.updateCallScenario(account.phoneServiceId, callScenario.id, forcedUpdate, callScenarioRequest)
        val bundle = Bundle()
        bundle.putString("username", account.username)
        bundle.putString("call_scenario_id", callScenario.id.toString())
        bundle.putString("is_limit_to_certain_time_on", callScenario.isLimitToCertainTime.toString())
        AnalyticsHelper.trackEvent("call_scenario_updated", bundle)
        // The analytics event has already been logged by the time this null check can throw.
        return response!!
    }

    /**
     * The event is tracked only after the request returns, so a failed delete is not recorded.
     */
    override suspend fun deleteCallScenarioById(callScenarioId: Int): ResponseBody =accessMutex.withLock{
        val service = ServiceGenerator.createService(context, CallScenariosService::class.java, account.userAccountId.toString())
        // The !! check runs before tracking, so a null response throws and no event is logged.
        val response = service.deleteCallScenario(account.phoneServiceId, callScenarioId)!!
        val bundle = Bundle()
        bundle.putString("username", account.username)
        bundle.putString("call_scenario_id", callScenarioId.toString())
        AnalyticsHelper.trackEvent("call_scenario_deleted", bundle)
        return response
    }

    override suspend fun getSelectableFormField(): List<RemoteSelectableFormFields> = accessMutex.withLock{
        val service = ServiceGenerator.createService(context, CallScenariosService::class.java, account.userAccountId.toString())
        // The result is returned as received, without orEmpty or a null check.
        return service.getSelectableFormFields(account.phoneServiceId)
    }

    override suspend fun getStandardConfigurations(): StandardConfiguration = accessMutex.withLock {
        val service = ServiceGenerator.createService(context, CallScenariosService::class.java, account.userAccountId.toString())
        // A null configuration throws through !! instead of being returned.
        return service.getStandardConfiguration(account.phoneServiceId)!!
    }

    /**
     * Exceptions are passed to the handler and then rethrown, so callers can tell a failed update
     * from a successful one.
     */
    override suspend fun updateStandardConfigurations(standardConfiguration: StandardConfiguration): Unit = accessMutex.withLock {
        try {
            val service = ServiceGenerator.createService(context, CallScenariosService::class.java, account.userAccountId.toString())
            service.updateStandardConfiguration(account.phoneServiceId, standardConfiguration)
        }catch (e: Exception){
            // print writes to standard output, not to Android's log.
            print(e.message)
            errorMessageHandler.genericServiceErrorMessageHandler(this.javaClass.simpleName, e)
            throw e
        }
    }

    /**
     * Not under the lock, and it returns before the request completes. The callback fires later on
     * the main thread. The subscription is added to compositeDisposable, so
     * clearDisposeSubscriptions can cancel it.
     */
    override suspend fun sendRequestCallScenario(feedback: String, callback : FeedbackDataSource.GetDataCallback<Boolean>) {
        val brandId = account.brandId

        // The request carries the account's brand, phone service, customer and language with the
        // user's text, in the constructor order shown.
        val feedbackRequest = FeedbackRequest(34, brandId, account.phoneServiceId, account.customerId, account.language, feedback)
        val gSon = Gson().toJson(feedbackRequest)
        // The JSON string becomes an application/json request body.
        val body = gSon.toRequestBody("application/json".toMediaTypeOrNull())
        val service = ServiceGenerator.createService(context, FeedbackService::class.java, account.userAccountId.toString())
        // An empty list is passed as the third argument, alongside the account id and body.
        val single = service.sendFeedback(account.userAccountId, body, emptyList())

        compositeDisposable.add(single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Success always reports true; the response content is not read.
                    callback.onDataLoaded(true)
                }, {
                    callback.onError(errorMessageHandler.genericServiceErrorMessageHandler(single.javaClass.simpleName, it))
                }))
    }

    /**
     * Failures are printed and passed to the handler, then rethrown so the caller sees a failed
     * reorder.
     */
    override suspend fun sorting(position: Int, callScenarioId: Int) {
        // The lock is held for the whole request, so concurrent reorders wait and go out one after
        // another.
        accessMutex.withLock {
            try {
                val service = ServiceGenerator.createService(context, CallScenariosService::class.java, account.userAccountId.toString())
                service.sortCallScenario(account.phoneServiceId, callScenarioId, position)
            }catch (e: Exception){
                print(e.message)
                errorMessageHandler.genericServiceErrorMessageHandler(this.javaClass.simpleName, e)
                throw e
            }
        }

    }


}

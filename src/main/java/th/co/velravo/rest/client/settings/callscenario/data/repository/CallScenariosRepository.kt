/*
 * Keeps call scenarios in step between a remote data source and a local DAO. Reads come from the
 * local table, or from a full remote fetch that replaces it. Writes go to the remote side first
 * and are mirrored locally only once that call returns. Most work runs on Dispatchers.IO; the
 * form-field fetch and the standard-configuration fetch use the injected dispatcher and
 * application scope instead. A callback-based feedback request is turned into a suspending call
 * through a CompletableDeferred.
 */
package th.co.velravo.rest.client.settings.callscenario.data.repository

import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Response
import th.co.velravo.rest.client.feedback.data.FeedbackDataSource
import th.co.velravo.rest.client.settings.callscenario.Async
import th.co.velravo.rest.client.settings.callscenario.data.model.CallScenario
import th.co.velravo.rest.client.settings.callscenario.data.model.CheckCallScenarioNameResponse
import th.co.velravo.rest.client.settings.callscenario.data.model.StandardConfiguration
import th.co.velravo.rest.client.settings.callscenario.data.source.RemoteSelectableFormFields
import th.co.velravo.rest.client.settings.callscenario.data.source.local.CallScenariosDao
import th.co.velravo.rest.client.settings.callscenario.data.source.remote.CallScenariosRemoteDataSource
import th.co.velravo.rest.client.settings.callscenario.di.ApplicationScope
import th.co.velravo.rest.client.settings.callscenario.di.DefaultDispatcher
import th.co.velravo.rest.model.useraccount.UserAccount

class CallScenariosRepository @Inject constructor(
    @DefaultDispatcher private val dispatcher: CoroutineDispatcher,
    @ApplicationScope private val scope: CoroutineScope,
    private val remoteDataSource: CallScenariosRemoteDataSource,
    private val localDataSource: CallScenariosDao
) {
    companion object {
        private const val TAG = "CallScenariosRepository"
    }
    /**
     * Returns the freshly fetched remote list and replaces the whole local table with it.
     */
    suspend fun refresh(): List<CallScenario> {
        return withContext(Dispatchers.IO){
            // Local rows are cleared after the fetch, so if the remote call throws, the table keeps
            // its rows.
            remoteDataSource.getCallScenarios().also {
                // Deleting before upserting removes local rows that are absent from the fetched
                // list, so the table ends up matching the server exactly.
                localDataSource.deleteAll()
                localDataSource.upsertAll(it)
            }
        }
    }
    suspend fun refreshById(callScenarioId: Int){
        withContext(Dispatchers.IO){
            // As in refresh, if the fetch fails this scenario stays stored locally.
            val callScenario = remoteDataSource.getCallScenariosById(callScenarioId)
            localDataSource.deleteById(callScenarioId)
            localDataSource.upsert(callScenario)
        }
    }
    /**
     * Only the remote call is made; the local table is left as it was.
     */
    suspend fun sorting(position:Int, callScenarioId: Int){
        withContext(Dispatchers.IO){
             remoteDataSource.sorting(position, callScenarioId)
        }
    }
    /**
     * When forceUpdate is false, the scenario is read from the local table only. When it is true,
     * a full refresh runs and the scenario is picked from the fetched list. The result is null if
     * no scenario matches.
     */
    suspend fun getCallScenario(callScenarioId: String, forceUpdate: Boolean = false): CallScenario? {
        if(!forceUpdate) {
            return withContext(Dispatchers.IO){
                localDataSource.getById(callScenarioId)
            }
        }
        val list = refresh()
        return withContext(Dispatchers.IO){
            // The string id is parsed for the match, so "42" finds the scenario with id 42. A
            // non-numeric id makes toInt throw NumberFormatException.
            list.firstOrNull { it.id == callScenarioId.toInt() }
        }
    }
    /**
     * Runs in the caller's context and does not touch the local table.
     */
    suspend fun updateStandardConfiguration(standardConfiguration: StandardConfiguration){
        remoteDataSource.updateStandardConfigurations(standardConfiguration)
    }
    suspend fun getSelectableFormField() = withContext(dispatcher){
        remoteDataSource.getSelectableFormField()
    }
    suspend fun getStandardConfigurationAsync() :Deferred<StandardConfiguration> {
        // The fetch starts at once in the application scope, so it is not cancelled with the
        // caller; the caller gets the value through await.
        return scope.async{ remoteDataSource.getStandardConfigurations() }
    }
    suspend fun checkCallScenarioNameAsync(name:String): Deferred<CheckCallScenarioNameResponse> {
        // A new standalone IO scope is created for each call, so this check is tied to neither the
        // caller's scope nor the application scope.
        return CoroutineScope(Dispatchers.IO).async{ remoteDataSource.checkCallScenarioName(name) }
    }
    suspend fun createCallScenario(callScenario: CallScenario){
        // The local copy is written only if the remote call returns without throwing; failures
        // propagate to the caller.
        withContext(Dispatchers.IO) {
            remoteDataSource.createCallScenario(callScenario)
            localDataSource.upsert(callScenario)
        }
    }
    suspend fun updateCallScenario(callScenario: CallScenario,forceUpdate:Boolean?): Response<ResponseBody> {
        // The local copy is written only when the Response has a successful HTTP status.
        return withContext(Dispatchers.IO){ remoteDataSource.updateCallScenario(callScenario,forceUpdate).also {
            if (it.isSuccessful) localDataSource.upsert(callScenario)
        } }
    }
    suspend fun deleteCallScenario(callScenarioId: Int){
        // If the delete throws, the refresh is skipped; otherwise the whole table is reloaded
        // rather than one row being removed.
        remoteDataSource.deleteCallScenarioById(callScenarioId)
        refresh()
    }
    /**
     * Goes straight to the remote source; accounts are not cached.
     */
    suspend fun getAccounts(): List<UserAccount> {
        return remoteDataSource.getAccounts()
    }
    suspend fun sendRequestCallScenario(feedback: String): Async<String?> {
        // Completes with null on success, or exceptionally with the error message on failure
        val deferredFeedback = CompletableDeferred<String?>()
        remoteDataSource.sendRequestCallScenario(feedback,object :
            FeedbackDataSource.GetDataCallback<Boolean> {
            override fun onDataLoaded(data: Boolean) {
                deferredFeedback.complete(null)
            }

            override fun onError(error: String?) {
                deferredFeedback.completeExceptionally(Exception(error))
            }
        })

        // Waiting here suspends until one of the two callbacks completes the deferred.
        return try {
            val response = deferredFeedback.await()
            Async.Success(response)
        } catch (exception: CancellationException) {
            // The caller is gone (its scope was cancelled): the pending request is disposed so its
            // callback no longer fires.
            remoteDataSource.clearDisposeSubscriptions()
            // CancellationException is a subclass of Exception, so it has to be caught first;
            // otherwise a cancellation would be returned as Async.Error.
            throw exception
        } catch (exception: Exception) {
            //if error
            Async.Error(exception.message.toString())
        }
    }
}

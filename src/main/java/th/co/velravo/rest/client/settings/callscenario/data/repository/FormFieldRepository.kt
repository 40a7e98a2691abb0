/*
 * Keeps a local store of form fields in step with a remote source: each change goes to the remote
 * first, and the local store is touched only after that call returns, so a remote call that throws
 * leaves the cache unchanged. Local store work runs on the IO dispatcher.
 */
package th.co.velravo.rest.client.settings.callscenario.data.repository

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import th.co.velravo.rest.client.settings.callscenario.data.model.FormFieldList
import th.co.velravo.rest.client.settings.callscenario.data.source.local.FormFieldsDao
import th.co.velravo.rest.client.settings.callscenario.data.source.remote.CallScenarioTemplateRemoteDatasource
import th.co.velravo.rest.client.settings.callscenario.di.ApplicationScope
import th.co.velravo.rest.client.settings.callscenario.di.DefaultDispatcher
import th.co.velravo.rest.client.utils.APIErrorMessageHandler

class FormFieldRepository @Inject constructor(
    @ApplicationScope private val scope: CoroutineScope,
    @DefaultDispatcher private val dispatcher: CoroutineDispatcher,
    private val localDataSource: FormFieldsDao,
    private val remoteDataSource: CallScenarioTemplateRemoteDatasource.FormFieldsRemoteDatasource,
    private val errorAPIErrorMessageHandler: APIErrorMessageHandler,
) {
    // Reloads from the remote source, then replaces the local cache with it
    suspend fun refresh() : List<FormFieldList> {
        return withContext(Dispatchers.IO) {
            // The cache is emptied after the remote fetch, so if getFormField throws, the cache
            // keeps the old rows.
            val formFieldList = remoteDataSource.getFormField()
            // Clearing before the upsert drops rows that the remote no longer returns, which
            // upserting alone would keep.
            localDataSource.deleteAll()
            localDataSource.upsertAll(formFieldList)
            return@withContext formFieldList
        }
    }

    suspend fun createFormField(formField: FormFieldList, callScenarioId: Int, isApplyAll : Boolean) {
        // The local store receives the value returned by createFormFields, not the formField
        // argument.
        val list = remoteDataSource.createFormFields(formField, callScenarioId,isApplyAll)
        withContext(Dispatchers.IO) {
            localDataSource.upsert(list)
        }
    }
    suspend fun updateFormField(formFieldsList: FormFieldList, callScenarioId: Int,  isApplyAll: Boolean) {
        // Unlike create, any result of updateFormFields is not used, and the caller's
        // formFieldsList is what gets cached.
        remoteDataSource.updateFormFields(formFieldsList, callScenarioId, isApplyAll)
        withContext(Dispatchers.IO) {
            localDataSource.upsert(formFieldsList)
        }
    }

    suspend fun deleteFormField(formfieldId: Int) {
        remoteDataSource.deleteFormFields(formfieldId)
        withContext(Dispatchers.IO){
            // The local delete takes the id as a string, so id 42 is removed as "42".
            localDataSource.deleteById(formfieldId.toString())
        }
    }

}

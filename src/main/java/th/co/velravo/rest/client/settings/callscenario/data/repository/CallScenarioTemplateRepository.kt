/*
 * Serves call scenario templates either from the local DAO cache or from the remote data source,
 * and passes template creation through to the remote side. getTemplate picks the path by its flag.
 * refresh fetches remotely, clears the cache, then stores the fetched templates.
 */
package th.co.velravo.rest.client.settings.callscenario.data.repository

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import th.co.velravo.rest.client.settings.callscenario.data.model.CallScenarioTemplate
import th.co.velravo.rest.client.settings.callscenario.data.model.NewlyCreatedTemplate
import th.co.velravo.rest.client.settings.callscenario.data.source.local.CallScenariosTemplateDao
import th.co.velravo.rest.client.settings.callscenario.data.source.remote.CallScenarioTemplateRemoteDatasource
import th.co.velravo.rest.client.settings.callscenario.di.ApplicationScope
import th.co.velravo.rest.client.settings.callscenario.di.DefaultDispatcher

class CallScenarioTemplateRepository @Inject constructor(
        @ApplicationScope private val scope: CoroutineScope,
        @DefaultDispatcher private val dispatcher: CoroutineDispatcher,
        private val remoteDataSource: CallScenarioTemplateRemoteDatasource,
        private val localDataSource: CallScenariosTemplateDao
) {
    /**
     * With forceUpdate false no network call is made, so the result is whatever the DAO holds,
     * which is empty until refresh has stored templates.
     */
    suspend fun getTemplate(forceUpdate: Boolean): List<CallScenarioTemplate> {
        if (forceUpdate) {
            return refresh()
        }
        return withContext(Dispatchers.IO) {
            return@withContext localDataSource.getCallScenariosTemplate()
        }
    }

    suspend fun createTempTemplate(templateId: Int): NewlyCreatedTemplate =
        withContext(dispatcher) {
            return@withContext remoteDataSource.createTemplateTemp(templateId)
        }

    /**
     * The remote update runs first, so if it throws, no temporary template is created; the
     * NewlyCreatedTemplate from the second call is discarded.
     */
    suspend fun addCallScenarioFromTemplate(templateId: Int) {
        remoteDataSource.updateTemplateToCallScenario(templateId)
        createTempTemplate(templateId)
    }

    suspend fun refresh(): List<CallScenarioTemplate> {
        return withContext(Dispatchers.IO) {
            // The fetch comes before clearing, so if the remote call throws, the cached templates
            // stay.
            val newTemplates = remoteDataSource.getCallScenarioTemplate()
            localDataSource.deleteAll()
            // Only templates with a non-null type are cached, but the caller receives the
            // unfiltered newTemplates.
            newTemplates.filter {
                it.type != null
            }.apply {
                localDataSource.upsertAll(this)
            }

            withContext(Dispatchers.Main) {
                return@withContext newTemplates
            }
        }
    }
}

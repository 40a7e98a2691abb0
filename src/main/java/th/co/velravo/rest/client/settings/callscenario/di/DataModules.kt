/*
 * Hilt bindings for the call-scenario feature. DAOs come from the AppDatabase instance, remote
 * data sources are built from the application Context plus the active UserAccount, and
 * repositories combine a DAO, a remote source, the qualified dispatcher and the application scope.
 * The UserAccount is resolved by provideAccount, which every remote-source and repository provider
 * depends on, so that lookup runs before any of them are built. None of these bindings carry a
 * scope annotation, so Hilt calls the provider again for each injection and hands out a fresh
 * object.
 */
package th.co.velravo.rest.client.settings.callscenario.di

import android.content.Context

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

import th.co.velravo.rest.client.account.data.source.local.IAccountsDao
import th.co.velravo.rest.client.database.AppDatabase
import th.co.velravo.rest.client.settings.callscenario.data.repository.CallScenarioTemplateRepository
import th.co.velravo.rest.client.settings.callscenario.data.repository.CallScenariosRepository
import th.co.velravo.rest.client.settings.callscenario.data.repository.FormFieldRepository
import th.co.velravo.rest.client.settings.callscenario.data.source.local.CallScenariosDao
import th.co.velravo.rest.client.settings.callscenario.data.source.local.CallScenariosTemplateDao
import th.co.velravo.rest.client.settings.callscenario.data.source.local.FormFieldsDao
import th.co.velravo.rest.client.settings.callscenario.data.source.remote.CallScenarioTemplateRemoteDatasource
import th.co.velravo.rest.client.settings.callscenario.data.source.remote.CallScenariosRemoteDataSource
import th.co.velravo.rest.client.utils.APIErrorMessageHandler
import th.co.velravo.rest.model.useraccount.UserAccount

@Module
@InstallIn(SingletonComponent::class)
class DataModules {

    @Provides
    fun provideCallScenariosDao(@ApplicationContext context: Context): CallScenariosDao {
        return AppDatabase.getInstance(context.applicationContext).callScenariosDao()
    }

    @Provides
    fun bindNetworkDataSource(@ApplicationContext context: Context, account: UserAccount): CallScenariosRemoteDataSource {
        // The lazy delegate is read by the return, so the data source is constructed right away on
        // each call.
        val remoteDataSource by lazy { CallScenariosRemoteDataSource(context, account) }
        return remoteDataSource
    }

    // Declaring repository
    @Provides
    fun bindCallScenarioRepository(
            @DefaultDispatcher dispatcher: CoroutineDispatcher,
            @ApplicationScope scope: CoroutineScope,
            @ApplicationContext context: Context,
            account: UserAccount
    ): CallScenariosRepository {
        // Takes the DAO straight from AppDatabase rather than through provideCallScenariosDao. It
        // also passes dispatcher before scope, the reverse of the template repository's
        // constructor order.
        val dao: CallScenariosDao = AppDatabase.getInstance(context.applicationContext).callScenariosDao()
        val remoteDataSource by lazy { CallScenariosRemoteDataSource(context, account) }
        return CallScenariosRepository(dispatcher, scope, remoteDataSource, dao)
    }

    @Provides
    fun bindCallScenarioTemplateRepository(
            @ApplicationScope scope: CoroutineScope,
            @DefaultDispatcher dispatcher: CoroutineDispatcher,
            @ApplicationContext context: Context,
            account: UserAccount
    ): CallScenarioTemplateRepository {
        val dao: CallScenariosTemplateDao = AppDatabase.getInstance(context.applicationContext).callScenariosTemplateDao()
        val remoteDataSource by lazy { CallScenarioTemplateRemoteDatasource(context, account) }
        return CallScenarioTemplateRepository(scope, dispatcher, remoteDataSource, dao)
    }

    /**
     * FormFieldsDao is exposed as its own binding because bindFormFieldsRepository takes it as a
     * parameter, while the other repositories fetch their DAO inline.
     */
    @Provides
    fun provideFormFieldsDao(@ApplicationContext context: Context): FormFieldsDao {
        return AppDatabase.getInstance(context.applicationContext).formFieldDao()
    }

    @Provides
    fun provideAccountDao(@ApplicationContext context: Context): IAccountsDao {
        return AppDatabase.getInstance(context.applicationContext).accountDao()
    }

    // Declaring repository
    @Provides
    fun bindFormFieldsRepository(
            @ApplicationScope scope: CoroutineScope,
            @DefaultDispatcher dispatcher: CoroutineDispatcher,
            @ApplicationContext context: Context,
            account: UserAccount, formFieldsDao: FormFieldsDao,
            errorAPIErrorMessageHandler: APIErrorMessageHandler
    ): FormFieldRepository {
        // FormFieldsRemoteDatasource is nested in CallScenarioTemplateRemoteDatasource. Of the
        // repositories here, only this one also receives the injected DAO and the API error
        // handler.
        val remoteDataSource by lazy { CallScenarioTemplateRemoteDatasource.FormFieldsRemoteDatasource(context, account) }
        return FormFieldRepository(scope, dispatcher, formFieldsDao, remoteDataSource, errorAPIErrorMessageHandler)
    }

    /**
     * Resolves the active account synchronously: the query runs as an async job on Dispatchers.IO,
     * and runBlocking parks the injecting thread until it completes.
     */
    @Provides
    fun provideAccount(@ApplicationContext context: Context): UserAccount {
        val dao = AppDatabase.getInstance(context.applicationContext).accountDao()
        val defer = CoroutineScope(Dispatchers.IO).async { //async-await
            // The !! throws NullPointerException when no account is active, and await rethrows it,
            // so injecting anything that needs UserAccount fails.
            dao.getActiveAccount()!!
        }
        return runBlocking {
            defer.await()
        }
    }

    /**
     * The handler comes from APIErrorMessageHandler.getInstance with the application Context and
     * is consumed by bindFormFieldsRepository.
     */
    @Provides
    fun provideApiError(@ApplicationContext context: Context): APIErrorMessageHandler = APIErrorMessageHandler.getInstance(context)
}

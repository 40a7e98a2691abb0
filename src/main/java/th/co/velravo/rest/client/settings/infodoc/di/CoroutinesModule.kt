/*
 * Hilt bindings for coroutines in the singleton component: the IO and Default dispatchers, each
 * under its own qualifier, and an application scope built on the Default dispatcher. The
 * dispatcher providers are unscoped, but the scope is a singleton, so every consumer of
 * @ApplicationScope shares one scope.
 */
package th.co.velravo.rest.client.settings.infodoc.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

@Module
@InstallIn(SingletonComponent::class)
object CoroutinesModule {
    @Provides
    @IoDispatcher
    fun providesIODispatcher(): CoroutineDispatcher = Dispatchers.IO

    @Provides
    @DefaultDispatcher
    fun providesDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default

    @Provides
    @Singleton
    @ApplicationScope
    fun providesCoroutineScope(
        @DefaultDispatcher dispatcher: CoroutineDispatcher
    ): CoroutineScope {
        // SupervisorJob keeps one failing child coroutine from cancelling the scope and its
        // sibling coroutines.
        return CoroutineScope(SupervisorJob() + dispatcher)
    }
}

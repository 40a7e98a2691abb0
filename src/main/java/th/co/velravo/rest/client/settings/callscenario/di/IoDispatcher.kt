/*
 * Qualifier that selects the Dispatchers.IO binding for injected CoroutineDispatcher parameters.
 */
package th.co.velravo.rest.client.settings.callscenario.di

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class IoDispatcher

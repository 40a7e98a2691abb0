/*
 * Qualifier that marks the shared, application-wide CoroutineScope binding used for injection.
 */
package th.co.velravo.rest.client.settings.callscenario.di

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ApplicationScope

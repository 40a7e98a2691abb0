/*
 * Qualifier annotation selecting the Default coroutine dispatcher binding, kept at runtime.
 */
package th.co.velravo.rest.client.settings.infodoc.di

import javax.inject.Qualifier

@Qualifier @Retention(AnnotationRetention.RUNTIME) annotation class DefaultDispatcher

/*
 * Qualifier annotation that marks the application-wide coroutine scope binding, kept at runtime.
 */
package th.co.velravo.rest.client.settings.infodoc.di

import javax.inject.Qualifier

@Qualifier @Retention(AnnotationRetention.RUNTIME) annotation class ApplicationScope

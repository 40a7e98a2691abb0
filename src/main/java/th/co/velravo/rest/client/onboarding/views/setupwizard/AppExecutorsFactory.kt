/*
 * Each provideAppExecutors call goes through the singleton factory object and returns a newly
 * built AppExecutors.
 */
package th.co.velravo.rest.client.onboarding.views.setupwizard

import th.co.velravo.rest.client.utils.AppExecutors

internal object AppExecutorsFactory : () -> AppExecutors {
    override fun invoke(): AppExecutors = AppExecutors()
}

internal fun provideAppExecutors(): AppExecutors = AppExecutorsFactory()

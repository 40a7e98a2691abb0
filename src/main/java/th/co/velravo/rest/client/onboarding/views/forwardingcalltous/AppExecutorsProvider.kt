/*
 * Supplies a new AppExecutors instance on every call, as a function object that can be passed
 * wherever a no-argument provider is expected.
 */
package th.co.velravo.rest.client.onboarding.views.forwardingcalltous

import th.co.velravo.rest.client.utils.AppExecutors

internal object AppExecutorsProvider : () -> AppExecutors {
    override fun invoke(): AppExecutors {
        return AppExecutors()
    }
}

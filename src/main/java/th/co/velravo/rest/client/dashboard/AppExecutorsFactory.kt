/*
 * Private singleton factory for AppExecutors.
 */
package th.co.velravo.rest.client.dashboard

import th.co.velravo.rest.client.utils.AppExecutors

private object AppExecutorsFactory : () -> AppExecutors {
    override fun invoke(): AppExecutors {
        // Each call builds a new AppExecutors, so no instance is shared.
        return AppExecutors()
    }
}

/*
 * Supplies a lambda that builds a new AppExecutors on each call.
 */
package th.co.velravo.rest.client.forwarding.automatic

import th.co.velravo.rest.client.utils.AppExecutors

internal val AppExecutorsFactory = {
    AppExecutors()
}

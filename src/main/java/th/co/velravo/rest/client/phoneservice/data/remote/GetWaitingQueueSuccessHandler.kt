/*
 * Passes the waiting-queue String result unchanged to the callback's onDataLoaded, even when it is
 * empty.
 */
package th.co.velravo.rest.client.phoneservice.data.remote

import th.co.velravo.rest.client.phoneservice.data.PhoneServiceDataSource

internal class GetWaitingQueueSuccessHandler(
    private val callback: PhoneServiceDataSource.GetDataCallback<String>
) : (String) -> Unit {

    override fun invoke(it: String) {
        callback.onDataLoaded(it)
    }
}

/*
 * Passes the String returned by a waiting-queue status update unchanged to the callback's
 * onDataLoaded.
 */
package th.co.velravo.rest.client.phoneservice.data.remote

import th.co.velravo.rest.client.phoneservice.data.PhoneServiceDataSource

internal class UpdateWaitingQueueStatusSuccessHandler(
    private val callback: PhoneServiceDataSource.GetDataCallback<String>
) : (String) -> Unit {

    override fun invoke(it: String) {
        callback.onDataLoaded(it)
    }
}

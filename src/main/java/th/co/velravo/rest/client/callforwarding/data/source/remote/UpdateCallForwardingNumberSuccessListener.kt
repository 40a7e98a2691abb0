/*
 * Delivers the items of a call-forwarding number update response to the list callback.
 */
package th.co.velravo.rest.client.callforwarding.data.source.remote

import th.co.velravo.rest.client.callforwarding.data.source.CallForwardingDataSource
import th.co.velravo.rest.model.callforwarding.CallForwardingNumber
import th.co.velravo.rest.model.callforwarding.CallForwardingNumberDataResponse

internal class UpdateCallForwardingNumberSuccessListener constructor(
    private val callback: CallForwardingDataSource.LoadDataListCallback<CallForwardingNumber>
) : Function1<CallForwardingNumberDataResponse<CallForwardingNumber>?, Unit> {
    override fun invoke(it: CallForwardingNumberDataResponse<CallForwardingNumber>?) {
        // A null response, a null embedded block or a null items list each yield an empty list for
        // onDataListLoaded.
        callback.onDataListLoaded(it?.embedded?.items.orEmpty())
    }
}

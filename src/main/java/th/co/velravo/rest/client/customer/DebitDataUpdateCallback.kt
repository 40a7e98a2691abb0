/*
 * Relays a raw OkHttp ResponseBody, or an error message, to the wrapped callback unchanged,
 * without reading or closing the body.
 */
package th.co.velravo.rest.client.customer

import okhttp3.ResponseBody

import th.co.velravo.rest.client.customer.data.CustomerDataSource

internal class DebitDataUpdateCallback(
    private val callback: CustomerDataSource.GetDataCallback<ResponseBody>
) : CustomerDataSource.GetDataCallback<ResponseBody> {
    override fun onDataLoaded(result: ResponseBody) =
        callback.onDataLoaded(result)

    override fun onError(msg: String?) =
        callback.onError(msg)

}

/*
 * Handles a failed payment-state request. The Flowable emits raw ResponseBody values, yet the
 * callback expects a String, so only the error message from errorMessageHandler is passed on.
 */
package th.co.velravo.rest.client.customer.data.remote

import io.reactivex.Flowable
import okhttp3.ResponseBody
import th.co.velravo.rest.client.customer.data.CustomerDataSource

internal class CustomerRemoteDataSourceGetStripePaymentStateError(private val dataCallback: CustomerDataSource.GetDataCallback<String>, private val source: CustomerRemoteDataSource, private val flowable: Flowable<ResponseBody>) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        dataCallback.onError(source.errorMessageHandler.genericServiceErrorMessageHandler(flowable::class.java.simpleName, error))
    }
}

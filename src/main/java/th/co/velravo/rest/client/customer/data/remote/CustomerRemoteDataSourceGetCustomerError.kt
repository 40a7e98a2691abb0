/*
 * Turns a failed customer request into an onError call. The data source's errorMessageHandler
 * builds the message from the throwable and the simple name of the Flowable's runtime class.
 */
package th.co.velravo.rest.client.customer.data.remote

import io.reactivex.Flowable
import th.co.velravo.rest.client.customer.data.CustomerDataSource
import th.co.velravo.rest.model.customer.Customer

internal class CustomerRemoteDataSourceGetCustomerError(private val dataCallback: CustomerDataSource.GetDataCallback<Customer>, private val source: CustomerRemoteDataSource, private val flowable: Flowable<Customer>) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        dataCallback.onError(source.errorMessageHandler.genericServiceErrorMessageHandler(flowable::class.java.simpleName, error))
    }
}

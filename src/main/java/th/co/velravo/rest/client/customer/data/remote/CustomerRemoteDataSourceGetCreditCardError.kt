/*
 * Error handler for a credit-card request. It is passed as a plain function value, and it forwards
 * any throwable to onError after the data source's errorMessageHandler turns it into a message.
 */
package th.co.velravo.rest.client.customer.data.remote

import io.reactivex.Flowable
import th.co.velravo.rest.client.customer.data.CustomerDataSource
import th.co.velravo.rest.model.customer.CreditCard

internal class CustomerRemoteDataSourceGetCreditCardError(private val dataCallback: CustomerDataSource.GetDataCallback<CreditCard>, private val source: CustomerRemoteDataSource, private val flowable: Flowable<CreditCard>) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        dataCallback.onError(source.errorMessageHandler.genericServiceErrorMessageHandler(flowable::class.java.simpleName, error))
    }
}

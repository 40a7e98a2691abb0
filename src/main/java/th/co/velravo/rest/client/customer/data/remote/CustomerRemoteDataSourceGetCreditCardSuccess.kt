/*
 * Success handler for a credit-card request. Used as a Kotlin function value, it hands the loaded
 * card unchanged to the callback's onDataLoaded.
 */
package th.co.velravo.rest.client.customer.data.remote

import th.co.velravo.rest.client.customer.data.CustomerDataSource
import th.co.velravo.rest.model.customer.CreditCard

internal class CustomerRemoteDataSourceGetCreditCardSuccess(private val dataCallback: CustomerDataSource.GetDataCallback<CreditCard>) : (CreditCard) -> Unit {
    override fun invoke(data: CreditCard) {
        dataCallback.onDataLoaded(data)
    }
}

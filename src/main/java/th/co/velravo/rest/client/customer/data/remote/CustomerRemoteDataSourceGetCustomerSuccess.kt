/*
 * Success function for a customer request. It passes the emitted Customer unchanged to the shared
 * callback's onDataLoaded.
 */
package th.co.velravo.rest.client.customer.data.remote

import th.co.velravo.rest.client.customer.data.CustomerDataSource
import th.co.velravo.rest.model.customer.Customer

internal class CustomerRemoteDataSourceGetCustomerSuccess(private val dataCallback: CustomerDataSource.GetDataCallback<Customer>) : (Customer) -> Unit {
    override fun invoke(customer: Customer) {
        dataCallback.onDataLoaded(customer)
    }
}

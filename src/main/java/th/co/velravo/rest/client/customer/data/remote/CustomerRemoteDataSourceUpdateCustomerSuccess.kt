/*
 * Success handler for a customer update. The Customer the stream emits goes unchanged to
 * onDataLoaded.
 */
package th.co.velravo.rest.client.customer.data.remote

import th.co.velravo.rest.client.customer.data.CustomerDataSource
import th.co.velravo.rest.model.customer.Customer

internal class CustomerRemoteDataSourceUpdateCustomerSuccess(private val dataCallback: CustomerDataSource.GetDataCallback<Customer>) : (Customer) -> Unit {
    override fun invoke(customer: Customer) {
        dataCallback.onDataLoaded(customer)
    }
}

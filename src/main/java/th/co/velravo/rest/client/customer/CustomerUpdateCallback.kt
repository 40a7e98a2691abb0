/*
 * Wraps a customer callback and hands it both the loaded customer and any error message unchanged,
 * adding no behaviour of its own.
 */
package th.co.velravo.rest.client.customer

import th.co.velravo.rest.client.customer.data.CustomerDataSource
import th.co.velravo.rest.model.customer.Customer

internal class CustomerUpdateCallback(
    private val callback: CustomerDataSource.GetDataCallback<Customer>
) : CustomerDataSource.GetDataCallback<Customer> {
    override fun onDataLoaded(result: Customer) {
        callback.onDataLoaded(result)
    }

    override fun onError(msg: String?) = callback.onError(msg)
}

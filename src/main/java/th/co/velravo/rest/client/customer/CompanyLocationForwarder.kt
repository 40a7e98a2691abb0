/*
 * Adapts a listener for lists of company locations into a plain Kotlin function, so code that
 * accepts a function can deliver its results to that listener.
 */
package th.co.velravo.rest.client.customer

import th.co.velravo.rest.client.customer.data.CustomerDataSource
import th.co.velravo.rest.model.customer.companylocotion.CompanyLocation

internal class CompanyLocationForwarder(
    private val callback: CustomerDataSource.GetDataCallback<List<CompanyLocation>>
) : ((List<CompanyLocation>) -> Unit) {
    override fun invoke(companyLocation: List<CompanyLocation>) {
        callback.onDataLoaded(companyLocation)
    }
}

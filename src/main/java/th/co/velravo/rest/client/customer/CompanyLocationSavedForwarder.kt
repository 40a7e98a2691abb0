/*
 * Turns a save completion that yields a list into a single-location result: the list it receives
 * is ignored, and the callback gets the location captured at construction.
 */
package th.co.velravo.rest.client.customer

import th.co.velravo.rest.client.customer.data.CustomerDataSource
import th.co.velravo.rest.model.customer.companylocotion.CompanyLocation

internal class CompanyLocationSavedForwarder(
    private val callback: CustomerDataSource.GetDataCallback<CompanyLocation>,
    private val result: CompanyLocation
) : ((List<CompanyLocation>) -> Unit) {
    override fun invoke(companyLocation: List<CompanyLocation>) {
        callback.onDataLoaded(result)
    }
}

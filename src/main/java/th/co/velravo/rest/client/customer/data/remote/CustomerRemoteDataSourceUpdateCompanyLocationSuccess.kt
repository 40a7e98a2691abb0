/*
 * Success function for a company-location update. The CompanyLocation emitted by the stream is
 * handed unchanged to the callback's onDataLoaded.
 */
package th.co.velravo.rest.client.customer.data.remote

import th.co.velravo.rest.client.customer.data.CustomerDataSource
import th.co.velravo.rest.model.customer.companylocotion.CompanyLocation

internal class CustomerRemoteDataSourceUpdateCompanyLocationSuccess(private val dataCallback: CustomerDataSource.GetDataCallback<CompanyLocation>) : (CompanyLocation) -> Unit {
    override fun invoke(companyLocation: CompanyLocation) {
        dataCallback.onDataLoaded(companyLocation)
    }
}

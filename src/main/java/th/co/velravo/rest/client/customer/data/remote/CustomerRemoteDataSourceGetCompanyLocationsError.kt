/*
 * Reports a failed company-location list request to the callback as an error. The message comes
 * from the data source's shared errorMessageHandler, which is given the simple name of the
 * Flowable's runtime class and the throwable.
 */
package th.co.velravo.rest.client.customer.data.remote

import io.reactivex.Flowable
import th.co.velravo.rest.client.customer.data.CustomerDataSource
import th.co.velravo.rest.model.customer.companylocotion.CompanyLocation

internal class CustomerRemoteDataSourceGetCompanyLocationsError(private val dataCallback: CustomerDataSource.GetDataCallback<List<CompanyLocation>>, private val source: CustomerRemoteDataSource, private val flowable: Flowable<List<CompanyLocation>>) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        dataCallback.onError(source.errorMessageHandler.genericServiceErrorMessageHandler(flowable::class.java.simpleName, error))
    }
}

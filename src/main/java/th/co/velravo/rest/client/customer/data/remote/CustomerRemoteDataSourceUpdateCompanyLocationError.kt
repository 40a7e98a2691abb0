/*
 * Reports a failed company-location update. The data source's errorMessageHandler turns the
 * throwable and the simple name of the Flowable's runtime class into a message, which is sent to
 * the callback's onError.
 */
package th.co.velravo.rest.client.customer.data.remote

import io.reactivex.Flowable
import th.co.velravo.rest.client.customer.data.CustomerDataSource
import th.co.velravo.rest.model.customer.companylocotion.CompanyLocation

internal class CustomerRemoteDataSourceUpdateCompanyLocationError(private val dataCallback: CustomerDataSource.GetDataCallback<CompanyLocation>, private val source: CustomerRemoteDataSource, private val flowable: Flowable<CompanyLocation>) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        dataCallback.onError(source.errorMessageHandler.genericServiceErrorMessageHandler(flowable::class.java.simpleName, error))
    }
}

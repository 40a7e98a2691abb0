/*
 * Error function for a promo-package request. It builds a message through the data source's
 * errorMessageHandler, using the Flowable's runtime class name and the error, then delivers it to
 * onError.
 */
package th.co.velravo.rest.client.customer.data.remote

import io.reactivex.Flowable
import th.co.velravo.rest.client.customer.data.CustomerDataSource
import th.co.velravo.rest.model.customer.promo.PromoPackage

internal class CustomerRemoteDataSourceGetPromoPackageError(private val dataCallback: CustomerDataSource.GetDataCallback<PromoPackage>, private val source: CustomerRemoteDataSource, private val flowable: Flowable<PromoPackage>) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        dataCallback.onError(source.errorMessageHandler.genericServiceErrorMessageHandler(flowable::class.java.simpleName, error))
    }
}

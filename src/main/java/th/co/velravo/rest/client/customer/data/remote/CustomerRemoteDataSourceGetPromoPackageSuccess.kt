/*
 * Success handler for a promo-package request. Each PromoPackage the stream emits goes straight to
 * the callback's onDataLoaded.
 */
package th.co.velravo.rest.client.customer.data.remote

import th.co.velravo.rest.client.customer.data.CustomerDataSource
import th.co.velravo.rest.model.customer.promo.PromoPackage

internal class CustomerRemoteDataSourceGetPromoPackageSuccess(private val dataCallback: CustomerDataSource.GetDataCallback<PromoPackage>) : (PromoPackage) -> Unit {
    override fun invoke(data: PromoPackage) {
        dataCallback.onDataLoaded(data)
    }
}

/*
 * Forwards a promo package to the callback only when it is non-null. A null value ends with
 * neither onDataLoaded nor onError being called.
 */
package th.co.velravo.rest.client.customer

import th.co.velravo.rest.client.customer.data.CustomerDataSource
import th.co.velravo.rest.model.customer.promo.PromoPackage

internal class PromoPackageNotNullForwarder(
    private val callback: CustomerDataSource.GetDataCallback<PromoPackage>
) : ((PromoPackage?) -> Unit) {
    override fun invoke(promoPackage: PromoPackage?) {
        promoPackage?.let { callback.onDataLoaded(it) }
    }
}

/*
 * Feeds a promo package that may be null into the callback. When it is null, the callback is not
 * called at all, not even onError.
 */
package th.co.velravo.rest.client.customer

import th.co.velravo.rest.client.customer.data.CustomerDataSource
import th.co.velravo.rest.model.customer.promo.PromoPackage

internal class PromoPackageForwarder(
    private val callback: CustomerDataSource.GetDataCallback<PromoPackage>
) : ((PromoPackage?) -> Unit) {
    override fun invoke(promoPackage: PromoPackage?) {
        promoPackage?.let { callback.onDataLoaded(it) }
    }
}

package th.co.velravo.rest.client.customer.data.local

import th.co.velravo.rest.model.customer.promo.PromoPackage

interface IPromoPackageDao {
    fun insert(promoPackage: PromoPackage)

    /**
     * The return type is non-null, so an implementation must return a value or throw when nothing
     * is stored.
     */
    fun getByCustomerId(customerId: Int): PromoPackage
}

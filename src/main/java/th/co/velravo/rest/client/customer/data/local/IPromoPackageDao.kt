/*
 * Room DAO storing PromoPackage rows, read back per customer.
 */
package th.co.velravo.rest.client.customer.data.local

import androidx.room.Query
import androidx.room.OnConflictStrategy
import androidx.room.Insert
import androidx.room.Dao
import th.co.velravo.rest.model.customer.promo.PromoPackage

@Dao
interface IPromoPackageDao {
    /**
     * REPLACE means inserting a package whose primary key already exists overwrites the stored row
     * rather than throwing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(promoPackage: PromoPackage)

    /**
     * Null when nothing is stored for the customer.
     */
    @Query("SELECT * FROM promo_package WHERE customerId = :customerId")
    fun getByCustomerId(customerId: Int): PromoPackage?
}

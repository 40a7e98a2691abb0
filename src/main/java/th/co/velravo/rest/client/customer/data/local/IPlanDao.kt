/*
 * Room DAO for TariffPlan rows.
 */
package th.co.velravo.rest.client.customer.data.local

import androidx.room.Query
import androidx.room.OnConflictStrategy
import androidx.room.Insert
import androidx.room.Dao
import th.co.velravo.rest.model.customer.plan.TariffPlan

@Dao
interface IPlanDao {

    /**
     * REPLACE overwrites a row whose key already exists.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(tariffPlan: TariffPlan)

    /**
     * Returns all plans of one customer, or an empty list when none exist.
     */
    @Query("SELECT * FROM tariff_plan WHERE customerId = :customerId")
    fun getByCustomerId(customerId: Int) : List<TariffPlan>
}

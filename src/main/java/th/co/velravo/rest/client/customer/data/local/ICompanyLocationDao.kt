/*
 * Room DAO caching CompanyLocation rows grouped by customerId.
 */
package th.co.velravo.rest.client.customer.data.local

import androidx.room.OnConflictStrategy
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Dao
import th.co.velravo.rest.model.customer.companylocotion.CompanyLocation

@Dao
interface ICompanyLocationDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(companyLocation: CompanyLocation)

    /**
     * Room returns an empty list, not null, when the customer has no rows.
     */
    @Query("SELECT * FROM company_location WHERE customerId = :customerId")
    fun getCompanyLocation(customerId: Int) : List<CompanyLocation>

    /**
     * Removes every location of the customer in one statement, not a single row.
     */
    @Query("DELETE FROM company_location WHERE customerId = :customerId")
    fun deletedByCustomerId(customerId: Int)
}

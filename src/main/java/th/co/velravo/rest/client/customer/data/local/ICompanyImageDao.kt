/*
 * Room DAO for CompanyImageModel rows keyed by id, covering insert, lookup by id and delete by id.
 */
package th.co.velravo.rest.client.customer.data.local

import androidx.room.OnConflictStrategy
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Dao
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.CompanyImageModel

@Dao
interface ICompanyImageDao {
    /**
     * REPLACE makes saving an existing id overwrite that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(companyImageModel: CompanyImageModel)

    /**
     * Returns null when no row has the id.
     */
    @Query("SELECT * FROM company_image_model WHERE id = :companyImageId")
    fun getCompanyImage(companyImageId: Int): CompanyImageModel?

    @Query("DELETE FROM company_image_model WHERE id = :companyImageId")
    fun delete(companyImageId: Int)
}

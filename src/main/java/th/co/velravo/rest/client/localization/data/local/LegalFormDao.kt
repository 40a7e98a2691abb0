/*
 * Room data access for stored legal forms: it reads every row of the legal_form table for one
 * brand and writes rows one at a time.
 */
package th.co.velravo.rest.client.localization.data.local

import androidx.room.Query
import androidx.room.OnConflictStrategy
import androidx.room.Insert
import androidx.room.Dao
import th.co.velravo.rest.model.localization.LegalForm

@Dao
interface LegalFormDao {

    @Query("SELECT * FROM legal_form WHERE brandId = :brandId")
    fun getByBrandId(brandId: Int): List<LegalForm>

    /**
     * REPLACE means that inserting a form whose key already exists overwrites the stored row
     * instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(legalForm: LegalForm)
}

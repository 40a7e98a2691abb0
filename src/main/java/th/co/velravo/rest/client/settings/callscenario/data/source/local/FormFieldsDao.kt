/*
 * Gives Room access to the call_scenario_formfields table: Flow queries that re-emit after each
 * table change, blocking reads of all rows or one by id, upserts that insert or update by primary
 * key, and deletes by id or of every row.
 */
package th.co.velravo.rest.client.settings.callscenario.data.source.local

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import th.co.velravo.rest.client.settings.callscenario.data.model.FormFieldList

@Dao
interface FormFieldsDao {

    @Query("SELECT * FROM call_scenario_formfields")
    fun observeAll(): Flow<List<FormFieldList>>

    @Query("SELECT * FROM call_scenario_formfields WHERE id = :formfieldsId")
    fun observeById(formfieldsId: String): Flow<FormFieldList>

    @Query("SELECT * FROM call_scenario_formfields")
    fun getAll(): List<FormFieldList>

    @Query("SELECT * FROM call_scenario_formfields WHERE id = :formfieldsId")
    fun getById(formfieldsId: String): FormFieldList

    @Upsert
    fun upsert(formFields: FormFieldList)

    /**
     * Upserts the whole list in one call: rows whose primary key already exists are updated and
     * the rest are inserted.
     */
    @Upsert
    fun upsertAll(formfields: List<FormFieldList>)

    @Query("DELETE FROM call_scenario_formfields WHERE id = :formfieldsId")
    fun deleteById(formfieldsId: String)

    @Query("DELETE FROM call_scenario_formfields")
    fun deleteAll()
}

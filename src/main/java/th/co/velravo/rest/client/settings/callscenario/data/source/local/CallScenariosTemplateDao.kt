/*
 * Gives Room access to the call_scenario_templates table, with a live Flow, a one-shot list read,
 * a bulk upsert, and deletes of a single template or of all of them.
 */
package th.co.velravo.rest.client.settings.callscenario.data.source.local

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import th.co.velravo.rest.client.settings.callscenario.data.model.CallScenarioTemplate

@Dao
interface CallScenariosTemplateDao {

    @Query("SELECT * FROM call_scenario_templates")
    fun observeAll(): Flow<List<CallScenarioTemplate>>

    @Query("SELECT * FROM call_scenario_templates")
    fun getCallScenariosTemplate(): List<CallScenarioTemplate>

    @Upsert
    fun upsertAll(callScenarios: List<CallScenarioTemplate>)

    /**
     * Removes one template row by id; an unknown id deletes nothing.
     */
    @Query("DELETE FROM call_scenario_templates WHERE id = :templateId")
    fun deleteUsedTemplate(templateId: Int)

    @Query("DELETE FROM call_scenario_templates")
    fun deleteAll()
}

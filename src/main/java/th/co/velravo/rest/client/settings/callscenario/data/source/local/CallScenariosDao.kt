/*
 * Defines Room queries over the call_scenarios table: Flow observers that re-emit whenever the
 * table changes, one-shot blocking reads, upserts keyed by primary key, and deletes.
 */
package th.co.velravo.rest.client.settings.callscenario.data.source.local

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import th.co.velravo.rest.client.settings.callscenario.data.model.CallScenario

@Dao
interface CallScenariosDao {

    @Query("SELECT * FROM call_scenarios")
    fun observeAll(): Flow<List<CallScenario>>

    /**
     * Emits null while no row has the given id.
     */
    @Query("SELECT * FROM call_scenarios WHERE id = :callScenarioId")
    fun observeById(callScenarioId: String): Flow<CallScenario?>

    @Query("SELECT * FROM call_scenarios")
    fun getAll(): List<CallScenario>

    @Query("SELECT * FROM call_scenarios WHERE id = :callScenarioId")
    fun getById(callScenarioId: String): CallScenario?

    @Upsert
    fun upsert(callScenario: CallScenario)

    @Upsert
    fun upsertAll(callScenarios: List<CallScenario>)

    /**
     * Returns the number of deleted rows, which is 0 when no row has that id.
     */
    @Query("DELETE FROM call_scenarios WHERE id = :callScenarioId")
    fun deleteById(callScenarioId: Int): Int

    @Query("DELETE FROM call_scenarios")
    fun deleteAll()
}

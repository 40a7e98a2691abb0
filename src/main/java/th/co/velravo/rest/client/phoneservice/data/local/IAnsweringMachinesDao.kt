/*
 * Room data access for the answering_machines table, where rows are looked up and bulk deleted by
 * phone service id.
 */
package th.co.velravo.rest.client.phoneservice.data.local

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import th.co.velravo.rest.model.phoneservice.AnsweringMachine

@Dao
interface IAnsweringMachinesDao {

    /**
     * Returns null when no row matches; if several match, Room hands back the first one.
     */
    @Query("SELECT * FROM answering_machines WHERE phoneServiceId = :phoneServiceId")
    fun getAnsweringMachine(phoneServiceId: Int): AnsweringMachine?

    @Insert
    fun insert(answeringMachine: AnsweringMachine): Long

    @Update
    fun update(answeringMachine: AnsweringMachine)

    @Delete
    fun delete(answeringMachine: AnsweringMachine)

    @Query("DELETE FROM answering_machines WHERE phoneServiceId = :phoneServiceId")
    fun delete(phoneServiceId: Int)

}

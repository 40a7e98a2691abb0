/*
 * Room DAO for the single default call-handling row each phone service has, looked up and deleted
 * by phoneServiceId.
 */
package th.co.velravo.rest.client.account.data.source.local

import androidx.room.Update
import androidx.room.Query
import androidx.room.OnConflictStrategy
import androidx.room.Insert
import androidx.room.Delete
import androidx.room.Dao
import th.co.velravo.rest.model.phoneservice.DefaultCallHandling

@Dao
interface IDefaultCallHandlingsDao {

    /**
     * Returns null when the service has no stored handling.
     */
    @Query("SELECT * FROM defaultcallhandlings WHERE phoneServiceId = :phoneServiceId")
    fun getDefaultCallHandling(phoneServiceId: Int): DefaultCallHandling?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(defaultCallHandling: DefaultCallHandling)

    @Update
    fun update(defaultCallHandling: DefaultCallHandling)

    /**
     * Returns the number of rows removed. It is 0 when the service had none.
     */
    @Query("DELETE FROM defaultcallhandlings WHERE phoneServiceId = :phoneServiceId")
    fun deleteByPhoneServiceId(phoneServiceId: Int): Int
}

package de.miverix.android.calls.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import th.co.velravo.rest.model.document.Chatter

@Dao
interface ChatterDAO {

    /**
     * REPLACE lets a repeated insert with the same primary key overwrite the stored chatter.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(chatter: Chatter)

    /**
     * Returns the chatter of the given message entry, or null when none is stored.
     */
    @Query("SELECT * FROM `call_history_chatter` WHERE messageEntryId = :messageEntryId")
    fun getByEntryId(messageEntryId: String): Chatter?
}

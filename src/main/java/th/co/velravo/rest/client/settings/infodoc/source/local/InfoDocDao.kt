package th.co.velravo.rest.client.settings.infodoc.source.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import th.co.velravo.rest.model.infodoc.InfoDocument

/**
 * Data Access Object for the info document table.
 */
@Dao
interface InfoDocDao {

    /**
     * Observes list of info documents.
     *
     * @return all info documents.
     */
    @Query("SELECT * FROM info_doc")
    fun observeAll(): Flow<List<InfoDocument>>

    /**
     * Observes a single info document.
     *
     * @param id the info document id.
     * @return the info document with id.
     */
    @Query("SELECT * FROM info_doc WHERE id = :id")
    fun getById(id: String): Flow<InfoDocument?>

    /**
     * Insert info documents in the database. If an info document already exists, replace it.
     *
     * @param infos the info documents to be inserted.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(infos: List<InfoDocument>)

    /**
     * Insert an info document in the database. If the info document already exists, replace it.
     *
     * @param info the info document to be inserted.
     */
    @Upsert
    fun upsert(info: InfoDocument)

    /**
     * Insert or update info documents in the database. If an info document already exists, replace it.
     *
     * @param infos the info documents to be inserted or updated.
     */
    @Upsert
    fun upsertAll(infos: List<InfoDocument>)

    /**
     * Delete all info documents.
     */
    @Query("DELETE FROM info_doc")
    fun deleteAll()

}

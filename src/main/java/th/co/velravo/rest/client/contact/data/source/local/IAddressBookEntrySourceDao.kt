/*
 * Room DAO for address_book_entry_sources, where each row is grouped under an integer
 * addressBookEntryId. Reads and bulk deletes go by that id, and update and delete act on one
 * entity through its primary key.
 */
package th.co.velravo.rest.client.contact.data.source.local

import androidx.room.Update
import androidx.room.Query
import androidx.room.OnConflictStrategy
import androidx.room.Insert
import androidx.room.Delete
import androidx.room.Dao
import th.co.velravo.rest.model.contacts.AddressBookEntrySource

@Dao
interface IAddressBookEntrySourceDao {

    @Query("SELECT * FROM address_book_entry_sources WHERE addressBookEntryId = :addressBookEntryId")
    fun getEntrySources(addressBookEntryId: Int): List<AddressBookEntrySource>

    /**
     * REPLACE writes over a row that clashes on a key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entrySource: AddressBookEntrySource)

    @Update
    fun update(entrySource: AddressBookEntrySource)

    @Delete
    fun delete(entrySource: AddressBookEntrySource)

    /**
     * Removes all sources of one entry and leaves the other entries' sources alone.
     */
    @Query("DELETE FROM address_book_entry_sources WHERE addressBookEntryId = :addressBookEntryId")
    fun deleteEntrySources(addressBookEntryId: Int)

    /**
     * Clears the sources of every entry.
     */
    @Query("DELETE FROM address_book_entry_sources")
    fun deleteAllEntrySources()
}

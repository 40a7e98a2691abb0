/*
 * Room DAO for address_book_entries, where an entry's id is a String and its owning address book
 * is the addressBookId column. Several methods name their parameter userAccountId but compare it
 * with addressBookId. An entry counts as synced when its contactId column is not null.
 */
package th.co.velravo.rest.client.contact.data.source.local

import androidx.room.OnConflictStrategy
import androidx.room.Delete
import androidx.room.Update
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Dao
import th.co.velravo.rest.model.contacts.AddressBookEntry

@Dao
interface IAddressBookEntryDao {

    /**
     * Removes the entry with this id only when it also belongs to the address book given by
     * userAccountId.
     */
    @Query("DELETE FROM address_book_entries WHERE addressBookId = :userAccountId AND id = :abPersonId")
    fun delete(userAccountId: Int, abPersonId: String)

    /**
     * Removes the entry with this id from any address book.
     */
    @Query("DELETE FROM address_book_entries WHERE id = :abPersonId")
    fun delete(abPersonId: String)

    /**
     * Returns null when no entry has both this addressBookId and this id.
     */
    @Query("SELECT * FROM address_book_entries WHERE addressBookId = :addressBookId AND id = :abPersonId")
    fun getEntry(addressBookId: Int, abPersonId: String): AddressBookEntry?

    @Query("SELECT * FROM address_book_entries WHERE addressBookId = :userAccountId AND contactId = :contactId")
    fun getByContactId(userAccountId: Int, contactId: String): AddressBookEntry?

    @Query("SELECT * FROM address_book_entries WHERE id = :abPersonId")
    fun getByAddressBookPersonId(abPersonId: String): AddressBookEntry?

    @Query("SELECT id FROM address_book_entries WHERE addressBookId = :addressBookId")
    fun getEntryIds(addressBookId: Int): List<String>

    /**
     * A null contactId leaves an entry out, so the list is empty when nothing in the address book
     * has a contactId.
     */
    @Query("SELECT id FROM address_book_entries WHERE addressBookId = :addressBookId AND contactId IS NOT NULL")
    fun getSyncedEntryIds(addressBookId: Int): List<String>

    /**
     * REPLACE overwrites a stored entry with the same key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entry: AddressBookEntry)

    @Update
    fun update(entry: AddressBookEntry)

    @Delete
    fun delete(entry: AddressBookEntry)

    /**
     * Removes every entry whose addressBookId equals the passed number.
     */
    @Query("DELETE FROM address_book_entries WHERE addressBookId = :userAccountId")
    fun deleteAllEntries(userAccountId: Int)

    /**
     * Returns every entry of the address book in one list, with no paging.
     */
    @Query("SELECT * FROM address_book_entries WHERE addressBookId = :userAccountId")
    fun getEntries(userAccountId: Int): List<AddressBookEntry>

    /**
     * Paging example: limit 50 and offset 100 skip the first 100 rows and return up to the next
     * 50. There is no ORDER BY, so SQLite gives no fixed row order between pages.
     */
    @Query("SELECT * FROM address_book_entries WHERE addressBookId = :userAccountId LIMIT :limit OFFSET :offset")
    fun getEntries(userAccountId: Int, limit: Int, offset: Int): List<AddressBookEntry>
}

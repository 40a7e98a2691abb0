/*
 * Room DAO for rows of address_book_addresses, each scoped by an addressBookId and abPersonId
 * pair. Reads and bulk deletes filter on that pair, while update and delete act on a single entity
 * matched by its primary key.
 */
package th.co.velravo.rest.client.contact.data.source.local

import androidx.room.Update
import androidx.room.Query
import androidx.room.OnConflictStrategy
import androidx.room.Insert
import androidx.room.Delete
import androidx.room.Dao
import th.co.velravo.rest.model.contacts.AddressBookAddress

@Dao
interface IAddressBookAddressDao {
    @Query("SELECT * FROM address_book_addresses WHERE addressBookId = :addressBookId AND abPersonId = :abPersonId")
    fun getAddresses(addressBookId: Int, abPersonId: Int): List<AddressBookAddress>

    /**
     * With REPLACE, a row that clashes on a key is removed and the new one is written, so calling
     * insert again for the same key acts as an overwrite.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(address: AddressBookAddress)

    @Update
    fun update(address: AddressBookAddress)

    @Delete
    fun delete(address: AddressBookAddress)

    @Query("DELETE FROM address_book_addresses WHERE addressBookId = :addressBookId AND abPersonId = :abPersonId")
    fun deleteAddresses(addressBookId: Int, abPersonId: Int)

    /**
     * Empties the table for every address book and person.
     */
    @Query("DELETE FROM address_book_addresses")
    fun deleteAllAddresses()
}

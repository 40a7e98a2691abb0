/*
 * Room DAO for address_book_contacts rows, scoped by the addressBookId and abPersonId pair. Single
 * rows are changed through update and delete by primary key, and groups of rows are removed with
 * the query deletes.
 */
package th.co.velravo.rest.client.contact.data.source.local

import androidx.room.OnConflictStrategy
import androidx.room.Delete
import androidx.room.Update
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Dao
import th.co.velravo.rest.model.contacts.AddressBookContact

@Dao
interface IAddressBookContactDao {

    @Query("SELECT * FROM address_book_contacts WHERE addressBookId = :addressBookId AND abPersonId = :abPersonId")
    fun getContacts(addressBookId: Int, abPersonId: Int): List<AddressBookContact>

    /**
     * REPLACE turns a key clash into an overwrite of the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(contact: AddressBookContact)

    @Update
    fun update(contact: AddressBookContact)

    @Delete
    fun delete(contact: AddressBookContact)

    @Query("DELETE FROM address_book_contacts WHERE addressBookId = :addressBookId AND abPersonId = :abPersonId")
    fun deleteContacts(addressBookId: Int, abPersonId: Int)

    /**
     * The userAccountId argument is compared with the addressBookId column, so this removes every
     * contact whose addressBookId equals the passed number.
     */
    @Query("DELETE FROM address_book_contacts WHERE addressBookId = :userAccountId")
    fun deleteContactsByUserAccount(userAccountId: Int)
}

/*
 * Room DAO for address_book_formfields rows, scoped by addressBookId and an integer abPersonId.
 * Its deletes cover three widths: one person in one address book, one person in every address
 * book, or every person in one address book.
 */
package th.co.velravo.rest.client.contact.data.source.local

import androidx.room.OnConflictStrategy
import androidx.room.Delete
import androidx.room.Update
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Dao
import th.co.velravo.rest.model.contacts.AddressBookFormField

@Dao
interface IAddressBookFormFieldDao {
    @Query("SELECT * FROM address_book_formfields WHERE addressBookId = :addressBookId AND abPersonId = :abPersonId")
    fun getFormFields(addressBookId: Int, abPersonId: Int): List<AddressBookFormField>

    /**
     * REPLACE overwrites a clashing row rather than throwing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(formField: AddressBookFormField)

    @Update
    fun update(formField: AddressBookFormField)

    @Delete
    fun delete(formField: AddressBookFormField)

    /**
     * Removes only the form fields that match both ids.
     */
    @Query("DELETE FROM address_book_formfields WHERE addressBookId = :addressBookId AND abPersonId = :abPersonId")
    fun deleteFormFields(addressBookId: Int, abPersonId: Int)

    /**
     * Overload chosen by its single argument; it removes this person's fields from every address
     * book.
     */
    @Query("DELETE FROM address_book_formfields WHERE abPersonId = :abPersonId")
    fun deleteFormFields(abPersonId: Int)

    /**
     * Removes every person's fields from one address book.
     */
    @Query("DELETE FROM address_book_formfields WHERE addressBookId = :addressBookId")
    fun deleteAllFormFields(addressBookId: Int)
}

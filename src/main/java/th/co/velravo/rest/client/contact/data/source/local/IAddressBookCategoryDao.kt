/*
 * Room DAO for address_book_categories rows. Unlike the address and form-field DAOs, it scopes
 * rows by userAccountId rather than addressBookId. It offers three delete widths: one person under
 * one account, every person under one account, or one person under any account.
 */
package th.co.velravo.rest.client.contact.data.source.local

import androidx.room.OnConflictStrategy
import androidx.room.Delete
import androidx.room.Update
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Dao
import th.co.velravo.rest.model.contacts.AddressBookCategory

@Dao
interface IAddressBookCategoryDao {

    @Query("SELECT * FROM address_book_categories WHERE userAccountId = :userAccountId AND abPersonId = :abPersonId")
    fun getCategories(userAccountId: Int, abPersonId: Int): List<AddressBookCategory>

    /**
     * REPLACE overwrites a row that clashes on a key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(category: AddressBookCategory)

    @Update
    fun update(category: AddressBookCategory)

    @Delete
    fun delete(category: AddressBookCategory)

    @Query("DELETE FROM address_book_categories WHERE userAccountId = :userAccountId AND abPersonId = :abPersonId")
    fun deleteCategories(userAccountId: Int, abPersonId: Int)

    /**
     * Removes every category of the account, whatever the abPersonId.
     */
    @Query("DELETE FROM address_book_categories WHERE userAccountId = :userAccountId")
    fun deleteCategoriesForUser(userAccountId: Int)

    /**
     * Kotlin picks this overload by its single argument; it removes the person's categories under
     * every user account.
     */
    @Query("DELETE FROM address_book_categories WHERE abPersonId = :abPersonId")
    fun deleteCategories(abPersonId: Int)
}

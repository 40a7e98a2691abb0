/*
 * Room DAO for contact_details, scoped by userAccountId and a String contactId. Three
 * deleteContactDetails overloads, picked by argument count, remove rows at the account-and-contact
 * level, at the contact level across all accounts, or for the whole table.
 */
package th.co.velravo.rest.client.contact.data.source.local

import androidx.room.OnConflictStrategy
import androidx.room.Delete
import androidx.room.Update
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Dao
import th.co.velravo.rest.model.contacts.ContactDetail

@Dao
interface IContactDetailsDao {

    @Query("SELECT * FROM contact_details WHERE userAccountId = :userAccountId AND contactId = :contactId")
    fun getContactDetails(userAccountId: Int, contactId: String): List<ContactDetail>

    /**
     * REPLACE overwrites a stored detail that clashes on a key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(detail: ContactDetail)

    @Update
    fun update(detail: ContactDetail)

    @Delete
    fun delete(detail: ContactDetail)

    /**
     * Narrowest delete: the contact must match inside this account.
     */
    @Query("DELETE FROM contact_details WHERE userAccountId = :userAccountId AND contactId = :contactId")
    fun deleteContactDetails(userAccountId: Int, contactId: String)

    /**
     * Removes this contact's details under every user account.
     */
    @Query("DELETE FROM contact_details WHERE contactId = :contactId")
    fun deleteContactDetails(contactId: String)

    /**
     * With no arguments, every row in the table is removed.
     */
    @Query("DELETE FROM contact_details")
    fun deleteContactDetails()
}

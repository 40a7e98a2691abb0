/*
 * Room DAO for contact_persons, scoped by userAccountId. Lookups by an integer contactId compare
 * with the id column, while deletes by a String contactId compare with the contactId column. A
 * contact counts as synced when its addressBookEntryId is not null. Reads come in full-list and
 * paged forms.
 */
package th.co.velravo.rest.client.contact.data.source.local

import androidx.room.OnConflictStrategy
import androidx.room.Delete
import androidx.room.Update
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Dao
import th.co.velravo.rest.model.contacts.ContactPerson

@Dao
interface IContactPersonsDao {

    /**
     * Returns null unless a row has this id and also belongs to the account.
     */
    @Query("SELECT * FROM contact_persons WHERE userAccountId = :userAccountId AND id = :contactId")
    fun getContact(userAccountId: Int, contactId: Int): ContactPerson?

    @Query("SELECT * FROM contact_persons WHERE userAccountId = :userAccountId AND addressBookEntryId IS NOT NULL")
    fun getSyncedContacts(userAccountId: Int): List<ContactPerson>

    /**
     * Returns the account's full list in one call, with no paging.
     */
    @Query("SELECT * FROM contact_persons WHERE userAccountId = :userAccountId")
    fun getContacts(userAccountId: Int): List<ContactPerson>

    /**
     * Example: limit 20 and offset 40 skip 40 rows and return up to 20. There is no ORDER BY, so
     * the row order between pages is not fixed.
     */
    @Query("SELECT * FROM contact_persons WHERE userAccountId = :userAccountId LIMIT :limit OFFSET :offset")
    fun getContacts(userAccountId: Int, limit: Int, offset: Int): List<ContactPerson>

    /**
     * Looks the row up by id under any user account.
     */
    @Query("SELECT * FROM contact_persons WHERE id = :contactId")
    fun getContact(contactId: Int): ContactPerson?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(contact: ContactPerson)

    /**
     * Update and delete find the row by the entity's primary key.
     */
    @Update
    fun update(contact: ContactPerson)

    @Delete
    fun delete(contact: ContactPerson)

    /**
     * Matches the contactId column, not id, within the one account.
     */
    @Query("DELETE FROM contact_persons WHERE userAccountId = :userAccountId AND contactId = :contactId")
    fun deleteContacts(userAccountId: Int, contactId: String)

    /**
     * Removes every contact of the account.
     */
    @Query("DELETE FROM contact_persons WHERE userAccountId = :userAccountId")
    fun deleteContacts(userAccountId: Int)

    /**
     * Clears contacts for all accounts.
     */
    @Query("DELETE FROM contact_persons")
    fun deleteContacts()
}

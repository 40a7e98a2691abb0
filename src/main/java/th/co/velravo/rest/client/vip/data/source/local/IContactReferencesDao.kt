package th.co.velravo.rest.client.vip.data.source.local

import androidx.room.Update
import androidx.room.Query
import androidx.room.OnConflictStrategy
import androidx.room.Insert
import androidx.room.Delete
import androidx.room.Dao
import th.co.velravo.rest.client.contact.data.ContactReference

/**
 * Interface for contact references
 */
@Dao
interface IContactReferencesDao {

    /**
     * Insert a contact reference.
     *
     * @param contactReference the reference to be inserted.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(contactReference: ContactReference)

    /**
     * Update a contact reference.
     *
     * @param contactReference reference to be updated.
     */
    @Update
    fun update(contactReference: ContactReference)

    /**
     * Delete a contact reference.
     *
     * @param contactReference reference to be deleted.
     */
    @Delete
    fun delete(contactReference: ContactReference)

    /**
     * Delete all contact reference for specific UserAccount
     */
    @Query("DELETE FROM contact_references WHERE userAccountId = :userAccountId")
    fun deleteContactReferences(userAccountId: Int)

    /**
     * Delete all contact references
     */
    @Query("DELETE FROM contact_references")
    fun deleteAllContactReferences()

    /**
     * Select all contact references for account
     */
    @Query("SELECT * FROM contact_references WHERE userAccountId = :userAccountId")
    fun getContactReferences(userAccountId: Int): List<ContactReference>

    /**
     * Select a contact reference of an account by contact id
     */
    @Query("SELECT * FROM contact_references WHERE userAccountId = :userAccountId AND contactId = :contactId")
    fun getContactReference(userAccountId: Int,contactId: String): ContactReference?

    /**
     * Select a contact reference by contact id
     */
    @Query("SELECT * FROM contact_references WHERE contactId = :contactId")
    fun getContactReference(contactId: String): ContactReference?

    /**
     * Select all vip contact references for account
     */
    @Query("SELECT * FROM contact_references WHERE userAccountId = :userAccountId AND vip = 1")
    fun getVipContactsReference(userAccountId: Int): List<ContactReference>
}
